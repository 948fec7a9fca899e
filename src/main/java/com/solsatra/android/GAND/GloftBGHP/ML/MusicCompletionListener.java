/*
 * Flags a music track as completed and tells the native engine.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.media.MediaPlayer;

/**
 * Created by loadMusic right after it sets lastLoadedIndex: a track that ends goes to state 9 and
 * the engine is told.
 */
class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	/**
	 * Fixed at construction, so later loads that change lastLoadedIndex don't retarget it.
	 */
	private final int index = GLMediaPlayer.lastLoadedIndex;

	@Override
	public void onCompletion(MediaPlayer player) {
		GLMediaPlayer.musicStates[index].state = 9;
		GLMediaPlayer.nativeSetStopOnMusic(index);
	}
}
