/*
 * Shared click handler for several dialogs of the signing screens. The target is stored as Object,
 * and onClick tests its class, then the source view's class, to choose the effect.
 */
package handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.CreateSign;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

/**
 * OK buttons and picks of the signing dialogs; the constructor used sets what a click applies:
 * the picked colour to the pen of CreateSign or to the text label of SignPDF / SignPDF2, the typed
 * text to the label, or the saved signature image to the signature view. The dialog is then
 * dismissed.
 */
public final class DialogActionListener implements View.OnClickListener {
    /**
     * Only a CreateSign, SignPDF or SignPDF2, as the public constructors allow; any target that is
     * neither CreateSign nor SignPDF is handled as SignPDF2.
     */
    public final Object target;
    public final View source;
    public final Dialog dialog;

    public DialogActionListener(CreateSign target, ColorPickerView colorPicker, Dialog dialog) {
        // The Object cast selects the private constructor; without it the call would resolve to
        // this same constructor.
        this((Object) target, colorPicker, dialog);
    }

    public DialogActionListener(SignPDF target, View source, Dialog dialog) {
        this((Object) target, source, dialog);
    }

    public DialogActionListener(SignPDF2 target, View source, Dialog dialog) {
        this((Object) target, source, dialog);
    }

    private DialogActionListener(Object target, View source, Dialog dialog) {
        this.target = target;
        this.source = source;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof CreateSign) {
            ((CreateSign) target).drawView.strokePaint.setColor(((ColorPickerView) source).getColor());
        } else {
            TextView label = target instanceof SignPDF ? ((SignPDF) target).textPdfLabel : ((SignPDF2) target).textPdfLabel;
            ImageView signView = target instanceof SignPDF ? ((SignPDF) target).signImageView : ((SignPDF2) target).signImageView;
            // The source's class picks the action: a colour picker recolours the label, an
            // EditText sets and reveals its text, and any other view is taken as an ImageView
            // whose drawable is copied.
            if (source instanceof ColorPickerView) {
                label.setTextColor(((ColorPickerView) source).getColor());
            } else if (source instanceof EditText) {
                label.setText(((EditText) source).getText().toString());
                label.setVisibility(View.VISIBLE);
            } else {
                signView.setImageDrawable(((ImageView) source).getDrawable());
            }
        }
        // Every path ends by closing the dialog.
        dialog.dismiss();
    }
}
