/*
 * Tells the handler that asked for a focus, after a pause, that the focus is done, so the next
 * focus is requested about every AUTOFOCUS_INTERVAL_MS.
 */
package com.sollazo.imanage.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;

final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	private Handler autoFocusHandler;
	private int autoFocusMessage;

	void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
		this.autoFocusHandler = autoFocusHandler;
		this.autoFocusMessage = autoFocusMessage;
	}

	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), AUTOFOCUS_INTERVAL_MS);
			autoFocusHandler = null;
		}
	}
}
