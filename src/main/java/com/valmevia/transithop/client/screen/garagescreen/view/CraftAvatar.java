/*
 * Shows one craft in the garage as a tappable button that shakes up and down and can show a
 * looping flame drawn over it. The flame animation exists only after setSpriteSheet runs, so that
 * call has to come before setCanFlame. Each render draws the button, advances the vibration and
 * the flame frames, and paints the flame only while flaming is on.
 */
package com.valmevia.transithop.client.screen.garagescreen.view;

import com.valmevia.transithop.client.util.VerticalVibration;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.ui.Button;

public class CraftAvatar extends Button {
    private boolean canFlame;
    SpriteAnimation upFlameAnimation;
    VerticalVibration verticalVibration;
    double frequency;
    double period;
    float y;

    public CraftAvatar(GameScreen gameScreen) {
        super(gameScreen, null, gameScreen.getLayoutManager().getRect("craftavatar"));

        this.scale = 1.05f;
        verticalVibration = new VerticalVibration(this);
        frequency = 14; //14hZ
        // Frame time for the flame: (1 / 14) * 1000 * 2 * (32 / 24) is about 190.48 ms, which the
        // long cast in setSpriteSheet truncates to 190.
        period = (1 / frequency) * 1000 * 2 * ((double) 32 / 24);
        verticalVibration.setFrequency(frequency);
        verticalVibration.setDisplacement(5);
        y = displayBound.top;
    }

    public void setCanVibrate(boolean vibrate) {
        if (vibrate)
            verticalVibration.start();
        else
            verticalVibration.stop();
    }

    /**
     * upFlameAnimation is null until setSpriteSheet has run, so this needs that call first.
     */
    public void setCanFlame(boolean canFlame) {
        this.canFlame = canFlame;

        if (canFlame) {
            upFlameAnimation.start();
            upFlameAnimation.setLooping(true);
        } else {
            upFlameAnimation.pause();
        }
    }

    @Override
    public void render(Painter painter, long elapsedTime) {
        super.render(painter, elapsedTime);

        verticalVibration.updateVibration(elapsedTime);

        // The flame frames advance even while the flame is hidden, so they keep running on time
        // between toggles.
        if (upFlameAnimation != null) {
            upFlameAnimation.updateFrame(elapsedTime);
            if (canFlame) {
                // The flame uses the button's alpha so it fades together with the craft it is
                // drawn over.
                painter.setAlpha(getAlpha());
                upFlameAnimation.render(painter, displayBound);
            }
        }
    }

    public void setSpriteSheet(SpriteSheet spriteSheet) {
        // Sprite 1 of the sheet becomes the button image through the inherited setPrice.
        setPrice(spriteSheet.getSprite(1));
        upFlameAnimation = new SpriteAnimation(spriteSheet, (long) period, 2, 3, 4, 3);
        upFlameAnimation.setLooping(true);
    }
}
