package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * The sprites cut from one bitmap, numbered from 1.
 */
public abstract class SpriteSheet {
    protected final List<Sprite> sprites = new ArrayList<>();

    public Sprite getSprite(int index) {
        return sprites.get(index - 1);
    }
}
