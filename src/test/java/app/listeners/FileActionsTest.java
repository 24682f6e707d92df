/*
 * Drives the file list on Main's files tab through its long-press sheet: rename, share and delete.
 * Each test writes a PDF into external storage, opens the tab, finds the row by its shown name,
 * and clicks an option in the dialog the long press opens. The checks cover the disk, the
 * recent-files database, the cached thumbnails named after the PDF with .jpg, and the adapter's
 * list. That list is refreshed only once the media scan calls back, so those checks poll with
 * waitFor.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.findEditText;
import static testsupport.TestSupport.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.toolmenu.FileListFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestSupport;

/** Long-press actions on a listed PDF: rename keeps recent list and thumbnail in step, share, delete; the list follows the media scan. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {

    /**
     * The application context, used for the cache folder, the database and the package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a one-page PDF with a single paragraph, which is enough for the list to show it.
     */
    private static void writePdf(File file) throws Exception {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph("page"));
        document.close();
    }

    /**
     * Adds an external storage directory, builds Main and switches the bottom navigation to the
     * files tab. The adapter is attached later, so the loop idles the main looper every 50 ms
     * until the RecyclerView holds the fragment's adapter. It gives up after 100 tries, about 5
     * seconds, and the caller's checks then fail on an unloaded list.
     */
    private FileListFragment openFilesTab() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_files);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is looked up in the container it was placed in.
        FileListFragment files = (FileListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        for (int i = 0; i < 100 && files.recyclerView.getAdapter() != files.adapter; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return files;
    }

    // Long-presses the row of the given file and clicks the sheet's option.
    private void longPressAndChoose(FileListFragment files, String name, int option) {
        // The list has no row children until it is measured and laid out; a fixed 480 by 800 pass
        // creates them so they can be searched.
        RecyclerView list = files.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows inside the laid-out area are children, so the file must fall within that
            // first screen to be found.
            PdfFileAdapter.PdfFileHolder row = (PdfFileAdapter.PdfFileHolder) list.getChildViewHolder(list.getChildAt(i));
            if (row.nameView.getText().toString().equals(name)) {
                row.layout.performLongClick();
                // The sheet is the latest dialog, and option is the id of a view inside it.
                ShadowDialog.getLatestDialog().findViewById(option).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no laid-out row shows that name.
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void renameMovesTheFileItsRecentEntryAndItsThumbnail() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        writePdf(pdf);
        // Thumbnails live in a Thumbnails folder under the cache folder, one jpg named after the
        // PDF. An empty file is enough to see whether it is renamed.
        File thumbnails = new File(app.getCacheDir(), "Thumbnails");
        thumbnails.mkdirs();
        new FileOutputStream(new File(thumbnails, "report.jpg")).close();
        FileListFragment files = openFilesTab();

        // Opening it from the sheet puts it in the recent list.
        longPressAndChoose(files, "report.pdf", R.id.layView);
        // The new name is typed without its extension, so q1 becomes q1.pdf beside the old file.
        longPressAndChoose(files, "report.pdf", R.id.layRenamePdf);
        Dialog rename = ShadowDialog.getLatestDialog();
        findEditText(rename.getWindow().getDecorView()).setText("q1");
        ((AlertDialog) rename).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File renamed = new File(pdf.getParentFile(), "q1.pdf");
        assertFalse(pdf.exists());
        assertTrue(renamed.exists());
        // Recent entries are compared by path, so the entry must point at the new file.
        List<String> recent = new ArrayList<>();
        for (PdfDataType entry : DbHelper.getInstance(app).getRecentPDFs()) {
            recent.add(entry.getAbsolutePath());
        }
        assertTrue(recent.toString(), recent.contains(renamed.getAbsolutePath()));
        assertFalse(new File(thumbnails, "report.jpg").exists());
        assertTrue(new File(thumbnails, "q1.jpg").exists());
        // The media scanner calls back, and the list is read again.
        waitFor(() -> listed(files).contains("q1.pdf"));
        // The whole list is compared, so the old name must be gone as well as the new one present.
        assertEquals(List.of("q1.pdf"), listed(files));
    }

    /**
     * The names the adapter holds, in its order.
     */
    private static List<String> listed(FileListFragment files) {
        List<String> names = new ArrayList<>();
        for (PdfDataType pdf : files.adapter.fileList) {
            names.add(pdf.getName());
        }
        return names;
    }

    @Test
    public void shareStartsTheSystemChooserWithTheFileThroughTheFileProvider() throws Exception {
        TestSupport.forgetFileProviderRoots();
        writePdf(new File(Environment.getExternalStorageDirectory(), "report.pdf"));
        FileListFragment files = openFilesTab();

        longPressAndChoose(files, "report.pdf", R.id.laySharePdf);

        // Share starts a chooser that wraps the send intent, which is unpacked next.
        Intent chooser = shadowOf(files.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority, the package name plus
        // .provider; only the end of its path is checked.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/report.pdf"));
    }

    @Test
    public void deleteConfirmedRemovesTheFileAndItsThumbnail() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "old.pdf");
        writePdf(pdf);
        File thumbnails = new File(app.getCacheDir(), "Thumbnails");
        thumbnails.mkdirs();
        // An empty file under the thumbnail's name is enough to see whether it is deleted.
        new FileOutputStream(new File(thumbnails, "old.jpg")).close();
        FileListFragment files = openFilesTab();

        longPressAndChoose(files, "old.pdf", R.id.layPdfDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed delete's main-thread work finish before the disk is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pdf.exists());
        assertFalse(new File(thumbnails, "old.jpg").exists());
        // The list empties only after the media scan calls back, and the empty view is then shown.
        waitFor(() -> listed(files).isEmpty());
        assertEquals(View.VISIBLE, files.emptyView.getVisibility());
    }
}
