/*
 * Static factories that each wrap one ActionFunction implementation in a new Action, so callers
 * can build delays, movement, scaling, fading, visibility and input toggles without naming the
 * function classes. Each method passes its arguments straight to the matching constructor and does
 * no checking of its own. The easing-based factories (movement, shape, fade) finish when their
 * easing holder reports completion. The visibility and input factories finish once the elapsed
 * time reaches the given duration.
 */
package com.valmevia.transithop.framework.lib.actionsystem.lib;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.inputsystem.InputListener;
import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;
import com.valmevia.transithop.framework.lib.Direction;
import com.valmevia.transithop.framework.lib.actionsystem.core.Action;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.DelayActionFunction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display.DisableInputActionFunction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display.EnableInputActionfunction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display.FadeActionFunction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display.InvisibleActionFunction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display.MovementActionFunction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.display.VisibleActionFunction;
import com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction.shape.GrowActionFunction;
import com.valmevia.transithop.framework.lib.easingsystem.function.EasingFunction;

public class ActionGenerator {
	
	/**
	 * The duration is a double here, while every other factory takes a long. It is compared
	 * against the total elapsed time, so the delay finishes on the first run where that time is at
	 * or past it.
	 */
	public static Action DelayAction(double duration)
	{
		return new Action(new DelayActionFunction(duration));
	}
	
	public static Action MovementAction(DisplayObject displayObject, Direction direction, EasingFunction easingFunction, float start, float end, long duration)
	{
		return new Action(new MovementActionFunction(displayObject,direction,easingFunction,start,end,duration));
	}
	
	/**
	 * originalBound is the reference rectangle that each tick copies before scaling by the eased
	 * value. Scales therefore never compound: a value of 0.5 always means half of this rectangle.
	 */
	public static Action ShapeAction(DisplayObject displayObject, RectF originalBound, EasingFunction easingFunction, float start, float end, long duration)
	{
		return new Action(new GrowActionFunction(displayObject,originalBound,easingFunction,start,end,duration));
	}

	public static Action FadeAction(DisplayObject displayObject, EasingFunction easingFunction, float start, float end, long duration)
	{
		return new Action(new FadeActionFunction(displayObject, easingFunction,start,end,duration));
	}
	
	public static Action InvisibleAction(DisplayObject displayObject, long duration)
	{
		return new Action(new InvisibleActionFunction(displayObject,duration));
	}
	
	public static Action VisibleAction(DisplayObject displayObject, long duration)
	{
		return new Action(new VisibleActionFunction(displayObject,duration));
	}
	
	/**
	 * Listening is switched on at every run until the duration is reached, not only once at the
	 * start.
	 */
	public static Action EnableListenAction(InputListener inputListener, long duration)
	{
		return new Action(new EnableInputActionfunction(inputListener,duration));
	}
	
	public static Action DisableListenAction(InputListener inputListener, long duration)
	{
		return new Action(new DisableInputActionFunction(inputListener,duration));
	}
}
