/*
 * Streams the text behind a content Uri into a PDF Document that is already open, line by line,
 * using the caller's font. The caller owns opening and closing the Document, and read failures are
 * rethrown as DocumentException.
 */
package converters;

import android.content.Context;
import android.net.Uri;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Writes a plain text file into a PDF document, one paragraph per line.
 */
public class TextFileConverter {
    public final Context context;

    public TextFileConverter(Context context) {
        this.context = context;
    }

    public void writePdf(Uri uri, Document document, Font font) {
        // The stream and the reader both close when the block ends, even on failure.
        // InputStreamReader without a charset decodes with the platform default.
        try (InputStream stream = context.getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                document.add(new Paragraph(line + "\n", font));
            }
        } catch (IOException e) {
            throw new DocumentException(e);
        }
    }
}
