/*
 * Checks what BIA2's lifecycle does to both layers: array sizes taken from the engine counts,
 * pools and players rebuilt across pause and resume, the loader cleared on destroy, and audio
 * muted when other music was playing at start.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends GameTest {
	@Test
	public void startSetsUpBothLayersAndPauseResumeKeepsSoundsPlayable() throws Exception {
		assertSame(game.get(), BIA2.activity);
		assertSame(game.get(), GameRenderer.context);
		// Both sizes come from the shadow's counts: 4 music states and 3 instances per sound.
		assertEquals(ShadowGLMediaPlayer.totalSounds, GLMediaPlayer.musicStates.length);
		assertEquals(ShadowGLMediaPlayer.soundsOfSameInstance, ReflectionHelpers.<SoundInstance[][]>getStaticField(GLMediaPlayer.class, "soundInstances")[0].length);
		File file = writeSound(0, 0, ".ogg");
		GLMediaPlayer.loadSound(0);
		SoundPool before = GLMediaPlayer.soundPool;
		game.pause().resume();
		// Pause and resume swap in a new SoundPool, yet sound 0 still reads as loaded, so it was
		// loaded again into the new pool.
		assertNotSame(before, GLMediaPlayer.soundPool);
		assertEquals(0, call("isSoundLoaded", 0, 0));
		GLMediaPlayer.playSound(0, 1.0F, 1.0F);
		assertTrue(shadowOf(GLMediaPlayer.soundPool).wasPathPlayed(file.getPath()));
		game.pause().stop().destroy();
		assertNull(ReflectionHelpers.getStaticField(GLResLoader.class, "resources"));
	}

	@Test
	public void playingMusicComesBackPausedInANewPlayer() throws Exception {
		writeSound(1, 2, ".ogg");
		GLMediaPlayer.playMusic(1, 1.0F, 1);
		MediaPlayer before = musicPlayer(1);
		game.pause().resume();
		assertNotSame(before, musicPlayer(1));
		// The old player is released on pause; after resume the new one exists but does not play
		// until resumeMusic, which restores the looping flag.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
		assertEquals(0, call("isMediaPlaying", 1));
		call("resumeMusic", 1, 1.0F);
		assertEquals(1, call("isMediaPlaying", 1));
		assertTrue(musicPlayer(1).isLooping());
	}

	@Test
	public void otherMusicAtStartSilencesTheGameUntilAskedAgain() throws Exception {
		File file = writeSound(0, 0, ".ogg");
		// Built without setup so that the audio shadow can report music before onCreate reads it.
		ActivityController<BIA2> again = Robolectric.buildActivity(BIA2.class);
		ShadowAudioManager audio = shadowOf((AudioManager)again.get().getSystemService("audio"));
		audio.setIsMusicActive(true);
		again.setup();
		GLMediaPlayer.playMusic(0, 1.0F, 0);
		// The game stays muted: playMusic makes no player, and the first playSound after the flag
		// clears is still silent; only the second plays.
		audio.setIsMusicActive(false);
		GLMediaPlayer.playSound(0, 1.0F, 1.0F);
		assertNull(musicPlayer(0));
		assertFalse(shadowOf(GLMediaPlayer.soundPool).wasPathPlayed(file.getPath()));
		GLMediaPlayer.playSound(0, 1.0F, 1.0F);
		assertTrue(shadowOf(GLMediaPlayer.soundPool).wasPathPlayed(file.getPath()));
	}
}
