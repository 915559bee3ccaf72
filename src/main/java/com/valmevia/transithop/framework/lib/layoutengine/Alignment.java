/*
 * Static helpers that move one shape relative to an anchor shape or point by computing a new
 * top-left and passing it to moveToPoint, so width and height never change. Each method moves the
 * shape along one axis only and keeps its current coordinate on the other axis. Edges are
 * inclusive pixel positions, where right = left + width - 1 and bottom = top + height - 1, so the
 * right and bottom variants subtract width - 1 or height - 1.
 */
package com.valmevia.transithop.framework.lib.layoutengine;

public class Alignment {

  public static void alignLeftToLeftOf(Shape shapeToAlign, Shape anchorShape) {
    shapeToAlign.moveToPoint(new Point(anchorShape.getLeft(), shapeToAlign.getTop()));
  }

  /**
   * The new left equals the anchor's inclusive right, so the two shapes share that one column.
   */
  public static void alignLeftToRightOf(Shape shapeToAlign, Shape anchorShape) {
    shapeToAlign.moveToPoint(new Point(anchorShape.getRight(), shapeToAlign.getTop()));
  }


  public static void alignRightToRightOf(Shape shapeToAlign, Shape anchorShape) {
    // Example: anchor right 99 and width 20 give left 80, so the shape spans 80..99 and ends on
    // the anchor's right edge.
    float rightAlignedLeft = anchorShape.getRight() - (shapeToAlign.getWidth() - 1);
    float top = shapeToAlign.getTop();
    shapeToAlign.moveToPoint(new Point(rightAlignedLeft, top));
  }

  public static void alignRightToLeftOf(Shape shapeToAlign, Shape anchorShape) {
    // The shape's right edge lands on the anchor's left column, which puts the shape just left of
    // the anchor.
    float rightAlignedLeft = anchorShape.getLeft() - (shapeToAlign.getWidth() - 1);
    float top = shapeToAlign.getTop();
    shapeToAlign.moveToPoint(new Point(rightAlignedLeft, top));
  }

  public static void alignToVerticalAxisOf(Shape shapeToAlign, Shape anchorShape) {
    // Midpoints use (left + right + 1) / 2 in float. Example: an anchor at 0..99 has middle 50,
    // and a shape at 10..29 has middle 20 and offset 10, so its new left is 40 and it spans
    // 40..59, leaving 40 on each side.
    float anchorShapeHorizontalMiddle = (anchorShape.getLeft() + anchorShape.getRight() + 1) / 2;
    float shapeToAlignHorizontalMiddle = (shapeToAlign.getLeft() + shapeToAlign.getRight() + 1) / 2;
    float shapeToAlignXOffset = (shapeToAlignHorizontalMiddle - shapeToAlign.getLeft());
    float shapeToAlignNewLeft = anchorShapeHorizontalMiddle  - shapeToAlignXOffset;
    float shapeToAlignTop = shapeToAlign.getTop();
    shapeToAlign.moveToPoint(new Point(shapeToAlignNewLeft, shapeToAlignTop));
  }

  public static void alignTopToTopOf(Shape shapeToAlign, Shape anchorShape) {
    shapeToAlign.moveToPoint(new Point(shapeToAlign.getLeft(), anchorShape.getTop()));
  }

  public static void alignTopToBottomOf(Shape shapeToAlign, Shape anchorShape) {
    // The top is placed on the anchor's bottom row, so both shapes share that row.
    shapeToAlign.moveToPoint(new Point(shapeToAlign.getLeft(), anchorShape.getBottom()));
  }

  public static void alignBottomToBottomOf(Shape shapeToAlign, Shape anchorShape) {
    float bottomAlignedTop = anchorShape.getBottom() - (shapeToAlign.getHeight() - 1);
    float left = shapeToAlign.getLeft();
    shapeToAlign.moveToPoint(new Point(left, bottomAlignedTop));
  }

  public static void alignBottomToTopOf(Shape shapeToAlign, Shape anchorShape) {
    // The shape's bottom row lands on the anchor's top row.
    float bottomAlignedTop = anchorShape.getTop() - (shapeToAlign.getHeight() - 1);
    float left = shapeToAlign.getLeft();
    shapeToAlign.moveToPoint(new Point(left, bottomAlignedTop));
  }


 public static void alignToHorizontalAxisOf(Shape shapeToAlign, Shape anchorShape) {
    // Uses the same midpoint arithmetic as alignToVerticalAxisOf on top and bottom, and only the
    // top changes.
    float anchorShapeVerticalMiddle = (anchorShape.getTop() + anchorShape.getBottom() + 1) / 2;
    float shapeToAlignVerticalMiddle = (shapeToAlign.getTop() + shapeToAlign.getBottom() + 1) / 2;
    float shapeToAlignYOffset = (shapeToAlignVerticalMiddle - shapeToAlign.getTop());
    float shapeToAlignNewTop = anchorShapeVerticalMiddle  - shapeToAlignYOffset;
    float shapeToAlignLeft = shapeToAlign.getLeft();
    shapeToAlign.moveToPoint(new Point(shapeToAlignLeft, shapeToAlignNewTop));
  }

  /**
   * Takes a shapeToAlign and moves it's position so it's right is on the anchor point
   */
  public static void alignToLeftOfAnchor(Shape shapeToAlign, Point anchorPoint) {
    float rightAlignedLeft = anchorPoint.x - (shapeToAlign.getWidth() - 1);
    float top = shapeToAlign.getTop();
    shapeToAlign.moveToPoint(new Point(rightAlignedLeft, top));
  }

  /**
   * Takes a shapeToAlign and moves it's position so it's left is on the anchor point
   */
  public static void alignToRightOfAnchor(Shape shapeToAlign, Point anchorPoint) {
    shapeToAlign.moveToPoint((new Point(anchorPoint.x, shapeToAlign.getTop())));
  }

  /**
   * Takes a shapeToAlign and moves it's position so it's bottom is on the anchor point
   * @param shapeToAlign The shape to be aligned
   */
  public static void alignToTopOfAnchor(Shape shapeToAlign, Point anchorPoint) {
    // Example: anchor y 500 and height 50 give top 451, so the bottom row is 500.
    float bottomAlignedTop = anchorPoint.y - (shapeToAlign.getHeight() - 1);
    float left = shapeToAlign.getLeft();

    shapeToAlign.moveToPoint(new Point(left, bottomAlignedTop));
  }

  /**
   * Takes a shapeToAlign and moves it's position so it's top is on the anchor point
   * @param shapeToAlign The shape to be aligned
   */
  public static void alignToBottomOfAnchor(Shape shapeToAlign, Point anchorPoint) {
    float left = shapeToAlign.getLeft();
    shapeToAlign.moveToPoint(new Point(left, anchorPoint.y));
  }

}
