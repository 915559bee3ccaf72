package com.valmevia.transithop.framework.lib.ui;

/*******************************************************************************
 * A button on which a listener can be registered to receive its trigger actions
 ******************************************************************************/
public interface ButtonSubject
{
	/**
	 * In Button a later add replaces the earlier listener, and remove clears only a matching
	 * instance.
	 */
	public void addButtonAction(ButtonListener l);
	public void removeButtonAction(ButtonListener l);
}
