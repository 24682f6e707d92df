/*
 * Handles taps on the options of a file's bottom sheet in FilePick, with action choosing the
 * option. Option 0 opens the PDF viewer, possibly behind an interstitial ad, and 1 returns the
 * path to the calling activity. Options 2 and 3 open the rotate and watermark dialogs, and any
 * other value opens the metadata editor. Each branch ends by dismissing the sheet, except the ad
 * path, where FilePickDialogAction dismisses it once the ad ends.
 */
package app.pdfconvert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.MetaData.EditMetadataActivity;
import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.RotatePdfHelper;
import app.WatermarkHelper;
import app.WatermarkTextWatcher;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import dialogs.AppDialog;
import dialogs.DialogAction;
import app.transport.runtime.DelegatingTask;
import util.FontCatalog;
import watermark.WatermarkApplyListener;

import java.io.File;
import java.util.Objects;

public final class FilePickActionListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; values outside 0 to 3 all go to the metadata editor.
     */
    public final int action;
    public final FilePick activity;
    public final String filePath;
    public final BottomSheetDialog sheet;

    public FilePickActionListener(FilePick activity, String filePath, BottomSheetDialog sheet, int action) {
        this.action = action;
        this.activity = activity;
        this.filePath = filePath;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    // Open the viewer, showing an ad first when ads are enabled
                    FilePick activity = this.activity;
                    String filePath = this.filePath;
                    BottomSheetDialog bottomSheetDialog = this.sheet;
                    Intent intent;
                    Objects.requireNonNull(activity);
                    // Each of the seven purchase flags is compared with the string "true". If any
                    // one matches, control skips every ad check and drops to the plain viewer
                    // launch at the end of this block.
                    if (!AppPrefs.getAdsOneDay().equals("true")) {
                        if (!AppPrefs.getAdsThreeDay().equals("true")) {
                            if (!AppPrefs.getActiveMonthly().equals("true")) {
                                if (!AppPrefs.getActiveYearly().equals("true")) {
                                    if (!AppPrefs.getAdsSevenDay().equals("true")) {
                                        if (!AppPrefs.getActiveWeekly().equals("true")) {
                                            if (!AppPrefs.getAdsThirtyDay().equals("true")) {
                                                // With ads shown, network "g" uses an interstitial
                                                // and any other network Facebook's, but only
                                                // while AdManager.adIntervalPassed is set. Otherwise the
                                                // viewer opens at once.
                                                if (AppPrefs.getFullShow().equals("show")) {
                                                    if (AppPrefs.getAdsName().equals("g")) {
                                                        if (AdManager.adIntervalPassed) {
                                                            // Returns without starting the viewer or dismissing
                                                            // the sheet. FilePickDialogAction does both when the
                                                            // ad flow calls back, and restarts the ad interval
                                                            // timer.
                                                            AdManager.showInterstitialAd(activity, new FilePickDialogAction(activity, filePath, bottomSheetDialog, 0));
                                                            return;
                                                        } else {
                                                            intent = new Intent(activity, PDFViewerActivity.class);
                                                        }
                                                    } else if (AdManager.adIntervalPassed) {
                                                        FacebookAdManager.showInterstitialAd(new FilePickDialogAction(activity, filePath, bottomSheetDialog, 1));
                                                        return;
                                                    } else {
                                                        intent = new Intent(activity, PDFViewerActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(activity, PDFViewerActivity.class);
                                                }
                                                // The viewer gets the path under the extra key
                                                // PDFLOCATION, the same key FilePickDialogAction
                                                // uses on the ad path.
                                                intent.putExtra("PDFLOCATION", filePath);
                                                activity.startActivity(intent);
                                                bottomSheetDialog.dismiss();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the purchase flags is "true"; it repeats the plain
                    // launch with no ad.
                    intent = new Intent(activity, PDFViewerActivity.class);
                    intent.putExtra("PDFLOCATION", filePath);
                    activity.startActivity(intent);
                    bottomSheetDialog.dismiss();
                    return;
                }
            case 1:
                {
                    // Return the picked file to the caller
                    FilePick activity = this.activity;
                    String filePath = this.filePath;
                    BottomSheetDialog bottomSheetDialog = this.sheet;
                    Objects.requireNonNull(activity);
                    new File(filePath);
                    Intent intent = new Intent();
                    // The caller reads the path under ResultPickFILE. PdfToJpgClickListener starts
                    // this picker with request code 1024 and a limit of one file.
                    intent.putExtra("ResultPickFILE", filePath);
                    // setResult has to come before finish for the result to reach the caller.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    bottomSheetDialog.dismiss();
                    return;
                }
            case 2:
                {
                    // Ask how to rotate the pages
                    FilePick activity = this.activity;
                    String filePath = this.filePath;
                    BottomSheetDialog bottomSheetDialog = this.sheet;
                    RotatePdfHelper rotator = activity.pdfRotator;
                    Context context = rotator.activity;
                    // The dialog uses the rotator's own activity as its context. Its OK action is
                    // a DelegatingTask that carries the rotator and this file's path.
                    AppDialog.Builder builder = new AppDialog.Builder(context);
                    builder.title = context.getText(R.string.rotate_page);
                    builder.positiveText(android.R.string.ok);
                    AppDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
                    dialogBuilder.customView(R.layout.dialog_rotate_pdf, true);
                    dialogBuilder.onPositive = new DelegatingTask(rotator, filePath);
                    dialogBuilder.show();
                    // The list refresh runs right after show() returns, not once the rotation is
                    // confirmed.
                    activity.adapter.notifyDataSetChanged();
                    bottomSheetDialog.dismiss();
                    return;
                }
            case 3:
                {
                    // Ask for the watermark settings
                    FilePick activity = this.activity;
                    String filePath = this.filePath;
                    BottomSheetDialog bottomSheetDialog = this.sheet;
                    // The helper belongs to the activity, so the dialog and both listeners below
                    // reach the same Watermark through it.
                    WatermarkHelper helper = activity.watermarkHelper;
                    AppDialog.Builder builder = new AppDialog.Builder(helper.activity);
                    builder.title(R.string.add_watermark);
                    builder.customView(R.layout.add_watermark_dialog, true);
                    builder.positiveText(android.R.string.ok);
                    AppDialog.Builder dialogBuilder = builder.negativeText(android.R.string.cancel);
                    // The dialog is constructed from the builder rather than shown from it, so its
                    // button and custom views can be wired up before show().
                    AppDialog dialog = new AppDialog(dialogBuilder);
                    View positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                    // A fresh Watermark is set on the helper for each dialog, so values from an
                    // earlier dialog do not carry over.
                    helper.watermark = new Watermark();
                    EditText textInput = (EditText) dialog.builder.customView.findViewById(R.id.watermarkText);
                    EditText angleInput = (EditText) dialog.builder.customView.findViewById(R.id.watermarkAngle);
                    ColorPickerView colorPicker = (ColorPickerView) dialog.builder.customView.findViewById(R.id.watermarkColor);
                    EditText fontSizeInput = (EditText) dialog.builder.customView.findViewById(R.id.watermarkFontSize);
                    Spinner fontFamilySpinner = (Spinner) dialog.builder.customView.findViewById(R.id.watermarkFontFamily);
                    Spinner styleSpinner = (Spinner) dialog.builder.customView.findViewById(R.id.watermarkStyle);
                    // The family spinner lists every FontCatalog.Family constant and the style
                    // spinner lists the fontStyles string array, in their own order.
                    fontFamilySpinner.setAdapter(new ArrayAdapter<>(helper.activity, android.R.layout.simple_spinner_dropdown_item,
                            FontCatalog.Family.values()));
                    styleSpinner.setAdapter(new ArrayAdapter<>(helper.activity, android.R.layout.simple_spinner_dropdown_item,
                            helper.activity.getResources().getStringArray(R.array.fontStyles)));
                    // Default rotation angle 0 and font size 50.
                    angleInput.setText("0");
                    fontSizeInput.setText("50");
                    textInput.addTextChangedListener(new WatermarkTextWatcher(helper, positiveButton));
                    // OK starts disabled, and the text watcher holds a reference to this same
                    // button.
                    positiveButton.setEnabled(false);
                    // Clicks on OK now go to WatermarkApplyListener, which gets every input view,
                    // the file path and the dialog.
                    positiveButton.setOnClickListener(new WatermarkApplyListener(helper, textInput, fontFamilySpinner,
                            styleSpinner, angleInput, fontSizeInput, colorPicker, filePath, dialog));
                    dialog.show();
                    activity.adapter.notifyDataSetChanged();
                    bottomSheetDialog.dismiss();
                    return;
                }
            default:
                {
                    // Edit the document's metadata
                    FilePick activity = this.activity;
                    String filePath = this.filePath;
                    BottomSheetDialog bottomSheetDialog = this.sheet;
                    Objects.requireNonNull(activity);
                    // The metadata editor gets the path under PDFPATH, not PDFLOCATION.
                    Intent intent = new Intent(activity, EditMetadataActivity.class);
                    intent.putExtra("PDFPATH", filePath);
                    activity.startActivity(intent);
                    bottomSheetDialog.dismiss();
                    return;
                }
        }
    }
}
