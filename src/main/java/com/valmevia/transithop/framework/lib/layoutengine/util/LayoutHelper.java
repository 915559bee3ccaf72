package com.valmevia.transithop.framework.lib.layoutengine.util;

import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;

public class LayoutHelper
{
	/**
	 * Base shape is scaled on each axis on its own, e.g. a 100x40 base with widthScale 1.5 and
	 * heightScale 2 gives a 150x80 shape.
	 */
	public static Shape createContainer1(InteractiveLayout il, String shapeName, String baseShapeName, float widthScale, float heightScale)
	{
		Shape buttonMask = il.getShape(baseShapeName);
			Shape shape = il.createShape(shapeName, buttonMask.getWidth() * widthScale, buttonMask.getHeight() * heightScale, true);
		return shape;
	}
	
	/**
	 * widthScale scales only the cascade axis and the other side is kept, so for VERTICAL it
	 * scales the height. Any other orientation returns null.
	 */
	public static Shape createContainer2(InteractiveLayout il, String shapeName, String baseShapeName, float widthScale, Layout.Orientation cascadeOrientation)
	{
		Shape shape = null;
		Shape buttonMask = il.getShape(baseShapeName);
		if (cascadeOrientation == Layout.Orientation.HORIZONTAL)
			shape = il.createShape(shapeName, buttonMask.getWidth() * widthScale, buttonMask.getHeight(), true);
		
		else if (cascadeOrientation == Layout.Orientation.VERTICAL)
			shape = il.createShape(shapeName, buttonMask.getWidth(), buttonMask.getHeight() * widthScale, true);
		return shape;
	}
	
	/**
	 * The cascade axis is scaled from the base shape and the other side comes from aspectRatio, so
	 * the result keeps that ratio, not the base's.
	 */
	public static Shape createContainer3(InteractiveLayout il, String shapeName, String baseShapeName, AspectRatio aspectRatio, float scale, Layout.Orientation cascadeOrientation)
	{
		Shape shape = null;
		Shape buttonMask = il.getShape(baseShapeName);
		
		if (cascadeOrientation == Layout.Orientation.HORIZONTAL)
		{
			float w = buttonMask.getWidth() * scale;
			shape = il.createShape(shapeName, w, aspectRatio.getHeight(w), true);
		}
		
		else if (cascadeOrientation == Layout.Orientation.VERTICAL)
		{
			float h = buttonMask.getHeight() * scale;
			shape = il.createShape(shapeName, aspectRatio.getWidth(h), h, true);
		}
		
		return shape;
	}
	
/**
 * The cross axis changes by the same absolute amount as the cascade axis.
 */
public static Shape createContainer4(InteractiveLayout il, String shapeName, String baseShapeName, float scale, Layout.Orientation cascadeOrientation)
	{
		Shape shape = null;
		Shape buttonMask = il.getShape(baseShapeName);
		
		if (cascadeOrientation == Layout.Orientation.HORIZONTAL)
		{
			float w = buttonMask.getWidth() * scale;
			float delta = buttonMask.getWidth() - w;
			// e.g. base 100x40 with scale 0.8 gives w 80, delta 20, height 20. A scale above 1
			// makes delta negative and grows the height.
			shape = il.createShape(shapeName, w, buttonMask.getHeight() - delta, true);
		}
		
		else if (cascadeOrientation == Layout.Orientation.VERTICAL)
		{
			float h = buttonMask.getHeight() * scale;
			float delta = buttonMask.getHeight() - h;
			shape = il.createShape(shapeName, buttonMask.getWidth() - delta, h, true);
		}
		
		return shape;
	}
}
