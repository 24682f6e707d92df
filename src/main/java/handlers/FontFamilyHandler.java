/*
 * Builds one cell of the text-to-PDF options grid, whose label shows the current family.
 * performAction opens the family dialog, and OK passes this handler, with its settings builder and
 * ActivityCallback target, to ToolCallbacks.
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
 * Font family option of text to PDF: a dialog of the families whose OK (ToolCallbacks) sets the
 * family and renames the option cell.
 */
public class FontFamilyHandler implements ToolOption {
    public final Activity activity;
    public final ActivityCallback target;
    public final TextToPDFOptions.Builder settings;
    public final AppPreferences appPreferences;
    public final EnhancementOptionsEntity item;

    public FontFamilyHandler(Activity activity, ActivityCallback target, TextToPDFOptions.Builder settings) {
        this.activity = activity;
        this.target = target;
        this.settings = settings;
        this.appPreferences = new AppPreferences(activity);
        // The label is the font_family_text string plus the enum constant's name, for example
        // HELVETICA. It is computed once, so it changes only when something renames the item.
        this.item = new EnhancementOptionsEntity(activity, R.drawable.convert_option_icon,
                activity.getString(R.string.font_family_text) + settings.getFontFamily().name());
    }

    @Override
    public EnhancementOptionsEntity getEnhancementOptionsEntity() {
        return item;
    }

    @Override
    public void performAction() {
        AppDialog.Builder builder = new AppDialog.Builder(activity);
        builder.title(R.string.font_family_text);
        // The family layout scrolls, because the dialog wraps it in a ScrollView.
        builder.customView(R.layout.dialog_convert_font_family, true);
        builder.positiveText(android.R.string.ok);
        builder.negativeText(android.R.string.cancel);
        // Cancel has no callback and only dismisses.
        builder.onPositive = new ToolCallbacks(this);
        builder.show();
    }
}
