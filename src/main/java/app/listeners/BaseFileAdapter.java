/*
 * Base for RecyclerView adapters that share a context and a file list. fileList is not final, so
 * subclasses can swap in a new list, after which they must notify the adapter themselves.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.BaseFile;

import java.util.List;

/**
 * A list adapter over found files.
 */
public abstract class BaseFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<BaseFile> fileList;

    public BaseFileAdapter(Context context, List<BaseFile> fileList) {
        this.context = context;
        this.fileList = fileList;
    }
}
