/*
 * Turns the completion hooks of the async query handler into calls on an AsyncQueryListener. The
 * listener is held by a weak reference, so a pending operation does not keep it, often a UI
 * object, alive.
 */
package com.sollazo.framework.common;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImanageDbAsyncQueryHanlder extends ImanageAsyncQueryHandler {
	/**
	 * Each method receives the token, cookie and method name given to the matching start call,
	 * plus that operation's result.
	 */
	public interface AsyncQueryListener {
		void onQueryComplete(int token, Object cookie, String methodName, List result);

		void onQueryForCursorComplete(int token, Object cookie, String methodName, Cursor cursor);

		void onInsertComplete(int token, Object cookie, String methodName, long result);

		void onUpdateComplete(int token, Object cookie, String methodName, int result);

		void onDeleteComplete(int token, Object cookie, String methodName, int result);
	}

	/**
	 * Weak, so a listener that has been collected simply stops getting results.
	 */
	private WeakReference<AsyncQueryListener> _mListener;

	public ImanageDbAsyncQueryHanlder(DbAsyncQueryProcess resolver, AsyncQueryListener listener) {
		super(resolver);

		setQueryListener(listener);
	}

	/**
	 * A new listener also receives replies for operations that were started earlier but have not
	 * yet been delivered.
	 */
	public void setQueryListener(AsyncQueryListener listener) {
		this._mListener = new WeakReference<AsyncQueryListener>(listener);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, String methodName, List result) {
		// When the listener is gone, the result is dropped without error. The same check guards
		// every hook below.
		if (null != _mListener && null != this._mListener.get()) {
			this._mListener.get().onQueryComplete(token, cookie, methodName, result);
		}
	}

	@Override
	protected void onQueryForCursorComplete(int token, Object cookie, String methodName, Cursor cursor) {
		if (null != _mListener && null != this._mListener.get()) {
			this._mListener.get().onQueryForCursorComplete(token, cookie, methodName, cursor);
		} else if (null != cursor) {
			cursor.close();
		}
	}

	@Override
	protected void onInsertComplete(int token, Object cookie, String methodName, long result) {
		if (null != _mListener && null != this._mListener.get()) {
			this._mListener.get().onInsertComplete(token, cookie, methodName, result);
		}
	}

	@Override
	protected void onUpdateComplete(int token, Object cookie, String methodName, int result) {
		if (null != _mListener && null != this._mListener.get()) {
			this._mListener.get().onUpdateComplete(token, cookie, methodName, result);
		}
	}

	@Override
	protected void onDeleteComplete(int token, Object cookie, String methodName, int result) {
		if (null != _mListener && null != this._mListener.get()) {
			this._mListener.get().onDeleteComplete(token, cookie, methodName, result);
		}
	}
}
