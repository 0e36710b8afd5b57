/*
 * Shows error messages in a modal dialog with an OK button, built from a list of strings through
 * ErrorMsgBuilder and CustomDialogNoTitle. The single-string and list overloads pass a listener
 * that only dismisses the dialog. showErrorMsgAndFinishWhenClickNB passes one that also finishes
 * an Activity. All of them end in the three-argument showErrorMsg, which checks its inputs and
 * builds the dialog on the Activity given to the constructor.
 */
package com.sollazo.imanage.component;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.component.listener.FinishActivityOnClickListener4Dialog;

import java.util.Arrays;
import java.util.List;

public class ErrorMsgComponent
{

	private Activity _context;

	public ErrorMsgComponent(Activity context)
	{
		this._context = context;
	}

	public void showErrorMsg(String errorMsg)
	{
		// String.valueOf turns a null message into the text "null", so the list always has one
		// element and a dialog is still shown.
		List<String> list = Arrays.asList(String.valueOf(errorMsg));
		showErrorMsg(list, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
	}

	public void showErrorMsg(List<String> errorMsgs)
	{
		showErrorMsg(errorMsgs, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
	}

	/**
	 * The Activity finished on OK is the one passed here, which may differ from the Activity that
	 * owns the dialog.
	 */
	public void showErrorMsgAndFinishWhenClickNB(Activity context, List<String> errorMsgs)
	{
		showErrorMsg(errorMsgs, new FinishActivityOnClickListener4Dialog(context));
	}

	public void showErrorMsg(List<String> errorMsgs, DialogInterface.OnClickListener onClickListener)
	{
		// A null or empty list shows nothing, and the listener is never called.
		if (errorMsgs == null || errorMsgs.size() < 1)
		{
			return;
		}
		// No dialog is shown when the owning Activity is missing or already finishing.
		if (_context == null || _context.isFinishing())
		{
			return;
		}
		ErrorMsgBuilder errorMsgBuilder = new ErrorMsgBuilder(_context, errorMsgs);
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
		builder.setCustomView(errorMsgBuilder.getView());
		builder.setPositiveButton(R.string.ok, onClickListener);
		CustomDialogNoTitle dialog = builder.create();
		// A touch outside does not close the dialog, which leaves the button and its listener as
		// the way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public Context getContext()
	{
		return _context;
	}
}
