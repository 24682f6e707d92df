/*
 * Handles clicks on the HTML-to-PDF screen, with the branch picked by the mode given at
 * construction. Modes 0 and 1 both open a content picker for HTML through the activity's launcher.
 * Mode 2 converts the activity's loaded HTML to a PDF, and any other mode acts as Back. Conversion
 * loads the HTML into a new off-screen WebView. Its PdfWebViewClient is given the output file and
 * a ConvertCallback for the activity.
 */
package app.convert;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.HTMLPDF;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import webpdf.PdfWebViewClient;

public final class HtmlPdfClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and read on every click to choose the branch.
     */
    public final int mode;

    public final HTMLPDF activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("text/html");
                activity.filePickerLauncher.launch(intent);
                return;
            }

            case 1: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("text/html");
                activity.filePickerLauncher.launch(intent);
                return;
            }

            case 2: {
                if (activity.htmlPath == null) {
                    Toast.makeText(activity, "Please Select File", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty document is replaced by a small "No Content" page before loading.
                    if (activity.htmlContent.equals("")) {
                        activity.htmlContent = " <!DOCTYPE html>\n<html>\n<body>\n\n<h1>No Content</h1>\n</body>\n</html> ";
                    }
                    File outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/PDFill Toolkit for PDF Reader/HtmlToPDF/");
                    if (!outputDir.exists() && !outputDir.mkdirs()) {
                        outputDir.mkdirs();
                    }
                    // The name is "HTMLToPDF" plus day, month, year, an underscore, then hour,
                    // minute and second. Two conversions within the same second therefore get the
                    // same name.
                    String fileName = "HTMLToPDF" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".pdf";
                    File outputFile = new File(outputDir.getPath() + File.separator + fileName);
                    String html = activity.htmlContent;
                    com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.ConvertCallback listener = new com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.ConvertCallback(activity);
                    WebView webView = new WebView(activity);
                    webView.setWebViewClient(new PdfWebViewClient(webView, outputFile, listener));
                    // '#' would otherwise end the data URL
                    webView.loadData(html.replaceAll("#", "%23"), "text/HTML", "UTF-8");
                }
                return;
            }

            default:
                // Every mode other than 0, 1 and 2 falls through to Back.
                activity.onBackPressed();
        }
    }
    public HtmlPdfClickListener(HTMLPDF activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
