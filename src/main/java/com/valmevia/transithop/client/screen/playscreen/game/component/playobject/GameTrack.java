/*
 * One lane of play: it reads its game rect and strip rect from the layout by track id, draws a
 * pulsing strip image plus a scrolling strip mark while moving, and holds the objects riding it.
 * Speed changes are pushed to each object and to the scroller. stop halts everything and, unless a
 * ramp is already running, stores the current velocity as a target and drops to a small fraction
 * of it; update then raises velocity each frame while moving until the target is reached. A
 * setVelocity call during that ramp changes only the target.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.playobject;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameObjectFactory;
import com.valmevia.transithop.client.screen.playscreen.game.component.Track;
import com.valmevia.transithop.client.screen.playscreen.game.component.TrackObject;
import com.valmevia.transithop.client.util.ImageScroller;
import com.valmevia.transithop.client.util.TrackPulse;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.util.UpdateList;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;
import com.valmevia.transithop.framework.lib.Direction;
import com.valmevia.transithop.framework.lib.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class GameTrack implements Track, Logic
{
	/**
	 * Used both as the restart speed and the per-millisecond increase: a target of 0.4 gives a
	 * delta of 0.001, so the ramp starts at 0.001 and reaches 0.4 after about 399 ms, a duration
	 * that does not depend on the target.
	 */
	final float 							velocityRatio = 0.0025f;
	
	boolean 								moving;
	
	float 									velocity;
	float 									velocityDelta;
	
	boolean 								accelerating;
	
	/**
	 * Target speed of the ramp; it keeps its last value after the ramp ends and stays 0 until stop
	 * or a setVelocity during a ramp sets it, and Coin reads it for the magnet step.
	 */
	float 									realVelocity;
	
	int 									trackId;
	Direction 								direction;
	UpdateList<TrackObject>					trackObjects; 
	
	TrackPulse 								trackPulse;
	Image 									image;
	ImageScroller 							trackStrip;
	
	RectF 									gameBound;
	RectF 									displayBound;
	
	boolean 								active = true;
	
	Game 									game;
	
	/** Creates a new GameTrack object. 
	 * 
	 * @param gameScreen The GameScreen instance for registering display and logic objects.
	 * @param game The Game instance for track property purposes.
	 * @param trackId The track's id, used to look up its layout rects and sprites.
	 * @param direction The track's flow direction.
	 * 
	 */
	public GameTrack(GameScreen gameScreen, Game game, int trackId, Direction direction)
	{
		this.game = game;
		
		gameScreen.getLogicManager().registerObject(this);
		
		gameBound = gameScreen.getLayoutManager().getRect("track"+trackId);
		displayBound = gameScreen.getLayoutManager().getRect("strip"+trackId);
			
		image = new Image(gameScreen, GameObjectFactory.getSprite("strip"+trackId), displayBound);
		image.setLayerDepth(PlayScreen.TRACKSTRIP_PLANE);
		
		trackPulse = new TrackPulse(image, 0.03f, 10);
		
		Image stripMark = new Image(gameScreen, GameObjectFactory.getSprite("stripmark"+trackId), gameScreen.getLayoutManager().getRect("stripmark"));
		stripMark.setLayerDepth(PlayScreen.TRACKMARK_PLANE);
		
		List<Image> stripMarks = new ArrayList<Image>();
		stripMarks.add(stripMark);
		
		trackStrip = new ImageScroller(gameScreen, displayBound, stripMarks);
		trackStrip.setDirection(direction);
		// The scroll count grows with strip height, so a strip 500 high gives 1.0.
		trackStrip.setCount((float) (displayBound.height() * 0.002));
		
		// Advances the pulse every frame even while stopped but draws the scroller only while
		// moving; its setters ignore their input, it has no bound and it sorts on the strip plane.
		gameScreen.getDisplayManager().registerObject(new DisplayObject()
		{
			@Override
			public void render(Painter painter, long elapsedMillis)
			{
				trackPulse.updatePulse(elapsedMillis);
				
				if(moving)
					trackStrip.render(painter, elapsedMillis);
			}
			
			@Override
			public boolean isvisible()
			{
				return true;
			}
			
			@Override
			public void setVisible()
			{
			}
			
			@Override
			public void setLayerDepth(int layerDepth)
			{
			}
			
			@Override
			public void setInvisible()
			{
			}
			
			@Override
			public void setBound(RectF rectF)
			{
			}
			
			@Override
			public void setAlpha(int alpha)
			{
			}
			
			@Override
			public RectF getBound()
			{
				return null;
			}
			
			@Override
			public int getLayerDepth()
			{
				return PlayScreen.TRACKSTRIP_PLANE;
			}
			
			@Override
			public int getAlpha()
			{
				return 0;
			}
		});
		
		this.trackId = trackId;
		
		// The UpdateList is given a TrackObject whose methods do nothing and return null or zero;
		// the loops below skip null entries from getList.
		trackObjects = new UpdateList<TrackObject>(new TrackObject()
		{
			@Override
			public void removeFromTrack()
			{
				
			}
			
			@Override
			public void setVelocity(float velocity)
			{
				
			}
			
			@Override
			public void setTrack(GameTrack track)
			{
				
			}
			
			@Override
			public void setPosition(int position)
			{
				
			}
			
			@Override
			public void setDirection(Direction direction)
			{
				
			}
			
			@Override
			public void setBound(RectF bound)
			{
				
			}
			
			@Override
			public void move()
			{
				
			}
			
			@Override
			public void collided(Collision other)
			{
				
			}
			
			@Override
			public void stop()
			{
				
			}
			
			@Override
			public void addToTrack(Track track, float offset)
			{

			}
			
			@Override
			public float getVelocity()
			{
				return 0;
			}
			
			@Override
			public Track getTrack()
			{
				return null;
			}
			
			@Override
			public Direction getDirection()
			{
				return null;
			}
			
			@Override
			public RectF getBound()
			{
				return null;
			}
		});
		
		this.direction = direction;
	}
	
	/**
	 * A new object takes the track's current velocity, which may be mid-ramp, its direction and
	 * its moving state, so it matches the objects already riding.
	 */
	@Override
	public void addObject(TrackObject trackObject)
	{
		trackObjects.addToList(trackObject);
		
		trackObject.setTrack(this);
		trackObject.setVelocity(velocity);
		trackObject.setDirection(direction);
		
		if(moving)
			trackObject.move();
		else
			trackObject.stop();
	}
	
	@Override
	public void removeAllTrackObjects()
	{
		// Each object gets its own removeFromTrack callback, and the list is cleared afterwards so
		// nothing stays behind.
		for(TrackObject trackObject : trackObjects.getList())
			trackObject.removeFromTrack();
		
		trackObjects.clear();
	}
	
	@Override
	public void removeTrackObject(TrackObject trackObject)
	{
		trackObjects.removeFromList(trackObject);
	}
	
	/**
	 * y is measured from the track's entry end: upward tracks put the object's top at bottom minus
	 * y, downward tracks put its bottom at top plus y, both centred horizontally. With a bound
	 * from 100 to 900, y 50 and height 40, UP gives top 850 and DOWN gives top 110.
	 */
	@Override
	public void placeObject(TrackObject trackObject, float y)
	{
		RectF trackObjectBound = trackObject.getBound();
		
		if(direction == Direction.UP)
		{
			trackObjectBound.offsetTo(gameBound.centerX() - trackObjectBound.width() / 2, gameBound.bottom - y);
			trackObject.setBound(trackObjectBound);
		}
		else if(direction == Direction.DOWN)
		{
			trackObjectBound.offsetTo(gameBound.centerX() - trackObjectBound.width() / 2, gameBound.top + y - trackObjectBound.height());
			trackObject.setBound(trackObjectBound);
		}
	}
	
	@Override
	public void setVelocity(float velocity)
	{
		// Outside a ramp the new speed applies at once to every object and the scroller.
		if(!accelerating)
		{
			this.velocity = velocity;
			
			for(TrackObject trackObject : trackObjects.getList())
			{
				if(trackObject != null)
					trackObject.setVelocity(velocity);
			}
				
			trackStrip.setVelocity(velocity);
		}
		else
		{
			// While accelerating, only the target velocity and step size change
			this.realVelocity = velocity;
			this.velocityDelta = this.realVelocity * velocityRatio;
	
			// The scroller keeps the current ramped speed, not the new target.
			trackStrip.setVelocity(this.velocity);
		}
		
		trackStrip.initialize();
	}
	
	@Override
	public void move()
	{
		moving = true;
		
		for(TrackObject trackObject : trackObjects.getList())
		{
			if(trackObject != null)
				trackObject.move();
		}
	}
	
	@Override
	public void stop()
	{
		moving = false;
		
		for(TrackObject trackObject : trackObjects.getList())
		{
			if(trackObject != null)
				trackObject.stop();
		}
		
		// Only the first stop records a target; a second stop during a ramp keeps the original
		// target instead of the reduced current speed.
		if(!accelerating)
		{	
			accelerating = true;
			
			// Remember the target velocity and restart from a small fraction of it
			realVelocity = velocity;
			velocityDelta = realVelocity * velocityRatio;
			
			velocity = velocityDelta;
			
			for(TrackObject trackObject : trackObjects.getList())
			{
				if(trackObject != null)
					trackObject.setVelocity(velocity);
			}
		}
	}
	
	@Override
	public int numberOfTrackObjects()
	{
		return trackObjects.size();
	}
	
	@Override
	public void update(long elapsedMillis, long gameTime)
	{
		// The ramp advances only while moving, so a stopped track holds its reduced speed until
		// move is called.
		if(moving && accelerating)
		{
			velocity += velocityDelta * elapsedMillis;
			
			// Clamping to the target stops overshoot from the last frame's increment and ends the
			// ramp.
			if(velocity >= realVelocity)
			{
				velocity = realVelocity;
				accelerating = false;
			}
			
			for(TrackObject trackObject : trackObjects.getList())
			{
				if(trackObject != null)
					trackObject.setVelocity(velocity);
			}
				
			trackStrip.setVelocity(velocity);
		}
	}
	
	@Override
	public Direction getDirection()
	{
		return direction;
	}
	
	@Override
	public RectF getGameBound()
	{
		return gameBound;
	}
	
	/**
	 * Height plus one, so a rect spanning 0 to 499 reports 500; BottomBoundary scales its push
	 * from this.
	 */
	@Override
	public float getLength()
	{
		return gameBound.height() + 1;
	}
	
	@Override
	public float getRealVelocity()
	{
		return realVelocity;
	}
	
	@Override
	public int getTrackId()
	{
		return trackId;
	}
	
	@Override
	public float getVelocity()
	{
		return velocity;
	}
	
	@Override
	public boolean isActive()
	{
		return active;
	}
	
	@Override
	public void setActive()
	{
		active = true;
	}
	
	@Override
	public void setInActive()
	{
		active = false;
	}
}
