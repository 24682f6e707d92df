/*
 * Handles the result of the merge screen's file picker. A picked document's uri is turned into a
 * device path through FileNameResolver and added to the activity's selectedPaths, and then the
 * file list adapter is told to redraw.
 */
package actions;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;

import app.FileNameResolver;

/**
 * Result of the merge screen's file picker: the picked PDF is added to the end of the list.
 */
public final class MergeActivityResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MergePDF activity;
    public final int kind;

    public MergeActivityResultCallback(MergePDF activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick, or one that returns no intent, leaves the list untouched.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String path = FileNameResolver.resolve(activity, result.getData().getData());
        // A uri that names no file on the device makes resolve return null, and the pick is then
        // dropped without any message.
        if (path != null) {
            activity.selectedPaths.add(path);
            activity.filesAdapter.notifyDataSetChanged();
        }
    }
}
