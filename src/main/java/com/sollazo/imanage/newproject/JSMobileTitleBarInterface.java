package com.sollazo.imanage.newproject;

public class JSMobileTitleBarInterface {
	private ShowOrHideTtitleBar showOrHideTtitleBar;

	public JSMobileTitleBarInterface(ShowOrHideTtitleBar showOrHideTtitleBar) {
		super();
		this.showOrHideTtitleBar = showOrHideTtitleBar;
	}

	public void hideMobileTitlebar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.hide();
		}
	}

	public void showMobileTitlebar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.show();
		}
	}

	public void hideNavigationBar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.hide();
		}
	}

	public void showNavigationBar() {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.show();
		}
	}

	public void startMilestoneAndSelect(String milestoneId, String milestoneName) {
		if (showOrHideTtitleBar != null) {
			showOrHideTtitleBar.startMilestoneSelect(milestoneId, milestoneName);
		}
	}

}
