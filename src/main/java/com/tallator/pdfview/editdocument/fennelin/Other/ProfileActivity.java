/*
 * Shows the stored user profile from AppPrefs: name, email, refer number, coin total and avatar,
 * loaded through Glide. It wires nine views to ProfileClickListener, each with its own index from
 * 0 to 8, so one listener class decides the action by index. A result launcher handled by
 * ToolCallbacks is registered for picking an image.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.AppPrefs;
import app.AppUtils;
import app.callbacks.ProfileClickListener;
import app.pdfreader.listeners.ToolCallbacks;

import com.bumptech.glide.Glide;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

public class ProfileActivity extends AppCompatActivity {
    public TextView usernameText, emailText, referNoText;
    public ImageView backButton, profileImage, galleryButton, shareButton, settingsButton, premiumButton, copyButton;
    public LinearLayout purchaseListLayout, walletLayout, signOutLayout;
    /**
     * Registration happens in the field initializer, which runs before the activity reaches
     * STARTED, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ToolCallbacks(this));
    public TextView totalCoinText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_profile);

        usernameText = findViewById(R.id.txtUsername);
        emailText = findViewById(R.id.txtUserEmail);
        referNoText = findViewById(R.id.txtReferNo);
        backButton = findViewById(R.id.imgBack);
        premiumButton = findViewById(R.id.imgPremium);
        galleryButton = findViewById(R.id.imgGallery);
        profileImage = findViewById(R.id.imgProfile);
        settingsButton = findViewById(R.id.imgSettings);
        copyButton = findViewById(R.id.imgCopy);
        shareButton = findViewById(R.id.imgShare);
        purchaseListLayout = findViewById(R.id.llPurchaseList);
        LinearLayout referNoLayout = findViewById(R.id.llReferNo);
        walletLayout = findViewById(R.id.llWallet);
        signOutLayout = findViewById(R.id.llSignOut);
        totalCoinText = findViewById(R.id.tvTotalCoin);

        // The empty check keeps substring(0, 1) from throwing. For example, "abc" becomes "Abc".
        // Html.fromHtml then interprets any markup inside the stored name.
        if (!AppPrefs.getUserName().isEmpty())
            usernameText.setText(Html.fromHtml(AppPrefs.getUserName().substring(0, 1).toUpperCase() + AppPrefs.getUserName().substring(1)));

        if (AppPrefs.getEmail().isEmpty()) {
            emailText.setVisibility(View.GONE);
        } else {
            emailText.setText(AppPrefs.getEmail());
        }

        // An empty profile value loads the bundled drawable. Otherwise the stored value is loaded
        // by Glide, with the same drawable shown while it loads or if it fails.
        if (AppPrefs.getProfile().isEmpty()) {
            Glide.with(this).load(R.drawable.ic_profi).placeholder(R.drawable.ic_profi).into(profileImage);
        } else {
            Glide.with(this).load(AppPrefs.getProfile()).placeholder(R.drawable.ic_profi).into(profileImage);
        }

        // The refer number text is filled only when an email is stored. With no email, the view is
        // made visible but keeps its layout text.
        if (AppPrefs.getEmail().isEmpty())
            referNoText.setVisibility(View.VISIBLE);
        else
            referNoText.setText(AppPrefs.getReferNo());

        // Unlike Main, which shows "Coin", an empty or "0" total displays the digit "0" here.
        if (!AppPrefs.getTotalCoin().isEmpty() && !AppPrefs.getTotalCoin().equals("0")) {
            String coin = AppPrefs.getTotalCoin();
            totalCoinText.setText(coin);
        } else {
            String coin = "0";
            totalCoinText.setText(coin);
        }

        // The second argument selects the action inside ProfileClickListener. Indices 0 to 8 must
        // stay in step with that class.
        backButton.setOnClickListener(new ProfileClickListener(this, 0));
        purchaseListLayout.setOnClickListener(new ProfileClickListener(this, 1));
        walletLayout.setOnClickListener(new ProfileClickListener(this, 2));
        copyButton.setOnClickListener(new ProfileClickListener(this, 3));
        galleryButton.setOnClickListener(new ProfileClickListener(this, 4));
        shareButton.setOnClickListener(new ProfileClickListener(this, 5));
        settingsButton.setOnClickListener(new ProfileClickListener(this, 6));
        premiumButton.setOnClickListener(new ProfileClickListener(this, 7));
        signOutLayout.setOnClickListener(new ProfileClickListener(this, 8));
    }
}
