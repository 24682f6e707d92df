/*
 * Lists files to merge by name and reports a tapped entry's full path through FileSelectListener.
 * Rows show only the name from PdfFileHelper.getFileName. The click handler looks up the full path
 * in filePaths at the holder's position.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.PdfFileHelper;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;
import android.view.LayoutInflater;

public class MergeFilesAdapter extends RecyclerView.Adapter<MergeFilesAdapter.FileNameHolder> {

    public class FileNameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView fileNameView;

        public FileNameHolder(View view) {
            super(view);
            fileNameView = (TextView) view.findViewById(R.id.fileName);
            // Only the name text is the click target, not the whole row.
            fileNameView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position at tap time; a holder no longer in the adapter reports -1, and
            // get(-1) throws.
            listener.onFileSelected(filePaths.get(getAdapterPosition()));
        }
    }

    public interface FileSelectListener {
        void onFileSelected(String filePath);
    }

    public ArrayList<String> filePaths;
    public FileSelectListener listener;

    public MergeFilesAdapter(Activity activity, ArrayList<String> files, FileSelectListener listener) {
        this.filePaths = files;
        this.listener = listener;
    }

    @Override
    public MergeFilesAdapter.FileNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge_files, parent, false);

        return new FileNameHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FileNameHolder holder, int position) {
        holder.fileNameView.setText(PdfFileHelper.getFileName(filePaths.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return filePaths == null ? 0 : filePaths.size();
    }
}
