/*
 * Wraps one immutable int color and gives it value equality, so items can be compared or used as
 * hash keys.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import java.util.Objects;

public class BrushItem {

    private final int mColor;

    public BrushItem(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BrushItem that = (BrushItem) obj;
        return mColor == that.mColor;
    }

    /**
     * Hashes only mColor, matching equals, so equal colors always give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mColor);
    }

}
