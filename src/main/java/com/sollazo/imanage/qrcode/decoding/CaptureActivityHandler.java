/*
 * The scan screen's handler. It starts a decode thread and the preview, asks the camera for one
 * frame at a time for the decoder and keeps the focus going; a decoded result goes to the screen's
 * handleDecode, a failed frame asks for the next one. Building a new handler (the multi scan does
 * so after each result) quits the previous one first, so only one decode thread runs.
 * quitSynchronously stops the preview and ends the decode thread.
 */
package com.sollazo.imanage.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sollazo.imanage.R;
import com.sollazo.imanage.qrcode.IQRCodeBaseActivity;
import com.sollazo.imanage.qrcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	/**
	 * The handler whose decode thread is running, if any.
	 */
	private static CaptureActivityHandler current;

	private final IQRCodeBaseActivity activity;
	private final DecodeThread decodeThread;
	private State state;

	public CaptureActivityHandler(IQRCodeBaseActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		if (current != null) {
			current.quitSynchronously();
		}
		current = this;
		decodeThread = new DecodeThread(this, decodeFormats, characterSet, new ViewfinderResultPointCallback(
				activity.getViewfinderView()));
		decodeThread.start();
		state = State.SUCCESS;
		// 开始预览与解码
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.auto_focus:
			// Focus again only while still looking for a code.
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
			break;
		case R.id.restart_preview:
			restartPreviewAndDecode();
			break;
		case R.id.decode_succeeded:
			state = State.SUCCESS;
			Bundle bundle = message.getData();
			Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
			activity.handleDecode((Result) message.obj, barcode);
			break;
		case R.id.decode_failed:
			// 继续取下一帧
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			break;
		}
	}

	public void quitSynchronously() {
		if (state == State.DONE) {
			return;
		}
		state = State.DONE;
		if (current == this) {
			current = null;
		}
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}
}
