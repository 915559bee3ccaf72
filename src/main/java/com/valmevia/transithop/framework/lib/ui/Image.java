/*
 * Draws a single Sprite into a rectangle with its own alpha, and registers itself with the
 * screen's display manager when constructed. The bound is kept by reference, so a caller's later
 * changes to that RectF move the image. The GameScreen is kept so that cloneImage can build and
 * register a copy on the same screen.
 */
package com.valmevia.transithop.framework.lib.ui;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class Image implements DisplayObject
{
	protected boolean visible = true;
	protected int layerDepth = 0;
	protected RectF displayBound;
	protected int alpha = 255;
	protected Sprite sprite;
	/**
	 * Kept only so cloneImage can construct a copy on the same screen.
	 */
	protected GameScreen gameScreen;
	
	public Image(GameScreen gameScreen, Sprite sprite, RectF displayBound)
	{
		this.gameScreen = gameScreen;
		this.sprite = sprite;
		this.displayBound = displayBound;
		gameScreen.getDisplayManager().registerObject(this);
	}
	
	/**
	 * The clone copies the bound, so it can move on its own, and keeps the layer depth, but shares
	 * the sprite. It also registers itself, so both images are drawn.
	 */
	public Image cloneImage()
	{
		Image clone = new Image(gameScreen, this.sprite, new RectF(this.displayBound));
		// Only the layer depth is carried over; the clone's alpha and visibility start at the
		// defaults of 255 and visible.
		clone.setLayerDepth(layerDepth);
		return clone;
	}

	@Override
	public void render(Painter painter, long deltaTime)
	{
		// A null sprite draws nothing, so setSprite(null) blanks the image while it stays
		// registered.
		if (sprite != null)
		{
			painter.setAlpha(alpha);
			sprite.render(painter, displayBound);
		}
	}

	@Override
	public int getLayerDepth()
	{
		return this.layerDepth;
	}

	@Override
	public void setLayerDepth(int layer)
	{
		this.layerDepth = layer;
	}

	@Override
	public RectF getBound()
	{
		return displayBound;
	}

	@Override
	public void setBound(RectF bound)
	{
		displayBound = bound;
	}

	@Override
	public boolean isvisible()
	{
		return visible;
	}

	@Override
	public void setVisible()
	{
		this.visible = true;
	}

	@Override
	public void setInvisible()
	{
		this.visible = false;
	}

	@Override
	public int getAlpha()
	{
		return this.alpha;
	}

	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}
	
	public void setSprite(Sprite s)
	{
		this.sprite = s;
	}
}
