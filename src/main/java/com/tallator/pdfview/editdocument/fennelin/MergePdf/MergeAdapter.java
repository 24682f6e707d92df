/*
 * Shows the PDF paths picked for merging as rows, each with a file name and view, remove, up and
 * down buttons. The adapter keeps the same list object that the merge screen holds as its selected
 * paths. Each row action changes that shared list through the screen and then refreshes the whole
 * adapter. On each click, the listener given to the constructor is cast to the merge screen, which
 * ties the row actions to that screen.
 */
package com.tallator.pdfview.editdocument.fennelin.MergePdf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.PdfFileHelper;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;
import java.util.Collections;

public class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same list object as the merge screen's selectedPaths, so the row order here is the order in
     * which the paths are later copied for the merge name dialog.
     */
    public ArrayList<String> files;
    public ItemListener listener;

    public MergeAdapter(Activity act, ArrayList<String> files, ItemListener listener) {

        this.files = files;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merge_selected_files, parent, false);

        return new FileViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        // Only the display name is shown; the full path stays in the list for the button actions.
        String file = files.get(position);

        fileViewHolder.fileNameText.setText(PdfFileHelper.getFileName(file));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return (files == null) ? 0 : files.size();
    }

    /**
     * Declares no methods; it only carries the screen reference that the click handler casts to
     * the merge screen.
     */
    public interface ItemListener {
    }

    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView fileNameText;
        public ImageView viewButton, removeButton, moveUpButton, moveDownButton;

        public FileViewHolder(View itemView) {
            super(itemView);

            fileNameText = itemView.findViewById(R.id.fileName);
            viewButton = itemView.findViewById(R.id.view_file);
            removeButton = itemView.findViewById(R.id.remove);
            moveUpButton = itemView.findViewById(R.id.up_file);
            moveDownButton = itemView.findViewById(R.id.down_file);

            viewButton.setOnClickListener(this);
            removeButton.setOnClickListener(this);
            moveUpButton.setOnClickListener(this);
            moveDownButton.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.view_file) {
                String path = files.get(getAdapterPosition());
                ((MergePDF) listener).fileOpener.openFile(path, 1);
            } else if (v.getId() == R.id.up_file) {
                // The first row cannot move up; any other row trades places with the one above, so
                // at position 2 the entries at 2 and 1 are swapped.
                if (getAdapterPosition() != 0) {
                    int position = getAdapterPosition();
                    MergePDF activity = (MergePDF) listener;
                    Collections.swap(activity.selectedPaths, position, position - 1);
                    activity.filesAdapter.notifyDataSetChanged();
                }

            } else if (v.getId() == R.id.down_file) {
                // The last row cannot move down; with 3 files a click at position 1 swaps entries
                // 1 and 2, while a click at position 2 does nothing.
                if (files.size() != getAdapterPosition() + 1) {
                    int position = getAdapterPosition();
                    MergePDF activity = (MergePDF) listener;
                    Collections.swap(activity.selectedPaths, position, position + 1);
                    activity.filesAdapter.notifyDataSetChanged();
                }
            } else {
                String path = files.get(getAdapterPosition());
                MergePDF activity = (MergePDF) listener;
                // Removes the first entry equal to this path, so if the same path was picked twice
                // the earliest copy goes, not necessarily this row.
                activity.selectedPaths.remove(path);
                activity.filesAdapter.notifyDataSetChanged();

                String msg = activity.getString(R.string.pdf_removed_from_list);
                Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
