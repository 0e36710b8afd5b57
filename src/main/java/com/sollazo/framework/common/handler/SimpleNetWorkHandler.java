/*
 * A Handler that forwards each message's arg1, what and obj to a weakly held callback, with no
 * dialog or error handling.
 */
package com.sollazo.framework.common.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SimpleNetWorkHandler extends Handler {
	private WeakReference<INetWorkHandlerCallBack> _callBack;

	public SimpleNetWorkHandler(INetWorkHandlerCallBack delegate) {
		this._callBack = new WeakReference<INetWorkHandlerCallBack>(delegate);
	}

	@Override
	public void handleMessage(Message msg) {
		// A collected callback means the message is silently ignored.
		if (null == _callBack.get()) {
			return;
		}

		_callBack.get().onHandlerMessage(msg.arg1, msg.what, msg.obj);
	}
}
