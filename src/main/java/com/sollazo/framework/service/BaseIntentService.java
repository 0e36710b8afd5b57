/*
 * Abstract IntentService base whose context and configuration changes pass through LanguageUtil
 * before the framework sees them.
 */
package com.sollazo.framework.service;

import android.app.IntentService;
import android.content.Context;
import android.content.res.Configuration;

import com.sollazo.imanage.util.LanguageUtil;

public abstract class BaseIntentService extends IntentService {
	public BaseIntentService(String name) {
		super(name);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LanguageUtil.get().attachBaseContext(base));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The superclass receives the Configuration that LanguageUtil returns for this service,
		// not newConfig itself.
		super.onConfigurationChanged(LanguageUtil.get().onConfigurationChanged(this, newConfig));
	}
} // End of file
