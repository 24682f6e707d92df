/*
 * Builds the tools screen. onCreateView inflates the layout and loads a native ad only when no
 * subscription or ad-free pass is active and native ads are set to "show". It then shows the
 * premium badge unless a remove-page pass is active, loads the profile picture with Glide, and
 * binds each card to its own ToolsClickListener code. The static openReorderPages opens
 * RemovePages with the "Reorder pages" extra. When ads apply and the ad interval has passed, it
 * hands that launch to an interstitial callback; otherwise it launches directly with a scale-up
 * transition from the tapped view.
 */
package app.toolmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.AppPrefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;

/**
 * Tools menu screen; each tool card opens a PDF tool screen through ToolsClickListener.
 */
public class ToolsFragment extends Fragment {
    public AppCompatButton startButton;
    public LinearLayout searchLayout;
    /**
     * The card views are found in onCreateView, and each one gets a listener with its own code.
     */
    public LinearLayout reorderPagesCard;
    public LinearLayout duplicatePagesCard;
    public LinearLayout invertPdfCard;
    public LinearLayout rotatePdfCard;
    public LinearLayout extractTextCard;
    public RelativeLayout removePagesCard;
    public RelativeLayout addPasswordCard;
    public RelativeLayout removePasswordCard;
    public ImageView profileImage;
    public ImageView premiumImage;
    /**
     * Assigned in onCreateView; openReorderPages casts it to Activity for the ad and uses it to
     * build the intent, so it must be set first.
     */
    public Context context;

    /**
     * Takes the fragment explicitly because it is static; the tapped view supplies the origin and
     * size of the transition.
     */
    public static void openReorderPages(ToolsFragment fragment, View view) {
        // Without a subscription or ad-free pass, an ad is shown first and its callback opens the screen
        if (!AppPrefs.getActiveWeekly().equals("true")
                && !AppPrefs.getActiveMonthly().equals("true")
                && !AppPrefs.getActiveYearly().equals("true")
                && !AppPrefs.getAdsOneDay().equals("true")
                && !AppPrefs.getAdsThreeDay().equals("true")
                && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true")
                && AppPrefs.getFullShow().equals("show")) {
            // The value "g" chooses AdManager's interstitial; any other value chooses
            // FacebookAdManager.
            if (AppPrefs.getAdsName().equals("g")) {
                // If the interval has not passed, control falls through to the direct launch
                // below, just as when no ads apply.
                if (AdManager.adIntervalPassed) {
                    // Returns at once and leaves the launch to the callback, which is given the
                    // fragment, the view and 0.
                    AdManager.showInterstitialAd((Activity) fragment.context, new ReorderOrInvertCallback(fragment, view, 0));
                    return;
                }
            } else if (AdManager.adIntervalPassed) {
                // The other ad path works the same way, with its own launcher type built from the
                // same three values.
                FacebookAdManager.showInterstitialAd(new ReorderInvertLauncher(fragment, view, 0));
                return;
            }
        }
        // Direct path, reached when ads are off, a pass is active, or the interval has not passed.
        Intent intent = new Intent(fragment.context, RemovePages.class);
        intent.putExtra("bundle_data", "Reorder pages");
        // Casting x and y to int drops the fraction, so a view at x 12.6 starts the animation at
        // 12.
        TransitionLauncher.launchWithTransition(view, view, (int) view.getX(), (int) view.getY(), view.getWidth(), fragment, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trending, container, false);
        this.context = getContext();

        FrameLayout nativeAdFrame = (FrameLayout) rootView.findViewById(R.id.fl_native);
        FrameLayout nativeAdContainer = (FrameLayout) rootView.findViewById(R.id.native_ad_container);
        // Any active subscription or pass skips the native ad; the empty branches leave both ad
        // containers untouched.
        if (
                AppPrefs.getActiveWeekly().equals("true")
                || AppPrefs.getActiveMonthly().equals("true")
                || AppPrefs.getActiveYearly().equals("true")
                || AppPrefs.getAdsOneDay().equals("true")
                || AppPrefs.getAdsThreeDay().equals("true")
                || AppPrefs.getAdsSevenDay().equals("true")
                || AppPrefs.getAdsThirtyDay().equals("true")
        ) {

        } else if (!AppPrefs.getNativeShow().equals("show")) {

        } else {
            // The AdManager and FacebookAdManager paths each fill their own container.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadNativeAd(context, nativeAdFrame);
            } else {
                FacebookAdManager.loadNativeAd((Activity) context, nativeAdContainer);
            }
        }

        this.profileImage = (ImageView) rootView.findViewById(R.id.imgProfile);
        this.premiumImage = (ImageView) rootView.findViewById(R.id.imgPremiumRePage);
        this.searchLayout = (LinearLayout) rootView.findViewById(R.id.llSearch);
        this.removePagesCard = (RelativeLayout) rootView.findViewById(R.id.cardRemovePages);
        this.duplicatePagesCard = (LinearLayout) rootView.findViewById(R.id.cardDuplicatePages);
        this.reorderPagesCard = (LinearLayout) rootView.findViewById(R.id.cardReOrderPages);
        this.addPasswordCard = (RelativeLayout) rootView.findViewById(R.id.cardAddPass);
        this.removePasswordCard = (RelativeLayout) rootView.findViewById(R.id.cardRemovePass);
        this.extractTextCard = (LinearLayout) rootView.findViewById(R.id.cardExtractText);
        this.invertPdfCard = (LinearLayout) rootView.findViewById(R.id.cardInvertPdf);
        this.rotatePdfCard = (LinearLayout) rootView.findViewById(R.id.cardRotatePdf);
        this.startButton = (AppCompatButton) rootView.findViewById(R.id.btnStart);
        // The premium badge stays visible unless either remove-page pass flag equals "true".
        if (!AppPrefs.getRemovePageOneDay().equals("true") && !AppPrefs.getRemovePageSevenDay().equals("true")) {
            this.premiumImage.setVisibility(View.VISIBLE);
        } else {
            this.premiumImage.setVisibility(View.GONE);
        }

        RequestBuilder<Drawable> request;
        // A non-empty profile value is loaded as given; an empty one loads the bundled default
        // drawable, which also serves as the placeholder while loading.
        if(!AppPrefs.getProfile().isEmpty()) {
            request = Glide.with(this.context).load(AppPrefs.getProfile());
        }
        else {
            request = Glide.with(this.context).load(Integer.valueOf(R.drawable.ic_profi));
        }
        request.placeholder(R.drawable.ic_profi).into(this.profileImage);

        // The integer picks the action inside ToolsClickListener; each card must keep its own code.
        searchLayout.setOnClickListener(new ToolsClickListener(this, 0));
        profileImage.setOnClickListener(new ToolsClickListener(this, 2));
        removePagesCard.setOnClickListener(new ToolsClickListener(this, 3));
        reorderPagesCard.setOnClickListener(new ToolsClickListener(this, 4));
        startButton.setOnClickListener(new ToolsClickListener(this, 5));
        addPasswordCard.setOnClickListener(new ToolsClickListener(this, 6));
        removePasswordCard.setOnClickListener(new ToolsClickListener(this, 7));
        rotatePdfCard.setOnClickListener(new ToolsClickListener(this, 8));
        duplicatePagesCard.setOnClickListener(new ToolsClickListener(this, 9));
        extractTextCard.setOnClickListener(new ToolsClickListener(this, 10));
        // The invert card uses code 1; the order of these calls does not matter, but the codes
        // must stay distinct.
        invertPdfCard.setOnClickListener(new ToolsClickListener(this, 1));
        return rootView;
    }
}
