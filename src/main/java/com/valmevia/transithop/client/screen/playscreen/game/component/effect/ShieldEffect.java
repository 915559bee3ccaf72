/*
 * Plays a non-looping animation around a target rectangle, with update advancing it and render
 * only drawing the current frame; reset rewinds it for the next use.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.effect;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class ShieldEffect {

    SpriteAnimation spriteAnimation;
    RectF displayBound;

    public ShieldEffect(GameScreen gameScreen, Game game) {
        displayBound = gameScreen.getLayoutManager().getRect("shield");
        // The timing argument is read from game.getShieldDuration() once, at construction, so a
        // later change there does not reach an existing instance; the frame list repeats 4 six
        // times, then 3 three times, and ends on 1.
        spriteAnimation = new SpriteAnimation(GameObjectFactory.getSpriteSheet("spritesheet4"), game.getShieldDuration(),
                4, 4, 4, 4, 4, 4, 3, 3, 3, 1);
        spriteAnimation.setLooping(false);
    }

    public void reset() {
        spriteAnimation.reset();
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
