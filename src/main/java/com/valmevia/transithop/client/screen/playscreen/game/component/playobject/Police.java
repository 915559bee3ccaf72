/*
 * Provides pooled police craft that travel along a track and are recycled when they hit the player
 * or leave their track past a boundary. Instances come only from getObject, which lazily builds
 * one static pool shared by all police. Each fetched craft is re-registered for collisions and
 * made visible and active. removeFromTrack undoes that and returns the craft to the pool. Movement
 * and flame and vibration handling mirror the player's craft, plus a siren animation that always
 * runs while drawn.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.playobject;

import android.graphics.RectF;
import android.util.Log;

import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameTrackObject;
import com.valmevia.transithop.client.util.VerticalVibration;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.util.ObjectPool;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;
import com.valmevia.transithop.framework.lib.Direction;

public class Police extends GameTrackObject implements Logic, DisplayObject {
	
	public static final int VALUE = 1;
	
	/**
	 * The static pool and this flag are shared by every police craft. They are reset only by
	 * dispose.
	 */
	private static boolean init = false;
	private static ObjectPool<Police> objectPool;
	
	GameScreen gameScreen;
	
	boolean active = true;
	int alpha = 255;
	boolean visible = true;
	
	VerticalVibration verticalVibration;
	double frequency;
	double period;
	
	Sprite upCraftBody;
	Sprite downCraftBody;
	SpriteAnimation upFlameAnimation;
	SpriteAnimation downFlameAnimation;
	SpriteAnimation upSirenAnimation;
	SpriteAnimation downSirenAnimation;
	
	int layerDepth;

	/**
	 * Private, so new instances come only from the pool factory. Logic and display registration
	 * happens once here and is not repeated when a pooled instance is reused.
	 */
	private Police(PlayScreen playScreen, Game game) {
		super(game);
		this.gameScreen = playScreen;
		
		playScreen.getLogicManager().registerObject(this);
		playScreen.getDisplayManager().registerObject(this);
		playScreen.getCollisionManager().registerObject(this);
		
		verticalVibration = new VerticalVibration(new DisplayObject() {
			
			@Override
			public void setVisible() {
				
			}
			
			@Override
			public void setLayerDepth(int layerDepth) {
				
			}
			
			@Override
			public void setInvisible() {
				
			}
			
			@Override
			public void setBound(RectF bound) {
				displayBound = bound;
			}
			
			@Override
			public void setAlpha(int alpha) {
				
			}
			
			@Override
			public void render(Painter painter, long gameTime) {
				
			}
			
			@Override
			public boolean isvisible() {
				return false;
			}
			
			@Override
			public int getLayerDepth() {
				return 0;
			}
			
			@Override
			public int getAlpha() {
				return 0;
			}
			
			@Override
			public RectF getBound() {
				return displayBound;
			}
		});
		
		frequency = 14.0;
		// Same timing as the player's flames: 1000/14 × 2 × 4/3 ≈ 190.48, cast to 190.
		period =  (1.0 / frequency) * 1000 * 2 * 4.0 / 3.0;
		verticalVibration.setFrequency(frequency);
		verticalVibration.setDisplacement(3);
		
		displayBound = playScreen.getLayoutManager().getRect("craft");
		SpriteSheet spriteSheet = game.getCraftPlayPoliceViewfiles().gamePlaySpriteSheet;
		upCraftBody = spriteSheet.getSprite(1);
		downCraftBody = spriteSheet.getSprite(5);
		
		upFlameAnimation = new SpriteAnimation(spriteSheet, (long)period, 2, 3, 4, 3);
		upFlameAnimation.setLooping(true);
		
		downFlameAnimation = new SpriteAnimation(spriteSheet, (long)period, 6, 7, 8, 7);
		downFlameAnimation.setLooping(true);
		
		// The siren alternates two frames with 300 as its timing value, independent of the flame
		// timing.
		upSirenAnimation = new SpriteAnimation(spriteSheet, 300L, 9, 10);
		upSirenAnimation.setLooping(true);
		
		downSirenAnimation = new SpriteAnimation(spriteSheet, 300L, 11, 12);
		downSirenAnimation.setLooping(true);
		
		layerDepth = PlayScreen.CRAFT_PLANE;
	}
	
	/**
	 * The factory captures the playScreen and game from the first call after init was cleared, so
	 * later calls with other arguments still create police bound to those originals.
	 */
	public static Police getObject(final PlayScreen playScreen, final Game game) {
		if(!init) {
			ObjectPool.PoolObjectFactory<Police> objectFactory = new ObjectPool.PoolObjectFactory<Police>() {

				@Override
				public Police createObject() {
					return new Police(playScreen, game);
				}
			};
			// The pool is created with 15 as its size argument.
			objectPool = new ObjectPool<Police>(objectFactory, 15);
			init = true;
		}
		Police police = objectPool.newObject();
		// Registration is repeated on every fetch because removeFromTrack unregisters the craft
		// from the collision manager.
		playScreen.getCollisionManager().registerObject(police);
		police.setVisible();
		police.setActive();
		return police;
	}
	
	/**
	 * Clearing init makes the next getObject build a fresh pool and factory. Only free objects are
	 * cleared; police still out on tracks are not touched.
	 */
	public static void dispose() {
		init = false;
		if(objectPool != null) objectPool.clearFreeObjects();
	}

	@Override
	public void collided(Collision collided) {
		// A player hit reports the police bound to the game, then recycles this craft.
		if(collided instanceof Player) {
			game.collidePolice(displayBound);
			removeFromTrack();
		}// Player Police Collision
		if(collided instanceof TopBoundary || collided instanceof BottomBoundary) {
			RectF trackBound = track.getGameBound();
			if(direction == Direction.UP) {
				// Recycled only once wholly past its track's end. Example: track top 0 and craft
				// bottom −5 means the craft is fully above the track, so it is removed; a partial
				// overlap keeps it.
				if(trackBound.top > this.displayBound.bottom) {
					removeFromTrack();
				}
			}
			else if(direction == Direction.DOWN) {
				if(trackBound.bottom < this.displayBound.top) {
					removeFromTrack();
				}
			}
		}
	}
	
	@Override
	public void update(long gameTime, long totalTime) {
		// Same motion rule as the player, velocity × frame time along y, with no sideways hopping.
		if(moving) {
			float moveX, moveY;
			moveX = 0.0f;
			moveY = 0.0f;
			
			if(direction == Direction.UP){
				moveY = -velocity * gameTime;
			}
			else if(direction == Direction.DOWN) {
				moveY = velocity * gameTime;
				Log.i("TrackObjectSpeed : ", moveY + " at : " + gameTime + " milliseconds");
			}
			displayBound.offset(moveX, moveY);
		}
	}

	@Override
	public void move() {
		super.move();
		upFlameAnimation.start();
		downFlameAnimation.start();
		verticalVibration.stop();
	}

	@Override
	public void stop() {
		super.stop();
		upFlameAnimation.pause();
		downFlameAnimation.pause();
		verticalVibration.start();
	}
	
	@Override
	public void removeFromTrack() {
		// Unregisters, hides and deactivates before freeing to the pool, so a reused instance
		// starts hidden until getObject shows it again.
		gameScreen.getCollisionManager().removeObject(this);
		setInActive();
		setInvisible();
		objectPool.free(this);
		track.removeTrackObject(this);
	}
	
	@Override
	public boolean isActive() {
		return active;
	}
	
	@Override
	public void setActive() {
		active = true;
	}
	
	@Override
	public void setInActive() {
		active = false;
	}
	
	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public boolean isvisible() {
		return visible;
	}
	
	@Override
	public void setVisible() {
		visible = true;
	}

	@Override
	public void setInvisible() {
		visible = false;
	}

	@Override
	public void setLayerDepth(int layerDepth) {
		this.layerDepth = layerDepth;
	}
	
	@Override
	public int getLayerDepth() {
		return layerDepth;
	}

	@Override
	public void render(Painter painter, long gameTime) {
		// No blink logic here, unlike the player. The siren frame advances even when the craft is
		// stopped; the flame advances only while moving.
		verticalVibration.updateVibration(gameTime);
		painter.setAlpha(alpha);
		if(direction == Direction.UP) {
			if(moving) {
				upFlameAnimation.updateFrame(gameTime);
				upFlameAnimation.render(painter, displayBound);
			}
			upCraftBody.render(painter, displayBound);
			upSirenAnimation.updateFrame(gameTime);
			upSirenAnimation.render(painter, displayBound);
		}
		else if(direction == Direction.DOWN) {
			if(moving) {
				downFlameAnimation.updateFrame(gameTime);
				downFlameAnimation.render(painter, displayBound);
			}
			downCraftBody.render(painter, displayBound);
			downSirenAnimation.updateFrame(gameTime);
			downSirenAnimation.render(painter, displayBound);
		}
	}
	
}
