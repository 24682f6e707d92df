/*
 * Turns one fixed click index from the convert tools screen into one action: a toast, a file
 * picker, a screen launch, the sign dialog or an upgrade dialog. Most tool branches read string
 * flags from AppPrefs to choose a path. A plan or pass opens the tool at once, and an interstitial
 * ad's callback opens it later. Screens started through the fragment get a scale-up animation that
 * grows from the clicked view's bounds. All branches share the fragment's context and cast it to
 * Activity wherever an ad or dialog call needs one.
 */
package app.toolmenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.common.TaskRunner;
import app.transport.runtime.DelegatingTask;

import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.HTMLPDF;
import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.UrlToPDF;
import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.SearchActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;
import com.tallator.pdfview.editdocument.fennelin.User.Login;
import com.tallator.pdfview.editdocument.fennelin.ZipToPdf.ZipPDF;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Click handler for the tool cards and buttons of {@link ConvertToolsFragment};
 * the case index selects which action runs.
 */
public final class ConvertToolsClickListener implements View.OnClickListener {
    /**
     * Supplies context, startActivity and showSignDialog. Its context is set in onCreateView,
     * which must have run before any click reaches this listener.
     */
    public final ConvertToolsFragment convertFragment;

    /**
     * The constructor assigns caseIndex, which is declared below it; as a final field it cannot
     * change after this.
     */
    public ConvertToolsClickListener(ConvertToolsFragment convertFragment, int caseIndex) {
        this.convertFragment = convertFragment;
        this.caseIndex = caseIndex;
    }

    public final int caseIndex;

