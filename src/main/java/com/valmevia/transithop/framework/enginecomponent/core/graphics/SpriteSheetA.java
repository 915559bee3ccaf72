package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import android.graphics.Rect;

/**
 * A grid of cells over the whole bitmap.
 */
public class SpriteSheetA extends SpriteSheetB {

    /**
     * @param columns cells across
     * @param rows    cells down
     */
    public SpriteSheetA(BitmapProxy bitmapProxy, int columns, int rows) {
        super(bitmapProxy, columns, rows, bitmapProxy.bitmap == null ? new Rect()
                : new Rect(0, 0, bitmapProxy.bitmap.getWidth(), bitmapProxy.bitmap.getHeight()));
    }
}
