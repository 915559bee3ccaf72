/*
 * Acts as a textured rectangle that is both drawn and driven by touch. The constructor copies the
 * bound and registers the button with the display manager and the touch processor. processInput
 * turns each touch action into a pressed flag and forwards it to at most one listener. HOLD
 * enlarges the bound by scale once, and any action that leaves the button unpressed shrinks it
 * back. A button takes input only while it is both listening and visible.
 */
package com.valmevia.transithop.framework.lib.ui;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Sprite;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.InputListener;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchAction;
import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.TouchEvent;
import com.valmevia.transithop.framework.enginecomponent.core.util.RectUtility;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;

/*******************************************************************************
 * Button class represents any textured rectangles which can used as buttons.
 ******************************************************************************/
public class Button implements ButtonSubject, InputListener, DisplayObject
{
	protected Sprite sprite;
	/**
	 * Factor that enlarges the bound while held; 1.2 means 20 percent larger.
	 */
	protected float scale = 1.2f;
	protected boolean visible = true;
	protected int alpha = 255;
	private int layerDepth = 0;
	protected RectF displayBound;
	/**
	 * resized is true while displayBound holds the enlarged rectangle, so repeated HOLD events
	 * scale it only once.
	 */
	private boolean resized, pressed;
	/**
	 * A single listener; addButtonAction replaces any previous one.
	 */
	private ButtonListener buttonListener;
	private boolean listening;

	public Button (GameScreen gameScreen, Sprite sprite, RectF displayBound)
	{
		// Copied so the caller's rectangle stays separate from this button's bound; setBound,
		// unlike this, keeps the given object.
		this.displayBound = new RectF(displayBound);
		this.sprite = sprite;
		gameScreen.getDisplayManager().registerObject(this);
		gameScreen.getScreenTouchProcessor().registerObject(this);
		listening = true;
		resized = false;
	}
	
	@Override
	public void addButtonAction(ButtonListener l)
	{
		buttonListener = l;
	}
	
	@Override
	public int getAlpha()
	{
		return alpha;
	}
	
	@Override
	public RectF getBound()
	{
		return displayBound;
	}
	
	@Override
	public int getLayerDepth()
	{
		return layerDepth;
	}

	public float getScale()
	{
		return scale;
	}
	
	@Override
	public boolean isvisible()
	{
		return visible;
	}
	
	@Override
	public boolean isListening()
	{
		// A hidden button ignores touches even while listening is on.
		return listening && isvisible() ;
	}
	
	@Override
	public boolean processInput(TouchAction touchAction, TouchEvent te)
	{
		// DRAG and HOLD set pressed, while AWAY, LIFT and TAP clear it; any other action leaves
		// pressed as it was.
		switch (touchAction)
		{
		case AWAY:
			pressed = false;
			
			if (buttonListener != null)
				buttonListener.awayAction(this);
			break;
			
		case DRAG: pressed = true;
		
			if (buttonListener != null)
				buttonListener.dragAction(this);
			break;
			
		case HOLD: pressed = true;
		
			if (!resized)
			{
				displayBound = RectUtility.staticScale(displayBound,scale);
				resized = true;
			}
			
			if (buttonListener != null)
				buttonListener.holdAction(this);
			break;
			
		case LIFT: pressed = false;
		
			if (buttonListener != null)
				buttonListener.liftAction(this);
			break;
			
		case TAP: pressed = false;
		
			if (buttonListener != null)
				buttonListener.tapAction(this);
			break;
		default:
			break;
		}

		// Undoes the HOLD enlargement with the reciprocal: with scale 1.2 the bound is scaled by
		// about 0.833, which restores the size up to float rounding. Change scale only while not
		// resized, or the restore uses a different factor from the enlargement.
		if (!pressed && resized)
		{
			displayBound = RectUtility.staticScale(displayBound, 1/scale);
			resized = false;
		}
		
		// Returns true whatever the action.
		return true;
	}
	
	@Override
	public void render(Painter painter, long deltaTime)
	{
		if (sprite != null)
		{
			painter.setAlpha(alpha);
			sprite.render(painter, displayBound );
		}
	}

	@Override
	public void removeButtonAction(ButtonListener l)
	{
		// Clears the listener only when the same instance is registered; any other argument is
		// ignored.
		if (buttonListener == l)
		{
			buttonListener = null;
		}
	}

	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	@Override
	public void setBound(RectF displayBound)
	{
		this.displayBound = displayBound;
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
	public void setListening(boolean listening)
	{
		this.listening = listening;
	}

	/**
	 * Replaces the sprite that render draws.
	 */
	public void setPrice(Sprite sprite)
	{
		this.sprite = sprite;
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	@Override
	public void setVisible()
	{
		this.visible = true;
	}
}
