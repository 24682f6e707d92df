/*
 * Adds even gaps between the cells of a RecyclerView grid by giving each item left, right and top
 * offsets based on its column and row.
 */
package ui.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position;
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        } else {
            position = RecyclerView.NO_POSITION;
        }

        int column = position % spanCount;

        // Each cell gets spacing * (spanCount - 1) / spanCount in total, split so neighbouring
        // gaps sum to spacing: with 3 columns and 12 px, columns 0, 1 and 2 get left 0, 4, 8 and
        // right 8, 4, 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap, so there is no space above the first row.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
