/*
 * Shows a count, centred, in the layout rectangle named counter. Its digits come from the
 * digits1array sprites, and the sprite at index 11 of that same array is drawn as a symbol before
 * the number.
 */
package com.valmevia.transithop.framework.lib.util;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class JewelCounter extends Counter {
    private Sprite symbolSprite;

    public JewelCounter(GameScreen gameScreen, int digitCount) {
        super(gameScreen, gameScreen.getLayoutManager().getRect("counter"),
                GameAsset.getSpriteArray("digits1array"), digitCount);

        this.symbolSprite =
                GameAsset.getSpriteArray("digits1array").get(11);

        this.setJustification(Justification.CENTRE);
    }

    @Override
    public Sprite getPrefix() {
        return this.symbolSprite;
    }
}
