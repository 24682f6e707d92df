/*
 * Shows a subscription screen with weekly, monthly and yearly choices and starts a query for the
 * product the user picks. onCreate styles the window, reads the three product ids from AppPrefs
 * and wires the plan rows so that exactly one row and its radio button are selected at a time. It
 * then connects a BillingClient, and once setup reports response code 0 it asks for details of all
 * three ids. Pressing buy passes the selected row's id to querySkuDetails, which requests details
 * for that single id. Purchase updates and the results of both queries go to
 * BillingResponseHandler instances built with different int arguments.
 */
package com.tallator.pdfview.editdocument.fennelin.Ads;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.BillingClient;
import com.tallator.pdfview.editdocument.fennelin.Model.VeryfyData;
import com.tallator.pdfview.editdocument.fennelin.Other.CommonWebView;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.AppUtils;
import app.ads.BillingResponseHandler;

import androidx.core.app.ActivityOptionsCompat;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Plan choice lives in the selected state of the three row layouts, not in the radio buttons; the
 * buy handler reads only the layouts.
 */
public class ActivityPremium extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public BillingClient billingClient;
    public List<VeryfyData> planList = new ArrayList<>();
    public int selectedPlan = 0;
    public ImageView backImage;
    public TextView weekAmountText, monthAmountText, yearAmountText, weekPriceText, monthPriceText, yearPriceText;
    public RadioButton weekRadio, monthRadio, yearRadio;
    public LinearLayout weeklyLayout, monthlyLayout, yearlyLayout;
    public AppCompatButton buyButton;

    /**
     * Product ids are copied from AppPrefs once in onCreate, after any setupDatabase call, so
     * later changes to the stored values are not seen by this screen.
     */
    public String weeklySku, monthlySku, yearlySku;

    /**
     * Built with argument 0 when the activity is constructed and handed to the BillingClient
     * builder, so the client reports purchase updates to it.
     */
    public com.android.billingclient.api.PurchasesUpdatedListener purchasesUpdatedListener = new BillingResponseHandler(this, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // The light status bar flag needs API 23, so only this branch sets it; API 21 and 22 get
        // the bar colors alone.
        if (Build.VERSION.SDK_INT >= 23) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.appColor));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.appColor));
        } else if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.appColor));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.appColor));
        } else {
            window.clearFlags(0);
        }

        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_premium);

        // If the main url, the stored Verify_Plan value or any of the three product ids is empty,
        // setupDatabase runs before the ids are read below.
        if (AppPrefs.getMainUrl().isEmpty() || AppPrefs.getPrefs().getString("Verify_Plan", "").isEmpty() ||
                AppPrefs.getPdfRemoveWeekly().isEmpty() || AppPrefs.getPdfRemoveMonthly().isEmpty() ||
                AppPrefs.getPdfRemoveYearly().isEmpty()
        ) {
            AppUtils.setupDatabase();
        }

        AppUtils.createProgress(ActivityPremium.this);

        backImage = findViewById(R.id.imgBack);

        weekAmountText = findViewById(R.id.txtWeekA);
        monthAmountText = findViewById(R.id.txtMonthA);
        yearAmountText = findViewById(R.id.txtYearA);

        weekPriceText = findViewById(R.id.txtWeekP);
        monthPriceText = findViewById(R.id.txtMonthP);
        yearPriceText = findViewById(R.id.txtYearP);

        weekRadio = findViewById(R.id.rbWeek);
        monthRadio = findViewById(R.id.rbMonth);
        yearRadio = findViewById(R.id.rbYear);

        buyButton = findViewById(R.id.btnBuyNow);

        weeklyLayout = findViewById(R.id.llWeekly);
        monthlyLayout = findViewById(R.id.llMonthly);
        yearlyLayout = findViewById(R.id.llYearly);

        weeklySku = AppPrefs.getPdfRemoveWeekly();
        monthlySku = AppPrefs.getPdfRemoveMonthly();
        yearlySku = AppPrefs.getPdfRemoveYearly();

        // Yearly is the default, so pressing buy without touching a row queries yearlySku.
        yearlyLayout.setSelected(true);
        yearRadio.setChecked(true);

        // A plan counts as active only when its stored flag is exactly the string "true". Such a
        // row gets the purchase background and shows its amount text, whichever row is selected.
        if (AppPrefs.getActiveWeekly().equals("true")) {
            weeklyLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_purchase));
            weekAmountText.setVisibility(View.VISIBLE);
        }
        if (AppPrefs.getActiveMonthly().equals("true")) {
            monthlyLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_purchase));
            monthAmountText.setVisibility(View.VISIBLE);
        }
        if (AppPrefs.getActiveYearly().equals("true")) {
            yearlyLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_purchase));
            yearAmountText.setVisibility(View.VISIBLE);
        }

        // Each row handler selects its own layout and radio and clears the other two, so exactly
        // one layout stays selected.
        weeklyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weeklyLayout.setSelected(true);
                monthlyLayout.setSelected(false);
                yearlyLayout.setSelected(false);

                weekRadio.setChecked(true);
                monthRadio.setChecked(false);
                yearRadio.setChecked(false);
            }
        });

        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthlyLayout.setSelected(true);
                weeklyLayout.setSelected(false);
                yearlyLayout.setSelected(false);

                monthRadio.setChecked(true);
                weekRadio.setChecked(false);
                yearRadio.setChecked(false);
            }
        });

        yearlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearlyLayout.setSelected(true);
                monthlyLayout.setSelected(false);
                weeklyLayout.setSelected(false);

                yearRadio.setChecked(true);
                weekRadio.setChecked(false);
                monthRadio.setChecked(false);
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yearly is the fallback branch and is used whenever neither the weekly nor the
                // monthly layout is selected.
                if (weeklyLayout.isSelected()) {
                    querySkuDetails(weeklySku);
                } else if (monthlyLayout.isSelected()) {
                    querySkuDetails(monthlySku);
                } else {
                    querySkuDetails(yearlySku);
                }
            }
        });

        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        // enablePendingPurchases is called before build because the billing library requires it
        // when the client is created.
        billingClient = BillingClient.newBuilder(ActivityPremium.this).enablePendingPurchases()
                .setListener(purchasesUpdatedListener).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The three ids are queried only when the result's response code is 0. Otherwise nothing
                // is requested.
                if (billingResult.getResponseCode() == 0) {
                    // All three ids go into one request of type subs. It is handled by a
                    // BillingResponseHandler built with 1, not the 2 used for the single-id query
                    // from the buy button.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(weeklySku);
                    skuList.add(monthlySku);
                    skuList.add(yearlySku);

                    ArrayList<String> uniqueSkus = new ArrayList<>(skuList);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setType("subs");
                    params.setSkusList(uniqueSkus);
                    billingClient.querySkuDetailsAsync(params.build(), new BillingResponseHandler(ActivityPremium.this, 1));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // The span offsets below are character positions in this exact sentence. Offsets 35 to 48
        // (end exclusive) cover "Terms of Use" and the space after it, and 52 to 66 cover "Privacy
        // Policy" to the end of the string. Any change to the wording needs new offsets.
        SpannableString agreementText = new SpannableString("By purchase item, you agree to the Terms of Use and Privacy Policy");
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The terms link opens CommonWebView with the extra tc, animated to scale up from
                // the tapped view's bounds. The privacy link below sets pp instead and uses no
                // animation.
                Intent intent = new Intent(ActivityPremium.this, CommonWebView.class);
                intent.putExtra("tc", true);
                startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(widget, (int) widget.getX(), (int) widget.getY(), widget.getWidth(), widget.getHeight()).toBundle());
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ActivityPremium.this, CommonWebView.class);
                intent.putExtra("pp", true);
                startActivity(intent);
            }
        };
        agreementText.setSpan(termsSpan, 35, 48, 0);
        agreementText.setSpan(privacySpan, 52, 66, 0);

        agreementText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appColor)), 35, 48, 0);
        agreementText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appColor)), 52, 66, 0);

        TextView termsView = findViewById(R.id.txt_term);
        // LinkMovementMethod is what routes taps on the text to the clickable spans; without it
        // the links would not respond.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setText(agreementText, TextView.BufferType.SPANNABLE);
        termsView.setSelected(true);


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests details for one subscription id, and a BillingResponseHandler built with 2 handles
     * the result. It can only be reached from the buy button, after onCreate has assigned
     * billingClient.
     */
    public final void querySkuDetails(String skuId) {
        List<String> skuList = new ArrayList<>();
        String skuType = null;
        ArrayList<String> uniqueSkus;
        // With no client, a toast is shown and skuType stays null, so the first check below throws
        // IllegalArgumentException right after the toast. With a client, both checks pass.
        if (billingClient != null) {
            skuList.add(skuId);
            uniqueSkus = new ArrayList<>(skuList);
            skuType = "subs";
        } else {
            Toast.makeText(this, "Billing not initialized", Toast.LENGTH_SHORT).show();
            uniqueSkus = null;
        }

        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        if (uniqueSkus == null) {
            throw new IllegalArgumentException("SKU list or SkuWithOffer list must be set");
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setType(skuType);
        params.setSkusList(uniqueSkus);
        billingClient.querySkuDetailsAsync(params.build(), new BillingResponseHandler(ActivityPremium.this, 2));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen, just as the back image does.
        finish();
    }
}
