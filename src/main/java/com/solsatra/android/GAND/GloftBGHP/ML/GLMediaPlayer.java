/*
 * Plays the game's sound effects, music tracks, voice clips and movies, and its separate set of
 * installer sounds, all through static state shared by every method. init must run first: it sizes
 * the per-sound arrays, names each sound file, and creates the SoundPool. Effects go through the
 * pool and a grid of SoundInstance slots, music goes through one MediaPlayer per index, and voice
 * clips go through GLAsyncPlayer. suspend and resume release and then rebuild the pool and the
 * music players around a pause, and they use musicStates and pendingSoundIds to restore what was
 * loaded or playing. Installer sounds keep their own pool, players and state array, and they load
 * from resources rather than from files.
 */
package com.solsatra.android.GAND.GloftBGHP.ML;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

class GLMediaPlayer {
	/**
	 * Length in milliseconds of each sound, read once by cacheSoundDuration; the value is -1 until
	 * it has been measured.
	 */
	public static int[] soundDurations;
	/**
	 * While true, playMusic, playSound and playSoundAsync play nothing; each call only asks
	 * AudioManager whether other music is still active and stores the answer.
	 */
	public static boolean musicActive = false;
	public static int[] installerMusicStates;
	/**
	 * Holds a state code per index that the methods move through: 4 after the source is set, 5
	 * after prepare, 6 after start, 7 after stop, 8 after pause or suspend, and 1 after unload.
	 */
	public static MusicState[] musicStates;
	public static SoundPool soundPool;
	public static int unusedCounter = 0;
	public static boolean unusedFlag = false;
	/**
	 * Index of the most recent music or installer music whose player was created successfully.
	 */
	static int lastLoadedIndex = 0;
	static int[] installerSoundIds;
	static int[] soundIds;
	private static int soundCount;
	private static int instancesPerSound;
	private static String[] soundFileNames;
	private static String[] installerSoundFiles = {"installer_000.ogg", "installer_001.ogg", "installer_002.ogg"};
	private static MediaPlayer[] musicPlayers;
	private static MediaPlayer[] installerMusicPlayers;
	private static int[] soundKinds;
	private static boolean[] soundStoppedFlags;
	private static int[] soundPlayedFlags;
	private static boolean[] soundMutedFlags;
	/**
	 * Filled by suspend with each effect's pool id, so that resume knows which effects to load
	 * again; resume resets every entry to -1.
	 */
	private static int[] pendingSoundIds;
	private static float[] musicVolumes;
	public static SoundPool installerSoundPool;
	private static SfxChannel[] installerChannels;
	private static int installerCount;
	/**
	 * Indexed by [sound][slot], with instancesPerSound slots per sound; playSound only ever uses
	 * slot 0.
	 */
	private static SoundInstance[][] soundInstances;
	private static int[] nextInstanceIndex;
	/**
	 * Reused for every duration probe, and reset before and after each use so it never keeps a
	 * source.
	 */
	private static MediaPlayer probePlayer = new MediaPlayer();
	private static GLAsyncPlayer asyncPlayer = new GLAsyncPlayer("GLMediaPlayerAsync");
	private static boolean soundPoolCreated = false;
	private static boolean initialized = false;
	private static Intent movieIntent = null;
	private static String unusedPath = null;

	/**
	 * Starts MyVideoView again without a movie extra, unlike loadMovie; any failure is ignored.
	 */
	public static void ResumeMovie() {
		try {
			movieIntent = new Intent(BIA2.activity, MyVideoView.class);
			BIA2.activity.startActivity(movieIntent);
		} catch (Exception e) {
		}

	}

	/**
	 * Prepares the file with the shared probe player just to read its duration. A failure throws
	 * to loadSound, which then skips loading that sound into the pool.
	 */
	private static void cacheSoundDuration(int index) throws IOException {
		Uri uri = Uri.parse(soundFileNames[index] + ".ogg");
		probePlayer.reset();
		probePlayer.setDataSource(GameRenderer.context, uri);
		probePlayer.prepare();
		soundDurations[index] = probePlayer.getDuration();
		probePlayer.reset();
	}

	public static void destroy() {
	}

