package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import android.graphics.Rect;

/**
 * A grid of cells inside one section of the bitmap, numbered left to right, then top to bottom.
 */
public class SpriteSheetB extends SpriteSheet {

    /**
     * @param columns cells across
     * @param rows    cells down
     * @param section the part of the bitmap the grid covers
     */
    public SpriteSheetB(BitmapProxy bitmapProxy, int columns, int rows, Rect section) {
        int cellWidth = section.width() / columns;
        int cellHeight = section.height() / rows;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int left = section.left + column * cellWidth;
                int top = section.top + row * cellHeight;
                sprites.add(new Sprite(bitmapProxy, new Rect(left, top, left + cellWidth, top + cellHeight)));
            }
        }
    }
}
