/*
 * Dialog key listener that turns the back key into dismissing the dialog and finishing an
 * Activity. The Activity is held only weakly, so the listener does not keep it alive.
 */
package com.sollazo.imanage.component.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

public class FinishActivityKeyListener4Dialog implements DialogInterface.OnKeyListener
{
	
	private WeakReference<Activity> _activity;

	public FinishActivityKeyListener4Dialog(Activity activity)
	{
		this._activity = new WeakReference<Activity>(activity);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialog.dismiss();
			if (_activity.get() != null)
			{
				_activity.get().finish();
			}
			// Returning true consumes the back key, so the dialog's own handling does not also
			// run. Other keys return false and keep their default behaviour.
			return true;
		}
		return false;
	}
}
