/*
 * Gson-mapped response holding a success flag, a message and a coin count, each bound by its
 * @SerializedName key.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginCoin {
    @SerializedName("flag")
    @Expose
    private boolean flag;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A string; parse before using it as a number.
     */
    @SerializedName("coins")
    @Expose
    private String coins;

    public String getCoins() {
        return coins;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
