/*
 * Maps the rotate dialog's radio button ids to angles in degrees, and opens the rotated copy in
 * PreviewFileActivity while closing the current screen.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds what the rotate dialog's OK (DelegatingTask kind 9) needs: the screen, the angle each
 * radio button stands for, and the preview of the rotated copy.
 */
public class RotatePdfHelper {
    public final Activity activity;
    /**
     * Keyed by view id. An id missing from the map, such as when no button is checked, makes get
     * return null.
     */
    public final Map<Integer, Integer> rotationAngles = new HashMap<>();

    public RotatePdfHelper(Activity activity) {
        this.activity = activity;
        rotationAngles.put(R.id.rotate_90, 90);
        rotationAngles.put(R.id.rotate_180, 180);
        rotationAngles.put(R.id.rotate_270, 270);
    }

    /**
     * The current screen is finished, so back from the preview does not return here.
     */
    public final void openPreview(String path) {
        Intent intent = new Intent(activity, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        activity.startActivity(intent);
        activity.finish();
    }
}
