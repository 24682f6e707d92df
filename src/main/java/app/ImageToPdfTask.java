/*
 * Builds one PDF from a list of image file paths on a background thread, one image per page, using
 * the lowagie PDF library. The constructor copies every setting from an ImageToPDFOptions.
 * onPreExecute resets success and tells the callback the task has started. doInBackground writes
 * the file and clears success on any exception, and onPostExecute reports success together with
 * the final path. Each page gets the page colour, optional encryption and watermark, an image
 * scaled into the margins and centred, and an optional page number from drawPageNumber.
 */
package app;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import com.tallator.pdfview.editdocument.fennelin.Model.ImageToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import callbacks.TaskCallback;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

public class ImageToPdfTask extends AsyncTask<String, Object, String> {
    public final ArrayList<String> imageUris;
    public final String outFileName;
    /**
     * Starts as the output directory. doInBackground replaces it with the full file path, which
     * onPostExecute then passes to the callback.
     */
    public String outputPath;
    public final String password;
    public final TaskCallback callback;
    /**
     * Set to true before the work starts, and set to false if any step of the write throws.
     */
    public boolean success;
    public final int marginLeft, marginTop, marginRight, marginBottom;
    public final int pageColor;
    public final int borderWidth;
    public final Boolean watermarkAdded;
    public final Watermark watermark;
    public final String pageNumStyle;
    public final String qualityString;
    public final String pageSize;
    public final boolean passwordProtected;
    public final String imageScaleType;
    public final String masterPassword;


    public ImageToPdfTask(ImageToPDFOptions options, String outputPath, TaskCallback callback) {

        this.imageUris = options.getImagesUri();
        this.outFileName = options.getOutFileName();
        this.password = options.getPassword();
        this.qualityString = options.getQualityString();
        this.callback = callback;
        this.pageSize = options.getPageSize();
        this.passwordProtected = options.isPasswordProtected();
        this.borderWidth = options.getBorderWidth();
        this.watermarkAdded = options.isWatermarkAdded();
        this.watermark = options.getWatermark();
        this.marginTop = options.getMarginTop();
        this.marginBottom = options.getMarginBottom();
        this.marginRight = options.getMarginRight();
        this.marginLeft = options.getMarginLeft();
        this.imageScaleType = options.getImageScaleType();
        this.pageNumStyle = options.getPageNumStyle();
        this.masterPassword = options.getMasterPwd();
        this.pageColor = options.getPageColor();
        this.outputPath = outputPath;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        success = true;
        callback.onTaskStarted();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        callback.onTaskFinished(success, outputPath);
    }

    @Override
    public String doInBackground(String... strings) {

        File dir = new File(outputPath);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so the parent directory must already
            // exist.
            dir.mkdir();
        }

        // The directory is joined straight to the name, so it needs its trailing separator:
        // "/out/" and "scan" give "/out/scan.pdf".
        outputPath = outputPath + outFileName + ".pdf";
        // Wrapping the library's rectangle in a new Rectangle gives this document its own copy to
        // colour.
        Rectangle pdfPage = new Rectangle(com.lowagie.text.PageSize.getRectangle(pageSize));
        // Only the RGB channels of the Android colour are kept. Alpha is fixed at 255, so the page
        // background is always opaque.
        pdfPage.setBackgroundColor(new java.awt.Color(Color.red(pageColor), Color.green(pageColor), Color.blue(pageColor), 255));

        Document doc = new Document(pdfPage,marginLeft,marginRight,marginTop, marginBottom);
        doc.setMargins(marginLeft, marginRight, marginTop, marginBottom);
        Rectangle pageSize = doc.getPageSize();

