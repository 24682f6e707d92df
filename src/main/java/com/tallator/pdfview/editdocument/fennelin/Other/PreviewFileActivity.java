/*
 * Shows the path of a generated file, passed in the "ViewPath" extra, and offers two buttons that
 * both dispatch through PreviewClickListener. openPdfViewer forwards the same path to
 * PDFViewerActivity under "PDFLOCATION". A native ad loads above them when no plan flag is active.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.AppPrefs;
import app.AppUtils;
import app.callbacks.PreviewClickListener;

import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.appcompat.app.AppCompatActivity;

public class PreviewFileActivity extends AppCompatActivity {
    public AppCompatButton viewFileButton, homeButton;
    public TextView pathText;
    public String filePath;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * @noinspection DataFlowIssue
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_preview_file);

        FrameLayout nativeAdFrame = findViewById(R.id.fl_native);
        FrameLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        // The seven plan flags must all differ from "true" before "NativeShow" is checked. Any one
        // active plan hides the ad.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getNativeShow().equals("show")) {
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadNativeAd(this, nativeAdFrame);
                } else {
                    FacebookAdManager.loadNativeAd(PreviewFileActivity.this, nativeAdContainer);
                }
            }
        }

        viewFileButton = findViewById(R.id.btnViewFile);
        homeButton = findViewById(R.id.btnHome);
        pathText = findViewById(R.id.txtPath);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // missing "ViewPath" key only yields null, which is handled below.
        filePath = extras.getString("ViewPath");

        if (filePath != null) {
            pathText.setText(filePath);
        } else {
            // With a null path, the toast is shown but both buttons are still wired, so the view
            // button passes a null path on.
            Toast.makeText(this, getString(R.string.pdf_generate_error_msg), Toast.LENGTH_SHORT).show();
        }

        viewFileButton.setOnClickListener(new PreviewClickListener(this, 0));
        homeButton.setOnClickListener(new PreviewClickListener(this, 1));
    }

    /**
     * Uses the path read in onCreate, so it must not be called before onCreate has assigned
     * filePath.
     */
    public final void openPdfViewer() {
        Intent intent = new Intent(PreviewFileActivity.this, PDFViewerActivity.class);
        intent.putExtra("PDFLOCATION", filePath);
        startActivity(intent);
    }
}
