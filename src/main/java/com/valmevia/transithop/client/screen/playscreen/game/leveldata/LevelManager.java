/*
 * Builds a fixed table of game levels when constructed and serves them by 1-based level number.
 * generateLevel fills separate lists of durations, velocities and object delays, groups six id
 * Sequences into two per-track TrackObjectSequences, and pairs entry k of each list with one
 * Level. The constructor then sorts the table by levelId. Every level holds the same
 * TrackObjectSequence, so reset rewinds that shared object through each Level in turn.
 */
package com.valmevia.transithop.client.screen.playscreen.game.leveldata;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LevelManager {

	/**
	 * Kept in levelId order after the constructor's sort, and getLevel indexes into it directly.
	 */
	List<Level> gameLevel;
	private final Comparator<Level> levelComparator = new LevelComparator();

	public LevelManager() {

		gameLevel = new ArrayList<Level>();
		generateLevel();
		// Sorting runs after generation so that getLevel(n) returns the level at position n-1 in
		// ascending id order.
		gameLevel.sort(levelComparator);
	}

	private void generateLevel() {

		// Each Sequence is the cyclic id list for one track. Entries 0 to 2 go to the first
		// TrackObjectSequence and entries 3 to 5 to the second, in track order 1, 2, 3.
		List<Sequence> trackObjectIdSequenceList = new ArrayList<Sequence>();
		trackObjectIdSequenceList.add(new Sequence(1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 2,
		    1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 4, 2, 1,
		    1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2,
		    1, 6, 2));

		trackObjectIdSequenceList.add(new Sequence(2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 3, 1,
		    2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1,
		    2, 1, 2, 1, 1, 2, 1, 1, 2,
		    5, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1));

		trackObjectIdSequenceList.add(new Sequence(1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2,
		    1, 1, 2, 1, 2, 1, 1, 2, 4,
		    1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2,
		    1, 2, 1, 1, 2, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1));

		trackObjectIdSequenceList.add(new Sequence(1, 2, 1, 1, 2, 1, 1, 1, 1, 2,
		    1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 3,
		    1, 2, 1, 1, 2, 1));

		trackObjectIdSequenceList.add(new Sequence(1, 2, 1, 1, 2, 1, 4, 1, 1, 2, 1, 1, 2, 1, 1, 2,
		    1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1));

		trackObjectIdSequenceList.add(new Sequence(2, 1, 2, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2,
		    1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 2, 1,
		    5));

		List<TrackObjectSequence> trackObjectSequenceList = new ArrayList<TrackObjectSequence>();
		// Tracks 1, 2 and 3 take sequences 0, 1 and 2, so getTrackObjectId(2) reads from sequence
		// 1.
		trackObjectSequenceList.add(new TrackObjectSequence(trackObjectIdSequenceList.get(0),
		    trackObjectIdSequenceList.get(1), trackObjectIdSequenceList.get(2)));
		trackObjectSequenceList.add(new TrackObjectSequence(trackObjectIdSequenceList.get(3),
		    trackObjectIdSequenceList.get(4), trackObjectIdSequenceList.get(5)));

		/** Generating velocity list **/

		List<Integer> levelVelocityList = new ArrayList<Integer>();

		// Each entry is 109 below the one before: 2210, 2101, 1992 and so on, down to 1229 for the
		// tenth entry.
		levelVelocityList.add(2210);
		levelVelocityList.add(2101);
		levelVelocityList.add(1992);
		levelVelocityList.add(1883);
		levelVelocityList.add(1774);
		levelVelocityList.add(1665);
		levelVelocityList.add(1556);
		levelVelocityList.add(1447);
		levelVelocityList.add(1338);
		levelVelocityList.add(1229);

		List<Integer> levelDuration = new ArrayList<Integer>();

		// Values rise with the level index, from 15000 for the first entry to 500000 for the
		// tenth. They are unboxed and widened to long when passed to Level.
		levelDuration.add(15000);
		levelDuration.add(20000);
		levelDuration.add(60000);
		levelDuration.add(120000);
		levelDuration.add(200000);
		levelDuration.add(260000);
		levelDuration.add(300000);
		levelDuration.add(360000);
		levelDuration.add(400000);
		levelDuration.add(500000);

		List<Float> objectDelayList = new ArrayList<Float>();

		// Each entry is 21.22 below the one before: 450.0, 428.78 and so on, down to 259.02.
		objectDelayList.add(450.0f);
		objectDelayList.add(428.78f);
		objectDelayList.add(407.56f);
		objectDelayList.add(386.34f);
		objectDelayList.add(365.12f);
		objectDelayList.add(343.9f);
		objectDelayList.add(322.68f);
		objectDelayList.add(301.46f);
		objectDelayList.add(280.24f);
		objectDelayList.add(259.02f);

		// Entry k (0 to 9) of each list feeds one Level. All ten levels receive
		// trackObjectSequenceList.get(0), which is one shared instance.
		gameLevel.add(new Level(1, levelDuration.get(0), trackObjectSequenceList.get(0), levelVelocityList.get(0),
		    objectDelayList.get(0)));

		gameLevel.add(new Level(2, levelDuration.get(1), trackObjectSequenceList.get(0), levelVelocityList.get(1),
		    objectDelayList.get(1)));

		gameLevel.add(new Level(3, levelDuration.get(2), trackObjectSequenceList.get(0), levelVelocityList.get(2),
		    objectDelayList.get(2)));

		gameLevel.add(new Level(4, levelDuration.get(3), trackObjectSequenceList.get(0), levelVelocityList.get(3),
		    objectDelayList.get(3)));
		gameLevel.add(new Level(5, levelDuration.get(4), trackObjectSequenceList.get(0), levelVelocityList.get(4),
		    objectDelayList.get(4)));
		gameLevel.add(new Level(6, levelDuration.get(5), trackObjectSequenceList.get(0), levelVelocityList.get(5),
		    objectDelayList.get(5)));
		gameLevel.add(new Level(7, levelDuration.get(6), trackObjectSequenceList.get(0), levelVelocityList.get(6),
		    objectDelayList.get(6)));
		gameLevel.add(new Level(8, levelDuration.get(7), trackObjectSequenceList.get(0), levelVelocityList.get(7),
		    objectDelayList.get(7)));
		gameLevel.add(new Level(8, levelDuration.get(8), trackObjectSequenceList.get(0), levelVelocityList.get(8),
		    objectDelayList.get(8)));
		gameLevel.add(new Level(8, levelDuration.get(9), trackObjectSequenceList.get(0), levelVelocityList.get(9),
		    objectDelayList.get(9)));
	}

	public Level getLevel(int levelNumber) {
		// Level numbers are 1-based, so levelNumber 1 returns index 0. A value of 0, or one above
		// getLevelCount, throws IndexOutOfBoundsException.
		return gameLevel.get(levelNumber - 1);
	}

	public void reset() {
		// Because the levels share one TrackObjectSequence, it is rewound once per level, and each
		// rewind leaves it at the start.
		for (Level levelData : gameLevel) {
			levelData.reset();
		}
	}

	/**
	 * Returns ten with the current table, so valid getLevel arguments run from 1 to this count.
	 */
	public int getLevelCount() {
		return gameLevel.size();
	}
}
