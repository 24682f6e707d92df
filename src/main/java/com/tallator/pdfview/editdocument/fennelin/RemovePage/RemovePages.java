/*
 * Lets the user pick a PDF and writes a new copy that keeps only the pages named in a page list,
 * under the PDFRemovePages folder of external storage. onActivityResult handles two request codes.
 * Code 10 stores the picked document, and code 11 takes a comma-separated page list and a SameFile
 * flag, rejects encrypted input and writes the output with PdfReader and PdfStamper. On success
 * the output is recorded in DatabaseHelper, a View PDF button appears, and the preview opens
 * either directly or after an interstitial ad. The "bundle_data" extra only chooses the title.
 */
package com.tallator.pdfview.editdocument.fennelin.RemovePage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.AppPrefs;
import app.AppUtils;
import app.FileNameResolver;
import app.PageRemover;
import app.PdfFileHelper;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.common.SnackbarUtil;
import app.common.TaskRunner;
import app.listeners.MultiActionViewListener;

import dialogs.AppDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import base.BaseActivity;

import removepages.RemovePagesClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.lowagie.text.DocumentException;

import tasks.PreviewAfterAdCallback;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import callbacks.PdfActionListener;

public class RemovePages extends BaseActivity implements PdfActionListener {

    public static final int DEFAULT_STATE = 0;
    public ImageView backButton;
    public TextView titleText;
    public AppCompatButton chooseFileButton;
    public AppCompatButton createPdfButton;
    public String selectedPath;
    public AppDialog progressDialog;
    public FloatingActionButton chooseFileFab;
    public String actionType;
    public Uri selectedUri;
    public AppCompatButton viewPdfButton;
    public PageRemover pageRemover;
    public PdfFileHelper ioHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled requests and results without data are ignored for both request codes.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // selectedUri keeps the picked URI, while selectedPath receives the string
                // FileNameResolver returns for it; PdfReader later opens selectedPath.
                selectedUri = data.getData();
                String fileName = FileNameResolver.resolve(this, data.getData());
                // A null result leaves any earlier selection as it was and only shows a snackbar.
                if (fileName == null) {
                    View view = findViewById(android.R.id.content);
                    SnackbarUtil.show(view, R.string.file_access_error, view, Snackbar.LENGTH_LONG);
                    return;
                }
                selectedPath = fileName;
                // A new pick hides the View PDF button left over from an earlier output.
                viewPdfButton.setVisibility(View.GONE);
                chooseFileButton.setText(Html.fromHtml("<medium>" + getString(R.string.file_path) + " : </medium><small>" + fileName + "</small>"));
            } else if (requestCode == 11) {
                // The page list must be in a form PdfReader.selectPages accepts, such as "1,3,2,";
                // a missing SameFile extra reads as false.
                String result = data.getStringExtra("result");
                boolean sameFile = data.getBooleanExtra("SameFile", false);
                // Without a picked file there is nothing to read, so the result is dropped.
                if (selectedPath == null) {
                    return;
                }
                String outputDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFill Toolkit for PDF Reader/PDFRemovePages/";
                if (!new File(outputDir).exists()) {
                    new File(outputDir).mkdirs();
                }
                // Lists up to 50 characters go into the name: "1,3,2," gives "RemovePage_1,3,2,"
                // plus the pdf_ext string. The full list for 30 pages is 81 characters long, so it
                // gives plain "RemovePage".
                String outputPath = (result.length() > 50 ? outputDir + "RemovePage" : outputDir + "RemovePage_" + result) + getString(R.string.pdf_ext);
                // Encrypted input is refused before any PdfReader is opened.
                if (pageRemover.isPdfEncrypted(selectedPath)) {
                    View view = findViewById(android.R.id.content);
                    SnackbarUtil.show(view, R.string.encrypted_pdf, view, Snackbar.LENGTH_LONG);
                    return;
                }
                boolean success;
                // When the order is unchanged, nothing is written and the file_order message is
                // shown instead.
                if (!sameFile) {
                    try {
                        PdfReader reader = new PdfReader(selectedPath, null);
                        // selectPages keeps only the listed pages; a list naming no existing page
                        // leaves zero, which is reported as an error rather than written as an
                        // empty PDF.
                        reader.selectPages(result);
                        if (reader.getNumberOfPages() != 0) {
                            // Closing the stamper writes the selected pages to outputPath; the
                            // stamper is not kept after that.
                            new PdfStamper(reader, new FileOutputStream(outputPath)).close();
                            // The new file is recorded with the "created" string, using the
                            // activity that pageRemover holds.
                            new DatabaseHelper(pageRemover.activity).insertRecord(outputPath, pageRemover.activity.getString(R.string.created));
                            success = true;
                        } else {
                            Activity activity = pageRemover.activity;
                            View view = activity.findViewById(android.R.id.content);
                            Snackbar.make(view, view.getResources().getText(R.string.remove_pages_error), Snackbar.LENGTH_LONG).show();
                            success = false;
                        }
                    } catch (IOException | DocumentException e) {
                        e.printStackTrace();
                        Activity activity = pageRemover.activity;
                        View view = activity.findViewById(android.R.id.content);
                        SnackbarUtil.show(view, R.string.remove_pages_error, view, Snackbar.LENGTH_LONG);
                        success = false;
                    }
                } else {
                    View view = findViewById(android.R.id.content);
                    SnackbarUtil.show(view, R.string.file_order, view, Snackbar.LENGTH_LONG);
                    success = false;
                }
                if (success) {

                    viewPdfButton.setVisibility(View.VISIBLE);
                    // The listener is handed outputPath, so the button refers to the file just
                    // written.
                    viewPdfButton.setOnClickListener(new MultiActionViewListener(this, outputPath));

                    // Ads show only when none of the seven subscription or ad-free flags is "true"
                    // and the full-screen flag is "show". "g" picks AdManager and anything else
                    // picks FacebookAdManager. With ads disabled or suppressed, the preview opens
                    // directly.
                    if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") &&
                            !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")
                            && !AppPrefs.getAdsThirtyDay().equals("true")) {
                        if (AppPrefs.getFullShow().equals("show")) {

                            if (AppPrefs.getAdsName().equals("g")) {
                                // Both ad branches check AdManager.adIntervalPassed; while it is
                                // false the preview opens without an ad.
                                if (AdManager.adIntervalPassed) {
                                    // The ad callback is handed this activity and outputPath.
                                    AdManager.showInterstitialAd(this, new PreviewAfterAdCallback(this, outputPath));
                                } else {
                                    openPreview(outputPath);
                                }
                            } else {
                                if (AdManager.adIntervalPassed) {
                                    FacebookAdManager.showInterstitialAd(new TaskRunner(this, outputPath));
                                } else {
                                    openPreview(outputPath);
                                }
                            }
                        } else {
                            openPreview(outputPath);
                        }
                    } else {
                        openPreview(outputPath);
                    }

                }
                // Clearing selectedPath means another code-11 result needs a new pick first; the
                // early returns above skip this line, so after an encryption refusal the same file
                // stays selected.
                selectedPath = null;
            }
        }
    }

    /**
     * Passes the path under "ViewPath" and finishes this screen, so backing out of the preview
     * does not return here.
     */
    public final void openPreview(String path) {
        Intent intent = new Intent(RemovePages.this, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_remove_pages);

        // The starting intent must carry "bundle_data", since a switch on a null String throws
        // NullPointerException; any value other than the four cases leaves the layout's own title.
        actionType = getIntent().getStringExtra("bundle_data");

        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        chooseFileButton = findViewById(R.id.btnChooseFile);
        createPdfButton = findViewById(R.id.btnPdfCreate);
        viewPdfButton = findViewById(R.id.btnViewPdf);
        chooseFileFab = findViewById(R.id.fabChooseFile);

        // onActivityResult needs pageRemover for the encryption check and for its activity, so it
        // is created here in onCreate.
        pageRemover = new PageRemover(this);
        ioHelper = new PdfFileHelper(this);


        switch (actionType) {
            case "Reorder pages": {
                titleText.setText(Html.fromHtml("<medium>" + getString(R.string.reorder_pages) + "</medium>"));
            }
            break;
            case "Remove pages": {
                titleText.setText(Html.fromHtml("<medium>" + getString(R.string.remove_pages) + "</medium>"));
            }
            break;
            case "Remove password": {
                titleText.setText(Html.fromHtml("<medium>" + getString(R.string.password_remove) + "</medium>"));
            }
            break;
            case "Add password": {
                titleText.setText(Html.fromHtml("<medium>" + getString(R.string.add_password) + "</medium>"));
            }
            break;
        }

        // Codes 0 to 3 tell the shared RemovePagesClickListener which view was tapped: file
        // button, floating button, create button and back arrow.
        chooseFileButton.setOnClickListener(new RemovePagesClickListener(this, 0));
        chooseFileFab.setOnClickListener(new RemovePagesClickListener(this, 1));
        createPdfButton.setOnClickListener(new RemovePagesClickListener(this, 2));
        backButton.setOnClickListener(new RemovePagesClickListener(this, 3));
    }


}
