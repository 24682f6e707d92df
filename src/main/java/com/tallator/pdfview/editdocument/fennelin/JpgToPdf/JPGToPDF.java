/*
 * Gathers the image list and PDF options for images to PDF and hands them to ImageToPdfTask.
 * imagePaths is a static list shared with the crop, filter, rearrange and preview screens, and it
 * is cleared whenever this screen is created. pdfOptions collects the password and watermark set
 * through the option dialogs. A run goes: pick images, optional edits, a name prompt answered
 * through onFileName, then the task, whose TaskCallback methods show progress and then record and
 * open the result. Ads appear only when no subscription or ad-free pref reads "true" and the
 * matching show pref reads "show".
 */
package com.tallator.pdfview.editdocument.fennelin.JpgToPdf;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.Model.ImageToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.ArrayList;

import app.AppPrefs;
import app.AppUtils;
import app.FileNameResolver;
import app.ImageToPdfTask;
import app.PdfFileHelper;
import app.WatermarkHelper;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.callbacks.FileNameCallback;
import app.enhancement.EnhancementOptionListener;
import app.listeners.DialogActionClickListener;
import app.listeners.EnhancementOptionsAdapter;
import app.toolmenu.ActionClickListener;
import app.transport.runtime.DelegatingTask;
import callbacks.TaskCallback;
import dialogs.DialogAction;
import dialogs.AppDialog;
import util.FontCatalog;

/**
 * Images to PDF: the user picks images, may set a password or a watermark, crop, filter,
 * reorder and preview them, then names the PDF; ImageToPdfTask writes one page per image into
 * /PDFill Toolkit for PDF Reader/ImagesToPDF/.
 */
public class JPGToPDF extends AppCompatActivity implements EnhancementOptionListener, TaskCallback, FileNameCallback {
    /**
     * The chosen images, in page order. The crop, filter, rearrange and preview screens work on
     * this same list.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Holds the password, watermark and output settings; onFileName adds the name, the images and
     * the master password just before the task reads them.
     */
    public ImageToPDFOptions pdfOptions;
    public PdfFileHelper fileHelper;
    /**
     * Backs the options grid, whose rows are updated in place to show whether a password or
     * watermark is set.
     */
    public ArrayList<EnhancementOptionsEntity> optionsList;
    public EnhancementOptionsAdapter optionsAdapter;
    public TextView imageCountText;
    public AppCompatButton createPdfButton;

