/*
 * Draws a static drift sprite in a layout rectangle, picking the right or left image from the
 * player's current jump direction on each render call; any other direction draws nothing. setBound
 * re-centers the rectangle on a target. Unlike the Effect subclasses, it registers with no
 * manager, so it appears only when its owner calls render.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.effect;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.Direction;

public class DriftEffect {

    Game game;
    RectF displayBound;
    Sprite left;
    Sprite right;

    public DriftEffect(GameScreen gameScreen, Game game) {
        this.game = game;
        displayBound = gameScreen.getLayoutManager().getRect("drift");
        left = GameObjectFactory.getSprite("leftdrift");
        right = GameObjectFactory.getSprite("rightdrift");
    }

    public void render(Painter painter) {
        if (game.getPlayer().getJumpDirection() == Direction.RIGHT) {
            right.render(painter, displayBound);
        } else if (game.getPlayer().getJumpDirection() == Direction.LEFT) {
            left.render(painter, displayBound);
        }

    }

    public void setBound(RectF bound) {
        RectUtility.setRectMiddleToPoint(displayBound, bound.centerX(), bound.centerY());
    }
}
