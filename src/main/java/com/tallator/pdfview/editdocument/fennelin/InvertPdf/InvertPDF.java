/*
 * Screen for inverting a PDF. It shows a banner ad unless one of seven weekly, monthly, yearly or
 * day-count preferences reads "true". Its controls are wired to ButtonClickListener with action
 * codes 0 to 3, and it keeps a PdfFileHelper for opening chosen files. File picking goes through
 * an activity-result launcher handled by ToolCallbacks, and paths passed to onFileSelected go
 * straight to the helper. An inversion result given to onInvertResult is forwarded to
 * ToolResultRunnable after five seconds. openPreview opens PreviewFileActivity with a path and
 * closes this screen.
 */
package com.tallator.pdfview.editdocument.fennelin.InvertPdf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import app.ads.AdManager;
import app.AppPrefs;
import app.AppUtils;
import app.PdfFileHelper;

import dialogs.AppDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.pdfreader.listeners.ToolCallbacks;

import app.ads.FacebookAdManager;

import app.listeners.MergeFilesAdapter;

import pdf.tool.listeners.ToolResultRunnable;

import callbacks.InvertCallbacks;

import clicks.ButtonClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Implements the file-selection and invert callback interfaces so that other components can report
 * back to this activity.
 */
public class InvertPDF extends AppCompatActivity implements MergeFilesAdapter.FileSelectListener, InvertCallbacks {
    public ImageView backImage;
    public TextView titleText;
    public AppCompatButton chooseFileButton,
            invertButton,
            viewPdfButton;
    public FloatingActionButton chooseFileFab;
    public String filePath;
    public PdfFileHelper pdfHelper;
    public AppDialog loadingDialog;
    /**
     * Registered as a field initializer, so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ToolCallbacks(InvertPDF.this));

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so a dialog from an earlier call
     * is no longer referenced by this field.
     */
    @Override
    public void showLoading() {
        AppDialog.Builder builder = new AppDialog.Builder(InvertPDF.this);
        builder.customView(R.layout.lottie_anim_dialog, false);
        loadingDialog = new AppDialog(builder);
        loadingDialog.show();
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);

        setContentView(R.layout.activity_invert_pdf);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);

        // All seven flags must differ from "true" for an ad to be considered, and a single "true"
        // flag hides the banner.
        if (!AppPrefs.getActiveWeekly().equals("true") &&
                !AppPrefs.getActiveMonthly().equals("true") &&
                !AppPrefs.getActiveYearly().equals("true") &&
                !AppPrefs.getAdsOneDay().equals("true") &&
                !AppPrefs.getAdsThreeDay().equals("true") &&
                !AppPrefs.getAdsSevenDay().equals("true") &&
                !AppPrefs.getAdsThirtyDay().equals("true")) {
            // A banner needs BannerShow set to "show". AdsName "g" picks AdManager, and any other
            // value uses FacebookAdManager.
            if (AppPrefs.getBannerShow().equals("show")) {
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(InvertPDF.this, bannerLayout);
                } else {
                    FacebookAdManager.loadBannerAd(InvertPDF.this, bannerLayout);
                }
            }
        }

        backImage = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        chooseFileButton = findViewById(R.id.btnChooseFile);
        invertButton = findViewById(R.id.btnInvertPdf);
        viewPdfButton = findViewById(R.id.btnViewPdf);
        chooseFileFab = findViewById(R.id.fabChooseFile);
        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.invert_pdf) + "</medium>"));
        pdfHelper = new PdfFileHelper(InvertPDF.this);
        // The second argument tells ButtonClickListener which control fired: 0 for the choose-file
        // button, 1 for invert, 2 for the floating button and 3 for the back image.
        chooseFileButton.setOnClickListener(new ButtonClickListener(this, 0));
        invertButton.setOnClickListener(new ButtonClickListener(this, 1));
        chooseFileFab.setOnClickListener(new ButtonClickListener(this, 2));
        // null means no file has been chosen yet.
        filePath = null;

        backImage.setOnClickListener(new ButtonClickListener(this, 3));

    }

    @Override
    public void onInvertResult(boolean success, String outputFilePath) {
                // The result is handed to ToolResultRunnable 5000 ms after it arrives, on the
                // looper of the calling thread.
                final Handler handler = new Handler();
                // new Handler() throws if the calling thread has no Looper, so this callback must
                // arrive on a thread that has one.
                handler.postDelayed(new ToolResultRunnable(InvertPDF.this,success,outputFilePath), 5000);

    }


    @Override
    public void onBackPressed() {
        // Back only finishes this screen and never calls super.
        finish();
    }

    @Override
    public void onFileSelected(String path) {
        // The selected path is handed straight to the helper with the constant 1 and is not stored
        // in filePath here.
        pdfHelper.openFile(path, 1);
    }

    /**
     * The path travels under the "ViewPath" extra. The activity then finishes, so Back from the
     * preview does not return here.
     */
    public final void openPreview(String path) {
        Intent intent = new Intent(this, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        startActivity(intent);
        finish();
    }
}
