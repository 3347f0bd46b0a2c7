/*
 * Plays game sounds. playSound uses a fresh MediaPlayer for one clip, while playStartSound and
 * playRandomSound share a static SoundPool that plays up to five streams at once on the music
 * stream. The pool's sample ids are loaded by loadSounds on the first call to either method, while
 * soundIds is still null.
 */
package ua.soltania.piano.game;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.Random;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class GameSounds {
	private static boolean soundsLoaded = false;

	public static void releaseSounds() {
	}

	private static SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	private static int[] soundIds = null;

	public static void playSound() {
		// Creates a new MediaPlayer on every call, released when its sound is over.
		MediaPlayer mediaPlayer = MediaPlayer.create(Piano.getContext(), R.raw.sounda);
		mediaPlayer.setOnCompletionListener(MediaPlayer::release);
		mediaPlayer.start();
	}

	public static void playStartSound() {
		if (soundIds == null) {
			loadSounds();
		}
		// Plays sample 0 at full volume on both channels, with priority 0, no looping and normal
		// rate.
		soundPool.play(soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
	}

	public static void resumeSounds() {
	}

	public static void pauseSounds() {
	}

	public static void playRandomSound() {
		if (soundIds == null) {
			loadSounds();
		}
		// Picks one of the nine ids uniformly. Slots 0 and 8 hold the same resource, so that clip
		// is twice as likely.
		int randomInt = new Random().nextInt(soundIds.length);
		soundPool.play(soundIds[randomInt], 1.0f, 1.0f, 0, 0, 1.0f);
	}

	private static void loadSounds() {
		// Each load returns the id that play needs, and callers pick by array index.
		soundIds = new int[9];
		soundIds[0] = soundPool.load(Piano.getContext(), R.raw.f, 1);
		soundIds[1] = soundPool.load(Piano.getContext(), R.raw.g, 1);
		soundIds[2] = soundPool.load(Piano.getContext(), R.raw.h, 1);
		soundIds[3] = soundPool.load(Piano.getContext(), R.raw.i, 1);
		soundIds[4] = soundPool.load(Piano.getContext(), R.raw.u, 1);
		soundIds[5] = soundPool.load(Piano.getContext(), R.raw.k, 1);
		soundIds[6] = soundPool.load(Piano.getContext(), R.raw.l, 1);
		soundIds[7] = soundPool.load(Piano.getContext(), R.raw.m, 1);
		soundIds[8] = soundPool.load(Piano.getContext(), R.raw.f, 1);
	}

}
