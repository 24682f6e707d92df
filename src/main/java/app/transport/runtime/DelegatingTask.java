/*
 * Routes callbacks from ad flows, a Graph profile request and a dialog button to screens or
 * helpers, with the kind fixed by whichever constructor built the task. onFinished runs when an ad
 * flow ends: it restarts the ad interval timer, then opens a preview or launches the next activity
 * for the stored receiver and argument. onCompleted saves profile details from the Graph response
 * in AppPrefs before telling Home the login finished. onClick rotates every page of the stored PDF
 * into a new file beside it. It then shows that file directly or after an interstitial, and
 * records it in the database on success.
 */
package app.transport.runtime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

import app.AppPrefs;
import app.DialogHelper;
import app.PdfFileHelper;
import app.RotatePdfHelper;
import app.WatermarkHelper;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.UrlToPDF;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.JPGToPDF;
import com.tallator.pdfview.editdocument.fennelin.Other.Home;
import com.tallator.pdfview.editdocument.fennelin.PDFCompress.Compress;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FileConvert;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.ZipToPdf.ZipPDF;

import app.common.ActivityTransitions;
import app.common.SnackbarUtil;

import app.convert.ConvertCallback;

import dialogs.DialogAction;
import dialogs.AppDialog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import app.toolmenu.ConvertToolsFragment;

public final class DelegatingTask implements FacebookAdManager.AdFlowCallback, AdManager.AdFlowCallback, GraphRequest.GraphJSONObjectCallback, AppDialog.ButtonCallback {
    // Selects which receiver/argument pair this task was built for.
    public final int kind;
    /**
     * Receiver and argument are stored as Object and cast back in each callback. Their real types
     * are the parameter types of the constructor that set kind, so pairing a task with the wrong
     * callback fails with ClassCastException.
     */
    public final Object receiver;
    public final Object argument;

    @Override
    public void onFinished() {
        // Kinds 5 and 9 have no case here; those tasks are used through onCompleted and onClick.
        switch (this.kind) {
            // Opens the zip tool with a transition that starts from the tapped view's position and
            // width.
            case 2:
                ConvertToolsFragment fragment = (ConvertToolsFragment) this.receiver;
                View v = (View) this.argument;
                Objects.requireNonNull(fragment);
                // Every branch restarts AdManager's static interval timer before it navigates.
                AdManager.adIntervalTimer.start();
                Intent zipIntent = new Intent(fragment.context, ZipPDF.class);
                ActivityTransitions.launchWithTransition(v, v, (int) v.getX(), (int) v.getY(), v.getWidth(), fragment, zipIntent);
                return;
            case 3:
                ConvertCallback callback = (ConvertCallback) this.receiver;
                File path = (File) this.argument;
                Objects.requireNonNull(callback);
                AdManager.adIntervalTimer.start();
                UrlToPDF.openPreview(callback.activity, path.getAbsolutePath());
                return;
            case 4:
                JPGToPDF jpgToPdf = (JPGToPDF) this.receiver;
                String pdfPath = (String) this.argument;
                Objects.requireNonNull(jpgToPdf);
                AdManager.adIntervalTimer.start();
                jpgToPdf.openPreview(pdfPath);
                return;
            case 6:
                Compress compress = (Compress) this.receiver;
                String compressedPath = (String) this.argument;
                Objects.requireNonNull(compress);
                AdManager.adIntervalTimer.start();
                compress.openPreview(compressedPath);
                return;
            case 7:
                PDFtoJPG pdfToJpg = (PDFtoJPG) this.receiver;
                Intent data = (Intent) this.argument;
                Objects.requireNonNull(pdfToJpg);
                AdManager.adIntervalTimer.start();
                // A missing extra gives a null path, and new File(null) throws
                // NullPointerException before any activity starts.
                String pickedPath = data.getStringExtra("ResultPickFILE");
                Intent intent = new Intent(pdfToJpg, FileConvert.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.fromFile(new File(pickedPath)));
                // The result comes back to PDFtoJPG with request code 3.
                pdfToJpg.startActivityForResult(intent, 3);
                return;
            case 8:
                DialogHelper dialogHelper = (DialogHelper) this.receiver;
                String outputPath = (String) this.argument;
                Objects.requireNonNull(dialogHelper);
                AdManager.adIntervalTimer.start();
                dialogHelper.openPreview(outputPath);
                return;
            // Kind 10, from the watermark constructor, lands here, as does any kind without its
            // own case.
            default:
                WatermarkHelper watermarkHelper = (WatermarkHelper) this.receiver;
                String watermarkedPath = (String) this.argument;
                Objects.requireNonNull(watermarkHelper);
                AdManager.adIntervalTimer.start();
                watermarkHelper.openPreview(watermarkedPath);
                return;
        }
    }

