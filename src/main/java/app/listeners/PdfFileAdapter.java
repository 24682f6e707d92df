/*
 * Shows PDF files as rows with name, short size and formatted date. Each row gets a click listener
 * and a long-click listener that receive this adapter and the file. updateFiles replaces the list
 * by diffing the old and new lists with FileDiffCallback, so only changed rows are notified.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.FileUtils;

import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.FileDiffCallback;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.List;
import android.view.LayoutInflater;

public class PdfFileAdapter extends RecyclerView.Adapter<PdfFileAdapter.PdfFileHolder> {

    public List<PdfDataType> fileList;

    public class PdfFileHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;

        public LinearLayout layout;

        public PdfFileHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvPdfTitle);
            dateView = (TextView) view.findViewById(R.id.tvLastPdfModified);
            sizeView = (TextView) view.findViewById(R.id.tvPdfSize);
            layout = (LinearLayout) view.findViewById(R.id.rLayPdf);
        }
    }

    public DbHelper dbHelper;
    public Context context;

    public PdfFileAdapter(List<PdfDataType> fileList, Context context) {
        this.fileList = fileList;
        this.context = context;
    }

    @Override
    public PdfFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false);

        return new PdfFileHolder(itemView);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(PdfFileHolder holder, int position) {
        // Refreshed on every bind, so the field is set once any row has been shown.
        dbHelper = DbHelper.getInstance(context);
        PdfDataType pdfData = fileList.get(position);

        String name = pdfData.getName();
        // Unboxed when passed to formatShortFileSize, so a null length throws here.
        Long pdfFileSize = pdfData.getLength();

        holder.nameView.setText(name);
        holder.sizeView.setText(Formatter.formatShortFileSize(context, pdfFileSize));
        holder.dateView.setText(FileUtils.formatDate(pdfData.getLastModified()));

        // Both listeners get the file bound now rather than a position, so they act on that file
        // even if rows move.
        holder.layout.setOnClickListener(new DialogActionClickListener(this, pdfData));

        holder.layout.setOnLongClickListener(new FileLongClickListener(this, name, pdfData));
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public void updateFiles(List<PdfDataType> newFileList) {
        FileDiffCallback diffCallback = new FileDiffCallback(fileList, newFileList);
        // calculateDiff runs synchronously on the calling thread, so a long list costs time on
        // whichever thread calls updateFiles.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        diffResult.dispatchUpdatesTo(this);
        // Keeps the new list as passed; later changes to it change what the adapter reads.
        this.fileList = newFileList;
    }
}
