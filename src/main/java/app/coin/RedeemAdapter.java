/*
 * Shows a user's redeemed coupons in a RecyclerView, one item_redemption row per
 * CheckRedemptionList entry. onCreateViewHolder inflates a row, CouponViewHolder looks up its
 * views once, and onBindViewHolder then fills them from the entry at the given position. The
 * coupon name picks the row's icon, day line and six feature lines. The four ad-free names get the
 * ad-free icon and blank feature lines. Each tool name, in its 1Day or 7Day form, gets that tool's
 * icon and a shared set of feature lines. Finally the expire field sets the status button's label
 * and background.
 */
package app.coin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedemptionList;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * All rows share one view type, so every holder passed to onBindViewHolder comes from
 * onCreateViewHolder and is a CouponViewHolder.
 */
public class RedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept as the caller's list, not a copy, so adding or removing entries there changes what
     * getItemCount and onBindViewHolder see. RecyclerView redraws only after a notify call.
     */
    public List<CheckRedemptionList> coupons;

    public RedeemAdapter(Context context, List<CheckRedemptionList> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    // ContextCompat.getDrawable loads a drawable resource for the given context
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Rows are recycled, so any view this method leaves untouched keeps what an earlier entry
        // put there; the ad-free branch blanks the feature lines for that reason. The cast holds
        // because onCreateViewHolder only returns CouponViewHolder instances.
        final CouponViewHolder holder = (CouponViewHolder) viewHolder;
        // The coupon name is shown twice, here and in couponText below, which the holder maps to
        // txtAdFeaturs.
        holder.couponNameText.setText(coupons.get(position).getCoupon());
        holder.startDateText.setText(coupons.get(position).getStartingDate());
        holder.validDateText.setText(coupons.get(position).getEndingDate());

        holder.couponText.setText(coupons.get(position).getCoupon());
        // The coin cost is shown as a deduction: a coin value of 600 becomes "-600".
        holder.redeemCoinText.setText("-"+coupons.get(position).getCoin());

        // Matches the four ad-free names exactly and case-sensitively; any other spelling falls
        // through to the switch below.
        if (coupons.get(position).getCoupon().equals("Ads 1Day") || coupons.get(position).getCoupon().equals("Ads 7Day") || coupons.get(position).getCoupon().equals("Ads 3Day") || coupons.get(position).getCoupon().equals("Ads 30Day")){
            holder.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ad_free));
            // The day value is appended straight after "for": with a day of 7 the line reads
            // "Ad-Free Viewing for7 day".
            holder.adFeatursDayText.setText("Ad-Free Viewing for"+coupons.get(position).getDay()+" day");
            // An ad-free coupon has no feature lines; a recycled row may still hold a tool's.
            holder.featureOneText.setText("");
            holder.featureTwoText.setText("");
            holder.featureThreeText.setText("");
            holder.featureFourText.setText("");
            holder.featureFiveText.setText("");
            holder.featureSixText.setText("");
        } else {
            // Each tool has two cases, its 1Day and 7Day names, sharing one body. A name that
            // matches no case sets nothing here, so the icon, day line and feature lines keep
            // whatever the recycled row last held.
            switch (coupons.get(position).getCoupon()){
                case "Sign PDF 1Day":
                case "Sign PDF 7Day":
                    holder.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_signature));
                    holder.adFeatursDayText.setText("Use Tools for"+coupons.get(position).getDay()+" day");
                    // Html.fromHtml turns the string into a Spanned; these strings hold no tags,
                    // so the text shows as written, bullet included.
                    holder.featureOneText.setText(Html.fromHtml("• Valid on all section for whole application"));
                    holder.featureTwoText.setText(Html.fromHtml("• Will expire after the indicated date"));
                    holder.featureThreeText.setText(Html.fromHtml("• After the coupon is redeemed successfully. you will automatically get the free use of above tools When using tools, you can use tool without any limitation"));
                    holder.featureFourText.setText(Html.fromHtml("• add plan or membership on your login account to use free of cost using tools"));
                    holder.featureFiveText.setText(Html.fromHtml("• While redeeming only that tools free and no other tools"));
                    holder.featureSixText.setText(Html.fromHtml("• All benefits like pro and paid user"));
                    break;

                case "Add Watermark 1Day":
                case "Add Watermark 7Day":
                    holder.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_watermark));
                    holder.adFeatursDayText.setText("Use Tools for"+coupons.get(position).getDay()+" day");
                    holder.featureOneText.setText(Html.fromHtml("• Valid on all section for whole application"));
                    holder.featureTwoText.setText(Html.fromHtml("• Will expire after the indicated date"));
                    holder.featureThreeText.setText(Html.fromHtml("• After the coupon is redeemed successfully. you will automatically get the free use of above tools When using tools, you can use tool without any limitation"));
                    holder.featureFourText.setText(Html.fromHtml("• add plan or membership on your login account to use free of cost using tools"));
                    holder.featureFiveText.setText(Html.fromHtml("• While redeeming only that tools free and no other tools"));
                    holder.featureSixText.setText(Html.fromHtml("• All benefits like pro and paid user"));
                    break;

                case "Remove Pages 1Day":
                case "Remove Pages 7Day":
                    holder.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remove_pages));
                    holder.adFeatursDayText.setText("Use Tools for"+coupons.get(position).getDay()+" day");
                    holder.featureOneText.setText(Html.fromHtml("• Valid on all section for whole application"));
                    holder.featureTwoText.setText(Html.fromHtml("• Will expire after the indicated date"));
                    holder.featureThreeText.setText(Html.fromHtml("• After the coupon is redeemed successfully. you will automatically get the free use of above tools When using tools, you can use tool without any limitation"));
                    holder.featureFourText.setText(Html.fromHtml("• add plan or membership on your login account to use free of cost using tools"));
                    holder.featureFiveText.setText(Html.fromHtml("• While redeeming only that tools free and no other tools"));
                    holder.featureSixText.setText(Html.fromHtml("• All benefits like pro and paid user"));
                    break;

                case "Images To PDF 1Day":
                case "Images To PDF 7Day":
                    holder.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_image_pdf));
                    holder.adFeatursDayText.setText("Use Tools for"+coupons.get(position).getDay()+" day");
                    holder.featureOneText.setText(Html.fromHtml("• Valid on all section for whole application"));
                    holder.featureTwoText.setText(Html.fromHtml("• Will expire after the indicated date"));
                    holder.featureThreeText.setText(Html.fromHtml("• After the coupon is redeemed successfully. you will automatically get the free use of above tools When using tools, you can use tool without any limitation"));
                    holder.featureFourText.setText(Html.fromHtml("• add plan or membership on your login account to use free of cost using tools"));
                    holder.featureFiveText.setText(Html.fromHtml("• While redeeming only that tools free and no other tools"));
                    holder.featureSixText.setText(Html.fromHtml("• All benefits like pro and paid user"));
                    break;

                case "Compress PDF 1Day":
                case "Compress PDF 7Day":
                    holder.iconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_compress_pdf));
                    holder.adFeatursDayText.setText("Use Tools for"+coupons.get(position).getDay()+" day");
                    holder.featureOneText.setText(Html.fromHtml("• Valid on all section for whole application"));
                    holder.featureTwoText.setText(Html.fromHtml("• Will expire after the indicated date"));
                    holder.featureThreeText.setText(Html.fromHtml("• After the coupon is redeemed successfully. you will automatically get the free use of above tools When using tools, you can use tool without any limitation"));
                    holder.featureFourText.setText(Html.fromHtml("• add plan or membership on your login account to use free of cost using tools"));
                    holder.featureFiveText.setText(Html.fromHtml("• While redeeming only that tools free and no other tools"));
                    holder.featureSixText.setText(Html.fromHtml("• All benefits like pro and paid user"));
                    break;
            }
        }

        // Only the exact string "false" gives the Expired label with the shape_red background; any
        // other value, "true" included, gives Active with shape_btn. Both branches set text and
        // background, so no earlier row's status carries over.
        if (coupons.get(position).getExpire().equals("false")){
            holder.activeExpiredButton.setText("Expired");
            holder.activeExpiredButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_red));
        } else {
            holder.activeExpiredButton.setText("Active");
            holder.activeExpiredButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_btn));
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own width and height parameters apply.
        View view = layoutInflater.inflate(R.layout.item_redemption, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView couponNameText,startDateText,validDateText,couponText,redeemCoinText,adFeatursDayText,featureOneText,featureTwoText,featureThreeText,featureFourText,featureFiveText,featureSixText;
        public ImageView iconImage;
        public AppCompatButton activeExpiredButton;

        public CouponViewHolder(View itemView) {
            super(itemView);
            activeExpiredButton = itemView.findViewById(R.id.txtActiveExpired);
            couponNameText = itemView.findViewById(R.id.txtCouponName);
            startDateText = itemView.findViewById(R.id.txtCouponDate);
            // couponText reads from txtAdFeaturs and startDateText from txtCouponDate; the ids do
            // not follow the field names, so check the layout before renaming either side.
            couponText = itemView.findViewById(R.id.txtAdFeaturs);
            adFeatursDayText = itemView.findViewById(R.id.txtAdFeatursDay);
            validDateText = itemView.findViewById(R.id.txtValidDate);
            redeemCoinText = itemView.findViewById(R.id.txtRedeemCoin);
            iconImage = itemView.findViewById(R.id.imgAdFeaturs);

            // The six feature lines, filled in order by onBindViewHolder for tool coupons and set
            // to empty text for ad-free ones.
            featureOneText = itemView.findViewById(R.id.txtOne);
            featureTwoText = itemView.findViewById(R.id.txtTwo);
            featureThreeText = itemView.findViewById(R.id.txtThree);
            featureFourText = itemView.findViewById(R.id.txtFour);
            featureFiveText = itemView.findViewById(R.id.txtFive);
            featureSixText = itemView.findViewById(R.id.txtSix);
        }
    }
}
