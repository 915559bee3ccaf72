/*
 * Two enums that name placement positions and layout orientations, with no behaviour.
 */
package com.valmevia.transithop.framework.lib.layoutengine;

public class Layout {
  public enum Position {
    TOP,
    BOTTOM,
    CENTRE,
    LEFT,
    RIGHT
  }

  public enum Orientation {
    VERTICAL,
    HORIZONTAL
  }
}
