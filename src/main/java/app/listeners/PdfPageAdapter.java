/*
 * RecyclerView adapter that lists PDF pages as thumbnail cards. Each bind loads the page's
 * thumbnail URI as a bitmap through Glide, shows the page number, and hooks the delete icon to a
 * ClickDispatcher built around this adapter. The page list is held by reference, so changes to it
 * appear only after the adapter is notified.
 */
package app.listeners;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallator.pdfview.editdocument.fennelin.Model.PDFPage;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.List;
import android.view.LayoutInflater;

public class PdfPageAdapter extends RecyclerView.Adapter {

    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public List<PDFPage> pages;

    public Context context;

    public PdfPageAdapter(Context context, List<PDFPage > pages) {
        this.pages = pages;
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so RecyclerView's layout
        // params apply and RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_pictures, parent, false);
        return new PageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder viewHolder = (PageViewHolder)holder;
        PDFPage pdfPage = this.pages.get(position);
         Glide.with(this.context).asBitmap().load(pdfPage.getThumbnailUri()).into(viewHolder.thumbnail);
        // The number is converted to a string because setText with an int would be read as a
        // resource id.
        viewHolder.pageNumber.setText(String.valueOf(pdfPage.getPageNumber()));

         viewHolder.deleteButton.setOnClickListener(new ClickDispatcher(this));

    }

    @Override
    public int getItemCount() {
        // The page list must not be null here, unlike ImageAdapter's count, which guards against
        // null.
        return pages.size();
    }




    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {

        public TextView pageNumber;
        public ImageView thumbnail, deleteButton;


        public PageViewHolder(View itemView) {
            super(itemView);
            RelativeLayout mainLayout = (RelativeLayout) itemView.findViewById(R.id.rLayMain);
            pageNumber = itemView.findViewById(R.id.tvPageNumber);
            thumbnail= itemView.findViewById(R.id.imgPdfImage);
            deleteButton = itemView.findViewById(R.id.imgDelete);

        }
    }


}
