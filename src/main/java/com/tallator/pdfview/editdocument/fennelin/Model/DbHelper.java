/*
 * Keeps one shared SQLiteOpenHelper over two tables: recent, one row per path, read back newest
 * first by rowid, and bookmarks, loose rows of path, title and page. Writes to recent post an
 * event on the default EventBus so listeners can reload; bookmark writes post nothing. Each call
 * fetches the database from the helper, which caches it.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.RecentPdfDeleteEvent;
import app.RecentPdfInsertEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the recent PDFs (opened from the file list or written by a tool), newest
 * first, and the bookmarks kept per PDF.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "pdf_tools.db";
    private static final int DATABASE_VERSION = 1;
    private static DbHelper instance;

    /**
     * synchronized so two threads calling at once cannot each build a helper; it keeps the
     * application context rather than the caller's, so an Activity passed in is not held for the
     * life of the process.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on path stops duplicates, and insertion order is read back through
        // SQLite's implicit rowid.
        db.execSQL("CREATE TABLE recent (path TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE bookmarks (path TEXT, title TEXT, page INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // A path already listed is replaced by a new row, so it moves to the top.
    public void addRecentPDF(String path) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        // CONFLICT_REPLACE deletes the old row and inserts a new one with a higher rowid, which is
        // how a reopened file comes first when read by rowid DESC.
        getWritableDatabase().insertWithOnConflict("recent", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        EventBus.getDefault().post(new RecentPdfInsertEvent());
    }

    // Files deleted or moved since they were listed are left out.
    public List<PdfDataType> getRecentPDFs() {
        List<PdfDataType> pdfs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT path FROM recent ORDER BY rowid DESC", null);
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(0));
            // Skipped paths stay in the table; they are hidden rather than deleted, and they show
            // again if a file reappears at that path.
            if (!file.exists()) continue;
            PdfDataType pdf = new PdfDataType();
            pdf.setName(file.getName());
            pdf.setAbsolutePath(file.getAbsolutePath());
            pdf.setPdfUri(Uri.fromFile(file));
            pdf.setLength(file.length());
            pdf.setLastModified(file.lastModified());
            pdfs.add(pdf);
        }
        cursor.close();
        return pdfs;
    }

    public void clearRecentPDFs() {
        getWritableDatabase().delete("recent", null, null);
        EventBus.getDefault().post(new RecentPdfDeleteEvent());
    }

    // A renamed file keeps its place in the recent list and its bookmarks.
    public void updateHistory(String oldPath, String newPath) {
        ContentValues values = new ContentValues();
        values.put("path", newPath);
        getWritableDatabase().update("recent", values, "path = ?", new String[]{oldPath});
        getWritableDatabase().update("bookmarks", values, "path = ?", new String[]{oldPath});
    }

    public void addBookmark(BookmarkData bookmark) {
        ContentValues values = new ContentValues();
        values.put("path", bookmark.getPdfPath());
        values.put("title", bookmark.getTitle());
        values.put("page", bookmark.getPageNumber());
        // A plain insert into a table with no key, so adding the same page twice stores two rows.
        getWritableDatabase().insert("bookmarks", null, values);
    }

    public List<BookmarkData> getBookmarks(String pdfPath) {
        List<BookmarkData> bookmarks = new ArrayList<>();
        // Sorted by page ascending; an unknown path gives an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT title, page FROM bookmarks WHERE path = ? ORDER BY page", new String[]{pdfPath});
        while (cursor.moveToNext()) {
            BookmarkData bookmark = new BookmarkData();
            bookmark.setPdfPath(pdfPath);
            bookmark.setTitle(cursor.getString(0));
            bookmark.setPageNumber(cursor.getInt(1));
            bookmarks.add(bookmark);
        }
        cursor.close();
        return bookmarks;
    }

    public void deleteBookmarks(List<BookmarkData> bookmarks) {
        SQLiteDatabase db = getWritableDatabase();
        for (BookmarkData bookmark : bookmarks) {
            // Rows match on path and page, not title, so every bookmark on that page of that file
            // is removed; the page is bound as its string form, e.g. page 7 as "7".
            db.delete("bookmarks", "path = ? AND page = ?", new String[]{bookmark.getPdfPath(), String.valueOf(bookmark.getPageNumber())});
        }
    }
}
