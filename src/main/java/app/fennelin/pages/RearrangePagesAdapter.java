/*
 * Shows one row per page bitmap with up, down and remove buttons for reordering a PDF's pages.
 * Each row's click handler casts the listener to RearrangePdfPages and edits that class's static
 * pageImages list, not this adapter's own field. It then points the activity's pageAdapter at the
 * edited list and either calls swapPages or removes the matching pageOrder entry. Binding hides
 * the up button on the first row and the down button on the last, which keeps moves inside the
 * list. Removal happens at once when the "CHOICE_REMOVE_IMAGE" preference is true, and otherwise
 * asks first through a dialog wired to DeleteConfirmListener.
 */
package app.fennelin.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialogs.AppDialog;

import android.view.LayoutInflater;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RearrangePdfPages;

import java.util.ArrayList;

import callback.DeleteConfirmListener;

public class RearrangePagesAdapter extends RecyclerView.Adapter<RearrangePagesAdapter.PageViewHolder> {

    /**
     * List the rows read from; setBitmaps replaces this reference instead of copying elements.
     */
    public ArrayList<Bitmap> bitmaps;
    public final PageActionListener listener;

    /**
     * Declares no methods; the click handlers need the instance to be a RearrangePdfPages, or the
     * cast throws ClassCastException.
     */
    public interface PageActionListener {
    }

    public class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageButton removeButton;
        public ImageView pageImage;
        public ImageButton moveUpButton;
        public ImageButton moveDownButton;
        public TextView pageNumberView;


        public PageViewHolder(View itemView) {
            super(itemView);
            pageImage = (ImageView) itemView.findViewById(R.id.image);
            moveUpButton = (ImageButton) itemView.findViewById(R.id.buttonUp);
            moveDownButton = (ImageButton) itemView.findViewById(R.id.buttonDown);
            pageNumberView = (TextView) itemView.findViewById(R.id.pageNumber);
            removeButton = (ImageButton) itemView.findViewById(R.id.removeImage);

            // The holder handles all three buttons itself and tells them apart by view id in
            // onClick.
            moveDownButton.setOnClickListener(this);
            moveUpButton.setOnClickListener(this);
            removeButton.setOnClickListener(this);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonUp: {
                    int position = getAdapterPosition();
                    RearrangePdfPages activity = (RearrangePdfPages) listener;
                    // This edits the static RearrangePdfPages.pageImages, not this adapter's field;
                    // setBitmaps then points the adapter at that list and redraws every row.
                    ArrayList<Bitmap> pageBitmaps = RearrangePdfPages.pageImages;
                    // Up is hidden on row 0, so a visible button gives a target of at least 0;
                    // e.g. position 3 is removed and reinserted at 2, pushing the old page 2 to
                    // index 3.
                    int target = position - 1;
                    pageBitmaps.add(target, pageBitmaps.remove(position));
                    activity.pageAdapter.setBitmaps(RearrangePdfPages.pageImages);
                    // The bitmap list is already reordered when swapPages runs.
                    activity.swapPages(position, target);
                    return;
                }
                case R.id.buttonDown: {
                    int position = getAdapterPosition();
                    RearrangePdfPages activity = (RearrangePdfPages) listener;
                    ArrayList<Bitmap> pageBitmaps = RearrangePdfPages.pageImages;
                    // Down is hidden on the last row; e.g. with 5 pages at position 3, removal
                    // leaves 4 items and add at index 4 appends, so the page becomes last.
                    int target = position + 1;
                    pageBitmaps.add(target, pageBitmaps.remove(position));
                    activity.pageAdapter.setBitmaps(RearrangePdfPages.pageImages);
                    activity.swapPages(position, target);
                    return;
                }
                case R.id.removeImage: {
                    int position = getAdapterPosition();
                    RearrangePdfPages activity = (RearrangePdfPages) listener;
                    // With the preference set, the page is removed without asking; pageImages and
                    // pageOrder lose the same index so they stay aligned.
                    if (activity.preferences.getBoolean("CHOICE_REMOVE_IMAGE", false)) {
                        RearrangePdfPages.pageImages.remove(position);
                        activity.pageAdapter.setBitmaps(RearrangePdfPages.pageImages);
                        activity.pageOrder.remove(position);
                    } else {
                        AppDialog.Builder builder = new AppDialog.Builder(activity);
                        builder.title(R.string.warning);
                        builder.content(R.string.remove_page_message);
                        builder.positiveText(android.R.string.ok);
                        AppDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
                        // The dialog offers an unchecked "don't show again" box with no listener
                        // of its own; confirmation goes to DeleteConfirmListener with the activity
                        // and the position captured at click time.
                        dialogBuilder.checkBoxPrompt = activity.getString(R.string.dont_show_again);
                        dialogBuilder.checkBoxPromptChecked = false;
                        dialogBuilder.checkBoxPromptListener = null;
                        dialogBuilder.onAnyCallback = new DeleteConfirmListener(activity, position);
                        dialogBuilder.show();
                    }
                    return;
                }
                default:
            }
        }
    }

    public RearrangePagesAdapter(PageActionListener listener, ArrayList<Bitmap> bitmaps, Context context) {
        this.listener = listener;
        this.bitmaps = bitmaps;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rearrange_images, viewGroup, false));
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(PageViewHolder pageViewHolder, int position) {
        // A single-page list hides both the up and down buttons.
        if (position == 0) {
            pageViewHolder.moveUpButton.setVisibility(View.GONE);
        } else {
            pageViewHolder.moveUpButton.setVisibility(View.VISIBLE);
        }
        if (position == getItemCount() - 1) {
            pageViewHolder.moveDownButton.setVisibility(View.GONE);
        } else {
            pageViewHolder.moveDownButton.setVisibility(View.VISIBLE);
        }
        pageViewHolder.pageImage.setImageBitmap(bitmaps.get(position));
        // Page numbers are 1-based row positions, so they renumber after each move because
        // setBitmaps redraws every row.
        pageViewHolder.pageNumberView.setText(String.valueOf(position + 1));
    }


    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }
}
