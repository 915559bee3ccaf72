package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import android.graphics.Bitmap;

/**
 * Holds a loaded bitmap with what is needed to load it again. GraphicsManager nulls and refills
 * the bitmap in place, so holders read it when they draw.
 */
public class BitmapProxy {
    public Bitmap bitmap;
    public String fileName;
    public float scale;
    public boolean transparency;

    public BitmapProxy(Bitmap bitmap, String fileName, float scale, boolean transparency) {
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.scale = scale;
        this.transparency = transparency;
    }
}
