/*
 * Builds the font size cell of the text-to-PDF options grid. On construction it also stores, in
 * the settings builder, the dialog title that performAction later shows; OK passes this handler to
 * ToolCallbacks.
 */
package handlers;

import android.app.Activity;

import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPreferences;
import app.pdfreader.listeners.ToolCallbacks;
import dialogs.AppDialog;
import options.ActivityCallback;
import options.ToolOption;

/**
 * Font size option of text to PDF: a dialog asking for the size whose OK (ToolCallbacks) sets it
 * and renames the option cell.
 */
public class FontSizeHandler implements ToolOption {
    public final Activity activity;
    public final ActivityCallback target;
    public final TextToPDFOptions.Builder settings;
    public final AppPreferences preferences;
    public final EnhancementOptionsEntity item;

    public FontSizeHandler(Activity activity, ActivityCallback target, TextToPDFOptions.Builder settings) {
        this.activity = activity;
        this.target = target;
        this.settings = settings;
        this.preferences = new AppPreferences(activity);
        // font_size is used as a format string, with the current size as its argument.
        this.item = new EnhancementOptionsEntity(activity, R.drawable.convert_option_icon,
                String.format(activity.getString(R.string.font_size), settings.getFontSize()));
        // The title is formatted once, here, with the saved default size rather than the current
        // one; performAction reads it back from settings.
        settings.setFontSizeTitle(String.format(activity.getString(R.string.edit_font_size), preferences.getDefaultFontSize()));
    }

    @Override
    public EnhancementOptionsEntity getEnhancementOptionsEntity() {
        return item;
    }

    @Override
    public void performAction() {
        AppDialog.Builder builder = new AppDialog.Builder(activity);
        // Uses the title stored at construction, unless something has changed it in settings
        // since.
        builder.title(settings.getFontSizeTitle());
        builder.customView(R.layout.dialog_convert_font_size, true);
        builder.positiveText(android.R.string.ok);
        builder.negativeText(android.R.string.cancel);
        // Cancel has no callback and only dismisses.
        builder.onPositive = new ToolCallbacks(this);
        builder.show();
    }
}
