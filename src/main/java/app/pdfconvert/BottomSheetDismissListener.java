/*
 * Click listener that closes the given bottom sheet dialog whenever its view is clicked, such as
 * the close button of the file-details sheet.
 */
package app.pdfconvert;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog sheet;

    public BottomSheetDismissListener(BottomSheetDialog sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        this.sheet.dismiss();
    }
}
