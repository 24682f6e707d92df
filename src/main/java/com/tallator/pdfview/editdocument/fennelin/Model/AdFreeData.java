/*
 * Holds one JSON response that Gson fills by matching each @SerializedName key to its field. The
 * getters and setters only read and write those fields, with no checks or conversion.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdFreeData {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("flag")
    @Expose
    private String flag;
    /**
     * The key is spelled "reedem" here. Gson matches keys exactly, so changing this string would
     * stop the value from being read.
     */
    @SerializedName("reedem")
    @Expose
    private Boolean reedem;

    public String getCoin() {
        return coin;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getReedem() {
        return reedem;
    }

    public String getStatus() {
        return status;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReedem(Boolean reedem) {
        this.reedem = reedem;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
