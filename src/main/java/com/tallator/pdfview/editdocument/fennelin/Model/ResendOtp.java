/*
 * Reply read by Gson into flag, u_id and message strings; all are read-only and null when their
 * key is absent.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResendOtp {
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("u_id")
    @Expose
    private String u_id;
    @SerializedName("message")
    @Expose
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getU_id() {
        return u_id;
    }

    public String getMessage() {
        return message;
    }
}
