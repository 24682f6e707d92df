/*
 * Lists the user's past redemptions. onCreate prepares a secure window and sets the toolbar and
 * empty-state texts. It then shows a progress indicator and enqueues a getCheckRedemption request
 * that RedemptionsCallback handles with this activity. The back arrow and the Redeem Now button
 * share RedemptionsBackClickListener, told apart by codes 0 and 1. Unlike the other two coin
 * screens, it does not implement CoinUpdateListener, so it has no hook for coin-total updates.
 */
package com.tallator.pdfview.editdocument.fennelin.ReferCoin;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.AppPrefs;
import app.AppUtils;
import app.coin.RedeemAdapter;
import app.coin.RedemptionsBackClickListener;
import app.coin.RedemptionsCallback;

import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

public class ActivityRedemptions extends BaseActivity {


    public RecyclerView redemptionList;
    public ImageView backButton;
    public TextView toolbarTitle;
    public AppCompatButton redeemButton;
    public TextView noDataText;
    public LinearLayout emptyLayout;
    public RedeemAdapter redemptionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // FLAG_SECURE keeps the redemption list out of screenshots and recordings and blanks it in
        // the recent-apps list.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Dark status-bar icons need API 23; API 21 and 22 fall back to black bars so light icons
        // stay readable.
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
        setContentView(R.layout.activity_redemption);
        backButton = findViewById(R.id.la_back);
        toolbarTitle = findViewById(R.id.tv_toolbar);
        noDataText = findViewById(R.id.txtNoData);
        redemptionList = findViewById(R.id.rvRedemption);
        redeemButton = findViewById(R.id.btnRedeemNow);
        emptyLayout = findViewById(R.id.llEmpty);

        toolbarTitle.setText(Html.fromHtml("<small>My Redemptions</small>"));

        noDataText.setText(Html.fromHtml("<small>No Redemptions</small>"));


        // The indicator must exist before showProgress is called, and it stays up while the
        // request below is in flight.
        AppUtils.createProgress(this);
        AppUtils.showProgress();

        ApiInterface apiService = RetroClient.getRetrofitInstance().create(ApiInterface.class);

        // The first argument is the string stored under "checkRedemption", or an empty string when
        // that key is absent; the user id comes from AppPrefs.
        apiService.getCheckRedemption(AppPrefs.getPrefs().getString("checkRedemption", ""), AppPrefs.getUserId()).enqueue( new RedemptionsCallback(this));


        // Code 0 marks the back arrow and code 1 the Redeem Now button; the shared listener class
        // acts on that code.
        backButton.setOnClickListener(new RedemptionsBackClickListener(this, 0));
        redeemButton.setOnClickListener(new RedemptionsBackClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
