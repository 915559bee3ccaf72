/*
 * Holds one level's id, duration, velocity, object delay and the TrackObjectSequence that supplies
 * its track object ids, with getters only.
 */
package com.valmevia.transithop.client.screen.playscreen.game.leveldata;

public class Level {

	private int levelId;
	private long levelDuration;
	private TrackObjectSequence trackObjectSequence;
	private long levelVelocity;
	private float objectDelay;

	public Level(
	    int levelId,
	    long levelDuration,
	    TrackObjectSequence trackObjectSequence,
	    long levelVelocity,
	    float objectDelay) {
		this.levelId = levelId;
		this.levelDuration = levelDuration;
		this.trackObjectSequence = trackObjectSequence;
		this.levelVelocity = levelVelocity;
		this.objectDelay = objectDelay;

	}

	/**
	 * Rewinds the sequence object; any other Level holding the same TrackObjectSequence instance
	 * is rewound too.
	 */
	public void reset() {
		trackObjectSequence.reset();
	}

	public long getLevelDuration() {
		return levelDuration;
	}

	public int getLevelId() {
		return levelId;
	}

	public long getLevelVelocity() {
		return levelVelocity;
	}

	public float getObjectDelay() {
		return objectDelay;
	}

	public TrackObjectSequence getTrackObjectSequence() {
		return trackObjectSequence;
	}

}
