/*
 * Holds a width and height pair and converts between them: getWidth(h) multiplies h by width /
 * height, and getHeight(w) divides w by that ratio. Example: built from 16 and 9, getHeight(32)
 * returns 18, and getShapeFromWidth(32) gives a 32 by 18 shape at the origin.
 */
package com.valmevia.transithop.framework.lib.layoutengine;

public class AspectRatio {
  private float height;
  private float width;

  public AspectRatio(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public Shape getShapeFromWidth(float width) {
    return new Shape(width, getHeight(width));
  }

  public Shape getShapeFromHeight(float height) {
    return new Shape(getWidth(height), height);
  }

  @Override
  public String toString() {
    return "AspectRatio{" +
        width / height +
        "}";
  }

  public float getRatio() {
    return width / height;
  }

  public float getReverseRatio() {
    return height/ width;
  }

  public float getWidth(float height) {
    return (this.width / this.height) * height;
  }

  public float getHeight(float width) {
    return width / (this.width / this.height);
  }

}
