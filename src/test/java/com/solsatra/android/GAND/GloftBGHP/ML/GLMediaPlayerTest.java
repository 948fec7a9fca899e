/*
 * Drives GLMediaPlayer as the engine would, through public and reflected private calls, with the
 * Robolectric main looper as the clock: idling it advances time and delivers prepare and
 * completion callbacks.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

public class GLMediaPlayerTest extends GameTest {
	@Test
	public void soundPlaysForItsLengthRestartsAndCyclesSlots() throws Exception {
		// Sound 0 is raw installer_000, which is 300 ms long.
		File file = writeSound(0, 0, ".ogg");
		GLMediaPlayer.loadSound(0);
		assertEquals(300, call("getVoiceDuration", 0));
		GLMediaPlayer.playSound(0, 0.5F, 1.0F);
		assertEquals(0.5F, shadowOf(GLMediaPlayer.soundPool).getPathPlaybacks(file.getPath()).get(0).leftVolume, 0);
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		// Replayed at 200 ms, the sound's end moves to 200 + 300 = 500 ms, so it counts as playing
		// at 500 ms and stops at 501 ms.
		GLMediaPlayer.playSound(0, 1.0F, 1.0F);
		ShadowLooper.idleMainLooper(300, MILLISECONDS);
		assertEquals(true, call("isSoundPlaying", 0));
		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		assertEquals(false, call("isSoundPlaying", 0));
		GLMediaPlayer.playSound(0, 1.0F, 1.0F);
		// stopSound and stopAllSounds each end the play just started, before its 300 ms run out.
		call("stopSound", 0);
		assertEquals(false, call("isSoundPlaying", 0));
		GLMediaPlayer.playSound(0, 1.0F, 1.0F);
		GLMediaPlayer.stopAllSounds();
		assertEquals(false, call("isSoundPlaying", 0));
		// Each call hands out the next of the three slots per sound, wrapping from 2 back to 0.
		assertEquals(List.of(1, 2, 0, 1), List.of(GLMediaPlayer.getSoundReady(0), GLMediaPlayer.getSoundReady(0), GLMediaPlayer.getSoundReady(0), GLMediaPlayer.getSoundReady(0)));
		call("unloadSound", 0, 0);
		assertEquals(-1, call("isSoundLoaded", 0, 0));
	}

	@Test
	public void soundWithoutFileStaysUnloaded() throws Exception {
		// No file is written for index 3, so the play loads nothing and fails without throwing.
		GLMediaPlayer.playSound(3, 1.0F, 1.0F);
		assertEquals(-1, call("isSoundLoaded", 3, 0));
		assertEquals(false, call("isSoundPlaying", 3));
	}

	@Test
	public void musicPlaysPausesResumesStopsPlaysAgainAndEnds() throws Exception {
		// Music 1 is raw installer_002, which is 500 ms long.
		writeSound(1, 2, ".ogg");
		GLMediaPlayer.loadMusic(1);
		assertEquals(0, call("isMusicLoaded", 1));
		GLMediaPlayer.playMusic(1, 0.5F, 0);
		assertEquals(0.5F, shadowOf(musicPlayer(1)).getLeftVolume(), 0);
		assertFalse(musicPlayer(1).isLooping());
		assertEquals(1, call("isMediaPlaying", 1));
		GLMediaPlayer.pauseMusic(1);
		assertEquals(0, call("isMediaPlaying", 1));
		call("resumeMusic", 1, 0.5F);
		assertEquals(1, call("isMediaPlaying", 1));
		call("stopMusic", 1);
		// Stopping unloads the track, so the next playMusic loads it again.
		assertEquals(-1, call("isMusicLoaded", 1));
		GLMediaPlayer.playMusic(1, 0.5F, 0);
		assertEquals(1, call("isMediaPlaying", 1));
		// At 500 ms the non-looping track ends: its completion listener sets state 9, and the
		// shadow records the engine call.
		ShadowLooper.idleMainLooper(500, MILLISECONDS);
		assertEquals(9, GLMediaPlayer.musicStates[1].state);
		assertEquals(List.of(1), ShadowGLMediaPlayer.stoppedMusic);
		GLMediaPlayer.playMusic(1, 0.5F, 0);
		assertEquals(1, call("isMediaPlaying", 1));
		call("unloadMusic", 1);
		assertEquals(-1, call("isMusicLoaded", 1));
		assertNull(musicPlayer(1));
	}

	@Test
	public void loopingMusicOutlastsItsLengthAndAllTrackCallsReachIt() throws Exception {
		writeSound(1, 2, ".ogg");
		GLMediaPlayer.playMusic(1, 1.0F, 1);
		// 1200 ms is more than twice the 500 ms track, so only looping keeps it playing.
		ShadowLooper.idleMainLooper(1200, MILLISECONDS);
		assertEquals(1, call("isMediaPlaying", 1));
		call("setVolumeMusic", 0.25F);
		assertEquals(0.25F, shadowOf(musicPlayer(1)).getLeftVolume(), 0);
		call("resetSound", 1);
		ShadowLooper.idleMainLooper();
		assertEquals(0, musicPlayer(1).getCurrentPosition());
		GLMediaPlayer.pauseMusic(1);
		call("resumeAllMusic", 1.0F);
		assertEquals(1, call("isMediaPlaying", 1));
		assertTrue(musicPlayer(1).isLooping());
	}

	@Test
	public void voicePlaysWithoutBlockingAndStops() throws Exception {
		writeSound(2, 1, ".ogg");
		List<MediaPlayer> players = new ArrayList<>();
		// The voice player is private, so the test collects every MediaPlayer that is created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		GLMediaPlayer.playSoundAsync(2, 1.0F);
		// The player is not playing until the looper delivers the prepared callback, so
		// playSoundAsync returned without waiting.
		assertFalse(players.get(0).isPlaying());
		ShadowLooper.idleMainLooper();
		assertTrue(players.get(0).isPlaying());
		call("stopVoice");
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void installerMusicAndSoundsPlayTheirRawResources() throws Exception {
		GLMediaPlayer.initInstallerMediaPlayer(3);
		// Installer music 1 is raw installer_001, which is 400 ms long, so it is still in state 6
		// at 399 ms and in state 9 at 400 ms.
		GLMediaPlayer.playInstallerMusic(1, 1.0F, 0, game.get());
		ShadowLooper.idleMainLooper(399, MILLISECONDS);
		assertEquals(6, GLMediaPlayer.installerMusicStates[1]);
		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		assertEquals(9, GLMediaPlayer.installerMusicStates[1]);
		GLMediaPlayer.playInstallerMusic(1, 1.0F, 0, game.get());
		GLMediaPlayer.stopAllInstallerSounds();
		assertEquals(7, GLMediaPlayer.installerMusicStates[1]);
		GLMediaPlayer.playInstallerSound(2, 0, 1.0F, game.get());
		// 0x7f040007 is installer_002 (GameTest's base id plus 2); the first request plays
		// nothing, and only the second plays it.
		assertFalse(shadowOf(GLMediaPlayer.installerSoundPool).wasResourcePlayed(0x7f040007));
		GLMediaPlayer.playInstallerSound(2, 0, 1.0F, game.get());
		assertTrue(shadowOf(GLMediaPlayer.installerSoundPool).wasResourcePlayed(0x7f040007));
	}

	@Test
	public void movieOpensMyVideoViewWhichPlaysItAndFinishesAtItsEnd() {
		// loadMovie starts MyVideoView with the name as an Intent extra, and openMovie builds the
		// activity from that Intent.
		GLMediaPlayer.loadMovie("intro.mp4");
		MyVideoView movie = openMovie();
		playing(movie).getOnCompletionListener().onCompletion(null);
		assertTrue(movie.isFinishing());
		// ResumeMovie opens the view again, and playing checks that intro.mp4 is still the path.
		GLMediaPlayer.ResumeMovie();
		movie = openMovie();
		playing(movie).getOnErrorListener().onError(null, 1, 0);
		assertTrue(movie.isFinishing());
	}

	private MyVideoView openMovie() {
		return Robolectric.buildActivity(MyVideoView.class, shadowOf(game.get()).getNextStartedActivity()).setup().get();
	}

	/** The movie's video, which must be intro.mp4 from the game's folder. */
	private static ShadowVideoView playing(MyVideoView movie) {
		ShadowVideoView video = shadowOf((VideoView)((ViewGroup)movie.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("/sdcard/devstudio/games/bia2/intro.mp4", video.getVideoPath());
		return video;
	}

	@Test
	public void soundFileRenamesBetweenGlsndAndOgg() throws Exception {
		File packed = writeSound(0, 0, ".glsnd");
		File ogg = new File("/sdcard/devstudio/games/bia2/sounds/sound_0000.ogg");
		made.add(ogg);
		// prepareSoundFile renames sound_0000.glsnd to .ogg and restoreSoundFile renames it back,
		// so exactly one of the two exists after each call.
		call("prepareSoundFile", 0);
		assertTrue(ogg.exists() && !packed.exists());
		call("restoreSoundFile", 0);
		assertTrue(packed.exists() && !ogg.exists());
	}
}
