/*
 * Draws a looping six-frame spark animation centered on a target rectangle for a limited time
 * after each reset, then stops drawing it. reset rewinds the animation, arms the countdown and
 * turns drawing on. update subtracts elapsed time and turns drawing off once the countdown reaches
 * zero or below. render advances and draws frames only while drawing is on, so nothing appears
 * before the first reset.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.effect;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class BoundaryEffect {

    /**
     * Countdown length, in the same unit as deltaTime; with steps of 16 it runs out on the 63rd
     * update, since 63 × 16 = 1008.
     */
    long duration = 1000;
    long timeDelay;
    boolean render;
    SpriteAnimation spriteAnimation;
    RectF displayBound;

    public BoundaryEffect(GameScreen gameScreen) {
        displayBound = gameScreen.getLayoutManager().getRect("spark");
        spriteAnimation = new SpriteAnimation(GameObjectFactory.getSpriteSheet("spritesheet12"), 300, 1, 2, 3, 4, 5,
                6);
        spriteAnimation.setLooping(true);
    }

    public void reset() {
        spriteAnimation.reset();
        timeDelay = duration;
        render = true;
    }

    public void render(Painter painter, long deltaTime) {
        if (render) {
            spriteAnimation.updateFrame(deltaTime);
            spriteAnimation.render(painter, displayBound);
        }
    }

    public void setBound(RectF bound) {
        RectUtility.setRectMiddleToPoint(displayBound, bound.centerX(), bound.centerY());
    }

    public void update(long deltaTime) {
        if (render) {
            timeDelay = timeDelay - deltaTime;
            if (timeDelay <= 0) {
                render = false;
            }
        }
    }
}
