/*
 * One redemption entry, with coin, coupon, day, start and end dates and expiry kept as the raw
 * strings Gson reads from the JSON. No dates are parsed here, so any comparison or formatting is
 * left to the caller.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckRedemptionList {
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("coupon")
    @Expose
    private String coupon;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("starting_date")
    @Expose
    private String startingDate;
    @SerializedName("ending_date")
    @Expose
    private String endingDate;
    @SerializedName("expire")
    @Expose
    private String expire;

    public String getCoin() {
        return coin;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDay() {
        return day;
    }

    public String getStartingDate() {
        return startingDate;
    }

    public String getEndingDate() {
        return endingDate;
    }

    public String getExpire() {
        return expire;
    }
}
