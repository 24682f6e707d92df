// Stand-in for MuPDF's com.artifex.mupdf.fitz.Page (MuPDF is not served): one page of a Document,
// kept as the PDFBox document and the page's zero-based number for AndroidDrawDevice to draw.
package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class Page {

    public final PDDocument pdf;
    public final int number;

    Page(Document document, int number) {
        if (number < 0 || number >= document.countPages()) {
            throw new RuntimeException("invalid page number: " + (number + 1));
        }
        this.pdf = document.document;
        this.number = number;
    }
}
