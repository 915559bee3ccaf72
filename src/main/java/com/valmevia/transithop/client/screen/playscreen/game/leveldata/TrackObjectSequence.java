/*
 * Groups three Sequences, one per track, and reads the next id from whichever track is chosen.
 */
package com.valmevia.transithop.client.screen.playscreen.game.leveldata;

public class TrackObjectSequence {
	private Sequence[] trackSequences;

	public TrackObjectSequence(Sequence track1IdList, Sequence track2IdList, Sequence track3IdList) {
		trackSequences = new Sequence[3];
		trackSequences[0] = track1IdList;
		trackSequences[1] = track2IdList;
		trackSequences[2] = track3IdList;
	}

	public int getTrackObjectId(int trackNumber) {
		// trackNumber is 1-based (1 to 3), so 3 reads trackSequences[2]; any other value throws.
		// Each call advances that track's sequence.
		return trackSequences[trackNumber - 1].getId();
	}

	public void reset() {
		for (Sequence sequence : trackSequences)
			sequence.reset();
	}
}
