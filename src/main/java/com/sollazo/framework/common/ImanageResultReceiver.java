/*
 * A ResultReceiver that passes each result to a delegate which can be swapped or cleared, so a
 * result arriving with no delegate set is discarded.
 */
package com.sollazo.framework.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class ImanageResultReceiver extends ResultReceiver {
	private ImanageResultReceiverDelegate _delegate;

	/**
	 * With a non-null handler, ResultReceiver delivers onReceiveResult on that handler's thread.
	 */
	public ImanageResultReceiver(Handler handler) {
		super(handler);
	}

	public void clearDelegate() {
		this._delegate = null;
	}

	public void setDelegate(ImanageResultReceiverDelegate delegate) {
		this._delegate = delegate;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		if (this._delegate == null) {
			return;
		}
		this._delegate.didReceiveResult(resultCode, resultData);
	}

	public interface ImanageResultReceiverDelegate {
		public void didReceiveResult(int resultCode, Bundle resultData);
	}
}
