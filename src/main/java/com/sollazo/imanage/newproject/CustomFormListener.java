package com.sollazo.imanage.newproject;

/**
 * Screen-side callbacks that page scripts trigger to open a custom form or the risk, milestone,
 * question or chart views.
 */
public interface CustomFormListener {

	public abstract void startCustomFormActivity(String url);

	public abstract void startGoRisk();

	public abstract void startGoMilestone();

	public abstract void startGoQuestion();

	public abstract void startGoProjectChart();

}
