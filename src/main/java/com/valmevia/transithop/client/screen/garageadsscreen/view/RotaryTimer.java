/*
 * Draws a countdown ring as an animated image in the "rotarytimer" rect, with its frames spread
 * over the given duration. A label sprite is drawn on top of it in the "adslabel" rect.
 */
package com.valmevia.transithop.client.screen.garageadsscreen.view;

import android.graphics.RectF;

import com.valmevia.transithop.client.gamedata.GameAsset;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.ui.AnimatedImage;

public class RotaryTimer extends AnimatedImage {
    Sprite labelSprite;
    RectF labelBound;

    public RotaryTimer(GameScreen gameScreen, long duration) {
        // The animation is null at construction and attached right after, once the sprite sheet is
        // fetched.
        super(gameScreen, null, gameScreen.getLayoutManager().getRect(
                "rotarytimer"));

        SpriteAnimation spriteAnimation = new SpriteAnimation(
                GameAsset.getSpriteSheet("spritesheet10"), duration, 21, 25);

        this.setSpriteAnimation(spriteAnimation);

        labelBound = gameScreen.getLayoutManager().getRect("adslabel");
    }

    @Override
    public void render(Painter painter, long timeElapsedFromUpdate) {
        super.render(painter, timeElapsedFromUpdate);

        // The label takes the ring's alpha so the two fade together.
        painter.setAlpha(getAlpha());

        // setLabelSprite must be called before the first render, since labelSprite starts unset.
        labelSprite.render(painter, labelBound);
    }

    public void setLabelSprite(Sprite labelSprite) {
        this.labelSprite = labelSprite;
    }
}
