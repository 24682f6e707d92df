/*
 * onCreate opens the PDF read-only with PdfiumCore, then LoadThumbnailsTask renders the pages one
 * by one in the background and adds each thumbnail to a two-column grid as soon as it is ready.
 * The UI thread and the tasks share one PdfDocument, so every Pdfium call locks on it, and
 * onDestroy closes it under the same lock. PageAdapter keeps the tapped position. Taps on the
 * share button go to ClickDispatcher. SharePageTask writes the bitmap it is given to the cache and
 * hands a FileProvider uri to FileUtils.shareFile.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.graphics.Color;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.FileUtils;
import app.listeners.ClickDispatcher;

/**
 * Shows the pages of the PDF at the "PdfPath" extra as thumbnails; the chosen page is drawn full
 * size, saved as a JPEG in the cache and shared as a picture.
 */
public class ShareAsPictureActivity extends AppCompatActivity {
    /**
     * Both widths are in pixels. renderPage derives each height from the page's own aspect ratio.
     */
    public static final int THUMBNAIL_WIDTH = 300;
    public static final int PICTURE_WIDTH = 1240;

    public String pdfPath;
    public PdfiumCore pdfiumCore;
    public PdfDocument document;
    public PageAdapter pageAdapter;
    /**
     * Zero-based. SharePageTask adds 1 when it names the file, so page 0 is saved with the suffix
     * _1.
     */
    public int selectedPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_as_picture);
        pdfPath = getIntent().getStringExtra("PdfPath");
        TextView titleText = findViewById(R.id.txtSharePictureTitle);
        titleText.setText(new File(pdfPath).getName());

        pageAdapter = new PageAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerSharePages);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(pageAdapter);
        findViewById(R.id.btnSharePage).setOnClickListener(new ClickDispatcher(this));

        pdfiumCore = new PdfiumCore(this);
        try {
            // Any failure here, such as a missing or unreadable file, shows a toast and finishes.
            // The return keeps the thumbnail task from starting with a null document, and
            // onDestroy skips the close in that case.
            document = pdfiumCore.newDocument(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.viewer_open_failed, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Rendering runs off the main thread, and each page is published as soon as it is drawn,
        // so the grid fills in gradually.
        new LoadThumbnailsTask().execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        if (document != null) {
            // Takes the same lock as renderPage, so the close waits for any page render that is
            // still running.
            synchronized (document) {
                pdfiumCore.closeDocument(document);
            }
        }
        super.onDestroy();
    }

    /** Draws the zero-based page at the given width, keeping its proportions. */
    public Bitmap renderPage(int page, int width) {
        synchronized (document) {
            // The width is multiplied before the integer division to keep precision. For example,
            // a 612×792 point page at width 300 gives 300*792/612 = 388 pixels, with the fraction
            // dropped.
            int height = width * pdfiumCore.getPageHeightPoint(document, page) / pdfiumCore.getPageWidthPoint(document, page);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Fills the whole bitmap, starting at its top-left corner.
            pdfiumCore.renderPageBitmap(document, bitmap, page, 0, 0, width, height);
            return bitmap;
        }
    }

    /**
     * The full-size variant, PICTURE_WIDTH (1240 pixels) wide.
     */
    public Bitmap renderPage(int page) {
        return renderPage(page, PICTURE_WIDTH);
    }

    public class LoadThumbnailsTask extends AsyncTask<Void, Bitmap, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            int count;
            synchronized (document) {
                // The count is read once under the lock. Each page then takes and releases the
                // lock inside renderPage, so other callers can get in between pages.
                count = pdfiumCore.getPageCount(document);
            }
            // Pages are published in order from 0, so a thumbnail's list index equals its page
            // index. A cancel stops the loop before the next page.
            for (int i = 0; i < count && !isCancelled(); i++) {
                publishProgress(renderPage(i, THUMBNAIL_WIDTH));
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Bitmap... thumbnails) {
            // Runs on the main thread. Appending one bitmap and notifying one inserted item
            // updates the grid without a full refresh.
            pageAdapter.thumbnails.add(thumbnails[0]);
            pageAdapter.notifyItemInserted(pageAdapter.thumbnails.size() - 1);
        }
    }

    /** Saves the page as <cache>/SharedPictures/<pdf name>_<page>.jpg and shares it. */
    public class SharePageTask extends AsyncTask<Void, Void, File> {
        /**
         * The bitmap to save. This task does no rendering of its own.
         */
        public final Bitmap picture;

        public SharePageTask(Bitmap picture) {
            this.picture = picture;
        }

        @Override
        protected File doInBackground(Void... voids) {
            File dir = new File(getCacheDir(), "SharedPictures");
            // If the directory can't be made, the FileOutputStream below throws and the task
            // returns null.
            dir.mkdirs();
            // The same PDF and page always give the same name, so sharing a page again overwrites
            // the earlier file.
            File file = new File(dir, FileUtils.getFileBaseName(pdfPath) + "_" + (selectedPage + 1) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality is 90 out of 100. The try-with-resources block closes the stream
                // even when compress throws.
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // A null file means the write failed in doInBackground.
            if (file == null) {
                Toast.makeText(ShareAsPictureActivity.this, R.string.cant_share_file, Toast.LENGTH_LONG).show();
                return;
            }
            // The authority is the package name plus ".provider", which has to match a declared
            // FileProvider that covers the cache directory. Otherwise getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(ShareAsPictureActivity.this, getPackageName() + ".provider", file);
            FileUtils.shareFile(ShareAsPictureActivity.this, uri);
        }
    }

    /** The page thumbnails; a tap selects one page, drawn with a coloured frame. */
    public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
        public final List<Bitmap> thumbnails = new ArrayList<>();
        /**
         * Starts at 0, so the first thumbnail shows its frame before any tap.
         */
        public int selectedPosition = 0;

        public class PageHolder extends RecyclerView.ViewHolder {
            public ImageView pageImage;
            public TextView pageNumber;

            public PageHolder(View itemView) {
                super(itemView);
                pageImage = itemView.findViewById(R.id.imgSharePage);
                pageNumber = itemView.findViewById(R.id.tvSharePageNumber);
            }
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_page, parent, false));
        }

        @Override
        public void onBindViewHolder(final PageHolder holder, int position) {
            holder.pageImage.setImageBitmap(thumbnails.get(position));
            holder.pageNumber.setText(getString(R.string.page) + " " + (position + 1));
            // The background is set on every bind, to either the frame colour or transparent, so a
            // recycled view never keeps an old frame.
            holder.itemView.setBackgroundColor(position == selectedPosition ? getResources().getColor(R.color.share_page_selected) : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = selectedPosition;
                    // Reads the holder's position at tap time rather than the bound position,
                    // which may have shifted since binding.
                    selectedPosition = holder.getAdapterPosition();
                    // Rebinding both the old and the new item leaves exactly one frame. A tap on
                    // the framed item just rebinds it twice with no visible change.
                    notifyItemChanged(previous);
                    notifyItemChanged(selectedPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return thumbnails.size();
        }
    }
}
