/*
 * Screen for the zip-to-PDF feature. The constructor registers a file-picker launcher whose
 * results go to a ResultDispatcher for this activity. onCreate applies the font-scale reset and
 * inflates the layout. It loads a banner only when no subscription or ad-free flag is active and
 * banner display is on. It then routes the back button, the two choose-file controls and the
 * create button to ZipPdfClickListener instances told apart by index.
 */
package com.tallator.pdfview.editdocument.fennelin.ZipToPdf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.listeners.ZipPdfClickListener;
import app.auth.ResultDispatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

public class ZipPDF extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;
    public ImageView backButton;
    public TextView titleText;
    public AppCompatButton chooseFileButton;
    public AppCompatButton createPdfButton;
    public FloatingActionButton chooseFileFab;
    public String selectedFilePath;

    public ActivityResultLauncher<Intent> filePickerLauncher;

    public ZipPDF() {
        // AndroidX needs result launchers registered before the activity reaches STARTED, which is
        // why this happens at construction rather than on click.
        this.filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultDispatcher(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout picks up the adjusted configuration.
        AppUtils.resetFontScale(this.getResources().getConfiguration(), this);
        setContentView(R.layout.activity_zip_pdf);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);

        // Each flag is stored as a string and compared with "true". Any single active plan or
        // ad-free period suppresses the banner.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                // "g" selects AdManager; every other ad name falls through to FacebookAdManager.
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, bannerLayout);
                } else {
                    FacebookAdManager.loadBannerAd(this, bannerLayout);
                }
            }
        }
        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        chooseFileButton = findViewById(R.id.btnChooseFile);
        createPdfButton = findViewById(R.id.btnPdfCreate);
        chooseFileFab = findViewById(R.id.fabChooseFile);

        String titleHtml = "<medium>" + getString(R.string.zip_to_pdf) + "</medium>";
        titleText.setText(Html.fromHtml(titleHtml));

        // The index tells the shared listener class which control was tapped: 0 and 1 choose a
        // file, 2 creates the PDF, 3 goes back.
        chooseFileButton.setOnClickListener(new ZipPdfClickListener(this, 0));
        chooseFileFab.setOnClickListener(new ZipPdfClickListener(this, 1));
        createPdfButton.setOnClickListener(new ZipPdfClickListener(this, 2));
        backButton.setOnClickListener(new ZipPdfClickListener(this, 3));
    }
}
