/*
 * A single static slot, null until BIA2.onCreate assigns the activity.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.content.Context;

/**
 * Holds the context that the audio and resource layers read; BIA2 sets it.
 */
class GameRenderer {
	public static Context context;
}
