/*
 * Carries out the actions of the CreateSign drawing screen, one per index given at construction: a
 * colour-picker dialog, saving the drawn strokes as a PNG and returning its URI to the caller,
 * clearing the drawing, or going back. Each case reads owner.drawView, whose drawing cache and
 * bitmapCanvas hold the strokes, and acts on the owner activity directly.
 */
package sign.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import dialogs.AppDialog;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.CreateSign;

import java.io.File;
import java.io.FileOutputStream;

import dialogs.DialogAction;

import handlers.DialogActionListener;

// The index selects which action of the signature drawing screen this listener performs.
public final class CreateSignClickListener implements View.OnClickListener {
    /**
     * 0 opens the colour picker, 1 saves and returns the signature, 2 clears the canvas, and any
     * other value goes back.
     */
    public final int index;
    public final CreateSign owner;

    public CreateSignClickListener(CreateSign owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Bitmap signature;
        switch (this.index) {
            case 0:
                AppDialog.Builder builder = new AppDialog.Builder(owner);
                builder.title(R.string.choose_color_text);
                builder.customView(R.layout.color_pallete_layout, true);
                builder.positiveText(R.string.ok_text);
                builder.negativeText(R.string.cancel);
                AppDialog dialog = new AppDialog(builder);
                View positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                ColorPickerView colorPicker = (ColorPickerView) dialog.builder.customView.findViewById(R.id.color_pallete);
                positiveButton.setEnabled(true);
                // The picker view from the dialog's custom layout is passed with the dialog to the
                // OK button's handler.
                positiveButton.setOnClickListener(new DialogActionListener(owner, colorPicker, dialog));
                dialog.show();
                return;
            case 1:
                // The drawing cache must be enabled before getDrawingCache is read, otherwise it
                // can return null.
                owner.drawView.setDrawingCacheEnabled(true);
                signature = owner.drawView.getDrawingCache();
                try {
                    // The same file name is reused and FileOutputStream truncates it, so each save
                    // replaces the previous one.
                    File signFile = new File(owner.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignSignCreate.png");
                    FileOutputStream outputStream = new FileOutputStream(signFile);
                    // Keeping alpha leaves the undrawn background transparent; the quality 100 is
                    // ignored for lossless PNG.
                    signature.setHasAlpha(true);
                    signature.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(owner, "com.tallator.pdfview.editdocument.fennelin.provider", signFile);
                    } else {
                        uri = Uri.fromFile(signFile);
                    }
                    Intent result = new Intent();
                    result.putExtra("file", uri.toString());
                    owner.setResult(Activity.RESULT_OK, result);
                    owner.finish();
                    return;
                } catch (Exception e) {
                    // On any failure the screen stays open and the error text is shown in a toast.
                    e.printStackTrace();
                    Toast.makeText(owner, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                // MULTIPLY gives each pixel source alpha times destination alpha; a transparent
                // source is zero, so the whole bitmap is cleared before the redraw.
                this.owner.drawView.bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                this.owner.drawView.invalidate();
                return;
            default:
                owner.onBackPressed();
                return;
        }
    }
}
