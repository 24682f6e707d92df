/*
 * Pairs a target object and one argument with a kind code that each constructor fixes, so one
 * class can serve as many different callbacks. Each callback casts target and argument back to the
 * types its constructor implies: onFinished opens a result screen or preview,
 * onAcknowledgePurchaseResponse verifies a purchase, onNativeAdLoaded renders an ad, onCompleted
 * stores a Facebook profile and onClick handles dialog buttons. Only onFinished and onClick branch
 * on kind; the others assume their matching constructor was used.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;
import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.UrlToPDF;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;
import com.tallator.pdfview.editdocument.fennelin.User.Login;
import com.tallator.pdfview.editdocument.fennelin.ZipToPdf.ZipPDF;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppPrefs;
import app.DialogHelper;
import app.WatermarkHelper;
import app.ads.AdManager;
import app.ads.AdjustImageBoundsListener;
import app.ads.FacebookAdManager;
import app.ads.PlanVerifyCallback;
import app.convert.ConvertCallback;
import app.billing.IabHelper;
import app.toolmenu.ConvertToolsFragment;
import app.util.Strings;

public final class TaskRunner implements com.android.billingclient.api.AcknowledgePurchaseResponseListener, NativeAd.OnNativeAdLoadedListener, dialogs.AppDialog.ButtonCallback,
        AdManager.AdFlowCallback, FacebookAdManager.AdFlowCallback, IabHelper.Listener, com.facebook.GraphRequest.GraphJSONObjectCallback {
    /**
     * Object the callback acts on; its runtime type depends on kind.
     */
    public final Object target;
    /**
     * Value handed to the target: a path, name, view, file, purchase, helper or layout, per
     * constructor.
     */
    public final Object argument;
    /**
     * Set per constructor: 1 purchase, 2 native ad, 3 extract text, 4 tool fragment, 5 convert
     * callback, 6 merge, 7 main, 8 remove pages, 9 sign, 10 login, 11 dialog helper, 12 watermark.
     */
    public final int kind;

    public TaskRunner(Context context, FrameLayout frameLayout) {
        this.kind = 2;
        this.target = context;
        this.argument = frameLayout;
    }

    public TaskRunner(ActivityPremium activityPremium, Purchase purchase) {
        this.kind = 1;
        this.target = activityPremium;
        this.argument = purchase;
    }

    public TaskRunner(MergePDF mergePDF, String path) {
        this.kind = 6;
        this.target = mergePDF;
        this.argument = path;
    }

    public TaskRunner(DialogHelper dialogHelper, String path) {
        this.kind = 11;
        this.target = dialogHelper;
        this.argument = path;
    }

    public TaskRunner(SignPDF2 signPDF2, CharSequence enteredName) {
        this.kind = 9;
        this.target = signPDF2;
        this.argument = enteredName;
    }

    public TaskRunner(Main main, IabHelper mainHelper) {
        this.kind = 7;
        this.target = main;
        this.argument = mainHelper;
    }

    public TaskRunner(ExtractText extractText, String fileName) {
        this.kind = 3;
        this.target = extractText;
        this.argument = fileName;
    }

    public TaskRunner(Login login, String userId) {
        this.kind = 10;
        this.target = login;
        this.argument = userId;
    }

    public TaskRunner(RemovePages removePages, String path) {
        this.kind = 8;
        this.target = removePages;
        this.argument = path;
    }

    public TaskRunner(WatermarkHelper watermarkHelper, String path) {
        this.kind = 12;
        this.target = watermarkHelper;
        this.argument = path;
    }

    public TaskRunner(ConvertToolsFragment fragment, View view) {
        this.kind = 4;
        this.target = fragment;
        this.argument = view;
    }

    public TaskRunner(ConvertCallback callback, File file) {
        this.kind = 5;
        this.target = callback;
        this.argument = file;
    }

    /**
     * Kinds 4, 5, 6, 8 and 11 have their own branch and kind 12 reaches the default; each branch
     * calls start on AdManager.adIntervalTimer before opening anything.
     */
    @Override
    public void onFinished() {
        switch (this.kind) {
            case 4: {
                ConvertToolsFragment fragment = (ConvertToolsFragment) this.target;
                View view = (View) this.argument;
                Objects.requireNonNull(fragment);
                AdManager.adIntervalTimer.start();
                Intent intent = new Intent(fragment.context, ZipPDF.class);
                // The tapped view gives both source and height, and its x, y (floats cut to int)
                // and width complete the scale-up rectangle for the ZipPDF screen.
                ActivityTransitions.launchWithTransition(view, view, (int) view.getX(), (int) view.getY(), view.getWidth(), fragment, intent);
                return;
            }
            case 5: {
                ConvertCallback callback = (ConvertCallback) this.target;
                File file = (File) this.argument;
                Objects.requireNonNull(callback);
                AdManager.adIntervalTimer.start();
                // The converted file is previewed by absolute path inside the callback's activity.
                UrlToPDF.openPreview(callback.activity, file.getAbsolutePath());
                return;
            }
            case 6: {
                MergePDF mergePDF = (MergePDF) this.target;
                String path = (String) this.argument;
                Objects.requireNonNull(mergePDF);
                AdManager.adIntervalTimer.start();
                mergePDF.openPreview(path);
                return;
            }
            case 8: {
                RemovePages removePages = (RemovePages) this.target;
                String path = (String) this.argument;
                Objects.requireNonNull(removePages);
                AdManager.adIntervalTimer.start();
                removePages.openPreview(path);
                return;
            }
            case 11: {
                DialogHelper dialogHelper = (DialogHelper) this.target;
                String path = (String) this.argument;
                Objects.requireNonNull(dialogHelper);
                AdManager.adIntervalTimer.start();
                dialogHelper.openPreview(path);
                return;
            }
            default: {
                WatermarkHelper watermarkHelper = (WatermarkHelper) this.target;
                String path = (String) this.argument;
                Objects.requireNonNull(watermarkHelper);
                AdManager.adIntervalTimer.start();
                watermarkHelper.openPreview(path);
                return;
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
        // Built by the kind 1 constructor; the purchase was just acknowledged and is now verified
        // for this activity.
        ActivityPremium activityPremium = (ActivityPremium) this.target;
        Purchase purchase = (Purchase) this.argument;
        int flag = ActivityPremium.DEFAULT_FLAG;
        Objects.requireNonNull(activityPremium);
        // Response code 0 is the billing OK result; any other code returns without contacting the
        // server.
        if (billingResult.getResponseCode() == 0) {
            ApiInterface api = RetroClient.getRetrofitInstance().create(ApiInterface.class);
            String str = AppPrefs.getPrefs().getString("Verify_Plan", "");
            String userId = AppPrefs.getUserId();
            // Only the first SKU of the purchase is sent, beside its token and the stored
            // Verify_Plan value.
            String str2 = (String) purchase.getSkus().get(0);
            String token = purchase.getPurchaseToken();
            // The date is today's in day-month-year form with dashes, in the default locale and
            // time zone; PlanVerifyCallback gets the server reply with the same activity and
            // purchase.
            api.getVerifyBilling(str, userId, str2, token, new SimpleDateFormat("dd-MM-yyyy").format(new Date())).enqueue(new PlanVerifyCallback(activityPremium, purchase));
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Built by the kind 2 constructor: the context inflates the ad layout and frameLayout
        // receives it.
        Context context = (Context) this.target;
        FrameLayout frameLayout = (FrameLayout) this.argument;
        // Inflated with no parent, so the root's layout params from XML are not applied when it is
        // added to frameLayout.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified_new, null);
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        // Registering each asset view tells the NativeAdView which child shows which part of the
        // ad; the headline is read back as a TextView right after.
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // AdjustImageBoundsListener is called whenever the media view gains or loses a child.
        mediaView.setOnHierarchyChangeListener(new AdjustImageBoundsListener());
        TextView headlineView = (TextView) nativeAdView.getHeadlineView();
        Objects.requireNonNull(headlineView);
        headlineView.setText(nativeAd.getHeadline());
        // A missing body, call to action or advertiser becomes INVISIBLE and keeps its space,
        // while a missing icon becomes GONE and frees it.
        if (nativeAd.getBody() == null) {
            View bodyView = nativeAdView.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            View bodyView = nativeAdView.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            View callToActionView = nativeAdView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            View callToActionView = nativeAdView.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            View iconView = nativeAdView.getIconView();
            Objects.requireNonNull(iconView);
            iconView.setVisibility(View.GONE);
        } else {
            View iconView = nativeAdView.getIconView();
            Objects.requireNonNull(iconView);
            ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            View advertiserView = nativeAdView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            View advertiserView = nativeAdView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            ((TextView) advertiserView).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes after all assets are filled, binding this ad to the populated view.
        nativeAdView.setNativeAd(nativeAd);
        // Clearing first means a repeated load replaces the previous ad instead of stacking a
        // second view.
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);
    }

    @Override
    public void onCompleted(JSONObject profile, com.facebook.GraphResponse response) {
        // Built by the kind 10 constructor with the user id that came with the login result.
        Login login = (Login) this.target;
        String userId = (String) this.argument;
        Objects.requireNonNull(login);
        // A failed profile request gives no object at all.
        if (profile == null) {
            Toast.makeText(login, "Something wrong! try again", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Any missing field throws JSONException. Prefs already written stay set and
            // login is not called.
            AppPrefs.setEmail(profile.getString("email"));
            AppPrefs.setUserName(profile.getString("first_name") + " " + profile.getString("last_name"));
            // The picture address is built from the constructor's userId, not from any field of
            // the profile object.
            AppPrefs.setProfile("https://graph.facebook.com/" + userId + "/picture?type=normal");
            login.login("facebook");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(login, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(dialogs.AppDialog dialog, dialogs.DialogAction action) {
        String pdfName;
        // Kind 3 saves the text and returns before the dismiss call at the end; every other kind
        // is handled as the sign flow.
        if (kind == 3) {
            ExtractText extractText = (ExtractText) this.target;
            String fileName = (String) this.argument;
            extractText.saveTextToFile(fileName);
            return;
        }
        SignPDF2 signPDF2 = (SignPDF2) this.target;
        CharSequence enteredName = (CharSequence) this.argument;
        Objects.requireNonNull(signPDF2);
        signPDF2.fileName = enteredName.toString();
        // The check is case-sensitive: "contract" becomes "contract.pdf", "contract.pdf" stays,
        // and "contract.PDF" becomes "contract.PDF.pdf".
        if (signPDF2.fileName.endsWith(".pdf")) {
            pdfName = enteredName.toString();
        } else {
            pdfName = Strings.concat(new StringBuilder(), signPDF2.fileName, ".pdf");
        }
        signPDF2.fileName = pdfName;
        signPDF2.getWindow().getDecorView();
        // The drawing cache has to be enabled before getDrawingCache returns the rendered signing
        // layout.
        signPDF2.dragLayout.setDrawingCacheEnabled(true);
        // Copied into a mutable RGB_565 bitmap, which has no alpha channel, so later cache changes
        // do not reach the saved image.
        Bitmap bitmap = signPDF2.dragLayout.getDrawingCache().copy(Bitmap.Config.RGB_565, true);
        try {
            // A fixed name in the app's external pictures directory means each save overwrites the
            // last image; saveAsPdf runs only once the PNG is written and the stream closed.
            FileOutputStream fileOutputStream = new FileOutputStream(new File(signPDF2.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignImageCreate.png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            signPDF2.saveAsPdf(signPDF2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(signPDF2, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
