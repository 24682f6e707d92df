/*
 * Wraps a coin history reply: a boolean flag, unlike the string flags of the other replies and
 * false when missing, and the "Data" array read into TransactionSubData entries, null when absent.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionData {
    @SerializedName("flag")
    @Expose
    private boolean flag;
    @SerializedName("Data")
    @Expose
    private List<TransactionSubData> transactionSubList;

    public boolean getFlag() {
        return flag;
    }

    public List<TransactionSubData> getTransactionSubList() {
        return transactionSubList;
    }
}
