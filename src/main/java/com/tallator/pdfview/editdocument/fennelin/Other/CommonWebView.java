/*
 * Shows either the terms page or the privacy page in an in-app WebView, chosen by a boolean intent
 * extra and loaded from a URL stored in preferences under the same key. WebPageClient keeps every
 * followed link inside this view and, once a page finishes, hides the progress bar and makes the
 * web view visible.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.AppPrefs;
import app.AppUtils;
import app.listeners.ClickDispatcher;

import com.tallator.pdfview.editdocument.fennelin.R;

import base.BaseActivity;

public class CommonWebView extends BaseActivity {


    public ImageView backButton;

    public TextView titleView;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_common_web_view);

        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.txtTitle);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // Terms win when both extras are true; with neither set nothing is loaded, so
        // onPageFinished never runs and the progress bar stays on screen.
        boolean showTerms = getIntent().getBooleanExtra("tc", false);
        boolean showPrivacy = getIntent().getBooleanExtra("pp", false);

        if (showTerms) {
            titleView.setText(
                    Html.fromHtml("<medium>"
                            + getString(R.string.terms_condition) + "</medium>"));
            webView.setWebViewClient(new WebPageClient());
            // The URL comes from preferences rather than the intent, so the caller only decides
            // which of the two pages to show.
            webView.loadUrl(AppPrefs.getPrefs().getString("tc", ""));
        } else if (showPrivacy) {
            titleView.setText(
                    Html.fromHtml("<medium>"
                            + getString(R.string.privacy_policy) + "</medium>"));
            webView.setWebViewClient(new WebPageClient());
            webView.loadUrl(AppPrefs.getPrefs().getString("pp", ""));
        }

        backButton.setOnClickListener(new ClickDispatcher(this));

    }


    /**
     * An inner, non-static class, so it can reach the activity's progressBar and webView fields.
     */
    public class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
