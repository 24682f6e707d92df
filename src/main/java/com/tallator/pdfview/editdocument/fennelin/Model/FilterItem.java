/*
 * Pairs a PhotoFilter from the photoeditor library with a display name and an int image id. All
 * three are set in the constructor and can be replaced through setters.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public class FilterItem {
    /**
     * Kept as a raw int with no resource lookup here, so whoever shows this item must resolve it.
     */
    private int mImageId;
    private String mName;
    private PhotoFilter mFilter;

    public FilterItem(int imageId, String name, PhotoFilter filter) {
        mImageId = imageId;
        mName = name;
        mFilter = filter;
    }

    public PhotoFilter getFilter() {
        return mFilter;
    }

    public int getImageId() {
        return mImageId;
    }

    public String getName() {
        return mName;
    }

    public void setFilter(PhotoFilter filter) {
        mFilter = filter;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }

    public void setName(String name) {
        mName = name;
    }
}
