/*
 * Immutable settings made only through the nested Builder. Callers change the Builder's saved
 * defaults with chained setters, each returning the Builder, and build() copies every value into a
 * new options object. getFontFamily turns the stored enum into its position in Font.FontFamily.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.graphics.Color;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import fonts.Font;

/**
 * Settings for one text to PDF conversion. The Builder starts from the defaults saved in the
 * preferences; the option handlers change it, and TextToPDF builds from it when creating.
 */
public class TextToPDFOptions {
    /**
     * All fields are final and copied at build time, so later Builder changes never affect options
     * already built.
     */
    private final String outFileName;
    private final String pageSize;
    private final Uri inFileUri;
    private final boolean passwordProtected;
    private final String password;
    private final int pageColor;
    private final Font.FontFamily fontFamily;
    private final int fontSize;
    private final int fontColor;

    private TextToPDFOptions(Builder builder) {
        outFileName = builder.fileName;
        pageSize = builder.pageSize;
        inFileUri = builder.inFileUri;
        passwordProtected = builder.passwordProtected;
        password = builder.password;
        pageColor = builder.pageColor;
        fontFamily = builder.fontFamily;
        fontSize = builder.fontSize;
        fontColor = builder.fontColor;
    }

    public String getOutFileName() {
        return outFileName;
    }

    public String getPageSize() {
        return pageSize;
    }

    public Uri getInFileUri() {
        return inFileUri;
    }

    public boolean isPasswordProtected() {
        return passwordProtected;
    }

    public String getPassword() {
        return password;
    }

    public int getPageColor() {
        return pageColor;
    }

    /**
     * The family as the PDF library numbers it.
     */
    public int getFontFamily() {
        // ordinal() depends on the declaration order of the Font.FontFamily constants, so
        // reordering that enum changes the number produced; a family set to null throws
        // NullPointerException here.
        return fontFamily.ordinal();
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public static class Builder {
        private String fileName;
        private String pageSize;
        private Uri inFileUri;
        private boolean passwordProtected;
        private String password;
        private int pageColor;
        private Font.FontFamily fontFamily;
        private int fontSize;
        private int fontColor;
        /**
         * Lives only on the Builder and is never copied into the built options.
         */
        private String fontSizeTitle;

        /**
         * Each new Builder picks up the last saved choices. The file name, input uri, password and
         * protection flag are not read from preferences and start null or false.
         */
        public Builder(Context context) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            pageSize = preferences.getString("DefaultPageSize", "A4");
            // With nothing saved this gives TIMES_ROMAN; valueOf throws IllegalArgumentException
            // if a saved name matches no constant.
            fontFamily = Font.FontFamily.valueOf(preferences.getString("DefaultFontFamily", Font.FontFamily.TIMES_ROMAN.name()));
            // Missing keys fall back to size 11, black text and a white page; getInt throws
            // ClassCastException if a key holds another type.
            fontSize = preferences.getInt("DefaultFontSize", 11);
            fontColor = preferences.getInt("DefaultFontColor", Color.BLACK);
            pageColor = preferences.getInt("DefaultPageColorTTP", Color.WHITE);
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setPageSize(String pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setInFileUri(Uri inFileUri) {
            this.inFileUri = inFileUri;
            return this;
        }

        public Builder setPasswordProtected(boolean passwordProtected) {
            this.passwordProtected = passwordProtected;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setPageColor(int pageColor) {
            this.pageColor = pageColor;
            return this;
        }

        public Builder setFontFamily(Font.FontFamily fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }

        public Font.FontFamily getFontFamily() {
            return fontFamily;
        }

        public Builder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public int getFontSize() {
            return fontSize;
        }

        public Builder setFontColor(int fontColor) {
            this.fontColor = fontColor;
            return this;
        }

        /**
         * The title the font size dialog shows.
         */
        public void setFontSizeTitle(String fontSizeTitle) {
            this.fontSizeTitle = fontSizeTitle;
        }

        public String getFontSizeTitle() {
            return fontSizeTitle;
        }

        /**
         * Can be called more than once; each call copies the current values into a new object.
         */
        public TextToPDFOptions build() {
            return new TextToPDFOptions(this);
        }
    }
}
