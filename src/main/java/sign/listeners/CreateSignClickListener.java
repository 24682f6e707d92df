package sign.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
    public final int index;
    public final CreateSign owner;

    public CreateSignClickListener(CreateSign owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Bitmap b;
        // Index 0 opens the colour picker, 1 saves the drawing and returns it, 2 clears the
        // canvas, and any other value acts as Back.
        switch (this.index) {
            case 0:
                final CreateSign createSign = this.owner;
                AppDialog.Builder b1 = new AppDialog.Builder(createSign);
                b1.title(R.string.choose_color_text);
                b1.customView(R.layout.color_pallete_layout, true);
                b1.positiveText(R.string.ok_text);
                AppDialog.Builder b2 = b1.negativeText(R.string.cancel);
                AppDialog dialog = new AppDialog(b2);
                View positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                ColorPickerView colorPicker = (ColorPickerView) dialog.builder.customView.findViewById(R.id.color_pallete);
                positiveButton.setEnabled(true);
                positiveButton.setOnClickListener(new DialogActionListener(createSign, colorPicker, dialog));
                dialog.show();
                return;
            case 1:
                final CreateSign createSign2 = this.owner;
                // The drawing cache is enabled first so that getDrawingCache returns a bitmap of
                // what is currently drawn on the view.
                createSign2.drawView.setDrawingCacheEnabled(true);
                b = createSign2.drawView.getDrawingCache();
                try {
                    File myPath = new File(createSign2.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignSignCreate.png");
                    FileOutputStream fos = new FileOutputStream(myPath);
                    // This marks the bitmap as having alpha, so areas that were never drawn on
                    // stay transparent in the PNG.
                    b.setHasAlpha(true);
                    // PNG is lossless, so the quality value of 100 has no effect here.
                    b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(createSign2, "com.tallator.pdfview.editdocument.fennelin.provider", myPath);
                    } else {
                        uri = Uri.fromFile(myPath);
                    }
                    Intent returnIntent = new Intent();
                    // The caller reads the result as a URI string under the key "file".
                    returnIntent.putExtra("file", uri.toString());
                    createSign2.setResult(Activity.RESULT_OK, returnIntent);
                    createSign2.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(createSign2, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
            case 2:
                // MULTIPLY with colour 0 multiplies every pixel's alpha and colour by zero. The
                // canvas becomes fully transparent, which erases the drawing.
                this.owner.drawView.bitmapCanvas.drawColor(0, PorterDuff.Mode.MULTIPLY);
                this.owner.drawView.invalidate();
                return;
            default:
                CreateSign createSign3 = this.owner;
                createSign3.onBackPressed();
                return;
        }
    }
}
