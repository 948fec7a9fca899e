/*
 * Base for the tests: before each one it fakes the media decoder, clears shared statics and drives
 * BIA2 through its start, and after each one it deletes the sound files the test wrote.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.media.MediaPlayer;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game before each test as a new process would; the tests play the engine's part on
 * sound files that they write from the placeholder raw resources.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	final List<File> made = new ArrayList<>();
	ActivityController<BIA2> game;

	@Before
	public void startGame() {
		// Without this provider, ShadowMediaPlayer knows no lengths for the written files.
		ShadowMediaPlayer.setMediaInfoProvider(new OggMediaInfo());
		ShadowGLMediaPlayer.stoppedMusic.clear();
		// init runs once a process, and statics outlive a test here.
		ReflectionHelpers.setStaticField(GLMediaPlayer.class, "initialized", false);
		// setup runs create through resume, so GLResLoader.init and GLMediaPlayer.init run before
		// every test.
		game = Robolectric.buildActivity(BIA2.class).setup();
	}

	@After
	public void removeFiles() {
		made.forEach(File::delete);
	}

	/** Writes raw/installer_00{raw} (300, 400 or 500 ms) as the file of sound index. */
	File writeSound(int index, int raw, String extension) throws Exception {
		// The zero padding is fixed text, so indexes 0 to 9 give names like sound_0000.ogg.
		File file = new File("/sdcard/devstudio/games/bia2/sounds/sound_000" + index + extension);
		file.getParentFile().mkdirs();
		// The resource id is 0x7f040005 plus raw: raw 1 gives 0x7f040006, the installer_001 that
		// GLResLoaderTest reads.
		Files.write(file.toPath(), GLResLoader.getRawResource(0x7f040005 + raw, game.get()));
		made.add(file);
		return file;
	}

	static Object call(String name, Object... args) throws Exception {
		return ShadowGLMediaPlayer.call(GLMediaPlayer.class, name, args);
	}

	static MediaPlayer musicPlayer(int index) {
		return ReflectionHelpers.<MediaPlayer[]>getStaticField(GLMediaPlayer.class, "musicPlayers")[index];
	}
}
