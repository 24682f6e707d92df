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
import rb.g1_2;
import rb.q3_2;

public class TextToPdfConverter {
    public final Activity activity;
    public final TextFileConverter pdfConverter;
    public final PdfTextExtractor docConverter;
    public final DocTextExtractor docxConverter;
    public final SharedPreferences prefs;

    public TextToPdfConverter(final Activity activity) {
        this.activity = activity;
        this.pdfConverter = new TextFileConverter(activity);
        this.docConverter = new PdfTextExtractor(activity);
        this.docxConverter = new DocTextExtractor(activity);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void convertToPdf(final TextToPDFOptions pdfOptions, final String inFileExt) throws FileNotFoundException, lb.k_2 {
        // Fixed fallback used whenever "master_password" is unset.
        String masterPwd = prefs.getString("master_password", "PDF Converter");

        final lb.i0_2 pageRect = new lb.i0_2(lb.f0_2.a(pdfOptions.getPageSize()));
        final int c = pdfOptions.getPageColor();
        // Alpha is forced to 255, so any transparency in the chosen page color is dropped.
        pageRect.p2 = new lb.e_2(Color.red(c), Color.green(c), Color.blue(c), 255);

        final lb.j_2 pdfDoc = new lb.j_2(pageRect, 36.0F, 36.0F, 36.0F, 36.0F);

        // Created on first use; an existing directory is reused.
        final String outFileLocation = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/TextToPDF/";
        File dir = new File(outFileLocation);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String outFileName = pdfOptions.getOutFileName();
        // An outFileName of "notes" gives ".../TextToPDF/notes.pdf".
        final String destination = outFileLocation + outFileName + ".pdf";
        // Opening the stream creates or truncates the destination, so a null inFileExt still
        // leaves a file behind.
        final FileOutputStream pdfFile = new FileOutputStream(destination);
        final qb.a_2 encryptionType = q3_2.j3;
        final g1_2 writerListener = new g1_2();
        pdfDoc.g(writerListener);
        final q3_2 pdfWriter = new q3_2(writerListener, pdfFile);
        writerListener.u(pdfWriter);
        pdfWriter.x2.b('7');
        if (pdfOptions.isPasswordProtected())
            pdfWriter.a0(pdfOptions.getPassword().getBytes(), masterPwd.getBytes(), 2068, 2);

        pdfDoc.a();

        final lb.n_2 font = new lb.n_2(pdfOptions.getFontFamily(), -1.0F, -1, null);

        font.m2 = 0;
        font.l2 = pdfOptions.getFontSize();
        final int fontColor = pdfOptions.getFontColor();
        // The font color's alpha is likewise forced to 255.
        font.n2 = new lb.e_2(Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor), 255);


        pdfDoc.d(new lb.g0_2("\n"));

        // read input file *and* write pdf document
        if (inFileExt == null)
            throw new lb.k_2();
        // The match is exact and case-sensitive, so ".DOCX" or ".txt" goes to the text file
        // converter.
        if (inFileExt.equals(".docx")) {
            docConverter.writePdf(pdfOptions.getInFileUri(), pdfDoc, font);
        } else if (inFileExt.equals(".doc")) {
            docxConverter.writePdf(pdfOptions.getInFileUri(), pdfDoc, font);
        } else {
            pdfConverter.writePdf(pdfOptions.getInFileUri(), pdfDoc, font);
        }

        // close the document
        pdfDoc.close();

        // add to db
        (new DatabaseHelper(activity)).insertRecord(destination, activity.getString(R.string.created));
    }


}
