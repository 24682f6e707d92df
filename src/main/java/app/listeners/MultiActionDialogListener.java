package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;

import app.FileUtils;

import java.io.File;

/**
 * Serves three dialogs. Each constructor fixes action and what the two Object fields hold, and
 * onClick casts them back by action. A field must hold the type its own constructor stored, or
 * the cast throws.
 */
public final class MultiActionDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object owner;
    public final Object argument;

    public MultiActionDialogListener(RecentPdfAdapter adapter, String path) {
        owner = adapter;
        argument = path;
        action = 0;
    }

    /**
     * quality is written in place so the caller sees the chosen quality after the dialog
     * closes. Only its first slot is used.
     */
    public MultiActionDialogListener(SharedPreferences.Editor prefEditor, int[] quality) {
        owner = prefEditor;
        argument = quality;
        action = 1;
    }

    public MultiActionDialogListener(PDFtoJPG pdfToJpg, BottomSheetDialog bottomSheetDialog) {
        owner = pdfToJpg;
        argument = bottomSheetDialog;
        action = 2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                RecentPdfAdapter adapter = (RecentPdfAdapter) owner;
                String path = (String) argument;
                File file = new File(path);
                // The thumbnail removal and the media rescan happen only if the PDF was actually
                // deleted.
                if (file.delete()) {
                    // Remove the cached thumbnail of the deleted file
                    new File(adapter.context.getCacheDir() + "/Thumbnails/" + FileUtils.getFileBaseName(file.getName()) + ".jpg").delete();
                    // Rescanning the deleted path updates the media index, and completion posts a
                    // RecentPdfDeleteEvent.
                    MediaScannerConnection.scanFile(adapter.context, new String[]{path}, null, MediaScanFinishedListener.INSTANCE);
                } else {
                    Toast.makeText(adapter.context, "Can't delete pdf file", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                SharedPreferences.Editor prefEditor = (SharedPreferences.Editor) owner;
                int[] quality = (int[]) argument;
                // The raw item index is stored even when it is not 0 to 2. In that case
                // quality keeps its previous value.
                prefEditor.putInt("prefs_checked_img_quality", which);
                if (which == 0) {
                    quality[0] = 30;
                } else if (which == 1) {
                    quality[0] = 65;
                } else if (which == 2) {
                    quality[0] = 100;
                }
                break;
            }
            // Handles action 2, the folder-removal confirmation.
            default: {
                PDFtoJPG pdfToJpg = (PDFtoJPG) owner;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) argument;
                // Removing a folder shifts every later position down by one. Each selected index
                // greater than the one being removed is decremented before it is used. For
                // example, selection [2, 5] removes 2, then 5 becomes 4. Equal values are not
                // adjusted.
                int index = 0;
                while (index < pdfToJpg.selectedPositions.size()) {
                    int next = index + 1;
                    try {
                        // Positions after the removed one move down by one
                        for (int later = next; later < pdfToJpg.selectedPositions.size(); later++) {
                            if (pdfToJpg.selectedPositions.get(index) < pdfToJpg.selectedPositions.get(later)) {
                                pdfToJpg.selectedPositions.set(later, pdfToJpg.selectedPositions.get(later) - 1);
                            }
                        }
                        pdfToJpg.directoryAdapter.removeFolder(pdfToJpg.selectedPositions.get(index));
                        index = next;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure stops the loop without refreshing the adapter or dismissing
                        // the sheet. Folders removed so far stay removed.
                        return;
                    }
                }
                pdfToJpg.directoryAdapter.notifyDataSetChanged();
                // The empty view replaces the content only when no folders are left.
                if (pdfToJpg.directoryAdapter.getItemCount() == 0) {
                    pdfToJpg.emptyLayout.setVisibility(View.VISIBLE);
                    pdfToJpg.contentLayout.setVisibility(View.GONE);
                }
                bottomSheetDialog.dismiss();
                break;
            }
        }
    }
}
