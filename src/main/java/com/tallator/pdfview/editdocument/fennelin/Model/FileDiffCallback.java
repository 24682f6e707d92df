/*
 * DiffUtil calls these four methods to find the inserts, removals, moves and changes between the
 * list a RecyclerView shows and a new one. Both lists are held by reference, so neither may change
 * while the diff runs.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Compares two PDF lists for DiffUtil: the same path is the same item, and it is unchanged while
 * its name, size and modification time are.
 */
public class FileDiffCallback extends DiffUtil.Callback {
    private final List<PdfDataType> oldList;
    private final List<PdfDataType> newList;

    public FileDiffCallback(List<PdfDataType> oldList, List<PdfDataType> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // TextUtils.equals treats two null paths as equal, so items with no path match each other.
        return TextUtils.equals(oldList.get(oldItemPosition).getAbsolutePath(), newList.get(newItemPosition).getAbsolutePath());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PdfDataType oldItem = oldList.get(oldItemPosition);
        PdfDataType newItem = newList.get(newItemPosition);
        // Length and time are boxed Long, so Objects.equals compares their values where == would
        // compare references; a changed size or time makes the row rebind.
        return TextUtils.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.getLength(), newItem.getLength())
                && Objects.equals(oldItem.getLastModified(), newItem.getLastModified());
    }
}
