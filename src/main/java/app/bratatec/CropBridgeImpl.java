/*
 * Adapts a CropViewAdapter to the CropBridge interface, exposing it as the final field source.
 */
package app.bratatec;

import app.crop.CropBridge;

public class CropBridgeImpl implements CropBridge {

    public final CropViewAdapter source;

    public CropBridgeImpl(CropViewAdapter source) {
        this.source = source;
    }
}