    @Override
    public void onCompleted(JSONObject user, GraphResponse response) {
        Home home = (Home) this.receiver;
        // The argument is the user id, which is used to build the profile picture address.
        String userId = (String) this.argument;
        Objects.requireNonNull(home);
        // A failed profile request gives no object at all.
        if (user == null) {
            Toast.makeText(home, "Something wrong! try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // getString throws JSONException when a field is absent, so this stops at the first
        // missing field and shows the toast. Values saved before that field stay saved; for
        // example, email is kept when only last_name is missing.
        try {
            AppPrefs.setEmail(user.getString("email"));
            AppPrefs.setUserName(user.getString("first_name") + " " + user.getString("last_name"));
            AppPrefs.setProfile("https://graph.facebook.com/" + userId + "/picture?type=normal");
            home.onLoginComplete("facebook");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(home, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction which) {
        RotatePdfHelper helper = (RotatePdfHelper) this.receiver;
        String sourcePath = (String) this.argument;
        Objects.requireNonNull(helper);
        // The checked radio button id is the key into helper.rotationAngles, and the dialog's
        // custom view must contain the rotation_angle group.
        RadioGroup rotateList = dialog.builder.customView.findViewById(R.id.rotation_angle);
        int rotateAngle = helper.rotationAngles.get(rotateList.getCheckedRadioButtonId());
        String fileName = PdfFileHelper.getFileName(sourcePath);
        // The output goes in the source's directory because the prefix runs through the last '/':
        // "/docs/a.pdf" keeps "/docs/", and a bare name gives an empty prefix since -1 + 1 is 0.
        // The rotated_file_name format receives the name truncated by lastIndexOf(46), the angle
        // and the pdf extension string. This runs outside the try, so a failure here escapes
        // onClick.
        String outputPath = new StringBuilder(sourcePath.substring(0, sourcePath.lastIndexOf("/") + 1)).append(String.format(helper.activity.getString(R.string.rotated_file_name), fileName.substring(0, fileName.lastIndexOf(46)), Integer.toString(rotateAngle), helper.activity.getString(R.string.pdf_ext))).toString();
        // Only the catch block clears this flag, and the flag decides whether the database record
        // is written.
        boolean ok = true;
        try {
            PdfReader pdfReader = new PdfReader(sourcePath, null);
            int n = pdfReader.getNumberOfPages();
            // Add the chosen angle to each page's existing rotation.
            for (int i = 1; i <= n; i++) {
                // PdfReader numbers pages from 1 to n inclusive, hence the loop bounds.
                PdfDictionary page = pdfReader.getPageN(i);
                PdfName rotateKey = PdfName.ROTATE;
                PdfNumber rotate = page.getAsNumber(rotateKey);
                // A page with no Rotate entry takes the angle unchanged. An existing entry is
                // summed and wrapped: 270 + 180 = 450, and 450 % 360 = 90.
                if (rotate == null) {
                    page.put(rotateKey, new PdfNumber(rotateAngle));
                } else {
                    page.put(rotateKey, new PdfNumber((rotate.intValue() + rotateAngle) % 360));
                }
            }
            // Closing the stamper writes the modified pages to outputPath, and the reader is
            // closed only after that.
            new PdfStamper(pdfReader, new FileOutputStream(outputPath)).close();
            pdfReader.close();
            // Subscribers and users with ads switched off go straight to the preview.
            if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") || AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") || AppPrefs.getAdsThirtyDay().equals("true") || !AppPrefs.getFullShow().equals("show")) {
                helper.openPreview(outputPath);
            } else if (AppPrefs.getAdsName().equals("g")) {
                if (AdManager.adIntervalPassed) {
                    AdManager.showInterstitialAd(helper.activity, new runnables.AdClosedPreviewCallback(helper, outputPath));
                } else {
                    helper.openPreview(outputPath);
                }
            } else if (AdManager.adIntervalPassed) {
                FacebookAdManager.showInterstitialAd(new runnables.AdClosedPreviewCallback(helper, outputPath));
            } else {
                helper.openPreview(outputPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Activity activity = helper.activity;
            Objects.requireNonNull(activity);
            View view = activity.findViewById(android.R.id.content);
            SnackbarUtil.show(view, R.string.encrypted_pdf, view, Snackbar.LENGTH_LONG);
            ok = false;
        }
        // The record is inserted after the preview or ad has been started, and it is labelled with
        // the rotated string.
        if (ok) {
            new DatabaseHelper(helper.activity).insertRecord(outputPath, helper.activity.getString(R.string.rotated));
        }
    }

    /**
     * Each of the nine constructors fixes one kind from 2 to 10 for its receiver type.
     */
    public DelegatingTask(JPGToPDF receiver, String argument) {
        this.kind = 4;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Kind 5 pairs Home with the user id for onCompleted.
     */
    public DelegatingTask(Home receiver, String argument) {
        this.kind = 5;
        this.receiver = receiver;
        this.argument = argument;
    }

    public DelegatingTask(Compress receiver, String argument) {
        this.kind = 6;
        this.receiver = receiver;
        this.argument = argument;
    }

    public DelegatingTask(PDFtoJPG receiver, Intent argument) {
        this.kind = 7;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Kind 10 has no case in onFinished and is handled by its default branch.
     */
    public DelegatingTask(WatermarkHelper receiver, String argument) {
        this.kind = 10;
        this.receiver = receiver;
        this.argument = argument;
    }

    public DelegatingTask(DialogHelper receiver, String argument) {
        this.kind = 8;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Kind 9 pairs the rotate helper with the source PDF path for onClick.
     */
    public DelegatingTask(RotatePdfHelper receiver, String argument) {
        this.kind = 9;
        this.receiver = receiver;
        this.argument = argument;
    }

    public DelegatingTask(ConvertToolsFragment receiver, View argument) {
        this.kind = 2;
        this.receiver = receiver;
        this.argument = argument;
    }

    public DelegatingTask(ConvertCallback receiver, File argument) {
        this.kind = 3;
        this.receiver = receiver;
        this.argument = argument;
    }
}
