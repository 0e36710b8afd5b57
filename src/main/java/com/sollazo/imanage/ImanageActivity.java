/*
 * Contract for activities that return MainApplication as their context and show or dismiss a
 * progress dialog.
 */
package com.sollazo.imanage;

public interface ImanageActivity {
	public abstract MainApplication getApplicationContext();
	public abstract void showProgressDialog();
	public abstract void showProgressDialog(final String msg);
	public abstract void dismissProgressDialog();
}
