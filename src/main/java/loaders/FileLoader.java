/*
 * Serves as the LoaderManager callbacks for the FilePick screen. onCreateLoader builds a media
 * store query on the file path column. onLoadFinished turns each row into a NormalFile, fills both
 * the activity's file list and its adapter, then hides the progress bar. Nothing is held, so a
 * reset needs no cleanup.
 */
package loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.tallator.pdfview.editdocument.fennelin.Model.BaseFile;
import com.tallator.pdfview.editdocument.fennelin.Model.NormalFile;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.pdfconvert.FilePickCallback;

/**
 * Finds the device's files whose names end in one of the suffixes (through the media store) and
 * lists them, newest first, in the picker.
 */
public class FileLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public final FilePick activity;
    public final FilePickCallback callback;
    public final String[] suffixes;

    public FileLoader(FilePick activity, FilePickCallback callback, int id, String[] suffixes) {
        this.activity = activity;
        this.callback = callback;
        this.suffixes = suffixes;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        StringBuilder selection = new StringBuilder();
        // Null suffixes give no arguments and no selection, which lists every file in the external
        // store.
        String[] selectionArgs = new String[suffixes == null ? 0 : suffixes.length];
        for (int i = 0; i < selectionArgs.length; i++) {
            // For {"pdf","txt"} this yields "_data LIKE ? OR _data LIKE ?" with "%.pdf" and
            // "%.txt"; SQLite's LIKE ignores ASCII case.
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            selectionArgs[i] = "%." + suffixes[i];
        }
        return new CursorLoader(activity, MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA},
                selection.length() == 0 ? null : selection.toString(), selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<NormalFile> files = new ArrayList<>();
        List<BaseFile> listed = new ArrayList<>();
        // A null cursor leaves both lists empty.
        if (cursor != null) {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // The display name is the last path segment.
                NormalFile file = new NormalFile(new File(path).getName(), path);
                files.add(file);
                listed.add(file);
            }
        }
        // The same NormalFile objects appear in both lists.
        activity.files = files;
        activity.adapter.fileList = listed;
        // Redraws the whole list, since the list object was replaced.
        activity.adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
