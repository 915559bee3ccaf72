/*
 * Pairs a stored string with separate upper-case and lower-case sprite sheets on top of the
 * TextLine row renderer. That renderer registers the object for display when it is constructed and
 * gives each character a cell of the given characterWidth across the bound.
 */
package com.valmevia.transithop.framework.lib.util;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

import java.util.List;

public class TextMessage extends TextLine {
    private String text;
    private SpriteSheet upperCaseSpriteSheet;
    private SpriteSheet lowerCaseSpriteSheet;

    public TextMessage(GameScreen gameScreen, RectF bound,
                       SpriteSheet upperCaseSpriteSheet,
                       SpriteSheet lowerCaseSpriteSheet, int characterWidth) {
        super(gameScreen, bound, characterWidth);

        this.upperCaseSpriteSheet = upperCaseSpriteSheet;
        this.lowerCaseSpriteSheet = lowerCaseSpriteSheet;
    }

    @Override
    protected List<Sprite> getDisplaySprite() {
        // TODO: not implemented yet
        return null;
    }

    public void setText(String text) {
        this.text = text;
    }
}
