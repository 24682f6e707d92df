/*
 * Click handler for the PDF to JPG screen. Actions 0 and 1 both open FilePick for a single PDF,
 * and any other action goes back.
 */
package app.pdfconvert;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;

public final class PdfToJpgClickListener implements View.OnClickListener {
    public final int action;
    public final PDFtoJPG activity;

    public PdfToJpgClickListener(PDFtoJPG activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PDFtoJPG activity = this.activity;
        switch (action) {
            case 0:
            case 1:
                // Pick a single PDF to convert
                if (activity.canHandleResult) {
                    activity.canHandleResult = false;
                    Intent intent = new Intent(activity, FilePick.class);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("Suffix", new String[]{"pdf"});
                    // FilePick answers request 1024 with the chosen path under ResultPickFILE.
                    activity.startActivityForResult(intent, 1024);
                }
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
