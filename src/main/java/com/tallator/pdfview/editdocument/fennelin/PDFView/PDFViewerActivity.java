/*
 * The viewer shares one main-looper hideHandler among its runnables. hide() removes the bar at
 * once, cancels any pending show, and 300 ms later hidePart2Runnable switches the system bars to
 * immersive full screen. showPart2Runnable makes the bar visible again, and hideRunnable wraps
 * hide() so a delayed hide can be posted or removed as one object. onDestroy clears every pending
 * post. Taps on the page go to ClickDispatcher. Contents results come back through
 * onActivityResult, and bookmarks are written directly through DbHelper.
 */
package com.tallator.pdfview.editdocument.fennelin.PDFView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.tallator.pdfview.editdocument.fennelin.Model.BookmarkData;
import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;

import app.listeners.ClickDispatcher;
import app.toolmenu.ConfirmDialogListener;

/**
 * Shows the PDF at the "PDFLOCATION" extra. A tap on the page toggles full screen; the bar opens
 * the contents and bookmarks (the chosen page comes back under "PAGE_NUMBER") and bookmarks the
 * page on top. A file that can't be opened ends the screen from a dialog.
 */
public class PDFViewerActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult to pick out the reply from ContentsActivity.
     */
    public static final int CONTENTS_REQUEST = 1;

    public View contentView;
    public View controlsView;
    public PDFView pdfView;
    public String pdfPath;

    /**
     * true while the bar is shown. hide() sets it to false.
     */
    public boolean visible = true;
    public boolean autoHide = true;
    /**
     * Bound to the main looper so that posted runnables touch views on the UI thread. All posts go
     * through this one handler, so onDestroy can drop them in a single call.
     */
    public final Handler hideHandler = new Handler(Looper.getMainLooper());

    public final Runnable hidePart2Runnable = new Runnable() {
        @Override
        public void run() {
            // Hides the status and navigation bars with sticky immersive mode. LAYOUT_STABLE and
            // LAYOUT_HIDE_NAVIGATION keep the content from re-laying out as the bars come and go.
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    public final Runnable showPart2Runnable = new Runnable() {
        @Override
        public void run() {
            controlsView.setVisibility(View.VISIBLE);
        }
    };

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        contentView = findViewById(R.id.viewerContent);
        controlsView = findViewById(R.id.viewerControls);
        pdfView = findViewById(R.id.pdfView);
        TextView titleText = findViewById(R.id.txtViewerTitle);

        pdfPath = getIntent().getStringExtra("PDFLOCATION");
        // A missing path shows the dialog and returns before any listener is set or any load is
        // started.
        if (pdfPath == null) {
            showOpenFailed();
            return;
        }
        titleText.setText(new File(pdfPath).getName());

        pdfView.setOnClickListener(new ClickDispatcher(this));
        findViewById(R.id.btnViewerContents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PDFViewerActivity.this, ContentsActivity.class);
                intent.putExtra("CONTENTS_PDFPATH", pdfPath);
                // Started for a result so the chosen page can come back under CONTENTS_REQUEST.
                startActivityForResult(intent, CONTENTS_REQUEST);
            }
        });
        findViewById(R.id.btnViewerBookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentPage counts from 0, and bookmarks count from 1. For example, view page
                // 0 is stored as page 1 with the title "Page 1".
                int pageNumber = pdfView.getCurrentPage() + 1;
                BookmarkData bookmark = new BookmarkData();
                bookmark.setPdfPath(pdfPath);
                bookmark.setTitle(getString(R.string.page) + " " + pageNumber);
                bookmark.setPageNumber(pageNumber);
                // Every tap stores another bookmark. This code doesn't look for an existing one
                // for the same page.
                DbHelper.getInstance(PDFViewerActivity.this).addBookmark(bookmark);
                Toast.makeText(PDFViewerActivity.this, R.string.viewer_bookmark_added, Toast.LENGTH_SHORT).show();
            }
        });

        pdfView.fromFile(new File(pdfPath))
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // Load failures, such as a corrupt or unreadable file, end in the same
                        // dialog as a missing path.
                        showOpenFailed();
                    }
                })
                .load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pages in "PAGE_NUMBER" count from 1; the view counts from 0.
        if (requestCode == CONTENTS_REQUEST && resultCode == RESULT_OK && data != null) {
            // If the extra is absent, the default of 1 gives view page 0, the first page.
            pdfView.jumpTo(data.getIntExtra("PAGE_NUMBER", 1) - 1);
        }
    }

    @Override
    public void onDestroy() {
        // Drops every pending runnable so that none runs against the views of a destroyed
        // activity.
        hideHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Hides the bar, then the system bars a moment later. */
    public void hide() {
        controlsView.setVisibility(View.GONE);
        visible = false;
        // Removing a pending show keeps it from bringing the bar back after this hide.
        hideHandler.removeCallbacks(showPart2Runnable);
        // The system bars follow 300 ms after the bar.
        hideHandler.postDelayed(hidePart2Runnable, 300);
    }

    public void showOpenFailed() {
        // The dialog can't be cancelled, so pressing OK, handled by ConfirmDialogListener, is the
        // only way out of it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.viewer_open_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_text, new ConfirmDialogListener(this))
                .show();
    }
}
