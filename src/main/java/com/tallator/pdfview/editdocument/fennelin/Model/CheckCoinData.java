/*
 * Reply holding a coin balance, the five tooluse_ values, and first-login and invitation statuses,
 * all as strings. Gson fills them by reflection from the snake_case keys; there are no setters,
 * and a key missing from the reply leaves its field null.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCoinData {
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("coins")
    @Expose
    private String coins;
    @SerializedName("tooluse_1min")
    @Expose
    private String tooluse_1min;
    @SerializedName("tooluse_5min")
    @Expose
    private String tooluse_5min;
    @SerializedName("tooluse_10min")
    @Expose
    private String tooluse_10min;
    @SerializedName("tooluse_20min")
    @Expose
    private String tooluse_20min;
    @SerializedName("tooluse_30min")
    @Expose
    private String tooluse_30min;
    @SerializedName("firstlogin_status")
    @Expose
    private String firstlogin_status;
    @SerializedName("invitation_status")
    @Expose
    private String invitation_status;

    public String getFlag() {
        return flag;
    }

    public String getCoins() {
        return coins;
    }

    public String getTooluse_1min() {
        return tooluse_1min;
    }

    public String getTooluse_5min() {
        return tooluse_5min;
    }

    public String getTooluse_10min() {
        return tooluse_10min;
    }

    public String getTooluse_20min() {
        return tooluse_20min;
    }

    public String getTooluse_30min() {
        return tooluse_30min;
    }

    public String getFirstlogin_status() {
        return firstlogin_status;
    }

    public String getInvitation_status() {
        return invitation_status;
    }
}
