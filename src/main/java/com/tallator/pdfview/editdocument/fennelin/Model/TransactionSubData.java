/*
 * Gson fills the four fields from one element of TransactionData's "Data" array. Coin and date
 * stay strings, so the caller must parse amounts and format dates.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coin movement: type is "credit" for coins earned and "debit" for coins spent.
 */
public class TransactionSubData {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("coin")
    @Expose
    private String coin;
    /**
     * Nothing checks the value, so any text other than the two words passes through unchanged.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("date")
    @Expose
    private String date;

    public String getTitle() {
        return title;
    }

    public String getCoin() {
        return coin;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }
}
