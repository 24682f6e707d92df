/*
 * Builds the settings screen by binding a back button, nine option rows and three animated social
 * icons. Each one gets a SettingsOptionClickListener with its own index from 0 to 12, so a single
 * listener class handles every tap. The screen also receives rating-dialog callbacks. Only a
 * positive answer does anything there: it opens this app's store page, trying the store app first
 * and falling back to the Play Store website.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppUtils;
import app.callbacks.SettingsOptionClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.tallator.pdfview.editdocument.fennelin.R;

import base.BaseActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

public class Settings extends BaseActivity implements RatingDialogListener {
    public ImageView backButton;
    public TextView titleText;
    public RelativeLayout profileLayout, prePlanLayout, languageLayout, developerLayout;
    public RelativeLayout rateUsLayout, contactLayout, shareLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout termLayout;
    public LottieAnimationView facebookAnim, instagramAnim, twitterAnim;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_settings);

        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitle);
        profileLayout = findViewById(R.id.rlProfile);
        prePlanLayout = findViewById(R.id.rlPrePlan);
        languageLayout = findViewById(R.id.rlLanguage);
        developerLayout = findViewById(R.id.rlDeveloper);
        rateUsLayout = findViewById(R.id.rlRateUs);
        contactLayout = findViewById(R.id.rlContact);
        shareLayout = findViewById(R.id.rlShare);
        privacyLayout = findViewById(R.id.rlPrivacy);
        termLayout = findViewById(R.id.rlTerm);
        facebookAnim = findViewById(R.id.la_fb);
        instagramAnim = findViewById(R.id.la_ins);
        twitterAnim = findViewById(R.id.la_twitter);

        titleText.setText(Html.fromHtml(("<medium>") + getString(R.string.settings) + ("</medium>")));

        // Each view is told apart only by the index passed with this activity. The back button is
        // 0, the social icons are 1 to 3, and the rows are 4 to 12 in the order bound here. Any
        // new option needs an index that is not already in use.
        backButton.setOnClickListener(new SettingsOptionClickListener(this, 0));
        profileLayout.setOnClickListener(new SettingsOptionClickListener(this, 4));
        prePlanLayout.setOnClickListener(new SettingsOptionClickListener(this, 5));
        languageLayout.setOnClickListener(new SettingsOptionClickListener(this, 6));
        developerLayout.setOnClickListener(new SettingsOptionClickListener(this, 7));
        rateUsLayout.setOnClickListener(new SettingsOptionClickListener(this, 8));
        contactLayout.setOnClickListener(new SettingsOptionClickListener(this, 9));
        shareLayout.setOnClickListener(new SettingsOptionClickListener(this, 10));
        privacyLayout.setOnClickListener(new SettingsOptionClickListener(this, 11));
        termLayout.setOnClickListener(new SettingsOptionClickListener(this, 12));
        facebookAnim.setOnClickListener(new SettingsOptionClickListener(this, 1));
        instagramAnim.setOnClickListener(new SettingsOptionClickListener(this, 2));
        twitterAnim.setOnClickListener(new SettingsOptionClickListener(this, 3));
    }

    /**
     * Dismissing or deferring the rating dialog needs no action here, and neither does the neutral
     * button below.
     */
    @Override
    public void onNegativeButtonClicked() {
    }

    @Override
    public void onNeutralButtonClicked() {
    }

    /**
     * The star value is not used, so any positive answer opens the store. The market: URI targets
     * an installed store app. If no app handles it, startActivity throws ActivityNotFoundException
     * and the same page opens through the Play Store web address instead.
     */
    @Override
    public void onPositiveButtonClicked(int rate) {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        // Uses the same market-then-web fallback as the rating-only callback above.
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // The comment is added as EXTRA_TEXT on the market intent only. The web fallback below
            // opens the page without it.
            intent.putExtra(Intent.EXTRA_TEXT, comment);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }
}
