/*
 * Turns a .docx, .doc or other text input into a PDF in a fixed folder on external storage and
 * records the output path in the app database. convertToPdf sets page size, background and margins
 * from the options, binds a PdfWriter to the output file, optionally encrypts it and builds the
 * body font. The extractor chosen by file extension then writes text into the open document before
 * it is closed. Extractors and preferences are created once per instance and reused on each call.
 */
package app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import converters.TextFileConverter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

public class TextToPdfConverter {
    public final Activity activity;
    public final TextFileConverter textConverter;
    public final DocxTextExtractor docxConverter;
    public final DocTextExtractor docConverter;
    public final SharedPreferences prefs;

    public TextToPdfConverter(final Activity activity) {
        this.activity = activity;
        this.textConverter = new TextFileConverter(activity);
        this.docxConverter = new DocxTextExtractor(activity);
        this.docConverter = new DocTextExtractor(activity);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void convertToPdf(final TextToPDFOptions pdfOptions, final String inFileExt) throws FileNotFoundException, DocumentException {
        // Owner password for encryption; a fixed fallback string is used when no "master_password"
        // preference is set.
        String masterPwd = prefs.getString("master_password", "PDF Converter");

        final Rectangle pageRect = new Rectangle(com.lowagie.text.PageSize.getRectangle(pdfOptions.getPageSize()));
        final int pageColor = pdfOptions.getPageColor();
        // Options hold an Android packed color int; it is split into channels and rebuilt fully
        // opaque (alpha 255) as the java.awt.Color the PDF library takes.
        pageRect.setBackgroundColor(new java.awt.Color(Color.red(pageColor), Color.green(pageColor), Color.blue(pageColor), 255));

        // 36-point margins on all four sides, which is half an inch at 72 points per inch.
        final Document pdfDoc = new Document(pageRect, 36.0F, 36.0F, 36.0F, 36.0F);

        final String outFileLocation = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/TextToPDF/";
        File dir = new File(outFileLocation);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outFileName = pdfOptions.getOutFileName();
        final String destination = outFileLocation + outFileName + ".pdf";
        // An existing file with the same name is overwritten; FileNotFoundException propagates if
        // the folder is missing or the file cannot be opened.
        final FileOutputStream pdfFile = new FileOutputStream(destination);
        final PdfWriter pdfWriter = PdfWriter.getInstance(pdfDoc, pdfFile);
        pdfWriter.setPdfVersion(PdfWriter.VERSION_1_7);
        // Options supply the user password and preferences the owner password; readers may only
        // print and copy, under AES-128.
        if (pdfOptions.isPasswordProtected())
            pdfWriter.setEncryption(pdfOptions.getPassword().getBytes(), masterPwd.getBytes(), PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);

        // The document must be opened before any content is added.
        pdfDoc.open();

        final Font font = new Font(pdfOptions.getFontFamily(), Font.UNDEFINED, Font.UNDEFINED, null);

        font.setStyle(Font.NORMAL);
        font.setSize(pdfOptions.getFontSize());
        final int fontColor = pdfOptions.getFontColor();
        font.setColor(new java.awt.Color(Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor), 255));


        // Leading blank line, so the extracted text starts one line below the top margin.
        pdfDoc.add(new Paragraph("\n"));

        // read input file *and* write pdf document
        if (inFileExt == null)
            throw new DocumentException();
        // Extension match is exact and case-sensitive: ".DOCX" or any unknown extension falls
        // through to the plain text converter.
        if (inFileExt.equals(".docx")) {
            docxConverter.writePdf(pdfOptions.getInFileUri(), pdfDoc, font);
        } else if (inFileExt.equals(".doc")) {
            docConverter.writePdf(pdfOptions.getInFileUri(), pdfDoc, font);
        } else {
            textConverter.writePdf(pdfOptions.getInFileUri(), pdfDoc, font);
        }

        // close the document
        pdfDoc.close();

        // add to db
        (new DatabaseHelper(activity)).insertRecord(destination, activity.getString(R.string.created));
    }


}
