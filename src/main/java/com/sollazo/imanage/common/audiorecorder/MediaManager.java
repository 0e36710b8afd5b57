/*
 * Plays one sound file at a time through a single shared MediaPlayer. playSound stops whatever is
 * playing and starts the given file; pause and resume follow the screen's lifecycle, and release
 * frees the player.
 */
package com.sollazo.imanage.common.audiorecorder;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class MediaManager {
	private static final String TAG = "MediaManager";
	private static MediaPlayer mMediaPlayer;
	private static boolean isPause;

	public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
		} else {
			mMediaPlayer.reset();
		}
		try {
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnCompletionListener(onCompletionListener);
			mMediaPlayer.setDataSource(filePath);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			isPause = false;
		} catch (Exception e) {
			Log.e(TAG, "cannot play " + filePath, e);
			if (onCompletionListener != null) {
				onCompletionListener.onCompletion(mMediaPlayer);
			}
		}
	}

	public static void pause() {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			isPause = true;
		}
	}

	public static void resume() {
		if (mMediaPlayer != null && isPause) {
			mMediaPlayer.start();
			isPause = false;
		}
	}

	public static void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
			isPause = false;
		}
	}
}
