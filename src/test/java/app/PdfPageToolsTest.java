/*
 * Exercises the page tools end to end: removing duplicate pages, merging, adding and removing a
 * password, compressing, inverting, and removing and reordering pages. Most tests open a screen
 * either from its tile on Main through FromMain or directly with Robolectric. They hand it a
 * chosen file, click through its dialogs with ShadowDialog, and then read the written PDF back
 * with PdfReader and the text helper. Background work is awaited either with waitFor on a change
 * of state or by idling the main looper. Output paths are built the way the screens are expected
 * to name them, so a change in naming shows up here first.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;
import static testsupport.TestSupport.text;
import static testsupport.TestSupport.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.lowagie.text.pdf.PdfWriter;
import com.tallator.pdfview.editdocument.fennelin.DuplicatePages.RemoveDuplicatePages;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RearrangePdfPages;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.tasks.InvertPdfTask;
import testsupport.TestSupport;
import testsupport.FromMain;

@RunWith(RobolectricTestRunner.class)
public class PdfPageToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Remove duplicate pages from its tile: the device's page renderer draws each page, and repeats go. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void duplicatePagesScreenKeepsTheFirstOfEachRepeatedPage() throws Exception {
        // Pages 1 and 3 are the same, and so are 2 and 5.
        File in = pdfOfPages("dup.pdf", "alpha", "beta", "alpha", "gamma", "beta");
        // Reaches the screen the way a user does, through the tools tab and its tile, rather than
        // building the activity directly.
        RemoveDuplicatePages screen = FromMain.tapTile(R.id.nav_tools, R.id.cardDuplicatePages, RemoveDuplicatePages.class);
        // No result yet, so nothing to view.
        assertEquals(View.GONE, screen.viewPdfButton.getVisibility());
        screen.chooseFileButton.performClick();
        FromMain.pick(screen, in.getAbsolutePath());

        screen.removePageButton.performClick();
        // The choice is cleared once the copy is written.
        waitFor(() -> screen.selectedPath == null);
        assertEquals(View.VISIBLE, screen.viewPdfButton.getVisibility());

        // The output name lists the kept 1-based pages, each followed by a comma. Pages 3 and 5
        // repeat 1 and 2, so pages 1, 2 and 4 stay, which gives dup_edited_1,2,4,.pdf.
        String out = in.getAbsolutePath().replace(".pdf", "_edited_1,2,4,.pdf");
        PdfReader reader = new PdfReader(out);
        assertEquals(3, reader.getNumberOfPages());
        reader.close();
        // The kept pages keep their order, so the first occurrence of each text is read back in
        // page order.
        assertEquals("alpha", text(out, 1));
        assertEquals("beta", text(out, 2));
        assertEquals("gamma", text(out, 3));
    }

    /** Remove duplicate pages of a file named in upper case: the copy is written beside it, and the file itself is kept. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void duplicatePagesOfAnUpperCaseNamedPdfGoToACopy() throws Exception {
        File in = pdfOfPages("DUP.PDF", "alpha", "beta", "alpha");
        RemoveDuplicatePages screen = Robolectric.buildActivity(RemoveDuplicatePages.class).setup().get();
        screen.chooseFileButton.performClick();
        FromMain.pick(screen, in.getAbsolutePath());

        screen.removePageButton.performClick();
        waitFor(() -> screen.selectedPath == null);

        // DUP.PDF gives DUP_edited_1,2,.pdf. The base name keeps its case, the added suffix ends
        // in lower-case .pdf, and page 3, a repeat of page 1, is dropped.
        PdfReader copy = new PdfReader(new File(folder.getRoot(), "DUP_edited_1,2,.pdf").getAbsolutePath());
        assertEquals(2, copy.getNumberOfPages());
        copy.close();
        // Three pages here mean the input file was left as it was.
        PdfReader original = new PdfReader(in.getAbsolutePath());
        assertEquals(3, original.getNumberOfPages());
        original.close();
    }

    /** Merge on its screen: three picked PDFs listed, the first moved down, a password set, named and merged. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void mergeScreenJoinsThePickedFilesInTheListedOrderWithThePassword() throws Exception {
        MergePDF screen = FromMain.tapTile(R.id.nav_popular, R.id.cardMergePDF, MergePDF.class);
        // Each pass clicks choose and then answers the started picker with a new file. b.pdf has
        // one page and the others have two, so the merge totals 5 pages.
        for (String name : new String[]{"a.pdf", "b.pdf", "c.pdf"}) {
            screen.chooseFileButton.performClick();
            String path = makePdf(folder, name, name.equals("b.pdf") ? 1 : 2);
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(path))));
        }
        // Idling lets the list lay out its three rows before they are counted and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.selectedFilesView.getChildCount());
        // Moving the first row down swaps a and b, so the order becomes b, a, c. Page 1 is then
        // b's only page, and pages 2 and 3 are a's, which is what the text checks below expect.
        screen.selectedFilesView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.down_file).performClick();

        // Enhancement 0 is expected to be the password option; its dialog is fetched next.
        screen.onEnhancementClicked(0);
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.password)).setText("secret");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.mergeButton.performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.findEditText(name.getWindow().getDecorView()).setText("joined");
        assertEquals(View.VISIBLE, name.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // outputDir is read from the screen, so the path follows wherever the screen writes; it is
        // expected to end with a separator.
        String out = screen.outputDir + "joined.pdf";
        // The merged file is taken as complete once the screen starts its next activity.
        waitFor(() -> shadowOf(screen).getNextStartedActivity() != null);

        PdfReader reader = new PdfReader(out, "secret".getBytes());
        assertTrue(reader.isEncrypted());
        assertEquals(5, reader.getNumberOfPages());
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        assertEquals("page 1", extractor.getTextFromPage(1).trim());
        assertEquals("page 1", extractor.getTextFromPage(2).trim());
        assertEquals("page 2", extractor.getTextFromPage(3).trim());
        reader.close();
    }

    /**
     * Locks a one-page PDF with one password and then tries to unlock it with another. The test
     * passes only if removePassword throws IOException. PageRemover is built with null, so both
     * calls are expected to work without what its constructor receives.
     */
    @Test(expected = IOException.class)
    public void removingWithAWrongPasswordFails() throws Exception {
        String in = makePdf(folder, "doc.pdf", 1);
        PageRemover remover = new PageRemover(null);
        // addPassword returns the locked file's path, which the second call takes as input.
        String locked = remover.addPassword(in, "1234", "PDF Converter");
        remover.removePassword(locked, "4321", "PDF Converter");
    }

    @Test
    public void compressAndInvertKeepEveryPage() throws Exception {
        String in = makePdf(folder, "big.pdf", 2);
        String compressed = new File(folder.getRoot(), "Compress_40.pdf").getAbsolutePath();
        // compress writes to a path the caller names, here inside the temporary folder.
        PdfCompressor.compress(in, compressed, 60);
        // Reading page 2's text back shows that compression kept both pages and their text.
        assertEquals("page 2", text(compressed, 2));

        String inverted = in.replace(".pdf", "_inverted.pdf");
        // PDFBox on Android needs its resource loader initialised with a context before it loads a
        // document.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        // invert is called directly as a static method, so it has finished before the file is
        // opened below.
        InvertPdfTask.invert(in, inverted);
        PdfReader reader = new PdfReader(inverted);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    /** Remove pages and Reorder pages on their screen: pick, edit the page list, write. */
    @Test
    public void pageScreenWritesThePagesLeftInTheOrderChosen() throws Exception {
        String in = makePdf(folder, "doc.pdf", 3);
        // The bundle_data extra selects which tool the screen runs; this one removes pages.
        RemovePages screen = Robolectric.buildActivity(RemovePages.class,
                new Intent().putExtra("bundle_data", "Remove pages")).setup().get();
        // Request code 10 is answered by hand as the file picker's reply, so no picker has to be
        // started.
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(in))));
        screen.createPdfButton.performClick();
        ShadowActivity.IntentForResult pages = shadowOf(screen).getNextStartedActivityForResult();
        // Clicking create opens the page editor for a result with request code 11, the code
        // answered below.
        assertEquals(11, pages.requestCode);

        // The editor is built from the exact intent the screen started, so it receives the same
        // file.
        RearrangePdfPages rearrange = Robolectric.buildActivity(RearrangePdfPages.class, pages.intent).setup().get();
        // Pressing down on row 0 swaps pages 1 and 2, giving 2, 1, 3. After idling, row 1 holds
        // page 1, and its removal is confirmed, which leaves 2, 3.
        rearrange.pageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonDown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rearrange.pageList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.removeImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The back press makes the editor set its result intent, which is handed back under
        // request 11.
        rearrange.onBackPressed();
        screen.onActivityResult(11, Activity.RESULT_OK, shadowOf(rearrange).getResultIntent());

        // The name lists the kept pages in their new order, each followed by a comma, so pages 2
        // and 3 give RemovePage_2,3,.pdf.
        String out = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/PDFRemovePages/RemovePage_2,3,.pdf";
        PdfReader reader = new PdfReader(out);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        assertEquals("page 2", text(out, 1));
        assertEquals("page 3", text(out, 2));
    }

    /** Add password and Remove password on their screen: the typed password locks and unlocks. */
    @Test
    public void passwordScreensLockThenUnlockTheChosenFile() throws Exception {
        String in = makePdf(folder, "doc.pdf", 1);
        // Each step builds a fresh screen for its action, so locking and unlocking share no screen
        // state.
        String locked = passwordScreen("Add password", in, "1234");
        assertTrue(new PageRemover(null).isPdfEncrypted(locked));
        String open = passwordScreen("Remove password", locked, "1234");
        assertFalse(new PageRemover(null).isPdfEncrypted(open));
        assertEquals("page 1", text(open, 1));
    }

    /**
     * Runs one password action on a freshly built screen and returns the path where its output is
     * expected. The input arrives through request 10 as a picker reply. The password goes into the
     * first child of the dialog's custom view, so that view must hold the input first. Every .pdf
     * in the path is replaced, so doc.pdf becomes doc_encrypted.pdf, and unlocking that gives
     * doc_encrypted_decrypted.pdf.
     */
    private static String passwordScreen(String action, String path, String password) {
        RemovePages screen = Robolectric.buildActivity(RemovePages.class,
                new Intent().putExtra("bundle_data", action)).setup().get();
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        screen.createPdfButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted to the main thread finish before the view button's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.viewPdfButton.getVisibility());
        return path.replace(".pdf", action.equals("Add password") ? "_encrypted.pdf" : "_decrypted.pdf");
    }

    // A PDF in the temporary folder with one page per text given.
    private File pdfOfPages(String name, String... pages) throws Exception {
        File in = folder.newFile(name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(in));
        document.open();
        for (String page : pages) {
            // newPage comes before each text; on the still-empty first page it adds no blank page,
            // so the texts land on pages 1 to n.
            document.newPage();
            document.add(new Paragraph(page));
        }
        document.close();
        return in;
    }
}
