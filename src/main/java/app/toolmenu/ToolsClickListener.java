/*
 * Routes a tap on a tool tile to the matching screen, deciding at click time from AppPrefs whether
 * an ad must come first. For gated tools it checks subscription and ad-free flags, then the
 * FullShow and AdsName settings, then AdManager.adIntervalPassed. When an ad is due, it hands the
 * ToolsFragment and the clicked view to a callback, and the launch happens later. Otherwise it
 * starts the activity at once through host, with a scale-up animation from the tile's bounds. The
 * listener's only state is two final fields set in the constructor, so one instance serves every
 * tap with the same action.
 */
package app.toolmenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import com.tallator.pdfview.editdocument.fennelin.DuplicatePages.RemoveDuplicatePages;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;
import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.SearchActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;
import com.tallator.pdfview.editdocument.fennelin.User.Login;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Handles one tool tile. action picks the tool: 0 to 9 are listed, and any other value falls to
 * the default case (ExtractText).
 */
public final class ToolsClickListener implements View.OnClickListener{
        /**
         * Fixed per instance. Selects the switch branch that onClick takes.
         */
        public final int action;
        /**
         * Provides startActivity and the context field. onClick casts that context to Activity for
         * ads and dialogs.
         */
        public final ToolsFragment host;

        public ToolsClickListener(ToolsFragment host, int action) {
            // action is stored unchecked, so any out-of-range value reaches the default branch in
            // onClick.
            this.action = action;
            // Every action value takes this single branch, so host is always assigned.
            switch (action){
                default:
                    this.host = host;
                    break;
            }
        }

