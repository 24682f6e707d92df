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
import rb.g1_2;
import rb.q3_2;
import rb.v2_2;
import rb.y0_2;

/**
 * Builds a PDF with one image per page. It can optionally encrypt, watermark and number the pages,
 * and reports start and finish through the callback.
 */
public class ImageToPdfTask extends AsyncTask<String, Object, String> {
    public final ArrayList<String> imageUris;
    public final String outFileName;
    public String outputPath;
    public final String password;
    public final TaskCallback callback;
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
        // Reset at the start of every run. Any exception in doInBackground clears it.
        success = true;
        callback.onTaskStarted();
    }

    @Override
    public void onPostExecute(String str) {
        super.onPostExecute(str);
        callback.onTaskFinished(success, outputPath);
    }

    @Override
    public String doInBackground(String... strings) {

        // Only the last directory level is created here.
        File dir = new File(outputPath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The name is appended directly, so outputPath needs a trailing separator. For example,
        // "/out/" + "scan" gives "/out/scan.pdf", and this full path goes to the callback.
        outputPath = outputPath + outFileName + ".pdf";
        lb.i0_2 pdfPage = new lb.i0_2(lb.f0_2.a(pageSize));
        // Only the RGB of pageColor is used; alpha is always 255.
        pdfPage.p2 = new lb.e_2(Color.red(pageColor), Color.green(pageColor), Color.blue(pageColor), 255);

        lb.j_2 doc = new lb.j_2(pdfPage,marginLeft,marginRight,marginTop, marginBottom);
        doc.c(marginLeft, marginRight, marginTop, marginBottom);
        lb.i0_2 pageSize = doc.n2;

        try {
            FileOutputStream pdfFileStream = new FileOutputStream(outputPath);
            qb.a_2 writerDefault = q3_2.j3;
            g1_2 pdfDocument = new g1_2();
            doc.g(pdfDocument);
            q3_2 writer = new q3_2(pdfDocument, pdfFileStream);
            pdfDocument.u(writer);

            if (this.passwordProtected) {
                // Both passwords must be non-null when protection is on. Otherwise getBytes throws
                // and the task ends as failed.
                writer.a0(this.password.getBytes(), this.masterPassword.getBytes(), 2068, 2);
            }

            // watermarkAdded is a Boolean, so a null value throws on unboxing.
            if (watermarkAdded) {
                TextWatermark angedPdfTextAnnotator = new TextWatermark();
                angedPdfTextAnnotator.setWatermark(this.watermark);
                v2_2 anotherPdfAnnotator = writer.v2;
                // Any handler already on the writer is kept. The watermark is appended to an
                // existing wb.a_2, or wrapped together with the other handler in a new one.
                if (anotherPdfAnnotator == null) {
                    writer.v2 = angedPdfTextAnnotator;
                } else if (anotherPdfAnnotator instanceof wb.a_2) {
                    ((wb.a_2) anotherPdfAnnotator).a.add(angedPdfTextAnnotator);
                } else {
                    wb.a_2 multiAnnotatorDocumentEvent = new wb.a_2();
                    v2_2 anotherPdfAnnotator2 = writer.v2;
                    multiAnnotatorDocumentEvent.a.add(anotherPdfAnnotator2);
                    multiAnnotatorDocumentEvent.a.add(angedPdfTextAnnotator);
                    writer.v2 = multiAnnotatorDocumentEvent;
                }
            }

            // Opened only after the writer and page handler are attached.
            doc.a();

            for (int i = 0; i < imageUris.size(); i++) {
                // Defaults to 30 when no quality is set. A non-numeric string throws and fails the
                // task.
                int imageCompression = 30;
                if (qualityString != null && !qualityString.toString().trim().equals("")) {
                    imageCompression = (Integer.parseInt(qualityString));
                }

                lb.q_2 image = lb.q_2.I(imageUris.get(i));
                // Scales quality to 0..9. For example, 30 * 0.09 = 2.7 gives 2, and 100 gives 9.
                // Results outside 0..9, such as 112 giving 10, become -1.
                double val = (double) imageCompression * 0.09d;
                int compression = (int) val;
                if (compression < 0 || compression > 9) {
                    compression = -1;
                }
                image.O2 = compression;

                image.q2 = 15;

                image.s2 = this.borderWidth;

                BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                BitmapFactory.decodeFile(imageUris.get(i), bmpOptions);

                float imageHeight;
                float imageWidth;
                // Space left inside the margins. For example, width 600 with margins 20 + 20 gives
                // 560.
                imageWidth = doc.n2.v() - (marginLeft + marginRight);
                imageHeight = doc.n2.m() - (marginBottom + marginTop);

                // Any value other than "maintain_aspect_ratio" takes the other scaling call.
                if (imageScaleType.equals("maintain_aspect_ratio")) {
                    image.R(imageWidth, imageHeight);
                } else {
                    image.P(imageWidth, imageHeight);
                }

                // Centres the scaled image. For example, page width 600 and image width 500 give
                // an offset of 50.
                imageWidth = image.M2;
                imageHeight = image.N2;

                float f4 = (pageSize.v() - imageWidth) / 2.0f;
                float f2 = (pageSize.m() - imageHeight) / 2.0f;
                image.I2 = f4;
                image.J2 = f2;

                // Drawn before the image is added, using the writer's current page number.
                drawPageNumber(pageSize,writer);

                doc.d(image);
                doc.b();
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
     * the image count, as in "Page 2 of 5". The text is centred between m2 and k2, 25 units above
     * l2.
     */
    public final void drawPageNumber(lb.i0_2 pageSize, q3_2 writer){
        if (pageNumStyle != null) {
            y0_2 canvas = writer.M();
            int pageCount = this.imageUris.size();
            String str = pageNumStyle;
            String string;
            switch (str) {
                case "pg_num_style_page_x_of_n":
                    string = String.format("Page %d of %d", writer.m2.s2, pageCount);
                    break;
                case "pg_num_style_x_of_n":
                    string = String.format("%d of %d", writer.m2.s2, pageCount);
                    break;
                default:
                    string = String.format("%d", writer.m2.s2);
                    break;
            }
            int alignMode = 6;
            lb.h0_2 headerText = new lb.h0_2(string);
            rb.o_2.r(canvas, alignMode,
                    headerText, (pageSize.m2 + pageSize.k2) / 2.0f,
                    pageSize.l2 + 25.0f,
                    0.0f);
        }
    }
}
