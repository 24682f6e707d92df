/*
 * Holds a UCropView fixed at construction so it can be passed wherever a CropViewHolder is
 * expected.
 */
package app.bratatec;

import com.yalantis.ucrop.view.UCropView;

import app.crop.CropViewHolder;

public class CropViewWrapper implements CropViewHolder {

    public final UCropView cropView;

    public CropViewWrapper(UCropView cropView) {
        this.cropView = cropView;
    }

}
