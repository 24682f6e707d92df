/*
 * Click handler that maps its action code to an activity call: 0 and 1 open the file picker, 2
 * shows the output file name dialog, and any other code acts as a back press.
 */
package pdf.tool.listeners;

import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;

public final class ExtractTextClickListener implements View.OnClickListener {
    public final int action;
    public final ExtractText activity;

    public ExtractTextClickListener(ExtractText activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.openFilePicker();
                break;
            case 1:
                activity.openFilePicker();
                break;
            case 2:
                activity.showFileNameDialog();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
