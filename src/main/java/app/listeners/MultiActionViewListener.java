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
import dialogs.PasswordDialog;
import app.AppPrefs;
import app.AppUtils;
import views.PdfPasswordViews;

/**
 * One click listener for twelve actions, chosen by dataType from the constructor. The default
 * branch handles dataType 11. Java picks the most specific overload, so a Main or SearchActivity
 * argument reaches its own constructor rather than the Activity one.
 */
public final class MultiActionViewListener implements View.OnClickListener {

    public final int dataType;
    public final Object onClick1;
    public final Object onClick4;

    public MultiActionViewListener(RecentPdfAdapter adapter, PdfDataType pdfDataTypeItem) {
        onClick1 = adapter;
        onClick4 = pdfDataTypeItem;
        dataType = 0;
    }

    public MultiActionViewListener(ActivityPremium activityPremium, String purchaseUrl) {
        onClick1 = activityPremium;
        onClick4 = purchaseUrl;
        dataType = 1;
    }

    public MultiActionViewListener(RemoveDuplicatePages removeDuplicatePages, String filePath) {
        onClick1 = removeDuplicatePages;
        onClick4 = filePath;
        dataType = 2;
    }

    public MultiActionViewListener(MergePDF mergePdf, String filePath) {
        onClick1 = mergePdf;
        onClick4 = filePath;
        dataType = 3;
    }

    public MultiActionViewListener(Main main, BottomSheetDialog bottomSheetDialog) {
        onClick1 = main;
        onClick4 = bottomSheetDialog;
        dataType = 4;
    }

    public MultiActionViewListener(SearchActivity searchActivity, BottomSheetDialog bottomSheetDialog) {
        onClick1 = searchActivity;
        onClick4 = bottomSheetDialog;
        dataType = 5;
    }

    public MultiActionViewListener(Settings settings, Dialog dialog) {
        onClick1 = settings;
        onClick4 = dialog;
        dataType = 6;
    }

    public MultiActionViewListener(RemovePages removePages, String filePath) {
        onClick1 = removePages;
        onClick4 = filePath;
        dataType = 7;
    }

    public MultiActionViewListener(SignPDF signPdf, Dialog dialog) {
        onClick1 = signPdf;
        onClick4 = dialog;
        dataType = 8;
    }

    public MultiActionViewListener(SignPDF2 signPdf2, BottomSheetDialog sheetView) {
        onClick1 = signPdf2;
        onClick4 = sheetView;
        dataType = 9;
    }

    public MultiActionViewListener(PdfPasswordViews passwordViews, PasswordDialog pd) {
        onClick1 = passwordViews;
        onClick4 = pd;
        dataType = 10;
    }

    public MultiActionViewListener(Activity activity, BottomSheetDialog bottomSheetDialog) {
        onClick1 = activity;
        onClick4 = bottomSheetDialog;
        dataType = 11;
    }

    @Override
    public final void onClick(View v) {
        switch (dataType) {
            case 0: {
                RecentPdfAdapter adapter = (RecentPdfAdapter) onClick1;
                PdfDataType pdfDataTypeItem = (PdfDataType) onClick4;
                // The viewer receives the file's absolute path under the "PDFLOCATION" extra.
                Intent intent = new Intent(adapter.context, PDFViewerActivity.class);
                intent.putExtra("PDFLOCATION", pdfDataTypeItem.getAbsolutePath());
                adapter.context.startActivity(intent);
                break;
            }
            case 1: {
                ActivityPremium activityPremium = (ActivityPremium) onClick1;
                String purchaseUrl = (String) onClick4;
                AppUtils.copyToClipboard(activityPremium, purchaseUrl);
                break;
            }
            case 2: {
                RemoveDuplicatePages removeDuplicatePages = (RemoveDuplicatePages) onClick1;
                String filePath = (String) onClick4;
                removeDuplicatePages.pdfHelper.openFile(filePath, 1);
                break;
            }
            case 3: {
                MergePDF mergePdf = (MergePDF) onClick1;
                String filePath = (String) onClick4;
                mergePdf.fileOpener.openFile(filePath, 1);
                break;
            }
            case 4: {
                Main main = (Main) onClick1;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) onClick4;
                // The sheet is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                bottomSheetDialog.dismiss();
                main.finish();
                break;
            }
            case 5: {
                SearchActivity searchActivity = (SearchActivity) onClick1;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) onClick4;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                // Request code 2 identifies the image pick in the activity's result callback. Keep
                // it distinct from the activity's other request codes.
                searchActivity.startActivityForResult(intent, 2);
                bottomSheetDialog.dismiss();
                break;
            }
            case 6: {
                Settings settings = (Settings) onClick1;
                Dialog dialog = (Dialog) onClick4;
                Intent intent = new Intent("android.intent.action.VIEW");
                // The link comes from stored preferences, so this action opens whatever
                // "dev_insta" holds.
                intent.setData(Uri.parse(AppPrefs.getPrefs().getString("dev_insta", "")));
                settings.startActivity(intent);
                dialog.dismiss();
                break;
            }
            case 7: {
                RemovePages removePages = (RemovePages) onClick1;
                String filePath = (String) onClick4;
                removePages.ioHelper.openFile(filePath, 1);
                break;
            }
            case 8: {
                SignPDF signPdf = (SignPDF) onClick1;
                Dialog dialog = (Dialog) onClick4;
                // Clearing the paint flags drops decorations such as underline or strike-through.
                // Together with the normal typeface and black colour, this returns the signature
                // text to its plain style.
                signPdf.textPdfLabel.setPaintFlags(0);
                signPdf.textPdfLabel.setTypeface(null, Typeface.NORMAL);
                signPdf.textPdfLabel.setTextColor(Color.BLACK);
                dialog.dismiss();
                break;
            }
            case 9: {
                SignPDF2 signPdf2 = (SignPDF2) onClick1;
                BottomSheetDialog sheetView = (BottomSheetDialog) onClick4;
                // Request code 3 marks the result coming back from CreateSign.
                signPdf2.startActivityForResult(new Intent(signPdf2.getApplicationContext(), CreateSign.class), 3);
                sheetView.dismiss();
                break;
            }
            case 10: {
                PdfPasswordViews passwordViews = (PdfPasswordViews) onClick1;
                PasswordDialog pd = (PasswordDialog) onClick4;
                // Both the password and the protected flag are cleared, and the lock icon is
                // reset, so the options match the removal.
                passwordViews.pdfOptions.setPassword(null);
                passwordViews.passwordItem.setImage(passwordViews.activity.getResources().getDrawable(R.drawable.ic_encrtption));
                ((TextToPDF) passwordViews.owner).refreshOptions();
                passwordViews.pdfOptions.setPasswordProtected(false);
                pd.dismiss();
                Activity activity = passwordViews.activity;
                // The snackbar is anchored to the activity's root content view, not to the
                // dismissed dialog.
                View content = activity.findViewById(android.R.id.content);
                Snackbar.make(content, content.getResources().getText(R.string.password_remove), Snackbar.LENGTH_LONG).show();
                break;
            }
            default: {
                Activity activity = (Activity) onClick1;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) onClick4;
                // The premium screen scales up from the clicked view's position and size.
                activity.startActivity(new Intent(activity, ActivityPremium.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle());
                bottomSheetDialog.dismiss();
                break;
            }
        }
    }
}
