/*
 * Long-press handler for a PDF list row that opens a bottom sheet of file actions. The file name
 * is shown at the top, and each of the five action rows gets its own click listener carrying the
 * file data, the sheet and an action index. The two constructors differ only in the owner, an
 * adapter or a row holder. The owner supplies the context and decides whether
 * FileOptionClickListener or SharedFileOptionClickListener receives the taps. Both paths show the
 * sheet and report the long press as handled.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.R;

public final class FileLongClickListener implements View.OnLongClickListener {
   /**
    * The code is 0 for an adapter owner and 1 for a holder owner; it selects the cast and the
    * listener class used in onLongClick.
    */
   public final int type;
   public final Object owner;
   /**
    * Name displayed in the sheet header. The action listeners take the full path from pdfData
    * instead.
    */
   public final String fileName;
   public final PdfDataType pdfData;

   public FileLongClickListener(PdfItemHolder owner, String fileName, PdfDataType pdfData) {
      this.type = 1;
      this.owner = owner;
      this.fileName = fileName;
      this.pdfData = pdfData;
   }

   public FileLongClickListener(PdfFileAdapter owner, String fileName, PdfDataType pdfData) {
      this.type = 0;
      this.owner = owner;
      this.fileName = fileName;
      this.pdfData = pdfData;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch(this.type) {
      case 0: {
         PdfFileAdapter adapter = (PdfFileAdapter)this.owner;
         String name = this.fileName;
         PdfDataType data = this.pdfData;
         BottomSheetDialog sheet = new BottomSheetDialog(adapter.context);
         LayoutInflater inflater = LayoutInflater.from(adapter.context);
         // The layout is inflated with no parent, so layout params declared on its root are not
         // applied before setContentView.
         View content = inflater.inflate(R.layout.dialog_layout_files, null);
         sheet.setContentView(content);
         TextView nameText = (TextView)content.findViewById(R.id.tvPdfFileName);
         LinearLayout viewLayout = (LinearLayout)content.findViewById(R.id.layView);
         LinearLayout shareLayout = (LinearLayout)content.findViewById(R.id.laySharePdf);
         LinearLayout sharePictureLayout = (LinearLayout)content.findViewById(R.id.laySharePdfPicture);
         LinearLayout renameLayout = (LinearLayout)content.findViewById(R.id.layRenamePdf);
         LinearLayout deleteLayout = (LinearLayout)content.findViewById(R.id.layPdfDelete);
         nameText.setText(name);
         // In FileOptionClickListener, indexes 0 to 4 map to view, share file, share as picture,
         // rename and delete. Every listener holds the same sheet, so whichever action runs can
         // dismiss it.
         FileOptionClickListener viewListener = new FileOptionClickListener(adapter, data, sheet, 0);
         viewLayout.setOnClickListener(viewListener);
         FileOptionClickListener shareListener = new FileOptionClickListener(adapter, data, sheet, 1);
         shareLayout.setOnClickListener(shareListener);
         FileOptionClickListener sharePictureListener = new FileOptionClickListener(adapter, data, sheet, 2);
         sharePictureLayout.setOnClickListener(sharePictureListener);
         FileOptionClickListener renameListener = new FileOptionClickListener(adapter, data, sheet, 3);
         renameLayout.setOnClickListener(renameListener);
         FileOptionClickListener deleteListener = new FileOptionClickListener(adapter, data, sheet, 4);
         deleteLayout.setOnClickListener(deleteListener);
         sheet.show();
         // Returning true consumes the long press, so the row's ordinary click does not also fire
         // on release.
         return true;
      }
      // Builds the same sheet as above; only the context source and the listener class differ.
      default: {
         PdfItemHolder holder = (PdfItemHolder)this.owner;
         String name = this.fileName;
         PdfDataType data = this.pdfData;
         BottomSheetDialog sheet = new BottomSheetDialog(holder.context);
         LayoutInflater inflater = LayoutInflater.from(holder.context);
         View content = inflater.inflate(R.layout.dialog_layout_files, null);
         sheet.setContentView(content);
         TextView nameText = (TextView)content.findViewById(R.id.tvPdfFileName);
         LinearLayout viewLayout = (LinearLayout)content.findViewById(R.id.layView);
         LinearLayout shareLayout = (LinearLayout)content.findViewById(R.id.laySharePdf);
         LinearLayout sharePictureLayout = (LinearLayout)content.findViewById(R.id.laySharePdfPicture);
         LinearLayout renameLayout = (LinearLayout)content.findViewById(R.id.layRenamePdf);
         LinearLayout deleteLayout = (LinearLayout)content.findViewById(R.id.layPdfDelete);
         nameText.setText(name);
         // The same indexes 0 to 4 are handed to SharedFileOptionClickListener, together with the
         // holder instead of the adapter.
         SharedFileOptionClickListener viewListener = new SharedFileOptionClickListener(holder, data, sheet, 0);
         viewLayout.setOnClickListener(viewListener);
         SharedFileOptionClickListener shareListener = new SharedFileOptionClickListener(holder, data, sheet, 1);
         shareLayout.setOnClickListener(shareListener);
         SharedFileOptionClickListener sharePictureListener = new SharedFileOptionClickListener(holder, data, sheet, 2);
         sharePictureLayout.setOnClickListener(sharePictureListener);
         SharedFileOptionClickListener renameListener = new SharedFileOptionClickListener(holder, data, sheet, 3);
         renameLayout.setOnClickListener(renameListener);
         SharedFileOptionClickListener deleteListener = new SharedFileOptionClickListener(holder, data, sheet, 4);
         deleteLayout.setOnClickListener(deleteListener);
         sheet.show();
         return true;
      }
      }
   }
}
