/*
 * Checks GLResLoader's lookups by path, by raw resource id and by sound index against files and
 * raw resources the test knows.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class GLResLoaderTest extends GameTest {
	static Object load(String name, Object... args) throws Exception {
		// Reaches GLResLoader's private statics by name, reusing the shadow's reflective call.
		return ShadowGLMediaPlayer.call(GLResLoader.class, name, args);
	}

	@Test
	public void dataByPathComesFromAssetsThenPlainFiles() throws Exception {
		assertEquals("0123456789", new String(GLResLoader.getResourceFull("./data/sample.bin")));
		// Extra slashes are dropped: offset 2 and length 3 of 0123456789 give 234. A trailing
		// space is trimmed below.
		assertEquals("234", new String((byte[])load("getResourceBytes", ".//data/sample.bin", 2, 3)));
		assertEquals(10, load("getResourceLength", "data/sample.bin "));
		File file = writeSound(0, 0, ".ogg");
		assertArrayEquals(Files.readAllBytes(file.toPath()), GLResLoader.getResourceFull(file.getPath()));
		assertEquals((int)file.length(), load("getResourceLength", file.getPath()));
		// Byte ranges come only from assets: a plain file gives null here, while whole reads and
		// lengths fall back to the file.
		assertNull(load("getResourceBytes", file.getPath(), 0, 4));
		assertNull(GLResLoader.getResourceFull("data/none.bin"));
		// A missing path gives null content and a length of 0.
		assertEquals(0, load("getResourceLength", "data/none.bin"));
	}

	@Test
	public void dataByIdComesFromRawResourcesAndStrings() throws Exception {
		byte[] raw = Files.readAllBytes(Paths.get("src/main/res/raw/installer_001.ogg"));
		assertArrayEquals(raw, GLResLoader.getRawResource(0x7f040006, game.get()));
		assertArrayEquals(raw, GLResLoader.getResourceFull(0x7f040006));
		assertArrayEquals(raw, (byte[])load("getSoundRaw", 1));
		assertArrayEquals(raw, GLResLoader.getSoundRawIS(1).readAllBytes());
		assertEquals(raw.length, load("getResourceLengthSoundRaw", 1));
		// Sound index 1 maps to installer_001; index 9 has no raw resource, so the result is null.
		assertNull(load("getSoundRaw", 9));
		assertEquals("Game", GLResLoader.getString(R.string.app_name, game.get()));
		assertNull(GLResLoader.getString(0, game.get()));
	}
}
