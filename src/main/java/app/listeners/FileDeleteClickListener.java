/*
 * Deletes one file when the dialog's confirm button is pressed, removes its thumbnail and asks the
 * media scanner to rescan the path. A failed delete only shows a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;

import app.FileUtils;

/**
 * Confirm button of the file list's delete dialog: deletes the PDF and its cached thumbnail, then
 * rescans the path, whose completion has the file list rescanned.
 */
public final class FileDeleteClickListener implements DialogInterface.OnClickListener {
   public final PdfFileAdapter adapter;
   public final String path;

   public FileDeleteClickListener(PdfFileAdapter adapter, String path) {
      this.adapter = adapter;
      this.path = path;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      File file = new File(path);
      if (file.delete()) {
         // The thumbnail path is the cache's Thumbnails folder plus FileUtils.getFileBaseName of
         // the file name plus ".jpg". The result of this delete is ignored, so a missing thumbnail
         // does no harm.
         new File(adapter.context.getCacheDir() + "/Thumbnails/" + FileUtils.getFileBaseName(file.getName()) + ".jpg").delete();
         // Scanning the deleted path lets the media store drop its entry, and
         // GalleryScanCompletedListener.INSTANCE is told when the scan finishes.
         MediaScannerConnection.scanFile(adapter.context, new String[]{path}, null, GalleryScanCompletedListener.INSTANCE);
      } else {
         Toast.makeText(adapter.context, R.string.file_delete_failed, Toast.LENGTH_LONG).show();
      }
   }
}
