/*
 * Lays a signature image or a text label over a PDF shown in a PDFView and exports a single-page
 * PDF. onCreate loads the PDF URI passed in the "file" extra, binds the views, and hands clicks,
 * touches, drags and seek-bar changes to listener objects built from this activity and an integer
 * index. Results of launched activities arrive in onActivityResult, keyed by request codes 1 to 3,
 * and swap in a new PDF or a new signature image. editMode and fileName are public, and nothing in
 * this class assigns them beyond their initial values, yet the seek bar reads editMode and
 * saveAsPdf reads fileName.
 */
package com.tallator.pdfview.editdocument.fennelin.SignPdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.callbacks.Analytics;

import com.github.barteksc.pdfviewer.PDFView;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sign.listeners.SignDragListener;
import sign.listeners.SignPdfClickListener;
import sign.listeners.SignPdfTouchListener;

public class SignPDF extends AppCompatActivity{

    public static final int DEFAULT_FLAG;

    public int draggedItem = 0;

    /**
     * Chooses what the seek bar resizes: 1 the signature image, 2 the text label; any other value,
     * including the initial 0, makes seek-bar changes do nothing.
     */
    public int editMode = 0;

    /**
     * Name of the output file in the downloads directory used by saveAsPdf; it must be non-null by
     * then, because new File(dir, null) throws NullPointerException.
     */
    public String fileName;

    public ImageView backButton;

    public LinearLayout chooseFileLayout;

    public LinearLayout chooseSignLayout;

    public LinearLayout insertTextLayout;

    public RelativeLayout dragLayout;

    public PDFView pdfView;

    public ImageView saveImageButton;

    public SeekBar seekBar;

    public ImageView signImageView;

    public TextView textPdfLabel;

    public TextView titleText;

