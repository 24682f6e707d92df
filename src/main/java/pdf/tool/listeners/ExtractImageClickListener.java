/*
 * Click handler whose behaviour is fixed by the action code given at construction. Actions 0 and 1
 * both launch the activity's file picker. Any other code needs a selected PDF path and shows a
 * toast when there is none. With a path, it opens an image quality dialog whose choice listener
 * and Extract button share one quality array and one preferences editor.
 */
package pdf.tool.listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.listeners.MultiActionDialogListener;

public final class ExtractImageClickListener implements View.OnClickListener {
    public final int action;

    public final ExtractImage activity;

    public ExtractImageClickListener(ExtractImage activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.filePickerLauncher.launch(activity.pdfHelper.createPickerIntent(), null);
                return;
            case 1:
                activity.filePickerLauncher.launch(activity.pdfHelper.createPickerIntent(), null);
                return;
            default:
                if (activity.selectedPdfPath == null) {
                    Toast.makeText(activity, "Please Select Files", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The one-element array is passed to both dialog listeners, so a value written by
                // one is seen by the other. 50 stays in it if nothing writes a new value.
                int[] quality = {50};
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The stored "prefs_checked_img_quality" index preselects a list item and defaults
                // to index 1 when unset. Edits made through the editor are applied only when
                // Extract is pressed; Cancel never applies them.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = preferences.edit();
                builder.setTitle("Image quality")
                        .setSingleChoiceItems(R.array.compression_level, preferences.getInt("prefs_checked_img_quality", 1), new MultiActionDialogListener(editor, quality))
                        .setPositiveButton("Extract", new ImageQualityListener(activity, editor, quality))
                        .setNegativeButton(R.string.cancel, NoOpClickListener.INSTANCE);
                AlertDialog dialog = builder.create();
                dialog.show();
                return;
        }
    }
}
