/*
 * Runs a seven-frame explosion animation once at a chosen point and recycles the instance through
 * a static pool. getEffect lazily creates the pool, then returns an instance that is visible,
 * active and rewound. Each render call sets the painter's alpha, then advances and draws the
 * animation. After the non-looping animation finishes, the effect turns itself off and hidden,
 * removes itself from the game's effect list and is freed to the pool. dispose drops the init flag
 * and the free instances.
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

public class PoliceEffect extends Effect {

    SpriteAnimation spriteAnimation;
    private static ObjectPool<PoliceEffect> objectPool;
    private static boolean init = false;

    /**
     * Reachable only through the pool factory, since Effect registers every instance with the
     * screen's logic and display managers.
     */
    private PoliceEffect(final GameScreen gameScreen, final Game game) {
        super(gameScreen, game);
        displayBound = gameScreen.getLayoutManager().getRect("explosion");

        spriteAnimation = new SpriteAnimation(GameObjectFactory.getSpriteSheet("spritesheet2"), 250, 1, 2, 3, 4, 5,
                6, 7);
        spriteAnimation.setLooping(false);
        setLayerDepth(PlayScreen.POSTPLAYER_PLANE);
    }

    public static PoliceEffect getEffect(final GameScreen gameScreen, final Game game) {
        if (!init) {
            ObjectPool.PoolObjectFactory<PoliceEffect> factory = new ObjectPool.PoolObjectFactory<PoliceEffect>() {
                @Override
                public PoliceEffect createObject() {
                    return new PoliceEffect(gameScreen, game);
                }
            };
            objectPool = new ObjectPool<PoliceEffect>(factory, 15);
            init = true;
        }
        PoliceEffect effect = objectPool.newObject();
        // A freed instance was left hidden, inactive and on its final frame, so all three calls
        // are needed before reuse.
        effect.setVisible();
        effect.setActive();
        effect.reset();
        return effect;
    }

    public static void dispose() {
        init = false;
        // Instances still playing are not in the free list, so they survive the clear and later
        // free themselves into whatever pool the static field then holds.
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
