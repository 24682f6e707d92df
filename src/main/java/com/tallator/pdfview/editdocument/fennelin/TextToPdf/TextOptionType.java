/*
 * Each constant overrides createOption to build the ToolOption for one setting. The font and page
 * colour handlers and the password option write into the shared TextToPDFOptions.Builder. Font
 * family and size also receive the ActivityCallback. The page size option receives only the
 * activity, so it does not touch the builder passed here. Adding a setting means adding a constant
 * with its own createOption body.
 */
package com.tallator.pdfview.editdocument.fennelin.TextToPdf;

import com.tallator.pdfview.editdocument.fennelin.Model.TextToPDFOptions;

import handlers.FontColorHandler;
import handlers.FontFamilyHandler;
import handlers.FontSizeHandler;
import handlers.PageColorHandler;
import options.ActivityCallback;
import options.PageSizeOption;
import options.PasswordOption;
import options.ToolOption;

/**
 * The options of the text to PDF screen, in the order its grid shows them.
 */
public enum TextOptionType {
    FONT_FAMILY {
        @Override
        public ToolOption createOption(TextToPDF activity, ActivityCallback target, TextToPDFOptions.Builder builder) {
            return new FontFamilyHandler(activity, target, builder);
        }
    },
    FONT_SIZE {
        @Override
        public ToolOption createOption(TextToPDF activity, ActivityCallback target, TextToPDFOptions.Builder builder) {
            return new FontSizeHandler(activity, target, builder);
        }
    },
    FONT_COLOR {
        @Override
        public ToolOption createOption(TextToPDF activity, ActivityCallback target, TextToPDFOptions.Builder builder) {
            return new FontColorHandler(activity, builder);
        }
    },
    PAGE_COLOR {
        @Override
        public ToolOption createOption(TextToPDF activity, ActivityCallback target, TextToPDFOptions.Builder builder) {
            return new PageColorHandler(activity, builder);
        }
    },
    PAGE_SIZE {
        @Override
        public ToolOption createOption(TextToPDF activity, ActivityCallback target, TextToPDFOptions.Builder builder) {
            return new PageSizeOption(activity);
        }
    },
    PASSWORD {
        @Override
        public ToolOption createOption(TextToPDF activity, ActivityCallback target, TextToPDFOptions.Builder builder) {
            return new PasswordOption(activity, builder);
        }
    };

    /**
     * Each call builds a new option object. Arguments a constant doesn't need are simply ignored,
     * so callers can pass the same three values to every constant.
     */
    public abstract ToolOption createOption(TextToPDF activity, ActivityCallback target, TextToPDFOptions.Builder builder);
}
