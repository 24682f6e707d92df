/*
 * Gson maps the JSON reply onto these read-only fields by reflection, using the @SerializedName
 * keys. A Java field can be renamed freely, but its key must match the reply's exactly. Every
 * value, numbers included, arrives as a String, and a key missing from the reply leaves its field
 * null.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that logs a user in after an OTP check or a password change: the user's fields and active plans.
 */
public class ChangePassword {
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("tool_id")
    @Expose
    private String toolId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("fcm_id")
    @Expose
    private String fcmId;
    @SerializedName("android_id")
    @Expose
    private String androidId;
    @SerializedName("notification_status")
    @Expose
    private String notificationStatus;
    @SerializedName("register_token")
    @Expose
    private String registerToken;
    @SerializedName("refered_number")
    @Expose
    private String referedNumber;
    /**
     * Kept as text, so callers must parse it before any arithmetic; a non-numeric value would make
     * Integer.parseInt throw.
     */
    @SerializedName("coins")
    @Expose
    private String coins;
    /**
     * The key is capitalised "Data", unlike the others; each element becomes a PlanCheck, and the
     * list is null when the key is absent.
     */
    @SerializedName("Data")
    @Expose
    private List<PlanCheck> data;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getuId() {
        return uId;
    }

    public String getToolId() {
        return toolId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public String getReferedNumber() {
        return referedNumber;
    }

    public String getCoins() {
        return coins;
    }

    public List<PlanCheck> getData() {
        return data;
    }
}