    /**
     * Used only for request code 3, to turn a URI into a drawable whose bitmap is then copied onto
     * signImageView.
     */
    public ImageView tempImageView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Code 1 replaces the shown PDF with the returned one, keeping swipe and
                // double-tap as in onCreate.
                PDFView.Configurator pdfLoader = this.pdfView.fromUri(intent.getData());
                pdfLoader.enableSwipe(true);
                pdfLoader.enableDoubletap(true);
                pdfLoader.load();
            } else if (requestCode == 2) {
                this.signImageView.setImageURI(intent.getData());
                this.seekBar.setVisibility(View.VISIBLE);
                // The cast needs setImageURI to have produced a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) this.signImageView.getDrawable()).getBitmap();
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sign1.png");
                try {
                    // createNewFile returns false when sign1.png already exists; either way the
                    // file is overwritten with the bitmap as PNG, where the quality value 100 has
                    // no effect because PNG is lossless.
                    if (file.createNewFile()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } else {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    // A failed write is only logged; the image stays shown in signImageView.
                    e.printStackTrace();
                }
            } else if (requestCode == 3) {
                // Code 3 carries its URI as a string in the "file" extra rather than in getData(),
                // and the URI is also recorded under the "spSign3" analytics key.
                Uri uri = Uri.parse(intent.getStringExtra("file"));
                this.tempImageView.setImageURI(uri);
                this.signImageView.setImageBitmap(((BitmapDrawable) this.tempImageView.getDrawable()).getBitmap());
                this.seekBar.setVisibility(View.VISIBLE);
                Analytics.put("spSign3", uri.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.resetFontScale(getResources().getConfiguration(), SignPDF.this);
        setContentView(R.layout.activity_sign_pdf);
        LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        // The banner is shown only when none of the ad-free flags is set
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getBannerShow().equals("show")) {
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(SignPDF.this, bannerLayout);
            } else {
                FacebookAdManager.loadBannerAd(SignPDF.this, bannerLayout);
            }
        }
        backButton = (ImageView) findViewById(R.id.imgBack);
        titleText = (TextView) findViewById(R.id.txtTitle);
        signImageView = (ImageView) findViewById(R.id.imagesign);
        chooseFileLayout = (LinearLayout) findViewById(R.id.choosefile);
        chooseSignLayout = (LinearLayout) findViewById(R.id.choosesign);
        saveImageButton = (ImageView) findViewById(R.id.imgSave);
        dragLayout = (RelativeLayout) findViewById(R.id.layout);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        insertTextLayout = (LinearLayout) findViewById(R.id.inserttext);
        textPdfLabel = (TextView) findViewById(R.id.textpdf);
        pdfView = (PDFView) findViewById(R.id.imagepdf);
        tempImageView = (ImageView) findViewById(R.id.tempImageView);
        titleText.setText(Html.fromHtml(new StringBuilder("<medium>").append(getString(R.string.photo_editor)).append("</medium>").toString()));
        // The launching intent must carry a "file" string extra holding the PDF URI; with no
        // extras at all, getExtras() returns null and this line throws.
        Uri uri = Uri.parse(getIntent().getExtras().getString("file"));
        PDFView.Configurator pdfLoader = pdfView.fromUri(uri);
        pdfLoader.enableSwipe(true);
        pdfLoader.enableDoubletap(true);
        pdfLoader.load();
        // Each click listener gets this activity and an index naming the control: back 0, insert
        // text 1, choose file 2, choose sign 3, PDF view 4 and, further down, save 5.
        backButton.setOnClickListener(new SignPdfClickListener(this, 0));
        insertTextLayout.setOnClickListener(new SignPdfClickListener(this, 1));
        chooseFileLayout.setOnClickListener(new SignPdfClickListener(this, 2));
        chooseSignLayout.setOnClickListener(new SignPdfClickListener(this, 3));
        // Drops inside the container go to SignDragListener, which is given this activity.
        dragLayout.setOnDragListener(new SignDragListener(this));
        pdfView.setOnClickListener(new SignPdfClickListener(this, 4));
        // Touch listeners use index 0 for the signature image and 1 for the text label.
        signImageView.setOnTouchListener(new SignPdfTouchListener(this, 0));
        textPdfLabel.setOnTouchListener(new SignPdfTouchListener(this, 1));
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Progress is read afresh on each change and applied according to editMode at
                    // that moment.
                    int mode = SignPDF.this.editMode;
                    if (mode == 1) {
                        bar.setProgress(progress);
                        // The image becomes a square of progress times ten pixels, so progress 30
                        // gives 300 by 300; the margins center it using the container's and the
                        // image's current sizes, so a 1000 by 800 container and a 200 by 200 image
                        // give left and top margins of 400 and 300.
                        int side = progress * 10;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(side, side);
                        layoutParams.setMargins((SignPDF.this.dragLayout.getWidth() / 2) - (SignPDF.this.signImageView.getWidth() / 2), (SignPDF.this.dragLayout.getHeight() / 2) - (SignPDF.this.signImageView.getHeight() / 2), 0, 0);
                        SignPDF.this.signImageView.setLayoutParams(layoutParams);
                        SignPDF.this.signImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else if (mode == 2) {
                        bar.setProgress(progress);
                        // The label box stays 200 by 200 pixels and is centered the same way; only
                        // the text size follows progress, halved with integer division in sp
                        // units, so progress 25 gives 12 and progress 1 gives 0.
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(200, 200);
                        layoutParams2.setMargins((SignPDF.this.dragLayout.getWidth() / 2) - (SignPDF.this.textPdfLabel.getWidth() / 2), (SignPDF.this.dragLayout.getHeight() / 2) - (SignPDF.this.textPdfLabel.getHeight() / 2), 0, 0);
                        SignPDF.this.textPdfLabel.setLayoutParams(layoutParams2);
                        SignPDF.this.textPdfLabel.setTextSize(progress / 2);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        saveImageButton.setOnClickListener(new SignPdfClickListener(this, 5));
    }

    /**
     * Builds a one-page PDF from a fixed PNG in the app's pictures directory and writes it to
     * fileName in the downloads directory. The PNG must exist and decode, since decodeFile returns
     * null otherwise and the next line needs its width.
     */
    public final void saveAsPdf(final Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignImageCreate.png").getAbsolutePath());
        PdfDocument pdfDocument = new PdfDocument();
        // The page takes the bitmap's pixel size as its size in points and is numbered 1, so a
        // 1080 by 1920 bitmap gives a 1080 by 1920 page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        // The page is filled white first, so white shows through any transparent pixels of the
        // bitmap.
        canvas.drawPaint(paint);
        // Scaling to the bitmap's own width and height keeps its size; drawn at the origin, it
        // covers the page exactly.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null);
        // The page must be finished before writeTo, or the document cannot be written.
        pdfDocument.finishPage(page);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // try-with-resources closes the stream; on an IOException the exception text is shown as a
        // long toast on the given context.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            pdfDocument.writeTo(fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // Frees the document's resources on both the success and the failure path.
        pdfDocument.close();
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
