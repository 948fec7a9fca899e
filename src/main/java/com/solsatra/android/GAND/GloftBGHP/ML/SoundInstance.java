/*
 * Ties one slot to a stream of the shared pool: stop ends the stream and clears state, and
 * setPitch changes its rate.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

/**
 * One playback slot of a sound in GLMediaPlayer.soundPool. state 1 means playing until endTime.
 */
class SoundInstance {
	public int soundIndex;
	public int state = 0;
	public int streamId = -1;
	public long endTime = 0;

	SoundInstance(int index) {
		soundIndex = index;
	}

	public void stop() {
		GLMediaPlayer.soundPool.stop(streamId);
		state = 0;
	}

	public void setPitch(float pitch) {
		// SoundPool's rate scales speed and pitch together.
		GLMediaPlayer.soundPool.setRate(streamId, pitch);
	}
}
