/*
 * Sends taps on the home screen's cards to the matching screen, with one listener per view
 * distinguished by toolIndex. PDF to JPG, merge, split and extract may first show an interstitial.
 * In that case the method returns, and opening the tool is left to a callback built from the
 * fragment, the tapped view and a code telling which of the callback's two tools was tapped.
 * Compress and images to PDF open only with a subscription or a feature pass; otherwise an upgrade
 * dialog appears. Each direct start passes a scale-up transition built from the tapped view.
 */
package app.toolmenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.AppPrefs;
import app.AppUtils;
import app.ads.AdManager;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.JPGToPDF;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.SearchActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFCompress.Compress;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.SplitPdf.SplitPDF;
import com.tallator.pdfview.editdocument.fennelin.User.Login;

import androidx.core.app.ActivityOptionsCompat;

public final class ToolCardClickListener implements View.OnClickListener {

    /**
     * Card code set by HomeFragment: 0 search, 1 profile image, 2 PDF to JPG, 3 compress, 4 merge,
     * 5 split, 6 images to PDF. Code 7 and any other value reach the default extract-images
     * branch.
     */
    public final int toolIndex;
    /**
     * Supplies both the Context for intents (fragment.context, assigned in onCreateView) and
     * startActivity, so the fragment's view must have been created before a tap arrives.
     */
    public final HomeFragment fragment;

