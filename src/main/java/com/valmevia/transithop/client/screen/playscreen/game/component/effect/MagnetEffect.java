/*
 * Shows a looping eight-frame animation centered by setBound on a target rectangle. Advancing and
 * drawing are split: update moves the animation on by the elapsed time and render only draws the
 * current frame, so the image freezes if update is skipped. There is no timer or on/off state, so
 * the caller decides when to draw.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.effect;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class MagnetEffect {

    RectF displayBound;
    SpriteAnimation spriteAnimation;

    public MagnetEffect(GameScreen gameScreen) {
        displayBound = gameScreen.getLayoutManager().getRect("radiation");

        spriteAnimation = new SpriteAnimation(GameObjectFactory.getSpriteSheet("spritesheet10"), 500, 1, 2, 3, 4, 5,
                6, 7, 8);
        spriteAnimation.setLooping(true);
    }

    public void render(Painter painter) {
        spriteAnimation.render(painter, displayBound);
    }

    public void update(long deltaTime) {
        spriteAnimation.updateFrame(deltaTime);
    }

    public void setBound(RectF bound) {
        RectUtility.setRectMiddleToPoint(displayBound, bound.centerX(), bound.centerY());
    }
}
