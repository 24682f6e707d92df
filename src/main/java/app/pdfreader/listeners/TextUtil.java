/*
 * Wraps TextUtils.equals: two nulls are equal, a single null is not, and otherwise the characters
 * are compared one by one.
 */
package app.pdfreader.listeners;

import android.text.TextUtils;

/**
 * Compares typed names with the expected text, null-safe.
 */
public final class TextUtil {
    public static boolean areEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