	/**
	 * The flag is cleared first, so a second call does nothing. Instances are stopped before the
	 * pool itself is released.
	 */
	public static void destroySoundPool() {
		if (soundPoolCreated) {
			soundPoolCreated = false;
			if (soundPool != null) {
				releaseSoundPool();
				soundPool.release();
				soundPool = null;
			}
		}

	}

	/**
	 * Advances the round-robin slot for a sound and returns it; with 3 instances per sound, a slot
	 * of 2 wraps to 0.
	 */
	public static int getSoundReady(int index) {
		nextInstanceIndex[index] = (nextInstanceIndex[index] + 1) % instancesPerSound;
		return nextInstanceIndex[index];
	}

	private static int getVoiceDuration(int index) {
		return soundDurations[index];
	}

	static void init() {
		init(nativeGetTotalSounds(), nativeGetTotalSoundsOfSameInstance());
	}

	/**
	 * Runs only once; later calls are ignored even if they pass different counts. The counts fix
	 * the size of every per-sound array used afterwards.
	 */
	public static void init(int totalSounds, int sameInstanceCount) {
		if (!initialized) {
			nativeInit();
			soundCount = totalSounds;
			instancesPerSound = sameInstanceCount;
			soundFileNames = new String[soundCount];
			soundDurations = new int[soundCount];
			soundKinds = new int[soundCount];
			soundIds = new int[soundCount];
			// One row of instancesPerSound slots per sound, all filled below.
			soundInstances = new SoundInstance[soundCount][instancesPerSound];
			nextInstanceIndex = new int[soundCount];

			int index;
			int instance;
			for(index = 0; index < soundCount; ++index) {
				soundKinds[index] = -1;

				for(instance = 0; instance < instancesPerSound; ++instance) {
					soundInstances[index][instance] = new SoundInstance(index);
				}

				nextInstanceIndex[index] = 0;
				soundDurations[index] = -1;
				// Zero-pads the index to four digits
				String prefix = index < 10 ? "sound_000" : (index < 100 ? "sound_00" : (index < 1000 ? "sound_0" : "sound_"));
				// With its prefix, index 7 becomes sound_0007 and index 42 becomes sound_0042.
				registerSoundFile(index, prefix + index);
			}

			musicPlayers = new MediaPlayer[soundCount];
			musicStates = new MusicState[soundCount];

			for(index = 0; index < soundCount; ++index) {
				musicStates[index] = new MusicState();
				musicStates[index].state = 0;
				musicStates[index].looping = false;
			}

			soundStoppedFlags = new boolean[soundCount];
			soundPlayedFlags = new int[soundCount];
			soundMutedFlags = new boolean[soundCount];
			musicVolumes = new float[soundCount];
			pendingSoundIds = new int[soundCount];
			// On the first run the pool flag is false, so this does nothing and initSoundPoolArray
			// builds the pool.
			destroySoundPool();
			initSoundPoolArray();
			initialized = true;
		}

	}

	/**
	 * Sets up the installer pool, players and channels for the given count; each sound id starts
	 * at -1 so the first play call loads it. Calling this again replaces all of them.
	 */
	public static void initInstallerMediaPlayer(int count) {
		installerCount = count;
		installerMusicPlayers = new MediaPlayer[installerCount];
		installerMusicStates = new int[installerCount];
		installerSoundIds = new int[installerCount];
		// At most five streams at once, quality 0.
		installerSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		for(int index = 0; index < installerCount; ++index) {
			installerSoundIds[index] = -1;
		}

		installerChannels = new SfxChannel[installerCount];

		for(int index = 0; index < installerCount; ++index) {
			installerChannels[index] = new SfxChannel(index);
		}

	}

	static void initSoundPoolArray() {
		if (!soundPoolCreated) {
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

			for(int index = 0; index < soundCount; ++index) {
				soundIds[index] = -1;
			}

			soundPoolCreated = true;
		}

	}

	/**
	 * Returns 1 only if the player exists, its state is not 2, and MediaPlayer reports it playing;
	 * otherwise it returns 0.
	 */
	private static int isMediaPlaying(int index) {
		return musicPlayers[index] != null && musicStates[index].state != 2 ? (musicPlayers[index].isPlaying() ? 1 : 0) : 0;
	}

