/*
 * Routes each button of the text to PDF screen by its fixed index. Picking goes through the
 * activity's filePickerLauncher, and naming goes through fileHelper.
 */
package texttopdf;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

/**
 * The buttons of the text to PDF screen: 0 (the floating button) and 1 pick the text or Word
 * file, 2 asks for the PDF's name and creates it, 3 goes back.
 */
public class OptionClickListener implements View.OnClickListener {
    public final TextToPDF activity;
    public final int index;

    public OptionClickListener(TextToPDF activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
            case 1:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/plain", "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.filePickerLauncher.launch(intent);
                return;
            case 2:
                // The prompt's default is the picked file's name without its extension. The
                // entered name goes to a kind 1 PickFileResultCallback, which calls generatePdf.
                activity.fileHelper.promptFileName(activity.fileHelper.stripExtension(activity.inputFileName),
                        activity.getString(R.string.pdf_ext), new PickFileResultCallback(activity, 1));
                return;
            default:
                activity.onBackPressed();
        }
    }
}
