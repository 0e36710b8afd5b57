/*
 * Dispatches a request by reflection. The Bundle given at construction names a class and a method
 * under ClassName and MethodName; process() creates that class through its public no-argument
 * constructor and calls the method with the receiver and the same Bundle.
 */
package com.sollazo.framework.service;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.framework.exception.ImanageProcessorException;

import java.lang.reflect.Method;

/**
 * handle task in intent service
 */
public class ImanageProcessor {
	
	protected static final String TAG = ImanageProcessor.class.getSimpleName();
	private final ResultReceiver _receiver;
	private Bundle _statusBundle;

	public ImanageProcessor(final ResultReceiver receiver,
			final Bundle params) {
		_receiver = receiver;
		_statusBundle = params;
	}

	/**
	 * process task.
	 * 
	 * @throws ImanageProcessorException
	 */
	public void process() throws ImanageProcessorException {
		processRequest(
				_statusBundle.getString("ClassName"),
				_statusBundle.getString("MethodName"));
	}

	/* call business logic in controller */
	private void processRequest(final String className, final String methodName)
			throws ImanageProcessorException {
		Object obj;
		try {
			final Class<?> cls = Class.forName(className);
			// The target must be a public method taking exactly (ResultReceiver, Bundle). A
			// missing class, method or constructor, or an exception thrown by the method itself,
			// ends up wrapped in ImanageProcessorException.
			final Method method = cls.getMethod(methodName, new Class[] {
					ResultReceiver.class, Bundle.class });

			obj = cls.newInstance();
			method.invoke(obj, new Object[] { _receiver, _statusBundle });

		} catch (Exception e) {
			Log.d(TAG, "##Exception in processing request##", e);
			throw new ImanageProcessorException(
					"Exception in processing request", e);
		}
	}
}