    public ToolCardClickListener(HomeFragment fragment, int toolIndex) {
        this.toolIndex = toolIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        switch (toolIndex) {

            // Search opens directly, with no ad and no access check.
            case 0: {
                fragment.startActivity(
                        new Intent(fragment.context, SearchActivity.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            }

            case 1: {
                String loginStatus = AppPrefs.getLoginStatus();
                // Only the exact string "Yes" opens ProfileActivity; any other stored value, such
                // as "No" or "yes", opens Login instead.
                Intent profileIntent = loginStatus.equals("Yes")
                        ? new Intent(fragment.context, ProfileActivity.class)
                        : new Intent(fragment.context, Login.class);

                fragment.startActivity(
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
            }

            case 2: {
                // Ads apply only when none of the three subscription flags and none of the four
                // ad-free pass flags equals "true". A user with only AdsSevenDay set, for example,
                // goes straight to PDFtoJPG.
                boolean showAd =
                        !AppPrefs.getActiveWeekly().equals("true") &&
                                !AppPrefs.getActiveMonthly().equals("true") &&
                                !AppPrefs.getActiveYearly().equals("true") &&
                                !AppPrefs.getAdsOneDay().equals("true") &&
                                !AppPrefs.getAdsThreeDay().equals("true") &&
                                !AppPrefs.getAdsSevenDay().equals("true") &&
                                !AppPrefs.getAdsThirtyDay().equals("true");

                Intent pdfToJpgIntent;

                if (!showAd) {
                    pdfToJpgIntent = new Intent(fragment.context, PDFtoJPG.class);

                } else if (AppPrefs.getFullShow().equals("show")) {

                    // Provider name "g" uses the AdManager interstitial; any other name uses
                    // FacebookAdManager.
                    if (AppPrefs.getAdsName().equals("g")) {
                        // Both providers are gated on AdManager.adIntervalPassed; while it is
                        // false, the tap falls through and opens the tool directly.
                        if (AdManager.adIntervalPassed) {
                            AdManager.showInterstitialAd(
                                    (Activity) fragment.context,
                                    new InterstitialPdfToJpgSplitCallback(fragment, view, 0)
                            );
                            // Returning skips the startActivity below, so the tool is not opened
                            // twice.
                            return;
                        } else {
                            pdfToJpgIntent = new Intent(fragment.context, PDFtoJPG.class);
                        }
                    } else {
                        // Any provider name other than "g" uses FacebookAdManager, yet still
                        // checks the AdManager interval flag.
                        if (AdManager.adIntervalPassed) {
                            FacebookAdManager.showInterstitialAd(
                                    new FacebookPdfToJpgSplitCallback(fragment, view, 0)
                            );
                            return;
                        } else {
                            pdfToJpgIntent = new Intent(fragment.context, PDFtoJPG.class);
                        }
                    }

                } else {
                    // With full-screen ads not set to "show", the tool opens without an
                    // interstitial even for users who would otherwise see one.
                    pdfToJpgIntent = new Intent(fragment.context, PDFtoJPG.class);
                }

                // All non-ad paths of this case end here, scaling the new screen up from the
                // tapped view's position and size.
                fragment.startActivity(
                        pdfToJpgIntent,
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            }

            case 3: {
                // Access, not ads, decides this card: any subscription or a one-day or seven-day
                // compress pass opens Compress. The ad-free passes grant nothing here.
                boolean hasAccess =
                        AppPrefs.getActiveWeekly().equals("true") ||
                                AppPrefs.getActiveMonthly().equals("true") ||
                                AppPrefs.getActiveYearly().equals("true") ||
                                AppPrefs.getCompressOneDay().equals("true") ||
                                AppPrefs.getCompressSevenDay().equals("true");

                if (hasAccess) {
                    Intent compressIntent = new Intent(fragment.context, Compress.class);
                    fragment.startActivity(
                            compressIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                } else {
                    // The cast relies on the fragment's context being its host Activity. The
                    // dialog texts are fixed English strings rather than resources.
                    AppUtils.showUpgradeDialog(
                            (Activity) fragment.context,
                            "Upgrade to Weekly, Monthly, Yearly Plan",
                            "Compress PDF is available under Weekly, Monthly, and Yearly plan, upgrade to enable it."
                    );
                }
                break;
            }

            case 4: {
                // Same ad rule as PDF to JPG; only the target screen and the callback classes
                // differ.
                boolean showAd =
                        !AppPrefs.getActiveWeekly().equals("true") &&
                                !AppPrefs.getActiveMonthly().equals("true") &&
                                !AppPrefs.getActiveYearly().equals("true") &&
                                !AppPrefs.getAdsOneDay().equals("true") &&
                                !AppPrefs.getAdsThreeDay().equals("true") &&
                                !AppPrefs.getAdsSevenDay().equals("true") &&
                                !AppPrefs.getAdsThirtyDay().equals("true");

                Intent mergeIntent;

                if (!showAd) {
                    mergeIntent = new Intent(fragment.context, MergePDF.class);

                } else if (AppPrefs.getFullShow().equals("show")) {

                    if (AppPrefs.getAdsName().equals("g")) {
                        if (AdManager.adIntervalPassed) {
                            AdManager.showInterstitialAd(
                                    (Activity) fragment.context,
                                    new InterstitialMergeExtractCallback(fragment, view, 0)
                            );
                            return;
                        } else {
                            mergeIntent = new Intent(fragment.context, MergePDF.class);
                        }
                    } else {
                        if (AdManager.adIntervalPassed) {
                            FacebookAdManager.showInterstitialAd(
                                    new FacebookMergeExtractCallback(fragment, view, 0)
                            );
                            return;
                        } else {
                            mergeIntent = new Intent(fragment.context, MergePDF.class);
                        }
                    }

                } else {
                    mergeIntent = new Intent(fragment.context, MergePDF.class);
                }

                fragment.startActivity(
                        mergeIntent,
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            }

            case 5: {
                // Split follows PDF to JPG's flow and reuses its callback classes, distinguished
                // by code 1.
                boolean showAd =
                        !AppPrefs.getActiveWeekly().equals("true") &&
                                !AppPrefs.getActiveMonthly().equals("true") &&
                                !AppPrefs.getActiveYearly().equals("true") &&
                                !AppPrefs.getAdsOneDay().equals("true") &&
                                !AppPrefs.getAdsThreeDay().equals("true") &&
                                !AppPrefs.getAdsSevenDay().equals("true") &&
                                !AppPrefs.getAdsThirtyDay().equals("true");

                Intent splitIntent;

                if (!showAd) {
                    splitIntent = new Intent(fragment.context, SplitPDF.class);

                } else if (AppPrefs.getFullShow().equals("show")) {

                    if (AppPrefs.getAdsName().equals("g")) {
                        if (AdManager.adIntervalPassed) {
                            AdManager.showInterstitialAd(
                                    (Activity) fragment.context,
                                    new InterstitialPdfToJpgSplitCallback(fragment, view, 1)
                            );
                            return;
                        } else {
                            splitIntent = new Intent(fragment.context, SplitPDF.class);
                        }
                    } else {
                        if (AdManager.adIntervalPassed) {
                            FacebookAdManager.showInterstitialAd(
                                    new FacebookPdfToJpgSplitCallback(fragment, view, 1)
                            );
                            return;
                        } else {
                            splitIntent = new Intent(fragment.context, SplitPDF.class);
                        }
                    }

                } else {
                    splitIntent = new Intent(fragment.context, SplitPDF.class);
                }

                fragment.startActivity(
                        splitIntent,
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            }

            case 6: {
                // Same access rule as compress, with the images-to-PDF passes in place of the
                // compress passes. These are the two flags that hide this card's badge in
                // HomeFragment.
                boolean hasAccess =
                        AppPrefs.getActiveWeekly().equals("true") ||
                                AppPrefs.getActiveMonthly().equals("true") ||
                                AppPrefs.getActiveYearly().equals("true") ||
                                AppPrefs.getImagesPdfOneDay().equals("true") ||
                                AppPrefs.getImagesPdfSevenDay().equals("true");

                if (hasAccess) {
                    Intent jpgToPdfIntent = new Intent(fragment.context, JPGToPDF.class);
                    fragment.startActivity(
                            jpgToPdfIntent,
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    (int) view.getX(),
                                    (int) view.getY(),
                                    view.getWidth(),
                                    view.getHeight()
                            ).toBundle()
                    );
                } else {
                    // Shown when no subscription or images-to-PDF pass is "true"; the tool screen
                    // is not opened.
                    AppUtils.showUpgradeDialog(
                            (Activity) fragment.context,
                            "Upgrade to Weekly, Monthly, Yearly Plan",
                            "Images to PDF is available under Weekly, Monthly, and Yearly plan, upgrade to enable it."
                    );
                }
                break;
            }

            // Reached for code 7 (extract images) and for any index not listed above.
            default: {
                boolean showAd =
                        !AppPrefs.getActiveWeekly().equals("true") &&
                                !AppPrefs.getActiveMonthly().equals("true") &&
                                !AppPrefs.getActiveYearly().equals("true") &&
                                !AppPrefs.getAdsOneDay().equals("true") &&
                                !AppPrefs.getAdsThreeDay().equals("true") &&
                                !AppPrefs.getAdsSevenDay().equals("true") &&
                                !AppPrefs.getAdsThirtyDay().equals("true");

                Intent extractIntent;

                if (!showAd) {
                    extractIntent = new Intent(fragment.context, ExtractImage.class);

                } else if (AppPrefs.getFullShow().equals("show")) {

                    if (AppPrefs.getAdsName().equals("g")) {
                        if (AdManager.adIntervalPassed) {
                            AdManager.showInterstitialAd(
                                    (Activity) fragment.context,
                                    new InterstitialMergeExtractCallback(fragment, view, 1)
                            );
                            return;
                        } else {
                            extractIntent = new Intent(fragment.context, ExtractImage.class);
                        }
                    } else {
                        if (AdManager.adIntervalPassed) {
                            FacebookAdManager.showInterstitialAd(
                                    new FacebookMergeExtractCallback(fragment, view, 1)
                            );
                            return;
                        } else {
                            extractIntent = new Intent(fragment.context, ExtractImage.class);
                        }
                    }

                } else {
                    extractIntent = new Intent(fragment.context, ExtractImage.class);
                }

                // Reached only when no interstitial was shown, whether because of a pass, the
                // FullShow setting or the interval flag.
                fragment.startActivity(
                        extractIntent,
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            }
        }
    }
}
