/*
 * Carries out one action from a recent file's bottom sheet, chosen by the type code given at
 * construction. One listener is built per sheet button, each with its own code, and all share the
 * row's holder, the file's data and the sheet. Open and share act directly on the file's absolute
 * path. Rename and delete only raise a dialog and leave the change to RenameFileClickListener and
 * MultiActionDialogListener.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.Other.ShareAsPictureActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;

import app.FileUtils;

/**
 * The action sheet of a recent-list row, the counterpart of FileOptionClickListener: 0 open, 1
 * share, 2 share as pictures, 3 rename, any other value delete. Every action closes the sheet.
 */
public final class SharedFileOptionClickListener implements View.OnClickListener {
   public final int type;
   public final PdfItemHolder holder;
   public final PdfDataType pdfData;
   public final BottomSheetDialog sheetDialog;

   public SharedFileOptionClickListener(PdfItemHolder holder, PdfDataType pdfData, BottomSheetDialog sheetDialog, int type) {
      this.type = type;
      this.holder = holder;
      this.pdfData = pdfData;
      this.sheetDialog = sheetDialog;
   }

   @Override
   public final void onClick(View view) {
      Context context = holder.context;
      String path = pdfData.getAbsolutePath();
      switch(this.type) {
      case 0: {
         Intent intent = new Intent(context, PDFViewerActivity.class);
         intent.putExtra("PDFLOCATION", path);
         context.startActivity(intent);
         // The viewer gets the path under the PDFLOCATION extra; the recent entry is recorded
         // right after the launch request.
         holder.dbHelper.addRecentPDF(path);
         break;
      }
      case 1: {
         try {
            // Sharing goes through a content Uri from the app's FileProvider, whose authority is
            // the package name plus ".provider". A file outside the provider's configured paths
            // makes getUriForFile throw, which ends in the toast below.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            FileUtils.shareFile(context, fileUri);
         } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.cant_share_file, Toast.LENGTH_LONG).show();
         }
         break;
      }
      case 2: {
         Intent intent = new Intent(context, ShareAsPictureActivity.class);
         intent.putExtra("PdfPath", path);
         // The scale-up animation starts from the tapped button's position and size.
         context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, (int)view.getX(), (int)view.getY(), view.getWidth(), view.getHeight()).toBundle());
         break;
      }
      case 3: {
         File file = new File(path);
         String baseName = FileUtils.getFileBaseName(file.getName());
         // The input's padding is given in dp and converted with the screen density: 24 dp at
         // density 2.0 becomes 48 px.
         float density = context.getResources().getDisplayMetrics().density;
         EditText input = new EditText(context);
         input.setText(baseName);
         input.setSelectAllOnFocus(true);
         // The Cancel button only dismisses, through the shared DismissDialogClickListener
         // instance.
         AlertDialog renameDialog = new AlertDialog.Builder(context)
                 .setTitle(R.string.rename_file)
                 .setPositiveButton(R.string.ok_text, null)
                 .setNegativeButton(R.string.cancel, DismissDialogClickListener.INSTANCE)
                 .create();
         renameDialog.setView(input, (int)(24.0F * density), (int)(8.0F * density), (int)(24.0F * density), (int)(5.0F * density));
         renameDialog.show();
         // Set after show() so that an invalid name keeps the dialog open.
         renameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RenameFileClickListener(holder, input, baseName, renameDialog, path, file));
         break;
      }
      default: {
         // Deleting waits for confirmation; MultiActionDialogListener gets the adapter and path so
         // it can act on the confirmed choice.
         new AlertDialog.Builder(context)
                 .setTitle(R.string.delete_file)
                 .setPositiveButton(R.string.delete_text, new MultiActionDialogListener(holder.adapter, path))
                 .setNegativeButton(R.string.cancel, CancelDialogClickListener.INSTANCE)
                 .show();
      }
      }
      // Reached after every branch that completes normally, including a failed share, so the sheet
      // does not stay open behind the dialog or new screen.
      sheetDialog.dismiss();
   }
}
