/*
 * Shows a list of BrushItem colors as buttons in a RecyclerView and reports taps to an
 * ActivityCallback. onCreateViewHolder inflates each row, and its holder registers itself as the
 * row's click listener. onBindViewHolder paints the button from the item's color resource, and a
 * tap passes the row's adapter position to onColorSelected.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.BrushItem;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.List;

import rc.ActivityCallback;
import androidx.core.content.ContextCompat;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * The list passed in is kept by reference, so its size and order drive both getItemCount and
     * binding.
     */
    public final List<BrushItem> colors;
    public final ActivityCallback listener;
    public final Context context;


    public ColorAdapter( Context context, ActivityCallback listener, List<BrushItem> colors) {
        this.colors = colors;
        this.listener = listener;
        this.context = context;
    }

    /* Creating view holder instance for all items present in our list in OnCreateViewHolder method
     *  */
    @Override
    public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View photoView = inflater.inflate(R.layout.brush_color_item, viewGroup, false);
        return new ColorAdapter.ColorViewHolder(photoView);

    }

    @Override
    public void onBindViewHolder(ColorAdapter.ColorViewHolder viewHolder, int position) {

        // Get the data model based on position
        BrushItem color = this.colors.get(position);
        // With 5 items lastIndex is 4, so only the row at position 4 takes the drawable branch;
        // rows 0 to 3 read the resource as a plain color value.
        int lastIndex = colors.size() - 1;
        Button button = viewHolder.button;
        // the last item uses its color resource as a drawable
        if (position==lastIndex){
            button.setBackground(ContextCompat.getDrawable(context, color.getColor()));
        }
        else
            button.setBackgroundColor(this.context.getResources()
                    .getColor(color.getColor()));
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button button;

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, not captured at bind time, so it
            // reflects the row's current place in the adapter.
            listener.onColorSelected(getAdapterPosition());
        }


        public ColorViewHolder(View itemView) {
            super(itemView);
            this.button = (Button) itemView.findViewById(R.id.doodle_color);
            itemView.setOnClickListener(this);

        }
    }
}
