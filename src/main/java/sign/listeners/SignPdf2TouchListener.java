/*
 * Starts a drag of the SignPDF2 signature or text label on touch down and records in owner which
 * item is moving, for SignDragListener to read on drop. Index 0 is the signature; any other index
 * is the label.
 */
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
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The shadow is drawn from owner.signImageView, while the touched view travels
                    // as local state and is what SignDragListener moves.
                    view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(owner.signImageView), view, 0);
                    view.setVisibility(View.VISIBLE);
                    // draggedItem 1 tells SignDragListener that the signature is the view to move
                    // on drop.
                    owner.draggedItem = 1;
                    owner.editMode = 1;
                    // Only the item being moved keeps its background.
                    owner.textPdfLabel.setBackground(null);
                    return true;
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(owner.textPdfLabel), view, 0);
                    view.setVisibility(View.VISIBLE);
                    owner.draggedItem = 2;
                    owner.editMode = 2;
                    owner.signImageView.setBackground(null);
                    return true;
                }
        }
        // Touch actions other than down return false, so they are left to the view's other
        // handling.
        return false;
    }
}
