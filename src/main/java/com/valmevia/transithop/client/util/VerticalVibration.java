package com.valmevia.transithop.client.util;

import com.valmevia.transithop.framework.enginecomponent.core.world.DisplayObject;

public class VerticalVibration {
	DisplayObject displayObject;
	
	long delay = 100;
	boolean vibrate;
	int displacement = 2;
	long timeElapsed;
	boolean active;
	
	public VerticalVibration(DisplayObject displayObject) 
	{
		this.displayObject = displayObject;
	}
	
	/**
	 * Sets the frequency of vibration
	 * @param vibrationFrequency The frequency of vibration in hertz
	 */
	public void setFrequency(double vibrationFrequency)
	{
		// The frequency is converted to the half-period in milliseconds between toggles. For
		// example, 5 Hz gives a delay of 100 ms.
		delay = Math.round((1.0 / vibrationFrequency) * 500);
	}
	
	public void updateVibration(long elapsedTime)
	{
		if(active)
		{
			// timeElapsed starts at 0, so the first update after start toggles at once. Because
			// vibrate starts false, that first toggle shifts the bound by -displacement.
			timeElapsed -= elapsedTime;
			if(timeElapsed <= 0)
			{
				if(vibrate)
				{
					displayObject.getBound().offset(0, displacement);
					vibrate = false;
				}
				else
				{
					 displayObject.getBound().offset(0, -displacement);
					 vibrate = true;
				}
				timeElapsed = delay;
			}
		}
	}
	
	public void setDisplacement(int displacement)
	{
		this.displacement = displacement;
	}

	public void start() 
	{
		active = true;
	}
	
	public void stop()
	{
		active = false;
	}
}
