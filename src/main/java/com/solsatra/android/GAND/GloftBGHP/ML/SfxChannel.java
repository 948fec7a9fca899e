/*
 * Tracks one stream id in the installer pool; stop halts that stream and sets state back to 0.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

/**
 * The one stream an installer sound plays in GLMediaPlayer.installerSoundPool.
 */
class SfxChannel {
	public int index;
	public int state = 0;
	/**
	 * Holds -1 until a stream is assigned.
	 */
	public int streamId = -1;

	SfxChannel(int index) {
		this.index = index;
	}

	public void stop() {
		GLMediaPlayer.installerSoundPool.stop(streamId);
		state = 0;
	}
}
