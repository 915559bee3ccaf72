/*
 * Callbacks that Button.processInput invokes, one for each touch action, each passed the button
 * that received the touch.
 */
package com.valmevia.transithop.framework.lib.ui;

/*******************************************************************************
 * Listen for user interaction of a button
 ******************************************************************************/
public interface ButtonListener
{	
	public void awayAction(ButtonSubject button);
	public void dragAction(ButtonSubject b);
	public void holdAction(ButtonSubject button);
	public void liftAction(ButtonSubject button);
	public void tapAction(ButtonSubject b);
}
