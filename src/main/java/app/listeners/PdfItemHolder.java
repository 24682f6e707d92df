/*
 * Shows one recent PDF in a list row. bind fills in the name, modified date and size, attaches the
 * tap and long-press listeners, and starts loading the first-page thumbnail. showThumbnail decodes
 * the cached JPEG on a worker thread and posts the bitmap back to the view. When the cache file is
 * missing, it first calls writeThumbnail, which renders page 0 with Pdfium. The view's tag is set
 * to the thumbnail path before the thread starts; it is the shared state that lets a late result
 * for a recycled row be dropped.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.io.FileOutputStream;

import app.FileUtils;

/**
 * A row of the recent-files list. The first page's thumbnail is cached as
 * cacheDir/Thumbnails/<base name>.jpg, the file that renaming moves and deleting removes.
 */
public class PdfItemHolder extends RecyclerView.ViewHolder {
    /**
     * Width in pixels of every rendered thumbnail; the height follows the page's aspect ratio.
     */
    public static final int THUMBNAIL_WIDTH = 200;

    public RecentPdfAdapter adapter;
    public Context context;
    public DbHelper dbHelper;
    public View layout;
    public ImageView thumbnailView;
    public TextView nameView;
    public TextView detailsView;

    public PdfItemHolder(RecentPdfAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = adapter.context;
        this.dbHelper = DbHelper.getInstance(context);
        layout = itemView.findViewById(R.id.layRecentPdf);
        thumbnailView = itemView.findViewById(R.id.imgRecentThumbnail);
        nameView = itemView.findViewById(R.id.tvRecentTitle);
        detailsView = itemView.findViewById(R.id.tvRecentDetails);
    }

    public void bind(PdfDataType item) {
        nameView.setText(item.getName());
        detailsView.setText(FileUtils.formatDate(item.getLastModified()) + "  " + Formatter.formatShortFileSize(context, item.getLength()));
        layout.setOnClickListener(new MultiActionViewListener(adapter, item));
        layout.setOnLongClickListener(new FileLongClickListener(this, item.getName(), item));
        // The cache path is rebuilt on every bind, and the file may not exist yet; showThumbnail
        // handles that case.
        showThumbnail(item.getAbsolutePath(), new File(context.getCacheDir() + "/Thumbnails/" + FileUtils.getFileBaseName(item.getName()) + ".jpg"));
    }

    // The thumbnail is made off the main thread when it is not cached yet; a row rebound meanwhile
    // keeps the picture of its new file.
    private void showThumbnail(final String pdfPath, final File thumbnail) {
        // Clearing first stops a recycled row from showing the previous file's picture while the
        // new one loads.
        thumbnailView.setImageBitmap(null);
        // The tag is the only record of which thumbnail the row currently wants; the posted result
        // is compared against it.
        thumbnailView.setTag(thumbnail.getPath());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!thumbnail.exists()) {
                    writeThumbnail(pdfPath, thumbnail);
                }
                // decodeFile gives null when nothing decodable was written, and the row then stays
                // blank.
                final Bitmap bitmap = BitmapFactory.decodeFile(thumbnail.getPath());
                thumbnailView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (thumbnail.getPath().equals(thumbnailView.getTag())) {
                            thumbnailView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private void writeThumbnail(String pdfPath, File thumbnail) {
        try {
            PdfiumCore core = new PdfiumCore(context);
            PdfDocument document = core.newDocument(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
            // Integer math keeps the aspect ratio: a 612 by 792 point page gives 200 * 792 / 612 =
            // 258 pixels high. Multiplying before dividing keeps the ratio from being truncated to
            // 1.
            int height = THUMBNAIL_WIDTH * core.getPageHeightPoint(document, 0) / core.getPageWidthPoint(document, 0);
            Bitmap bitmap = Bitmap.createBitmap(THUMBNAIL_WIDTH, height, Bitmap.Config.ARGB_8888);
            // Renders page 0 from the bitmap's top-left corner, scaled to fill its full width and
            // height.
            core.renderPageBitmap(document, bitmap, 0, 0, 0, THUMBNAIL_WIDTH, height);
            core.closeDocument(document);
            // The Thumbnails folder is created on first use.
            thumbnail.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(thumbnail)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable PDF, is only logged, and the row shows no picture
            // for it.
            e.printStackTrace();
        }
    }
}
