/*
 * Stores the top-left corner plus width and height, and derives right and bottom as left + width -
 * 1 and top + height - 1. Example: new Rect(0, 0, 799, 1279) holds width 800 and height 1280.
 */
package com.valmevia.transithop.framework.lib.layoutengine;

import android.graphics.RectF;

/**
 * The same as an Android Rect implementation, Except all getters setters are zero base inclusive
 * I.e. 800,1280 is actually 799,1279
 */
public class Rect {
  float x;
  float y;
  float width;
  float height;


  public Rect(float left, float top, float right, float bottom) {
    this.x = left;
    this.y = top;
    this.width = right - left + 1;
    this.height = bottom - top + 1;
  }

  /**
   * Passes the inclusive right and bottom back out, so the four values match the constructor's
   * arguments.
   */
  public RectF getRectF() {
    return new RectF(this.x, this.y, this.x + this.width - 1, this.y + this.height - 1);
  }

  /**
   * Keeps the left fixed and changes only the width, and setBottom does the same vertically.
   */
  public void setRight(float right) {
    this.width = right - getLeft() + 1;
  }

  public void setBottom(float bottom) {
    this.height = bottom - getTop() + 1;
  }


  @Override
  public String toString() {
    return "Rect{" +
        "x=" + x +
        ", y=" + y +
        ", width=" + width +
        ", height=" + height +
        '}';
  }

  public float getBottom() {
    return y + height - 1;
  }

  public float getHeight() {
    return height;
  }

  public float getLeft() {
    return x;
  }

  public float getRight() {
    return x + width - 1;
  }

  public float getTop() {
    return y;
  }

  public float getWidth() {
    return width;
  }

  public void offsetBy(float x, float y) {
    this.x = this.x + x;
    this.y = this.y + y;
  }

  public void offsetTo(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  /**
   * Moves the origin without changing the size, so the right edge shifts by the same amount, and
   * setTop and both offset methods behave the same way.
   */
  public void setLeft(float left) {
    this.x = left;
  }

  public void setTop(float top) {
    this.y = top;
  }

  public void setWidth(float width) {
    this.width = width;
  }
}
