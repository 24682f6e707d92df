/*
 * Shows the coin screen: a header with the saved coin total and profile picture, and a pager with
 * two tabs built from CoinFragment and RedeemFragment. onCreate reads both header values from
 * AppPrefs once. It then gives four views their own CoinActivityClickListener, and the listeners
 * differ only by an integer code. Later changes to the total reach the header through
 * updateTotalCoin, which callers invoke through CoinUpdateListener.
 */
package com.tallator.pdfview.editdocument.fennelin.ReferCoin;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.AppPrefs;
import app.AppUtils;
import app.coin.CoinActivityClickListener;
import app.coin.CoinFragment;
import app.coin.RedeemFragment;
import app.listeners.FragmentTabAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.tallator.pdfview.editdocument.fennelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import app.listeners.CoinUpdateListener;

public class ActivityCoin extends BaseActivity implements CoinUpdateListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;
    public TextView toolbarTitle;
    public ImageView redemptionButton;
    public TextView totalCoinText;
    public TextView historyText;
    public CircleImageView profileImage;
    public RelativeLayout profileLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings and
        // shows it blank in the recent-apps list.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The light status-bar flag exists only from API 23, so only this branch pairs the app
        // color with dark icons; API 21 and 22 get black bars instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.appColor));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.appColor));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        } else {
            window.clearFlags(0);
        }

        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_coin);
        profileLayout = findViewById(R.id.rlProfile);
        redemptionButton = findViewById(R.id.imgRedemption);
        tabLayout = findViewById(R.id.tab_coin);
        viewPager = findViewById(R.id.viewPager);
        backButton = findViewById(R.id.la_back);
        toolbarTitle = findViewById(R.id.tv_toolbar);
        totalCoinText = findViewById(R.id.tvTotalCoin);
        historyText = findViewById(R.id.txtHistory);
        profileImage = findViewById(R.id.imgProfile);
        toolbarTitle.setText(Html.fromHtml("<small>Colloect Coin</small>"));

        // An empty stored total and "0" both display as "0"; any other string is shown exactly as
        // stored.
        if (AppPrefs.getTotalCoin().isEmpty() || AppPrefs.getTotalCoin().equals("0")) {
            totalCoinText.setText("0");
        } else {
            totalCoinText.setText(AppPrefs.getTotalCoin());
        }

        // With no stored profile value, Glide loads the bundled ic_profi drawable; otherwise it
        // loads the stored string and shows ic_profi until that load finishes.
        if (AppPrefs.getProfile().isEmpty()) {
            Glide.with(ActivityCoin.this)
                    .load(R.drawable.ic_profi) // Load the default image
                    .placeholder(R.drawable.ic_profi)
                    .into(profileImage);
        } else {
            Glide.with(ActivityCoin.this)
                    .load(AppPrefs.getProfile())
                    .placeholder(R.drawable.ic_profi)
                    .into(profileImage);
        }

        // Fragments and titles are added in pairs, so both lists keep the same length and order:
        // Coin first, Redeem second.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        CoinFragment coinFragment = new CoinFragment();
        adapter.fragments.add(coinFragment);
        adapter.titles.add("Coin");
        RedeemFragment redeemFragment = new RedeemFragment();
        adapter.fragments.add(redeemFragment);
        adapter.titles.add("Redeem");
        viewPager.setAdapter(adapter);

        // Runs after setAdapter so the TabLayout builds its tabs from the adapter's pages and
        // their titles.
        tabLayout.setupWithViewPager(this.viewPager);
        // The integer code tells the shared listener class which view was tapped: 0 back arrow, 1
        // history text, 2 redemption icon, 3 profile area.
        backButton.setOnClickListener(new CoinActivityClickListener(this, 0));
        historyText.setOnClickListener(new CoinActivityClickListener(this, 1));
        redemptionButton.setOnClickListener(new CoinActivityClickListener(this, 2));
        profileLayout.setOnClickListener(new CoinActivityClickListener(this, 3));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Called through CoinUpdateListener. The value is shown as given, without the empty-to-"0" rule used
     * in onCreate. It touches a view, so it must run on the main thread.
     */
    @Override
    public void updateTotalCoin(String value) {
        // Reads the same tvTotalCoin view that onCreate keeps in totalCoinText.
        TextView coinValueText = findViewById(R.id.tvTotalCoin);
        coinValueText.setText(value);

    }
}
