/*
 * Declares entry and exit animation hooks plus a check for whether an animation is still running.
 */
package com.valmevia.transithop.client.util;

public interface ScreenAnimation
{
	public void entry();
	public void exit();
	public boolean isAnimating();
}
