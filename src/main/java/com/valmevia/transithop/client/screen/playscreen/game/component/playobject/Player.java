/*
 * Controls the player's craft on the play screen. It registers itself with the logic, display and
 * collision managers. Each update moves its bound along the current track, and jump requests hop
 * it sideways to a neighbouring track. A jump moves the craft onto the target track's object list
 * at once; later updates slide displayBound toward destX and then clear the jumping flag. move and
 * stop switch between running flame animations and a hover vibration acting on the same
 * displayBound. render draws effects, flame and body in layers and blinks the craft during the
 * countdown and pre-ads states.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.playobject;

import android.graphics.RectF;
import android.util.Log;

import com.valmevia.transithop.client.screen.playscreen.PlayScreen;
import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.client.screen.playscreen.game.component.GameTrackObject;
import com.valmevia.transithop.client.screen.playscreen.game.component.Track;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.BoundaryEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.DriftEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.MagnetEffect;
import com.valmevia.transithop.client.screen.playscreen.game.component.effect.ShieldEffect;
import com.valmevia.transithop.client.util.GameSound;
import com.valmevia.transithop.client.util.VerticalVibration;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteSheet;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.Logic;
import com.valmevia.transithop.framework.lib.Direction;

public class Player extends GameTrackObject implements Logic, DisplayObject {
	
	/**
	 * Side of the hop in progress or the last one. jumpAction reads it every frame to pick the
	 * slide sign, and it is not cleared when a hop ends.
	 */
	Direction jumpDirection;
	boolean jumping;
	
	/**
	 * Whether the craft is drawn this frame. render flips it during countdown and pre-ads, and
	 * forces it true in every other state.
	 */
	boolean blink;
	/**
	 * Milliseconds left before the next blink flip; each render subtracts the frame time from it.
	 */
	long blinkTime;
	long blinkDuration = 400;
	
	boolean active = true;
	int alpha = 255;
	boolean visible = true;
	
	MagnetEffect magnetEffect;
	ShieldEffect shieldEffect;
	BoundaryEffect boundaryEffect;
	DriftEffect driftEffect;
	
	VerticalVibration verticalVibration;
	double frequency;
	double period;
	
	Sprite upCraftBody;
	Sprite downCraftBody;
	SpriteAnimation upFlameAnimation;
	SpriteAnimation downFlameAnimation;
	
	int layerDepth;
	
	/**
	 * Horizontal slide speed in pixels per millisecond of frame time, set from outside through
	 * setDriftVelocity. While it is 0 a hop never advances toward destX.
	 */
	float driftVelocity;
	
	/**
	 * Target left edge that centres the craft on the new track, computed in jump.
	 */
	int destX, destY;
	
	public Player(PlayScreen playScreen, Game game) {
		super(game);
		
		playScreen.getLogicManager().registerObject(this);
		playScreen.getDisplayManager().registerObject(this);
		playScreen.getCollisionManager().registerObject(this);
		
		magnetEffect = new MagnetEffect(playScreen);
		shieldEffect = new ShieldEffect(playScreen, game);
		boundaryEffect = new BoundaryEffect(playScreen);
		driftEffect = new DriftEffect(playScreen, game);
		
		// Only the bound methods reach this player; the rest do nothing. So VerticalVibration can
		// only read or replace the player's own displayBound through this object.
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
		// Worked value: 1000/14 ≈ 71.43 ms, ×2 ≈ 142.86, ×4/3 ≈ 190.48, cast to 190 when passed to
		// the flame animations as their timing value.
		period =  (1.0 / frequency) * 1000 * 2 * 4.0 / 3.0;
		verticalVibration.setFrequency(frequency);
		verticalVibration.setDisplacement(3);
		
		displayBound = playScreen.getLayoutManager().getRect("craft");
		SpriteSheet spriteSheet = game.getCraftPlayViewfiles().gamePlaySpriteSheet;
		upCraftBody = spriteSheet.getSprite(1);
		downCraftBody = spriteSheet.getSprite(5);
		
		// The frame order 2,3,4,3 loops back through 3, so the flame pulses forward and back
		// instead of snapping from 4 to 2.
		upFlameAnimation = new SpriteAnimation(spriteSheet, (long)period, 2, 3, 4, 3);
		upFlameAnimation.setLooping(true);
		
		downFlameAnimation = new SpriteAnimation(spriteSheet, (long)period, 6, 7, 8, 7);
		downFlameAnimation.setLooping(true);
		
		layerDepth = PlayScreen.PLAYER_PLANE;
	}

	@Override
	public void setPosition(int position) {
		// Cancels any hop so a repositioned craft does not keep sliding toward an old destX.
		jumping = false;
		super.setPosition(position);
	}
	
	@Override
	public void addToTrack(Track track, float position) {
		super.addToTrack(track, position);
		// Cleared after the superclass call so a hop in progress does not resume on the newly
		// joined track.
		jumping = false;
	}
	
	public void jump(Direction direction) {
		int trackIndex = getTrackIndex();
		boolean jumped = false;
		if(direction == Direction.RIGHT) {
			trackIndex++;
			// Valid track indices run 0 to 2 here; a hop past either edge is ignored, with no
			// sound and no state change.
			if(trackIndex <= 2) {
				jumped = true;
				jumpDirection = Direction.RIGHT;
			}
		}
		else if(direction == Direction.LEFT) {
			trackIndex--;
			if(trackIndex >= 0) {
				jumped = true;
				jumpDirection = Direction.LEFT;
			}
		}
		
		if(jumped) {
			GameSound.playCraftJumpSound();
			
			// Must detach from the old track before the track field is reassigned, since
			// removeTrackObject is called on that old reference.
			track.removeTrackObject(this);
			track = game.getGameTracks()[trackIndex];
			track.addObject(this);
			
			// Example: target track centre 300 and craft width 80 give destX = 300 − 40 = 260.
			destX = (int)(track.getGameBound().centerX() - displayBound.width() / 2.0f);
			destY = (int)displayBound.top;
			
			jumping = true;
		}
	}
	
	/**
	 * Compares by reference against the game's track array and returns −1 if the current track is
	 * not in it.
	 */
	private int getTrackIndex() {
		for(int i = 0; i < game.getGameTracks().length; i++) {
			if(game.getGameTracks()[i] == track) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public void render(Painter painter, long gameTime) {
		if(game.getGameState() == Game.GameState.COUNTDOWN || game.getGameState() == Game.GameState.PREADS) {
			// Example: with 16 ms frames, blinkTime falls from 400 to 0 in 25 frames, so the craft
			// toggles about every 400 ms.
			blinkTime -= gameTime;
			if(blinkTime <= 0) {
				blink = !blink;
				blinkTime = blinkDuration;
			}
		}
		else {
			blink = true;
		}
		
		// Draw order sets layering: magnet under everything, then drift, flame and body, with
		// shield and boundary effect on top.
		if(blink) {
			verticalVibration.updateVibration(gameTime);
			painter.setAlpha(alpha);
			if(game.isMagnetState()) {
				magnetEffect.setBound(displayBound);
				magnetEffect.update(gameTime);
				magnetEffect.render(painter);
			}
			
			// The drift trail shows only while sliding during PLAY, not during a hop finished in
			// another state.
			if(jumping && game.getGameState() == Game.GameState.PLAY) {
				driftEffect.setBound(displayBound);
				driftEffect.render(painter);
			}
			
			if(direction == Direction.UP) {
				if(moving) {
					upFlameAnimation.updateFrame(gameTime);
					upFlameAnimation.render(painter, displayBound);
				}
				upCraftBody.render(painter, displayBound);
			}
			else if(direction == Direction.DOWN) {
				if(moving) {
					downFlameAnimation.updateFrame(gameTime);
					downFlameAnimation.render(painter, displayBound);
				}
				downCraftBody.render(painter, displayBound);
			}
			
			if(game.isShieldState()) {
				shieldEffect.setBound(displayBound);
				shieldEffect.render(painter);
			}
			
			if(game.isPlayerDead()) {
				boundaryEffect.setBound(displayBound);
				boundaryEffect.render(painter, gameTime);
			}
		}
	}

	
	@Override
	public void update(long gameTime, long totalTime) {
		// Updated every frame, even while stopped, so the boundary effect keeps animating after
		// the craft halts.
		boundaryEffect.update(gameTime);
		if(moving) {
			shieldEffect.update(gameTime);
			if(jumping) {
				jumpAction(gameTime);
			}
			else {
				movementAction(gameTime);
			}
			Log.d("Player", "velocity is " + velocity);
		}
		
		// Lets a hop already under way finish its slide once the game leaves PLAY and the craft
		// may no longer be moving.
		if(game.getGameState() == Game.GameState.GAMEOVER || (game.getGameState() == Game.GameState.PREADS) ) {
			if(isJumping()) {
				jumpAction(gameTime);
			}
		}
	}

	private void movementAction(long gameTime) {
		float moveX, moveY;
		moveX = 0.0f;
		moveY = 0.0f;
		
		// Screen y grows downward, so UP subtracts. Distance is velocity × frame time; for
		// example, 0.5 × 16 ms gives 8 px.
		if(direction == Direction.UP){
			moveY = -velocity * gameTime;
		}
		else if(direction == Direction.DOWN) {
			moveY = velocity * gameTime;
			Log.i("TrackObjectSpeed : ", moveY + " at : " + gameTime + " milliseconds");
		}
		displayBound.offset(moveX, moveY);
	}
	
	private void jumpAction(long gameTime) {
		float moveX, moveY;
		moveX = 0.0f;
		moveY = 0.0f;
		if(jumpDirection == Direction.RIGHT) {
			moveX = driftVelocity * gameTime;
			displayBound.offset(moveX, 0);
			
			// On overshoot, left is snapped to destX and right is rebuilt from the saved width, so
			// the craft lands exactly centred.
			if(displayBound.left > destX) {
				float width = displayBound.width();
				displayBound.left = destX;
				displayBound.right = displayBound.left + width;
				jumping = false;
			}
		}
		else if(jumpDirection == Direction.LEFT) {
			moveX = -driftVelocity * gameTime;
			displayBound.offset(moveX, 0);
			
			// Mirror of the right-hand check: the slide ends once left has passed below destX.
			if(displayBound.left < destX) {
				float width = displayBound.width();
				displayBound.left = destX;
				displayBound.right = displayBound.left + width;
				jumping = false;
			}
		}
		
		Log.i("TrackObjectJumpSpeed : ", moveX + " at : " + gameTime + " milliseconds");
	}
	
	@Override
	public void collided(Collision collided) {
	}

	@Override
	public void move() {
		super.move();
		// While moving, the flames run and the hover vibration is halted.
		upFlameAnimation.start();
		downFlameAnimation.start();
		verticalVibration.stop();
	}

	@Override
	public void stop() {
		super.stop();
		// When stopped, the flames freeze and the vibration starts, so the craft appears to hover
		// in place.
		upFlameAnimation.pause();
		downFlameAnimation.pause();
		verticalVibration.start();
	}
	
	@Override
	public void removeFromTrack() {
		// Only detaches from the track; the player stays registered with every manager.
		track.removeTrackObject(this);
	}
	
	public void activateShield() {
		// Restarts the shield effect; its visibility still depends on game.isShieldState in
		// render.
		shieldEffect.reset();
	}
	
	public void activateMagnet() {
	}
	
	public void activateSpark() {
		// Restarts the boundary effect, which render shows only while game.isPlayerDead.
		boundaryEffect.reset();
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

	public boolean isJumping() {
		return jumping;
	}

	public void setDriftVelocity(float driftVelocity) {
		this.driftVelocity = driftVelocity;
	}
	
	public Direction getJumpDirection() {
		return jumpDirection;
	}
}
