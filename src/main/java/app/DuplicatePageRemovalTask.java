/*
 * Finds repeated pages in a PDF on a background thread. PdfRenderer draws each page to a bitmap,
 * and addPage keeps the first copy of each distinct image and records its page number. When any
 * page was dropped, the lowagie PdfReader selects the recorded pages and PdfStamper writes them to
 * a new file. onPreExecute shows the listener's progress dialog. onPostExecute gives the listener
 * the success flag together with either the new path or the untouched input path. An AsyncTask
 * instance runs only once, so the pages and indices it collects never carry over to another run.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import task.TaskCallback;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

/**
 * Renders every page off the main thread, drops pages identical to an earlier one, and writes an
 * "_edited_" file only when something was dropped.
 */
public class DuplicatePageRemovalTask extends AsyncTask<Void, Object, Void> {
    public final TaskCallback listener;

    /**
     * Distinct page images kept so far, in page order. Each newly rendered page is compared with
     * all of them.
     */
    public final ArrayList<Bitmap> pages;

    /**
     * The kept page numbers, each followed by a comma. The same string serves both as part of the
     * output name and as the page selection.
     */
    public final StringBuilder pageIndices;

    /**
     * Starts as the input path and is replaced by the output path once a new file has been
     * written.
     */
    public String filePath;

    public Boolean success;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.showProgressDialog();
        // Reset before each run; only a successful write sets it true, so an all-distinct PDF
        // reports false with the original path.
        success = false;
    }

    /**
     * Kept page numbers (from 1) get a trailing comma, e.g. keeping pages 1 and 3 gives "1,3,".
     */
    public final void addPage(final Bitmap bitmap, final int pageNumber) {
        boolean isNew = true;
        // The loop does not stop at the first match, so checking n pages costs up to n*(n-1)/2
        // full bitmap comparisons.
        for (Bitmap kept : pages) {
            // sameAs compares size, config and every pixel, so near-identical pages count as
            // distinct.
            if (kept.sameAs(bitmap)) isNew = false;
        }
        if (isNew) {
            pages.add(bitmap);
            pageIndices.append(pageNumber).append(",");
        }
    }

    public DuplicatePageRemovalTask(String filePath, TaskCallback listener) {
        this.filePath = filePath;
        this.pageIndices = new StringBuilder();
        this.pages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // render
            ParcelFileDescriptor pfd = null;
            // A null path skips all work, which leaves success false and reports a null path.
            if (filePath != null) {
                pfd = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            }
            if (pfd != null) {
                PdfRenderer pdfRenderer = new PdfRenderer(pfd);
                final int pdfPageCount = pdfRenderer.getPageCount();
                for (int i = 0; i < pdfPageCount; i++) {
                    final PdfRenderer.Page page = pdfRenderer.openPage(i);
                    // Kept bitmaps stay in memory: a 612x792 page at 4 bytes per pixel takes
                    // 1,938,816 bytes.
                    final Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // PdfRenderer allows only one open page at a time, so close it before the next
                    // openPage.
                    page.close();
                    // Page numbers are passed on 1-based, the form the later page selection uses.
                    addPage(bitmap, i + 1);
                }
                pdfRenderer.close();


                // Equal sizes mean every page was distinct, so no file is written and success
                // stays false. For example, 5 pages where pages 2 and 4 repeat page 1 keep 3
                // bitmaps and the indices "1,3,5,".
                if (pages.size() != pdfPageCount) {
                    final String pageIndicesString = pageIndices.toString();
                    // replaceAll swaps every ".pdf" in any case, e.g. "/d/a.PDF" with "1,3," becomes
                    // "/d/a_edited_1,3,.pdf".
                    final String newFile = filePath.replaceAll("(?i)\\.pdf",
                            "_edited_" + pageIndicesString + ".pdf");
                    boolean fileWritten = writePdf(filePath, newFile, pageIndicesString);
                    // If the write fails, filePath keeps the input path, so the listener sees
                    // false together with the original file.
                    if (fileWritten) {
                        filePath = newFile;
                        success = true;
                    }
                }
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            success = false;
        }
        return null;
    }

    /**
     * Copies only the pages named in pageSelection from filePath into filePathNew, and returns
     * true once the stamper has closed without error. The parameters hide the field of the same
     * name, so only the caller's arguments decide which files are used.
     */
    public final boolean writePdf(final String filePath, final String filePathNew, final String pageSelection) {
        try {
            PdfReader pdfReader = new PdfReader(filePath, null);
            pdfReader.selectPages(pageSelection);  // <== e.g. "1,2"
            PdfStamper
                    pdfStamper = new PdfStamper(pdfReader, new FileOutputStream(filePathNew));
            // Closing the stamper is what writes the selected pages and closes the output stream.
            pdfStamper.close();
            return true;
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread. filePath here is the new file only when success is true.
        listener.onTaskResult(this.success, filePath);
    }
}
