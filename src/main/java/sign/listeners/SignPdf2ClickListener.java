/*
 * Carries out the actions of the SignPDF2 screen, one per index: back, add or edit text, pick an
 * image, choose a signature, ask for a file name, and the text style and colour buttons. The text
 * dialog built for index 1 wires its style buttons to new instances of this class with indexes 5
 * to 8, so those cases act on owner.textPdfLabel while the dialog is open. Cases 1 and 3 set
 * owner.editMode to 2 for text and 1 for signature, the same values the touch listeners write.
 */
package sign.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import dialogs.AppDialog;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;

import java.io.File;

import app.AppPrefs;
import app.ads.ScreenActionClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.MultiActionViewListener;
import app.pdfreader.listeners.ToolCallbacks;
import app.toolmenu.ActionClickListener;
import dialogs.DialogAction;
import handlers.DialogActionListener;

// The index selects which action of the SignPDF2 screen this listener performs.
public final class SignPdf2ClickListener implements View.OnClickListener {
    /**
     * 0 back, 1 text dialog, 2 image picker, 3 signature sheet, 4 file name prompt, 5 bold, 6
     * italic, 7 underline, any other value colour picker.
     */
    public final int index;
    public final SignPDF2 owner;

    public SignPdf2ClickListener(SignPDF2 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                owner.onBackPressed();
                return;
            case 1:
                owner.editMode = 2;
                owner.seekBar.setVisibility(View.VISIBLE);
                final Dialog textDialog = new Dialog(owner);
                textDialog.setContentView(R.layout.dialog_add_text);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                textDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                final EditText editText = textDialog.findViewById(R.id.text);
                Button okButton = textDialog.findViewById(R.id.ok);
                ImageView bold = textDialog.findViewById(R.id.bold);
                ImageView italic = textDialog.findViewById(R.id.italic);
                ImageView underline = textDialog.findViewById(R.id.underline);
                ImageView colorPalette = textDialog.findViewById(R.id.color_pallete);
                // Each style button gets its own instance, so its click comes back through this
                // switch with the matching index.
                bold.setOnClickListener(new SignPdf2ClickListener(owner, 5));
                italic.setOnClickListener(new SignPdf2ClickListener(owner, 6));
                underline.setOnClickListener(new SignPdf2ClickListener(owner, 7));
                colorPalette.setOnClickListener(new SignPdf2ClickListener(owner, 8));
                textDialog.findViewById(R.id.reset).setOnClickListener(new DialogActionClickListener(owner, textDialog));
                // Existing label text is copied into the field for editing; an empty label leaves
                // the field blank.
                if (!owner.textPdfLabel.getText().toString().equals("")) {
                    editText.setText(owner.textPdfLabel.getText().toString());
                }
                okButton.setOnClickListener(new DialogActionListener(owner, editText, textDialog));
                textDialog.show();
                return;
            case 2:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The chosen image comes back to the owner's onActivityResult with request code 1.
                owner.startActivityForResult(intent, 1);
                break;
            case 3:
                owner.editMode = 1;
                owner.signImageView.setVisibility(View.VISIBLE);
                final BottomSheetDialog dialog = new BottomSheetDialog(owner);
                View dialogView = LayoutInflater.from(owner).inflate(R.layout.dialog_sign, null);
                dialog.setContentView(dialogView);
                ImageView sign1View = dialogView.findViewById(R.id.sign1);
                ImageView sign2View = dialogView.findViewById(R.id.sign2);
                // decodeFile returns null when sign1.png is missing or not decodable, and the view
                // then shows no image.
                Bitmap sign1Bitmap = BitmapFactory.decodeFile(new File(owner.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sign1.png").getAbsolutePath());
                sign1View.setImageBitmap(sign1Bitmap);
                // The second signature is loaded from the URI string kept in AppPrefs.
                sign2View.setImageURI(Uri.parse(AppPrefs.getSpSign3()));
                sign1View.setOnClickListener(new DialogActionListener(owner, sign1View, dialog));
                sign2View.setOnClickListener(new ActionClickListener(owner, dialog));
                dialogView.findViewById(R.id.choosefile).setOnClickListener(new ScreenActionClickListener(owner, dialog));
                dialogView.findViewById(R.id.createsign).setOnClickListener(new MultiActionViewListener(owner, dialog));
                dialog.show();
                // The seek bar is shown for both text editing in case 1 and signature editing
                // here.
                owner.seekBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                // The item backgrounds are cleared before the file name prompt appears.
                owner.signImageView.setBackground(null);
                owner.textPdfLabel.setBackground(null);
                AppDialog.Builder inputBuilder = new AppDialog.Builder(owner);
                inputBuilder.title(R.string.creating_pdf);
                inputBuilder.content(R.string.enter_file_name);
                // ToolCallbacks receives the input; the example string is passed as the input
                // hint.
                inputBuilder.input(owner.getString(R.string.example), null, new ToolCallbacks(owner));
                inputBuilder.show();
                return;
            case 5:
                // setTypeface replaces the style, so bold and italic do not combine: italic after
                // bold leaves only italic. setPaintFlags(0) clears every paint flag, underline
                // included.
                owner.textPdfLabel.setTypeface(null, Typeface.BOLD);
                owner.textPdfLabel.setPaintFlags(0);
                return;
            case 6:
                owner.textPdfLabel.setTypeface(null, Typeface.ITALIC);
                owner.textPdfLabel.setPaintFlags(0);
                return;
            case 7:
                // This replaces all paint flags with underline alone, while the typeface is
                // untouched, so bold or italic text can still be underlined.
                this.owner.textPdfLabel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                return;
            default:
                // Reached for index 8, the palette button of the text dialog, and for any other
                // value not listed.
                AppDialog.Builder builder = new AppDialog.Builder(owner);
                builder.title(R.string.choose_color_text);
                builder.customView(R.layout.color_pallete_layout, true);
                builder.positiveText(R.string.ok_text);
                builder.negativeText(R.string.cancel);
                AppDialog colorDialog = new AppDialog(builder);
                View positiveButton = colorDialog.getActionButton(DialogAction.POSITIVE);
                ColorPickerView colorPicker = colorDialog.builder.customView.findViewById(R.id.color_pallete);
                positiveButton.setEnabled(true);
                positiveButton.setOnClickListener(new DialogActionListener(owner, colorPicker, colorDialog));
                colorDialog.show();
                return;
        }
    }
}
