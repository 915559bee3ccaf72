/*
 * Positioned rectangle built on Rect, with an optional aspect-ratio lock. The AspectRatio is taken
 * from the size at construction and never updated afterwards, so with the lock on, setWidth and
 * setHeight derive the other side from that first ratio. Moves keep the size, and the edge setters
 * delegate to Rect.
 */
package com.valmevia.transithop.framework.lib.layoutengine;

import android.graphics.RectF;

public class Shape {
  Rect bounds;
  boolean lockAspectRatio;
  AspectRatio aspectRatio;

  public Shape(float left, float top, float right, float bottom) {
    this.bounds = new Rect(left, top, right, bottom);
    this.aspectRatio = new AspectRatio(getWidth(), getHeight());
    this.lockAspectRatio = false;
  }

  public Shape(RectF rectF) {
    this(rectF.left, rectF.top, rectF.right, rectF.bottom);
  }

  /**
   * Places the shape at the origin, so Shape(200, 100) has right 199 and bottom 99.
   */
  public Shape(float width, float height) {
    this(0, 0, width - 1, height -1);
  }

  public RectF getRectF() {
    return bounds.getRectF();
  }
  public float getWidth() {
    return bounds.getWidth() ;
  }

  public void setWidth(float width) {
    bounds.setWidth(width);
    if (lockAspectRatio) {
      // The int cast truncates the derived height: a 3:2 ratio and width 100 give 66.67, which is
      // stored as 66.
      int newHeight = (int) this.aspectRatio.getHeight(width);
      bounds.setHeight(newHeight);
    }
  }

  public float getHeight() {
    return bounds.getHeight();
  }

  public void setHeight(float height) {
    bounds.setHeight(height);
    if (lockAspectRatio) {
      // The derived width is also truncated to a whole number.
      int newWidth = (int) this.aspectRatio.getWidth(height);
      bounds.setWidth(newWidth);
    }
  }

  public void moveToPoint(Point point) {
    this.bounds.offsetTo(point.x, point.y);
  }

  public void offsetBy(int offsetX, int offsetY) {
    this.bounds.offsetBy(offsetX, offsetY);
  }

  public float getRight() {
    return this.bounds.getRight();
  }

  /**
   * Keeps the left fixed and changes the width, and the aspect lock is not applied here.
   */
  public void setRight(int newRight) {
    this.bounds.setRight(newRight);
  }

  public float getLeft() {
    return this.bounds.getLeft();
  }

  public void setLeft(int newLeft) {
    this.bounds.setLeft(newLeft);
  }

  public float getTop() {
    return this.bounds.getTop();
  }

  public void setTop(int newTop) {
    this.bounds.setTop(newTop);
  }

  public float getBottom() {
    return this.bounds.getBottom();
  }

  public void setBottom(int newBottom) {
    this.bounds.setBottom(newBottom);
  }

  @Override
  public String toString() {
    return "Shape{" +
        "bounds=" + bounds +
        ", aspectRatio=" + aspectRatio +
        ", lockAspectRatio=" + lockAspectRatio +
        '}';
  }

  public void enableAspectRatio(boolean lock) {
    lockAspectRatio = lock;
  }



  public AspectRatio getAspectRatio() {
    return aspectRatio;
  }
}
