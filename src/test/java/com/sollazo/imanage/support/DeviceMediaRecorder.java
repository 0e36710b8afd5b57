package com.sollazo.imanage.support;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A MediaRecorder as the device has it: a recording leaves its file at the path given to
 * setOutputFile (an AMR file of silence, one frame per 20 ms recorded). Robolectric's own recorder
 * writes no file, so nothing recorded could be played or uploaded.
 */
@Implements(MediaRecorder.class)
public class DeviceMediaRecorder extends ShadowMediaRecorder {
	private long started;

	@Implementation
	@Override
	protected void start() {
		super.start();
		started = SystemClock.elapsedRealtime();
	}

	@Implementation
	@Override
	protected void stop() {
		super.stop();
		if (getOutputPath() == null) {
			return;
		}
		byte[] silence = new byte[(int) ((SystemClock.elapsedRealtime() - started) / 20)];
		java.util.Arrays.fill(silence, (byte) 0x7C);
		try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
			out.write("#!AMR\n".getBytes("US-ASCII"));
			out.write(silence);
		} catch (IOException e) {
			throw new IllegalStateException("the recorder cannot write " + getOutputPath(), e);
		}
	}
}
