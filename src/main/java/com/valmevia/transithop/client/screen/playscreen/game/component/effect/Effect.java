/*
 * Base for effects that the screen's logic and display managers drive through the Logic and
 * DisplayObject interfaces. It stores the visibility, activity, alpha, layer depth and bound that
 * those managers read. The constructor registers every new instance with both managers, and
 * subclasses fill displayBound in their own constructors.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.effect;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;

public abstract class Effect implements Logic, DisplayObject {

    int layerDepth;
    boolean visible = true;
    int alpha = 255;
    boolean active = true;

    RectF displayBound;
    GameScreen gameScreen;
    Game game;

    protected Effect(final GameScreen gameScreen, final Game game) {
        this.gameScreen = gameScreen;
        this.game = game;
        // Registration runs before the subclass constructor body, so both managers already hold
        // the object while displayBound is still null.
        gameScreen.getLogicManager().registerObject(this);
        gameScreen.getDisplayManager().registerObject(this);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public RectF getBound() {
        return displayBound;
    }

    @Override
    public int getLayerDepth() {
        return layerDepth;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isvisible() {
        return visible;
    }

    /**
     * Pooled subclasses call this from getEffect to rewind their animation before an instance is
     * reused.
     */
    public abstract void reset();

    @Override
    public void setActive() {
        active = true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setInActive() {
        active = false;
    }

    @Override
    public void setInvisible() {
        visible = false;
    }

    @Override
    public void setLayerDepth(int layerDepth) {
        this.layerDepth = layerDepth;
    }

    @Override
    public void setVisible() {
        visible = true;
    }
}
