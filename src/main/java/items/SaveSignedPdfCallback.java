/*
 * Holds the SignPDF screen and the name typed earlier. On OK it sets SignPDF.fileName, renders the
 * drag layout to a PNG in app-specific storage, then calls saveAsPdf.
 */
package items;

import android.graphics.Bitmap;
import android.os.Environment;

import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;

import java.io.File;
import java.io.FileOutputStream;

import dialogs.DialogAction;
import dialogs.AppDialog;

/**
 * OK of the sign-PDF overwrite warning: takes the entered name (with ".pdf"), captures the signed
 * page as Pictures/QuiksignImageCreate.png and has SignPDF write it into the PDF.
 */
public final class SaveSignedPdfCallback implements AppDialog.ButtonCallback {
    public final SignPDF signPDF;
    public final CharSequence name;

    public SaveSignedPdfCallback(SignPDF signPDF, CharSequence name) {
        this.signPDF = signPDF;
        this.name = name;
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction action) {
        signPDF.fileName = name.toString();
        // The check is case sensitive: "a" becomes "a.pdf", and "a.PDF" becomes "a.PDF.pdf".
        if (!signPDF.fileName.endsWith(".pdf")) {
            signPDF.fileName = signPDF.fileName + ".pdf";
        }
        signPDF.dragLayout.setDrawingCacheEnabled(true);
        // The copy is a separate mutable bitmap in RGB_565, so no transparency is kept.
        Bitmap bitmap = signPDF.dragLayout.getDrawingCache().copy(Bitmap.Config.RGB_565, true);
        try {
            FileOutputStream out = new FileOutputStream(new File(signPDF.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignImageCreate.png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            signPDF.saveAsPdf(signPDF);
        } catch (Exception e) {
            // A failure is only logged; the dialog still closes.
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
