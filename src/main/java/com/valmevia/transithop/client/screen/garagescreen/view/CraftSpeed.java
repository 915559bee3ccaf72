/*
 * Draws the fixed "speedbackground" image and paints the current craft-speed sprite over it, in
 * the same bounds and at the same alpha.
 */
package com.valmevia.transithop.client.screen.garagescreen.view;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.ui.Image;

public class CraftSpeed extends Image {
    Sprite craftSpeed;

    public CraftSpeed(GameScreen gameScreen) {
        super(gameScreen, GameAsset.getSprite("speedbackground"), gameScreen.getLayoutManager().getRect("craftspeed"));
    }

    @Override
    public void render(Painter painter, long elapsedGameTime) {
        super.render(painter, elapsedGameTime);

        if (craftSpeed != null) {
            painter.setAlpha(getAlpha());
            craftSpeed.render(painter, displayBound);
        }
    }

    /**
     * Keeps the sprite as the overlay and leaves the parent's background sprite unchanged; with
     * null, only the background is drawn.
     */
    @Override
    public void setSprite(Sprite sprite) {
        craftSpeed = sprite;
    }
}
