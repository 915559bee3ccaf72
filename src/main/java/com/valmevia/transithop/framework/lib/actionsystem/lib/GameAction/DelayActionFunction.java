package com.valmevia.transithop.framework.lib.actionsystem.lib.GameAction;

import com.valmevia.transithop.framework.lib.actionsystem.core.ActionFunction;

/**
 * A {@link ActionFunction} that acts a delay function
 */
public class DelayActionFunction implements ActionFunction{
	
	private final double duration;
	
	public DelayActionFunction(double duration)
	{
		this.duration=duration;
	}
	
	/**
	 * Finish if the totalTime pass the duration
	 */
	@Override
	public boolean run(double timeDelta, double totalTime)
	{
		// A duration of zero or less finishes on the first call.
		return (totalTime>=this.duration);
	}

	/**
	 * No need to be implement if there is no variable to change
	 */
	@Override
	public void reset() {
		
	}

}
