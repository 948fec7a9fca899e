/*
 * Each launch makes a fresh VideoView as its whole content and starts it at once.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays a movie from the game's folder full screen and closes when it ends or fails. An Intent
 * without a name plays the last movie again.
 */
public class MyVideoView extends Activity {
	/**
	 * Static, so a later launch without the extra reuses it; with no earlier name, the path ends
	 * in the text null.
	 */
	private static String movieName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("movie")) {
			movieName = getIntent().getStringExtra("movie");
		}

		VideoView video = new VideoView(this);
		setContentView(video);
		video.setOnCompletionListener(player -> finish());
		video.setOnErrorListener((player, what, extra) -> {
			finish();
			// Returning true marks the error as handled, so VideoView shows no dialog of its own.
			return true;
		});
		video.setVideoPath("/sdcard/devstudio/games/bia2/" + movieName);
		video.start();
	}
}
