/*
 * Plays a one-shot ten-frame flash centered on a point and recycles itself through a shared static
 * pool. getEffect builds the pool on first use and hands out a visible, active instance rewound to
 * its first frame. render advances and draws it; once the animation ends, the instance
 * deactivates, hides, drops itself from the game's effect list and goes back to the pool. dispose
 * clears the init flag so the next getEffect builds a fresh pool.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.effect;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class CoinEffect extends Effect {

    SpriteAnimation spriteAnimation;
    private static ObjectPool<CoinEffect> objectPool;
    private static boolean init = false;

    /**
     * Private, so instances come only from the pool factory; each construction also registers the
     * object with the screen's logic and display managers through Effect.
     */
    private CoinEffect(final GameScreen gameScreen, final Game game) {
        super(gameScreen, game);
        displayBound = gameScreen.getLayoutManager().getRect("flash");

        spriteAnimation = new SpriteAnimation(GameObjectFactory.getSpriteSheet("spritesheet1"), 100, 1, 2, 3, 4, 5,
                6, 7, 8, 9, 10);
        spriteAnimation.setLooping(false);
        setLayerDepth(PlayScreen.POSTPLAYER_PLANE);
    }

    public static CoinEffect getEffect(final GameScreen gameScreen, final Game game) {
        // The factory captures the gameScreen and game of the first call after startup or dispose,
        // and the arguments of later calls are ignored until dispose runs.
        if (!init) {
            ObjectPool.PoolObjectFactory<CoinEffect> factory = new ObjectPool.PoolObjectFactory<CoinEffect>() {
                @Override
                public CoinEffect createObject() {
                    return new CoinEffect(gameScreen, game);
                }
            };
            objectPool = new ObjectPool<CoinEffect>(factory, 15);
            init = true;
        }
        CoinEffect effect = objectPool.newObject();
        effect.setVisible();
        effect.setActive();
        effect.reset();
        return effect;
    }

    public static void dispose() {
        init = false;
        if (objectPool != null) {
            objectPool.clearFreeObjects();
        }
    }

    @Override
    public void reset() {
        spriteAnimation.reset();
    }

    @Override
    public void render(Painter painter, long deltaTime) {
        painter.setAlpha(alpha);
        spriteAnimation.updateFrame(deltaTime);
        spriteAnimation.render(painter, displayBound);
        // Checked after drawing, so the final frame is shown once before the effect leaves the
        // list and the pool can hand it out again.
        if (spriteAnimation.isAnimationFinished()) {
            setInActive();
            setInvisible();
            game.getGameEffect().remove(this);
            objectPool.free(this);
        }
    }

    @Override
    public void update(long deltaTime, long renderStepDuration) {
    }

    @Override
    public void setBound(RectF bound) {
        RectUtility.setRectMiddleToPoint(displayBound, bound.centerX(), bound.centerY());
    }
}
