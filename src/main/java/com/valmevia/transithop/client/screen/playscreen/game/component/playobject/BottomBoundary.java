/*
 * A fixed collision rectangle, read from the layout's "bottomboundary" rect and registered with
 * the collision manager when built, that reacts only when a Player touches it while the player is
 * alive: it reports the hit to the game and shifts the player's bound upward.
 */
package com.valmevia.transithop.client.screen.playscreen.game.component.playobject;

import android.graphics.RectF;

import com.valmevia.transithop.client.screen.playscreen.game.Game;
import com.valmevia.transithop.framework.enginecomponent.core.world.Collision;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class BottomBoundary implements Collision
{
	Game game;

	RectF bound;

	public BottomBoundary(GameScreen gameScreen, Game game)
	{
		this.game = game;

		bound = gameScreen.getLayoutManager().getRect("bottomboundary");
		
		gameScreen.getCollisionManager().registerObject(this);
	}

	@Override
	public void collided(Collision other)
	{
		if (other instanceof Player && game.isPlayerDead() == false)
		{
			game.collideBoundary();

			// Track 0's length is used whichever track the player is on; a length of 500 gives an
			// upward shift of 15.
			float length = game.getGameTracks()[0].getLength();

			// Push the player back up by a fraction of the track length
			float elevation = length * 0.03f;

			game.getPlayer().getBound().offset(0f, -elevation);
		}
	}

	@Override
	public RectF getBound()
	{
		return bound;
	}

	@Override
	public void setBound(RectF rectF)
	{
		this.bound = rectF;
	}
}
