// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (the library is not served):
// shows a PDF's pages one under another, each page drawn into a Bitmap by the Pdfium stand-in
// (which hands the work on to PDFBox). A tap clicks the view; a double tap zooms in and out.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;

public class PDFView extends ScrollView {

    private final LinearLayout pagesLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private boolean swipeEnabled = true;
    private boolean doubletapEnabled = true;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        addView(pagesLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletapEnabled) {
                    return false;
                }
                // A double tap here only switches between 1x and 2x scale; the library steps
                // through its mid and max zoom before going back to the start, and also allows
                // pinch zoom, which this view does not.
                float scale = pagesLayout.getScaleX() > 1f ? 1f : 2f;
                pagesLayout.setPivotX(e.getX());
                pagesLayout.setPivotY(e.getY() + getScrollY());
                pagesLayout.setScaleX(scale);
                pagesLayout.setScaleY(scale);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(Uri.fromFile(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The zero-based page at the top of the view. */
    public int getCurrentPage() {
        for (int i = pagesLayout.getChildCount() - 1; i >= 0; i--) {
            if (pagesLayout.getChildAt(i).getTop() <= getScrollY()) {
                return i;
            }
        }
        return 0;
    }

    /** Scrolls to the zero-based page. */
    public void jumpTo(int page) {
        // A page outside the range, or one not yet added, is ignored here; the library instead
        // clamps the number to the first or last page.
        if (page >= 0 && page < pagesLayout.getChildCount()) {
            scrollTo(0, pagesLayout.getChildAt(page).getTop());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled ? super.onTouchEvent(ev) : true;
    }

    public class Configurator {
        private final Uri uri;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private int defaultPage = 0;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /** Opens the document and draws its pages off the main thread, adding each as it is ready. */
        public void load() {
            swipeEnabled = enableSwipe;
            doubletapEnabled = enableDoubletap;
            pagesLayout.removeAllViews();
            pageCount = 0;
            final Context context = getContext();
            final int width = getWidth() > 0 ? getWidth() : context.getResources().getDisplayMetrics().widthPixels;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PdfiumCore core = new PdfiumCore(context);
                        // As with Pdfium, the document owns the descriptor and closes it.
                        PdfDocument document = core.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"));
                        final int count = core.getPageCount(document);
                        for (int i = 0; i < count; i++) {
                            int height = width * core.getPageHeightPoint(document, i) / core.getPageWidthPoint(document, i);
                            // Every page is drawn whole at the view's width and held in memory;
                            // the library draws only the visible parts, in tiles, at the current
                            // zoom.
                            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            core.renderPageBitmap(document, bitmap, i, 0, 0, width, height);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ImageView pageView = new ImageView(context);
                                    pageView.setAdjustViewBounds(true);
                                    pageView.setImageBitmap(bitmap);
                                    pagesLayout.addView(pageView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                                    // The count grows one page at a time as bitmaps arrive,
                                    // whereas the library reports the full count once the document
                                    // has loaded.
                                    pageCount = pagesLayout.getChildCount();
                                    if (pageCount == count) {
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                jumpTo(defaultPage);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        core.closeDocument(document);
                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onErrorListener != null) {
                                    onErrorListener.onError(e);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
