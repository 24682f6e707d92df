/*
 * Shows the signed-in user's coin transaction list. onCreate sets up a secure, colored window and
 * the toolbar and empty-state texts. It then shows a progress indicator and starts an asynchronous
 * getTransactionData request, whose result goes to a CoinHistoryCallback that holds this activity.
 * The list, adapter and empty-layout fields are public, so code outside this class can reach them
 * when the response arrives.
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

import androidx.recyclerview.widget.RecyclerView;

import app.AppPrefs;
import app.AppUtils;
import app.coin.CoinHistoryAdapter;
import app.coin.CoinHistoryCallback;
import app.listeners.ClickDispatcher;

import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import app.listeners.CoinUpdateListener;

public class ActivityCoinHistory extends BaseActivity implements CoinUpdateListener {

    public RecyclerView transactionList;
    public ImageView backButton;
    public TextView toolbarTitle;
    public LinearLayout emptyLayout;
    public CoinHistoryAdapter historyAdapter;
    public TextView noDataText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // FLAG_SECURE blocks screenshots and recordings of this screen and blanks it in the
        // recent-apps list.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Dark status-bar icons need API 23; on API 21 and 22 both bars are black instead.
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
        setContentView(R.layout.activity_coin_history);
        transactionList = findViewById(R.id.rvTransactionHistory);
        backButton = findViewById(R.id.la_back);
        toolbarTitle = findViewById(R.id.tv_toolbar);
        noDataText = findViewById(R.id.txtNoData);
        emptyLayout = findViewById(R.id.llEmpty);

        // The back arrow is handled by a ClickDispatcher that is given this activity.
        backButton.setOnClickListener(new ClickDispatcher(this));

        toolbarTitle.setText(Html.fromHtml("<small>Transaction History</small>"));

        noDataText.setText(Html.fromHtml("<small>No History Found</small>"));

        // The indicator is created and shown before the request is enqueued, so it is visible
        // while the call runs; nothing in this class hides it.
        AppUtils.createProgress(this);
        AppUtils.showProgress();

        ApiInterface apiService = RetroClient.getRetrofitInstance().create(ApiInterface.class);

        // The first argument is the string stored under "coin_history", or an empty string when
        // that key is absent. enqueue returns at once, and on Android Retrofit runs the callback
        // later on the main thread.
        apiService.getTransactionData(AppPrefs.getPrefs().getString("coin_history", ""), AppPrefs.getUserId()).enqueue( new CoinHistoryCallback(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void updateTotalCoin(String value) {
        // findViewById returns null when the current layout has no view with this id, so
        // activity_coin_history must provide tvTotalCoin for this call to succeed.
        TextView coinValueText = findViewById(R.id.tvTotalCoin);
        coinValueText.setText(value);

    }
}
