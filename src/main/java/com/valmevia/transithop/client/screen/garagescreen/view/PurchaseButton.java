/*
 * A button drawn with the "blankbutton" image, with a price sprite painted over it in the same
 * bounds when one has been set.
 */
package com.valmevia.transithop.client.screen.garagescreen.view;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.ui.Button;

public class PurchaseButton extends Button {
    Sprite craftPrice;

    public PurchaseButton(GameScreen gameScreen) {
        super(gameScreen, GameAsset.getSprite("blankbutton"), gameScreen.getLayoutManager().getRect("purchasebutton"));
    }

    @Override
    public void render(Painter painter, long elapsedGameTime) {
        super.render(painter, elapsedGameTime);

        if (craftPrice != null) {
            painter.setAlpha(getAlpha());
            craftPrice.render(painter, displayBound);
        }
    }

    /**
     * Keeps the price as an overlay drawn after the parent renders, so the blank button image
     * stays underneath.
     */
    @Override
    public void setPrice(Sprite price) {
        craftPrice = price;
    }
}
