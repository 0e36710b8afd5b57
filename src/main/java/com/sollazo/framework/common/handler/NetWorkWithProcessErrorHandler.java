/*
 * A Handler that, for every message, dismisses the shared progress dialog and passes the message
 * to NetWorkUtil.processErrorMsg with the chosen way and optional activity. It then forwards arg1,
 * what and obj to the callback. Callback and activity are held weakly, so this handler keeps
 * neither alive.
 */
package com.sollazo.framework.common.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.UIComponentManager;

import java.lang.ref.WeakReference;

public class NetWorkWithProcessErrorHandler extends Handler {
	/**
	 * Defaults to 1 and is passed unchanged to NetWorkUtil.processErrorMsg on every message.
	 */
	private int _way;// process error message way
	private WeakReference<INetWorkHandlerCallBack> _callBack;
	private WeakReference<Activity> _activity;

	public NetWorkWithProcessErrorHandler(INetWorkHandlerCallBack delegate) {
		this._way = 1;
		this._callBack = new WeakReference<INetWorkHandlerCallBack>(delegate);
		// Starts empty, so processErrorMsg receives a null activity until setActivity is called.
		this._activity = new WeakReference<Activity>(null);
	}

	@Override
	public void handleMessage(Message msg) {
		// If the callback has been collected, the whole message is ignored, including the dialog
		// dismissal and error processing.
		if (null == _callBack.get()) {
			return;
		}

		// The dialog is dismissed before error processing and before the callback, so the callback
		// runs with no progress dialog showing.
		UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
		NetWorkUtil.processErrorMsg(this._way, this._activity.get(), msg);
		_callBack.get().onHandlerMessage(msg.arg1, msg.what, msg.obj);
	}

	/**
	 * process error message way:
	 * 
	 * @param way
	 *            1-only show message
	 *            2-show message click finish current activity
	 */
	@Deprecated
	private void processError(int way, Message msg) {
		switch (way) {
			case 1:
				NetWorkUtil.processErrorOnlyShowMsg(msg);
				break;
			case 2:
				NetWorkUtil.processErrorShowMsgAndFinish(_activity.get(), msg);
				break;
		}
	}

	/**
	 * if point process error message way 2 must point activity
	 * 
	 * @param activity
	 */
	public void setActivity(Activity activity) {
		// Replaces the weak reference; later messages pass this activity to processErrorMsg.
		this._activity = new WeakReference<Activity>(activity);
	}

	/**
	 * point process error message way
	 * 
	 * @param way
	 *            1-only show message
	 *            2-show message click finish current activity
	 */
	public void setWay(int way) {
		// Takes effect from the next handled message.
		this._way = way;
	}
}
