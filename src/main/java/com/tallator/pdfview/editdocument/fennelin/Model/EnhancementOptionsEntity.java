/*
 * Holds one option entry as a drawable plus a display name. When given a Context, it resolves both
 * from Android resource ids. The three constructors differ only in how the icon and label arrive:
 * as two resource ids, as an id plus a literal string, or as ready objects.
 */
package com.tallator.pdfview.editdocument.fennelin.Model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class EnhancementOptionsEntity {
    private String mName;
    private Drawable mImage;

    public EnhancementOptionsEntity(Context context, int image, int name) {
        // ContextCompat.getDrawable resolves the id against the given context's theme and throws
        // Resources.NotFoundException if the id is unknown.
        mImage = ContextCompat.getDrawable(context, image);
        mName = context.getString(name);
    }

    public EnhancementOptionsEntity(Context context, int image, String mName) {
        mImage = ContextCompat.getDrawable(context, image);
        this.mName = mName;
    }

    public EnhancementOptionsEntity(Drawable image, String name) {
        mImage = image;
        mName = name;
    }

    public Drawable getImage() {
        return mImage;
    }

    public String getName() {
        return mName;
    }

    public void setImage(Drawable image) {
        mImage = image;
    }

    public void setName(String name) {
        mName = name;
    }
}
