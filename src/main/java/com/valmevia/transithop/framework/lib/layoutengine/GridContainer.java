package com.valmevia.transithop.framework.lib.layoutengine;

/**
 * Utilises a grid based system for storing information and calculations for column / row based arrangement engines
 */

public class GridContainer {
  /**
   * Cell sizes are computed once in the constructor. Changing these package-visible fields later
   * does not recompute rowSize or columnSize.
   */
  float x;
  float y;
  float width;
  float height;

  float rowMarginSize;
  float rowGutterSize;
  int rowCount;
  float rowSize;

  float columnMarginSize;
  float columnGutterSize;
  int columnCount;
  float columnSize;

  public GridContainer(float x, float y, float width, float height, int rowMarginSize, int rowGutterSize,
                       int rowCount, int columnMarginSize, int columnGutterSize, int columnCount) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;

    this.rowMarginSize = rowMarginSize;
    this.rowGutterSize = rowGutterSize;
    this.rowCount = rowCount;
    this.columnMarginSize = columnMarginSize;
    this.columnGutterSize = columnGutterSize;
    this.columnCount = columnCount;

    // Calculate the row / column sizes
    float rowMultMarginSize = rowMarginSize * 2;
    float rowMarginSizeGutters = (rowCount - 1) * rowGutterSize;
    // The division is in float, so a rowCount of 0 gives Infinity or NaN rather than an exception.
    this.rowSize = (height - rowMultMarginSize - rowMarginSizeGutters) / rowCount;

    float columnMultMarginSize = columnMarginSize * 2;
    float columnMarginSizeGutters = (columnCount - 1) * columnGutterSize;
    this.columnSize = (width - columnMultMarginSize - columnMarginSizeGutters) / columnCount;
  }

  /**
   * Get a shape from a grid coordinate
   * @param row the verticle slice
   * @param column the horizontal slize
   * @return A shape in the area requested
   */
  public Shape getShape(int row, int column) {
    // Row and column are 1-based; row 1 and column 1 are the top-left cell.
    Coordinate xInnerCoordinates = getXCoordinates(column);
    Coordinate yInnerCoordinates = getYCoordinates(row);
    float x1 = xInnerCoordinates.getValue(1);
    float x2 = xInnerCoordinates.getValue(2);
    float y1 = yInnerCoordinates.getValue(1);
    float y2 = yInnerCoordinates.getValue(2);

    // Row 1 / Column 1 is the top left
    return new Shape(x1, y1, x2, y2);
  }

  /**
   * Get a shape from a grid coordinate range
   * @param rowStart top left of the new shape
   * @param rowEnd bottom right of the new shape
   * @param columnStart top left of the new shape
   * @param columnEnd bottom right of the new shape
   * @return A shape in the area requested
   */
  public Shape getShape(int rowStart, int rowEnd, int columnStart, int columnEnd) {
    // The result spans from the first edge of the start cell to the last edge of the end cell, so
    // it includes every gutter in between.
    Coordinate xStartInnerCoordinates = getXCoordinates(columnStart);
    Coordinate xEndInnerCoordinates = getXCoordinates(columnEnd);
    float x1 = xStartInnerCoordinates.getValue(1);
    float x2 = xEndInnerCoordinates.getValue(2);

    Coordinate yTopInnerCoordinates = getYCoordinates(rowStart);
    Coordinate yBottomInnerCoordinates = getYCoordinates(rowEnd);
    float y1 = yTopInnerCoordinates.getValue(1);
    float y2 = yBottomInnerCoordinates.getValue(2);

    return new Shape(x1, y1, x2, y2);
  }

  /**
   * Get a point object from a grid coordinate
   * @param row the verticle slice
   * @param column the horizontal slize
   * @return The top left point of the cell requested
   */
  public Point getPoint(int row, int column) {
    Coordinate xInnerCoordinates = getXCoordinates(column);
    Coordinate yInnerCoordinates = getYCoordinates(row);
    float x = xInnerCoordinates.getValue(1);
    float y = yInnerCoordinates.getValue(1);

    return new Point(x, y);
  }

  /**
   * The + 1 is there because both edges are inclusive pixels.
   */
  public float getWidth(int columnStart, int columnEnd) {
    Coordinate xStartInnerCoordinates = getXCoordinates(columnStart);
    Coordinate xEndInnerCoordinates = getXCoordinates(columnEnd);
    float x1= xStartInnerCoordinates.getValue(1);
    float x2= xEndInnerCoordinates.getValue(2);

    return x2 - x1 + 1;
  }

  public float getHeight(int rowStart, int rowEnd) {
    Coordinate yTopInnerCoordinates = getYCoordinates(rowStart);
    Coordinate yBottomInnerCoordinates = getYCoordinates(rowEnd);
    float y1 = yTopInnerCoordinates.getValue(1);
    float y2 = yBottomInnerCoordinates.getValue(2);

    return y2 - y1 + 1;
  }


  /**
   * x1 = x + margin + (index - 1) * (columnSize + gutter), and the second value is the inclusive
   * right edge. For example, x 0, margin 10, size 50 and gutter 5 make column 2 run from 65 to
   * 114.
   */
  private Coordinate getXCoordinates(int columnIndex) {
    // Create the bounds for the column of the container
    Coordinate xCoordinates = new Coordinate(2);
    float x1 = (x + columnMarginSize) + (columnIndex - 1) * columnSize + (columnIndex - 1) * columnGutterSize;
    xCoordinates.setValue(1, x1);
    xCoordinates.setValue(2, (x1 + columnSize) - 1);
    return xCoordinates;
  }

  /**
   * This applies the same formula as getXCoordinates on the row axis, with y and the row fields.
   */
  private Coordinate getYCoordinates(int rowIndex) {
    Coordinate yCoordinates = new Coordinate(2);
    float y1 = (y + rowMarginSize) + (rowIndex - 1) * rowSize + (rowIndex - 1) * rowGutterSize;
    yCoordinates.setValue(1, y1);
    yCoordinates.setValue(2, (y1 + rowSize) - 1);
    return yCoordinates;
  }

}
