/*
 * Confirm-button handler whose action depends on the constructor that built it. A RecentFragment
 * target (mode 0) clears recent PDFs. A PDFViewerActivity target (mode 1) finishes the viewer. A
 * FullScreenImage target (mode 2, handled by default) deletes the image on screen. The target is
 * stored as Object and cast back in onClick according to mode, so each mode must stay paired with
 * its constructor's type.
 */
package app.toolmenu;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FileConvert;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FullScreenImage;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.ShowConvertImage;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.listeners.FullscreenImagePagerAdapter;

import java.io.File;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    public ConfirmDialogListener(FullScreenImage target) {
        this.mode = 2;
        this.target = target;
    }

    public ConfirmDialogListener(RecentFragment target) {
        this.mode = 0;
        this.target = target;
    }

    public ConfirmDialogListener(PDFViewerActivity target) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                RecentFragment recentFragment = (RecentFragment) target;

                // Clears the stored recent list through the fragment's dbHelper, then confirms
                // with a short toast built from the fragment's own context.
                recentFragment.dbHelper.clearRecentPDFs();
                Toast.makeText(
                        recentFragment.context,
                        R.string.recent_cleared,
                        Toast.LENGTH_SHORT
                ).show();

                dialog.dismiss();
                break;

            case 1:
                PDFViewerActivity pdfViewerActivity = (PDFViewerActivity) target;
                pdfViewerActivity.finish();
                break;

            default:
                FullScreenImage fullScreenImage = (FullScreenImage) target;

                try {
                    // The path comes from the entry at currentPosition in the static list shared
                    // with ShowConvertImage, so that list must still match the pager when the
                    // dialog is confirmed.
                    File imageFile = new File(
                            ShowConvertImage.allImages.get(fullScreenImage.currentPosition).getFolder_path()
                    );

                    // The list entry is removed and the media scan runs only after a successful
                    // delete; if delete returns false, nothing changes.
                    if (imageFile.delete()) {
                        FileConvert.scanMediaFile(fullScreenImage, imageFile);

                        ShowConvertImage.allImages.remove(fullScreenImage.currentPosition);

                        // Once the last image is gone, fullScreenImage.folder is deleted too and the
                        // screen closes.
                        if (fullScreenImage.adapter.getCount() == 0) {
                            fullScreenImage.folder.delete();
                            FileConvert.scanMediaFile(fullScreenImage, fullScreenImage.folder);
                            fullScreenImage.onBackPressed();
                        } else {
                            // The adapter is rebuilt over the shortened list, and the pager
                            // returns to the same index, which now holds the next image. For
                            // example, deleting index 2 of 5 shows the former index 3.
                            fullScreenImage.adapter =
                                    new FullscreenImagePagerAdapter(fullScreenImage, ShowConvertImage.allImages);

                            fullScreenImage.pager.setAdapter(fullScreenImage.adapter);
                            fullScreenImage.pager.setCurrentItem(fullScreenImage.currentPosition);
                            fullScreenImage.adapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception exception) {
                    // Failures, such as an index outside the list, are printed and not rethrown.
                    exception.printStackTrace();
                }

                break;
        }
    }
}
