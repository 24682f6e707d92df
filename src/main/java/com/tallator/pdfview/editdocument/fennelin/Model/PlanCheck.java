/*
 * One element of ChangePassword's "Data" list; Gson fills plan_active as a string, which is null
 * when the key is missing.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanCheck {
    @SerializedName("plan_active")
    @Expose
    private String plan_active;

    public String getPlan_active() {
        return plan_active;
    }
}
