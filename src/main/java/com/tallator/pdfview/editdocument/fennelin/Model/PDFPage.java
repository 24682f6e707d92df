/*
 * Immutable value built once per page. Nothing checks that the number is positive or the uri
 * non-null, so callers must keep the numbering from 1.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.net.Uri;

/**
 * One page in a page list: its number, counted from 1, and the uri of its thumbnail image.
 */
public class PDFPage {
    private final int pageNumber;
    private final Uri thumbnailUri;

    public PDFPage(int pageNumber, Uri thumbnailUri) {
        this.pageNumber = pageNumber;
        this.thumbnailUri = thumbnailUri;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }
}
