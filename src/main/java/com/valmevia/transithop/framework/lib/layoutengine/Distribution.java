package com.valmevia.transithop.framework.lib.layoutengine;

import java.util.List;

/**
 * The is the main engine for distributing a list of shapes inside or outside of the base shape
 */
public class Distribution {

  /**
   * Moves each shape in list order along the vertical axis and keeps its left. The first shape
   * starts at the top and the last ends at the bottom, with n - 1 equal gaps. For example, span
   * 0..99 (length 100) with two shapes of height 20 gives a gap of 60, so the tops are 0 and 80.
   * If the shapes exceed the span, the gap goes negative and they overlap.
   */
  public static void distributeVerticallyInner(List<Shape> shapeList, Shape shapeToFitTo) {
    Line containingLine = new Line(shapeToFitTo.getTop(), shapeToFitTo.getBottom());
    float totalFreeSpace = containingLine.getLength();

    float shapeTotalSize = 0;
    for (Shape shape : shapeList) {
      // Get the total combined height
      shapeTotalSize = shapeTotalSize + shape.getHeight();
    }

    // How many shapes there are to be placed - The gaps between them are one less
    int sizeOfShapeList = shapeList.size();

    // > 1 Shape
    if (sizeOfShapeList > 1) {
      // Place the shape evently inside of the containing shape on the vertical axis
      // The number of spaces to put between all of the elements in a list - This is vertical Distribution
      // dySpace = (dyFreeSpace - dyShapeTotalSize) / dyNumberOfGaps
      float dySpace = (totalFreeSpace - shapeTotalSize) / (sizeOfShapeList-1);
      // Start the top where the line starts
      float spaceLeftValue = containingLine.getStartPoint();

      // Place the child shapes in relation to one another
      for (int i = 0; i < sizeOfShapeList; i++) {
        Point newPoint = new Point(shapeList.get(i).getLeft(), spaceLeftValue);
        shapeList.get(i).moveToPoint(newPoint);
        spaceLeftValue = spaceLeftValue + shapeList.get(i).getHeight() + dySpace;

      }
    // 1 Shape. Center it
    }else {
      // Reached with 0 or 1 shapes; an empty list throws at get(0). For example, span 0..99 with
      // height 20 gives top 40.
      shapeList.get(0).moveToPoint(
          new Point(
              shapeList.get(0).getLeft(),
              containingLine.getStartPoint() + ((containingLine.getLength() - shapeList.get(0).getHeight()) / 2 )
          )
      );
    }

  }


  /**
   * Uses n + 1 equal gaps, so there is space before the first shape and after the last. For
   * example, length 100 with two shapes of height 20 gives a gap of 20, so the tops are 20 and 60
   * and the last shape ends at 79.
   */
  public static void distributeVerticallyOuter(List<Shape> shapeList, Shape shapeToFitTo) {
    Line containingLine = new Line(shapeToFitTo.getTop(), shapeToFitTo.getBottom());
    float totalFreeSpace = containingLine.getLength();
    float shapeTotalSize = 0;
    for (Shape shape : shapeList) {
      // Get the total combined height
      shapeTotalSize = shapeTotalSize + shape.getHeight();
    }

    // How many spaces there are to be placed - +1 because the distribution happens to the edge of the containgLine
    int sizeOfSpaceList = shapeList.size() + 1;
    int sizeOfShapeList = shapeList.size();


    if (sizeOfShapeList > 1) {
      // Place the shape evenly inside of the containing shape on the vertical axis
      // The number of spaces to put between all of the elements in a list - This is vertical Distribution
      // dySpace = (dyFreeSpace - dyShapeTotalSize) / dyNumberOfGaps
      float dySpace = (totalFreeSpace - shapeTotalSize) / (sizeOfSpaceList);
      // Start the top where the line starts plus some room to the edge
      float spaceLeftValue = containingLine.getStartPoint() + dySpace;

      // Place the child shapes in relation to one another
      for (int i = 0; i < sizeOfShapeList; i++) {
        Point newPoint = new Point(shapeList.get(i).getLeft(), spaceLeftValue);
        shapeList.get(i).moveToPoint(newPoint);
        spaceLeftValue = spaceLeftValue + shapeList.get(i).getHeight() + dySpace;
      }
    // One shape, Ignore spacing and center it
    }else {
      // Reached with 0 or 1 shapes; an empty list throws at get(0). A single shape gets the same
      // centring as the inner variant.
      shapeList.get(0).moveToPoint(
          new Point(
              shapeList.get(0).getLeft(),
              containingLine.getStartPoint() + ((containingLine.getLength() - shapeList.get(0).getHeight()) / 2 )
          )
      );
    }
  }

