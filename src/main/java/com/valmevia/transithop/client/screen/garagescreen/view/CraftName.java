/*
 * Draws the fixed "blankheader" header image and paints the current craft-name sprite over it, in
 * the same bounds and at the same alpha.
 */
package com.valmevia.transithop.client.screen.garagescreen.view;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.ui.Image;

public class CraftName extends Image {
    Sprite craftName;

    public CraftName(GameScreen gameScreen) {
        super(gameScreen, GameAsset.getSprite("blankheader"), gameScreen.getLayoutManager().getRect("craftname"));
    }

    @Override
    public void render(Painter painter, long elapsedGameTime) {
        super.render(painter, elapsedGameTime);

        if (craftName != null) {
            painter.setAlpha(getAlpha());
            craftName.render(painter, displayBound);
        }
    }

    /**
     * Keeps the given sprite as the overlay and does not pass it to the parent, so the header
     * background is never replaced.
     */
    @Override
    public void setSprite(Sprite sprite) {
        craftName = sprite;
    }
}
