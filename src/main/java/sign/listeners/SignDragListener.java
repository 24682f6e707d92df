/*
 * Handles drag events on the page layout of either the SignPDF or the SignPDF2 screen, chosen by
 * which constructor built it. The touch listeners start a drag with the touched view as local
 * state and set draggedItem on the screen; on drag start this listener hides that item so only its
 * shadow moves, and on drop it moves the view into the layout, centres it on the drop point and
 * shows it again. Every event, handled or not, returns true.
 */
package sign.listeners;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

// Moves the dragged signature (draggedItem 1) or text label (draggedItem 2) to the drop position.
public final class SignDragListener implements View.OnDragListener {
    /**
     * 0 casts target to SignPDF and any other value to SignPDF2; the two branches otherwise run
     * the same steps.
     */
    public final int kind;
    /**
     * Held as Object so one field can serve both screen types; kind records which cast is valid.
     */
    public final Object target;

    public SignDragListener(SignPDF signPDF) {
        this.kind = 0;
        this.target = signPDF;
    }

    public SignDragListener(SignPDF2 signPDF2) {
        this.kind = 1;
        this.target = signPDF2;
    }

    @Override
    public final boolean onDrag(View layoutView, DragEvent event) {
        switch (this.kind) {
            case 0:
                int dragAction = event.getAction();
                SignPDF signPDF = (SignPDF) target;
                switch (dragAction) {
                    default:
                        return true;
                    // Returning true for ACTION_DRAG_STARTED is what makes Android deliver this
                    // drag's later events, including ACTION_DROP, to this listener.
                    case DragEvent.ACTION_DRAG_STARTED:
                        // The touch listeners set draggedItem: 1 means the signature is being
                        // dragged, 2 means the text label. Any other value ignores the drag.
                        if (signPDF.draggedItem != 1) {
                            if (signPDF.draggedItem != 2) {
                                return true;
                            }
                            // Hiding the original leaves only the drag shadow visible while
                            // moving; the drop branch sets it back to VISIBLE.
                            signPDF.textPdfLabel.setVisibility(View.INVISIBLE);
                            return true;
                        }
                        signPDF.signImageView.setVisibility(View.INVISIBLE);
                        return true;
                    case DragEvent.ACTION_DROP:
                        if (signPDF.draggedItem != 1) {
                            if (signPDF.draggedItem != 2) {
                                return true;
                            }
                            // The local state is the third argument the touch listeners give to
                            // startDrag, which is the view that was touched.
                            View view = (View) event.getLocalState();
                            ViewGroup vg = (ViewGroup) view.getParent();
                            vg.removeView(view);
                            // The listener must be set on a RelativeLayout; any other view type
                            // throws ClassCastException here.
                            RelativeLayout relativeLayout = (RelativeLayout) layoutView;
                            relativeLayout.addView(view);
                            vg.removeView(view);
                            // Subtracting half the label's size centres it on the drop point, with
                            // the integer halves dropping remainders: a drop at x 300 with width
                            // 121 gives 300 − 60 = 240.
                            view.setX(event.getX() - ((float) (signPDF.textPdfLabel.getWidth() / 2)));
                            view.setY(event.getY() - ((float) (signPDF.textPdfLabel.getHeight() / 2)));
                            if (relativeLayout.getParent() != null) {
                                relativeLayout.removeView(view);
                            }
                            // The final addView leaves the view as the layout's last child, so it
                            // draws above its siblings.
                            relativeLayout.addView(view);
                            layoutView.setVisibility(View.VISIBLE);
                            signPDF.textPdfLabel.setVisibility(View.VISIBLE);
                            // Dropping the label clears the signature's background, the mirror of
                            // the signature branch, which clears the label's.
                            signPDF.signImageView.setBackground(null);
                            return true;
                        }
                        // draggedItem 1: same move as the text branch, but sized from
                        // signImageView.
                        View view = (View) event.getLocalState();
                        ViewGroup vg = (ViewGroup) view.getParent();
                        vg.removeView(view);
                        RelativeLayout relativeLayout = (RelativeLayout) layoutView;
                        relativeLayout.addView(view);
                        vg.removeView(view);
                        // A drop at (400, 250) with a 200 × 100 signature places its top-left
                        // corner at (300, 200).
                        view.setX(event.getX() - ((float) (signPDF.signImageView.getWidth() / 2)));
                        view.setY(event.getY() - ((float) (signPDF.signImageView.getHeight() / 2)));
                        // Removing and adding again moves the view to the end of the child list,
                        // so the signature draws on top.
                        relativeLayout.removeView(view);
                        relativeLayout.addView(view);
                        layoutView.setVisibility(View.VISIBLE);
                        signPDF.signImageView.setVisibility(View.VISIBLE);
                        signPDF.textPdfLabel.setBackground(null);
                        return true;
                }
            default:
                // Mirrors kind 0 for SignPDF2, with the same action codes and draggedItem values.
                int dragAction2 = event.getAction();
                // This cast holds only because kind 1 is set solely by the SignPDF2 constructor.
                SignPDF2 signPDF2 = (SignPDF2) target;
                switch (dragAction2) {
                    default:
                        return true;
                    case DragEvent.ACTION_DRAG_STARTED:
                        if (signPDF2.draggedItem != 1) {
                            if (signPDF2.draggedItem != 2) {
                                return true;
                            }
                            // As in kind 0, the hidden item stays invisible until a drop restores
                            // it.
                            signPDF2.textPdfLabel.setVisibility(View.INVISIBLE);
                            return true;
                        }
                        signPDF2.signImageView.setVisibility(View.INVISIBLE);
                        return true;
                    case DragEvent.ACTION_DROP:
                        if (signPDF2.draggedItem != 1) {
                            if (signPDF2.draggedItem != 2) {
                                return true;
                            }
                            View view = (View) event.getLocalState();
                            ViewGroup vg = (ViewGroup) view.getParent();
                            vg.removeView(view);
                            RelativeLayout relativeLayout = (RelativeLayout) layoutView;
                            relativeLayout.addView(view);
                            vg.removeView(view);
                            // Centred on the drop point using the label's size, with the same
                            // integer halving as kind 0.
                            view.setX(event.getX() - ((float) (signPDF2.textPdfLabel.getWidth() / 2)));
                            view.setY(event.getY() - ((float) (signPDF2.textPdfLabel.getHeight() / 2)));
                            if (relativeLayout.getParent() != null) {
                                relativeLayout.removeView(view);
                            }
                            relativeLayout.addView(view);
                            layoutView.setVisibility(View.VISIBLE);
                            signPDF2.textPdfLabel.setVisibility(View.VISIBLE);
                            signPDF2.signImageView.setBackground(null);
                            return true;
                        }
                        View view = (View) event.getLocalState();
                        ViewGroup vg = (ViewGroup) view.getParent();
                        vg.removeView(view);
                        RelativeLayout relativeLayout = (RelativeLayout) layoutView;
                        relativeLayout.addView(view);
                        vg.removeView(view);
                        // Centred using the signature's size; the local state view is positioned,
                        // not signImageView itself.
                        view.setX(event.getX() - ((float) (signPDF2.signImageView.getWidth() / 2)));
                        view.setY(event.getY() - ((float) (signPDF2.signImageView.getHeight() / 2)));
                        relativeLayout.removeView(view);
                        relativeLayout.addView(view);
                        layoutView.setVisibility(View.VISIBLE);
                        signPDF2.signImageView.setVisibility(View.VISIBLE);
                        signPDF2.textPdfLabel.setBackground(null);
                        return true;
                }
        }
    }
}
