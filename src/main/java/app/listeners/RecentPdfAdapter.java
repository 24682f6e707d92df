/*
 * Backs a RecyclerView with the given list of PDF entries; each row is inflated from
 * item_recent_pdf and handed to a PdfItemHolder, which does all the binding. The list is held by
 * reference, so changes to it appear only after the adapter is notified.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.List;

/**
 * The recent-files list: one row per PDF with its first-page thumbnail, name, date and size. A tap
 * opens the viewer; a long press opens the file's action sheet.
 */
public class RecentPdfAdapter extends RecyclerView.Adapter<PdfItemHolder> {
    public List<PdfDataType> items;
    public Context context;

    public RecentPdfAdapter(List<PdfDataType> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public PdfItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        return new PdfItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(PdfItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
