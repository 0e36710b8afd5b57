/*
 * Shows short messages through a single ImanageToast created in the constructor, as plain text or
 * as text with an image. Every display call rewrites that same toast and shows it again, so a new
 * message replaces the content of the previous one.
 */
package com.sollazo.imanage.component;

import android.content.Context;
import android.view.Gravity;

import com.sollazo.imanage.component.widget.ImanageToast;

public class ToastComponent
{

	private Context _context;
	private ImanageToast _toast;

	public ToastComponent(Context context)
	{
		this._context = context;
		this._toast = new ImanageToast(context);
	}

	public void cancelCurrentToast()
	{
		if (_toast != null)
		{
			_toast.cancel();
		}
	}

	/**
	 * This plain variant never resets gravity, so after a centred or gravity-taking call the toast
	 * stays in that position.
	 */
	public void displayMessage(int resId)
	{
		_toast.setText(resId);
		_toast.show();
	}

	public void displayMessageMiddle(int resId)
	{
		_toast.setText(resId);
		_toast.setGravity(Gravity.CENTER, 0, 0);
		_toast.show();
	}

	public void displayMessageStr(String str)
	{
		_toast.setText(str);
		_toast.show();
	}

	public void displayMessageStrMiddle(String str)
	{
		_toast.setText(str);
		_toast.setGravity(Gravity.CENTER, 0, 0);
		_toast.show();
	}
	
	public void displayMessageWithImageTop(CharSequence str, int imageResId)
	{
		// Overloads without a gravity argument centre the toast with zero x and y offsets.
		displayMessageWithImageTop(Gravity.CENTER, str, imageResId);
	}
	
	public void displayMessageWithImageTop(int strResId, int imageResId)
	{
		displayMessageWithImageTop(Gravity.CENTER, strResId, imageResId);
	}
	
	public void displayMessageWithImageTop(int gavity, CharSequence str, int imageResId)
	{
		_toast.setTextWithImageTop(str, imageResId);
		_toast.setGravity(gavity, 0, 0);
		_toast.show();
	}
	
	public void displayMessageWithImageTop(int gavity, int strResId, int imageResId)
	{
		_toast.setTextWithImageTop(strResId, imageResId);
		_toast.setGravity(gavity, 0, 0);
		_toast.show();
	}
}
