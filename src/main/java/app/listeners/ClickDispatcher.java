/*
 * Routes a click to one of eighteen screens or adapters through one View.OnClickListener class.
 * Each constructor stores its argument in target and sets kind to a number from 0 to 17. onClick
 * switches on kind, casts target back to the matching type and runs that type's action. Nine kinds
 * just call onBackPressed. The others open a dialog or bottom sheet, remove selected pages, start
 * a task or screen, toggle the viewer's system UI or set a cancel flag. The cast depends on kind,
 * so the two fields are only ever set together by the constructors.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Intro.Splash;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.PreviewActivity;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.RearrangeImages;
import com.tallator.pdfview.editdocument.fennelin.MetaData.EditMetadataActivity;
import com.tallator.pdfview.editdocument.fennelin.Model.BaseFile;
import com.tallator.pdfview.editdocument.fennelin.Model.NormalFile;
import com.tallator.pdfview.editdocument.fennelin.Other.CommonWebView;
import com.tallator.pdfview.editdocument.fennelin.Other.SearchActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.ShareAsPictureActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFView.ContentsActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FileConvert;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.ShowConvertImage;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoinHistory;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RearrangePdfPages;
import com.tallator.pdfview.editdocument.fennelin.User.Register;
import com.tallator.pdfview.editdocument.fennelin.ZipToPdf.ZipPDF;

import app.pdfconvert.FilePickActionListener;
import app.pdfconvert.FilePickCallback;

import app.toolmenu.CancelDialogListener;
import app.toolmenu.ConfirmDialogListener;
import app.toolmenu.RecentFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shared click listener; {@code kind} selects which target's action runs.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Holds the object whose action runs; its runtime type matches kind because only the
     * constructors assign it.
     */
    public final Object target;
    /**
     * Picks the switch branch in onClick; 17, set only for Register, is handled by the default
     * branch.
     */
    public final int kind;

    public ClickDispatcher(Splash target) {
      this.kind = 3;
      this.target = target;
    }

    public ClickDispatcher(PreviewActivity target) {
      this.kind = 4;
      this.target = target;
    }

    public ClickDispatcher(RearrangeImages target) {
      this.kind = 5;
      this.target = target;
    }

    public ClickDispatcher(EditMetadataActivity target) {
      this.kind = 6;
      this.target = target;
    }

    public ClickDispatcher(CommonWebView target) {
      this.kind = 7;
      this.target = target;
    }

    public ClickDispatcher(SearchActivity target) {
      this.kind = 8;
      this.target = target;
    }

    public ClickDispatcher(ShareAsPictureActivity target) {
      this.kind = 9;
      this.target = target;
    }

    public ClickDispatcher(ContentsActivity target) {
      this.kind = 10;
      this.target = target;
    }

    public ClickDispatcher(PDFViewerActivity target) {
      this.kind = 11;
      this.target = target;
    }

    public ClickDispatcher(FileConvert target) {
      this.kind = 12;
      this.target = target;
    }

    public ClickDispatcher(FilePick target) {
      this.kind = 13;
      this.target = target;
    }

    public ClickDispatcher(ShowConvertImage target) {
      this.kind = 14;
      this.target = target;
    }

    public ClickDispatcher(ActivityCoinHistory target) {
      this.kind = 15;
      this.target = target;
    }

    public ClickDispatcher(RearrangePdfPages target) {
      this.kind = 16;
      this.target = target;
    }

    public ClickDispatcher(Register target) {
      this.kind = 17;
      this.target = target;
    }

    /**
     * Adapter and holder targets use kinds 0 to 2; screen targets use 3 and up.
     */
    public ClickDispatcher(PdfPageAdapter target) {
      this.kind = 1;
      this.target = target;
    }

    public ClickDispatcher(FilePickAdapter.FileHolder target) {
      this.kind = 0;
      this.target = target;
    }

    public ClickDispatcher(RecentFragment target) {
      this.kind = 2;
      this.target = target;
    }

    @Override
    public final void onClick(View view) {
      switch (this.kind) {
        case 0: {
          FilePickAdapter.FileHolder holder = (FilePickAdapter.FileHolder) target;
          FilePickAdapter adapter = holder.outerAdapter();
          FilePickAdapter.FilePickCallback callback = adapter.callback;
          // Reads the file at the holder's position at tap time, not at a position saved when the
          // row was bound.
          BaseFile file = (NormalFile) adapter.fileList.get(holder.getAbsoluteAdapterPosition());
          // The adapter's callback must be a FilePickCallback or this cast throws.
          FilePick activity = ((FilePickCallback) callback).activity;
          String path = file.getPath();
          // Builds a bottom sheet of five rows, each with a FilePickActionListener that gets the
          // same activity, path and dialog plus its own code, 0 for the view row up to 4 for the
          // metadata row, so one listener class can tell the rows apart.
          try {
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout, null);
            dialog.setContentView(dialogView);
            RelativeLayout viewLayout = (RelativeLayout) dialogView.findViewById(R.id.rlView);
            RelativeLayout convertLayout = (RelativeLayout) dialogView.findViewById(R.id.rlConvert);
            RelativeLayout rotateLayout = (RelativeLayout) dialogView.findViewById(R.id.rlRotate);
            RelativeLayout waterMarkLayout = (RelativeLayout) dialogView.findViewById(R.id.rlWaterMark);
            RelativeLayout metaDataLayout = (RelativeLayout) dialogView.findViewById(R.id.rlMetaData);
            viewLayout.setOnClickListener(new FilePickActionListener(activity, path, dialog, 0));
            convertLayout.setOnClickListener(new FilePickActionListener(activity, path, dialog, 1));
            rotateLayout.setOnClickListener(new FilePickActionListener(activity, path, dialog, 2));
            waterMarkLayout.setOnClickListener(new FilePickActionListener(activity, path, dialog, 3));
            metaDataLayout.setOnClickListener(new FilePickActionListener(activity, path, dialog, 4));
            dialog.show();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
        case 1: {
          PdfPageAdapter pageAdapter = (PdfPageAdapter) target;
          int size = pageAdapter.selectedItems.size();
          ArrayList<Integer> positions = new ArrayList<>();
          for (int i = 0; i < size; i++) {
            // Only the keys of selectedItems are used, not its values.
            positions.add(Integer.valueOf(pageAdapter.selectedItems.keyAt(i)));
          }
          // The run check below needs each next position to be one less than the one before, so
          // the list must be in descending order; removing higher indexes first also keeps lower
          // ones valid.
          Collections.sort(positions, DescendingIntegerComparator.INSTANCE);
          // Remove runs of consecutive positions together so each run is notified once
          while (!positions.isEmpty()) {
            // The last remaining position is removed on its own and notified as a range of one.
            if (positions.size() == 1) {
              int position = positions.get(0);
              pageAdapter.pages.remove(position);
              pageAdapter.notifyItemRangeRemoved(position, 1);
              positions.remove(0);
              continue;
            }
            int count;
            // Measures the run at the head of the list: for [7, 6, 5, 2] count stops at 3, because
            // 2 is not 5 minus 1.
            for (count = 1; positions.size() > count
                && positions.get(count).equals(positions.get(count - 1).intValue() - 1); count++) {}
            if (count == 1) {
              int position = positions.get(0);
              pageAdapter.pages.remove(position);
              pageAdapter.notifyItemRangeRemoved(position, 1);
            } else {
              // The run's lowest index is its last element, and removing there count times takes
              // out the whole run because each removal shifts later pages down; for [7, 6, 5, 2]
              // index 5 is removed three times and (5, 3) is notified, then 2 is handled on the
              // next pass.
              int position = positions.get(count - 1);
              for (int j = 0; j < count; j++) {
                pageAdapter.pages.remove(position);
              }
              pageAdapter.notifyItemRangeRemoved(position, count);
            }
            if (count > 0) {
              // Drops the handled run from the head so the loop moves to the next run.
              positions.subList(0, count).clear();
            }
          }
          break;
        }
        case 2: {
          RecentFragment recent = (RecentFragment) target;
          // Asks before deleting recents; setCancelable(false) blocks back and outside taps, so
          // only Yes or No closes it, and the deletion lives in ConfirmDialogListener, which gets
          // the fragment.
          AlertDialog.Builder builder = new AlertDialog.Builder(recent.context);
          String deleteText = recent.context.getString(R.string.delete_recent);
          builder.setMessage(deleteText);
          builder.setCancelable(false);
          String yesText = recent.context.getString(R.string.yes_text);
          ConfirmDialogListener confirmListener = new ConfirmDialogListener(recent);
          builder.setPositiveButton(yesText, confirmListener);
          CancelDialogListener cancelListener = CancelDialogListener.INSTANCE;
          builder.setNegativeButton("No", cancelListener);
          builder.create().show();
          break;
        }
        case 3: {
          com.google.android.play.core.appupdate.AppUpdateManager updateManager = ((Splash) target).appUpdateManager;
          // Splash's update manager may not be set yet. A tap then does nothing.
          if (updateManager != null) {
            // completeUpdate is the Play Core call that finishes installing an app update that has
            // already been downloaded.
            updateManager.completeUpdate();
          }
          break;
        }
        case 4:
          ((PreviewActivity) target).onBackPressed();
          break;
        case 5:
          ((RearrangeImages) target).onBackPressed();
          break;
        case 6: {
          EditMetadataActivity metadataActivity = (EditMetadataActivity) target;
          // Starts the metadata save as an inner task of this activity, with no arguments.
          metadataActivity.new SaveMetadataTask().execute(new Void[0]);
          break;
        }
        case 7: {
          ComponentActivity webViewActivity = (CommonWebView) target;
          webViewActivity.onBackPressed();
          break;
        }
        case 8: {
          Activity searchActivity = (SearchActivity) target;
          // Opens ZipPDF with a scale-up animation that starts from the tapped view's position and
          // size.
          searchActivity.startActivity(new Intent(searchActivity, ZipPDF.class),
              ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
          break;
        }
        case 9: {
          ShareAsPictureActivity shareActivity = (ShareAsPictureActivity) target;
          // Copies the page adapter's selected position into the activity first, then renders that
          // page and hands the result to the share task.
          shareActivity.selectedPage = shareActivity.pageAdapter.selectedPosition;
          shareActivity.new SharePageTask(shareActivity.renderPage(shareActivity.selectedPage)).execute(new Void[0]);
          break;
        }
        case 10:
          ((ContentsActivity) target).onBackPressed();
          break;
        case 11: {
          PDFViewerActivity viewer = (PDFViewerActivity) target;
          // Toggles the viewer: when visible it hides; otherwise it shows and, if autoHide is set,
          // schedules a hide.
          if (viewer.visible) {
            viewer.hide();
          } else {
            // 1536 = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            viewer.contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            viewer.visible = true;
            // Cancels a hide step still waiting in the handler before posting the show step, so
            // that hide cannot run after this show.
            viewer.hideHandler.removeCallbacks(viewer.hidePart2Runnable);
            viewer.hideHandler.postDelayed(viewer.showPart2Runnable, 1L);
            if (viewer.autoHide) {
              viewer.hideHandler.removeCallbacks(viewer.hideRunnable);
              // Removing before posting keeps a single pending hide, so the viewer hides 10000 ms,
              // that is 10 seconds, after the latest tap.
              viewer.hideHandler.postDelayed(viewer.hideRunnable, 10000);
            }
          }
          break;
        }
        case 12: {
          FileConvert convert = (FileConvert) target;
          // Writes the flag under the object's lock, so a thread that reads cancelled while
          // holding the same lock sees the new value.
          synchronized (convert) {
            convert.cancelled = true;
          }
          break;
        }
        case 13:
          ((FilePick) target).onBackPressed();
          break;
        case 14:
          ((ShowConvertImage) target).onBackPressed();
          break;
        case 15:
          ((ActivityCoinHistory) target).onBackPressed();
          break;
        case 16:
          ((RearrangePdfPages) target).onBackPressed();
          break;
        // Kind 17, the Register screen, lands here.
        default: {
          ComponentActivity register = (Register) target;
          register.onBackPressed();
          break;
        }
      }
    }
  }
