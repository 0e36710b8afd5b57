/*
 * Exposes five methods to page JavaScript, each forwarding one call to the CustomFormListener
 * given at construction. With a null listener every call is silently ignored. On API 17 and later
 * only methods marked @JavascriptInterface are reachable from script.
 */
package com.sollazo.imanage.newproject;

import android.webkit.JavascriptInterface;

public class JSMobileCustomFormInterface {
	private CustomFormListener mlistener;

	public JSMobileCustomFormInterface(CustomFormListener mlistener) {
		super();
		this.mlistener = mlistener;
	}

	@JavascriptInterface
	public void GoToCustomForm(String url) {
		if (mlistener != null) {
			mlistener.startCustomFormActivity(url);
		}
	}

	@JavascriptInterface
	public void GoRisk() {
		if (mlistener != null) {
			mlistener.startGoRisk();
		}
	}

	@JavascriptInterface
	public void GoQuestion() {
		if (mlistener != null) {
			mlistener.startGoQuestion();
		}
	}

	@JavascriptInterface
	public void GoProjectChart() {
		if (mlistener != null) {
			mlistener.startGoProjectChart();
		}
	}

	@JavascriptInterface
	public void GoMilestone() {
		if (mlistener != null) {
			mlistener.startGoMilestone();
		}
	}

}
