/*
 * Reply holding flag, coins and status strings, which Gson sets by reflection from the matching
 * keys. Each is null when its key is absent, and none can be changed after parsing.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToolUseCoin {
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("coins")
    @Expose
    private String coins;
    @SerializedName("status")
    @Expose
    private String status;

    public String getFlag() {
        return flag;
    }

    public String getCoins() {
        return coins;
    }

    public String getStatus() {
        return status;
    }
}
