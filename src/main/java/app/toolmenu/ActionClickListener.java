/*
 * Several screens share this one click listener class. Each constructor stores a fixed action code
 * together with a target and an argument. onClick switches on that code, casts both fields back to
 * the types that constructor accepted, and runs that screen's reaction. The code and its casts
 * must stay paired, because a constructor whose code did not match its parameter types would fail
 * with ClassCastException on the first click. Codes 0 to 7 each have their own case. The
 * DialogHelper constructor stores 8, which has no case and so runs the default branch.
 */
package app.toolmenu;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.AppPrefs;
import app.DialogHelper;
import app.coin.CoinFragment;

import dialogs.AppDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.JPGToPDF;
import com.tallator.pdfview.editdocument.fennelin.PDFView.ContentsAdapter;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; it selects the switch case in onClick and so decides what
     * target and argument must be.
     */
    public final int action;

    /**
     * The screen, fragment or adapter the action works on; its real type depends on action.
     */
    public final Object target;
    /**
     * The action's extra object: the sheet or dialog to dismiss, a file path or a bookmark,
     * depending on action.
     */
    public final Object argument;

    @Override
    public final void onClick(View view) {
        // The action chosen by the constructor decides how target and argument are used
        switch (action) {
            case 0: {
                ConvertToolsFragment fragment = (ConvertToolsFragment) target;
                BottomSheetDialog sheet = (BottomSheetDialog) argument;
                // Request code 1 tells the fragment's result handler which picker answered; the
                // sheet is dismissed only after the launch call returns.
                fragment.startActivityForResult(fragment.pdfHelper.createPickerIntent(), 1);
                sheet.dismiss();
                break;
            }

            case 1: {
                NavigationDrawerFragment fragment = (NavigationDrawerFragment) target;
                Dialog sheet = (Dialog) argument;
                try {
                    // The developer mail value from AppPrefs is parsed directly as the intent's
                    // Uri, and the subject and body extras are set to empty strings.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.getDevMail()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                sheet.dismiss();
                break;
            }

            case 2: {
                InvertPDF invertPDF = (InvertPDF) target;
                String filePath = (String) argument;
                // Does the same work as the default branch, but through the InvertPDF screen's own
                // helper.
                invertPDF.pdfHelper.openFile(filePath, 1);
                break;
            }

            case 3: {
                JPGToPDF jpgToPDF = (JPGToPDF) target;
                AppDialog passwordDialog = (AppDialog) argument;
                // Clearing the password and the protected flag together, then refreshing the
                // screen's password state, keeps the UI in step with the options before the dialog
                // closes.
                jpgToPDF.pdfOptions.setPassword(null);
                jpgToPDF.pdfOptions.setPasswordProtected(false);
                jpgToPDF.updatePasswordState();
                passwordDialog.dismiss();
                View contentView = jpgToPDF.findViewById(android.R.id.content);
                // The confirmation snackbar is anchored on the activity's root content view, so it
                // does not depend on any particular child view.
                Snackbar.make(contentView, contentView.getResources().getText(R.string.password_remove), Snackbar.LENGTH_LONG).show();
                break;
            }

            case 4: {
                ContentsAdapter adapter = (ContentsAdapter) target;
                com.shockwave.pdfium.PdfDocument.Bookmark bookmark = (com.shockwave.pdfium.PdfDocument.Bookmark) argument;
                // Only forwards the tapped bookmark; the adapter's listener decides what the tap
                // does.
                adapter.listener.onContentClicked(bookmark);
                break;
            }

            case 5: {
                CoinFragment coinFragment = (CoinFragment) target;
                BottomSheetDialog dialog = (BottomSheetDialog) argument;
                // The sheet is closed first, and then a plain-text share chooser is launched.
                dialog.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share text embeds a store link built from the app's own package name and the
                // user's referral code from AppPrefs.
                String shareMessage =
                        "Here are " + 50 + " PageKit Coins which you can use to use premium Features and redeem exclusive coupons on PageKit. Tap the link  : "
                                + "https://play.google.com/store/apps/details?id=" + coinFragment.context.getPackageName() + " to download the app and use my invitation code " + AppPrefs.getReferNo() + " to register.";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Link :");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                coinFragment.startActivity(Intent.createChooser(shareIntent, "Share App Link Via"));
                break;
            }

            case 6: {
                SignPDF signPDF = (SignPDF) target;
                BottomSheetDialog sheet = (BottomSheetDialog) argument;
                // Accepts any image type through GET_CONTENT; request code 2 lets SignPDF's result
                // handler tell this answer apart.
                Intent pickImage = new Intent("android.intent.action.GET_CONTENT");
                pickImage.setType("image/*");
                signPDF.startActivityForResult(pickImage, 2);
                sheet.dismiss();
                break;
            }

            case 7: {
                SignPDF2 signPDF2 = (SignPDF2) target;
                BottomSheetDialog sheet = (BottomSheetDialog) argument;
                // A saved signature URI is shown only when it is non-empty; when it is empty,
                // nothing happens and the sheet stays open.
                if (!AppPrefs.getSpSign3().equals("")) {
                    signPDF2.signImageView.setImageURI(Uri.parse(AppPrefs.getSpSign3()));
                    sheet.dismiss();
                    break;
                }
                break;
            }

            default: {
                // Reached with code 8 from the DialogHelper constructor, since no case matches 8.
                DialogHelper dialogHelper = (DialogHelper) target;
                String filePath = (String) argument;
                dialogHelper.pdfHelper.openFile(filePath, 1);
                break;
            }

        }
    }

    public ActionClickListener(InvertPDF target, String argument) {
        super();
        this.action = 2;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(JPGToPDF target, AppDialog argument) {
        super();
        this.action = 3;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(ContentsAdapter target, com.shockwave.pdfium.PdfDocument.Bookmark argument) {
        super();
        this.action = 4;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(SignPDF2 target, BottomSheetDialog argument) {
        super();
        this.action = 7;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(SignPDF target, BottomSheetDialog argument) {
        super();
        this.action = 6;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(CoinFragment target, BottomSheetDialog argument) {
        super();
        this.action = 5;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(DialogHelper target, String argument) {
        super();
        this.action = 8;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(ConvertToolsFragment target, BottomSheetDialog argument) {
        super();
        this.action = 0;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(NavigationDrawerFragment target, Dialog argument) {
        super();
        this.action = 1;
        this.target = target;
        this.argument = argument;
    }

}
