/*
 * Writes straight into the shared TextToPDFOptions builder when OK is pressed. The dialog starts
 * empty each time, and Cancel changes nothing.
 */
package options;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

/**
 * Password option of text to PDF: asks for a password to encrypt the PDF with; an empty one
 * turns encryption off.
 */
public class PasswordOption implements ToolOption {
    public final TextToPDF activity;
    public final TextToPDFOptions.Builder settings;
    public final EnhancementOptionsEntity item;

    public PasswordOption(TextToPDF activity, TextToPDFOptions.Builder settings) {
        this.activity = activity;
        this.settings = settings;
        // The cell label stays fixed and never shows whether a password is set.
        this.item = new EnhancementOptionsEntity(activity, R.drawable.convert_option_icon, R.string.convert_password);
    }

    @Override
    public EnhancementOptionsEntity getEnhancementOptionsEntity() {
        return item;
    }

    @Override
    public void performAction() {
        EditText input = new EditText(activity);
        // TEXT combined with the password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.convert_password)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String password = input.getText().toString();
                    // An empty entry, such as OK on a blank field, turns protection off.
                    settings.setPasswordProtected(!password.isEmpty());
                    // The password is stored even when empty, replacing any earlier one.
                    settings.setPassword(password);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
