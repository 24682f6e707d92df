/*
 * Screen for compressing a PDF. onCreate inflates the layout, may load a banner ad, binds the
 * views, builds the file helper and compressor, and gives each button its own
 * CompressClickListener tagged with a distinct code. Picked files come back through
 * filePickerLauncher to a ToolCallbacks bound to this activity. selectedPath and percentageInput
 * hold the state that the listeners and callbacks share, and clearInput resets both.
 */
package com.tallator.pdfview.editdocument.fennelin.PDFCompress;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import dialogs.AppDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.AppUtils;
import app.PdfCompressor;
import app.PdfFileHelper;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.fennelin.pages.CompressClickListener;
import listeners.ToolListener;
import app.pdfreader.listeners.ToolCallbacks;

public class Compress extends AppCompatActivity implements ToolListener {
    public ImageView backButton;
    public TextView titleText;
    public TextInputEditText percentageInput;
    public TextView compressionInfoText;
    public AppCompatButton chooseFileButton, createPdfButton;

    public FloatingActionButton chooseFileFab;

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. Each result goes to a ToolCallbacks wrapping this activity,
     * not to a method here.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ToolCallbacks(this)
    );

    public PdfFileHelper fileHelper;

    /**
     * Path of the chosen PDF, or null while no file has been picked.
     */
    public String selectedPath;

    public AppDialog progressDialog;
    public PdfCompressor pdfCompressor;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling the superclass handler.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);

        setContentView(R.layout.activity_compress);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        // Banner ads only when no subscription or ad-free period is active
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getBannerShow().equals("show")) {
            // Any ad network name other than exactly "g", including an empty one, falls through to
            // the Facebook banner.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(this, bannerLayout);
            } else {
                FacebookAdManager.loadBannerAd(this, bannerLayout);
            }
        }

        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        percentageInput = findViewById(R.id.etPagesCompress);
        compressionInfoText = findViewById(R.id.compressionInfoText);
        createPdfButton = findViewById(R.id.btnPdfCreate);
        chooseFileButton = findViewById(R.id.btnChooseFile);
        chooseFileFab = findViewById(R.id.fabChooseFile);

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.compress_pdf) + "</medium>"));

        fileHelper = new PdfFileHelper(this);
        pdfCompressor = new PdfCompressor(this);

        // One listener class serves all four controls. A different integer from 0 to 3 separates
        // create, the choose-file button, the choose-file fab and back within that listener.
        createPdfButton.setOnClickListener(new CompressClickListener(this, 0));
        chooseFileButton.setOnClickListener(new CompressClickListener(this, 1));
        chooseFileFab.setOnClickListener(new CompressClickListener(this, 2));
        backButton.setOnClickListener(new CompressClickListener(this, 3));

        // Runs last, after percentageInput is bound, so the screen opens with no file and an empty
        // percentage.
        clearInput();
    }

    /**
     * Resets to the no-file-chosen state, where selectedPath is null. This needs percentageInput
     * already bound, so call it only after the findViewById calls in onCreate.
     */
    public final void clearInput() {
        selectedPath = null;
        percentageInput.setText(null);
    }

    /**
     * Opens the given file in PreviewFileActivity under the "ViewPath" extra, then finishes so
     * that leaving the preview does not return to this screen.
     */
    public final void openPreview(String filePath) {
        startActivity(new Intent(this, PreviewFileActivity.class).putExtra("ViewPath", filePath));
        finish();
    }
}
