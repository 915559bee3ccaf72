/*
 * Named registry for layout shapes and grid containers, built on a LayoutManager. Shapes go into
 * the map returned by the manager's getShapeMap at construction, and grid containers go into a
 * HashMap owned here. The create methods only build objects, and nothing is registered until
 * nameShape, nameGridContainer or the id overload of createShape is called. The constructor
 * registers an aspect-locked shape named screen, sized to the manager's screen width and height,
 * and dispose clears it along with all other entries.
 */
package com.valmevia.transithop.framework.lib.layoutengine;

import com.valmevia.transithop.framework.enginecomponent.core.world.LayoutManager;

import java.util.HashMap;
import java.util.Map;

public class InteractiveLayout {

  Map<String, Shape> shapeMap;
  Map<String, GridContainer> gridContainerMap;
  LayoutManager layoutManager;

  public InteractiveLayout(LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    this.shapeMap = layoutManager.getShapeMap();
    gridContainerMap = new HashMap<>();
    // Give a screen shape automatically
    nameShape("screen", createShape(layoutManager.getScreenWidth(), layoutManager.getScreenHeight(), true));
  }

  public Shape createShape(float width, float height, boolean lockedAspectRatio) {
    Shape newShape = new Shape(width, height);
    newShape.lockAspectRatio = lockedAspectRatio;
    return newShape;
  }

  /**
   * Registers the shape through nameShape, so a name already in use has its entry replaced.
   */
  public Shape createShape(String id, float width, float height, boolean lockedAspectRatio) {
    Shape newShape = new Shape(width, height);
    newShape.lockAspectRatio = lockedAspectRatio;
    nameShape(id, newShape);
    return newShape;
  }

  /**
   * Copies the bounds and the lock flag, and the new Shape computes its own aspect ratio from the
   * copied size.
   */
  public Shape cloneShape(Shape shape) {
    Shape newShape = new Shape(shape.getLeft(), shape.getTop(), shape.getRight(), shape.getBottom());
    newShape.lockAspectRatio = shape.lockAspectRatio;
    return newShape;
  }

  public Shape createShape(GridContainer gridContainer, int row, int column) {
    return gridContainer.getShape(row, column);
  }

  public Shape createShape(GridContainer gridContainer, int rowStart, int rowEnd, int columnStart, int columnEnd) {
    return gridContainer.getShape(rowStart, rowEnd, columnStart, columnEnd);
  }


  /**
   * factor = width / refScale, which is then multiplied by the screen width. Example: width 200,
   * refScale 1000 and screen width 1080 give 216, and because the clone is aspect-locked, a 200 by
   * 100 source ends at 216 by 108.
   */
  public Shape createScaledShapeWidth(Shape shapeToScale, int refScale) {
    Shape scaledShape = cloneShape(shapeToScale);
    float scaledFactor = (shapeToScale.getWidth() / refScale);
    float scaledWidth = scaledFactor * layoutManager.getScreenWidth();
    scaledShape.lockAspectRatio = true;
    scaledShape.setWidth(scaledWidth);
    return scaledShape;
  }

  /**
   * The factor comes from height / refScale and is applied to the screen height, and the width
   * follows from the locked ratio.
   */
  public Shape createScaledShapeHeight (Shape shapeToScale, int refScale) {
    Shape scaledShape = cloneShape(shapeToScale);
    float scaledFactor = (shapeToScale.getHeight() / refScale);
    float scaledHeight = scaledFactor * layoutManager.getScreenHeight();
    scaledShape.lockAspectRatio = true;
    scaledShape.setHeight(scaledHeight);
    return scaledShape;
  }



  public void deleteShape(String shapeName) {
    shapeMap.remove(shapeName);
  }

  public Shape nameShape(String shapeName, Shape shape) {
    shapeMap.put(shapeName, shape);
    return shape;
  }

  public Shape getShape(String shapeName) {
    return shapeMap.get(shapeName);
  }

  public GridContainer createGridContainer(int x, int y, int width, int height, int rowMarginSize, int rowGutterSize,
                                           int rowCount, int columnMarginSize, int columnGutterSize, int columnCount){

    return new GridContainer(x, y, width, height, rowMarginSize, rowGutterSize, rowCount, columnMarginSize, columnGutterSize, columnCount);
  }

  /**
   * Uses the shape's left, top, width and height as the grid's area, and the returned container is
   * not registered.
   */
  public GridContainer createGridContainer(Shape shape, int rowMarginSize, int rowGutterSize,
                                           int rowCount, int columnMarginSize, int columnGutterSize, int columnCount){

    return new GridContainer(shape.getLeft(), shape.getTop(), shape.getWidth(), shape.getHeight(), rowMarginSize, rowGutterSize, rowCount, columnMarginSize, columnGutterSize, columnCount);
  }


  public void deleteGridContainer(String gridContainerName) {
    gridContainerMap.remove(gridContainerName);
  }

  public GridContainer nameGridContainer(String gridContainerName, GridContainer gridContainer) {
    gridContainerMap.put(gridContainerName, gridContainer);
    return gridContainer;
  }

  /**
   * Returns null when no container has that name, as HashMap.get does.
   */
  public GridContainer getGridContainer(String gridContainername) {
    return gridContainerMap.get(gridContainername);
  }

  public void dispose() {
    shapeMap.clear();
    gridContainerMap.clear();
  }

  /**
   * Returns the same map object that this class updates, not a copy.
   */
  public Map<String, Shape> getShapes() {
    return shapeMap;
  }


}
