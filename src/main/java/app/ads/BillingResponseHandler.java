/*
 * Handles Play Billing results for the ActivityPremium screen, reading and writing that activity's
 * fields. SKU detail responses either fill the weekly, monthly and yearly price labels or launch
 * the purchase flow for the first returned SKU. The purchase flow's outcome comes back through
 * onPurchasesUpdated, which shows progress and acknowledges new purchases through the activity's
 * billingClient. The activity's billingClient, SKU fields and price labels must be set before any
 * result arrives.
 */
package app.ads;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppUtils;
import app.common.TaskRunner;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseParams;

/**
 * The kind given at construction picks the branch in onSkuDetailsResponse(): 1 fills the three price labels, and any
 * other value starts a purchase. onPurchasesUpdated() ignores kind.
 */
public final class BillingResponseHandler implements com.android.billingclient.api.PurchasesUpdatedListener, SkuDetailsResponseListener {
    public final int kind;
    /**
     * Every callback goes through this activity; if it is null, requireNonNull throws
     * NullPointerException when a callback runs.
     */
    public final ActivityPremium activity;

    public BillingResponseHandler(ActivityPremium activity0, int kind0) {
        this.kind = kind0;
        this.activity = activity0;
    }

    /**
     * Only a zero response code with a non-null list is acted on. Any other result returns
     * without touching the screen or reporting anything.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 1:
                ActivityPremium activity0 = this.activity;
                int i3 = ActivityPremium.DEFAULT_FLAG;
                Objects.requireNonNull(activity0);
                if (billingResult.getResponseCode() == 0 && list != null) {
                    // Each entry goes to at most one label, matched by getSku() against the three plan
                    // fields. An entry matching none logs the whole list, once per such entry. A
                    // label with no matching entry keeps its current text.
                    while (i2 < list.size()) {
                        // Each price label reads as the resource text, then " @ ", then the store
                        // price (for example the weekly text followed by " @ $4.99"), parsed by
                        // Html.fromHtml before display.
                        if (((SkuDetails) list.get(i2)).getSku().equals(activity0.weeklySku)) {
                            activity0.weekPriceText.setText(
                                    Html.fromHtml("<medium>" + activity0.getString(R.string.billed_weekly) + " @ "
                                            + ((SkuDetails) list.get(i2)).getPrice() + "</medium>"));
                        } else if (((SkuDetails) list.get(i2)).getSku().equals(activity0.monthlySku)) {
                            activity0.monthPriceText.setText(
                                    Html.fromHtml("<medium>" + activity0.getString(R.string.billed_monthly) + " @ "
                                            + ((SkuDetails) list.get(i2)).getPrice() + "</medium>"));
                        } else if (((SkuDetails) list.get(i2)).getSku().equals(activity0.yearlySku)) {
                            activity0.yearPriceText.setText(
                                    Html.fromHtml("<medium>" + activity0.getString(R.string.billed_yearly) + " @ "
                                            + ((SkuDetails) list.get(i2)).getPrice() + "</medium>"));
                        } else {
                            Log.i("PriceList", String.valueOf(list));
                        }
                        i2++;
                    }
                    return;
                } else {
                    return;
                }
            default:
                ActivityPremium activity02 = this.activity;
                int i4 = ActivityPremium.DEFAULT_FLAG;
                Objects.requireNonNull(activity02);
                if (billingResult.getResponseCode() == 0 && list != null) {
                    // Only the first entry is bought and the rest are ignored; an empty list makes
                    // get(0) throw IndexOutOfBoundsException.
                    SkuDetails skuDetails = (SkuDetails) list.get(0);
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.add(skuDetails);
                    // The list was just given one element, so it is never empty here; the loop
                    // throws only when list.get(0) was null.
                    if (skuList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int size = skuList.size();
                    for (int i5 = 0; i5 < size; i5++) {
                        if (skuList.get(i5) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // The flow is built from that single SkuDetails, so each launch buys one item.
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuList.get(0)).build();
                    // The purchase result arrives later at the PurchasesUpdatedListener the
                    // billingClient was built with, not at this method.
                    activity02.billingClient.launchBillingFlow(activity02, billingFlowParams);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * For each purchase not in state 4, the progress indicator is shown. Unacknowledged ones are
     * passed to billingClient.acknowledgePurchase with a TaskRunner holding the activity and the purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int i;
        ActivityPremium activity0 = this.activity;
        int i2 = ActivityPremium.DEFAULT_FLAG;
        Objects.requireNonNull(activity0);
        // Any other response code, or a null list, returns without showing progress or
        // acknowledging anything.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // i is 2 only for purchase state 2 and 1 for every other state; purchases in state
                // 2 get no progress and no acknowledgement.
                if (purchase.getPurchaseState() != 2) {
                    i = 1;
                } else {
                    i = 2;
                }
                if (i == 1) {
                    // Progress is shown even for purchases that are already acknowledged, which
                    // get no further call here.
                    AppUtils.showProgress();
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        // A null token throws and stops the loop, so purchases after it in the
                        // list are not handled.
                        if (purchaseToken != null) {
                            AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                            acknowledgeParams.setPurchaseToken(purchaseToken);
                            activity0.billingClient.acknowledgePurchase(acknowledgeParams.build(), new TaskRunner(activity0, purchase));
                        } else {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    }
                }
            }
        }
    }
}
