package com.sollazo.imanage.newproject;

import android.webkit.JavascriptInterface;

/**
 * Lets page JavaScript hide or show the native title bar, or start a milestone selection, through
 * a ShowOrHideTtitleBar callback. The title-bar pair and the navigation-bar pair make the same
 * hide and show calls, so a page may use either name. A null callback makes every call do nothing.
 */
public class JSMobileTitleBarInterface {
	private ShowOrHideTtitleBar showOrHideTtitleBar;

	public JSMobileTitleBarInterface(ShowOrHideTtitleBar showOrHideTtitleBar) {
		super();
		this.showOrHideTtitleBar = showOrHideTtitleBar;
	}

	@JavascriptInterface
	public void hideMobileTitlebar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.hide();
		}
	}

	@JavascriptInterface
	public void showMobileTitlebar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.show();
		}
	}

	@JavascriptInterface
	public void hideNavigationBar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.hide();
		}
	}

	@JavascriptInterface
	public void showNavigationBar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.show();
		}
	}

	@JavascriptInterface
	public void startMilestoneAndSelect(String milestoneId, String milestoneName) {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.startMilestoneSelect(milestoneId, milestoneName);
		}
	}

}
