/*
 * Builds the convert tools screen. It inflates the layout, loads a native ad unless a plan or pass
 * turns ads off, sets the premium badges and profile image from AppPrefs, and gives each control a
 * ConvertToolsClickListener with a fixed index. Those listeners read context back from this
 * fragment and call showSignDialog, so context must be set in onCreateView before any click.
 * onActivityResult handles request codes 1 and 2 by opening a signing screen with the returned
 * URI.
 */
package app.toolmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.AppPrefs;
import app.PdfFileHelper;
import app.ads.AdManager;
import app.ads.ScreenActionClickListener;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

public class ConvertToolsFragment extends Fragment {

    /**
     * Null until onCreateView runs, then holds whatever getContext() returned at that point.
     */
    public Context context;
    public static final int zeroValue = 0;

    /**
     * These view fields are filled in onCreateView and stay null before it.
     */
    public LinearLayout metaDataLayout,searchLayout;
    public RelativeLayout zipToPdfLayout, excelPdfLayout, signPdfLayout;
    public AppCompatButton signButton;
    public CardView textPdfCard, htmlPdfCard, webUrlPdfCard, waterMarkCard;
    public ImageView profileImage, premiumSignImage, premiumWatermarkImage;
    /**
     * Built in onCreateView from the context cast to Activity.
     */
    public PdfFileHelper pdfHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment attaches the returned view itself; container
        // only supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_explorer, container, false);
        // This context is captured here and used by every listener and dialog. Several of them
        // cast it to Activity.
        context = getContext();

        // Both ad containers are looked up every time, even when no ad is loaded into either.
        FrameLayout nativeAdFrame = (FrameLayout) view.findViewById(R.id.fl_native);
        FrameLayout nativeAdContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);

        // Check ad availability
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") &&
                !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") &&
                !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") &&
                !AppPrefs.getAdsThirtyDay().equals("true")) {
            // A native ad loads only when none of the seven ad-free flags is "true" and the
            // native-show setting is exactly "show". Otherwise both containers stay as inflated.
            if (AppPrefs.getNativeShow().equals("show")) {
                // Load an ad
                if (AppPrefs.getAdsName().equals("g")) {
                    // The ads-name setting picks the loader, and each loader fills its own
                    // container.
                    AdManager.loadNativeAd(context, nativeAdFrame);
                } else {
                    // This loader takes an Activity, so the captured context must be one on this
                    // path.
                    FacebookAdManager.loadNativeAd(((Activity) context), nativeAdContainer);
                }
            }
        }
        // Each findViewById result is assigned to the field's declared type, so a layout view of a
        // different type fails here with a ClassCastException.
        searchLayout = view.findViewById(R.id.llSearch);
        zipToPdfLayout = view.findViewById(R.id.cardZipToPdf);
        RelativeLayout pdfZipLayout = view.findViewById(R.id.cardPdfZip);
        excelPdfLayout = view.findViewById(R.id.cardExcelPdf);
        RelativeLayout pdfExcelLayout = view.findViewById(R.id.cardPdfExcel);
        textPdfCard = view.findViewById(R.id.cardTextPdf);
        htmlPdfCard = view.findViewById(R.id.cardHtmlPDf);
        webUrlPdfCard = view.findViewById(R.id.cardWebUrlPDf);
        waterMarkCard = view.findViewById(R.id.cardWaterMark);
        signPdfLayout = view.findViewById(R.id.cardSignPdf);
        metaDataLayout = view.findViewById(R.id.cardMetaData);
        signButton = view.findViewById(R.id.btnSignPdf);
        profileImage = view.findViewById(R.id.imgProfile);
        premiumSignImage = view.findViewById(R.id.imgPremiumSign);
        premiumWatermarkImage = view.findViewById(R.id.imgPremiumWatMark);

        // Like the listeners and dialogs, this requires the captured context to be an Activity.
        pdfHelper = new PdfFileHelper(((Activity) context));

        // These indexes must match the cases in ConvertToolsClickListener. The watermark card passes 10,
        // which reaches the default branch.
        excelPdfLayout.setOnClickListener(new ConvertToolsClickListener(this, 0));
        // Listener indexes map to the switch in ConvertToolsClickListener, for example 2 for
        // search and 4 for the zip card.
        searchLayout.setOnClickListener(new ConvertToolsClickListener(this, 2));
