/*
 * Dispatches clicks for nine screens through one class. Each public constructor fixes a kind code
 * and stores the screen as target and either a dialog or a file path as argument. onClick switches
 * on the kind and casts target back to its screen type. Kinds 5 and 6 return straight after
 * opening the file, because their argument is a path and not a dialog. Every other kind ends by
 * dismissing its dialog.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.DuplicatePages.RemoveDuplicatePages;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.Other.SearchActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Settings;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.CreateSign;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

import app.AppPrefs;
import app.toolmenu.NavigationDrawerFragment;
import app.toolmenu.ConvertToolsFragment;

/**
 * One click handler for several screens; the constructor used sets kind, and with it what a click
 * does:
 * 0 SignPDF sheet "create": draw a new signature (CreateSign, request 3);
 * 1 SignPDF2 sheet "choose file": pick the signature image (request 2);
 * 2 Settings developer dialog: open the "dev_fb" link;
 * 3 drawer contact sheet: dial the chat number;
 * 4 tools sign sheet "Image": pick the image to sign (request 2, which opens SignPDF2);
 * 5 ExtractText snackbar: open the text file written;
 * 6 RemoveDuplicatePages snackbar: open the PDF written;
 * 7 MergePDF password dialog: remove the password;
 * 8 search sign sheet "PDF": pick the PDF to sign (request 1, which opens SignPDF).
 * Each dialog given is dismissed after its action.
 */
public final class ScreenActionClickListener implements View.OnClickListener {
    /**
     * Set by the constructor and never changed. It alone chooses the branch taken in onClick.
     */
    public final int kind;
    /**
     * Declared as Object so one field can hold every screen. The constructor that was used makes
     * sure the cast in onClick matches.
     */
    public final Object target;
    /**
     * A Dialog for kinds 0 to 4, 7 and 8, and a file path String for kinds 5 and 6.
     */
    public final Object argument;

    public ScreenActionClickListener(SignPDF target, Dialog dialog) {
        this(0, target, dialog);
    }

    public ScreenActionClickListener(SignPDF2 target, Dialog dialog) {
        this(1, target, dialog);
    }

    public ScreenActionClickListener(Settings target, Dialog dialog) {
        this(2, target, dialog);
    }

    public ScreenActionClickListener(NavigationDrawerFragment target, Dialog dialog) {
        this(3, target, dialog);
    }

    public ScreenActionClickListener(ConvertToolsFragment target, Dialog dialog) {
        this(4, target, dialog);
    }

    public ScreenActionClickListener(ExtractText target, String path) {
        this(5, target, path);
    }

    public ScreenActionClickListener(RemoveDuplicatePages target, String path) {
        this(6, target, path);
    }

    public ScreenActionClickListener(MergePDF target, Dialog dialog) {
        this(7, target, dialog);
    }

    public ScreenActionClickListener(SearchActivity target, Dialog dialog) {
        this(8, target, dialog);
    }

    /**
     * Private, so kind always agrees with the type of target. Supporting a new screen needs both a
     * public constructor and a matching case.
     */
    private ScreenActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                SignPDF signPDF = (SignPDF) target;
                // The activity is started from signPDF, so the result comes back to it under
                // request code 3. The application context is used only to name the component.
                signPDF.startActivityForResult(new Intent(signPDF.getApplicationContext(), CreateSign.class), 3);
                break;
            }
            case 1: {
                Intent pickImage = new Intent(Intent.ACTION_GET_CONTENT);
                pickImage.setType("image/*");
                ((SignPDF2) target).startActivityForResult(pickImage, 2);
                break;
            }
            case 2: {
                Settings settings = (Settings) target;
                // The link is read from preferences under "dev_fb". startActivity throws
                // ActivityNotFoundException when no installed app can view it.
                settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.getPrefs().getString("dev_fb", ""))));
                break;
            }
            case 3: {
                NavigationDrawerFragment fragment = (NavigationDrawerFragment) target;
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed.
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppPrefs.getChatNo())));
                break;
            }
            case 4: {
                Intent pickImage = new Intent(Intent.ACTION_GET_CONTENT);
                pickImage.setType("image/*");
                ((ConvertToolsFragment) target).startActivityForResult(pickImage, 2);
                break;
            }
            case 5: {
                ExtractText extractText = (ExtractText) target;
                // This uses return rather than break because argument is a path here, and the
                // Dialog cast at the end would throw ClassCastException.
                extractText.pdfHelper.openFile((String) argument, 0);
                return;
            }
            case 6: {
                RemoveDuplicatePages removeDuplicatePages = (RemoveDuplicatePages) target;
                // This returns for the same reason as kind 5: the argument is a path string, not a
                // dialog.
                removeDuplicatePages.pdfHelper.openFile((String) argument, 1);
                return;
            }
            case 7: {
                MergePDF mergePDF = (MergePDF) target;
                // Undoes what PasswordTextWatcher sets: the password is cleared, password use is
                // switched off and the plain option icon is shown.
                mergePDF.password = null;
                mergePDF.passwordEnabled = false;
                mergePDF.updateOptionIcon(false);
                break;
            }
            // default can only be kind 8, because no constructor produces any other value. Request
            // code 1 marks the PDF pick.
            default: {
                SearchActivity searchActivity = (SearchActivity) target;
                Intent pickPdf = new Intent(Intent.ACTION_GET_CONTENT);
                pickPdf.setType("application/pdf");
                searchActivity.startActivityForResult(pickPdf, 1);
                break;
            }
        }
        ((Dialog) argument).dismiss();
    }
}
