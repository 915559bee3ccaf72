/*
 * Orders levels by ascending id, so the lower levelId sorts first and equal ids compare as 0.
 */
package com.valmevia.transithop.client.screen.playscreen.game.leveldata;

import java.util.Comparator;

public class LevelComparator implements Comparator<Level> {
	@Override
	public int compare(Level level, Level level2) {
		return level.getLevelId() - level2.getLevelId();
	}
}