// Hide the premium badges when a "one day" or "seven day" SignPdf or WaterMark plan is active
        if (AppPrefs.getSignPdfOneDay().equals("true") || AppPrefs.getSignPdfSevenDay().equals("true") ||
                AppPrefs.getWatermarkOneDay().equals("true") || AppPrefs.getWatermarkSevenDay().equals("true")) {
            // Only the sign and watermark one-day or seven-day passes hide both badges. The
            // weekly, monthly and yearly flags do not affect them here.
            premiumSignImage.setVisibility(View.GONE);
            premiumWatermarkImage.setVisibility(View.GONE);
        } else {
            // No "one day" or "seven day" plans, show premium images
            premiumSignImage.setVisibility(View.VISIBLE);
            premiumWatermarkImage.setVisibility(View.VISIBLE);
        }
       // Declared as a raw RequestBuilder so both load branches below can be assigned to it.
       com.bumptech.glide.RequestBuilder profile;
        // An empty stored profile falls back to the bundled ic_profi drawable. Otherwise the
        // stored value is passed to Glide as the image source.
        if (AppPrefs.getProfile().isEmpty()) {
            // The resource id is boxed to an Integer so Glide treats it as a drawable resource
            // rather than a string source.
            profile = com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.ic_profi));
        } else {
            profile = com.bumptech.glide.Glide.with(context).load(AppPrefs.getProfile());
        }
        ((com.bumptech.glide.RequestBuilder) profile.placeholder(R.drawable.ic_profi)).into(profileImage);
        profileImage.setOnClickListener(new ConvertToolsClickListener(this, 3));
        zipToPdfLayout.setOnClickListener(new ConvertToolsClickListener(this, 4));
        textPdfCard.setOnClickListener(new ConvertToolsClickListener(this, 5));
        htmlPdfCard.setOnClickListener(new ConvertToolsClickListener(this, 6));
        webUrlPdfCard.setOnClickListener(new ConvertToolsClickListener(this, 7));
        signButton.setOnClickListener(new ConvertToolsClickListener(this, 8));
        signPdfLayout.setOnClickListener(new ConvertToolsClickListener(this, 9));
        waterMarkCard.setOnClickListener(new ConvertToolsClickListener(this, 10));
        // The order of these setOnClickListener calls has no effect; only each view's index
        // matters.
        metaDataLayout.setOnClickListener(new ConvertToolsClickListener(this, 1));

        return view;
    }

    /**
     * This shows a bottom sheet with two choices. Both listeners receive the dialog together with
     * this fragment.
     */
    public final void showSignDialog() {
        // A new sheet is built on every call, so each sign click inflates a fresh layout.
        final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);

        // Inflated with a null root because setContentView gives the dialog its own container.
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_sign, null);
        bottomSheetDialog.setContentView(sheetView);

        RelativeLayout rlPdf = sheetView.findViewById(R.id.rlPdf);
        RelativeLayout rlImage = sheetView.findViewById(R.id.rlImage);


        rlPdf.setOnClickListener(new ActionClickListener(this, bottomSheetDialog));

        rlImage.setOnClickListener(new ScreenActionClickListener(this, bottomSheetDialog));


        // Shown only after both choices have their listeners.
        bottomSheetDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs before the early return, so the base class always sees the result.
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request 1 opens SignPDF and request 2 opens SignPDF2, each given the returned URI as the
        // "file" string extra. Other request codes do nothing. This assumes data and its URI are
        // non-null on an OK result.
        switch (requestCode) {
            case 1: {
                Uri uri = data.getData();
                Intent signIntent = new Intent(context, SignPDF.class);
                signIntent.putExtra("file", uri.toString());
                // Started through the fragment with no animation options, unlike the tool launches
                // in ConvertToolsClickListener.
                startActivity(signIntent);
                break;
            }
            case 2: {
                Uri uri = data.getData();
                Intent signIntent = new Intent(context, SignPDF2.class);
                signIntent.putExtra("file", uri.toString());
                // SignPDF2 receives the same "file" extra key as SignPDF, so both read the URI
                // string the same way.
                startActivity(signIntent);
                break;
            }
        }
    }
}
