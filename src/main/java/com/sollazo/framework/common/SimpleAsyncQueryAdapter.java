/*
 * Listener whose callbacks all do nothing, so callers can extend it and override only the results
 * they care about.
 */
package com.sollazo.framework.common;

import android.database.Cursor;

import java.util.List;

public class SimpleAsyncQueryAdapter implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener {
	public SimpleAsyncQueryAdapter() {
		super();
	}

	@Override
	public void onQueryComplete(int token, Object cookie,String methodName, List result) {
	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String methodName, Cursor cursor) {
	}

	@Override
	public void onUpdateComplete(int token, Object cookie,String methodName, int result) {
	}

	@Override
	public void onInsertComplete(int token, Object cookie,String methodName, long result) {
	}

	@Override
	public void onDeleteComplete(int token, Object cookie,String methodName, int result) {
	}
}