  /**
   * This is the horizontal counterpart of distributeVerticallyInner: lefts move and tops are kept.
   */
  public static void distributeHorizontallyInner(List<Shape> shapeList, Shape shapeToFitTo) {
    Line containingLine = new Line(shapeToFitTo.getLeft(), shapeToFitTo.getRight());
    float totalFreeSpace = containingLine.getLength();
    // The total is summed in float, as in the vertical variants.
    float shapeTotalSize = 0;
    for (Shape shape : shapeList) {
      // Get the total combined width
      shapeTotalSize = shapeTotalSize + shape.getWidth();
    }

    // How many shapes there are to be placed - The gaps between them are one less
    int sizeOfShapeList = shapeList.size();

    if (sizeOfShapeList > 1) {
      // Place the shape evently inside of the containing shape on the horizontal axis
      // The number of spaces to put between all of the elements in a list - This is horizontal Distribution
      // dxSpace = (dxFreeSpace - dxShapeTotalSize) / dxNumberOfGaps
      float dxSpace = (totalFreeSpace - shapeTotalSize) / (sizeOfShapeList-1);
      // Start the left where the line starts
      float spaceLeftValue = containingLine.getStartPoint();

      // Place the child shapes in relation to one another
      for (int i = 0; i < sizeOfShapeList; i++) {
        Point newPoint = new Point(spaceLeftValue, shapeList.get(i).getTop());
        shapeList.get(i).moveToPoint(newPoint);
        spaceLeftValue = spaceLeftValue + shapeList.get(i).getWidth() + dxSpace;
      }

      // 1 Shape. Center it
    }else {
      shapeList.get(0).moveToPoint(
          new Point(
              containingLine.getStartPoint() + ((containingLine.getLength() - shapeList.get(0).getWidth()) / 2 ),
              shapeList.get(0).getTop()
          )
      );
    }
  }

  /**
   * This is the horizontal counterpart of distributeVerticallyOuter, with n + 1 gaps including
   * both edges.
   */
  public static void distributeHorizontallyOuter(List<Shape> shapeList, Shape shapeToFitTo) {
    Line containingLine = new Line(shapeToFitTo.getLeft(), shapeToFitTo.getRight());
    float totalFreeSpace = containingLine.getLength();
    // The total is summed in float, as in distributeHorizontallyInner.
    float shapeTotalSize = 0;
    for (Shape shape : shapeList) {
      // Get the total combined width
      shapeTotalSize = shapeTotalSize + shape.getWidth();
    }

    // How many spaces there are to be placed - +1 because the distribution happens to the edge of the containgLine
    int sizeOfSpaceList = shapeList.size() + 1;
    int sizeOfShapeList = shapeList.size();


    if (sizeOfShapeList > 1) {
      // Place the shape evently inside of the containing shape on the horizontal axis
      // The number of spaces to put between all of the elements in a list - This is horizontal Distribution
      // dxSpace = (dxFreeSpace - dxShapeTotalSize) / dxNumberOfGaps
      float dxSpace = (totalFreeSpace - shapeTotalSize) / (sizeOfSpaceList);
      // Start the left where the line starts plus some room to the edge
      float spaceLeftValue = containingLine.getStartPoint() + dxSpace;

      // Place the child shapes in relation to one another
      for (int i = 0; i < sizeOfShapeList; i++) {
        Point newPoint = new Point(spaceLeftValue, shapeList.get(i).getTop());
        shapeList.get(i).moveToPoint(newPoint);
        spaceLeftValue = spaceLeftValue + shapeList.get(i).getWidth() + dxSpace;
      }
    // One shape, Ignore spacing and center it
    }else {
      // An empty list throws here at get(0).
      shapeList.get(0).moveToPoint(
          new Point(
              containingLine.getStartPoint() + ((containingLine.getLength() - shapeList.get(0).getWidth()) / 2 ),
              shapeList.get(0).getTop()
          )
      );
    }
  }


}
