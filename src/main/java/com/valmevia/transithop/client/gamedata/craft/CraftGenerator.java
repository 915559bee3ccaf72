/*
 * Declares an empty class with no fields or methods.
 */
package com.valmevia.transithop.client.gamedata.craft;

public class CraftGenerator {
}
