package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import android.graphics.Rect;

import java.util.List;

/**
 * Sprite i is the i-th section of the list.
 */
public class SpriteSheetC extends SpriteSheet {

    public SpriteSheetC(BitmapProxy bitmapProxy, List<Rect> sections) {
        for (Rect section : sections) {
            sprites.add(new Sprite(bitmapProxy, section));
        }
    }
}
