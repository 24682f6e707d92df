/*
 * Mutable holder that is filled through its setters and then passed to the conversion code. Page
 * size starts as "A4", colour as white and scaling as "maintain_aspect_ratio", the margins and
 * border start at 0, and quality, page-number style, passwords and watermark start null.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.graphics.Color;
import java.util.ArrayList;

/**
 * Settings for one images to PDF conversion: the images, the output name, and how the pages look
 * (size, colour, margins, border, scaling, quality, page numbers, watermark, password).
 */
public class ImageToPDFOptions {
    /**
     * The setter stores the list object it is given, not a copy, so later changes to that list
     * show here.
     */
    private ArrayList<String> imagesUri;
    private String outFileName;
    /**
     * The flag and the password are independent; setting a password does not turn protection on.
     */
    private boolean passwordProtected;
    private String password;
    private String masterPwd;
    private String qualityString;
    /**
     * From here down to pageNumStyle the fields have getters but no setters in this class, so they
     * keep these starting values.
     */
    private String pageSize = "A4";
    private int pageColor = Color.WHITE;
    private int borderWidth;
    private int marginTop;
    private int marginBottom;
    private int marginRight;
    private int marginLeft;
    private String imageScaleType = "maintain_aspect_ratio";
    private String pageNumStyle;
    /**
     * A Boolean object, not boolean: it starts false, but setWatermarkAdded(null) would make
     * isWatermarkAdded return null, and an if-test on that result would throw NullPointerException
     * when unboxed.
     */
    private Boolean watermarkAdded = false;
    private Watermark watermark;

    public ArrayList<String> getImagesUri() {
        return imagesUri;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public String getOutFileName() {
        return outFileName;
    }

    public void setOutFileName(String outFileName) {
        this.outFileName = outFileName;
    }

    public boolean isPasswordProtected() {
        return passwordProtected;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMasterPwd() {
        return masterPwd;
    }

    public void setMasterPwd(String masterPwd) {
        this.masterPwd = masterPwd;
    }

    public String getQualityString() {
        return qualityString;
    }

    public String getPageSize() {
        return pageSize;
    }

    public int getPageColor() {
        return pageColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public String getImageScaleType() {
        return imageScaleType;
    }

    public String getPageNumStyle() {
        return pageNumStyle;
    }

    public Boolean isWatermarkAdded() {
        return watermarkAdded;
    }

    public void setWatermarkAdded(Boolean watermarkAdded) {
        this.watermarkAdded = watermarkAdded;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
    }
}
