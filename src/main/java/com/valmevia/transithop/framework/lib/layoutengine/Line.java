/*
 * Span between two positions on a single axis.
 */
package com.valmevia.transithop.framework.lib.layoutengine;

public class Line {
  private float startPoint;
  private float endPoint;

  public Line(float startPoint, float endPoint) {
    this.startPoint = startPoint;
    this.endPoint = endPoint;
  }

  public float getLength() {
    // Counts both end positions and ignores their order, so 0 to 99 and 99 to 0 both give 100.
    return Math.abs(endPoint - startPoint) + 1;
  }

  public float getEndPoint() {
    return endPoint;
  }

  public float getStartPoint() {
    return startPoint;
  }

}
