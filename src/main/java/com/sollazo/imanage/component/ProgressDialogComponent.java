/*
 * Wraps one ProgressDialog that is created in the constructor with a dark theme and an
 * indeterminate spinner, and reused for every show. Each show call sets the message and an
 * optional key listener. Callers call dismissProgressDialog when the work is done. Both showing
 * and dismissing do nothing while the Activity is finishing.
 */
package com.sollazo.imanage.component;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sollazo.imanage.R;
import com.sollazo.imanage.component.listener.FinishActivityKeyListener4Dialog;

public class ProgressDialogComponent
{

	/**
	 * Because this one instance is reused, a show while it is already visible keeps the earlier
	 * message and listener.
	 */
	private ProgressDialog progressDialog;
	private Activity _context;

	public ProgressDialogComponent(Activity context)
	{
		this._context = context;
		initProgressDialog(context);
	}

	private void initProgressDialog(Context context)
	{
		progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
	}

	public void showLoading()
	{
		// Passing a null key listener clears any listener left from an earlier show.
		showProgressDialog(_context.getString(R.string.loading), null);
	}

	public void showProgressDialogAndFinishWhenBackKey(String loadingMsg, Activity context)
	{
		// The back key then dismisses the dialog and finishes the given Activity, as
		// FinishActivityKeyListener4Dialog does.
		showProgressDialog(loadingMsg, new FinishActivityKeyListener4Dialog(context));
	}

	public void showProgressDialog(String loadingMsg, DialogInterface.OnKeyListener onKeyListener)
	{
		// A call while the dialog is visible is ignored; it does not update the message.
		if (!progressDialog.isShowing()
		        && (_context != null && !_context.isFinishing()))
		{
			progressDialog.setMessage(loadingMsg);
			progressDialog.setOnKeyListener(onKeyListener);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	public boolean isShowing()
	{
		if (progressDialog == null && (_context != null && _context.isFinishing()))
		{
			return false;
		}
		return progressDialog.isShowing();
	}

	public void dismissProgressDialog()
	{
		if (progressDialog != null && (_context != null && !_context.isFinishing()))
		{
			progressDialog.dismiss();
		}
	}

	public Context getContext()
	{
		return _context;
	}
}
