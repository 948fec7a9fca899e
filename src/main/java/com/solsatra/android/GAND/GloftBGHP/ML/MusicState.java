/*
 * Plain holder with no checks; GLMediaPlayer and MusicCompletionListener write its fields
 * directly.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

/**
 * One music index's player state (0 none, 1 unloaded, 4 loading, 5 prepared, 6 playing, 7
 * stopped, 8 paused, 9 completed) and the looping flag it restarts with.
 */
class MusicState {
	public int state;
	public boolean looping;
}
