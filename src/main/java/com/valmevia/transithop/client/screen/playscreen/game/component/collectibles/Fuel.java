/*
 * Fuel pickup kept in a static object pool: getObject creates the pool on its first call and then
 * hands out an instance that is re-registered for collisions and made visible and active.
 * removeFromTrack undoes those steps and puts the instance back in the pool, and dispose clears
 * the init flag so a later getObject makes a new pool. A Player contact reaches the game through
 * collideFuel with this pickup's bound.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.collectibles;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class Fuel extends Collectible {

    private static ObjectPool<Fuel> objectPool;
    private static boolean init;

    private Fuel(GameScreen _gameScreen, Game _game)
    {
        super(_gameScreen, _game);
    }

    public static Fuel getObject(final GameScreen _gameScreen, final Game _game)
    {
        // The anonymous factory keeps the screen and game from this first call; any object the
        // pool creates later is built with them until dispose resets init.
        if(!init)
        {
            ObjectPool.PoolObjectFactory<Fuel> fuelFactory = new ObjectPool.PoolObjectFactory<Fuel>() {

                @Override
                public Fuel createObject() {
                    return new Fuel(_gameScreen, _game);
                }
            };

            objectPool = new ObjectPool<>(fuelFactory, 15);

            init = true;
        }

        Fuel fuel = objectPool.newObject();
        // Collision registration uses the screen given to this call, since removeFromTrack dropped
        // it on the previous use.
        _gameScreen.getCollisionManager().registerObject(fuel);
        fuel.setVisible();
        fuel.setActive();

        return fuel;
    }

    @Override
    protected void collisionAction()
    {

        game.collideFuel(getBound());

    }

    @Override
    public void removeFromTrack()
    {
        // Unregisters from collisions, turns inactive and invisible, goes back to the pool, and
        // only then leaves the track, whose reference stays in the field.
        gameScreen.getCollisionManager().removeObject(this);
        setInActive();
        setInvisible();
        objectPool.free(this);
        track.removeTrackObject(this);
    }

    public static void dispose()
    {
        // Clearing init forces a new pool on the next getObject; the null check covers a dispose
        // with no prior getObject.
        init = false;
        if(objectPool != null)
        {
            objectPool.clearFreeObjects();
        }
    }

    @Override
    public String getLabelName()
    {
        return "fuel";
    }
}
