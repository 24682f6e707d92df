/*
 * Holds a UCropView fixed at construction so it can be handed out wherever a CropViewProvider is
 * expected.
 */
package app.bratatec;

import com.yalantis.ucrop.view.UCropView;

import app.crop.CropViewProvider;

public class CropViewHolderImpl implements CropViewProvider {

    public final UCropView cropView;

    public CropViewHolderImpl(UCropView cropView) {
        this.cropView = cropView;
    }

}
