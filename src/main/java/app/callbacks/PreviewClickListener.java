/*
 * One listener class serves both buttons of the preview screen, and the kind fixed at construction
 * picks the behaviour.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;

/**
 * The result screen's buttons: kind 0 opens the file in the viewer, any other kind goes back to
 * Main, closing the screens above it.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final PreviewFileActivity activity;

    public PreviewClickListener(PreviewFileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            activity.openPdfViewer();
            return;
        }
        Intent intent = new Intent(activity, Main.class);
        // CLEAR_TOP finishes every activity above an existing Main, and SINGLE_TOP reuses that
        // Main instead of creating another. The user therefore lands on the Main already in the
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
