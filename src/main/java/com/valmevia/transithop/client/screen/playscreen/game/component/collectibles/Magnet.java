/*
 * Magnet pickup drawn from a static object pool. The first getObject builds the pool; every call
 * then takes an instance, registers it with the screen's collision manager, and sets it visible
 * and active. removeFromTrack takes those back and frees the instance into the pool, and dispose
 * resets the init flag so a new pool is built on demand. Touching the player calls the game's
 * collideMagnet with the magnet's bound.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.collectibles;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class Magnet extends Collectible {

    private static ObjectPool<Magnet> objectPool;
    private static boolean init;

    private Magnet(GameScreen _gameScreen, Game _game)
    {
        super(_gameScreen, _game);
    }

    public static Magnet getObject(final GameScreen _gameScreen, final Game _game)
    {
        // The screen and game captured here are the ones every object the pool creates will carry,
        // until dispose lets a later call build a new factory.
        if(!init)
        {
            ObjectPool.PoolObjectFactory<Magnet> magnetFactory = new ObjectPool.PoolObjectFactory<Magnet>() {

                @Override
                public Magnet createObject() {
                    return new Magnet(_gameScreen, _game);
                }
            };

            objectPool = new ObjectPool<>(magnetFactory, 15);

            init = true;

        }

        Magnet magnet = objectPool.newObject();
        // Each handout re-registers with the collision manager of the screen passed in, matching
        // the removal in removeFromTrack.
        _gameScreen.getCollisionManager().registerObject(magnet);
        magnet.setVisible();
        magnet.setActive();

        return magnet;
    }

    @Override
    protected void collisionAction()
    {
        game.collideMagnet(getBound());
    }

    @Override
    public void removeFromTrack()
    {
        // Steps run in order: drop collision registration, mark inactive and invisible, free to
        // the pool, detach from the track; track itself is not cleared.
        gameScreen.getCollisionManager().removeObject(this);
        setInActive();
        setInvisible();
        objectPool.free(this);
        track.removeTrackObject(this);
    }

    public static void dispose()
    {
        // Resets the pool lazily: only free objects are cleared here, and a null pool is skipped.
        init = false;
        if(objectPool != null)
        {
            objectPool.clearFreeObjects();
        }
    }

    @Override
    public String getLabelName() {
        return "magnet";
    }
}
