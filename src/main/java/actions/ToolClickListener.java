package actions;

import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;

/**
 * Buttons of the merge screen by index: 0 leaves, 1 and 2 pick a PDF to add, 3 asks for the name
 * and merges.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final MergePDF activity;
    public final int index;

    public ToolClickListener(MergePDF activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
            case 2:
                activity.filePickerLauncher.launch(activity.fileOpener.createPickerIntent());
                break;
            default:
                activity.showMergeDialog();
        }
    }
}
