/*
 * One ToolOption of the text-to-PDF options grid: item is the cell shown, and performAction opens
 * the colour dialog. OK hands this handler, with its public settings builder, to ToolCallbacks.
 */
package handlers;

import android.app.Activity;

import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPreferences;
import app.pdfreader.listeners.ToolCallbacks;
import dialogs.AppDialog;
import options.ToolOption;

/**
 * Font colour option of text to PDF: a colour picker dialog whose OK (ToolCallbacks) sets the font colour.
 */
public class FontColorHandler implements ToolOption {
    public final Activity activity;
    public final AppPreferences preferences;
    public final TextToPDFOptions.Builder settings;
    public final EnhancementOptionsEntity item;

    public FontColorHandler(Activity activity, TextToPDFOptions.Builder settings) {
        this.activity = activity;
        this.settings = settings;
        this.preferences = new AppPreferences(activity);
        // The cell label is a fixed string resource, unlike the family and size options.
        this.item = new EnhancementOptionsEntity(activity, R.drawable.convert_option_icon, R.string.convert_font_color);
    }

    @Override
    public EnhancementOptionsEntity getEnhancementOptionsEntity() {
        return item;
    }

    @Override
    public void performAction() {
        AppDialog.Builder builder = new AppDialog.Builder(activity);
        builder.title(R.string.convert_font_color);
        // true wraps the inflated colour layout in a ScrollView.
        builder.customView(R.layout.dialog_convert_color, true);
        builder.positiveText(android.R.string.ok);
        builder.negativeText(android.R.string.cancel);
        // Only OK has a callback; Cancel just dismisses through AppDialog.
        builder.onPositive = new ToolCallbacks(this);
        builder.show();
    }
}
