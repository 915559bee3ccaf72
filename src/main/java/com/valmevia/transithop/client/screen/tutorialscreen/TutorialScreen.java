/*
 * Screen subclass that hands the game world and parent screen to GameScreen and overrides the
 * initialization and layout hooks without adding anything to them.
 */
package com.valmevia.transithop.client.screen.tutorialscreen;

import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameWorld;

public class TutorialScreen extends GameScreen
{
	public TutorialScreen(GameWorld gameWorld, GameScreen parentScreen)
	{
		super(gameWorld, parentScreen);
	}

	@Override
	protected void initScreen()
	{
		
	}

	@Override
	protected void createLayout()
	{

	}
}
