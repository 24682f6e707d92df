/*
 * Holds one record that Gson parses from JSON, with a String for each key, such as the 1day and
 * 7day entries and several ads periods, plus a Boolean flag. Every field starts null and stays
 * null when its key is absent, so callers must null-check before parsing a value. The getters and
 * setters only read and write the fields; none of them converts or checks anything.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckRedeemData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Field uId maps to key "u_id", which is why its accessors are named getuId and setuId.
     */
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("compress_pdf_7day")
    @Expose
    private String compressPdf7day;
    @SerializedName("compress_pdf_1day")
    @Expose
    private String compressPdf1day;
    @SerializedName("add_watermark_7day")
    @Expose
    private String addWatermark7day;
    @SerializedName("add_watermark_1day")
    @Expose
    private String addWatermark1day;
    @SerializedName("sign_pdf_1day")
    @Expose
    private String signPdf1day;
    @SerializedName("sign_pdf_7day")
    @Expose
    private String signPdf7day;
    /**
     * The ads periods sit under four keys, ads_1day, ads_3days, ads_7day and ads_30days, and their
     * declarations are not adjacent: adsDate and fDate come between them.
     */
    @SerializedName("ads_30days")
    @Expose
    private String ads30days;
    @SerializedName("ads_date")
    @Expose
    private String adsDate;
    /**
     * f_date and ads_date are both kept as raw strings; no date parsing happens in this class.
     */
    @SerializedName("f_date")
    @Expose
    private String fDate;
    @SerializedName("ads_7day")
    @Expose
    private String ads7day;
    @SerializedName("ads_1day")
    @Expose
    private String ads1day;
    @SerializedName("ads_3days")
    @Expose
    private String ads3days;
    @SerializedName("images_to_pdf_7day")
    @Expose
    private String imagesToPdf7day;
    @SerializedName("images_to_pdf_1day")
    @Expose
    private String imagesToPdf1day;
    @SerializedName("remove_pages_7day")
    @Expose
    private String removePages7day;
    @SerializedName("remove_pages_1day")
    @Expose
    private String removePages1day;
    /**
     * Unlike the other fields, this one is a Boolean, so an absent key leaves it null. Unboxing
     * getFlag() into a boolean then throws NullPointerException.
     */
    @SerializedName("flag")
    @Expose
    private Boolean flag;

    /**
     * Getters are listed alphabetically rather than in field order, and each returns the stored
     * value, which is null if the field was never set.
     */
    public String getAddWatermark1day() {
        return addWatermark1day;
    }

    public String getAddWatermark7day() {
        return addWatermark7day;
    }

    public String getAds1day() {
        return ads1day;
    }

    public String getAds30days() {
        return ads30days;
    }

    public String getAds3days() {
        return ads3days;
    }

    public String getAds7day() {
        return ads7day;
    }

    public String getAdsDate() {
        return adsDate;
    }

    public String getCompressPdf1day() {
        return compressPdf1day;
    }

    public String getCompressPdf7day() {
        return compressPdf7day;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getImagesToPdf1day() {
        return imagesToPdf1day;
    }

    public String getImagesToPdf7day() {
        return imagesToPdf7day;
    }

    public String getRemovePages1day() {
        return removePages1day;
    }

    public String getRemovePages7day() {
        return removePages7day;
    }

    public String getSignPdf1day() {
        return signPdf1day;
    }

    public String getSignPdf7day() {
        return signPdf7day;
    }

    public String getfDate() {
        return fDate;
    }

    public String getuId() {
        return uId;
    }

    /**
     * Setters are also alphabetical; each overwrites one field and accepts null.
     */
    public void setAddWatermark1day(String addWatermark1day) {
        this.addWatermark1day = addWatermark1day;
    }

    public void setAddWatermark7day(String addWatermark7day) {
        this.addWatermark7day = addWatermark7day;
    }

    public void setAds1day(String ads1day) {
        this.ads1day = ads1day;
    }

    public void setAds30days(String ads30days) {
        this.ads30days = ads30days;
    }

    public void setAds3days(String ads3days) {
        this.ads3days = ads3days;
    }

    public void setAds7day(String ads7day) {
        this.ads7day = ads7day;
    }

    public void setAdsDate(String adsDate) {
        this.adsDate = adsDate;
    }

    public void setCompressPdf1day(String compressPdf1day) {
        this.compressPdf1day = compressPdf1day;
    }

    public void setCompressPdf7day(String compressPdf7day) {
        this.compressPdf7day = compressPdf7day;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagesToPdf1day(String imagesToPdf1day) {
        this.imagesToPdf1day = imagesToPdf1day;
    }

    public void setImagesToPdf7day(String imagesToPdf7day) {
        this.imagesToPdf7day = imagesToPdf7day;
    }

    public void setRemovePages1day(String removePages1day) {
        this.removePages1day = removePages1day;
    }

    public void setRemovePages7day(String removePages7day) {
        this.removePages7day = removePages7day;
    }

    public void setSignPdf1day(String signPdf1day) {
        this.signPdf1day = signPdf1day;
    }

    public void setSignPdf7day(String signPdf7day) {
        this.signPdf7day = signPdf7day;
    }

    public void setfDate(String fDate) {
        this.fDate = fDate;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

}
