/*
 * Screen for converting a chosen HTML file into a PDF. onCreate shows a banner ad when no paid
 * plan or ad-free pass is active. It then wires the select button, the floating button, the create
 * button and the back arrow to HtmlPdfClickListener with distinct integers. The picker result goes
 * to ToolCallbacks. After a successful conversion, ConvertCallback either calls openPreview
 * directly or first shows an interstitial with an AdClosedPreviewCallback that holds the file.
 */
package com.tallator.pdfview.editdocument.fennelin.HtmlToPdf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import app.ads.AdManager;
import app.ads.FacebookAdManager;
import base.BaseActivity;
import app.pdfreader.listeners.ToolCallbacks;
import androidx.activity.result.contract.ActivityResultContracts;
import app.convert.HtmlPdfClickListener;
import app.AppPrefs;
import app.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

public class HTMLPDF extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    public ImageView backBtn;
    public TextView titleText;
    public String htmlPath;
    public FloatingActionButton fabSelectFile;
    public AppCompatButton selectBtn;
    public AppCompatButton createBtn;
    /**
     * Starts as an empty string rather than null, so it can be read before anything is assigned.
     */
    public String htmlContent = "";

    /**
     * Registered at construction time, as the Activity Result API requires.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ToolCallbacks(this)
    );

    /**
     * Static and given the activity explicitly so that ConvertCallback, which holds an HTMLPDF,
     * can call it. The "ViewPath" extra carries the absolute path to PreviewFileActivity, and
     * finish() removes this screen so Back from the preview does not return to it.
     */
    public static void openPreview(HTMLPDF activity, String filePath) {
        activity.startActivity(new Intent(activity, PreviewFileActivity.class).putExtra("ViewPath", filePath));
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_html_pdf);

        LinearLayout llBanner = findViewById(R.id.ll_banner);
        // Show the banner only when no subscription or ad-free pass is active
        if (!AppPrefs.getActiveWeekly().equals("true")
                && !AppPrefs.getActiveMonthly().equals("true")
                && !AppPrefs.getActiveYearly().equals("true")
                && !AppPrefs.getAdsOneDay().equals("true")
                && !AppPrefs.getAdsThreeDay().equals("true")
                && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true")
                && AppPrefs.getBannerShow().equals("show")) {
            // "g" loads the banner through AdManager; any other value uses FacebookAdManager.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(this, llBanner);
            } else {
                FacebookAdManager.loadBannerAd(this, llBanner);
            }
        }

        backBtn = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        selectBtn = findViewById(R.id.select_html_file);
        createBtn = findViewById(R.id.create_html_to_pdf);
        fabSelectFile = findViewById(R.id.fabChooseFile);

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.html_to_pdf) + "</medium>"));

        selectBtn.setOnClickListener(new HtmlPdfClickListener(this, 0));
        fabSelectFile.setOnClickListener(new HtmlPdfClickListener(this, 1));
        createBtn.setOnClickListener(new HtmlPdfClickListener(this, 2));
        backBtn.setOnClickListener(new HtmlPdfClickListener(this, 3));
    }
}
