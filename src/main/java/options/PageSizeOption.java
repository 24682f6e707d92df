/*
 * The chosen size lives in the static PageSize.currentPageSize, shared across the app. The cell
 * label mirrors it, and the screen redraws the grid after a pick.
 */
package options;

import android.app.AlertDialog;

import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

import app.AppPreferences;
import app.PageSize;

/**
 * Page size option of text to PDF: a list of page sizes; the choice becomes PageSize.currentPageSize.
 */
public class PageSizeOption implements ToolOption {
    /**
     * The dialog's which index points into this array, so list order and stored value match.
     */
    private static final String[] SIZES = {"A4", "A3", "A5", "LETTER", "LEGAL"};

    public final TextToPDF activity;
    public final EnhancementOptionsEntity item;

    public PageSizeOption(TextToPDF activity) {
        this.activity = activity;
        // Constructing the option resets the current size to the saved default, replacing any
        // earlier pick.
        PageSize.currentPageSize = new AppPreferences(activity).getDefaultPageSize();
        this.item = new EnhancementOptionsEntity(activity, R.drawable.convert_option_icon,
                activity.getString(R.string.convert_page_size) + PageSize.currentPageSize);
    }

    @Override
    public EnhancementOptionsEntity getEnhancementOptionsEntity() {
        return item;
    }

    @Override
    public void performAction() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.convert_page_size)
                .setItems(SIZES, (dialog, which) -> {
                    PageSize.currentPageSize = SIZES[which];
                    item.setName(activity.getString(R.string.convert_page_size) + SIZES[which]);
                    // Redraws the grid so the renamed cell shows the new size.
                    activity.refreshOptions();
                })
                .show();
    }
}
