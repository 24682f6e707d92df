/*
 * Reads every dialog widget into the shared helper.watermark and asks helper.createWatermarkedCopy
 * to write the output. It then reports with a snackbar on the activity's content view. Any parse
 * or write error shows the failure snackbar instead, and the dialog is closed either way.
 */
package watermark;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.google.android.material.snackbar.Snackbar;
import com.lowagie.text.DocumentException;
import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.IOException;

import app.WatermarkHelper;
import dialogs.AppDialog;
import util.FontCatalog;

/**
 * OK of the watermark dialog: copies the dialog's settings into the helper's watermark, writes the
 * watermarked copy of the file and offers to view it. Blank angle and size fall back to 0 and 50.
 */
public class WatermarkApplyListener implements View.OnClickListener {
    public final WatermarkHelper helper;
    public final EditText textInput, angleInput, fontSizeInput;
    public final Spinner fontFamilySpinner, styleSpinner;
    public final ColorPickerView colorPicker;
    public final String filePath;
    public final AppDialog dialog;

    public WatermarkApplyListener(WatermarkHelper helper, EditText textInput, Spinner fontFamilySpinner, Spinner styleSpinner,
                                  EditText angleInput, EditText fontSizeInput, ColorPickerView colorPicker, String filePath,
                                  AppDialog dialog) {
        this.helper = helper;
        this.textInput = textInput;
        this.fontFamilySpinner = fontFamilySpinner;
        this.styleSpinner = styleSpinner;
        this.angleInput = angleInput;
        this.fontSizeInput = fontSizeInput;
        this.colorPicker = colorPicker;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        View content = helper.activity.findViewById(android.R.id.content);
        try {
            // The helper's watermark is changed in place, so settings applied before a failure
            // stay set.
            Watermark watermark = helper.watermark;
            watermark.setWatermarkText(textInput.getText().toString());
            // The casts require the font spinner to hold FontCatalog.Family values and the style
            // spinner to hold Strings.
            watermark.setFontFamily((FontCatalog.Family) fontFamilySpinner.getSelectedItem());
            watermark.setFontStyle(WatermarkHelper.getStyleFlag((String) styleSpinner.getSelectedItem()));
            String angle = angleInput.getText().toString().trim();
            // Input is trimmed first: " 45 " gives 45 and blank gives 0. "4x" throws
            // NumberFormatException, caught below, before any file is written.
            watermark.setRotationAngle(angle.isEmpty() ? 0 : Integer.parseInt(angle));
            String size = fontSizeInput.getText().toString().trim();
            watermark.setTextSize(size.isEmpty() ? 50 : Integer.parseInt(size));
            int color = colorPicker.getColor();
            // Splits the packed Android ARGB int into channels for java.awt.Color's red, green,
            // blue, alpha constructor. For example, 0x80FF0000 gives 255, 0, 0, 128.
            watermark.setTextColor(new java.awt.Color(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color)));

            // Only this call writes a file; the earlier steps only change settings.
            String outPath = helper.createWatermarkedCopy(filePath);
            // The view action opens this call's outPath, captured by the lambda.
            Snackbar.make(content, R.string.watermark_added, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snackbar_viewAction, view -> helper.openPreview(outPath)).show();
        } catch (IOException | DocumentException | NumberFormatException e) {
            e.printStackTrace();
            Snackbar.make(content, R.string.cannot_add_watermark, Snackbar.LENGTH_LONG).show();
        }
        // Runs after both the success and the failure snackbars.
        dialog.dismiss();
    }
}
