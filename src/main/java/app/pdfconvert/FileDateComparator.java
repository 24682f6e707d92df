/*
 * Sorts File objects newest first by modification time through one shared stateless instance;
 * arguments that are not File throw ClassCastException.
 */
package app.pdfconvert;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    // Orders the most recently modified files first.
    @Override
    public final int compare(Object first, Object second) {
        File file = (File) first;
        File otherFile = (File) second;
        // Files with equal timestamps compare as 0, and missing files report 0 from lastModified,
        // so they sort last.
        return file.lastModified() > otherFile.lastModified() ? -1 : file.lastModified() < otherFile.lastModified() ? 1 : 0;
    }
}
