/*
 * Counts frames between update calls and shows the count on a two-digit counter once a second of
 * System.nanoTime has passed, then starts a new window. update must be called once per frame for
 * the figure to mean frames per second.
 */
package com.valmevia.transithop.framework.lib.util;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

import java.util.List;

public class FPS extends Counter {

    long startTime = System.nanoTime();
    int frames = 0;

    public FPS(GameScreen gameScreen, RectF bound, List<Sprite> digits) {
        super(gameScreen, bound, digits, 2);
    }

    public void update() {
        frames++;
        if (System.nanoTime() - startTime >= 1000000000) {
            this.setValue(frames);
            frames = 0;
            startTime = System.nanoTime();
        }
    }

    @Override
    public Sprite getPrefix() {
        return null;
    }

    @Override
    public Sprite getSuffix() {
        return null;
    }
}
