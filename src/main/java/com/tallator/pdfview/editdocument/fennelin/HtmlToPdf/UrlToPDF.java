/*
 * Screen that loads a web page and saves it as a PDF. onCreate shows a native ad when no paid plan
 * or ad-free pass is active, binds the views, calls AppUtils.createProgress, and wires the save
 * button and the back arrow to UrlPdfClickListener with distinct integers. PageSaveClient is a
 * WebViewClient that writes a timestamped PDF into a fixed folder on external storage each time a
 * page finishes loading. It passes WebPdfPrinter the imported app.convert ConvertCallback, which
 * shadows the ConvertCallback class in this package.
 */
package com.tallator.pdfview.editdocument.fennelin.HtmlToPdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.ads.AdManager;
import app.ads.FacebookAdManager;
import base.BaseActivity;
import app.convert.ConvertCallback;
import app.convert.UrlPdfClickListener;
import app.AppPrefs;
import app.AppUtils;
import webpdf.WebPdfPrinter;

import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UrlToPDF extends BaseActivity {

    public WebView webView;
    public EditText urlInput;
    public ImageView backArrow;
    public AppCompatButton webSave;
    public TextView titleTxt;
    public static final int REQUEST_CODE = 0;

    /**
     * Works like HTMLPDF.openPreview but for this screen; finishing here means Back from the
     * preview skips this screen.
     */
    public static void openPreview(UrlToPDF activity, String filePath) {
        activity.startActivity(new Intent(activity, PreviewFileActivity.class).putExtra("ViewPath", filePath));
        activity.finish();
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_url_pdf);


        FrameLayout flNative;
        FrameLayout nativeContainer;
        flNative = findViewById(R.id.fl_native);
        nativeContainer = findViewById(R.id.native_ad_container);
        // The two ad providers fill different containers: fl_native for "g" and
        // native_ad_container otherwise. None of the getters may return null.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true")
                && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true")
                && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getNativeShow().equals("show")) {
            // "g" fills fl_native through AdManager; any other value fills native_ad_container
            // through FacebookAdManager.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadNativeAd(this, flNative);
            } else {
                FacebookAdManager.loadNativeAd(this, nativeContainer);
            }
        }

        backArrow = findViewById(R.id.imgBack);
        titleTxt = findViewById(R.id.txtTitle);
        webView = findViewById(R.id.webLoad);
        webSave = findViewById(R.id.btnWebSave);
        urlInput = findViewById(R.id.edUrl);
        titleTxt.setText(Html.fromHtml("<medium>" + getString(R.string.webUrl_to_pdf) + "</medium>"));

        AppUtils.createProgress(this);
        webSave.setOnClickListener(new UrlPdfClickListener(this, 0));
        backArrow.setOnClickListener(new UrlPdfClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A non-static inner class, so it can pass UrlToPDF.this to ConvertCallback and Toast.
     */
    public class PageSaveClient extends WebViewClient {
        @Override 
        public void onPageFinished(WebView webView, String pageUrl) {
            super.onPageFinished(webView, pageUrl);
            // Save the loaded page as a PDF
            File folderDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFill Toolkit for PDF Reader/URLToPDF/");
            if (!folderDir.exists() && !folderDir.mkdirs()) {
                folderDir.mkdirs();
            }
            // The pattern gives a two-digit day and month, a four-digit year, an underscore, then
            // 24-hour hours, minutes and seconds in the default time zone. Names are therefore
            // distinct only down to the second.
            String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            String fileName = "URLToPDF" + timestamp + ".pdf";
            File outputFile = new File(folderDir.getPath() + File.separator + fileName);
            try {
                // Called on every onPageFinished, including pages reached through links, because
                // shouldOverrideUrlLoading keeps all navigation in this WebView.
                WebPdfPrinter.createPdf(outputFile, webView, new ConvertCallback(UrlToPDF.this, outputFile));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from createPdf, whatever its cause, is shown with this same
                // message.
                Toast.makeText(UrlToPDF.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
            // Reached on both the success path and the exception path.
            AppUtils.dismissProgress();
        }

        @Override 
        public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
            super.onPageStarted(webView, pageUrl, favicon);
        }

        @Override 
        public boolean shouldOverrideUrlLoading(WebView webView, String pageUrl) {
            // Loading the URL here and returning true keeps navigation inside this WebView rather
            // than handing it to another app. Each such load triggers onPageFinished and so
            // another save.
            webView.loadUrl(pageUrl);
            return true;
        }
    }
}
