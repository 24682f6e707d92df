/*
 * A plain mutable holder: each setter stores its value as given and the matching getter returns
 * it, with no checks, limits or defaults.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import java.awt.Color;

import util.FontCatalog;

/**
 * The settings of a text watermark: its text, angle in degrees, colour, size in points, font
 * family and style flags (WatermarkHelper.getStyleFlag).
 */
public class Watermark {
    private String mWatermarkText;
    /**
     * An int, so the angle is always a whole number of degrees.
     */
    private int mRotationAngle;
    private Color mTextColor;
    /**
     * A new instance keeps Java defaults until its setters run: null for the text, colour and
     * family, and zero for the angle, size and style.
     */
    private int mTextSize;
    private FontCatalog.Family mFontFamily;
    private int mFontStyle;

    public String getWatermarkText() {
        return mWatermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.mWatermarkText = watermarkText;
    }

    public int getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.mRotationAngle = rotationAngle;
    }

    public Color getTextColor() {
        return mTextColor;
    }

    public void setTextColor(Color textColor) {
        this.mTextColor = textColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public FontCatalog.Family getFontFamily() {
        return mFontFamily;
    }

    public void setFontFamily(FontCatalog.Family fontFamily) {
        this.mFontFamily = fontFamily;
    }

    public int getFontStyle() {
        return mFontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.mFontStyle = fontStyle;
    }
}
