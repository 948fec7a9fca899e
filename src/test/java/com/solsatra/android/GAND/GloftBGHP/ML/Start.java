/*
 * Prints results instead of asserting them, so it passes whatever the layer does.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as Android would and plays the engine's part: writes two placeholder sounds
 * into the sound folder, plays one as a sound and the other as music, and prints what played.
 * Run it with: mvn -B -q test -Dtest=Start
 */
public class Start extends GameTest {
	@Test
	public void start() throws Exception {
		writeSound(0, 0, ".ogg");
		writeSound(1, 1, ".ogg");
		GLMediaPlayer.playSound(0, 1.0F, 1.0F);
		System.out.println("sound 0 (" + made.get(0) + ", " + call("getVoiceDuration", 0) + " ms) playing: " + call("isSoundPlaying", 0));
		GLMediaPlayer.playMusic(1, 1.0F, 0);
		System.out.println("music 1 (" + made.get(1) + ") playing: " + call("isMediaPlaying", 1));
		// After one second, sound 0 (300 ms) reads not playing, and music 1, non-looping at 400
		// ms, has ended, so it shows state 9 and [1] as told to the engine.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("a second later, sound 0 playing: " + call("isSoundPlaying", 0) + ", music 1 state " + GLMediaPlayer.musicStates[1].state + ", engine told music ended: " + ShadowGLMediaPlayer.stoppedMusic);
	}
}