    /**
     * It is registered as a field initializer, so registration happens before the activity starts,
     * as the result API requires.
     */
    public ActivityResultLauncher<Intent> imagePicker =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagesPicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_convert_images_pdf);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        // Any single active pass hides the banner; for example, getAdsSevenDay() returning "true"
        // is enough on its own.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true")
                && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true")
                && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getBannerShow().equals("show")) {
            // The ads-name pref picks the network: "g" loads AdManager's banner, and any other
            // value loads FacebookAdManager's.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(this, bannerLayout);
            } else {
                FacebookAdManager.loadBannerAd(this, bannerLayout);
            }
        }
        // The static list outlives the activity, so clearing it here drops images left from an
        // earlier run.
        imagePaths.clear();
        pdfOptions = new ImageToPDFOptions();
        fileHelper = new PdfFileHelper(this);

        ((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml("<medium>" + getString(R.string.convert_images_to_pdf) + "</medium>"));
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(v -> onBackPressed());
        imageCountText = findViewById(R.id.convert_image_count);
        createPdfButton = findViewById(R.id.btnPdfCreate);
        findViewById(R.id.btnChooseFile).setOnClickListener(v -> pickImages());
        // Creation begins with the name prompt, and the chosen name comes back through onFileName,
        // which this class implements as FileNameCallback.
        createPdfButton.setOnClickListener(v -> fileHelper.promptFileName("", getString(R.string.pdf_ext), this));

        // The order of these rows sets the positions used by onOptionClick, updatePasswordState
        // (row 0) and refreshWatermark (row 1).
        optionsList = new ArrayList<>();
        optionsList.add(new EnhancementOptionsEntity(this, R.drawable.convert_option_icon, R.string.convert_password));
        optionsList.add(new EnhancementOptionsEntity(this, R.drawable.convert_option_icon, R.string.convert_watermark));
        optionsList.add(new EnhancementOptionsEntity(this, R.drawable.convert_option_icon, R.string.convert_crop));
        optionsList.add(new EnhancementOptionsEntity(this, R.drawable.convert_option_icon, R.string.convert_filters));
        optionsList.add(new EnhancementOptionsEntity(this, R.drawable.convert_option_icon, R.string.convert_rearrange));
        optionsList.add(new EnhancementOptionsEntity(this, R.drawable.convert_option_icon, R.string.convert_preview));
        RecyclerView optionsView = findViewById(R.id.convert_options);
        // Two columns lay the six options out in three rows.
        optionsView.setLayoutManager(new GridLayoutManager(this, 2));
        optionsAdapter = new EnhancementOptionsAdapter(this, optionsList);
        optionsView.setAdapter(optionsAdapter);
        // The list was just cleared, so the count starts at zero and the create button starts
        // disabled.
        showImageCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The crop, filter and rearrange screens change imagePaths in place.
        showImageCount();
    }

    public void showImageCount() {
        imageCountText.setText(getString(R.string.convert_images_selected, imagePaths.size()));
        // Create is enabled only with at least one image, so this button never starts the task
        // with an empty list.
        createPdfButton.setEnabled(!imagePaths.isEmpty());
    }

    public void pickImages() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images at once; a picker that
        // ignores it returns one.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        imagePicker.launch(intent);
    }

    public void onImagesPicked(ActivityResult result) {
        // A cancelled pick, or a result without data, changes nothing.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        // Multiple selections arrive as ClipData, while a single one may come only through
        // getData, so both are read.
        ClipData clipData = result.getData().getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                // Each URI becomes a file path, and new picks are appended after the existing
                // ones, so picking twice adds to the list.
                addImage(FileNameResolver.resolve(this, clipData.getItemAt(i).getUri()));
            }
        } else {
            addImage(FileNameResolver.resolve(this, result.getData().getData()));
        }
        showImageCount();
    }

    private void addImage(String path) {
        // A null path, from a URI the resolver could not map, is skipped without any message.
        if (path != null) {
            imagePaths.add(path);
        }
    }

    @Override
    public void onOptionClick(int position) {
        // The password and watermark dialogs work with no images; positions from 2 upward need at
        // least one image.
        if (position == 0) {
            showPasswordDialog();
            return;
        }
        if (position == 1) {
            showWatermarkDialog();
            return;
        }
        if (imagePaths.isEmpty()) {
            View content = findViewById(android.R.id.content);
            Snackbar.make(content, R.string.convert_no_images_selected, Snackbar.LENGTH_LONG).show();
            return;
        }
        // 2 opens crop, 3 filters and 4 rearrange; 5, and any higher position, falls through to
        // preview.
        Class<?> screen = position == 2 ? CropImageActivity.class : position == 3 ? ImageEditor.class
                : position == 4 ? RearrangeImages.class : PreviewActivity.class;
        startActivity(new Intent(this, screen));
    }

    public void showPasswordDialog() {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.title(R.string.convert_password);
        builder.customView(R.layout.dialog_convert_password, true);
        builder.positiveText(android.R.string.ok);
        builder.neutralText(R.string.remove_dialog);
        AppDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
        AppDialog dialog = new AppDialog(dialogBuilder);
        // The custom view is reached through the dialog's builder, and the field is filled with
        // the current password so it can be edited.
        EditText input = dialog.builder.customView.findViewById(R.id.convert_password_input);
        input.setText(pdfOptions.getPassword());
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
            String password = input.getText().toString();
            pdfOptions.setPassword(password);
            // An empty entry turns protection off, so pressing OK with a blank field acts like
            // removing the password.
            pdfOptions.setPasswordProtected(!password.isEmpty());
            // Updates the grid icon for row 0 to match the new state.
            updatePasswordState();
            dialog.dismiss();
        });
        // Removing the password clears it through ActionClickListener.
        if (pdfOptions.isPasswordProtected()) {
            dialog.getActionButton(DialogAction.NEUTRAL).setOnClickListener(new ActionClickListener(this, dialog));
        }
        dialog.show();
    }

    public void showWatermarkDialog() {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.title(R.string.add_watermark);
        builder.customView(R.layout.add_watermark_dialog, true);
        builder.positiveText(android.R.string.ok);
        builder.neutralText(R.string.remove_dialog);
        AppDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
        AppDialog dialog = new AppDialog(dialogBuilder);
        View view = dialog.builder.customView;
        EditText textInput = view.findViewById(R.id.watermarkText);
        EditText angleInput = view.findViewById(R.id.watermarkAngle);
        EditText fontSizeInput = view.findViewById(R.id.watermarkFontSize);
        ColorPickerView colorPicker = view.findViewById(R.id.watermarkColor);
        Spinner fontFamilySpinner = view.findViewById(R.id.watermarkFontFamily);
        Spinner styleSpinner = view.findViewById(R.id.watermarkStyle);
        fontFamilySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, FontCatalog.Family.values()));
        styleSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.fontStyles)));
        angleInput.setText("0");
        fontSizeInput.setText("50");
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
            Watermark watermark = new Watermark();
            watermark.setWatermarkText(textInput.getText().toString());
            watermark.setFontFamily((FontCatalog.Family) fontFamilySpinner.getSelectedItem());
            watermark.setFontStyle(WatermarkHelper.getStyleFlag((String) styleSpinner.getSelectedItem()));
            String angle = angleInput.getText().toString().trim();
            // A blank field falls back to the prefilled default: 0 for the angle, and 50 for the
            // size below.
            watermark.setRotationAngle(angle.isEmpty() ? 0 : Integer.parseInt(angle));
            String size = fontSizeInput.getText().toString().trim();
            watermark.setTextSize(size.isEmpty() ? 50 : Integer.parseInt(size));
            int color = colorPicker.getColor();
            // The Android ARGB int is split into channels for java.awt.Color, whose four-argument
            // constructor takes red, green, blue and alpha in that order; for example, 0x80FF0000
            // gives (255, 0, 0, 128).
            watermark.setTextColor(new java.awt.Color(android.graphics.Color.red(color), android.graphics.Color.green(color),
                    android.graphics.Color.blue(color), android.graphics.Color.alpha(color)));
            pdfOptions.setWatermark(watermark);
            // A watermark with empty text counts as not added, although it is still stored in the
            // options.
            pdfOptions.setWatermarkAdded(!watermark.getWatermarkText().isEmpty());
            refreshWatermark();
            dialog.dismiss();
        });
        // Removing the watermark goes through DialogActionClickListener.
        if (pdfOptions.isWatermarkAdded()) {
            dialog.getActionButton(DialogAction.NEUTRAL).setOnClickListener(new DialogActionClickListener(this, dialog));
        }
        dialog.show();
    }

    /**
     * Marks the password option while a password is set.
     */
    public void updatePasswordState() {
        // Swaps the row's icon for the set or unset drawable and redraws only row 0.
        optionsList.get(0).setImage(ContextCompat.getDrawable(this, pdfOptions.isPasswordProtected() ? R.drawable.convert_option_set : R.drawable.convert_option_icon));
        optionsAdapter.notifyItemChanged(0);
    }

    /**
     * Marks the watermark option while a watermark is set.
     */
    public void refreshWatermark() {
        optionsList.get(1).setImage(ContextCompat.getDrawable(this, pdfOptions.isWatermarkAdded() ? R.drawable.convert_option_set : R.drawable.convert_option_icon));
        optionsAdapter.notifyItemChanged(1);
    }

    /**
     * The name entered for the PDF: writes it.
     */
    @Override
    public void onFileName(String fileName) {
        // The options are completed only at this point, so edits made on the other screens up to
        // now are included.
        pdfOptions.setOutFileName(fileName);
        pdfOptions.setImagesUri(imagePaths);
        // The master password comes from the default shared preferences, with a fixed fallback
        // when none is stored.
        pdfOptions.setMasterPwd(PreferenceManager.getDefaultSharedPreferences(this).getString("master_password", "PDF Converter"));
        // Output goes to a fixed folder under external storage; mkdirs creates any missing parents
        // and does nothing if the folder already exists.
        String outputPath = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/ImagesToPDF/";
        new File(outputPath).mkdirs();
        // This activity is passed as the task's third argument, and it implements TaskCallback.
        new ImageToPdfTask(pdfOptions, outputPath, this).execute();
    }

    @Override
    public void onTaskStarted() {
        // A fresh progress dialog is created for each run before it is shown.
        AppUtils.createProgress(this);
        AppUtils.showProgress();
    }

    /**
     * Records the PDF and opens it, after an interstitial when ads are on.
     */
    @Override
    public void onTaskFinished(boolean success, String path) {
        // Progress is dismissed first, on failure as well as success.
        AppUtils.dismissProgress();
        if (!success) {
            View content = findViewById(android.R.id.content);
            Snackbar.make(content, R.string.convert_failed, Snackbar.LENGTH_LONG).show();
            return;
        }
        // Only a successful PDF goes into the recent list; the label is passed, but DatabaseHelper
        // keeps only the path.
        new DatabaseHelper(this).insertRecord(path, getString(R.string.created));
        // Uses the same pass checks as the banner, but with the full-screen pref, and also
        // requires AdManager.adIntervalPassed.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true")
                && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true")
                && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getFullShow().equals("show")
                && AdManager.adIntervalPassed) {
            if (AppPrefs.getAdsName().equals("g")) {
                // The ad is given a DelegatingTask holding this activity and the path, so opening
                // the file after the ad depends on that task.
                AdManager.showInterstitialAd(this, new DelegatingTask(this, path));
            } else {
                FacebookAdManager.showInterstitialAd(new DelegatingTask(this, path));
            }
            // Returning here skips the direct openPreview below whenever an ad was requested.
            return;
        }
        openPreview(path);
    }

    public void openPreview(String path) {
        // The path is sent to the preview screen under the extra key ViewPath.
        startActivity(new Intent(this, PreviewFileActivity.class).putExtra("ViewPath", path));
        // finish removes this screen from the back stack, so leaving the preview does not return
        // here.
        finish();
    }
}
