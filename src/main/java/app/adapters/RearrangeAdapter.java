/*
 * Shows images as a numbered list in which each row can be moved up, moved down or removed. The
 * row buttons cast the host to RearrangeImages, edit its imagePaths list in place and then call
 * setPaths on the host's adapter, which redraws every row. Removal either happens at once or goes
 * through a confirmation dialog whose positive action is a DeleteConfirmListener for that
 * position, depending on a saved preference.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialogs.AppDialog;

import com.bumptech.glide.Glide;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.RearrangeImages;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.ArrayList;

import callback.DeleteConfirmListener;

public class RearrangeAdapter extends RecyclerView.Adapter<RearrangeAdapter.ImageViewHolder> {
    public final RearrangeHost host;
    public final Context context;
    public ArrayList<String> paths;

    /**
     * An empty type, yet the click handler casts it to RearrangeImages, so the host passed in must
     * be that activity.
     */
    public interface RearrangeHost {
    }

      public RearrangeAdapter(RearrangeHost host,ArrayList<String> paths, Context context) {
        this.host = host;
        this.paths=paths;
        this.context=context;
    }
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public ImageButton buttonUp;
        public ImageButton buttonDown;
        public TextView pageNumber;
        public ImageButton removeButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.image =  itemView.findViewById(me.zhanghai.android.materialprogressbar.R.id.image);
            this.buttonUp =  itemView.findViewById(R.id.buttonUp);
            this.buttonDown =  itemView.findViewById(R.id.buttonDown);
            this.pageNumber =  itemView.findViewById(R.id.pageNumber);
            this.removeButton =  itemView.findViewById(R.id.removeImage);
            this.buttonDown.setOnClickListener(this);
            this.buttonUp.setOnClickListener(this);
            this.removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.buttonUp: {
                    int position = getAdapterPosition();
                    RearrangeImages activity = (RearrangeImages) host;
                    ArrayList<String> imagePaths = activity.imagePaths;
                    // remove returns the moved path, which is reinserted one slot earlier: [a, b,
                    // c] at position 2 becomes [a, c, b]. Position 0 never reaches this because
                    // binding hides the up button on the first row.
                    imagePaths.add(position - 1, imagePaths.remove(position));
                    // setPaths redraws every row, which also renumbers the pages and updates which
                    // arrow buttons are hidden at both ends.
                    activity.adapter.setPaths(activity.imagePaths);
                    break;
                }
                case R.id.buttonDown: {
                    int position = getAdapterPosition();
                    RearrangeImages activity = (RearrangeImages) host;
                    ArrayList<String> imagePaths = activity.imagePaths;
                    // [a, b, c] at position 0 becomes [b, a, c]. The last row hides this button,
                    // so position + 1 is at most the list size after removal and the insert stays
                    // in range.
                    imagePaths.add(position + 1, imagePaths.remove(position));
                    activity.adapter.setPaths(activity.imagePaths);
                    break;
                }
                case R.id.removeImage: {
                    int position = getAdapterPosition();
                    RearrangeImages activity = (RearrangeImages) host;
                    // remove directly when the user opted out of the confirmation dialog
                    if (activity.preferences.getBoolean("CHOICE_REMOVE_IMAGE", false)) {
                        activity.imagePaths.remove(position);
                        activity.adapter.setPaths(activity.imagePaths);
                    } else {
                        AppDialog.Builder builder = new AppDialog.Builder(activity);
                        builder.title(R.string.warning);
                        builder.content(R.string.remove_image_message);
                        builder.positiveText(android.R.string.ok);
                        AppDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
                        dialogBuilder.checkBoxPrompt = activity.getString(R.string.dont_show_again);
                        dialogBuilder.checkBoxPromptChecked = false;
                        dialogBuilder.checkBoxPromptListener = null;
                        // The position is captured when the dialog opens, so the delete acts on
                        // the index the row had at that moment.
                        dialogBuilder.onPositive = new DeleteConfirmListener(activity, position);
                        dialogBuilder.show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_rearrange_images, viewGroup, false);
        return new ImageViewHolder(itemView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ImageViewHolder viewHolder, int position) {
        File imageFile = new File(paths.get(position));
        ImageButton moveUpButton = viewHolder.buttonUp;

        if (position == 0) {
            moveUpButton.setVisibility(View.GONE);
        } else {
            moveUpButton.setVisibility(View.VISIBLE);
        }

        // In a one-item list both checks match, so the only row shows neither arrow.
        if (position == getItemCount() - 1) {
            viewHolder.buttonDown.setVisibility(View.GONE);
        } else {
            viewHolder.buttonDown.setVisibility(View.VISIBLE);
        }
        Glide.with(context).asBitmap().load(imageFile).into(viewHolder.image);
        TextView pageNumber = viewHolder.pageNumber;
        // Page numbers are 1-based: position 0 shows 1.
        pageNumber.setText(String.valueOf(position + 1));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPaths(ArrayList<String> paths) {
        // The up, down and remove cases pass the same list the adapter already holds, so the call
        // mainly forces a full redraw.
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