        try (FileOutputStream pdfFileStream = new FileOutputStream(outputPath)) {
            PdfWriter writer = PdfWriter.getInstance(doc, pdfFileStream);

            if (this.passwordProtected) {
                // The user password opens the file and the master password governs permissions.
                // Readers may print and copy, and the content is encrypted with AES-128.
                writer.setEncryption(this.password.getBytes(), this.masterPassword.getBytes(), PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
            }

            if (watermarkAdded) {
                TextWatermark pageWatermark = new TextWatermark();
                pageWatermark.setWatermark(this.watermark);
                // Any handler already on the writer is kept: the writer forwards page events to
                // both.
                writer.setPageEvent(pageWatermark);
            }

            doc.open();

            for (int i = 0; i < imageUris.size(); i++) {
                // The quality string is read again for each image. When it is null or blank, the
                // default of 30 applies, and a non-numeric string throws and fails the task.
                int imageCompression = 30;
                if (qualityString != null && !qualityString.trim().equals("")) {
                    imageCompression = (Integer.parseInt(qualityString));
                }

                Image image = Image.getInstance(imageUris.get(i));
                // Maps quality onto the 0–9 level. For example, 30 gives 2.7, which is cut to 2,
                // and 100 gives 9. A value of 120 gives 10, which is out of range and becomes -1.
                double val = imageCompression * 0.09d;
                int compression = (int) val;
                if (compression < 0 || compression > 9) {
                    compression = -1;
                }
                image.setCompressionLevel(compression);

                image.setBorder(Rectangle.BOX);

                image.setBorderWidth(this.borderWidth);

                BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                BitmapFactory.decodeFile(imageUris.get(i), bmpOptions);

                float imageHeight;
                float imageWidth;
                imageWidth = doc.getPageSize().getWidth() - (marginLeft + marginRight);
                imageHeight = doc.getPageSize().getHeight() - (marginBottom + marginTop);

                // maintain_aspect_ratio scales the image to fit inside the margin box and keeps
                // its shape. Any other value stretches the image to fill the box exactly.
                if (imageScaleType.equals("maintain_aspect_ratio")) {
                    image.scaleToFit(imageWidth, imageHeight);
                } else {
                    image.scaleAbsolute(imageWidth, imageHeight);
                }

                imageWidth = image.getScaledWidth();
                imageHeight = image.getScaledHeight();

                // Centres the scaled image on the whole page rather than on the margin box. For
                // example, a 600-wide page with a 400-wide image puts x at 100.
                float x = (pageSize.getWidth() - imageWidth) / 2.0f;
                float y = (pageSize.getHeight() - imageHeight) / 2.0f;
                image.setAbsolutePosition(x, y);

                // The number is drawn before the image is added, so the writer's current page
                // number is the page this image lands on.
                drawPageNumber(pageSize,writer);

                doc.add(image);
                // Ending the page after every image gives each image a page of its own, which is
                // why the image count also serves as the page total.
                doc.newPage();
            }

            doc.close();

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return null;
    }

    /**
     * A null style draws nothing, and unknown styles fall back to the bare number. The total is
     * the image count, as in "Page 2 of 5". The text is centred between the right and left edges, 25 units above
     * the bottom.
     */
    public final void drawPageNumber(Rectangle pageSize, PdfWriter writer){
        if (pageNumStyle != null) {
            PdfContentByte canvas = writer.getDirectContent();
            int pageCount = this.imageUris.size();
            String pageNumberText;
            switch (pageNumStyle) {
                case "pg_num_style_page_x_of_n":
                    pageNumberText = String.format("Page %d of %d", writer.getPageNumber(), pageCount);
                    break;
                case "pg_num_style_x_of_n":
                    pageNumberText = String.format("%d of %d", writer.getPageNumber(), pageCount);
                    break;
                default:
                    pageNumberText = String.format("%d", writer.getPageNumber());
                    break;
            }
            int alignMode = 6;
            Phrase headerText = new Phrase(pageNumberText);
            ColumnText.showTextAligned(canvas, alignMode,
                    headerText, (pageSize.getRight() + pageSize.getLeft()) / 2.0f,
                    pageSize.getBottom() + 25.0f,
                    0.0f);
        }
    }
}
