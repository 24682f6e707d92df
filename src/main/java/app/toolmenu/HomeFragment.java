/*
 * Builds the home screen of tool cards each time its view is created. Stored preferences decide
 * whether a native ad loads and which provider loads it. They also decide whether the premium
 * badges on the compress and images-to-PDF cards show. The method then loads the profile picture
 * and gives each tappable view a ToolCardClickListener that carries this fragment and a card code.
 * The listeners read context from this fragment, so it is assigned before they are attached.
 */
package app.toolmenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.AppPrefs;
import app.ads.AdManager;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.R;

public class HomeFragment extends Fragment {

    public LinearLayout searchCard, pdfToJpgCard, mergeCard, splitCard, imageToPdfCard, extractImageCard;
    public RelativeLayout compressCard;
    public ImageView profileImage, premiumCompressBadge, premiumImgPdfBadge;
    /**
     * Set from getContext() during view creation. ToolCardClickListener reads it to build intents
     * and casts it to Activity for ads and upgrade dialogs.
     */
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_popular, container, false);
        context = getContext();

        // Both containers are looked up, but only the one matching the ad provider gets filled.
        FrameLayout nativeAdFrame = rootView.findViewById(R.id.fl_native);
        FrameLayout nativeAdContainer = rootView.findViewById(R.id.native_ad_container);

        // An ad shows only if none of these seven flags is exactly "true". For example, an active
        // yearly subscription alone, or a three-day ad-free pass alone, hides it.
        // ToolCardClickListener repeats the same test before its interstitials.
        boolean shouldShowAd =
                !AppPrefs.getActiveWeekly().equals("true") &&
                        !AppPrefs.getActiveMonthly().equals("true") &&
                        !AppPrefs.getActiveYearly().equals("true") &&
                        !AppPrefs.getAdsOneDay().equals("true") &&
                        !AppPrefs.getAdsThreeDay().equals("true") &&
                        !AppPrefs.getAdsSevenDay().equals("true") &&
                        !AppPrefs.getAdsThirtyDay().equals("true");

        // The remote-style "show" switch must also be on; any other value skips the native ad even
        // for users without a pass.
        if (shouldShowAd && AppPrefs.getNativeShow().equals("show")) {
            // "g" loads into fl_native through AdManager. Any other name fills native_ad_container
            // through FacebookAdManager, which needs an Activity context.
            if (AppPrefs.getAdsName().equals("g")) {
                AdManager.loadNativeAd(context, nativeAdFrame);
            } else {
                FacebookAdManager.loadNativeAd((Activity) context, nativeAdContainer);
            }
        }

        profileImage = rootView.findViewById(R.id.imgProfile);
        premiumCompressBadge = rootView.findViewById(R.id.imgPremiumCompress);
        premiumImgPdfBadge = rootView.findViewById(R.id.imgPremiumImgPdf);
        searchCard = rootView.findViewById(R.id.llSearch);
        pdfToJpgCard = rootView.findViewById(R.id.cardPdftoJpg);
        compressCard = rootView.findViewById(R.id.cardCompressPdf);
        mergeCard = rootView.findViewById(R.id.cardMergePDF);
        splitCard = rootView.findViewById(R.id.cardSplitPdf);
        imageToPdfCard = rootView.findViewById(R.id.cardImageToPdf);
        extractImageCard = rootView.findViewById(R.id.cardExtractImage);

        // Only the one-day and seven-day images-to-PDF passes hide this badge; the subscription
        // flags are not consulted here.
        if (AppPrefs.getImagesPdfOneDay().equals("true") || AppPrefs.getImagesPdfSevenDay().equals("true")) {
            premiumImgPdfBadge.setVisibility(View.GONE);
        } else {
            premiumImgPdfBadge.setVisibility(View.VISIBLE);
        }

        // Same rule for the compress badge, using the two compress passes.
        if (AppPrefs.getCompressOneDay().equals("true") || AppPrefs.getCompressSevenDay().equals("true")) {
            premiumCompressBadge.setVisibility(View.GONE);
        } else {
            premiumCompressBadge.setVisibility(View.VISIBLE);
        }

        // Falls back to the default profile drawable when no profile image is stored
        ((com.bumptech.glide.RequestBuilder) (AppPrefs.getProfile().isEmpty()
                ? com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.ic_profi))
                : com.bumptech.glide.Glide.with(context).load(AppPrefs.getProfile()))
                .placeholder(R.drawable.ic_profi))
                .into(profileImage);

        // These codes must match the switch in ToolCardClickListener. The profile image, not a
        // card, uses 1, and extract images uses 7, which lands in that switch's default branch.
        searchCard.setOnClickListener(new ToolCardClickListener(this, 0));
        profileImage.setOnClickListener(new ToolCardClickListener(this, 1));
        pdfToJpgCard.setOnClickListener(new ToolCardClickListener(this, 2));
        compressCard.setOnClickListener(new ToolCardClickListener(this, 3));
        mergeCard.setOnClickListener(new ToolCardClickListener(this, 4));
        splitCard.setOnClickListener(new ToolCardClickListener(this, 5));
        imageToPdfCard.setOnClickListener(new ToolCardClickListener(this, 6));
        extractImageCard.setOnClickListener(new ToolCardClickListener(this, 7));

        return rootView;
    }
}
