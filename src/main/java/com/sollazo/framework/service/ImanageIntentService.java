/*
 * Handles work requests on the IntentService worker thread. Each Intent's extras and optional
 * status ResultReceiver are passed to a new ImanageProcessor, which runs the call that the extras
 * name.
 */
package com.sollazo.framework.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * custom intent service.
 */

public class ImanageIntentService extends BaseIntentService {

	private static final String SERVICE_TAG = ImanageIntentService.class
			.getSimpleName();
	protected static final String TAG = ImanageIntentService.class
			.getSimpleName();

	public ImanageIntentService() {
		super(SERVICE_TAG);
	}

	public ImanageIntentService(String name) {
		super(name);
    }

	/**
	 * Any exception from the processor is logged and swallowed, so one failing request does not
	 * stop the service from handling later intents.
	 */
	private void getData(final ResultReceiver receiver, Bundle prams) {
		try {
			ImanageProcessor processor = new ImanageProcessor(receiver, prams);
			processor.process();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Log.d(TAG, "##########Get Data Start#############");
		
		ResultReceiver receiver = null;

		final Bundle params = intent.getExtras();
		// The receiver is optional; when the extra is absent, null is passed on to the target
		// method.
		if (intent.getParcelableExtra("com.imanage.extra.STATUS_RECEIVER") != null) {
			receiver = intent.getParcelableExtra("com.imanage.extra.STATUS_RECEIVER");
		}
		getData(receiver, params);
	}

}
