/*
 * Gson model of a plan reply: a flag, a message and the list read from the capitalised "Data" key,
 * each entry a VeryfyData.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VeryfyPlan {
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null when the reply has no "Data" key, and getData returns that null.
     */
    @SerializedName("Data")
    @Expose
    private List<VeryfyData> data;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<VeryfyData> getData() {
        return data;
    }
}
