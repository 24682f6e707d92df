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
import app.tasks.j_2;
import app.tasks.o_2;
import app.tasks.s_2;
import app.tasks.w_2;

/**
 * The kind given at construction picks the branch in a(): 1 fills the three price labels, and any
 * other value starts a purchase. y() ignores kind.
 */
public final class BillingResponseHandler implements t2.h_2, j_2 {
    public final int kind;
    public final ActivityPremium activity;

    public BillingResponseHandler(ActivityPremium activity0, int kind0) {
        this.kind = kind0;
        this.activity = activity0;
    }

    /**
     * Only a zero in billingResult.a with a non-null list is acted on. Any other result returns
     * without touching the screen or reporting anything.
     */
    @Override
    public void a(t2.f_2 billingResult, List list) {
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 1:
                ActivityPremium activity0 = this.activity;
                int i3 = ActivityPremium.initialValue;
                Objects.requireNonNull(activity0);
                if (billingResult.a == 0 && list != null) {
                    // Each entry goes to at most one label, matched by b() against the three plan
                    // fields. An entry matching none logs the whole list, once per such entry. A
                    // label with no matching entry keeps its current text.
                    while (i2 < list.size()) {
                        if (((SkuDetails) list.get(i2)).b().equals(activity0.weeklySku)) {
                            activity0.weekPriceText.setText(
                                    Html.fromHtml("<medium>" + activity0.getString(R.string.billed_weekly) + " @ "
                                            + ((SkuDetails) list.get(i2)).a() + "</medium>"));
                        } else if (((SkuDetails) list.get(i2)).b().equals(activity0.monthlySku)) {
                            activity0.monthPriceText.setText(
                                    Html.fromHtml("<medium>" + activity0.getString(R.string.billed_monthly) + " @ "
                                            + ((SkuDetails) list.get(i2)).a() + "</medium>"));
                        } else if (((SkuDetails) list.get(i2)).b().equals(activity0.yearlySku)) {
                            activity0.yearPriceText.setText(
                                    Html.fromHtml("<medium>" + activity0.getString(R.string.billed_yearly) + " @ "
                                            + ((SkuDetails) list.get(i2)).a() + "</medium>"));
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
                int i4 = ActivityPremium.initialValue;
                Objects.requireNonNull(activity02);
                if (billingResult.a == 0 && list != null) {
                    // Only the first entry is bought and the rest are ignored. An empty list
                    // throws IndexOutOfBoundsException here, because only null was ruled out
                    // above.
                    SkuDetails skuDetails = (SkuDetails) list.get(0);
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.add(skuDetails);
                    // skuList always holds exactly one entry at this point, so the empty check
                    // never throws. A null first entry still fails the check below.
                    if (skuList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int size = skuList.size();
                    for (int i5 = 0; i5 < size; i5++) {
                        if (skuList.get(i5) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // With a single entry these type and package checks are skipped. A pair where
                    // either side has type play_pass_subs is exempt from both.
                    if (skuList.size() > 1) {
                        SkuDetails firstDetails = skuList.get(0);
                        String firstType = firstDetails.c();
                        int size2 = skuList.size();
                        for (int i6 = 0; i6 < size2; i6++) {
                            SkuDetails otherDetails = skuList.get(i6);
                            if (!firstType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs") && !firstType.equals(otherDetails.c())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String firstPackage = firstDetails.d();
                        int size3 = skuList.size();
                        for (int i7 = 0; i7 < size3; i7++) {
                            SkuDetails otherDetails = skuList.get(i7);
                            if (!firstType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs") && !firstPackage.equals(otherDetails.d())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    t2.e_2 billingFlowParams = new t2.e_2();
                    // a is true whenever the first entry's d() is non-empty. This alone can make z
                    // true below, which then requires billingClient.j.
                    billingFlowParams.a = !skuList.get(0).d().isEmpty();
                    billingFlowParams.b = null;
                    billingFlowParams.d = null;
                    billingFlowParams.c = null;
                    billingFlowParams.e = 0;
                    billingFlowParams.f = skuList;
                    billingFlowParams.g = false;
                    com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) activity02.billingClient;
                    // This result is replaced on each failure path and reported once after the
                    // checks. Paths that start the purchase screen or report their own result
                    // return before that.
                    t2.f_2 billingResult2 = o_2.k;
                    if (!billingClient.c()) {
                        billingResult2 = o_2.l;
                    } else {
                        ArrayList purchaseSkus = new ArrayList();
                        purchaseSkus.addAll(billingFlowParams.f);
                        SkuDetails firstSku = (SkuDetails) purchaseSkus.get(0);
                        String itemType = firstSku.c();
                        // Checks run in this order: h for subscriptions, j when any extra
                        // parameter is set, and o for more than one entry. The first check that
                        // fails chooses the reported result.
                        if (!itemType.equals("subs") || billingClient.h) {
                            boolean z = false;
                            // z is true if any of g, b, d, e or a is set. With b, d, e and g fixed
                            // above, only a can set it.
                            if (!(!billingFlowParams.g && billingFlowParams.b == null && billingFlowParams.d == null && billingFlowParams.e == 0 && !billingFlowParams.a)) {
                                z = true;
                            }
                            if (!z || billingClient.j) {
                                if (purchaseSkus.size() <= 1 || billingClient.o) {
                                    String skuText = "";
                                    // Entries are joined with ", " and no trailing separator. For
                                    // example, two entries x and y give "x, y".
                                    for (int i12 = 0; i12 < purchaseSkus.size(); i12++) {
                                        String valueOf = String.valueOf(skuText);
                                        String valueOf2 = String.valueOf(purchaseSkus.get(i12));
                                        StringBuilder sb = new StringBuilder(valueOf.length() + valueOf2.length());
                                        sb.append(valueOf);
                                        sb.append(valueOf2);
                                        skuText = sb.toString();
                                        if (i12 < purchaseSkus.size() - 1) {
                                            String valueOf3 = String.valueOf(skuText);
                                            skuText = valueOf3.concat(", ");
                                        }
                                    }
                                    int length = String.valueOf(skuText).length();
                                    // 41 is the combined length of the two literals: "Constructing
                                    // buy intent for " is 28 characters and ", item type: " is 13.
                                    StringBuilder sb2 = new StringBuilder(length + 41 + itemType.length());
                                    sb2.append("Constructing buy intent for ");
                                    sb2.append(skuText);
                                    sb2.append(", item type: ");
                                    sb2.append(itemType);
                                    d7.a_2.e("BillingClient", sb2.toString());
                                    Callable callable;
                                    // The extras bundle and w_2 are used only when j is set.
                                    // Otherwise s_2 gets just the first entry and the item type,
                                    // so no extras are sent.
                                    if (billingClient.j) {
                                        boolean k = billingClient.k;
                                        boolean p = billingClient.p;
                                        Bundle bundle = t2.c_2.a("playBillingLibraryVersion", billingClient.b);
                                        int prorationMode = billingFlowParams.e;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                            bundle.putString("accountId", billingFlowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                            bundle.putString("obfuscatedProfileId", billingFlowParams.d);
                                        }
                                        if (billingFlowParams.g) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        // TextUtils.isEmpty(null) is true, so this branch and the
                                        // two like it below never run, and their keys are never
                                        // written.
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                            bundle.putString("oldSkuPurchaseToken", billingFlowParams.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // enablePendingPurchases is added only when both k and p
                                        // are set.
                                        if (k && p) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        int skuCount = purchaseSkus.size();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        boolean hasSerializedDocid = false;
                                        // Each entry adds exactly one element, even an empty one,
                                        // to offerIdTokens, offerIds, offerTypes and
                                        // serializedDocids. This keeps those lists index-aligned
                                        // with purchaseSkus. detailsTokens skips empty tokens, so
                                        // it can be shorter.
                                        for (int i13 = 0; i13 < skuCount; i13++) {
                                            SkuDetails details = (SkuDetails) purchaseSkus.get(i13);
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                detailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = details.a;
                                            String offerIdToken = "";
                                            // The offer id token is read by parsing a again, while
                                            // the other fields come from b. Unparsable json leaves
                                            // the token as "".
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException e) {
                                                // unparsable details leave the token empty
                                            }
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            String serializedDocid = details.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        // Each list is sent only if at least one entry has a
                                        // non-empty or non-zero value. When it is sent, the full
                                        // aligned list goes out, blanks included.
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        // An offer id token without m ends the flow here. o_2.h is
                                        // reported, no screen is started, and the shared report at
                                        // the end is skipped.
                                        if (hasOfferIdToken) {
                                            if (!billingClient.m) {
                                                billingClient.f(o_2.h);
                                                return;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        boolean hasSkuPackageName;
                                        if (!TextUtils.isEmpty(firstSku.d())) {
                                            bundle.putString("skuPackageName", firstSku.d());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The first entry travels separately in the callable.
                                        // These lists carry the entries from index 1 on, with
                                        // types in the same order.
                                        if (purchaseSkus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(purchaseSkus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseSkus.size() - 1);
                                            for (int i14 = 1; i14 < purchaseSkus.size(); i14++) {
                                                additionalSkus.add(((SkuDetails) purchaseSkus.get(i14)).b());
                                                additionalSkuTypes.add(((SkuDetails) purchaseSkus.get(i14)).c());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // The proxy package comes from the PROXY_PACKAGE extra of
                                        // the activity's launching Intent. A failed package lookup
                                        // records "package not found" instead of aborting.
                                        if (!TextUtils.isEmpty(activity02.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity02.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Precedence is 15 when n is set and a package name was
                                        // added, then 9 when k is set, then 7 or 6 by g. g is
                                        // always false here, so the last case gives 6.
                                        int apiVersion;
                                        if (billingClient.n && hasSkuPackageName) {
                                            apiVersion = 15;
                                        } else if (billingClient.k) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = billingFlowParams.g ? 7 : 6;
                                        }
                                        callable = new w_2(billingClient, apiVersion, firstSku, itemType, billingFlowParams, bundle);
                                    } else {
                                        callable = new s_2(billingClient, firstSku, itemType);
                                    }
                                    // Both the submission and the wait are bounded by 5000 ms. A
                                    // timeout or cancellation reports o_2.m, and any other
                                    // exception reports o_2.l.
                                    Future future = billingClient.h(callable, 5000L, null, billingClient.c);
                                    try {
                                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = d7.a_2.a(bundle, "BillingClient");
                                        d7.a_2.d(bundle, "BillingClient");
                                        // A non-zero code is reported as a result carrying that
                                        // code, and no screen is started.
                                        if (responseCode != 0) {
                                            d7.a_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            t2.f_2 errorResult = new t2.f_2();
                                            errorResult.a = responseCode;
                                            billingClient.f(errorResult);
                                            return;
                                        }
                                        // BUY_INTENT from the returned bundle is forwarded to
                                        // ProxyBillingActivity. If the bundle lacks it, null is
                                        // passed.
                                        Intent intent = new Intent(activity02, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                        activity02.startActivity(intent);
                                        return;
                                    } catch (TimeoutException | CancellationException unused) {
                                        d7.a_2.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skuText + "; try to reconnect");
                                        billingResult2 = o_2.m;
                                    } catch (Exception unused2) {
                                        d7.a_2.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skuText + "; try to reconnect");
                                        billingResult2 = o_2.l;
                                    }
                                } else {
                                    d7.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    billingResult2 = o_2.o;
                                }
                            } else {
                                d7.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingResult2 = o_2.g;
                            }
                        } else {
                            d7.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                            billingResult2 = o_2.n;
                        }
                    }
                    billingClient.f(billingResult2);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * For each purchase not in state 4, the progress indicator is shown. Unacknowledged ones are
     * passed to billingClient.a with a TaskRunner holding the activity and the purchase.
     */
    @Override
    public void y(t2.f_2 billingResult, List list) {
        int i;
        ActivityPremium activity0 = this.activity;
        int i2 = ActivityPremium.initialValue;
        Objects.requireNonNull(activity0);
        if (billingResult.a == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // A missing purchaseState counts as 1, so only an explicit 4 is skipped.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    i = 1;
                } else {
                    i = 2;
                }
                if (i == 1) {
                    AppUtils.showProgress();
                    // A missing acknowledged flag counts as true, so such purchases are not sent
                    // on.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        String purchaseToken = purchase.a();
                        // A null token throws, which abandons the purchases later in the list.
                        if (purchaseToken != null) {
                            t2.a_2 acknowledgeParams = new t2.a_2();
                            acknowledgeParams.a = purchaseToken;
                            activity0.billingClient.a(acknowledgeParams, new TaskRunner(activity0, purchase));
                        } else {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    }
                }
            }
        }
    }
}
