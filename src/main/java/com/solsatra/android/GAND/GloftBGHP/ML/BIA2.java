/*
 * Entry activity of the game process: the static block loads the native library before any
 * instance exists, onCreate publishes this activity in two statics and records other apps' music
 * before both layers initialize, and the later lifecycle calls only forward to those layers.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

/**
 * The launcher activity: loads the engine, then sets up the resource and audio layers, and hands
 * them the activity's pause, resume and destroy.
 */
public class BIA2 extends Activity {
	public static BIA2 activity;

	static {
		System.loadLibrary("bia2");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		GameRenderer.context = this;
		// Music from another app keeps the game's audio silent until it stops.
		GLMediaPlayer.musicActive = ((AudioManager)getSystemService(AUDIO_SERVICE)).isMusicActive();
		GLResLoader.init();
		GLMediaPlayer.init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GLMediaPlayer.suspend();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GLMediaPlayer.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GLResLoader.destroy();
	}
}
