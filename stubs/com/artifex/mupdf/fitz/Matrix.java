// Stand-in for MuPDF's com.artifex.mupdf.fitz.Matrix (MuPDF is not served): the scale from PDF
// points to pixels that AndroidDrawDevice draws a page with (a horizontal, d vertical).
package com.artifex.mupdf.fitz;

public class Matrix {

    /**
     * Only the scale is kept; MuPDF's Matrix also holds b, c, e and f.
     */
    public float a, d;

    public Matrix(float sx, float sy) {
        this.a = sx;
        this.d = sy;
    }
}
