/*
 * Lets the user place a signature image or a text label over a page shown as an image and export
 * the result as a one-page PDF. onCreate shows the image URI passed in the "file" extra in an
 * ImageView, binds the views, and hands clicks, touches, drags and seek-bar changes to listener
 * objects built from this activity and an integer index. onActivityResult, keyed by request codes
 * 1 to 3, swaps in a new page image or a new signature. editMode and fileName are public; nothing
 * here assigns them beyond their initial values, but the seek bar reads editMode and saveAsPdf
 * reads fileName.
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

import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sign.listeners.SignDragListener;
import sign.listeners.SignPdf2ClickListener;
import sign.listeners.SignPdf2TouchListener;

public class SignPDF2 extends AppCompatActivity {

    public static final int DEFAULT_FLAG;

    public int draggedItem = 0;

    /**
     * Chooses what the seek bar resizes: 1 the signature image, 2 the text label; any other value,
     * including the initial 0, leaves both views unchanged.
     */
    public int editMode = 0;

    /**
     * Output name under the downloads directory for saveAsPdf; it must be set first, because new
     * File(dir, null) throws NullPointerException.
     */
    public String fileName;

    public ImageView backButton;

    public LinearLayout chooseFileLayout;

    public LinearLayout chooseSignLayout;

    public LinearLayout insertTextLayout;

    public RelativeLayout dragLayout;

    /**
     * Holds the page being signed; both onCreate and request code 1 set it straight from a URI.
     */
    public ImageView pageImageView;

    public ImageView saveImageButton;

    public SeekBar seekBar;

    public ImageView signImageView;

    public TextView textPdfLabel;

    public TextView titleText;

    /**
     * Used only by request code 3, to decode a URI into a drawable whose bitmap is copied onto
     * signImageView.
     */
    public ImageView tempImageView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                this.pageImageView.setImageURI(intent.getData());
            } else if (requestCode == 2) {
                this.signImageView.setImageURI(intent.getData());
                this.seekBar.setVisibility(View.VISIBLE);
                // This cast needs setImageURI to have produced a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) this.signImageView.getDrawable()).getBitmap();
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sign1.png");
                try {
                    // Whether or not sign1.png already existed, it ends up holding this bitmap as
                    // a PNG; quality 100 is ignored for the lossless format.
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
                    // A failed write is only logged, and the chosen image remains on screen.
                    e.printStackTrace();
                }
            } else if (requestCode == 3) {
                // This result passes its URI as a string in the "file" extra, not in getData();
                // the URI is also logged under the "spSign3" analytics key.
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
        AppUtils.resetFontScale(getResources().getConfiguration(), SignPDF2.this);
        setContentView(R.layout.activity_sign_pdf_2);
        LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        // The banner is shown only when none of the ad-free flags is set
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getBannerShow().equals("show")) {
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(SignPDF2.this, bannerLayout);
            } else {
                FacebookAdManager.loadBannerAd(SignPDF2.this, bannerLayout);
            }
        }
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.titleText = (TextView) findViewById(R.id.txtTitle);
        this.signImageView = (ImageView) findViewById(R.id.imagesign);
        this.chooseFileLayout = (LinearLayout) findViewById(R.id.choosefile);
        this.chooseSignLayout = (LinearLayout) findViewById(R.id.choosesign);
        this.saveImageButton = (ImageView) findViewById(R.id.imgSave);
        this.dragLayout = (RelativeLayout) findViewById(R.id.layout);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.insertTextLayout = (LinearLayout) findViewById(R.id.inserttext);
        this.textPdfLabel = (TextView) findViewById(R.id.textpdf);
        this.pageImageView = (ImageView) findViewById(R.id.imagepdf);
        this.tempImageView = (ImageView) findViewById(R.id.tempImageView);
        this.titleText.setText(Html.fromHtml(new StringBuilder("<medium>").append(getString(R.string.photo_editor)).append("</medium>").toString()));
        // The intent must hold a "file" string extra with the page URI; without any extras,
        // getExtras() returns null and this throws.
        Uri uri = Uri.parse(getIntent().getExtras().getString("file"));
        this.pageImageView.setImageURI(uri);
        // Click listeners get this activity and an index: back 0, insert text 1, choose file 2,
        // choose sign 3 and, below, save 4; the page image itself gets no click listener.
        this.backButton.setOnClickListener(new SignPdf2ClickListener(this, 0));
        this.insertTextLayout.setOnClickListener(new SignPdf2ClickListener(this, 1));
        this.chooseFileLayout.setOnClickListener(new SignPdf2ClickListener(this, 2));
        this.chooseSignLayout.setOnClickListener(new SignPdf2ClickListener(this, 3));
        // The drag listener class is the same one the PDFView-based screen uses, here given this
        // activity.
        this.dragLayout.setOnDragListener(new SignDragListener(this));
        // Touch index 0 is the signature image and 1 the text label.
        this.signImageView.setOnTouchListener(new SignPdf2TouchListener(this, 0));
        this.textPdfLabel.setOnTouchListener(new SignPdf2TouchListener(this, 1));
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    int mode = SignPDF2.this.editMode;
                    if (mode == 1) {
                        bar.setProgress(progress);
                        // The signature becomes a square of progress times ten pixels, so progress
                        // 40 gives 400 by 400; the margins center it from the current sizes, so a
                        // 900 by 700 container and a 300 by 300 image give margins of 300 and 200.
                        int side = progress * 10;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(side, side);
                        layoutParams.setMargins((SignPDF2.this.dragLayout.getWidth() / 2) - (SignPDF2.this.signImageView.getWidth() / 2), (SignPDF2.this.dragLayout.getHeight() / 2) - (SignPDF2.this.signImageView.getHeight() / 2), 0, 0);
                        SignPDF2.this.signImageView.setLayoutParams(layoutParams);
                        SignPDF2.this.signImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else if (mode == 2) {
                        bar.setProgress(progress);
                        // Only the text size tracks progress: halved with integer division, in sp,
                        // so progress 31 gives 15; the label box stays 200 by 200 pixels, centered
                        // like the image.
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(200, 200);
                        layoutParams2.setMargins((SignPDF2.this.dragLayout.getWidth() / 2) - (SignPDF2.this.textPdfLabel.getWidth() / 2), (SignPDF2.this.dragLayout.getHeight() / 2) - (SignPDF2.this.textPdfLabel.getHeight() / 2), 0, 0);
                        SignPDF2.this.textPdfLabel.setLayoutParams(layoutParams2);
                        SignPDF2.this.textPdfLabel.setTextSize(progress / 2);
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
        this.saveImageButton.setOnClickListener(new SignPdf2ClickListener(this, 4));
    }

    /**
     * Writes a one-page PDF made from a fixed PNG in the pictures directory to fileName under
     * downloads; decodeFile returns null if that PNG is missing or unreadable, and the width
     * lookup then fails.
     */
    public final void saveAsPdf(final Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignImageCreate.png").getAbsolutePath());
        PdfDocument pdfDocument = new PdfDocument();
        // Page size in points equals the bitmap's pixel size, with page number 1; a 720 by 1280
        // bitmap yields a 720 by 1280 page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        // A white fill goes down first so that transparent pixels in the bitmap read as white.
        canvas.drawPaint(paint);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        paint.setColor(Color.BLUE);
        // Drawn at the origin at its full size, the bitmap covers the whole page.
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, null);
        // finishPage has to come before writeTo.
        pdfDocument.finishPage(page);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.fileName);
        // The stream closes itself; if writing fails, a long toast on the given context shows the
        // exception text.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            pdfDocument.writeTo(fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // Reached after both success and failure, so the document is always closed.
        pdfDocument.close();
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
