/*
 * Handles the toolbar actions of the full-screen image viewer, chosen by action. Action 0 goes
 * back, 1 asks to confirm deleting, 2 shares the image, and any other value shows the file's
 * details in a bottom sheet. Sharing and the details sheet both look up the current image in
 * ShowConvertImage.allImages by the activity's currentPosition, so that index must be valid for
 * the list.
 */
package app.pdfconvert;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Model.AllImage;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FullScreenImage;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.ShowConvertImage;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.toolmenu.ConfirmDialogListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

public final class FullScreenImageActionListener implements View.OnClickListener {
    public final int action;
    public final FullScreenImage activity;

    public FullScreenImageActionListener(FullScreenImage activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FullScreenImage activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                Objects.requireNonNull(activity);
                // ConfirmDialogListener on the positive button does the deleting. The negative
                // button has no listener, so it only closes the dialog.
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.delete_image)).setPositiveButton(activity.getString(R.string.delete_text), new ConfirmDialogListener(activity)).setNegativeButton(activity.getString(R.string.cancel), null).show();
                return;
            case 2:
                Objects.requireNonNull(activity);
                // Any failure while building or starting the share, including a bad index into
                // allImages, is caught and only printed.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    // The read grant lets the chosen app open the content URI it receives.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File file = new File(ShowConvertImage.allImages.get(activity.currentPosition).getFolder_path());
                    // API 24 and above get a content URI from the FileProvider, whose authority
                    // must match the manifest. Older versions get a file URI.
                    intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT > 23 ? FileProvider.getUriForFile(activity, "com.tallator.pdfview.editdocument.fennelin.provider", file) : Uri.fromFile(file));
                    activity.startActivity(Intent.createChooser(intent, "Share image using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                {
                    // Show the image's file details in a bottom sheet
                    Objects.requireNonNull(activity);
                    BottomSheetDialog sheetDialog = new BottomSheetDialog(activity);
                    View view = LayoutInflater.from(activity).inflate(R.layout.file_info_layout, null);
                    sheetDialog.setContentView(view);
                    ImageView closeButton = (ImageView) view.findViewById(R.id.imgClose);
                    TextView pathText = (TextView) view.findViewById(R.id.f_path);
                    TextView dateText = (TextView) view.findViewById(R.id.f_date);
                    TextView sizeText = (TextView) view.findViewById(R.id.f_size);
                    TextView nameText = (TextView) view.findViewById(R.id.f_name);
                    AllImage image = ShowConvertImage.allImages.get(activity.currentPosition);
                    File file = new File(image.getFolder_path());
                    // Sizes use binary units. 1,572,864 bytes give 1536 KB and 1.5 MB, shown as
                    // "1.50MB". 512,000 bytes give about 0.49 MB, so the KB form "500.00 KB" is
                    // used. Exactly 1 MB is not above 1.0 and shows as "1024.00 KB".
                    double bytes = (double) file.length();
                    double kilobytes = bytes / 1024.0d;
                    double megabytes = kilobytes / 1024.0d;
                    String sizeLabel = megabytes > 1.0d ? new DecimalFormat("0.00").format(megabytes) + "MB" : String.format("%.2f", Double.valueOf(kilobytes)) + " KB";
                    // A missing file has length and lastModified of 0, so it shows "0.00 KB" and
                    // the date of time 0.
                    dateText.setText(new SimpleDateFormat("MM/dd/yyyy").format(Long.valueOf(file.lastModified())));
                    sizeText.setText(sizeLabel);
                    nameText.setText(image.getFolder_name());
                    pathText.setText(image.getFolder_path());
                    closeButton.setOnClickListener(new BottomSheetDismissListener(sheetDialog, 0));
                    sheetDialog.show();
                    return;
                }
        }
    }
}
