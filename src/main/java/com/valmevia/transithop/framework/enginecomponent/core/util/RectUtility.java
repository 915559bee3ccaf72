package com.valmevia.transithop.framework.enginecomponent.core.util;

import android.graphics.Rect;
import android.graphics.RectF;

//This Utility Class contains a group of static methods for operating on rectangles.
public class RectUtility {

    /**
     * Sets center of provided rect to provided x/y coordinates. The coordinates dont
     * have to be the center of the screen.
     * @param rect rect to be modified in place; it is also returned.
    */
    public static Rect setRectMiddleToPoint(Rect rect, int x, int y){
        // Moves the top-left corner onto the point, then shifts back by half the size. Example:
        // width 10 at x 50 gives left 45, right 55.
        rect.offsetTo(x,y);
        rect.offset(-rect.width()/2,-rect.height()/2);
        return rect;
    }

    /**
     * Sets center of provided rect to provided x/y coordinates.
     * @param rect rect to be modified in place; it is also returned.
     */
    public static RectF setRectMiddleToPoint(RectF rect, float x, float y){
        // Same two steps as the int version, without truncating the half size.
        rect.offsetTo(x,y);
        rect.offset(-rect.width()/2,-rect.height()/2);
        return rect;
    }

    /**
     * Scales width uniformly on x and y axis while preserving the coordinates of the midpoint of the rect.
     * @param rect rect to be modified in place; it is also returned.
     * @param factor factor by which to multiply the height and width keeping the midpoint the same.
     */
    public static Rect staticScale(Rect rect, float factor){
        return staticScale(rect, factor, factor);
    }

    /**
     * Scales width uniformly on x and y axis while preserving the coordinates of the midpoint of the rect.
     * @param rect rect to be modified in place; it is also returned.
     * @param factor factor by which to multiply the height and width keeping the midpoint the same.
     */
    public static RectF staticScale(RectF rect, float factor){
        return staticScale(rect, factor, factor);
    }

    /**
     * Scales width and height by provided factors along the x and y axis while preserving the coordinates
     * of the midpoint of the rect.
     * @param rect rect to be modified in place; it is also returned.
     * @param factorWidth factor by which to multiply the width keeping the midpoint the same.
     * @param factorHeight factor by which to multiply the height keeping the midpoint the same.
     */
    public static Rect staticScale(Rect rect, float factorWidth, float factorHeight){
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        // Edges are treated as inclusive pixels. Example: left 0, right 9 is 10 pixels; factor 2
        // gives 20, so right becomes left + 19 before recentering.
        int width = (int) ((rect.width()+1) * factorWidth);
        int height = (int) ((rect.height()+1) * factorHeight);
        rect.right = rect.left + width - 1;
        rect.bottom = rect.top + height - 1;
        return setRectMiddleToPoint(rect,centerX,centerY);
    }

    /**
     * Scales width and height by provided factors along the x and y axis while preserving the coordinates
     * of the midpoint of the rect.
     * @param rect rect to be modified in place; it is also returned.
     * @param factorWidth factor by which to multiply the width keeping the midpoint the same.
     * @param factorHeight factor by which to multiply the height keeping the midpoint the same.
     */
    public static RectF staticScale(RectF rect, float factorWidth, float factorHeight){
        // Uses the same plus one and minus one as the int version so both overloads size alike.
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        float width = (rect.width()+1) * factorWidth;
        float height = (rect.height()+1) * factorHeight;
        rect.right = rect.left + width - 1;
        rect.bottom = rect.top + height - 1;
        return setRectMiddleToPoint(rect,centerX,centerY);
    }

    /**
     * Scales the width and height on the x and y axis by multiplying the width by the x factor and the height
     * by the y factor. This method differs from static scale in that it does not keep the point at the center the same.
     * This Method is more meant for explicitly changing a rect from one resolution to another.
     * @param rect rect to be modified in place; it is also returned.
     * @param widthFactor factor by which to multiply the width.
     * @param heightFactor factor by which to multiply the height.
     */
    public static Rect dynamicScale(Rect rect, float widthFactor, float heightFactor){
        // Each edge is truncated on its own, so the width can differ by one from width times
        // factor. Example: left 3, right 5 at factor 0.5 gives 1 and 2.
        rect.left = (int) (rect.left * widthFactor);
        rect.right = (int) (rect.right * widthFactor);
        rect.top = (int) (rect.top * heightFactor);
        rect.bottom = (int) (rect.bottom * heightFactor);
        return rect;
    }

    /**
     * Scales the width and height on the x and y axis by multiplying the width by the x factor and the height
     * by the y factor. This method differs from static scale in that it does not keep the point at the center the same.
     * This Method is more meant for explicitly changing a rect from one resolution to another.
     * @param rect rect to be modified in place; it is also returned.
     * @param widthFactor factor by which to multiply the width.
     * @param heightFactor factor by which to multiply the height.
     */
    public static RectF dynamicScale(RectF rect, float widthFactor, float heightFactor){
        // Edges scale about the origin, not the center, so the rect also moves.
        rect.left *= widthFactor;
        rect.right *= widthFactor;
        rect.top *= heightFactor;
        rect.bottom *= heightFactor;
        return rect;
    }

    /**
     * Scales the width and height on the x and y axis by multiplying the width and height by the same factor.
     * This method differs from static scale in that it does not keep the point at the center the same.
     * This Method is more meant for explicitly changing a rect from one resolution to another.
     * @param rect rect to be modified in place; it is also returned.
     * @param factor factor by which to multiply the width and height.
     */
    public static Rect dynamicScale(Rect rect, float factor){
        return dynamicScale(rect,factor,factor);
    }

    /**
     * Scales the width and height on the x and y axis by multiplying the width and height by the same factor.
     * This method differs from static scale in that it does not keep the point at the center the same.
     * This Method is more meant for explicitly changing a rect from one resolution to another.
     * @param rect rect to be modified in place; it is also returned.
     * @param factor factor by which to multiply the width and height.
     */
    public static RectF dynamicScale(RectF rect, float factor){
        return dynamicScale(rect,factor,factor);
    }
}
