package com.solsatra.android.GAND.GloftBGHP.ML;

import android.net.Uri;
import java.io.FileInputStream;
import java.io.InputStream;
import org.gagravarr.ogg.OggFile;
import org.gagravarr.ogg.audio.OggAudioStatistics;
import org.gagravarr.vorbis.VorbisFile;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's media decoder, which Robolectric lacks: gives MediaPlayer the length
 * of each Ogg Vorbis source, a file path or android.resource://package/id, as vorbis-java reads it
 * (last granule position over the sample rate), and refuses a source it cannot read.
 */
public class OggMediaInfo implements ShadowMediaPlayer.MediaInfoProvider {
	@Override
	public MediaInfo get(DataSource source) {
		String name = ReflectionHelpers.getField(source, "dataSource");
		try (InputStream in = name.startsWith("android.resource:")
				? RuntimeEnvironment.getApplication().getResources().openRawResource(Integer.parseInt(Uri.parse(name).getLastPathSegment()))
				: new FileInputStream(name)) {
			// Only Ogg Vorbis is read, so any other format gets no length here, while a device
			// decoder plays many formats.
			VorbisFile vorbis = new VorbisFile(new OggFile(in));
			OggAudioStatistics statistics = new OggAudioStatistics(vorbis, vorbis);
			statistics.calculate();
			return new MediaInfo((int)Math.round(statistics.getDurationSeconds() * 1000), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
