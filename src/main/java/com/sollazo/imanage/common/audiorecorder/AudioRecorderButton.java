/*
 * A press-and-hold record button. A long press starts recording (MediaRecorder, AMR into the
 * app's files directory) and shows a dialog; releasing the finger finishes the recording and
 * reports its length and file to AudioRecorderFinishListener, while sliding the finger up out of
 * the button and releasing there cancels it. Recordings under one second are discarded with a
 * message. The long-click listener hears when a recording starts.
 */
package com.sollazo.imanage.common.audiorecorder;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.R;

import java.io.File;

/**
 * _recording gates the touch handling below: it is true only from a successful start until
 * finishRecording, so outside a recording every touch goes straight to the Button. The dialog and
 * its text view are built on the first recording and reused after that.
 */
public class AudioRecorderButton extends Button {
	private static final String TAG = "AudioRecorderButton";
	/**
	 * How far above the button (in pixels) the finger must move to cancel.
	 */
	private static final int DISTANCE_Y_CANCEL = 50;

	/**
	 * seconds is the unrounded length, e.g. 6.6. The file stays on disk for the listener; it is
	 * deleted only when a recording is discarded.
	 */
	public interface AudioRecorderFinishListener {
		void onFinish(float seconds, String filePath);
	}

	/**
	 * Called at the start of each long press, before recording begins, so it is called even when
	 * the recorder then fails to start.
	 */
	public interface AudioRecorderLongClickLisetener {
		void onLongClick(View v);
	}

	private AudioRecorderFinishListener _finishListener;
	private AudioRecorderLongClickLisetener _longClickListener;
	/**
	 * Non-null only between startRecording and releaseRecorder; releaseRecorder sets it back to
	 * null.
	 */
	private MediaRecorder _recorder;
	private File _file;
	/**
	 * Taken from elapsedRealtime in milliseconds, so changes to the wall clock do not affect the
	 * measured length.
	 */
	private long _startTime;
	private boolean _recording;
	/**
	 * Tracks whether the finger is currently in the cancel zone above the button; it is reset to
	 * false at each start.
	 */
	private boolean _wantCancel;
	private Dialog _dialog;
	private TextView _dialogText;

	public AudioRecorderButton(Context context) {
		this(context, null);
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(R.string.audio_recorder_hold_to_talk);
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (_longClickListener != null) {
					_longClickListener.onLongClick(v);
				}
				// Returning true consumes the long press, so no normal click follows it.
				startRecording();
				return true;
			}
		});
	}

	public void setOnAudioRecorderFinishListener(AudioRecorderFinishListener listener) {
		_finishListener = listener;
	}

	public void setOnAudioRecorderLongClickLisetener(AudioRecorderLongClickLisetener listener) {
		_longClickListener = listener;
	}

	private void startRecording() {
		// If the directory cannot be made, setOutputFile or prepare fails and the catch below
		// handles it.
		File dir = new File(getContext().getFilesDir(), "audio");
		dir.mkdirs();
		_file = new File(dir, "audio_" + System.currentTimeMillis() + ".amr");
		try {
			_recorder = new MediaRecorder();
			_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			_recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			_recorder.setOutputFile(_file.getAbsolutePath());
			_recorder.prepare();
			_recorder.start();
		} catch (Exception e) {
			Log.e(TAG, "cannot record", e);
			// On failure, the state below is never set and _recording stays false, so the rest of
			// the gesture is handled as plain button touches and no dialog appears.
			releaseRecorder();
			return;
		}
		// Timing starts only after start() succeeds, so recorder setup is not counted in the
		// length.
		_startTime = SystemClock.elapsedRealtime();
		_recording = true;
		_wantCancel = false;
		setText(R.string.audio_recorder_release_to_finish);
		if (_dialog == null) {
			_dialog = new Dialog(getContext(), R.style.MyDialogStyle);
			_dialogText = new TextView(getContext());
			// 24 dp of padding in pixels, e.g. 48 px at density 2.
			int padding = (int) (24 * getResources().getDisplayMetrics().density);
			_dialogText.setPadding(padding, padding, padding, padding);
			_dialog.setContentView(_dialogText);
		}
		_dialogText.setText(R.string.audio_recorder_slide_up_to_cancel);
		_dialog.show();
	}

	private void releaseRecorder() {
		if (_recorder != null) {
			try {
				_recorder.stop();
			} catch (RuntimeException e) {
				// stop fails when nothing was recorded yet; the file is discarded below.
			}
			_recorder.release();
			_recorder = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (_recording) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// getY is relative to the button's top, so it is negative above the button. For
				// example, y = -60 is in the cancel zone, while y = -40 is not.
				boolean cancel = event.getY() < -DISTANCE_Y_CANCEL;
				// The texts are changed only when the finger crosses the line, not on every move
				// event.
				if (cancel != _wantCancel) {
					_wantCancel = cancel;
					setText(cancel ? R.string.audio_recorder_release_to_cancel : R.string.audio_recorder_release_to_finish);
					_dialogText.setText(cancel ? R.string.audio_recorder_release_to_cancel : R.string.audio_recorder_slide_up_to_cancel);
				}
				// Consuming moves keeps the Button from handling them during a recording.
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A system cancel always discards the recording. A release keeps it unless the
				// finger was in the cancel zone.
				finishRecording(event.getAction() == MotionEvent.ACTION_UP && !_wantCancel);
				break;
			}
		}
		// UP and CANCEL still reach super, so the button's pressed state is cleared.
		return super.onTouchEvent(event);
	}

	private void finishRecording(boolean keep) {
		// Cleared first, so any later events in the same gesture fall through to the Button.
		_recording = false;
		releaseRecorder();
		_dialog.dismiss();
		setText(R.string.audio_recorder_hold_to_talk);
		// For example, 6600 ms gives 6.6 seconds.
		float seconds = (SystemClock.elapsedRealtime() - _startTime) / 1000f;
		// For example, 0.8 seconds shows the message, and the recording is then discarded like a
		// cancelled one.
		if (keep && seconds < 1f) {
			Toast.makeText(getContext(), R.string.audio_recorder_too_short, Toast.LENGTH_SHORT).show();
			keep = false;
		}
		if (!keep) {
			_file.delete();
			return;
		}
		if (_finishListener != null) {
			_finishListener.onFinish(seconds, _file.getAbsolutePath());
		}
	}
}
