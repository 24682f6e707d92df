/*
 * Checks that paths recorded through DatabaseHelper appear in DbHelper's recent list, newest
 * first. It also checks that updateHistory moves an entry to a renamed path and that a file
 * deleted from disk drops out of the list. The files live in the app's files folder, so paths can
 * pick this test's entries out of a database other tests also write.
 */
package com.tallator.pdfview.editdocument.fennelin.Database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void toolOutputsShowInTheRecentListNewestFirstAndFollowRenamesAndDeletes() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File merged = newFile(context, "merged.pdf");
        File split = newFile(context, "merged_2.pdf");

        // Two separate helper instances are used, so both records must reach the same stored
        // history.
        new DatabaseHelper(context).insertRecord(merged.getAbsolutePath(), "created");
        new DatabaseHelper(context).insertRecord(split.getAbsolutePath(), "created");
        DbHelper dbHelper = DbHelper.getInstance(context);
        // merged_2.pdf was recorded last and so comes first.
        assertEquals(List.of(split.getAbsolutePath(), merged.getAbsolutePath()), paths(dbHelper.getRecentPDFs()));

        File renamed = new File(merged.getParentFile(), "renamed.pdf");
        merged.renameTo(renamed);
        // The file is renamed on disk first, then the history is moved from the old path to the
        // new one.
        dbHelper.updateHistory(merged.getAbsolutePath(), renamed.getAbsolutePath());
        // The database is not told of this delete, yet the list below leaves the file out, so the
        // recent list skips paths whose file is gone.
        split.delete();
        assertEquals(List.of(renamed.getAbsolutePath()), paths(dbHelper.getRecentPDFs()));
    }

    private static File newFile(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a PDF header is written; the test needs the files to exist, not to be readable
            // documents.
            out.write("%PDF-1.4".getBytes());
        }
        return file;
    }

    // The database outlives one test: only this test's files are compared.
    private static List<String> paths(List<PdfDataType> pdfs) {
        List<String> paths = new ArrayList<>();
        for (PdfDataType pdf : pdfs) {
            // Keeps only entries under the files folder and leaves the list's order as it is.
            if (pdf.getAbsolutePath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath())) {
                paths.add(pdf.getAbsolutePath());
            }
        }
        return paths;
    }
}
