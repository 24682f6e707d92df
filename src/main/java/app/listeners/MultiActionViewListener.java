/*
 * Routes one View click to one of twelve screen actions. Each constructor fixes the action code,
 * stores its screen or adapter in owner and stores a per-action value in argument. onClick
 * switches on action and casts owner and argument back to the types that the matching constructor
 * stored, so the three fields must stay paired, or the cast throws ClassCastException. The fields
 * are final, so an instance stays bound to one action for its lifetime. Apart from the clipboard
 * copy, each branch starts an activity, opens a file through a helper of its owner, or dismisses
 * the dialog held in argument, and some do two of these.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.DuplicatePages.RemoveDuplicatePages;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.Other.SearchActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Settings;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.CreateSign;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

import androidx.core.app.ActivityOptionsCompat;
import dialogs.AppDialog;
import app.AppPrefs;
import app.AppUtils;
import views.PdfPasswordViews;

/**
 * One click listener for twelve actions, chosen by action from the constructor. The default
 * branch handles action 11. Java picks the most specific overload, so a Main or SearchActivity
 * argument reaches its own constructor rather than the Activity one.
 */
public final class MultiActionViewListener implements View.OnClickListener {

    /**
     * Selects the switch branch. Values 0 to 10 match their own cases, and 11, set only by the
     * Activity constructor, falls through to default.
     */
    public final int action;
    /**
     * The runtime type must match the cast in the branch for action.
     */
    public final Object owner;
    /**
     * Holds a path, URL, data item or dialog, depending on action.
     */
    public final Object argument;

    /**
     * The item's absolute path is read at click time, not when the listener is built.
     */
    public MultiActionViewListener(RecentPdfAdapter adapter, PdfDataType pdfDataTypeItem) {
        owner = adapter;
        argument = pdfDataTypeItem;
        action = 0;
    }

    public MultiActionViewListener(ActivityPremium activityPremium, String purchaseUrl) {
        owner = activityPremium;
        argument = purchaseUrl;
        action = 1;
    }

    public MultiActionViewListener(RemoveDuplicatePages removeDuplicatePages, String filePath) {
        owner = removeDuplicatePages;
        argument = filePath;
        action = 2;
    }

    public MultiActionViewListener(MergePDF mergePdf, String filePath) {
        owner = mergePdf;
        argument = filePath;
        action = 3;
    }

    public MultiActionViewListener(Main main, BottomSheetDialog bottomSheetDialog) {
        owner = main;
        argument = bottomSheetDialog;
        action = 4;
    }

    public MultiActionViewListener(SearchActivity searchActivity, BottomSheetDialog bottomSheetDialog) {
        owner = searchActivity;
        argument = bottomSheetDialog;
        action = 5;
    }

    public MultiActionViewListener(Settings settings, Dialog dialog) {
        owner = settings;
        argument = dialog;
        action = 6;
    }

    public MultiActionViewListener(RemovePages removePages, String filePath) {
        owner = removePages;
        argument = filePath;
        action = 7;
    }

    public MultiActionViewListener(SignPDF signPdf, Dialog dialog) {
        owner = signPdf;
        argument = dialog;
        action = 8;
    }

    public MultiActionViewListener(SignPDF2 signPdf2, BottomSheetDialog bottomSheetDialog) {
        owner = signPdf2;
        argument = bottomSheetDialog;
        action = 9;
    }

    /**
     * The AppDialog is dismissed only after the password state has been reset.
     */
    public MultiActionViewListener(PdfPasswordViews passwordViews, AppDialog dialog) {
        owner = passwordViews;
        argument = dialog;
        action = 10;
    }

