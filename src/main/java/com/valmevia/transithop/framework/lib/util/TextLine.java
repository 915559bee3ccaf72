/*
 * Base class for a row of equal-width sprites; it registers itself with the screen's display
 * manager when constructed and draws whatever list its subclass returns from getDisplaySprite.
 * render puts one reused cell rectangle at a start position chosen by the justification, then
 * shifts it right by characterWidth for each sprite, so every sprite fills a cell of the same
 * size. Alpha, visibility, layer depth and bound are stored for the display system; render itself
 * reads only alpha, the bound and the justification.
 */
package com.valmevia.transithop.framework.lib.util;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

import java.util.List;

public abstract class TextLine implements DisplayObject {
    private int layerDepth;
    private int alpha;
    private boolean visible;

    private int characterWidth;
    private RectF displayBound;
    protected Justification justification;

    private RectF digitBound;

    public TextLine(GameScreen gameScreen, RectF bound, int characterWidth) {
        // initialize variables
        justification = Justification.LEFT;
        alpha = 255;
        visible = true;
        layerDepth = 0;

        // register object into the game engine
        gameScreen.getDisplayManager().registerObject(this);

        // initialize bounds
        this.displayBound = bound;
        this.characterWidth = characterWidth;

        // The cell spans the full bound height and one character width; render only moves it, and
        // it moves it back to a start position on every call.
        this.digitBound = new RectF(0, 0, characterWidth, bound.height());
    }

    @Override
    public void render(Painter painter, long elapsedTime) {
        // set the alpha
        painter.setAlpha(alpha);

        // grab sprite list
        List<Sprite> spriteList = getDisplaySprite();

        // set the initial offset
        if (justification == Justification.LEFT) {
            digitBound.offsetTo(displayBound.left, displayBound.top);
        } else if (justification == Justification.RIGHT) {
            // The row ends on the bound's right edge, so 3 sprites in 20-pixel cells start 60
            // pixels left of that edge.
            digitBound.offsetTo(displayBound.right - (characterWidth * spriteList.size()),
                    displayBound.top);
        } else if (justification == Justification.CENTRE) {
            // Half the row width is taken off the centre, so 3 cells of 20 pixels start 30 pixels
            // left of centerX.
            digitBound.offsetTo(displayBound.centerX() - (characterWidth * spriteList.size()) / 2.0f,
                    displayBound.top);
        }

        // draw the text
        for (int i = 0; i < spriteList.size(); i++) {
            spriteList.get(i).render(painter, digitBound);
            digitBound.offset(characterWidth, 0);
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public RectF getBound() {
        return this.displayBound;
    }

    protected abstract List<Sprite> getDisplaySprite();

    @Override
    public int getLayerDepth() {
        return layerDepth;
    }

    @Override
    public boolean isvisible() {
        return visible;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setBound(RectF bound) {
        this.displayBound = bound;
    }

    @Override
    public void setInvisible() {
        visible = false;
    }

    public void setJustification(Justification justification) {
        this.justification = justification;
    }

    @Override
    public void setLayerDepth(int layerDepth) {
        this.layerDepth = layerDepth;
    }

    @Override
    public void setVisible() {
        visible = true;
    }

    public enum Justification {
        LEFT,
        CENTRE,
        RIGHT;
    }
}
