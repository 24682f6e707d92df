/*
 * Plain mutable holder that DbHelper writes from and fills when reading the bookmarks table;
 * fields start null or 0 until set.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

/**
 * A bookmark kept for one PDF: the file's path, a title and the page it points at, counted from 1.
 */
public class BookmarkData {
    private String pdfPath;
    private String title;
    private int pageNumber;

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * DbHelper.deleteBookmarks matches rows on path and this number, so two bookmarks on the same
     * page of one file are removed together.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
