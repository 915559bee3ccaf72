/*
 * Draws a SpriteAnimation into a rectangle as a display object and registers itself with the
 * screen's display manager when constructed. On each render it advances the animation by the
 * elapsed time, applies its alpha to the painter and draws the current frame into its bound. Every
 * other animation method simply forwards to the held SpriteAnimation. Visibility, alpha and layer
 * depth are stored here for whoever reads them through the DisplayObject methods.
 */
package com.valmevia.transithop.framework.lib.ui;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.SpriteAnimation;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

public class AnimatedImage implements DisplayObject
{
	/**
	 * Defaults: visible, fully opaque at 255, and layer 0.
	 */
	protected boolean visible = true;
	protected int alpha = 255;
	protected int layerDepth = 0;
	/**
	 * Stored by reference in both the constructor and setBound, so later changes to the caller's
	 * RectF move or resize what is drawn.
	 */
	private RectF displayBound;
	protected SpriteAnimation spriteAnimation;
	
	public AnimatedImage(GameScreen gameScreen, SpriteAnimation spriteAnimation, RectF bound)
	{
		this.spriteAnimation = spriteAnimation;
		this.displayBound = bound;
		// Registering here means each instance is drawn from the moment it is created.
		gameScreen.getDisplayManager().registerObject(this);
	}
	
	@Override
	public void render(Painter painter, long deltaTime)
	{
		// With no animation set, render draws nothing and does not touch the painter.
		if (spriteAnimation != null)
		{
			spriteAnimation.updateFrame(deltaTime);
			// Alpha is set on the painter just before drawing, so this object draws with its own
			// alpha rather than whatever the painter last held.
			painter.setAlpha(alpha);
			spriteAnimation.render(painter, displayBound );
		}
	}
	
	/**
	 * Lets a caller advance the animation by a given time outside render, which also advances it
	 * by deltaTime on each call.
	 */
	public void updateFrame(long time)
	{
		spriteAnimation.updateFrame(time);
	}
	
	public void setAnimationTime(long time)
	{
		spriteAnimation.setAnimationTime(time);
	}
	
	public void setFrame()
	{
		spriteAnimation.setFrame();
	}
	
	public void pause()
	{
		spriteAnimation.pause();
	}
	
	public void start()
	{
		spriteAnimation.start();
	}
	
	public void reset()
	{
		spriteAnimation.reset();
	}
	
	public void setLooping(boolean loop)
	{
		spriteAnimation.setLooping(loop);
	}
	
	public int getFrame()
	{
		return spriteAnimation.getFrame();
	}
	
	public boolean isAnimationfinished()
	{
		return spriteAnimation.isAnimationFinished();
	}
	
	public void reverse()
	{
		spriteAnimation.reverse();
	}
	
	@Override
	public int getLayerDepth()
	{
		return layerDepth;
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
		this.displayBound = bound;
	}

	@Override
	public boolean isvisible()
	{
		return this.visible;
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
		return alpha;
	}

	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}
	
	public SpriteAnimation getSpriteAnimation()
	{
		return spriteAnimation;
	}

	public void setSpriteAnimation(SpriteAnimation spriteAnimation)
	{
		this.spriteAnimation = spriteAnimation;
	}
}
