package com.solsatra.android.GAND.GloftBGHP.ML;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native engine, which is not part of this project: it answers
 * GLMediaPlayer's native calls with the sound counts set here, keeps the music indexes it is told
 * have stopped, and makes the engine's JNI calls into the Java layer, which reach private methods.
 */
@Implements(className = "com.solsatra.android.GAND.GloftBGHP.ML.GLMediaPlayer")
public class ShadowGLMediaPlayer {
	/**
	 * Fixed counts that tests may change; the real values come from the native library.
	 */
	public static int totalSounds = 4;
	public static int soundsOfSameInstance = 3;
	public static final List<Integer> stoppedMusic = new ArrayList<>();

	@Implementation
	protected static int nativeGetTotalSounds() {
		return totalSounds;
	}

	@Implementation
	protected static int nativeGetTotalSoundsOfSameInstance() {
		return soundsOfSameInstance;
	}

	@Implementation
	protected static void nativeSetStopOnMusic(int index) {
		// Only records the index; nothing reaches native code.
		stoppedMusic.add(index);
	}

	/** Calls the static method of that name and argument count, as the engine does through JNI. */
	public static Object call(Class<?> type, String name, Object... args) throws Exception {
		for (Method method : type.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
