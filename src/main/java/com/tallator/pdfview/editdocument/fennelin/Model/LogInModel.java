/*
 * Gson-mapped response body for a login-style call: account details, a list of PlanCheck entries,
 * tokens and identifiers, coins, and assorted status strings. Every field is bound to the exact
 * JSON key in its @SerializedName annotation. All scalar values, including counts and statuses,
 * are strings, so any numeric or yes/no meaning has to be parsed by the caller. Fields whose keys
 * are missing from the JSON keep their Java default, which is null for every field here.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogInModel {
    /**
     * The key is "Data" with a capital D, and Gson matches keys case-sensitively, so a lowercase
     * "data" in the payload would leave this list null.
     */
    @SerializedName("Data")
    @Expose
    private List<PlanCheck> data = (null);
    /**
     * Unlike LoginCoin, where "flag" is a primitive boolean, this "flag" is a string, so
     * comparisons must be on its text.
     */
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("register_token")
    @Expose
    private String registerToken;
    @SerializedName("refered_number")
    @Expose
    private String referedNumber;
    /**
     * Coins come as a string; parse before summing or comparing, and expect a
     * NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("coins")
    @Expose
    private String coins;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("verify_ads")
    @Expose
    private String verifyAds;
    /**
     * "u_id" and "id" are separate JSON keys mapped to separate fields, so each getter returns
     * only its own key's value.
     */
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("tool_id")
    @Expose
    private String toolId;
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("android_id")
    @Expose
    private String androidId;

    /**
     * Only stores the value the JSON carries; no Firebase call is made in this class.
     */
    @SerializedName("fcm_id")
    @Expose
    private String fcmId;

    @SerializedName("notification_status")
    @Expose
    private String notificationStatus;

    /**
     * Both provider keys are plain strings copied from the response; nothing here checks them.
     */
    @SerializedName("facebook_key")
    @Expose
    private String facebookKey;

    @SerializedName("google_key")
    @Expose
    private String googleKey;


    public String getAndroidId() {
        return androidId;
    }

    public String getCoins() {
        return coins;
    }

    /**
     * Returns the same list reference Gson built, or null when "Data" was absent or set to null,
     * so check before iterating.
     */
    public List<PlanCheck> getData() {
        return data;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookKey() {
        return facebookKey;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getFlag() {
        return flag;
    }

    public String getGoogleKey() {
        return googleKey;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getReferedNumber() {
        return referedNumber;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public String getStatus() {
        return status;
    }

    public String getToolId() {
        return toolId;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getVerifyAds() {
        return verifyAds;
    }

    public String getuId() {
        return uId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through getData.
     */
    public void setData(List<PlanCheck> data) {
        this.data = data;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookKey(String facebookKey) {
        this.facebookKey = facebookKey;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGoogleKey(String googleKey) {
        this.googleKey = googleKey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setReferedNumber(String referedNumber) {
        this.referedNumber = referedNumber;
    }

    public void setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerifyAds(String verifyAds) {
        this.verifyAds = verifyAds;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
