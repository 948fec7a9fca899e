/*
 * Holds at most one MediaPlayer and releases it before building the next one.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one sound at a time without blocking the caller: the player prepares in the background
 * and starts when ready. A new play replaces the last one.
 */
class GLAsyncPlayer {
	private final String tag;
	private MediaPlayer player;

	GLAsyncPlayer(String tag) {
		this.tag = tag;
	}

	public void play(Context context, Uri uri, boolean looping, int index, float volume) {
		stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(context, uri);
			player.setLooping(looping);
			player.setVolume(volume, volume);
			// The listener starts the player once prepareAsync finishes, so play returns before
			// any sound is heard.
			player.setOnPreparedListener(MediaPlayer::start);
			player.prepareAsync();
		} catch (Exception e) {
			// A failing setDataSource or prepareAsync only logs, and the half-built player stays
			// in the field until the next stop releases it.
			Log.w(tag, "cannot play sound " + index, e);
		}
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
