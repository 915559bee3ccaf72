/*
 * Hands out a fixed list of track object ids one per call, wrapping to the start after the last
 * id.
 */
package com.valmevia.transithop.client.screen.playscreen.game.leveldata;

import java.util.ArrayList;
import java.util.List;

public class Sequence {
	private List<Integer> trackObjectIds;
	private int index;

	public Sequence(int... trackObjectIds) {
		this.trackObjectIds = new ArrayList<>();
		for (int trackObjectId : trackObjectIds) {
			this.trackObjectIds.add(trackObjectId);
		}
		index = 0;
	}

	public int getId() {
		// Returns the current id, then advances and wraps. For ids (1, 2, 4), calls return 1, 2,
		// 4, 1. An empty list throws.
		int temp = trackObjectIds.get(index);
		index++;
		if (index >= trackObjectIds.size())
			index = 0;
		return temp;
	}

	public void reset() {
		index = 0;
	}
}