    @Override
    public final void onClick(View view) {
        // The index is fixed when ConvertToolsFragment attaches the listener. Index 10, from the
        // watermark card, and any index outside 0 to 9 run the default branch.
        switch (caseIndex) {
            // Index 0 only shows a toast; no screen is opened and no flag is read.
            case 0:
                // excelPdfLayout
                Toast.makeText(convertFragment.context, "Coming Soon....", Toast.LENGTH_SHORT).show();
                break;
            // Index 1 has no plan, ad or login gate, unlike most tool branches.
            case 1:
                // metaDataLayout
                Intent metaDataIntent = new Intent(convertFragment.context, FilePick.class);
                // This opens the picker for a single file with the "pdf" suffix and has no plan
                // check. It starts from the context, so no transition options are passed.
                metaDataIntent.putExtra("MaxNumber", 1);
                metaDataIntent.putExtra("Suffix", new String[]{"pdf"});
                convertFragment.context.startActivity(metaDataIntent);
                break;
            // Index 2 opens search through the fragment with the scale-up animation and checks no
            // plan or ad flag.
            case 2:
                // searchLayout
                convertFragment.startActivity(
                        new Intent(convertFragment.context, SearchActivity.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            case 3:
                // profileImage
                Intent profileIntent;
                // Only the exact string "Yes" opens ProfileActivity. Any other value opens Login.
                if (AppPrefs.getLoginStatus().equals("Yes")) {
                    // Login status is read on every click, so a login or logout made elsewhere
                    // takes effect on the next tap.
                    profileIntent = new Intent(convertFragment.context, ProfileActivity.class);
                } else {
                    profileIntent = new Intent(convertFragment.context, Login.class);
                }

                convertFragment.startActivity(
                        profileIntent,
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            // Index 4 uses return after showing an ad, while cases 5 to 7 use break. Since nothing
            // follows the switch, both end onClick without the direct launch.
            case 4:
                // ZipPdf layout
                Intent zipIntent;
                // Any one of these seven flags equal to the exact string "true" skips the ad path
                // and opens ZipPDF directly. Cases 5 to 7 and the native ad check in
                // ConvertToolsFragment use the same seven flags.
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                        AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") ||
                        AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") ||
                        AppPrefs.getAdsThirtyDay().equals("true")) {
                    zipIntent = new Intent(convertFragment.context, ZipPDF.class);

                } else {
                    // Ads are considered only when the full-show setting is exactly "show". Any
                    // other value opens ZipPDF directly.
                    if (AppPrefs.getFullShow().equals("show")) {
                        // Only the exact value "g" selects AdManager. Every other ads-name value,
                        // including an empty one, takes the FacebookAdManager branch.
                        if (AppPrefs.getAdsName().equals("g")) {
                            // While the loading flag is set, the interstitial is shown and onClick
                            // returns without starting ZipPDF here. TaskRunner receives the
                            // fragment and the clicked view for whatever runs after the ad.
                            if (AdManager.adIntervalPassed) {
                                // This cast requires the fragment's context to be an Activity.
                                AdManager.showInterstitialAd((Activity) convertFragment.context, new TaskRunner(convertFragment, view));
                                return;
                            }
                            // When adIntervalPassed is false, no ad is shown and ZipPDF opens at
                            // once through the launch below.
                            zipIntent = new Intent(convertFragment.context, ZipPDF.class);
                        } else {

                            // The FacebookAdManager path reads the same static adIntervalPassed
                            // flag as the AdManager path.
                            if (AdManager.adIntervalPassed) {
                                // This is the same early return as the interstitial branch, but
                                // DelegatingTask receives the fragment and view.
                                FacebookAdManager.showInterstitialAd(new DelegatingTask(convertFragment, view));
                                return;
                            }
                            zipIntent = new Intent(convertFragment.context, ZipPDF.class);

                        }

                    } else {

                        // With the full-show setting not equal to "show", no ad flag is read at
                        // all.
                        zipIntent = new Intent(convertFragment.context, ZipPDF.class);

                    }
                }

                // Every branch that did not return reaches this launch. The scale-up start
                // rectangle comes from the clicked view's position and size, with the float
                // coordinates truncated to whole pixels.
                convertFragment.startActivity(
                        zipIntent,
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );

                break;
            case 5:
                // textPDF layout
                Intent textIntent;
                // The seven-flag gate is the same as in case 4. Here the launch is written in both
                // arms of the if, instead of once after it.
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                        AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") ||
                        AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") ||
                        AppPrefs.getAdsThirtyDay().equals("true")) {
                    textIntent = new Intent(convertFragment.context, TextToPDF.class);

                    convertFragment.startActivity(
                            textIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                } else {
                    // The ad decision here matches case 4, except that the ad paths hand off to
                    // InterstitialLaunchCallback or FacebookLaunchCallback with an index.
                    if (AppPrefs.getFullShow().equals("show")) {
                        if (AppPrefs.getAdsName().equals("g")) {
                            if (AdManager.adIntervalPassed) {
                                // Index 1 makes InterstitialLaunchCallback open TextToPDF. The
                                // break leaves the switch, so the startActivity below is skipped
                                // and the callback does the launch.
                                AdManager.showInterstitialAd((Activity) convertFragment.context, new InterstitialLaunchCallback(convertFragment, view, 1));
                                break;
                            }
                            textIntent = new Intent(convertFragment.context, TextToPDF.class);
                        } else {

                            if (AdManager.adIntervalPassed) {
                                // Index 1 makes FacebookLaunchCallback open TextToPDF. The break
                                // skips the direct launch below.
                                FacebookAdManager.showInterstitialAd(new FacebookLaunchCallback(convertFragment, view, 1));
                                break;
                            }
                            textIntent = new Intent(convertFragment.context, TextToPDF.class);

                        }

                    } else {

                        textIntent = new Intent(convertFragment.context, TextToPDF.class);

                    }

                    // Reached from the three non-ad paths of the else arm: no interval passed for
                    // either ad provider, or full-show not set to "show".
                    convertFragment.startActivity(
                            textIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                }


                break;
            case 6:
                // html layout
                Intent htmlIntent;
                // Index 6 follows case 5 step for step, with HTMLPDF as the target and callback
                // index 0.
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                        AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") ||
                        AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") ||
                        AppPrefs.getAdsThirtyDay().equals("true")) {
                    htmlIntent = new Intent(convertFragment.context, HTMLPDF.class);

                    convertFragment.startActivity(
                            htmlIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                } else {
                    // Same full-show and ads-name checks as cases 4 and 5.
                    if (AppPrefs.getFullShow().equals("show")) {
                        if (AppPrefs.getAdsName().equals("g")) {
                            if (AdManager.adIntervalPassed) {
                                // Index 0 makes the callback open HTMLPDF. The break skips the
                                // direct launch below.
                                AdManager.showInterstitialAd((Activity) convertFragment.context, new InterstitialLaunchCallback(convertFragment, view, 0));
                                break;
                            }
                            htmlIntent = new Intent(convertFragment.context, HTMLPDF.class);
                        } else {

                            if (AdManager.adIntervalPassed) {
                                // Index 0 makes the Facebook callback open HTMLPDF. The break skips
                                // the direct launch below.
                                FacebookAdManager.showInterstitialAd(new FacebookLaunchCallback(convertFragment, view, 0));
                                break;
                            }
                            htmlIntent = new Intent(convertFragment.context, HTMLPDF.class);

                        }

                    } else {

                        htmlIntent = new Intent(convertFragment.context, HTMLPDF.class);

                    }

                    // Reached only when no ad was shown on this path, because the ad paths break
                    // out before this launch.
                    convertFragment.startActivity(
                            htmlIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                }


                break;
            case 7:
                // urlPdf layout
                Intent urlIntent;
                // Index 7 follows case 5 step for step, with UrlToPDF as the target and callback
                // index 2.
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                        AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") ||
                        AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") ||
                        AppPrefs.getAdsThirtyDay().equals("true")) {
                    urlIntent = new Intent(convertFragment.context, UrlToPDF.class);

                    convertFragment.startActivity(
                            urlIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                } else {
                    if (AppPrefs.getFullShow().equals("show")) {
                        if (AppPrefs.getAdsName().equals("g")) {
                            if (AdManager.adIntervalPassed) {
                                // Index 2 reaches the callback's default branch, which opens
                                // UrlToPDF.
                                AdManager.showInterstitialAd((Activity) convertFragment.context, new InterstitialLaunchCallback(convertFragment, view, 2));
                                break;
                            }
                            urlIntent = new Intent(convertFragment.context, UrlToPDF.class);
                        } else {

                            if (AdManager.adIntervalPassed) {
                                // Index 2 reaches the Facebook callback's default branch, which
                                // opens UrlToPDF.
                                FacebookAdManager.showInterstitialAd(new FacebookLaunchCallback(convertFragment, view, 2));
                                break;
                            }
                            urlIntent = new Intent(convertFragment.context, UrlToPDF.class);

                        }

                    } else {

                        urlIntent = new Intent(convertFragment.context, UrlToPDF.class);

                    }

                    // As in cases 5 and 6, this launch runs only on the non-ad paths of the else
                    // arm.
                    convertFragment.startActivity(
                            urlIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                }


                break;
            case 8:
                // signButton
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                        AppPrefs.getActiveYearly().equals("true") || AppPrefs.getSignPdfOneDay().equals("true") ||
                        AppPrefs.getSignPdfSevenDay().equals("true")) {
                    // The bottom sheet is built by the fragment, which uses the context set in
                    // onCreateView.
                    convertFragment.showSignDialog();
                } else {
                    // The cast requires the fragment's context to be an Activity, as in the ad
                    // branches.
                    AppUtils.showUpgradeDialog((Activity) convertFragment.context,
                            "Upgrade to Weekly, Monthly, Yearly Plan",
                            "Remove Pages is available under Weekly, Monthly, and Yearly plan, upgrade to enable it."
                    );
                }
                break;
            // Index 9 uses the same gate and action as index 8, so signButton and signPdfLayout
            // behave identically.
            case 9:
                // signPdfLayout
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                        AppPrefs.getActiveYearly().equals("true") || AppPrefs.getSignPdfOneDay().equals("true") ||
                        AppPrefs.getSignPdfSevenDay().equals("true")) {
                    convertFragment.showSignDialog();
                } else {
                    AppUtils.showUpgradeDialog((Activity) convertFragment.context,
                            "Upgrade to Weekly, Monthly, Yearly Plan",
                            "Remove Pages is available under Weekly, Monthly, and Yearly plan, upgrade to enable it."
                    );
                }
                break;
            default:
                // Besides index 10 from the watermark card, any other index outside 0 to 9 also
                // lands in this branch.
                Intent watermarkIntent;
                // Watermarking needs the weekly, monthly or yearly flag, or a watermark one-day or
                // seven-day pass. It then opens the same single-PDF picker as case 1.
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                        AppPrefs.getActiveYearly().equals("true") || AppPrefs.getWatermarkOneDay().equals("true") ||
                        AppPrefs.getWatermarkSevenDay().equals("true")) {
                    // The intent carries the same "MaxNumber" and "Suffix" extras as case 1, so
                    // both open an identical picker.
                    watermarkIntent = new Intent(convertFragment.context, FilePick.class);

                    watermarkIntent.putExtra("MaxNumber", 1);
                    watermarkIntent.putExtra("Suffix", new String[]{"pdf"});

                    // Started from the context rather than the fragment, so no scale-up animation
                    // is passed.
                    convertFragment.context.startActivity(watermarkIntent);

                } else {
                    // The gate here uses watermark passes instead of sign passes; when none
                    // applies, the dialog call requires an Activity context.
                    AppUtils.showUpgradeDialog((Activity) convertFragment.context,
                            "Upgrade to Weekly, Monthly, Yearly Plan",
                            "Remove Pages is available under Weekly, Monthly, and Yearly plan, upgrade to enable it."
                    );
                }
                break;
        }
    }
}
