/*
 * A collectible coin that rides a track and is recycled through a shared pool. getObject builds
 * the pool on its first call, passing 15 to it, then takes a coin, registers it for collision
 * again, makes it visible and active and clears magnet mode. Each frame, update either pulls the
 * coin toward the player while magnet mode is on or moves it along its track's direction. collided
 * awards the coin when the player touches it, or drops it once it has left the track area past a
 * boundary. removeFromTrack unregisters the coin from collision, hides it, returns it to the pool
 * and takes it off the track, and dispose resets the pool setup.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.playobject;

import android.graphics.RectF;
import android.util.Log;

import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameTrackObject;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;
import com.valmevia.transithop.framework.lib.Direction;

public class Coin extends GameTrackObject implements Logic, DisplayObject
{
    public static final int VALUE = 5;
    
    /**
     * Shared by every coin: while init is true, later getObject calls reuse this pool, whose
     * factory keeps the GameScreen and Game captured on the first call; dispose clears init so the
     * next call builds a new pool.
     */
    private static boolean 						init;
    private static ObjectPool<Coin> 			objectPool;
    
    private boolean 							magnetMode;
    
    boolean 									active = true;
    int 										alpha = 255;
    boolean 									visible = true;
    int 										layerDepth;
    
    GameScreen 									gameScreen;
    
    SpriteAnimation 							image;
    
    /**
     * Runs only when the pool creates a coin, so display and logic registration happen once per
     * instance and survive reuse; only collision registration is dropped and restored on each trip
     * through the pool.
     */
    private Coin(GameScreen gameScreen, Game game)
    {
        super(game);
        
        this.gameScreen = gameScreen;
        
    	gameScreen.getDisplayManager().registerObject(this);
        gameScreen.getLogicManager().registerObject(this);
        gameScreen.getCollisionManager().registerObject(this);
    
        displayBound = gameScreen.getLayoutManager().getRect("coin");
        
        image = new SpriteAnimation(GameObjectFactory.getSpriteSheet("spritesheet6"), 500, 1, 10);
        image.setLooping(true);
        image.start();
        
        layerDepth = PlayScreen.COLLECTIBLE_PLANE;
    }
    
    public static Coin getObject(final GameScreen gameScreen, final Game game)
    {
        if(init == false)
        {
            objectPool = new ObjectPool<>(
            new ObjectPool.PoolObjectFactory<Coin>()
            {
                @Override
                public Coin createObject()
                {
                    return new Coin(gameScreen, game);
                }
            }, 15);
            
            init = true;
        }
        
        Coin coin = objectPool.newObject();
        
        // removeFromTrack unregisters the coin from collision before pooling it, so each reuse
        // must register it again.
        gameScreen.getCollisionManager().registerObject(coin);
        
        coin.setVisible();
        coin.setActive();
        
        // Cleared on reuse so a recycled coin does not keep homing in on the player from its
        // previous life.
        coin.magnetMode = false;
        
        return coin;
    }
    
    public static void dispose()
    {
        init = false;
        
        if(objectPool != null)
        	objectPool.clearFreeObjects();
    }

	@Override
	public void collided(Collision other)
	{
		if(other instanceof Player)
		{
			game.collideCoin(displayBound);
			GameSound.playCoinSound();
			
			removeFromTrack();
		}
		
		// Touching a boundary discards the coin only once it lies wholly outside the track's game
		// bound in its direction of travel: an upward coin whose bottom is above the track's top,
		// or a downward coin whose top is below the track's bottom.
		if(other instanceof TopBoundary || other instanceof BottomBoundary)
		{
			RectF trackObjectBound = track.getGameBound();
			
			if(direction == Direction.UP)
			{
				if(trackObjectBound.top > displayBound.bottom)
					removeFromTrack();
			}
			else if(direction == Direction.DOWN)
			{
				if(trackObjectBound.bottom < displayBound.top)
					removeFromTrack();
			}
		}
	}
	
	@Override
	public void render(Painter painter, long elapsedMillis)
	{
		image.updateFrame(elapsedMillis);
		
		painter.setAlpha(alpha);
		image.render(painter, displayBound);
	}
	
	@Override
	public void update(long elapsedMillis, long gameTime)
	{
		// Magnet mode turns on when the player's vertical span covers the coin's top or bottom
		// edge, and nothing here turns it off again; for a player spanning 100 to 200 and a coin
		// spanning 180 to 220, the top edge 180 is covered.
		if(game.isMagnetState())
		{
			RectF playerBound = game.getPlayer().getBound();
			
			if(playerBound.top <= displayBound.top && playerBound.bottom >= displayBound.top)
			{
				magnetMode = true;
			}
			else if(playerBound.top <= displayBound.bottom && playerBound.bottom >= displayBound.bottom)
			{
				magnetMode = true;
			}
		}
		
		// Homing takes priority over normal movement; otherwise a moving coin shifts by velocity
		// times elapsed time, so velocity 0.5 over 16 ms moves it 8 units, negative for upward
		// travel.
		if(magnetMode && game.getGameState() == Game.GameState.PLAY)
	    {
	        magnetAttraction(elapsedMillis);
	    }
		else if(moving)
		{
			float vOffset = 0f;
			
			if(direction == Direction.UP)
				vOffset = (-velocity) * elapsedMillis;
			else if(direction == Direction.DOWN)
			{
				vOffset = velocity * elapsedMillis;
				Log.i("TrackObjectSpeed : ", vOffset+" at : "+elapsedMillis+" milliseconds");
			}
				
			displayBound.offset(0f, vOffset);
		}
		
		// Keeps magnet coins homing in after the player has died, in any state other than
		// COUNTDOWN.
		if(game.isPlayerDead() && magnetMode && game.getGameState() != Game.GameState.COUNTDOWN)
	    {
	        magnetAttraction(elapsedMillis);
	    }
	}
	
	// Moves the coin towards the player's center on both axes
	private void magnetAttraction(long elapsedMillis)
	{
		// The step is track 0's target velocity times elapsed time and is applied in full on both
		// axes, so a realVelocity of 0.4 over 20 ms moves the coin 8 units horizontally and 8
		// vertically.
		RectF playerBound = game.getPlayer().getBound();
	    float px = playerBound.centerX();
	    float py = playerBound.centerY();
	
	    float step = game.getGameTracks()[0].getRealVelocity() * elapsedMillis;
	    
	    if(displayBound.centerX() < px)
	    	displayBound.offset(step, 0f);
	    else
	    	displayBound.offset(-step, 0f);
	    
	    if(displayBound.centerY() < py)
	    	displayBound.offset(0f, step);
	    else
	    	displayBound.offset(0f, -step);
	}
	
	/**
	 * Collision is removed first so the coin takes no further hits, then it is hidden, returned to
	 * the pool and taken off its track.
	 */
	@Override
	public void removeFromTrack()
	{
		gameScreen.getCollisionManager().removeObject(this);
		
		setInActive();
		setInvisible();
		
		objectPool.free(this);
		
		track.removeTrackObject(this);
	}

	@Override
	public int getAlpha()
	{
		return alpha;
	}

	@Override
	public int getLayerDepth()
	{
		return layerDepth;
	}

	@Override
	public boolean isActive()
	{
		return active;
	}

	@Override
	public boolean isvisible()
	{
		return visible;
	}

	@Override
	public void setActive()
	{
		active = true;
	}

	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	@Override
	public void setInActive()
	{
		this.active = false;
	}

	@Override
	public void setInvisible()
	{
		this.visible = false;
	}

	@Override
	public void setLayerDepth(int layerDepth)
	{
		this.layerDepth = layerDepth;
	}

	@Override
	public void setVisible()
	{
		this.visible = true;
	}
}
