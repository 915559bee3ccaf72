/*
 * Plays a six-frame powerup animation once, centered on a point, using instances kept in a static
 * pool. The first getEffect call creates the pool, and every call returns a visible, active
 * instance rewound by reset. render draws and advances the animation. When the non-looping
 * animation completes, the instance switches itself off, leaves the game's effect list and is
 * freed back to the pool for the next getEffect. dispose lets the pool be rebuilt.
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

public class CollectibleEffect extends Effect {

    SpriteAnimation spriteAnimation;
    private static ObjectPool<CollectibleEffect> objectPool;
    private static boolean init = false;

    /**
     * Each construction registers the new instance with the screen's managers through Effect, so
     * the pool creates these, not callers.
     */
    private CollectibleEffect(final GameScreen gameScreen, final Game game) {
        super(gameScreen, game);
        displayBound = gameScreen.getLayoutManager().getRect("powerup");

        spriteAnimation = new SpriteAnimation(GameObjectFactory.getSpriteSheet("spritesheet7"), 200, 1, 2, 3, 4, 5,
                6);
        spriteAnimation.setLooping(false);
        setLayerDepth(PlayScreen.POSTPLAYER_PLANE);
    }

    public static CollectibleEffect getEffect(final GameScreen gameScreen, final Game game) {
        // gameScreen and game are captured by the factory only on this first call; until dispose,
        // later arguments have no effect on new instances.
        if (!init) {
            ObjectPool.PoolObjectFactory<CollectibleEffect> factory = new ObjectPool.PoolObjectFactory<CollectibleEffect>() {
                @Override
                public CollectibleEffect createObject() {
                    return new CollectibleEffect(gameScreen, game);
                }
            };
            objectPool = new ObjectPool<CollectibleEffect>(factory, 15);
            init = true;
        }
        CollectibleEffect effect = objectPool.newObject();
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
        // The end check follows the draw, so the last frame still appears before the instance is
        // released and can be handed out again.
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
