/*
 * Shield pickup recycled through a static object pool: getObject builds the pool on first use,
 * then returns an instance registered for collisions, visible and active. removeFromTrack reverses
 * each of those steps and frees the instance back to the pool. dispose drops the init flag so the
 * pool is rebuilt on the next request. A Player contact forwards this shield's bound to the game's
 * collideShield.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.collectibles;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class Shield extends Collectible {

    public static final int VALUE = 10;

    private static ObjectPool<Shield> objectPool;
    private static boolean init;

    private Shield(GameScreen _gameScreen, Game _game)
    {
        super(_gameScreen, _game);
    }

    public static Shield getObject(final GameScreen _gameScreen, final Game _game)
    {
        // The factory built here binds the screen and game of this call into every object the pool
        // creates, until dispose clears init.
        if(!init)
        {
            ObjectPool.PoolObjectFactory<Shield> shieldFactory = new ObjectPool.PoolObjectFactory<Shield>() {

                @Override
                public Shield createObject() {
                    return new Shield(_gameScreen, _game);
                }
            };

            objectPool = new ObjectPool<>(shieldFactory, 15);

            init = true;

        }

        Shield shield = objectPool.newObject();
        // The instance is registered with the collision manager of the screen passed here, since
        // removeFromTrack removed it from collision checks.
        _gameScreen.getCollisionManager().registerObject(shield);
        shield.setVisible();
        shield.setActive();

        return shield;
    }

    @Override
    protected void collisionAction()
    {
        game.collideShield(getBound());
    }

    @Override
    public void removeFromTrack()
    {
        // Collision removal comes first, then the inactive and invisible flags, the return to the
        // pool and finally removal from the track, leaving the track field set.
        gameScreen.getCollisionManager().removeObject(this);
        setInActive();
        setInvisible();
        objectPool.free(this);
        track.removeTrackObject(this);
    }

    public static void dispose()
    {
        // Only free pooled objects are cleared; with no pool yet the clear is skipped.
        init = false;
        if(objectPool != null)
        {
            objectPool.clearFreeObjects();
        }
    }

    @Override
    public String getLabelName()
    {
        return "shield";
    }
}
