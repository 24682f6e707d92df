package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.tasks.InvertPdfTask;
import app.tasks.MergePdfTask;

@RunWith(RobolectricTestRunner.class)
public class PdfPageToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A PDF whose page n (from 1) holds the text "page n". */
    private String makePdf(String name, int pages) throws Exception {
        File file = folder.newFile(name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 1; i <= pages; i++) {
            if (i > 1) {
                document.newPage();
            }
            document.add(new Paragraph("page " + i));
        }
        document.close();
        return file.getAbsolutePath();
    }

    private static String text(String path, int page) throws IOException {
        PdfReader reader = new PdfReader(path);
        String text = new PdfTextExtractor(reader).getTextFromPage(page).trim();
        reader.close();
        return text;
    }

    @Test
    public void duplicateRemovalKeepsTheListedPagesInOrder() throws Exception {
        String in = makePdf("dup.pdf", 3);
        String out = new File(folder.getRoot(), "dup_edited.pdf").getAbsolutePath();
        assertTrue(new PdfPageRenderTask(in, null).writePdf(in, out, "1,3,"));
        PdfReader reader = new PdfReader(out);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        assertEquals("page 3", text(out, 2));
    }

    @Test
    public void mergeJoinsAllPagesAndProtectsWithThePassword() throws Exception {
        String a = makePdf("a.pdf", 2);
        String b = makePdf("b.pdf", 1);
        String out = new File(folder.getRoot(), "merged.pdf").getAbsolutePath();
        MergePdfTask.merge(new String[]{a, b}, out, "secret", "PDF Converter");
        PdfReader reader = new PdfReader(out, "secret".getBytes());
        assertTrue(reader.isEncrypted());
        assertEquals(3, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void passwordAddedThenRemovedGivesAnOpenCopy() throws Exception {
        String in = makePdf("doc.pdf", 2);
        PageRemover remover = new PageRemover(Robolectric.buildActivity(android.app.Activity.class).get());
        String locked = remover.addPassword(in, "1234", "PDF Converter");
        assertTrue(remover.isPdfEncrypted(locked));
        String open = remover.removePassword(locked, "1234", "PDF Converter");
        assertFalse(remover.isPdfEncrypted(open));
        assertEquals("page 2", text(open, 2));
    }

    @Test(expected = IOException.class)
    public void removingWithAWrongPasswordFails() throws Exception {
        String in = makePdf("doc.pdf", 1);
        PageRemover remover = new PageRemover(null);
        String locked = remover.addPassword(in, "1234", "PDF Converter");
        remover.removePassword(locked, "4321", "PDF Converter");
    }

    @Test
    public void compressAndInvertKeepEveryPage() throws Exception {
        String in = makePdf("big.pdf", 2);
        String compressed = new File(folder.getRoot(), "Compress_40.pdf").getAbsolutePath();
        PdfCompressor.compress(in, compressed, 60);
        assertEquals("page 2", text(compressed, 2));

        String inverted = in.replace(".pdf", "_inverted.pdf");
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        InvertPdfTask.invert(in, inverted);
        PdfReader reader = new PdfReader(inverted);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }
}
