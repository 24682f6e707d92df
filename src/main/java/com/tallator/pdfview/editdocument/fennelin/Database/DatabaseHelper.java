/*
 * Tool screens use this to add files to the shared DbHelper; each call looks up DbHelper's
 * instance with the stored context, and only the path reaches the recent list.
 */
package com.tallator.pdfview.editdocument.fennelin.Database;

import android.content.Context;

import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;

/**
 * Records a file a tool wrote: it goes to the top of the recent list.
 */
public class DatabaseHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    // The label (created, rotated, watermarked ...) names the tool's action; the recent list
    // shows the file itself, so only the path is kept.
    public void insertRecord(String filePath, String operationType) {
        DbHelper.getInstance(context).addRecentPDF(filePath);
    }
}
