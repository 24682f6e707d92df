/*
 * Wraps a Gson-parsed response that holds a list of CheckRedemptionList entries under the
 * capital-D key "Data", plus a Boolean flag.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckRedemption {

    /**
     * Stays null, not empty, when "Data" is missing, so callers must check it before iterating.
     */
    @SerializedName("Data")
    @Expose
    private List<CheckRedemptionList> data = null;
    @SerializedName("flag")
    @Expose
    private Boolean flag;

    public List<CheckRedemptionList> getData() {
        return data;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setData(List<CheckRedemptionList> data) {
        this.data = data;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

}
