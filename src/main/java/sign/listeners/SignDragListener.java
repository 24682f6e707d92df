package sign.listeners;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

// Moves the dragged signature (editCounter 1) or text label (editCounter 2) to the drop position.
public final class SignDragListener implements View.OnDragListener {
    /**
     * kind 0 treats target as SignPDF and kind 1 as SignPDF2. The two branches below follow the
     * same logic.
     */
    public final int kind;
    public final Object target;

    public SignDragListener(SignPDF signPDF) {
        this.kind = 0;
        this.target = signPDF;
    }

    public SignDragListener(SignPDF2 sigNPDF2) {
        this.kind = 1;
        this.target = sigNPDF2;
    }

    @Override
    public final boolean onDrag(View layoutview, DragEvent dragevent) {
        switch (this.kind) {
            case 0:
                int dragAction = dragevent.getAction();
                SignPDF signPDF = (SignPDF) target;
                // Action 1 is ACTION_DRAG_STARTED and 3 is ACTION_DROP. Every action returns true;
                // returning true for DRAG_STARTED is what keeps the drop event coming to this
                // listener.
                switch (dragAction) {
                    default:
                        return true;
                    case 1:
                        // The touch listeners set editCounter: 1 means the signature is being
                        // dragged, 2 means the text label. Any other value ignores the drag.
                        if (signPDF.editCounter != 1) {
                            if (signPDF.editCounter != 2) {
                                return true;
                            }
                            // The original view is hidden while the drag shadow follows the
                            // finger, and it is shown again on drop.
                            signPDF.textPdfLabel.setVisibility(View.INVISIBLE);
                            return true;
                        }
                        signPDF.signImageView.setVisibility(View.INVISIBLE);
                        return true;
                    case 3:
                        if (signPDF.editCounter != 1) {
                            if (signPDF.editCounter != 2) {
                                return true;
                            }
                            // The local state is the view that was passed to startDrag, that is,
                            // the view that was touched.
                            View view = (View) dragevent.getLocalState();
                            ViewGroup vg = (ViewGroup) view.getParent();
                            vg.removeView(view);
                            RelativeLayout relativeLayout = (RelativeLayout) layoutview;
                            relativeLayout.addView(view);
                            vg.removeView(view);
                            // The half size is computed by integer division before the cast to
                            // float, so a size of 81 px gives an offset of 40.
                            view.setX(dragevent.getX() - ((float) (signPDF.textPdfLabel.getWidth() / 2)));
                            view.setY(dragevent.getY() - ((float) (signPDF.textPdfLabel.getHeight() / 2)));
                            if (relativeLayout.getParent() != null) {
                                relativeLayout.removeView(view);
                            }
                            relativeLayout.addView(view);
                            // This restores visibility of the drop layout and of the view that was
                            // hidden when the drag started.
                            layoutview.setVisibility(View.VISIBLE);
                            signPDF.textPdfLabel.setVisibility(View.VISIBLE);
                            // Dropping the text clears the signature's background, and dropping
                            // the signature clears the text's.
                            signPDF.signImageView.setBackground(null);
                            return true;
                        }
                        // editCounter 1: same move as the text branch, but sized from
                        // signImageView.
                        View view2 = (View) dragevent.getLocalState();
                        ViewGroup vg = (ViewGroup) view2.getParent();
                        vg.removeView(view2);
                        RelativeLayout relativeLayout2 = (RelativeLayout) layoutview;
                        relativeLayout2.addView(view2);
                        vg.removeView(view2);
                        view2.setX(dragevent.getX() - ((float) (signPDF.signImageView.getWidth() / 2)));
                        view2.setY(dragevent.getY() - ((float) (signPDF.signImageView.getHeight() / 2)));
                        relativeLayout2.removeView(view2);
                        relativeLayout2.addView(view2);
                        layoutview.setVisibility(View.VISIBLE);
                        signPDF.signImageView.setVisibility(View.VISIBLE);
                        signPDF.textPdfLabel.setBackground(null);
                        return true;
                }
            default:
                // Mirrors kind 0 for SignPDF2, with the same action codes and editCounter values.
                int dragAction2 = dragevent.getAction();
                SignPDF2 signPDF2 = (SignPDF2) target;
                switch (dragAction2) {
                    default:
                        return true;
                    case 1:
                        if (signPDF2.editCounter != 1) {
                            if (signPDF2.editCounter != 2) {
                                return true;
                            }
                            signPDF2.textPdfLabel.setVisibility(View.INVISIBLE);
                            return true;
                        }
                        signPDF2.signImageView.setVisibility(View.INVISIBLE);
                        return true;
                    case 3:
                        if (signPDF2.editCounter != 1) {
                            if (signPDF2.editCounter != 2) {
                                return true;
                            }
                            View view3 = (View) dragevent.getLocalState();
                            ViewGroup vg2 = (ViewGroup) view3.getParent();
                            vg2.removeView(view3);
                            RelativeLayout relativeLayout3 = (RelativeLayout) layoutview;
                            relativeLayout3.addView(view3);
                            vg2.removeView(view3);
                            view3.setX(dragevent.getX() - ((float) (signPDF2.textPdfLabel.getWidth() / 2)));
                            view3.setY(dragevent.getY() - ((float) (signPDF2.textPdfLabel.getHeight() / 2)));
                            if (relativeLayout3.getParent() != null) {
                                relativeLayout3.removeView(view3);
                            }
                            relativeLayout3.addView(view3);
                            layoutview.setVisibility(View.VISIBLE);
                            signPDF2.textPdfLabel.setVisibility(View.VISIBLE);
                            signPDF2.signImageView.setBackground(null);
                            return true;
                        }
                        View view4 = (View) dragevent.getLocalState();
                        ViewGroup vg2 = (ViewGroup) view4.getParent();
                        vg2.removeView(view4);
                        RelativeLayout relativeLayout4 = (RelativeLayout) layoutview;
                        relativeLayout4.addView(view4);
                        vg2.removeView(view4);
                        view4.setX(dragevent.getX() - ((float) (signPDF2.signImageView.getWidth() / 2)));
                        view4.setY(dragevent.getY() - ((float) (signPDF2.signImageView.getHeight() / 2)));
                        relativeLayout4.removeView(view4);
                        relativeLayout4.addView(view4);
                        layoutview.setVisibility(View.VISIBLE);
                        signPDF2.signImageView.setVisibility(View.VISIBLE);
                        signPDF2.textPdfLabel.setBackground(null);
                        return true;
                }
        }
    }
}
