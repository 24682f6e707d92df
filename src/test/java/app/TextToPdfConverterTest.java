/*
 * Checks that TextToPdfConverter turns .docx and .txt input into a PDF whose extracted text holds
 * the input lines, and that a .doc extension sends the file to the OLE2 reader. Each test writes
 * its input into a temporary folder and builds options that name the output and point at that
 * file. It then calls convertToPdf with the extension that selects the reader. The result is read
 * from a fixed folder under external storage, named after the options' file name, so the name
 * given and the name read must match.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TextToPdfConverterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A plain Robolectric activity, created fresh before each test, serves as the context for both
     * the options builder and the converter.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Only the name, the A4 page size and the input URI are set; everything else comes from the
     * builder's defaults.
     */
    private TextToPDFOptions options(String name, File input) {
        return new TextToPDFOptions.Builder(activity)
                .setFileName(name)
                .setPageSize("A4")
                .setInFileUri(Uri.fromFile(input))
                .build();
    }

    /**
     * Reads every page of the named output and joins their text, counting pages from 1 as
     * PdfReader does, so a check passes on whichever page a line fell.
     */
    private static String pdfText(String name) throws IOException {
        File pdf = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/TextToPDF/" + name + ".pdf");
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            // A new extractor is made for each page over the same reader, and the reader is closed
            // only after all pages are read.
            text.append(new PdfTextExtractor(reader).getTextFromPage(page));
        }
        reader.close();
        return text.toString();
    }

    @Test
    public void wordDocxTextIsWrittenIntoThePdf() throws Exception {
        File docx = folder.newFile("letter.docx");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            document.createParagraph().createRun().setText("Dear reader");
            document.createParagraph().createRun().setText("Kind regards");
            document.write(out);
        }

        // The extension is passed separately from the file, so the extension alone selects the
        // reader.
        new TextToPdfConverter(activity).convertToPdf(options("letter", docx), ".docx");

        String text = pdfText("letter");
        // The whole text is the failure message, so a miss shows what was actually found.
        assertTrue(text, text.contains("Dear reader"));
        assertTrue(text, text.contains("Kind regards"));
    }

    @Test
    public void plainTextLinesAreWrittenIntoThePdf() throws Exception {
        File txt = folder.newFile("notes.txt");
        try (FileWriter writer = new FileWriter(txt)) {
            writer.write("first line\nsecond line\n");
        }

        new TextToPdfConverter(activity).convertToPdf(options("notes", txt), ".txt");

        String text = pdfText("notes");
        assertTrue(text, text.contains("first line"));
        assertTrue(text, text.contains("second line"));
    }

    @Test
    public void docExtensionIsReadAsAnOle2WordFile() throws Exception {
        // A .docx file named .doc goes to the .doc (OLE2) reader, which names what it found.
        File docx = folder.newFile("misnamed.doc");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            document.createParagraph().createRun().setText("text");
            document.write(out);
        }
        // The reader's IllegalArgumentException is expected to reach the test unwrapped, so its
        // message can be compared exactly.
        try {
            new TextToPdfConverter(activity).convertToPdf(options("misnamed", docx), ".doc");
            fail("a non-OLE2 file must be refused by the .doc reader");
        } catch (IllegalArgumentException e) {
            assertEquals("The document is really a OOXML file", e.getMessage());
        }
    }
}
