/*
 * Handles a tap on one action row of the file bottom sheet built by FileLongClickListener, with
 * the action chosen by the index given at construction. Index 0 opens the viewer and records the
 * file as recent. Index 1 shares the file through a FileProvider URI, and 2 starts the
 * share-as-picture screen. Index 3 opens a rename dialog wired to RenameFileClickListener, and any
 * other value opens a delete confirmation wired to FileDeleteClickListener. Every branch dismisses
 * the sheet once its action has started.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.Other.ShareAsPictureActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.FileUtils;
import androidx.core.app.ActivityOptionsCompat;

import java.io.File;

public final class FileOptionClickListener implements View.OnClickListener {
   /**
    * Action index from 0 to 4, set by FileLongClickListener. Any value above 3 reaches the delete
    * branch.
    */
   public final int type;
   public final PdfFileAdapter adapter;
   public final PdfDataType pdfData;
   public final BottomSheetDialog sheetDialog;

   public FileOptionClickListener(PdfFileAdapter adapter, PdfDataType pdfData, BottomSheetDialog sheetDialog, int type) {
      this.type = type;
      this.adapter = adapter;
      this.pdfData = pdfData;
      this.sheetDialog = sheetDialog;
   }

   @Override
   public final void onClick(final View view) {
      switch(this.type) {
      case 0: {
         PdfFileAdapter adapter = this.adapter;
         PdfDataType pdfData = this.pdfData;
         BottomSheetDialog sheet = this.sheetDialog;
         Intent intent = new Intent(adapter.context, PDFViewerActivity.class);
         intent.putExtra("PDFLOCATION", pdfData.getAbsolutePath());
         adapter.context.startActivity(intent);
         // The file is recorded as recent after the viewer start, the same order used by the row
         // tap in DialogActionClickListener.
         adapter.dbHelper.addRecentPDF(pdfData.getAbsolutePath());
         sheet.dismiss();
         break;
      }
      case 1: {
         PdfFileAdapter adapter = this.adapter;
         PdfDataType pdfData = this.pdfData;
         BottomSheetDialog sheet = this.sheetDialog;

         try {
            Context context = adapter.context;
            // The authority is the package name plus .provider and must match a FileProvider the
            // app declares. Otherwise getUriForFile throws, and the catch shows the can't-share
            // toast.
            StringBuilder authorityBuilder = new StringBuilder();
            String packageName = adapter.context.getPackageName();
            authorityBuilder.append(packageName);
            authorityBuilder.append(".provider");
            String authority = authorityBuilder.toString();
            Uri fileUri = FileProvider.getUriForFile(context, authority, new File(pdfData.getAbsolutePath()));
            FileUtils.shareFile(context, fileUri);
         } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(adapter.context, R.string.cant_share_file, Toast.LENGTH_LONG).show();
         }

         // This line runs whether sharing worked or failed, so the sheet never stays open after a
         // share attempt.
         sheet.dismiss();
         break;
      }
      case 2: {
         PdfFileAdapter adapter = this.adapter;
         PdfDataType pdfData = this.pdfData;
         BottomSheetDialog sheet = this.sheetDialog;
         Intent intent = new Intent(adapter.context, ShareAsPictureActivity.class);
         // ShareAsPictureActivity receives the path under the PdfPath key, not the viewer's
         // PDFLOCATION key.
         intent.putExtra("PdfPath", pdfData.getAbsolutePath());
         Context context = adapter.context;
         int x = (int)view.getX();
         int y = (int)view.getY();
         int width = view.getWidth();
         int height = view.getHeight();
         context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, x, y, width, height).toBundle());
         sheet.dismiss();
         break;
      }
      case 3: {
         PdfFileAdapter adapter = this.adapter;
         PdfDataType pdfData = this.pdfData;
         BottomSheetDialog sheet = this.sheetDialog;
         String path = pdfData.getAbsolutePath();
         AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
         File file = new File(path);
         String fileName = file.getName();
         String baseName = FileUtils.getFileBaseName(fileName);
         float density = adapter.context.getResources().getDisplayMetrics().density;
         EditText input = new EditText(adapter.context);
         // The field starts with the current base name, and select-all on focus lets typing
         // replace it whole. RenameFileClickListener later compares the input with this same base
         // name to detect that nothing changed.
         input.setText(baseName);
         input.setSelectAllOnFocus(true);
         builder.setTitle(R.string.rename_file);
         // A null listener here only makes the button appear. getButton returns null until show()
         // has run, so the real handler is attached afterwards.
         builder.setPositiveButton(R.string.ok_text, null);
         builder.setNegativeButton(R.string.cancel, DismissDialogClickListener.INSTANCE);
         AlertDialog renameDialog = builder.create();
         // Density converts dp to pixels for the input's padding. At a density of 2.0, the sides
         // get 48 px, the top 16 px and the bottom 10 px.
         int horizontal = (int)(24.0F * density);
         int top = (int)(8.0F * density);
         int bottom = (int)(5.0F * density);
         renameDialog.setView(input, horizontal, top, horizontal, bottom);
         renameDialog.show();
         // Replacing the positive button's listener after show() stops the dialog from closing by
         // itself, so an invalid or failed rename leaves it open.
         renameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RenameFileClickListener(adapter, input, baseName, renameDialog, path, file));
         sheet.dismiss();
         break;
      }
      default: {
         PdfFileAdapter adapter = this.adapter;
         PdfDataType pdfData = this.pdfData;
         BottomSheetDialog sheet = this.sheetDialog;
         String path = pdfData.getAbsolutePath();
         AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
         builder.setTitle(R.string.delete_file);
         // The file is deleted only when the confirm button is pressed; cancel just cancels this
         // dialog.
         builder.setPositiveButton(R.string.delete_text, new FileDeleteClickListener(adapter, path));
         builder.setNegativeButton(R.string.cancel, CancelDialogClickListener.INSTANCE);
         builder.create().show();
         // The sheet closes at once, while the confirmation stays on screen as its own dialog.
         sheet.dismiss();
      }
      }

   }
}
