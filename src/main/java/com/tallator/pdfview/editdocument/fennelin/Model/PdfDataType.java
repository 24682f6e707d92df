/*
 * Mutable holder filled field by field, as DbHelper.getRecentPDFs does from a File.
 * FileDiffCallback compares lists of these by path first, then by name, size and time.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.net.Uri;

/**
 * One PDF in the file and recent lists: its name, path, uri, size in bytes and last-modified time.
 */
public class PdfDataType {
    private String name;
    private String absolutePath;
    private Uri pdfUri;
    /**
     * Boxed Long, so an unset size or time is null, and unboxing it into a long throws.
     */
    private Long length;
    private Long lastModified;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setPdfUri(Uri pdfUri) {
        this.pdfUri = pdfUri;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }
}