    /**
     * Catch-all overload: any Activity that has no more specific constructor lands here and gets
     * action 11.
     */
    public MultiActionViewListener(Activity activity, BottomSheetDialog bottomSheetDialog) {
        owner = activity;
        argument = bottomSheetDialog;
        action = 11;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                RecentPdfAdapter adapter = (RecentPdfAdapter) owner;
                PdfDataType pdfDataTypeItem = (PdfDataType) argument;
                Intent intent = new Intent(adapter.context, PDFViewerActivity.class);
                // The viewer receives the file through the PDFLOCATION extra, so the key here and
                // the key the viewer reads must match.
                intent.putExtra("PDFLOCATION", pdfDataTypeItem.getAbsolutePath());
                adapter.context.startActivity(intent);
                break;
            }
            case 1: {
                ActivityPremium activityPremium = (ActivityPremium) owner;
                String purchaseUrl = (String) argument;
                AppUtils.copyToClipboard(activityPremium, purchaseUrl);
                break;
            }
            case 2: {
                RemoveDuplicatePages removeDuplicatePages = (RemoveDuplicatePages) owner;
                String filePath = (String) argument;
                // Hands filePath to the owner's helper with the same second argument, 1, that
                // actions 3 and 7 pass to their own helpers.
                removeDuplicatePages.pdfHelper.openFile(filePath, 1);
                break;
            }
            case 3: {
                MergePDF mergePdf = (MergePDF) owner;
                String filePath = (String) argument;
                mergePdf.fileOpener.openFile(filePath, 1);
                break;
            }
            case 4: {
                Main main = (Main) owner;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) argument;
                // The sheet is dismissed before finish, so it is not left attached to the
                // finishing activity.
                bottomSheetDialog.dismiss();
                main.finish();
                break;
            }
            case 5: {
                SearchActivity searchActivity = (SearchActivity) owner;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) argument;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                // The picked image comes back to SearchActivity's result callback with request
                // code 2. The sheet closes right after the picker is launched.
                searchActivity.startActivityForResult(intent, 2);
                bottomSheetDialog.dismiss();
                break;
            }
            case 6: {
                Settings settings = (Settings) owner;
                Dialog dialog = (Dialog) argument;
                Intent intent = new Intent("android.intent.action.VIEW");
                // The target comes from the dev_insta preference, read at each click, so a later
                // change to that preference takes effect without rebuilding the listener.
                intent.setData(Uri.parse(AppPrefs.getPrefs().getString("dev_insta", "")));
                settings.startActivity(intent);
                dialog.dismiss();
                break;
            }
            case 7: {
                RemovePages removePages = (RemovePages) owner;
                String filePath = (String) argument;
                removePages.ioHelper.openFile(filePath, 1);
                break;
            }
            case 8: {
                SignPDF signPdf = (SignPDF) owner;
                Dialog dialog = (Dialog) argument;
                // Passing 0 clears every paint flag on the label at once, not just one. Together
                // with the normal typeface and black color, this leaves the label unstyled.
                signPdf.textPdfLabel.setPaintFlags(0);
                signPdf.textPdfLabel.setTypeface(null, Typeface.NORMAL);
                signPdf.textPdfLabel.setTextColor(Color.BLACK);
                dialog.dismiss();
                break;
            }
            case 9: {
                SignPDF2 signPdf2 = (SignPDF2) owner;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) argument;
                // CreateSign's result reaches SignPDF2 with request code 3.
                signPdf2.startActivityForResult(new Intent(signPdf2.getApplicationContext(), CreateSign.class), 3);
                bottomSheetDialog.dismiss();
                break;
            }
            case 10: {
                PdfPasswordViews passwordViews = (PdfPasswordViews) owner;
                AppDialog dialog = (AppDialog) argument;
                // Order matters here. The password is cleared and the icon reset before
                // refreshOptions runs. The protected flag is only turned off after the refresh.
                passwordViews.pdfOptions.setPassword(null);
                passwordViews.passwordItem.setImage(passwordViews.activity.getResources().getDrawable(R.drawable.ic_encrtption));
                ((TextToPDF) passwordViews.owner).refreshOptions();
                passwordViews.pdfOptions.setPasswordProtected(false);
                dialog.dismiss();
                Activity activity = passwordViews.activity;
                View content = activity.findViewById(android.R.id.content);
                // The Snackbar attaches to the activity's root content view rather than to the
                // dialog, so it stays visible after the dialog is dismissed.
                Snackbar.make(content, content.getResources().getText(R.string.password_remove), Snackbar.LENGTH_LONG).show();
                break;
            }
            default: {
                Activity activity = (Activity) owner;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) argument;
                // The scale-up starts at the clicked view's top-left corner, offset (0, 0), and
                // spans its full width and height. For example, a 200x80 view gives a 200x80 start
                // rectangle, from which the premium screen grows.
                activity.startActivity(new Intent(activity, ActivityPremium.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle());
                bottomSheetDialog.dismiss();
                break;
            }
        }
    }
}
