/*
 * Dialog button listener that dismisses the dialog and then finishes an Activity. It holds the
 * Activity through a WeakReference, so the listener does not keep it alive.
 */
package com.sollazo.imanage.component.listener;

import android.app.Activity;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class FinishActivityOnClickListener4Dialog implements DialogInterface.OnClickListener
{
	private WeakReference<Activity> _activity;

	public FinishActivityOnClickListener4Dialog(Activity activity)
	{
		this._activity = new WeakReference<Activity>(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// If the Activity has already been collected, only the dismiss happens.
		if (_activity.get() != null)
		{
			_activity.get().finish();
		}
	}
}