        @Override
        public final void onClick(View v) {
            // Each launch passes the clicked view's position and size to makeScaleUp. host.context
            // is cast to Activity for ads and dialogs, so it must be an Activity.
            switch (this.action){
                case 0:
                     // Search opens for everyone, with no entitlement or ad check.
                     host.startActivity(new Intent(host.context, SearchActivity.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    break;
                case 1: {
                    // Any one of these seven preference strings equal to "true" skips ads
                    // entirely. The same set guards cases 8 and default.
                    if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") || AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") || AppPrefs.getAdsThirtyDay().equals("true")){
                        host.startActivity(new Intent(host.context, InvertPDF.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    }else {
                        // Ads are shown only when FullShow is "show". AdsName "g" takes the
                        // AdManager interstitial and any other value FacebookAdManager's. If
                        // AdManager.adIntervalPassed is false, the tool opens directly.
                        if(AppPrefs.getFullShow().equals("show")){
                            if (AppPrefs.getAdsName().equals("g")) {
                                if (AdManager.adIntervalPassed) {
                                    // Mode 1 makes the callback open InvertPDF once the ad flow
                                    // finishes.
                                    AdManager.showInterstitialAd((Activity) host.context, new ReorderOrInvertCallback(host, v,1));
                                }else {
                                    host.startActivity(new Intent(host.context, InvertPDF.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                                }
                            } else {
                                // Both ad providers are gated by the same
                                // AdManager.adIntervalPassed flag.
                                if(AdManager.adIntervalPassed){
                                    // The non-"g" path wraps the same host, view and mode 1 in
                                    // ReorderInvertLauncher. FacebookAdManager.showInterstitialAd
                                    // takes no Activity argument.
                                    FacebookAdManager.showInterstitialAd(new ReorderInvertLauncher(host, v, 1));
                                }else {
                                    host.startActivity(new Intent(host.context, InvertPDF.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                                }
                            }
                        }else {
                            // Any FullShow value other than "show" turns ads off, so InvertPDF
                            // opens directly.
                            host.startActivity(new Intent(host.context, InvertPDF.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                        }
                    }
                    break;
                }
                case 2: {
                    // Only the exact string "Yes" counts as logged in. Anything else opens Login.
                    if (AppPrefs.getLoginStatus().equals("Yes")) {
                        // The profile screen is shown only to logged-in users.
                        host.startActivity(new Intent(host.context, ProfileActivity.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    }else {
                        host.startActivity(new Intent(host.context, Login.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    }
                    break;
                }
                case 3: {
                    // This check uses a narrower set of entitlements and has no ad fallback.
                    // Without one, an upgrade dialog appears instead of the tool.
                    if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getRemovePageOneDay().equals("true") || AppPrefs.getRemovePageSevenDay().equals("true")) {
                        Intent intent = new Intent(host.context, RemovePages.class);
                        // The "Remove pages" label is sent only after the entitlement check above
                        // passes.
                        intent.putExtra("bundle_data", "Remove pages");
                        host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    }else{
                        // The tool does not open on this path. The dialog needs host.context to be
                        // an Activity.
                        AppUtils.showUpgradeDialog((Activity) host.context, "Upgrade to Weekly, Monthly, Yearly Plan", "Remove Pages is available under Weekly, Monthly, and Yearly plan, upgrade to enable it.");
                    }
                    break;
                }
                // Cases 4 and 5 do the same thing.
                case 4: {
                    // The static helper receives the host and the tapped tile, and no gate is
                    // applied here.
                    ToolsFragment.openReorderPages(host, v);
                    break;
                }
                case 5: {
                    ToolsFragment.openReorderPages(host, v);
                    break;
                }
                // RemovePages hosts several tools, chosen by the "bundle_data" string. These
                // strings must match the ones RemovePages reads.
                case 6: {
                    Intent intent = new Intent(host.context, RemovePages.class);
                    // Password tools are not gated, so every user reaches RemovePages with this
                    // label.
                    intent.putExtra("bundle_data", "Add password");
                    host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    break;
                }
                case 7: {
                    Intent intent = new Intent(host.context, RemovePages.class);
                    intent.putExtra("bundle_data", "Remove password");
                    host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    break;
                }
                case 8: {

                    // intent is assigned only on branches that launch at once. The ad branches
                    // leave it unset, and nothing after the if uses it, so no early return is
                    // needed here.
                    Intent intent;
                    if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") || AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") || AppPrefs.getAdsThirtyDay().equals("true")) {
                        intent = new Intent(host.context, FilePick.class);
                        // A single PDF may be picked. PickOrExtractCallback mode 0 sends the same
                        // extras and must stay in step with this.
                        intent.putExtra("MaxNumber", 1);
                        intent.putExtra("Suffix", new String[]{"pdf"});
                        host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    } else {
                        if (AppPrefs.getFullShow().equals("show")) {
                            if (AppPrefs.getAdsName().equals("g")) {
                                if (AdManager.adIntervalPassed) {
                                    // Mode 0 makes the callback open FilePick after the ad.
                                    AdManager.showInterstitialAd((Activity) host.context, new PickOrExtractCallback(host, v, 0));
                                } else {
                                    // No ad is due yet, so the intent matches the entitled path.
                                    intent = new Intent(host.context, FilePick.class);
                                    intent.putExtra("MaxNumber", 1);
                                    intent.putExtra("Suffix", new String[]{"pdf"});
                                    host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                                }
                            } else {
                                if (AdManager.adIntervalPassed) {
                                   // PdfExtractLauncher gets mode 0, matching
                                   // PickOrExtractCallback on the AdManager path.
                                   FacebookAdManager.showInterstitialAd(new PdfExtractLauncher(host, v, 0));
                                } else {
                                    intent = new Intent(host.context, FilePick.class);
                                    intent.putExtra("MaxNumber", 1);
                                    intent.putExtra("Suffix", new String[]{"pdf"});
                                    host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                                }
                            }
                        } else {
                            intent = new Intent(host.context, FilePick.class);
                            intent.putExtra("MaxNumber", 1);
                            intent.putExtra("Suffix", new String[]{"pdf"});
                            host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                        }
                    }
                    break;
                }
                case 9:
                    // Duplicate-page removal opens for everyone, with no gate.
                    host.startActivity(new Intent(host.context, RemoveDuplicatePages.class), ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                    break;
                // Covers action 10 and every other value outside 0 to 9, including negatives. Each
                // of them opens ExtractText once any ad step is done.
                default: {
                    // Declared without a value. Java's definite-assignment rule accepts the launch
                    // below only because both ad branches return first.
                    Intent intent;
                    if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") || AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") || AppPrefs.getAdsThirtyDay().equals("true")) {
                        intent = new Intent(host.context, ExtractText.class);
                    } else {
                        if (AppPrefs.getFullShow().equals("show")) {
                            if (AppPrefs.getAdsName().equals("g")) {
                                if (AdManager.adIntervalPassed) {
                                    AdManager.showInterstitialAd((Activity) host.context, new PickOrExtractCallback(host, v, 1));
                                    // This returns early so the shared startActivity below does
                                    // not also launch while the ad flow will open ExtractText
                                    // itself.
                                    return;
                                } else {
                                    intent = new Intent(host.context, ExtractText.class);
                                }
                            } else {
                                if (AdManager.adIntervalPassed) {
                                    // Mode 1 on the FacebookAdManager path mirrors
                                    // PickOrExtractCallback mode 1 above.
                                    FacebookAdManager.showInterstitialAd(new PdfExtractLauncher(host, v, 1));
                                    return;
                                } else {
                                    intent = new Intent(host.context, ExtractText.class);
                                }
                            }
                        } else {
                            // FullShow other than "show" skips ads, and the intent is launched by
                            // the shared call below.
                            intent = new Intent(host.context, ExtractText.class);
                        }
                    }
                    // Reached only on paths that set intent without handing off to an ad.
                    host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(v, (int) v.getX(), (int) v.getY(), v.getWidth(), v.getHeight()).toBundle());
                }
            }
        }
    }
