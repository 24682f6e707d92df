/*
 * Gson model of one VeryfyPlan Data entry, holding the "plan_active" value as a plain string.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VeryfyData {
    @SerializedName("plan_active")
    @Expose
    private String planActive;

    public String getPlanActive() {
        return planActive;
    }
}
