/*
 * Gson-mapped response body carrying a message, a redeem flag, a coin value, a status, a name and
 * a flag string. Each field is bound to the JSON key in its @SerializedName annotation and read
 * back through plain getters and setters.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatursData {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is matched exactly as written, so renaming it here would leave the field
     * unfilled. The boxed Boolean stays null when the key is absent instead of defaulting to
     * false, so callers must null-check before unboxing.
     */
    @SerializedName("reedem")
    @Expose
    private Boolean reedem;
    /**
     * The coin value arrives as a string, so callers must parse it before doing arithmetic, and
     * parsing fails on non-numeric text.
     */
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("f_name")
    @Expose
    private String fName;
    @SerializedName("flag")
    @Expose
    private String flag;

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

    public String getfName() {
        return fName;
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

    public void setfName(String fName) {
        this.fName = fName;
    }
}
