/*
 * Shows the screen where a signature is drawn by hand on a DrawableView. onCreate resets the font
 * scale, inflates the layout, may load a banner ad, binds the views, turns drawing on, and gives
 * the palette, save, clear and back controls each a CreateSignClickListener built from this
 * activity and an index. The view fields are public, so code handed this activity can reach them.
 */
package com.tallator.pdfview.editdocument.fennelin.SignPdf;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.View.DrawableView;

import androidx.appcompat.app.AppCompatActivity;

import sign.listeners.CreateSignClickListener;

public class CreateSign extends AppCompatActivity {

    public static final int DEFAULT_FLAG;

    public ImageView backButton;

    public LinearLayout clearButton;

    public LinearLayout saveButton;

    public LinearLayout colorPaletteButton;

    public TextView titleText;

    public DrawableView drawView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_create_sign);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_banner);
        // The banner is shown only when none of the ad-free flags is set
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true") && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getBannerShow().equals("show")) {
            // Any ad name other than "g", including an empty string, falls through to the second
            // ad manager.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadBannerAd(this, linearLayout);
            } else {
                FacebookAdManager.loadBannerAd(this, linearLayout);
            }
        }
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.titleText = (TextView) findViewById(R.id.txtTitle);
        this.drawView = (DrawableView) findViewById(R.id.drawble_view);
        this.saveButton = (LinearLayout) findViewById(R.id.savesign);
        this.clearButton = (LinearLayout) findViewById(R.id.clean);
        this.colorPaletteButton = (LinearLayout) findViewById(R.id.color_pallete);
        this.titleText.setText(Html.fromHtml(new StringBuilder("<medium>").append(getString(R.string.createsign)).append("</medium>").toString()));
        this.drawView.setDrawingEnabled(true);
        // Turns on the View drawing cache, which lets the drawn strokes be read back as a bitmap
        // through getDrawingCache.
        this.drawView.setDrawingCacheEnabled(true);
        // One listener class serves all four controls, told apart by the index: palette 0, save 1,
        // clear 2, back 3.
        this.colorPaletteButton.setOnClickListener(new CreateSignClickListener(this, 0));
        this.saveButton.setOnClickListener(new CreateSignClickListener(this, 1));
        this.clearButton.setOnClickListener(new CreateSignClickListener(this, 2));
        this.backButton.setOnClickListener(new CreateSignClickListener(this, 3));
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
