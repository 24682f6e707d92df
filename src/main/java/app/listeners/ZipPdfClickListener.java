/*
 * Handles the buttons of the ZIP to PDF screen; each listener is built with the index of its
 * button. The ZipPDF activity holds the shared state: the picker launcher and selectedFilePath.
 * Converting reads the chosen zip in one pass with writePdf and saves the PDF in a fixed folder
 * under external storage, named after the zip. It then records the file in DatabaseHelper as
 * created and replaces this screen with a preview of the result.
 */
package app.listeners;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.ZipToPdf.ZipPDF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The buttons of the ZIP to PDF screen: 0 and 1 pick the zip file, 2 makes a PDF with one page per
 * image in the zip (in the zip's order, each page the size of its image) and opens it, 3 goes back.
 */
public final class ZipPdfClickListener implements View.OnClickListener {
    public final ZipPDF activity;
    public final int index;

    public ZipPdfClickListener(ZipPDF activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
            case 1:
                // Both pick buttons start the same content picker limited to application/zip, and
                // the result comes back through the activity's launcher.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/zip");
                activity.filePickerLauncher.launch(intent);
                return;
            case 2:
                // Without a picked zip, nothing is created.
                if (activity.selectedFilePath == null) {
                    Toast.makeText(activity, R.string.convert_choose_zip, Toast.LENGTH_SHORT).show();
                    return;
                }
                File zipFile = new File(activity.selectedFilePath);
                File outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/PDFill Toolkit for PDF Reader/ZipToPDF/");
                // mkdirs creates the whole folder chain on first use and does nothing later.
                outputDir.mkdirs();
                String name = zipFile.getName();
                int dot = name.lastIndexOf('.');
                // Only the last extension is replaced: "photos.zip" becomes "photos.pdf" and
                // "a.b.zip" becomes "a.b.pdf". ".zip" has its dot at 0, so it keeps its full name
                // and gives ".zip.pdf". An existing file with that name is overwritten.
                File pdfFile = new File(outputDir, (dot > 0 ? name.substring(0, dot) : name) + ".pdf");
                try {
                    if (writePdf(zipFile, pdfFile) == 0) {
                        // A zip with no readable image leaves a document that was never opened, so
                        // the empty output file is removed.
                        pdfFile.delete();
                        Toast.makeText(activity, R.string.convert_no_images, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.convert_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only on success, so failed or empty conversions are not recorded.
                new DatabaseHelper(activity).insertRecord(pdfFile.getAbsolutePath(), activity.getString(R.string.created));
                activity.startActivity(new Intent(activity, PreviewFileActivity.class).putExtra("ViewPath", pdfFile.getAbsolutePath()));
                // finish takes the converter off the back stack, so going back from the preview
                // skips it.
                activity.finish();
                return;
            default:
                // Every index other than 0, 1 and 2 acts as back.
                activity.onBackPressed();
        }
    }

    /**
     * Writes one page per image entry of the zip; other entries are skipped. Returns the page count.
     */
    static int writePdf(File zipFile, File pdfFile) throws IOException {
        // Counts the pages added; the first image opens the document and each later image starts a
        // new page.
        int pages = 0;
        Document document = new Document();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
             FileOutputStream out = new FileOutputStream(pdfFile)) {
            // The writer must be attached before document.open so that page output goes to out.
            PdfWriter.getInstance(document, out);
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                Image image;
                try {
                    // readAll drains only the current entry, because ZipInputStream reports end of
                    // stream at each entry's boundary; Image decides whether the bytes form an
                    // image.
                    image = Image.getInstance(readAll(zip));
                } catch (Exception notAnImage) {
                    // Entries that Image cannot read, such as text files, are skipped and not
                    // counted.
                    continue;
                }
                // Page size and margins are set before open or newPage because they apply to the
                // next page started, so an 800 by 600 image gets an 800 by 600 page.
                document.setPageSize(new Rectangle(image.getWidth(), image.getHeight()));
                document.setMargins(0, 0, 0, 0);
                if (pages == 0) {
                    document.open();
                } else {
                    document.newPage();
                }
                // With zero margins and the image at the lower-left corner, the image exactly
                // fills its page.
                image.setAbsolutePosition(0, 0);
                document.add(image);
                pages++;
            }
            if (pages > 0) {
                // Closing finishes writing the PDF; with no pages the document was never opened,
                // so closing is skipped and the caller deletes the file.
                document.close();
            }
        }
        return pages;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Stops at the end of the current zip entry.
        while ((read = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }
}