	private static int isMusicLoaded(int index) {
		// Returns 0 when the player exists and its state is none of 0, 1, 2, 4 or 7, as after
		// prepare, start or pause; otherwise it returns -1.
		return musicPlayers[index] != null && musicStates[index].state != 0 && musicStates[index].state != 1 && musicStates[index].state != 4 && musicStates[index].state != 7 && musicStates[index].state != 2 ? 0 : -1;
	}

	private static int isSoundLoaded(int index, int instance) {
		return soundPoolCreated && soundIds[index] >= 0 ? 0 : -1;
	}

	private static boolean isSoundPlaying(int index) {
		// Judges slot 0 as playing from the clock: the slot must have started and the time stored
		// by playSound must not have passed.
		return isSoundLoaded(index, 0) >= 0 && soundInstances[index][0].state == 1 && System.currentTimeMillis() <= soundInstances[index][0].endTime;
	}

	public static void loadInstallerMusic(int index, Context context) {
		try {
			if (installerMusicPlayers[index] == null) {
				// MediaPlayer.create returns an already prepared player, so a successful create
				// goes straight to state 5. The resource id is a fixed base plus the index.
				installerMusicPlayers[index] = MediaPlayer.create(context, 2130968581 + index);
				if (installerMusicPlayers[index] != null) {
					lastLoadedIndex = index;
					installerMusicPlayers[index].setOnCompletionListener(new InstallerCompletionListener());
					installerMusicStates[index] = 5;
				}
			} else if (installerMusicStates[index] == 7) {
				installerMusicPlayers[index].prepare();
				installerMusicStates[index] = 5;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void loadInstallerSound(int index, Context context) {
		try {
			if (installerSoundIds[index] < 0) {
				// Pool loading is asynchronous; the id is stored at once, and its being 0 or more
				// stops any reload.
				installerSoundIds[index] = installerSoundPool.load(context, 2130968581 + index, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Passes the movie name to MyVideoView as the "movie" extra.
	 */
	public static void loadMovie(String name) {
		try {
			Intent intent = new Intent(BIA2.activity, MyVideoView.class);
			intent.putExtra("movie", name);
			BIA2.activity.startActivity(intent);
			BIA2.activity.getSystemService(Context.AUDIO_SERVICE);
		} catch (Exception e) {
			System.out.println("GLMediaPlayer****************Player ERROR");
			e.printStackTrace();
		}

	}

	/**
	 * A new player goes from 0 to 4 to 5 as the source is set and prepared. A player stopped in
	 * state 7 is prepared again and returns to 5. In any other state nothing changes.
	 */
	public static void loadMusic(int index) {
		try {
			if (musicPlayers[index] == null) {
				musicPlayers[index] = new MediaPlayer();
				musicStates[index].state = 0;
				Uri uri = Uri.parse(soundFileNames[index] + ".ogg");
				musicPlayers[index].setDataSource(GameRenderer.context, uri);
				musicStates[index].state = 4;
				musicPlayers[index].prepare();
				if (musicPlayers[index] != null) {
					lastLoadedIndex = index;
					musicPlayers[index].setOnCompletionListener(new MusicCompletionListener());
					musicStates[index].state = 5;
				}

				// Marks this index as music, which suspend and resume use to choose how to restore
				// it.
				soundKinds[index] = 0;
			} else if (musicStates[index].state == 7) {
				musicPlayers[index].prepare();
				musicStates[index].state = 5;
				soundKinds[index] = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure releases the player and sets state 1, so the next playMusic builds a new
			// player.
			unloadMusic(index);
		}

	}

	/**
	 * Loads only while the pool exists and the sound has no id. The duration is measured first,
	 * once per sound.
	 */
	public static void loadSound(int index) {
		try {
			if (soundPoolCreated && soundIds[index] < 0) {
				if (soundDurations[index] == -1) {
					cacheSoundDuration(index);
				}

				soundIds[index] = soundPool.load(soundFileNames[index] + ".ogg", 1);
				soundKinds[index] = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static native int nativeGetTotalSounds();

	private static native int nativeGetTotalSoundsOfSameInstance();

	private static native void nativeInit();

	static native void nativeSetStopOnMusic(int stop);

	/**
	 * Pauses only a playing or already paused track. It records the player's looping flag so that
	 * resumeMusic can pass it back to playMusic.
	 */
	public static void pauseMusic(int index) {
		try {
			if (musicPlayers[index] != null && (musicStates[index].state == 6 || musicStates[index].state == 8)) {
				musicPlayers[index].pause();
				musicStates[index].state = 8;
				musicStates[index].looping = musicPlayers[index].isLooping();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void pauseSound(int index) {
		if (soundPoolCreated) {
		}
	}

	/**
	 * Loads or re-prepares the track if needed, then starts it only from states 5, 6, 8 or 9.
	 */
	public static void playInstallerMusic(int index, float volume, int loop, Context context) {
		try {
			if (installerMusicPlayers[index] == null || installerMusicStates[index] == 7) {
				loadInstallerMusic(index, context);
			}

			if (installerMusicStates[index] == 5 || installerMusicStates[index] == 6 || installerMusicStates[index] == 8 || installerMusicStates[index] == 9) {
				installerMusicPlayers[index].setVolume(volume, volume);
				installerMusicPlayers[index].setLooping(loop > 0);
				installerMusicPlayers[index].start();
				installerMusicStates[index] = 6;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void playInstallerSound(int index, int loop, float volume, Context context) {
		try {
			// A sound with no id is only loaded on this call and is not played; a later call plays
			// it.
			if (installerSoundIds[index] < 0) {
				loadInstallerSound(index, context);
			} else {
				installerChannels[index].stop();
				SfxChannel channel = installerChannels[index];
				// The channel is stopped before it is reused. A loop value greater than 0 becomes
				// SoundPool's -1, which repeats until stopped. A stream id of 0 means play failed,
				// and it is stored as -1.
				channel.streamId = installerSoundPool.play(installerSoundIds[channel.index], volume, volume, 0, loop > 0 ? -1 : 0, 1.0F);
				if (channel.streamId == 0) {
					channel.streamId = -1;
				} else {
					channel.state = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays nothing unless the effect pool exists, which means between suspend and resume music
	 * also stays silent.
	 */
	public static void playMusic(int index, float volume, int loop) {
		if (soundPoolCreated) {
			try {
				if (musicActive) {
					AudioManager audioManager = (AudioManager)BIA2.activity.getSystemService(Context.AUDIO_SERVICE);
					musicActive = audioManager.isMusicActive();
					return;
				}

				if (musicPlayers[index] == null || musicStates[index].state == 7) {
					loadMusic(index);
				}

				// Any state other than prepared, playing, paused or 9 means loading failed or is
				// partway, so the track is not started.
				if (musicStates[index].state != 5 && musicStates[index].state != 6 && musicStates[index].state != 8 && musicStates[index].state != 9) {
					return;
				}

				musicPlayers[index].setVolume(volume, volume);
				musicPlayers[index].setLooping(loop > 0);
				musicPlayers[index].start();
				musicStates[index].state = 6;
				// Looping and volume are stored so that suspend, pauseMusic and resumeAllMusic can
				// restart the track the same way.
				musicStates[index].looping = loop > 0;
				musicVolumes[index] = volume;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static void playSound(int index, float volume, float pitch) {
		if (musicActive) {
			AudioManager audioManager = (AudioManager)BIA2.activity.getSystemService(Context.AUDIO_SERVICE);
			musicActive = audioManager.isMusicActive();
		} else if (soundPoolCreated) {
			if (soundIds[index] < 0) {
				loadSound(index);
			}

			try {
				// Only slot 0 is used, so a new play cuts off the previous one. The pool plays at
				// rate 1.0, and the pitch is handed to the instance instead.
				SoundInstance instance = soundInstances[index][0];
				instance.stop();
				instance.setPitch(pitch);
				instance.streamId = soundPool.play(soundIds[instance.soundIndex], volume, volume, 0, 0, 1.0F);
				if (instance.streamId == 0) {
					instance.streamId = -1;
				} else {
					instance.state = 1;
					// The end time is now plus the cached duration; for example, a 1500 ms sound
					// started at time t counts as playing until t+1500.
					instance.endTime = System.currentTimeMillis() + soundDurations[instance.soundIndex];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Streams the sound file through the async player without looping, outside the SoundPool.
	 */
	public static void playSoundAsync(int index, float volume) {
		if (musicActive) {
			AudioManager audioManager = (AudioManager)BIA2.activity.getSystemService(Context.AUDIO_SERVICE);
			musicActive = audioManager.isMusicActive();
		} else {
			Uri uri = Uri.parse(soundFileNames[index] + ".ogg");
			asyncPlayer.play(GameRenderer.context, uri, false, index, volume);
		}

	}

	/**
	 * Renames the sound's .glsnd file to .ogg, and restoreSoundFile renames it back; the result of
	 * the rename is not checked.
	 */
	private static void prepareSoundFile(int index) {
		String sourcePath = soundFileNames[index] + ".glsnd";
		String targetPath = soundFileNames[index] + ".ogg";
		File source = new File(sourcePath);
		source.renameTo(new File(targetPath));
	}

	/**
	 * Only the first name given for an index is kept; later calls for that index change nothing.
	 */
	private static void registerSoundFile(int index, String name) {
		if (soundFileNames[index] == null) {
			soundFileNames[index] = "/sdcard/devstudio/games/bia2/sounds/" + name;
		}

	}

	/**
	 * Stops every instance of every sound and passes each id of 0 or more to unloadSound, which
	 * acts only while the pool flag is set.
	 */
	static void releaseSoundPool() {
		int index;
		int instance;
		for(index = 0; index < soundCount; ++index) {
			if (soundIds[index] >= 0) {
				unloadSound(index, 0);
			}
		}

		for(index = 0; index < soundCount; ++index) {
			for(instance = 0; instance < instancesPerSound; ++instance) {
				soundInstances[index][instance].stop();
			}

			if (soundIds[index] >= 0) {
				unloadSound(index, 0);
			}
		}

	}

	private static void resetSound(int index) {
		if (musicPlayers[index] != null) {
			try {
				if (musicStates[index].state == 5 || musicStates[index].state == 6 || musicStates[index].state == 8 || musicStates[index].state == 9) {
					musicPlayers[index].seekTo(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private static void restoreSoundFile(int index) {
		String sourcePath = soundFileNames[index] + ".ogg";
		String targetPath = soundFileNames[index] + ".glsnd";
		File source = new File(sourcePath);
		source.renameTo(new File(targetPath));
	}

	/**
	 * Builds a new pool, which resets every sound id to -1, then restores what suspend recorded.
	 * The music and effect slots are otherwise left as they were.
	 */
	static void resume() {
		if (musicActive) {
			AudioManager audioManager = (AudioManager)BIA2.activity.getSystemService(Context.AUDIO_SERVICE);
			musicActive = audioManager.isMusicActive();
		}

		initSoundPoolArray();

		for(int index = 0; index < soundCount; ++index) {
			if (soundKinds[index] == 0 && musicStates[index].state == 8) {
				loadMusic(index);
				// loadMusic leaves a new player in state 5, so state 8 is set back here; that lets
				// resumeMusic and resumeAllMusic restart the track.
				musicStates[index].state = 8;
			} else if (soundKinds[index] == 1 && pendingSoundIds[index] >= 0) {
				loadSound(index);
			}

			// Cleared after each pass, so a second resume without a suspend in between loads
			// nothing again.
			pendingSoundIds[index] = -1;
			soundStoppedFlags[index] = false;
		}
	}

	/**
	 * Restarts every playing or paused track at the given volume with its stored looping flag,
	 * working from the last index down.
	 */
	private static void resumeAllMusic(float volume) {
		try {
			for(int index = soundCount - 1; index >= 0; --index) {
				if (musicStates[index].state == 8 || musicStates[index].state == 6) {
					playMusic(index, volume, musicStates[index].looping ? 1 : 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void resumeMusic(int index, float volume) {
		try {
			if (musicStates[index].state == 8) {
				playMusic(index, volume, musicStates[index].looping ? 1 : 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void resumeSound(int index) {
		if (soundPoolCreated) {
		}
	}

	private static void setPitch(int index, int instance, float pitch) {
		try {
			if (soundPoolCreated) {
				soundInstances[index][instance].setPitch(pitch);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Applies the volume to each stored stream id of every instance, including ids that are -1.
	 */
	private static void setVolume(float volume) {
		if (soundPoolCreated) {
			try {
				for(int index = soundCount - 1; index >= 0; --index) {
					for(int slot = instancesPerSound - 1; slot >= 0; --slot) {
						SoundInstance instance = soundInstances[index][slot];
						soundPool.setVolume(instance.streamId, volume, volume);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private static void setVolumeMusic(float volume) {
		try {
			for(int index = soundCount - 1; index >= 0; --index) {
				if (musicPlayers[index] != null) {
					musicPlayers[index].setVolume(volume, volume);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stops only players in states 5, 6, 8 or 9 and marks them 7, so playInstallerMusic prepares
	 * them again.
	 */
	private static void stopAllInstallerMusic() {
		if (installerMusicPlayers != null) {
			for(int index = 0; index < installerCount; ++index) {
				if (installerMusicStates[index] != 0 && installerMusicStates[index] != 7 && installerMusicPlayers[index] != null && (installerMusicStates[index] == 5 || installerMusicStates[index] == 6 || installerMusicStates[index] == 8 || installerMusicStates[index] == 9)) {
					installerMusicPlayers[index].stop();
					installerMusicStates[index] = 7;
				}
			}
		}

	}

	private static void stopAllInstallerSFX() {
		for(int index = 0; index < installerCount; ++index) {
			installerChannels[index].stop();
		}

	}

	public static void stopAllInstallerSounds() {
		stopAllInstallerMusic();
		stopAllInstallerSFX();
	}

	/**
	 * Passes over tracks in state 0 or 7; stopMusic itself acts only on states 5, 6, 8 and 9.
	 */
	private static void stopAllMusic() {
		if (musicPlayers != null) {
			for(int index = 0; index < soundCount; ++index) {
				if (musicStates[index].state != 0 && musicStates[index].state != 7) {
					stopMusic(index);
				}
			}
		}

	}

	private static void stopAllSFX() {
		if (soundPoolCreated) {
			for(int index = 0; index < soundCount; ++index) {
				for(int instance = instancesPerSound - 1; instance >= 0; --instance) {
					soundInstances[index][instance].stop();
				}
			}
		}

	}

	public static void stopAllSounds() {
		stopAllSFX();
		stopAllMusic();
	}

	/**
	 * A stopped MediaPlayer must be prepared again before it can restart, which is why state 7
	 * sends playMusic and loadMusic back through prepare.
	 */
	private static void stopMusic(int index) {
		try {
			if (musicPlayers[index] != null && (musicStates[index].state == 5 || musicStates[index].state == 6 || musicStates[index].state == 8 || musicStates[index].state == 9)) {
				musicPlayers[index].stop();
				musicStates[index].state = 7;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void stopSound(int index) {
		if (soundPoolCreated) {
			try {
				for(int instance = instancesPerSound - 1; instance >= 0; --instance) {
					soundInstances[index][instance].stop();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private static void stopVoice() {
		asyncPlayer.stop();
	}

	/**
	 * Does nothing if the pool is already gone, so repeated calls are harmless. It resets the
	 * round-robin slots, saves what resume needs, then stops the effects and voice and destroys
	 * the pool.
	 */
	static void suspend() {
		if (soundPoolCreated) {
			int index;
			for(index = 0; index < soundCount; ++index) {
				nextInstanceIndex[index] = 0;
				if (soundKinds[index] == 0) {
					// Playing music is stopped, marked 8 and its player released and dropped, so
					// resume builds a new one.
					if (musicPlayers[index] != null && musicPlayers[index].isPlaying()) {
						musicStates[index].looping = musicPlayers[index].isLooping();
						stopMusic(index);
						musicStates[index].state = 8;
						musicPlayers[index].release();
						musicPlayers[index] = null;
					}
				} else if (soundKinds[index] == 1) {
					// Saved so that resume, which finds kind 1 with a pending id of 0 or more,
					// loads this effect into the new pool.
					pendingSoundIds[index] = soundIds[index];
				}
			}

			stopAllSFX();
			asyncPlayer.stop();
			destroySoundPool();
		}

	}

	/**
	 * Releases the player and sets state 1 even when there was no player.
	 */
	private static void unloadMusic(int index) {
		try {
			if (musicPlayers[index] != null) {
				musicPlayers[index].release();
				musicPlayers[index] = null;
			}

			musicStates[index].state = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does nothing once the pool flag is cleared, leaving the id for initSoundPoolArray to reset
	 * to -1.
	 */
	private static void unloadSound(int index, int instance) {
		if (soundPoolCreated && soundIds[index] >= 0) {
			try {
				soundPool.unload(soundIds[index]);
				soundIds[index] = -1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static void update() {
	}
}
