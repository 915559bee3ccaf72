/*
 * Marks the top edge of the play area from the "topboundary" layout rect. When the living player
 * touches it, the boundary reports the hit to the game and shoves the craft back down.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.playobject;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class TopBoundary implements Collision {
	Game game;
	RectF bound;
	
	public TopBoundary(GameScreen playScreen, Game game) {
		this.game = game;
		bound = playScreen.getLayoutManager().getRect("topboundary");
		// Registering lets the collision manager call collided with objects that overlap this
		// bound.
		playScreen.getCollisionManager().registerObject(this);
	}
	

	@Override
	public RectF getBound() {
		return bound;
	}

	@Override
	public void setBound(RectF bound) {
		this.bound = bound;
	}


	@Override
	public void collided(Collision collided) {
		if(collided instanceof Player) {
			// Skipped once the player is dead, so a dead craft is neither reported again nor
			// pushed.
			if(!game.isPlayerDead()) {
				game.collideBoundary();
				// push the player back down from the top boundary
				float moveY = game.getGameTracks()[0].getLength() * 0.03f;
				// Example: a first track 1000 long gives moveY = 30, shifting the player's bound
				// 30 px down the screen.
				game.getPlayer().getBound().offset(0.0f, moveY);
			}
		}
	}
}
