/*
 * Carries one folder entry's display data: a thumbnail, name and path strings, item count, date
 * and size strings, and a long timestamp, all set together through the constructor. No method
 * computes or changes anything beyond plain field access.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.graphics.Bitmap;

/**
 * The fields are public as well as having getters. folder_name, folder_path, thumbnail and
 * datetime have no setter, so any change to them is made by writing the field directly.
 */
public class AllDirc {
    public String absolutePath;
    /**
     * Holds the same Bitmap reference the caller passed in, not a copy.
     */
    public Bitmap thumbnail;
    public String folder_date;
    public String folder_item;
    /**
     * Has no getter, so code that needs this value reads the public field directly.
     */
    public long datetime;
    public String folder_name;
    public String folder_path;
    public String folder_size;

    /**
     * Parameters come in a different order from the field declarations (thumbnail, name, item,
     * date, datetime, size, path, absolutePath), so callers must pass the String arguments in
     * exactly this order; the compiler cannot catch two swapped Strings.
     */
    public AllDirc(Bitmap thumbnail, String folder_name, String folder_item, String folder_date, long datetime, String folder_size, String folder_path, String absolutePath) {
        this.thumbnail = thumbnail;
        this.folder_name = folder_name;
        this.folder_item = folder_item;
        this.folder_date = folder_date;
        this.datetime = datetime;
        this.folder_size = folder_size;
        this.folder_path = folder_path;
        this.absolutePath = absolutePath;
    }

    public String getFolder_date() {
        return this.folder_date;
    }

    public String getFolder_item() {
        return this.folder_item;
    }

    public String getFolder_name() {
        return this.folder_name;
    }

    public String getFolder_path() {
        return this.folder_path;
    }

    public String getFolder_size() {
        return this.folder_size;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public String getAbsolutePath() {
        return this.absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setFolder_date(String folder_date) {
        this.folder_date = folder_date;
    }

    public void setFolder_item(String folder_item) {
        this.folder_item = folder_item;
    }

    public void setFolder_size(String folder_size) {
        this.folder_size = folder_size;
    }

}
