/*
 * Shows folders as cards with an image, name, item count, size and date, and can delete a folder
 * from disk. Each bind loads the image with Glide from the folder's absolute path. It also gives
 * the card a FolderCardClickListener that holds this adapter and the bound position. removeFolder
 * deletes a folder's direct children and then the folder, passes each deleted path to
 * FileConvert.scanMediaFile and drops the entry from folders.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallator.pdfview.editdocument.fennelin.Model.AllDirc;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FileConvert;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    public Context context;
    /**
     * Set by removeFolder to the folder being deleted; currentPath holds the same path as a
     * string.
     */
    public File currentDir;
    public ArrayList<AllDirc> folders;
    /**
     * Overwritten on every bind with the folder just bound, so it refers to the latest bound row,
     * not to a chosen one.
     */
    public AllDirc currentFolder;

    public String currentPath;

    public interface FolderClickListener {
        void onItemSelected(int position);

    }

    public FolderClickListener listener;

    public FolderAdapter(ArrayList<AllDirc> folders, ArrayList<Integer> indexes, Context context, FolderClickListener clickListener) {
        this.folders = folders;
        this.context = context;
        this.listener = clickListener;
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;
        public TextView nameView;
        public TextView countView;
        public TextView dateView;
        public TextView sizeView;

        public FolderHolder(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.ll_main);
            imageView = (ImageView) view.findViewById(R.id.dir_image);
            nameView = (TextView) view.findViewById(R.id.dir_name);
            countView = (TextView) view.findViewById(R.id.dir_count);
            dateView = (TextView) view.findViewById(R.id.dir_date);
            sizeView = (TextView) view.findViewById(R.id.dir_size);
        }
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(this.context).inflate(R.layout.item_pdf_jpg_main, null));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        this.currentFolder = this.folders.get(position);
        Glide.with(this.context).load(this.currentFolder.getAbsolutePath()).into(holder.imageView);
        holder.nameView.setText(this.currentFolder.getFolder_name());
        holder.countView.setText(this.currentFolder.getFolder_item());
        holder.sizeView.setText(this.currentFolder.getFolder_size());
        holder.dateView.setText(this.currentFolder.getFolder_date());
        // The listener captures position as it was at this bind.
        holder.cardView.setOnClickListener(new FolderCardClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    /**
     * Deletes the direct children of folder position, then the folder itself, then drops entry
     * position from the list.
     */
    public void removeFolder(int position) {
        this.currentPath = this.folders.get(position).getFolder_path();
        File file = new File(this.currentPath);
        this.currentDir = file;
        try {
            // A path that is not a directory is left on disk, but its entry is still removed from
            // the list.
            if (file.isDirectory()) {
                // Only direct children are deleted and delete results are not checked; each child
                // that existed is passed to scanMediaFile.
                for (String name : this.currentDir.list()) {
                    File child = new File(this.currentDir, name);
                    if (child.exists()) {
                        child.delete();
                        FileConvert.scanMediaFile(this.context, child);
                    }
                }
                // The folder is deleted after its children because File.delete only removes an
                // empty directory.
                this.currentDir.delete();
                FileConvert.scanMediaFile(this.context, this.currentDir);
            }
            // Only the list changes here; no notify call is made, so the caller must tell the
            // adapter about the removed item.
            this.folders.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
