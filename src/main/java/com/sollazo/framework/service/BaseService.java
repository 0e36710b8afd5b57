/*
 * Abstract Service base that passes its base context and configuration changes through
 * LanguageUtil before handing them to the framework.
 */
package com.sollazo.framework.service;

import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;

import com.sollazo.imanage.util.LanguageUtil;

public abstract class BaseService extends Service {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LanguageUtil.get().attachBaseContext(base));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(LanguageUtil.get().onConfigurationChanged(this, newConfig));
	}
} // End of file
