/*
 * Click handler shared by several screens. Each constructor overload stores a type code together
 * with an owning screen or adapter and a dialog or data object, and onClick switches on that code
 * to cast the two Object fields back to the types that overload took. Code 0 opens a PDF in the
 * viewer, 1 returns to Main in a fresh task, 2 turns the watermark off, 3 opens Login, 4 applies a
 * saved signature image, and 5 resets a text label's style.
 */
package app.listeners;

import android.graphics.Typeface;
import android.graphics.Color;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.JPGToPDF;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF;
import com.tallator.pdfview.editdocument.fennelin.SignPdf.SignPDF2;
import com.tallator.pdfview.editdocument.fennelin.User.Login;

import app.AppPrefs;
import dialogs.AppDialog;
import androidx.core.app.ActivityOptionsCompat;

public final class DialogActionClickListener implements View.OnClickListener {
   /**
    * Type code fixed by the constructor. It decides how owner and target are cast in onClick, so
    * the pair always comes from the same overload.
    */
   public final int type;
   public final Object owner;
   public final Object target;

   public DialogActionClickListener(ActivityPremium owner, Dialog target) {
      this.type = 1;
      this.owner = owner;
      this.target = target;
   }

   public DialogActionClickListener(JPGToPDF owner, AppDialog target) {
      this.type = 2;
      this.owner = owner;
      this.target = target;
   }

   public DialogActionClickListener(Main owner, BottomSheetDialog target) {
      this.type = 3;
      this.owner = owner;
      this.target = target;
   }

   public DialogActionClickListener(SignPDF2 owner, Dialog target) {
      this.type = 5;
      this.owner = owner;
      this.target = target;
   }

   public DialogActionClickListener(SignPDF owner, BottomSheetDialog target) {
      this.type = 4;
      this.owner = owner;
      this.target = target;
   }

   public DialogActionClickListener(PdfFileAdapter owner, PdfDataType target) {
      this.type = 0;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Code 5 has no case of its own and is handled by the default branch.
      switch(this.type) {
      case 0: {
         PdfFileAdapter adapter = (PdfFileAdapter)this.owner;
         PdfDataType pdfData = (PdfDataType)this.target;
         Intent intent = new Intent(adapter.context, PDFViewerActivity.class);
         // The viewer reads the file path from the PDFLOCATION extra, the same key
         // FileOptionClickListener uses for its view action.
         intent.putExtra("PDFLOCATION", pdfData.getAbsolutePath());
         adapter.context.startActivity(intent);
         adapter.dbHelper.addRecentPDF(pdfData.getAbsolutePath());
         return;
      }
      case 1: {
         ActivityPremium activity = (ActivityPremium)this.owner;
         Dialog dialog = (Dialog)this.target;
         // The dialog is dismissed before the task is cleared, so it is not left attached to a
         // window that is going away.
         dialog.dismiss();
         // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
         activity.startActivity(new Intent(activity, Main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
         return;
      }
      case 2: {
         JPGToPDF activity = (JPGToPDF)this.owner;
         AppDialog dialog = (AppDialog)this.target;
         // The option flag is cleared first, then refreshWatermark redraws the screen from it, and
         // only then does the snackbar confirm the change.
         activity.pdfOptions.setWatermarkAdded(false);
         activity.refreshWatermark();
         dialog.dismiss();
         // The snackbar is anchored to the activity's root content view because the dialog being
         // dismissed can no longer host it.
         View content = activity.findViewById(android.R.id.content);
         Snackbar.make(content, content.getResources().getText(R.string.watermark_remove), Snackbar.LENGTH_LONG).show();
         return;
      }
      case 3: {
         Main activity = (Main)this.owner;
         BottomSheetDialog sheet = (BottomSheetDialog)this.target;
         // The scale-up animation grows the new screen from the tapped view's rectangle. getX and
         // getY are relative to that view's parent.
         activity.startActivity(new Intent(activity, Login.class),
                 ActivityOptionsCompat.makeScaleUpAnimation(view, (int)view.getX(), (int)view.getY(), view.getWidth(), view.getHeight()).toBundle());
         // The sheet closes only after the Login start has been requested.
         sheet.dismiss();
         return;
      }
      case 4: {
         SignPDF activity = (SignPDF)this.owner;
         BottomSheetDialog sheet = (BottomSheetDialog)this.target;
         // An empty saved value means no third signature is stored. In that case nothing happens
         // and the sheet stays open.
         if(!AppPrefs.getSpSign3().equals("")) {
            activity.signImageView.setImageURI(Uri.parse(AppPrefs.getSpSign3()));
            sheet.dismiss();
         }
         return;
      }
      default: {
         SignPDF2 activity = (SignPDF2)this.owner;
         Dialog dialog = (Dialog)this.target;
         // Paint flags of 0 clear any underline or strike-through set earlier. The typeface and
         // colour then return to normal and black.
         activity.textPdfLabel.setPaintFlags(0);
         activity.textPdfLabel.setTypeface(null, Typeface.NORMAL);
         activity.textPdfLabel.setTextColor(Color.BLACK);
         dialog.dismiss();
         return;
      }
      }
   }
}
