/*
 * Once Main's billing client reports a successful connection, this class asks asynchronously for
 * the owned subscriptions. It sets the active flag for each purchased product whose id equals one
 * of the three plan ids kept in AppPrefs. Flags are only ever set to "true" here and never
 * cleared.
 */
package app.callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;

import app.AppPrefs;

/**
 * Main's billing connection: once connected it asks Play for the subscriptions the user owns and
 * marks the matching plan (weekly, monthly or yearly id from prefs) active. A failed setup leaves
 * the plan flags as they are.
 */
public class PurchaseRestorer implements BillingClientStateListener {
    public final Main activity;

    public PurchaseRestorer(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // Only subscriptions are queried, so one-time in-app products are not looked at.
        activity.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            for (Purchase purchase : purchases) {
                // Purchases that are not yet in the PURCHASED state, such as pending ones, are
                // skipped. A plan therefore turns on only after payment has completed.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                // A purchase can carry several product ids. Each id is tested against the weekly,
                // then monthly, then yearly plan and sets at most one flag, but one purchase can
                // still set several flags.
                for (String sku : purchase.getSkus()) {
                    if (sku.equals(AppPrefs.getPdfRemoveWeekly())) {
                        AppPrefs.setActiveWeekly("true");
                    } else if (sku.equals(AppPrefs.getPdfRemoveMonthly())) {
                        AppPrefs.setActiveMonthly("true");
                    } else if (sku.equals(AppPrefs.getPdfRemoveYearly())) {
                        AppPrefs.setActiveYearly("true");
                    }
                }
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
