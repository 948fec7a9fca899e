/*
 * Records the end of one installer track in GLMediaPlayer.installerMusicStates.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.media.MediaPlayer;

/**
 * Created by loadInstallerMusic right after it sets lastLoadedIndex: a track that ends goes to
 * state 9.
 */
class InstallerCompletionListener implements MediaPlayer.OnCompletionListener {
	/**
	 * Read when the listener is built, so later loads that change lastLoadedIndex don't move it.
	 */
	private final int index = GLMediaPlayer.lastLoadedIndex;

	@Override
	public void onCompletion(MediaPlayer player) {
		GLMediaPlayer.installerMusicStates[index] = 9;
	}
}
