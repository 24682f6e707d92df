/*
 * RecyclerView adapter that shows one row per AllImage. Each row displays the folder name as text
 * and a thumbnail that Glide loads from the folder path. A tap on a row goes to an
 * ImageItemClickListener holding this adapter and the row position. The ImageSelectionListener
 * passed in is kept as a public field.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallator.pdfview.editdocument.fennelin.Model.AllImage;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {
    public ArrayList<AllImage> images;
    public Context context;
    public ImageSelectionListener listener;


    public ImageAdapter(ArrayList<AllImage> images, ArrayList<Integer> positions, Context context, ImageSelectionListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout params on the row layout's root are not
        // applied.
        View v =  LayoutInflater.from(context).inflate(R.layout.item_convert_image ,null);
        return new ImageViewHolder(v);
    }
    /**
     * This field is overwritten on every bind, so it holds whichever image was bound last, not the
     * one at any particular position.
     */
    public AllImage image ;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        image = images.get(position);
         final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        viewHolder.folderName.setText(image.getFolder_name());
         Glide.with(context).load(image.getFolder_path()).into(viewHolder.thumbnail);

        // A new listener is created on each bind and captures the position as it was at bind time.
        viewHolder.mainLayout.setOnClickListener(new ImageItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return images != null ? images.size() : 0;
    }



    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView folderName;
        public LinearLayout mainLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
             this.thumbnail = itemView.findViewById(me.zhanghai.android.materialprogressbar.R.id.image);
             this.folderName = itemView.findViewById(com.tallator.pdfview.editdocument.fennelin.R.id.text);
             this.mainLayout = itemView.findViewById(R.id.llMain);
        }
    }

    /**
     * Callback that receives the adapter position of a chosen image.
     */
    public interface ImageSelectionListener {
        void onItemSelected(int position);

    }
}
