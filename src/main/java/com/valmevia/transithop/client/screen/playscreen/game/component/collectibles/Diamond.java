/*
 * Diamond pickup backed by a static object pool: getObject builds the pool on first use, then
 * takes an instance, registers it for collisions and marks it visible and active. removeFromTrack
 * reverses that and returns the instance to the pool. dispose clears the init flag, so the next
 * getObject builds a fresh pool. On contact it reports its bound to the game through
 * collideDiamond.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.collectibles;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class Diamond extends Collectible {

    private static ObjectPool<Diamond> objectPool;
    private static boolean init;

    public Diamond(GameScreen _gameScreen, Game _game) {
        super(_gameScreen, _game);
    }

    public static Diamond getObject(final GameScreen _gameScreen, final Game _game)
    {
        // The factory captures the screen and game of the call that builds the pool; objects it
        // creates later use those two, not the arguments of later calls, until dispose clears
        // init.
        if(!init)
        {
            ObjectPool.PoolObjectFactory<Diamond> diamondFactory = new ObjectPool.PoolObjectFactory<Diamond>() {

                @Override
                public Diamond createObject() {
                    return new Diamond(_gameScreen, _game);
                }
            };

            objectPool = new ObjectPool<>(diamondFactory, 15);

            init = true;
        }

        Diamond diamond = objectPool.newObject();
        // Registration uses the screen passed in now, while removeFromTrack unregisters from the
        // screen stored at construction.
        _gameScreen.getCollisionManager().registerObject(diamond);
        diamond.setVisible();
        diamond.setActive();

        return diamond;
    }

    @Override
    protected void collisionAction()
    {
        game.collideDiamond(getBound());
    }

    @Override
    public  void removeFromTrack()
    {
        // Leaves collision checks, hides and deactivates, returns to the pool, then detaches from
        // the track; the track field still points at the old track afterwards.
        gameScreen.getCollisionManager().removeObject(this);
        setInActive();
        setInvisible();
        objectPool.free(this);
        track.removeTrackObject(this);
    }

    public static void dispose()
    {
        // Only the pool's free objects are cleared; the null check lets dispose run before any
        // getObject.
        init = false;
        if(objectPool != null)
        {
            objectPool.clearFreeObjects();
        }
    }

    @Override
    public String getLabelName()
    {
        return "diamond";
    }

}
