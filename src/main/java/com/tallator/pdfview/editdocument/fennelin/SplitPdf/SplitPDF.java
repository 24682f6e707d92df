/*
 * Hosts the split-PDF screen: it inflates the layout, may show a banner ad, and routes each
 * control's clicks to one SplitPdfClickListener, each with its own integer code. The file picker's
 * result goes to ToolCallbacks, and a file chosen from the merge-files adapter is opened through
 * fileHelper with mode 1. The range validator, file helper, views and selectedFilePath are public
 * so the listeners and callbacks built with this activity can reach them.
 */
package com.tallator.pdfview.editdocument.fennelin.SplitPdf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.listeners.MergeFilesAdapter;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.AppPrefs;
import app.AppUtils;
import app.PdfFileHelper;
import app.pdfreader.listeners.ToolCallbacks;
import helpers.SplitRangeValidator;

public class SplitPDF extends AppCompatActivity
        implements MergeFilesAdapter.FileSelectListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Created in onCreate, so it is null before then.
     */
    public SplitRangeValidator rangeValidator;
    public PdfFileHelper fileHelper;

    public ImageView backButton;
    public TextView titleText;
    public AppCompatButton chooseFileButton;
    public AppCompatButton splitButton;
    public EditText splitConfigInput;
    public TextView splitFilesText;
    public RecyclerView splitFilesList;
    public FloatingActionButton chooseFileFab;
    /**
     * Set to null in onCreate, so a newly created screen starts with no file chosen.
     */
    public String selectedFilePath;

    /**
     * Registered as a field initializer, which runs before onCreate. The Activity Result API
     * requires registration before the activity reaches the STARTED state.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ToolCallbacks(this));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(),this);
        setContentView(R.layout.activity_split);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        // A banner is loaded only when none of the seven subscription or ad-free preferences
        // equals "true" and the banner preference equals "show". For example, getAdsSevenDay()
        // returning "true" is enough to skip the ad.
        if (!AppPrefs.getActiveWeekly().equals("true") &&
                !AppPrefs.getActiveMonthly().equals("true") &&
                !AppPrefs.getActiveYearly().equals("true") &&
                !AppPrefs.getAdsOneDay().equals("true") &&
                !AppPrefs.getAdsThreeDay().equals("true") &&
                !AppPrefs.getAdsSevenDay().equals("true") &&
                !AppPrefs.getAdsThirtyDay().equals("true")) {
            if (AppPrefs.getBannerShow().equals("show")) {
                // Load Ad by Preference Name
                if (AppPrefs.getAdsName().equals("g")) {
                    AdManager.loadBannerAd(this, bannerLayout);
                } else {
                    // Any ad name other than "g", including an empty one, selects the Facebook
                    // banner.
                    FacebookAdManager.loadBannerAd(this, bannerLayout);
                }
            }
        }

        backButton = findViewById(R.id.imgBack);
        titleText = (TextView) findViewById(R.id.txtTitle);
        chooseFileButton = (AppCompatButton) findViewById(R.id.btnChooseFile);
        splitButton = (AppCompatButton) findViewById(R.id.btnSplitPdf);
        splitFilesList = (RecyclerView) findViewById(R.id.splitted_files);
        splitFilesText = (TextView) findViewById(R.id.splitfiles_text);
        splitConfigInput = (EditText) findViewById(R.id.split_config);
        chooseFileFab = (FloatingActionButton) findViewById(R.id.fabChooseFile);

        titleText.setText(Html.fromHtml("<medium>" + getString(R.string.split_pdf) + "</medium>"));

        fileHelper = new PdfFileHelper(this);
        rangeValidator = new SplitRangeValidator(this);
        // Codes 0 to 3 tell the shared listener which control was tapped: the choose button, the
        // FAB, the split button or back.
        chooseFileButton.setOnClickListener(new SplitPdfClickListener(this, 0));
        chooseFileFab.setOnClickListener(new SplitPdfClickListener(this, 1));
        splitButton.setOnClickListener(new SplitPdfClickListener(this, 2));
        selectedFilePath = null;
        backButton.setOnClickListener(new SplitPdfClickListener(this, 3));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onFileSelected(String filePath) {
        // Called by the adapter when a listed file is picked. The path is passed straight to the
        // helper with mode 1.
        fileHelper.openFile(filePath, 1);
    }
}
