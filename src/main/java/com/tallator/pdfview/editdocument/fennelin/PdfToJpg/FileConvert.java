/*
 * Converts the PDF named by the launching intent's URI into one image per page, then returns how
 * many files the output folder holds. onCreate reads the URI: a file scheme is opened later by
 * path, and any other scheme is first read fully into fileBytes. ConvertTask then opens the
 * document in the background and renders each page to a bitmap 1080 pixels wide. It compresses
 * each bitmap in the format and quality stored in the "MyPref" preferences and writes it into a
 * folder on external storage named after the file. Pressing back sets cancelled, which the page
 * loop checks under the activity's lock, and onPostExecute sets the result and finishes.
 */
package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.AppPrefs;
import app.AppUtils;
import base.BaseActivity;
import app.listeners.ClickDispatcher;
import app.pdfconvert.ConvertStatusRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileConvert extends BaseActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Asks the media scanner to index the given path through a broadcast. Any exception is caught
     * and ignored, so the conversion carries on.
     */
    public static void scanMediaFile(Context context, File photo) {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            final Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception ex) {
        }
    }
    /**
     * Written on the UI thread and read by the background loop, both times inside a synchronized
     * block on this activity.
     */
    public boolean cancelled = false;
    public Document document;
    public byte[] fileBytes;
    public String filePath;
    public String mimeType;
    public Bitmap pageBitmap;
    public CircularProgressBar progressBar;
    public TextView progressText;
    public TextView pathView;
    public Button cancelButton;
    public SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        // Does not call super, so back does not close the screen at once. The loop stops before
        // its next page, and onPostExecute then finishes the activity.
        synchronized (this) {
            cancelled = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(),this);
        setContentView(R.layout.activity_file_convert);
        FrameLayout nativeAdLayout = findViewById(R.id.fl_native);
        FrameLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        // The native ad loads only when none of the seven stored flags equals "true" and the
        // native-show preference equals "show". The stored ads name then decides which of the two
        // ad managers loads and into which container.
        if(!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") &&
                !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true")) {
            if(AppPrefs.getNativeShow().equals("show"))
                if (AppPrefs.getAdsName().equals("g"))
                    AdManager.loadNativeAd(FileConvert.this, nativeAdLayout);
                else
                    FacebookAdManager.loadNativeAd(FileConvert.this, nativeAdContainer);
        }

        progressBar = findViewById(R.id.circular);
        progressText = findViewById(R.id.tv);
        pathView = findViewById(R.id.path);
        cancelButton = findViewById(R.id.btn_cancel);

        Intent fileIntent = getIntent();
        Uri fileLoc = fileIntent.getData();
        mimeType = getIntent().getType();

        // Set for every scheme. For a non-file URI, this path only supplies the displayed name and
        // the File handed to ConvertTask, while the content comes from fileBytes.
        filePath = fileLoc.getPath();
        String scheme = fileLoc.getScheme();
        if (scheme.equals("file")) {
            filePath = fileLoc.getPath();
        } else {
            // Reads the whole stream into memory in 16 KiB chunks. On IOException a toast shows
            // the message and fileBytes stays null, so doInBackground opens filePath instead.
            try (InputStream is = getContentResolver().openInputStream(fileLoc)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[16384];
                int n;
                while ((n = is.read(buf)) != -1) {
                    baos.write(buf, 0, n);
                }
                baos.flush();
                fileBytes = baos.toByteArray();
            } catch (IOException x) {
                Toast.makeText(this, x.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        cancelButton.setOnClickListener(new ClickDispatcher(this));

        // The regex strips only the last extension, so "report.v2.pdf" becomes "report.v2".
        String storageText = "Storage Directory : Internal Storage\n /PDFtoJPG/" +
                new File(filePath).getName().replaceFirst("\\.[^.]*$", "");
        pathView.setText(storageText);

        // No task starts for an empty path.
        if (!TextUtils.isEmpty(filePath)) {
            new ConvertTask(new File(filePath), FileConvert.this).execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ConvertTask extends AsyncTask<Void, String, Boolean> {
        public String baseName;
        public File outputDir;
        public int pageCount;
        public final FileConvert activity = FileConvert.this;
        public File pdfFile;

        @Override
        public void onPreExecute() {
            // The bar counts to 100, and onProgressUpdate turns the page number into a percentage.
            progressBar.setProgressMax(100f);
        }

        public ConvertTask(File pdfFile, Context context) {
            this.pdfFile = pdfFile;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                if (fileBytes == null) {
                    // A file URI is opened by path; the bytes read from any other URI are opened
                    // with the MIME type.
                    document = Document.openDocument(filePath);
                } else {
                    document = Document.openDocument(fileBytes, mimeType);
                }
                // Stored in the field so that onProgressUpdate can compute percentages on the UI
                // thread.
                pageCount = document.countPages();
                runOnUiThread(new ConvertStatusRunnable(this, 0));
                for (int i = 0; i < pageCount; i++) {
                    // Checked before each page under the same lock that onBackPressed uses. A
                    // cancelled run still returns true.
                    synchronized (FileConvert.this) {
                        if (cancelled) {
                            break;
                        }
                    }

                    // Published before rendering, so the bar already shows page i + 1 while that
                    // page is being drawn.
                    publishProgress("" + (i + 1));
                    renderPage(i);
                }
                return true;
            } catch (Exception e) {
                runOnUiThread(new ConvertStatusRunnable(this, 1));
                e.printStackTrace();
                return false;
            } catch (Throwable th) {
                document = null;
                pageCount = 1;
                throw th;
            }
        }

        public void renderPage(int i) {
            try {
                Page page = document.loadPage(i);
                // Scales the page to a width of 1080 pixels. Any Throwable while loading or
                // drawing leaves pageBitmap null, and the page is then skipped without writing a
                // file.
                Matrix fitPageWidth = AndroidDrawDevice.fitPageWidth(page, 1080);
                pageBitmap = AndroidDrawDevice.drawPage(page, fitPageWidth);
            } catch (Throwable th) {
                pageBitmap = null;
            }
            if (pageBitmap != null) {
                String imageQuality = "60";
                String imageFormat = "JPEG";
                try {
                    baseName = pdfFile.getName().replaceFirst("\\.[^.]*$", "");
                    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/PDFill Toolkit for PDF Reader/PDFtoJPG/" + baseName;
                    outputDir = new File(folderPath);
                    if (!outputDir.exists()) {
                        outputDir.mkdirs();
                    }
                    FileConvert.scanMediaFile(FileConvert.this, outputDir);
                    // The preferences are read again for every page, with JPEG and 60 as the
                    // defaults.
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    String format = prefs.getString("Output_Format", "JPEG");
                    String quality = prefs.getString("Image_Quality", "60");
                    if (format != null) {
                        imageFormat = format;
                    }
                    if (quality != null) {
                        imageQuality = quality;
                    }
                    // Example: page index 2 of "report.pdf" in JPEG gives "report_3.JPEG".
                    String imageName = baseName +
                            "_" +
                            (i + 1) +
                            "." +
                            imageFormat;
                    try {
                        File file = new File(outputDir, imageName);
                        // An existing image with the same name is deleted and written again.
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fileOutput = new FileOutputStream(file);
                        // valueOf needs an exact enum name such as JPEG or PNG, and parseInt needs
                        // digits. A bad value throws here after the output file has been opened,
                        // and the exception is caught below.
                        pageBitmap.compress(Bitmap.CompressFormat.valueOf(imageFormat), Integer.parseInt(imageQuality), fileOutput);
                        fileOutput.flush();
                        fileOutput.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FileConvert.scanMediaFile(FileConvert.this, new File(outputDir, imageName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            try {
                FileConvert fileCvt;
                // Both branches pick this activity, so success and failure return the same
                // RESULT_OK. listSize counts every entry in outputDir, including files left from
                // earlier runs with the same name. It is 0 when no page was rendered, because
                // outputDir is only set after a bitmap is produced.
                if (success) {
                    fileCvt = FileConvert.this;
                } else {
                    fileCvt = FileConvert.this;
                }
                // PDFtoJPG reads the number of images written from "listSize".
                fileCvt.setResult(RESULT_OK, new Intent().putExtra("listSize", outputDir != null && outputDir.exists() ? outputDir.list().length : 0));
                fileCvt.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            int page = Integer.parseInt(values[0]);
            // Uses integer division, so page 3 of 8 gives 300 / 8 = 37.
            progressBar.setProgress((page * 100) / pageCount);
            progressText.setText(page + "/" + pageCount);
        }
    }
}
