package com.valmevia.transithop.framework.lib.layoutengine;

/**
 * A fixed-size point indexed from 1.
 */
public class Coordinate {
  private int dimension;
  private float[] axisCoordinates;
  public Coordinate(int dimensions) {
    this.axisCoordinates = new float[dimensions];
    this.dimension = dimensions;
  }

  /**
   * Get the value at the dimension
   * @param dimension Starts at 1
   * @return the float value of that dimension
   */
  public float getValue(int dimension) {
    // Index 0 or an index above the dimension count throws ArrayIndexOutOfBoundsException.
    return axisCoordinates[dimension - 1];
  }

  public void setValue(int dimension, float value) {
    axisCoordinates[dimension - 1] = value;
  }

  public int getDimensions() {
    return dimension;
  }

}
