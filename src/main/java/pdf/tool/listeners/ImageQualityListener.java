/*
 * Handles the Extract button of the image quality dialog. It applies pending preference edits,
 * then starts an ImageExtractTask on the selected PDF path with the value held in the shared
 * quality array.
 */
package pdf.tool.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;

import java.util.Objects;

import app.ImageExtractTask;

public final class ImageQualityListener implements DialogInterface.OnClickListener {
    public final ExtractImage activity;
    public final SharedPreferences.Editor editor;
    public final int[] quality;

    public ImageQualityListener(ExtractImage activity, SharedPreferences.Editor editor, int[] quality) {
        this.activity = activity;
        this.editor = editor;
        this.quality = quality;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        // Edits are applied before the task starts. The quality array is read at click time, so
        // the latest value written into it by the choice listener is the one used.
        editor.apply();
        new ImageExtractTask(activity, activity.selectedPdfPath,
                quality[0], activity).execute(new Void[0]);
    }
}
