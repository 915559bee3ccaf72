/*
 * Widens and narrows a track object's bound in a loop: updatePulse ramps pulseLevel between 0 and
 * amplitude at velocity per elapsed time, then sets the live bound's left and right edges that far
 * outside a saved copy.
 */
package com.valmevia.transithop.client.util;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;

public class TrackPulse {
	float velocity;
	float pulseLevel;
	RectF bound;
	RectF trackBound;
	int amplitude;
	boolean reverse;
	
	public TrackPulse(DisplayObject trackCurrent, float velocity, int amplitude) 
	{
		this.velocity = velocity;
		this.amplitude = amplitude;
		this.pulseLevel = 0;
		// The saved copy lets each update set edges from the original instead of compounding on
		// the last update.
		this.bound = new RectF(trackCurrent.getBound());
		this.trackBound = trackCurrent.getBound();
	}
	
	public void updatePulse(long elapsedTime)
	{
		float delta = this.velocity * elapsedTime;
		
		if(reverse)
		{
			pulseLevel -= delta;
			if(pulseLevel <= 0)
			{
				pulseLevel = 0;
				reverse = false;
			}
		}
		else
		{
			pulseLevel += delta;
			if(pulseLevel >= amplitude)
			{
				pulseLevel = amplitude;
				reverse = true;
			}
		}
		
		// The int cast truncates, so the edges move in whole units.
		trackBound.left = (int)(this.bound.left - pulseLevel);
		trackBound.right =  (int)(this.bound.right + pulseLevel);
	}
}
