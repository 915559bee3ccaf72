/*
 * Builds a new shape on an InteractiveLayout, sized from an existing shape that is looked up by
 * name. Each helper reads the base shape's width and height, derives the new size, and passes it
 * to createShape with the flag set to true. Three of the helpers take a cascade orientation, which
 * picks the axis that the scale applies to. For those three, only HORIZONTAL and VERTICAL produce
 * a shape, and any other orientation leaves the result null.
 */
package com.valmevia.transithop.framework.lib.layoutengine.util;

import com.valmevia.transithop.framework.lib.layoutengine.AspectRatio;
import com.valmevia.transithop.framework.lib.layoutengine.InteractiveLayout;
import com.valmevia.transithop.framework.lib.layoutengine.Layout;
import com.valmevia.transithop.framework.lib.layoutengine.Shape;

public class LayoutHelper
{
	/**
	 * Scales the two axes independently and ignores orientation; for example, a 200x100 base with
	 * widthScale 0.5 and heightScale 2 gives a 100x200 shape.
	 */
	public static Shape createScaledContainer(InteractiveLayout il, String shapeName, String baseShapeName, float widthScale, float heightScale)
	{
		Shape baseShape = il.getShape(baseShapeName);
		return il.createShape(shapeName, baseShape.getWidth() * widthScale, baseShape.getHeight() * heightScale, true);
	}
	
	/**
	 * scale scales only the cascade axis and the other side is kept, so for VERTICAL it scales the
	 * height. Any other orientation returns null.
	 */
	public static Shape createAxisScaledContainer(InteractiveLayout il, String shapeName, String baseShapeName, float scale, Layout.Orientation cascadeOrientation)
	{
		Shape shape = null;
		Shape baseShape = il.getShape(baseShapeName);
		if (cascadeOrientation == Layout.Orientation.HORIZONTAL)
			shape = il.createShape(shapeName, baseShape.getWidth() * scale, baseShape.getHeight(), true);
		
		else if (cascadeOrientation == Layout.Orientation.VERTICAL)
			shape = il.createShape(shapeName, baseShape.getWidth(), baseShape.getHeight() * scale, true);
		return shape;
	}
	
	/**
	 * Only the cascade axis comes from the base shape; the other side is derived from that scaled
	 * length through the aspect ratio, so the base's other dimension plays no part.
	 */
	public static Shape createAspectRatioContainer(InteractiveLayout il, String shapeName, String baseShapeName, AspectRatio aspectRatio, float scale, Layout.Orientation cascadeOrientation)
	{
		Shape shape = null;
		Shape baseShape = il.getShape(baseShapeName);
		
		if (cascadeOrientation == Layout.Orientation.HORIZONTAL)
		{
			float w = baseShape.getWidth() * scale;
			shape = il.createShape(shapeName, w, aspectRatio.getHeight(w), true);
		}
		
		else if (cascadeOrientation == Layout.Orientation.VERTICAL)
		{
			float h = baseShape.getHeight() * scale;
			shape = il.createShape(shapeName, aspectRatio.getWidth(h), h, true);
		}
		
		return shape;
	}
	
/**
 * The cascade axis is scaled, and the other side loses the same absolute amount, so both sides
 * shrink by an equal margin. For example, a 200x100 base with HORIZONTAL and scale 0.9 gives w 180
 * and delta 20, so the height is 80. A scale above 1 makes delta negative, which grows the other
 * side instead.
 */
public static Shape createEqualMarginContainer(InteractiveLayout il, String shapeName, String baseShapeName, float scale, Layout.Orientation cascadeOrientation)
	{
		Shape shape = null;
		Shape baseShape = il.getShape(baseShapeName);
		
		if (cascadeOrientation == Layout.Orientation.HORIZONTAL)
		{
			float w = baseShape.getWidth() * scale;
			float delta = baseShape.getWidth() - w;
			shape = il.createShape(shapeName, w, baseShape.getHeight() - delta, true);
		}
		
		else if (cascadeOrientation == Layout.Orientation.VERTICAL)
		{
			float h = baseShape.getHeight() * scale;
			float delta = baseShape.getHeight() - h;
			shape = il.createShape(shapeName, baseShape.getWidth() - delta, h, true);
		}
		
		return shape;
	}
}
