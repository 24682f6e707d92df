/*
 * Handles clicks on the URL-to-PDF screen. Mode 0 shows progress and loads the typed URL into the
 * activity's WebView with JavaScript enabled and a PageSaveClient attached. Any other mode acts as
 * Back.
 */
package app.convert;

import android.view.View;
import android.widget.Toast;

import app.AppUtils;

import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.UrlToPDF;

public final class UrlPdfClickListener implements View.OnClickListener {
    public final int mode;

    public final UrlToPDF activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0:
                // A blank or whitespace-only entry only shows a toast; an accepted entry is loaded
                // as typed, without trimming.
                if (activity.urlInput.getText().toString().trim().equals("")) {
                    Toast.makeText(activity, "Enter URL", Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.showProgress();
                    activity.webView.getSettings().setJavaScriptEnabled(true);
                    activity.webView.loadUrl(activity.urlInput.getText().toString());
                    activity.webView.setWebViewClient(activity.new PageSaveClient());
                }
                return;

            default:
                activity.onBackPressed();
        }
    }
    public UrlPdfClickListener(UrlToPDF activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
