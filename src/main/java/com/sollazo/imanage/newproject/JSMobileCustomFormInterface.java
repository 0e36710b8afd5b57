package com.sollazo.imanage.newproject;

public class JSMobileCustomFormInterface {
	private CustomFormListener mlistener;

	public JSMobileCustomFormInterface(CustomFormListener mlistener) {
		super();
		this.mlistener = mlistener;
	}

	public void GoToCustomForm(String url) {
		if (mlistener != null) {
			mlistener.startCustomFormActivity(url);
		}
	}

	public void GoRisk() {
		if (mlistener != null) {
			mlistener.startGoRisk();
		}
	}

	public void GoQuestion() {
		if (mlistener != null) {
			mlistener.startGoQuestion();
		}
	}

	public void GoProjectChart() {
		if (mlistener != null) {
			mlistener.startGoProjectChart();
		}
	}

	public void GoMilestone() {
		if (mlistener != null) {
			mlistener.startGoMilestone();
		}
	}

}
