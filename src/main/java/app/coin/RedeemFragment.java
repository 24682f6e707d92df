/*
 * Lets a user spend coins on fourteen coupons: four ad-free periods, plus one-day or seven-day use
 * of five tools. onCreateView binds each coupon's layout to a tap handler that stores an index
 * constant in selectedIndex and opens a bottom sheet. showAdFreeSheet and showFeatureSheet fill
 * that sheet with the coupon's text and coin cost, then hand its redeem button to a
 * PlanClickListener. redeemAdFree and redeemFeature send the request through Retrofit. On a
 * confirmed redemption they set a local flag, store the new coin total, pass it to the
 * CoinUpdateListener host and call showRedeemSuccess.
 */
package app.coin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Model.AdFreeData;
import com.tallator.pdfview.editdocument.fennelin.Model.FeatursData;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.AppUtils;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import app.common.DismissDialogRunnable;
import app.listeners.CoinUpdateListener;

import ui.effect.PressScaleEffect;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemFragment extends Fragment {

    /**
     * Index constants for the fourteen coupons. Values 1 to 4 are ad-free periods and go to
     * showAdFreeSheet; 5 to 14 are tool coupons, paired one-day then seven-day, and go to
     * showFeatureSheet. The sheets compare against these values only, so a new coupon needs a
     * constant and a branch in the matching sheet.
     */
    private static final int AD_FREE_ONE = 1, AD_FREE_THREE = 2, AD_FREE_SEVEN = 3, AD_FREE_THIRTY = 4, IMAGE_PDF_ONE = 5, IMAGE_PDF_SEVEN = 6, COMPRESS_PDF_ONE = 7, COMPRESS_PDF_SEVEN = 8, REMOVE_PAGE_ONE = 9, REMOVE_PAGE_SEVEN = 10, SIGN_PDF_ONE = 11, SIGN_PDF_SEVEN = 12, ADD_WATERMARK_ONE = 13, ADD_WATERMARK_SEVEN = 14;
    /**
     * Set from getContext in onCreateView. The sheets and the redeem callbacks build dialogs,
     * toasts and Glide requests from it, so they depend on the view having been created first.
     */
    public Context context;
    public RelativeLayout signPdfOneLayout,signPdfSevenLayout,waterMarkOneLayout, waterMarkSevenLayout,adOneDayLayout,adThreeDayLayout,adSevenDayLayout,adOneMonthLayout,imagePdfOneLayout,imagePdfSevenLayout,compressOneLayout,compressSevenLayout,removePageOneLayout,removePageSevenLayout;
    /**
     * Index constant of the coupon last tapped; each tap handler writes it and passes the same
     * value to the sheet it opens.
     */
    public int selectedIndex;
    /**
     * Assigned in onAttach from the host context; both redeem callbacks call updateTotalCoin on
     * it.
     */
    public CoinUpdateListener redeemListener;

    /**
     * The framework calls this constructor when it recreates the fragment, so what the fragment
     * needs comes from onAttach and onCreateView, as context and redeemListener do.
     */
    public RedeemFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement CoinUpdateListener; otherwise this cast throws
        // ClassCastException as soon as the fragment attaches. After each redemption the listener
        // receives the new coin total.
        redeemListener = (CoinUpdateListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_redeem, container, false);

        context = getContext();

        adOneDayLayout = view.findViewById(R.id.rlAdOneDay);
        adThreeDayLayout = view.findViewById(R.id.rlAdThreeDay);
        adSevenDayLayout = view.findViewById(R.id.rlAdSevenDay);
        adOneMonthLayout = view.findViewById(R.id.rlAdOneMonth);
        imagePdfOneLayout = view.findViewById(R.id.rlImagePdfOne);
        imagePdfSevenLayout = view.findViewById(R.id.rlImagePdfSeven);
        compressOneLayout = view.findViewById(R.id.rlCompressOne);
        compressSevenLayout = view.findViewById(R.id.rlCompressSeven);
        removePageOneLayout = view.findViewById(R.id.rlRemovePageOne);
        removePageSevenLayout = view.findViewById(R.id.rlRemovePageSeven);
        signPdfOneLayout = view.findViewById(R.id.rlSignPdfOne);
        signPdfSevenLayout = view.findViewById(R.id.rlSignPdfSeven);
        waterMarkOneLayout = view.findViewById(R.id.rlWaterMarkOne);
        waterMarkSevenLayout = view.findViewById(R.id.rlWaterMarkSeven);

        // The redeem callbacks dismiss this progress through AppUtils.dismissProgress when the
        // server answers, or when the request fails.
        AppUtils.createProgress(context);

        // PressScaleEffect.attach returns an object whose setClickListener takes the tap handler.
        // All fourteen handlers follow the same two steps: store the index, then open the sheet
        // for that coupon family.
        PressScaleEffect.attach(adOneDayLayout)
                .setClickListener(v -> {
                    // Example: tapping rlAdOneDay stores 1, and showAdFreeSheet(1) then shows the
                    // 1-day text with 600 coins.
                    selectedIndex = AD_FREE_ONE;
                    showAdFreeSheet(selectedIndex);
                });

        PressScaleEffect.attach(adThreeDayLayout)
                .setClickListener(v -> {
                    selectedIndex = AD_FREE_THREE;
                    showAdFreeSheet(selectedIndex);
                });

        PressScaleEffect.attach(adSevenDayLayout)
                .setClickListener(v -> {
                    selectedIndex = AD_FREE_SEVEN;
                    showAdFreeSheet(selectedIndex);
                });

        PressScaleEffect.attach(adOneMonthLayout)
                .setClickListener(v -> {
                    selectedIndex = AD_FREE_THIRTY;
                    showAdFreeSheet(selectedIndex);
                });

        // From here on the handlers cover tool coupons, indexes 5 to 14, and open showFeatureSheet
        // instead.
        PressScaleEffect.attach(imagePdfOneLayout)
                .setClickListener(v -> {
                    selectedIndex = IMAGE_PDF_ONE;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(imagePdfSevenLayout)
                .setClickListener(v -> {
                    selectedIndex = IMAGE_PDF_SEVEN;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(compressOneLayout)
                .setClickListener(v -> {
                    selectedIndex = COMPRESS_PDF_ONE;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(compressSevenLayout)
                .setClickListener(v -> {
                    selectedIndex = COMPRESS_PDF_SEVEN;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(removePageOneLayout)
                .setClickListener(v -> {
                    selectedIndex = REMOVE_PAGE_ONE;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(removePageSevenLayout)
                .setClickListener(v -> {
                    selectedIndex = REMOVE_PAGE_SEVEN;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(signPdfOneLayout)
                .setClickListener(v -> {
                    selectedIndex = SIGN_PDF_ONE;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(signPdfSevenLayout)
                .setClickListener(v -> {
                    selectedIndex = SIGN_PDF_SEVEN;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(waterMarkOneLayout)
                .setClickListener(v -> {
                    selectedIndex = ADD_WATERMARK_ONE;
                    showFeatureSheet(selectedIndex);
                });

        PressScaleEffect.attach(waterMarkSevenLayout)
                .setClickListener(v -> {
                    selectedIndex = ADD_WATERMARK_SEVEN;
                    showFeatureSheet(selectedIndex);
                });



        return view;
    }

    /**
     * Builds a new BottomSheetDialog on every call. The parameter shadows the field of the same
     * name; the handlers pass the value they have just stored there.
     */
    public final void showAdFreeSheet(int selectedIndex) {
        BottomSheetDialog mBottomSheetDialog;
        mBottomSheetDialog = new BottomSheetDialog(context);
        // Inflated with no parent because setContentView on the dialog supplies the container.
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_ads_bottom, null);
        mBottomSheetDialog.setContentView(sheetView);

        TextView txtAdViewDay = sheetView.findViewById(R.id.txtAdViewDay);
        TextView txtRedeemCoin = sheetView.findViewById(R.id.txtRedeemCoin);
        LinearLayout btnRedeemNow = sheetView.findViewById(R.id.btnRedeemNow);
        AppCompatButton btnMoreCoins = sheetView.findViewById(R.id.btnMoreCoins);
        ImageView imgCoinError = sheetView.findViewById(R.id.imgCoinError);

        // Only indexes 1 to 4 are handled; any other value leaves both texts as the layout defines
        // them. The coin figures set here are display text only; redeemAdFree takes its coin
        // amount as a separate argument.
        if (selectedIndex == AD_FREE_ONE){
            txtAdViewDay.setText(Html.fromHtml("Ad-Free Viewing for 1 day"));
            txtRedeemCoin.setText(Html.fromHtml("600"));
        } else if (selectedIndex == AD_FREE_THREE){
            txtAdViewDay.setText(Html.fromHtml("Ad-Free Viewing for 3 day"));
            txtRedeemCoin.setText(Html.fromHtml("1600"));
        } else if (selectedIndex == AD_FREE_SEVEN){
            txtAdViewDay.setText(Html.fromHtml("Ad-Free Viewing for 7 day"));
            txtRedeemCoin.setText(Html.fromHtml("3200"));
        } else if (selectedIndex == AD_FREE_THIRTY){
            txtAdViewDay.setText(Html.fromHtml("Ad-Free Viewing for 30 day"));
            txtRedeemCoin.setText(Html.fromHtml("8800"));
        }

        // Passes the fragment, the index, the two buttons, the error image and the sheet to
        // PlanClickListener. The last argument is 1 here and 0 in showFeatureSheet.
        btnRedeemNow.setOnClickListener(new PlanClickListener(this,selectedIndex,btnMoreCoins,btnRedeemNow,imgCoinError,mBottomSheetDialog,1));

        mBottomSheetDialog.show();


    }

    /**
     * Same flow as showAdFreeSheet, but with the feature layout: six fixed feature lines, then the
     * tool's icon, name, day line and coin cost, chosen by index.
     */
    public final void showFeatureSheet(int selectedIndex) {
        BottomSheetDialog mBottomSheetDialog;
        mBottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_featurs_bottom, null);
        mBottomSheetDialog.setContentView(sheetView);


        ImageView imgFeaturs = sheetView.findViewById(R.id.imgFeaturs);
        ImageView imgCoinFeatursError = sheetView.findViewById(R.id.imgCoinFeatursError);
        TextView txtFeaturs = sheetView.findViewById(R.id.txtFeaturs);
        TextView txtFeatursViewDay = sheetView.findViewById(R.id.txtFeatursViewDay);
        TextView txtOne = sheetView.findViewById(R.id.txtOne);
        TextView txtTwo = sheetView.findViewById(R.id.txtTwo);
        TextView txtThree = sheetView.findViewById(R.id.txtThree);
        TextView txtFour = sheetView.findViewById(R.id.txtFour);
        TextView txtFive = sheetView.findViewById(R.id.txtFive);
        TextView txtSix = sheetView.findViewById(R.id.txtSix);
        TextView txtRedeemCoin = sheetView.findViewById(R.id.txtRedeemFeatursCoin);
        AppCompatButton btnMoreCoins = sheetView.findViewById(R.id.btnFeatursMoreCoins);
        LinearLayout btnRedeemNow = sheetView.findViewById(R.id.btnRedeemFeatursNow);

        // These six lines are the same for every tool, and they match the lines RedeemAdapter
        // shows for redeemed tool coupons.
        txtOne.setText(Html.fromHtml("• Valid on all section for whole application"));
        txtTwo.setText(Html.fromHtml("• Will expire after the indicated date"));
        txtThree.setText(Html.fromHtml("• After the coupon is redeemed successfully. you will automatically get the free use of above tools When using tools, you can use tool without any limitation"));
        txtFour.setText(Html.fromHtml("• add plan or membership on your login account to use free of cost using tools"));
        txtFive.setText(Html.fromHtml("• While redeeming only that tools free and no other tools"));
        txtSix.setText(Html.fromHtml("• All benefits like pro and paid user"));


        // Example: SIGN_PDF_SEVEN (12) shows the signature icon, "Sign PDF", "Use Tools for 7 day"
        // and 5600. An index outside 5 to 14 leaves icon, name, day line and cost as the layout
        // has them.
        if (selectedIndex == IMAGE_PDF_ONE){
            // Glide loads the drawable resource into the ImageView and ties the request to the
            // lifecycle of context.
            Glide.with(context).load(R.drawable.ic_image_pdf).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Images To PDF"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 1 day"));
            txtRedeemCoin.setText(Html.fromHtml("500"));
        } else if (selectedIndex == IMAGE_PDF_SEVEN){
            Glide.with(context).load(R.drawable.ic_image_pdf).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Images To PDF"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 7 day"));
            txtRedeemCoin.setText(Html.fromHtml("2800"));
        } else if (selectedIndex == COMPRESS_PDF_ONE){
            Glide.with(context).load(R.drawable.ic_compress_pdf).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Compress PDF"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 1 day"));
            txtRedeemCoin.setText(Html.fromHtml("650"));
        } else if (selectedIndex == COMPRESS_PDF_SEVEN){
            Glide.with(context).load(R.drawable.ic_compress_pdf).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Compress PDF"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 7 day"));
            txtRedeemCoin.setText(Html.fromHtml("3600"));
        } else if (selectedIndex == REMOVE_PAGE_ONE){
            Glide.with(context).load(R.drawable.ic_remove_pages).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Remove Pages"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 1 day"));
            txtRedeemCoin.setText(Html.fromHtml("350"));
        } else if (selectedIndex == REMOVE_PAGE_SEVEN){
            Glide.with(context).load(R.drawable.ic_remove_pages).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Remove Pages"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 7 day"));
            txtRedeemCoin.setText(Html.fromHtml("1800"));
        } else if (selectedIndex == SIGN_PDF_ONE){
            Glide.with(context).load(R.drawable.ic_signature).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Sign PDF"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 1 day"));
            txtRedeemCoin.setText(Html.fromHtml("900"));
        } else if (selectedIndex == SIGN_PDF_SEVEN){
            Glide.with(context).load(R.drawable.ic_signature).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Sign PDF"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 7 day"));
            txtRedeemCoin.setText(Html.fromHtml("5600"));
        } else if (selectedIndex == ADD_WATERMARK_ONE){
            Glide.with(context).load(R.drawable.ic_watermark).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Add Watermark"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 1 day"));
            txtRedeemCoin.setText(Html.fromHtml("700"));
        } else if (selectedIndex == ADD_WATERMARK_SEVEN){
            Glide.with(context).load(R.drawable.ic_watermark).into(imgFeaturs);
            txtFeaturs.setText(Html.fromHtml("Add Watermark"));
            txtFeatursViewDay.setText(Html.fromHtml("Use Tools for 7 day"));
            txtRedeemCoin.setText(Html.fromHtml("4200"));
        }

        btnRedeemNow.setOnClickListener(new PlanClickListener(this,selectedIndex,btnMoreCoins,btnRedeemNow,imgCoinFeatursError,mBottomSheetDialog,0));

        mBottomSheetDialog.show();

    }


    /**
     * Sends an ad-free redemption to the server. plan is not sent to the server; it only selects
     * which local ad-free flag is set on success. It must be one of the four strings in the switch
     * below.
     */
    public final void redeemAdFree(int days,int coin,String plan,BottomSheetDialog mBottomSheetDialog) {
        // A new ApiInterface implementation is created from the Retrofit instance on every
        // redemption.
        ApiInterface apiInterface = RetroClient.getRetrofitInstance().create(ApiInterface.class);
        // days and coin travel as decimal strings, so 3 and 3200 become "3" and "3200".
        Call<AdFreeData> call = apiInterface.getAdFree(AppPrefs.getPrefs().getString("adFree_coin", ""), AppPrefs.getUserId(), String.valueOf(days), String.valueOf(coin));
        // enqueue returns at once and the callback runs later, possibly after the sheet or the
        // fragment is gone; this is why showRedeemSuccess checks isAdded.
        call.enqueue(new Callback<AdFreeData>() {
            // Called with the server's answer
            @Override
            public void onResponse(Call<AdFreeData> call, Response<AdFreeData> response) {
                // Dismissed before the response is examined, so every server answer, successful or
                // not, clears the progress; the calls inside the branches repeat the dismissal.
                AppUtils.dismissProgress();
                if (response.isSuccessful()){
                    // The body is read only for successful responses. The flag is compared as
                    // text, so only "true" and "false" are acted on; any other value does nothing
                    // further and leaves the sheet open.
                    if (response.body().getFlag().equals("true")){
                        AppUtils.dismissProgress();
                        // When getReedem is false the method ends with no preference change,
                        // listener call, message or dismissal.
                        if (response.body().getReedem()) {
                            // Any plan string outside these four returns here, so the coin total,
                            // the listener and the success dialog are all left as they were.
                            switch (plan){
                                // The plan strings are words, "One Day" through "Thirty Day", not
                                // the index constants or the day count sent to the server.
                                case "One Day":
                                    AppPrefs.setAdsOneDay("true");
                                    break;
                                case "Three Day":
                                    AppPrefs.setAdsThreeDay("true");
                                    break;
                                case "Seven Day":
                                    AppPrefs.setAdsSevenDay("true");
                                    break;
                                case "Thirty Day":
                                    AppPrefs.setAdsThirtyDay("true");
                                    break;
                                default:
                                    return;
                            }

                            // Stored before the listener call because the listener receives
                            // AppPrefs.getTotalCoin, which would otherwise still return the old
                            // total.
                            AppPrefs.setTotalCoin(response.body().getCoin());
                            redeemListener.updateTotalCoin(AppPrefs.getTotalCoin());
                            // showRedeemSuccess closes the sheet and shows the success dialog, but
                            // only while the fragment is still added.
                            showRedeemSuccess(RedeemFragment.this, mBottomSheetDialog);
                        }
                    } else if (response.body().getFlag().equals("false")){
                        AppUtils.dismissProgress();
                        // A fixed message is shown here and the sheet closes; redeemFeature shows
                        // the server's message instead.
                        Toast.makeText(context, "Already Coupon Redeem", Toast.LENGTH_SHORT).show();
                        mBottomSheetDialog.dismiss();
                    }
                }
            }

            // Called when the request could not be completed
            @Override
            public void onFailure(Call<AdFreeData> call, Throwable t) {
                // A failed request only clears the progress: no message is shown and the sheet
                // stays open.
                AppUtils.dismissProgress();
            }
        });
    }

    /**
     * Sends a tool redemption. Unlike plan in redeemAdFree, toolName is sent to the server, while
     * coupon chooses the local flag and must match one of the ten strings below exactly.
     */
    public final void redeemFeature(int days,int coin,String toolName,String coupon,BottomSheetDialog mBottomSheetDialog) {
        ApiInterface apiInterface = RetroClient.getRetrofitInstance().create(ApiInterface.class);
        // The first argument comes from the "adFeaturs_coin" preference, not the "adFree_coin" one
        // used by redeemAdFree, and toolName is appended as the fifth.
        Call<FeatursData> call = apiInterface.getFeaturs(AppPrefs.getPrefs().getString("adFeaturs_coin", ""), AppPrefs.getUserId(), String.valueOf(days), String.valueOf(coin),toolName);
        call.enqueue(new Callback<FeatursData>() {
            @Override
            public void onResponse(Call<FeatursData> call, Response<FeatursData> response) {
                // Here the progress is dismissed inside each branch, including the
                // unsuccessful-response branch at the end, rather than once up front.
                if (response.isSuccessful()){
                    AppUtils.dismissProgress();
                    if (response.body().getFlag().equals("true")){
                        if (response.body().getReedem()){
                            // Keys end in One or Seven: "Sign PDF Seven" sets setSignPdfSevenDay.
                            // An unknown string returns without touching coins, listener or sheet.
                            switch (coupon){
                                case "Images To PDF One":
                                    AppPrefs.setImagesPdfOneDay("true");
                                    break;
                                case "Images To PDF Seven":
                                    AppPrefs.setImagesPdfSevenDay("true");
                                    break;
                                case "Compress PDF One":
                                    AppPrefs.setCompressOneDay("true");
                                    break;
                                case "Compress PDF Seven":
                                    AppPrefs.setCompressSevenDay("true");
                                    break;
                                case "Remove Pages One":
                                    AppPrefs.setRemovePageOneDay("true");
                                    break;
                                case "Remove Pages Seven":
                                    AppPrefs.setRemovePageSevenDay("true");
                                    break;
                                case "Sign PDF One":
                                    AppPrefs.setSignPdfOneDay("true");
                                    break;
                                case "Sign PDF Seven":
                                    AppPrefs.setSignPdfSevenDay("true");
                                    break;
                                case "Add Watermark One":
                                    AppPrefs.setWatermarkOneDay("true");
                                    break;
                                case "Add Watermark Seven":
                                    AppPrefs.setWatermarkSevenDay("true");
                                    break;
                                default:
                                    return;
                            }

                            // Same order as in redeemAdFree: store the total first, then notify
                            // with the stored value.
                            AppPrefs.setTotalCoin(response.body().getCoin());
                            redeemListener.updateTotalCoin(AppPrefs.getTotalCoin());
                            showRedeemSuccess(RedeemFragment.this, mBottomSheetDialog);
                        }
                    } else if (response.body().getFlag().equals("false")){
                        AppUtils.dismissProgress();
                        // The server's own message from the response body is shown as it was sent,
                        // and the sheet closes.
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        mBottomSheetDialog.dismiss();
                    }
                } else {
                    AppUtils.dismissProgress();
                    // An HTTP error shows a retry message and keeps the sheet open, so the user
                    // can tap redeem again.
                    Toast.makeText(context, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeatursData> call, Throwable t) {
                AppUtils.dismissProgress();
                // A network or conversion failure also keeps the sheet open, with the same retry
                // message.
                Toast.makeText(context, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static, with the fragment passed in, so outside callers can use it too. It checks isAdded
     * first because redeem callbacks can arrive after the fragment has left its activity, when
     * getContext returns null.
     */
    public static void showRedeemSuccess(RedeemFragment fragment, BottomSheetDialog mBottomSheetDialog){
        if (!fragment.isAdded()) {
            // Returning here leaves the sheet as it was, since the dismissal below is skipped.
            return;
        }
        // Logs one select_content event whose "Redeem" parameter carries the string "Redeem".
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(fragment.getContext());
        Bundle params = new Bundle();
        String id = "Redeem";
        params.putString("Redeem", id);
        mFirebaseAnalytics.logEvent("select_content", params);

        final Dialog dialog = new Dialog(fragment.context);
        // requestFeature must run before setContentView; Android throws if a window feature is
        // requested after content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background replaces the default dialog frame, so only the layout's own
        // shapes are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_congratulation);
        // The sheet closes only now, right before the congratulation dialog appears.
        mBottomSheetDialog.dismiss();
        dialog.show();

        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one.
        final Handler handler = new Handler();
        // DismissDialogRunnable gets the fragment and the dialog and runs 4000 ms, that is 4
        // seconds, after the dialog is shown.
        handler.postDelayed(new DismissDialogRunnable(fragment,dialog), 4000);
    }

}
