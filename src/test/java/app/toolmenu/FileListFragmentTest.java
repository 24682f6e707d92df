/*
 * Checks the Files tab of the main screen. It must find PDFs at any depth under external storage,
 * whatever the case of the extension, and leave other files out. A search typed while the scan is
 * still pending must also filter what the scan later finds. The scan runs as an AsyncTask off the
 * main thread. The first test polls until the fragment installs its adapter; the second captures
 * the task's runnable so it can run it after typing.
 */
package app.toolmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Files tab lists every PDF found under external storage. */
@RunWith(RobolectricTestRunner.class)
public class FileListFragmentTest {

    /**
     * Makes the parent folders first so nested paths work, then writes a one-page PDF holding the
     * text "page".
     */
    private static void writePdf(File file) throws Exception {
        file.getParentFile().mkdirs();
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph("page"));
        document.close();
    }

    @Test
    public void filesTabListsThePdfsFoundAnywhereUnderExternalStorage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        writePdf(new File(root, "report.pdf"));
        // Two folders deep and with an upper-case extension, to show the search recurses and
        // ignores case.
        writePdf(new File(root, "Docs/deep/Scan.PDF"));
        new FileOutputStream(new File(root, "notes.txt")).close();

        // Added before Main is built so the volume exists from its first lifecycle call.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_files);
        shadowOf(Looper.getMainLooper()).idle();
        FileListFragment files = (FileListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);

        // The fragment sets its adapter on the RecyclerView only when the scan delivers. The loop
        // polls up to 100 times at 50 ms, about five seconds, and idles the main looper each time
        // so that delivery can run. If it never comes, the assertions below fail.
        for (int i = 0; i < 100 && files.recyclerView.getAdapter() != files.adapter; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> names = new ArrayList<>();
        for (PdfDataType pdf : files.adapter.fileList) {
            names.add(pdf.getName());
        }
        // Sorted because scan order follows the file system. "Scan.PDF" sorts before "report.pdf"
        // since upper-case letters come first in String order.
        Collections.sort(names);
        assertEquals(List.of("Scan.PDF", "report.pdf"), names);
        assertEquals(2, files.recyclerView.getAdapter().getItemCount());
        // The empty view is hidden once the list has entries.
        assertEquals(View.GONE, files.emptyView.getVisibility());
    }

    @Test
    public void searchTypedWhileTheScanRunsFiltersWhatTheScanFinds() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        writePdf(new File(root, "report.pdf"));
        writePdf(new File(root, "invoice.pdf"));
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The scan is held until the text is typed.
        List<Runnable> scans = new ArrayList<>();
        // From here on, submitted AsyncTask work is stored in the list instead of run. This must
        // happen before the tab is selected, since selecting it starts the scan.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_files);
        shadowOf(Looper.getMainLooper()).idle();
        FileListFragment files = (FileListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);

        // Typed while the list is still empty, so the filter must apply to results that arrive
        // later and not only to what is on screen now.
        files.searchEdit.setText("rep");
        // Runs the held background work on the test thread. The idle that follows delivers its
        // result on the main looper.
        for (Runnable scan : scans) {
            scan.run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (PdfDataType pdf : files.adapter.fileList) {
            names.add(pdf.getName());
        }
        // "rep" keeps report.pdf and drops invoice.pdf.
        assertEquals(List.of("report.pdf"), names);
    }
}
