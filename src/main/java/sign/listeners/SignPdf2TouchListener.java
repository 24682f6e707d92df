package sign.listeners;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

// Starts dragging the signature image (index 0) or the text label (other indexes) on touch down.
public final class SignPdf2TouchListener implements View.OnTouchListener {
    public final int index;
    public final SignPDF2 owner;

    public SignPdf2TouchListener(SignPDF2 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.index) {
            case 0:
                final SignPDF2 signPDF2 = this.owner;
                // Action 0 is ACTION_DOWN, so the drag starts on the first touch rather than on a
                // long press.
                if (event.getAction() == 0) {
                    // The touched view travels as local state to SignDragListener. The shadow is
                    // drawn from signImageView.
                    view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(signPDF2.signImageView), view, 0);
                    view.setVisibility(View.VISIBLE);
                    // editCounter 1 tells SignDragListener that the signature is the view to move
                    // on drop.
                    signPDF2.editCounter = 1;
                    signPDF2.editMode = 1;
                    signPDF2.textPdfLabel.setBackground(null);
                    return true;
                }
                break;
            default:
                final SignPDF2 signPDF2_2 = this.owner;
                if (event.getAction() == 0) {
                    view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(signPDF2_2.textPdfLabel), view, 0);
                    view.setVisibility(View.VISIBLE);
                    signPDF2_2.editCounter = 2;
                    signPDF2_2.editMode = 2;
                    signPDF2_2.signImageView.setBackground(null);
                    return true;
                }
        }
        // Actions other than down are not consumed.
        return false;
    }
}
