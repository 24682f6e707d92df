// Stand-in for MuPDF's com.artifex.mupdf.fitz.android.AndroidDrawDevice (MuPDF is not served):
// draws a page into an Android Bitmap by handing the work to PDFBox's PDFRenderer.
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Page;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

public final class AndroidDrawDevice {

    private AndroidDrawDevice() {
    }

    /** The matrix that scales the page (as shown, rotation included) to width pixels wide. */
    public static Matrix fitPageWidth(Page page, int width) {
        float scale = width / pageWidth(page);
        return new Matrix(scale, scale);
    }

    public static Bitmap drawPage(Page page, Matrix ctm) {
        try {
            // Only ctm.a is used, as one scale for both axes; MuPDF applies the whole matrix, so a
            // d that differs from a has no effect here.
            return new PDFRenderer(page.pdf).renderImage(page.number, ctm.a, ImageType.RGB);
        } catch (IOException e) {
            throw new RuntimeException("cannot draw page: " + e.getMessage(), e);
        }
    }

    private static float pageWidth(Page page) {
        PDPage pdfPage = page.pdf.getPage(page.number);
        PDRectangle box = pdfPage.getCropBox();
        return pdfPage.getRotation() % 180 == 0 ? box.getWidth() : box.getHeight();
    }
}
