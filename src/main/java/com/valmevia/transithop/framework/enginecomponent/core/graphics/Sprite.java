package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One section of a proxy's bitmap.
 */
public class Sprite {
    private final BitmapProxy bitmapProxy;
    private final Rect section;

    public Sprite(BitmapProxy bitmapProxy, Rect section) {
        this.bitmapProxy = bitmapProxy;
        this.section = section;
    }

    /**
     * Draws the section scaled into the bound, at the painter's alpha.
     */
    public void render(Painter painter, RectF bound) {
        painter.drawBitmap(bitmapProxy.bitmap, section, bound);
    }
}
