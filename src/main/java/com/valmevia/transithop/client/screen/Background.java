/*
 * Shows or hides a full-screen background image. initScreen places the image on the layout's
 * "screen" rect, which the empty createLayout here does not add.
 */
package com.valmevia.transithop.client.screen;

import com.valmevia.transithop.client.TransitHopWorld;
import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;
import com.valmevia.transithop.framework.lib.ui.Image;

public class Background extends GameScreen {
    Image image;
    boolean state;
    TransitHopWorld transitHopWorld;
    public Background(GameWorld gameWorld, GameScreen previousGameScreen) {
        super(gameWorld, previousGameScreen);
        // Throws ClassCastException if the world passed in is not a TransitHopWorld.
        transitHopWorld = (TransitHopWorld)gameWorld;
    }
    @Override
    protected void createLayout() {

    }

    /**
     * Needs initScreen to have run first, since image is null until then.
     */
    public void setActive() {
        state = true;
        image.setVisible();
    }

    public void setInActive() {
        state = false;
        image.setInvisible();
    }

    @Override
    protected void initScreen() {
        image = new Image(this,GameAsset.getSprite("gamebackground"),getLayoutManager().getRect("screen"));
    }
}
