/*
 * Four screen directions: up, down, left and right.
 */
package com.valmevia.transithop.framework.lib;

public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
