/*
 * An Image that shows one sprite, chosen by an integer value, from its own copy of the given list,
 * starting at sprite 0.
 */
package com.valmevia.transithop.client.screen.playscreen.view;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class MeterHud extends Image {

	private List<Sprite> spriteList;
	private int value;

	public MeterHud(GameScreen gameScreen, RectF position, List<Sprite> spriteList) {
		super(gameScreen, null, position);
		this.spriteList = new ArrayList<Sprite>(spriteList);
		reset();
	}

	public void setValue(int value) {
		// Out-of-range values are ignored. With five sprites, setValue(5) or setValue(-1) leaves
		// both the sprite and the value unchanged.
		if (value < 0 || value >= spriteList.size())
			return;
		setSprite(spriteList.get(value));
		this.value = value;
	}

	public void reset() {
		// The list must not be empty. The constructor calls this method, so an empty list throws
		// there.
		setSprite(spriteList.get(0));
		value = 0;
	}

	public int getValue() {
		return value;
	}

}
