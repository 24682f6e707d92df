/*
 * A plain mutable holder with public fields and no logic. owner is typed Object, so whoever uses
 * it must know and cast its real type.
 */
package views;

import android.app.Activity;

import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;

/**
 * What the text-to-PDF password option works on: the options being built, the option row whose
 * lock icon shows the state, the screen and the owner that refreshes the option list.
 */
public class PdfPasswordViews {
    public Activity activity;
    public Object owner;
    public TextToPDFOptions.Builder pdfOptions;
    public EnhancementOptionsEntity passwordItem;
}
