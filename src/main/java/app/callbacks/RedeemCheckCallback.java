/*
 * Copies the server's redemption state into AppPrefs. On a successful reply whose flag is Boolean
 * true, every ad-free and tool-pass preference is rewritten from the matching field of the reply.
 * Each field passes through active, so the stored value is always either "true" or an empty
 * string.
 */
package app.callbacks;

import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedeemData;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;

import app.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the redeem check Main makes at start: each ad-free day and tool pass flag is set while
 * the server reports that redemption active, and cleared once it has run out.
 */
public class RedeemCheckCallback implements Callback<CheckRedeemData> {
    public final Main activity;

    public RedeemCheckCallback(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CheckRedeemData> call, Response<CheckRedeemData> response) {
        // The flag is compared with Boolean.TRUE through equals, so a null flag counts as false
        // instead of failing on unboxing.
        if (!response.isSuccessful() || !Boolean.TRUE.equals(response.body().getFlag())) {
            return;
        }
        CheckRedeemData data = response.body();
        AppPrefs.setAdsOneDay(active(data.getAds1day()));
        AppPrefs.setAdsThreeDay(active(data.getAds3days()));
        AppPrefs.setAdsSevenDay(active(data.getAds7day()));
        AppPrefs.setAdsThirtyDay(active(data.getAds30days()));
        AppPrefs.setImagesPdfOneDay(active(data.getImagesToPdf1day()));
        AppPrefs.setImagesPdfSevenDay(active(data.getImagesToPdf7day()));
        AppPrefs.setCompressOneDay(active(data.getCompressPdf1day()));
        AppPrefs.setCompressSevenDay(active(data.getCompressPdf7day()));
        AppPrefs.setRemovePageOneDay(active(data.getRemovePages1day()));
        AppPrefs.setRemovePageSevenDay(active(data.getRemovePages7day()));
        AppPrefs.setSignPdfOneDay(active(data.getSignPdf1day()));
        AppPrefs.setSignPdfSevenDay(active(data.getSignPdf7day()));
        AppPrefs.setWatermarkOneDay(active(data.getAddWatermark1day()));
        AppPrefs.setWatermarkSevenDay(active(data.getAddWatermark7day()));
    }

    /**
     * Only the exact lowercase string "true" counts as active. For example, "True", "1", null or a
     * date all store an empty string.
     */
    private static String active(String value) {
        return "true".equals(value) ? "true" : "";
    }

    /**
     * Network failures are ignored, so the stored passes keep whatever values they had before the
     * check.
     */
    @Override
    public void onFailure(Call<CheckRedeemData> call, Throwable t) {
    }
}
