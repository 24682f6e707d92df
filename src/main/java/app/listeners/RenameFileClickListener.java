/*
 * Positive-button handler of the rename dialog opened from a file's action sheet. It reads the
 * typed name and closes the dialog if the name is unchanged. Otherwise it checks the name and
 * renames the file on disk. After a successful rename it updates the stored history path, moves
 * the cached thumbnail and asks the media scanner to index the new path. The two constructors
 * differ only in the owner, an adapter or a row holder, which supplies the context and dbHelper,
 * and in the scan-completion listener used. On an invalid name or a failed rename, the dialog
 * stays open with an error or a toast.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.FileUtils;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;

public final class RenameFileClickListener implements View.OnClickListener {
   /**
    * The code is 0 for an adapter owner and 1 for a holder owner.
    */
   public final int type;
   public final Object owner;
   public final EditText nameInput;
   /**
    * Base name the input was seeded with. It is used both to detect an unchanged name and as the
    * text swapped out of the file name.
    */
   public final String oldName;
   public final AlertDialog dialog;
   public final String oldPath;
   public final File file;

   public RenameFileClickListener(PdfItemHolder owner, EditText nameInput, String oldName, AlertDialog dialog, String oldPath, File file) {
      this.type = 1;
      this.owner = owner;
      this.nameInput = nameInput;
      this.oldName = oldName;
      this.dialog = dialog;
      this.oldPath = oldPath;
      this.file = file;
   }

   public RenameFileClickListener(PdfFileAdapter owner, EditText nameInput, String oldName, AlertDialog dialog, String oldPath, File file) {
      this.type = 0;
      this.owner = owner;
      this.nameInput = nameInput;
      this.oldName = oldName;
      this.dialog = dialog;
      this.oldPath = oldPath;
      this.file = file;
   }

   // Swaps the old base name inside the file name only, so parent folders containing the same text keep their names.
   private static String renamedPath(String path, File file, String oldName, String newName) {
      String fileName = file.getName();
      int index = fileName.indexOf(oldName);
      if(index < 0) {
         // If oldName does not appear in the file name, every occurrence in the whole path is
         // replaced, folder names included.
         return path.replace(oldName, newName);
      }
      // Example: for /docs/report/report.pdf with oldName report and newName summary, the match is
      // at index 0 of report.pdf. The result is /docs/report/summary.pdf, and the folder keeps its
      // name.
      return new File(file.getParentFile(), fileName.substring(0, index) + newName + fileName.substring(index + oldName.length())).getPath();
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         PdfFileAdapter adapter = (PdfFileAdapter)this.owner;
         EditText input = this.nameInput;
         String currentName = this.oldName;
         AlertDialog renameDialog = this.dialog;
         String currentPath = this.oldPath;
         File currentFile = this.file;
         String newName = input.getText().toString();
         // TextUtils.equals also treats two nulls as equal. An unchanged name closes the dialog
         // without touching the file or the history.
         if(TextUtils.equals(currentName, newName)) {
            renameDialog.dismiss();
            return;
         }

         // Only a name that FileUtils.isValidFileName accepts reaches the rename. Any other name
         // puts an error on the input and leaves the dialog up for another try.
         if(FileUtils.isValidFileName(newName)) {
            String newPath = renamedPath(currentPath, currentFile, currentName, newName);
            // renameTo reports failure by returning false rather than throwing, which sends that
            // case to the toast below.
            if(currentFile.renameTo(new File(newPath))) {
               renameDialog.dismiss();
               // History is rewritten only after the disk rename succeeds, so the stored path
               // always names a file that was actually renamed.
               adapter.dbHelper.updateHistory(currentPath, newPath);
               StringBuilder dirBuilder = new StringBuilder();
               File cacheDir = adapter.context.getCacheDir();
               dirBuilder.append(cacheDir);
               dirBuilder.append("/Thumbnails/");
               // Cached thumbnails live in the cache's Thumbnails folder, named by base name plus
               // .jpg, so the cached image must be renamed to follow the file.
               String thumbnailDir = dirBuilder.toString();
               StringBuilder oldThumbnailBuilder = new StringBuilder();
               oldThumbnailBuilder.append(thumbnailDir);
               String oldFileName = currentFile.getName();
               oldThumbnailBuilder.append(FileUtils.getFileBaseName(oldFileName));
               oldThumbnailBuilder.append(".jpg");
               String oldThumbnail = oldThumbnailBuilder.toString();
               StringBuilder newThumbnailBuilder = new StringBuilder();
               newThumbnailBuilder.append(thumbnailDir);
               newThumbnailBuilder.append(FileUtils.getFileBaseName(newName));
               newThumbnailBuilder.append(".jpg");
               // The result of the thumbnail move is ignored, so a missing cached image neither
               // blocks nor undoes the file rename.
               String newThumbnail = newThumbnailBuilder.toString();
               (new File(oldThumbnail)).renameTo(new File(newThumbnail));
               // Scanning the new path lets the media store see the renamed file. When the scan
               // ends, FileScanCompletedListener posts a FileListChangedEvent.
               MediaScannerConnection.scanFile(adapter.context, new String[]{newPath}, (String[])null, FileScanCompletedListener.INSTANCE);
               return;
            }

            // The disk rename failed, so the dialog stays open and the history, thumbnail and
            // media store are left unchanged.
            Toast.makeText(adapter.context, R.string.failed_to_rename_file, Toast.LENGTH_LONG).show();
            return;
         }

         input.setError(adapter.context.getString(R.string.invalid_file_name));
         break;
      }
      // Runs the same steps for a row-holder owner, using the holder's context and dbHelper.
      default: {
         PdfItemHolder holder = (PdfItemHolder)this.owner;
         EditText input = this.nameInput;
         String currentName = this.oldName;
         AlertDialog renameDialog = this.dialog;
         String currentPath = this.oldPath;
         File currentFile = this.file;
         String newName = input.getText().toString();
         if(TextUtils.equals(currentName, newName)) {
            renameDialog.dismiss();
            return;
         }

         if(FileUtils.isValidFileName(newName)) {
            String newPath = renamedPath(currentPath, currentFile, currentName, newName);
            if(currentFile.renameTo(new File(newPath))) {
               renameDialog.dismiss();
               holder.dbHelper.updateHistory(currentPath, newPath);
               StringBuilder dirBuilder = new StringBuilder();
               File cacheDir = holder.context.getCacheDir();
               dirBuilder.append(cacheDir);
               dirBuilder.append("/Thumbnails/");
               String thumbnailDir = dirBuilder.toString();
               StringBuilder oldThumbnailBuilder = new StringBuilder();
               oldThumbnailBuilder.append(thumbnailDir);
               String oldFileName = currentFile.getName();
               oldThumbnailBuilder.append(FileUtils.getFileBaseName(oldFileName));
               oldThumbnailBuilder.append(".jpg");
               String oldThumbnail = oldThumbnailBuilder.toString();
               StringBuilder newThumbnailBuilder = new StringBuilder();
               newThumbnailBuilder.append(thumbnailDir);
               newThumbnailBuilder.append(FileUtils.getFileBaseName(newName));
               newThumbnailBuilder.append(".jpg");
               String newThumbnail = newThumbnailBuilder.toString();
               (new File(oldThumbnail)).renameTo(new File(newThumbnail));
               // This branch uses MediaScanRefreshListener as the scan callback instead of
               // FileScanCompletedListener.
               MediaScannerConnection.scanFile(holder.context, new String[]{newPath}, (String[])null, MediaScanRefreshListener.INSTANCE);
               return;
            }

            Toast.makeText(holder.context, R.string.failed_to_rename_file, Toast.LENGTH_LONG).show();
            return;
         }

         input.setError(holder.context.getString(R.string.invalid_file_name));
      }
      }

   }
}
