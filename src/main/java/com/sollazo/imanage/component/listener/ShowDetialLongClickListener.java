/*
 * Long-click listener that shows text in a dialog. It shows the custom message given at
 * construction if one is set, and otherwise the text of the clicked TextView. Views that are not
 * TextViews show something only when a custom message exists. The Context is held weakly, so no
 * dialog appears once it has been collected.
 */
package com.sollazo.imanage.component.listener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.util.StringUtil;

import java.lang.ref.WeakReference;

public class ShowDetialLongClickListener implements View.OnLongClickListener
{
	private WeakReference<Context> _context;
	private String _customShowMsg;

	public ShowDetialLongClickListener(Context context)
	{
		this(context, null);
	}

	public ShowDetialLongClickListener(Context context, String customShowMsgQ)
	{
		this._context = new WeakReference<Context>(context);
		this._customShowMsg = customShowMsgQ;
	}

	@Override
	public boolean onLongClick(View view)
	{
		if (view instanceof TextView)
		{
			if (!StringUtil.isEmpty(_customShowMsg))
			{
				showDetailDialog(_customShowMsg);
			} else
			{
				showDetailDialog(((TextView) view).getText().toString());
			}
		} else
		{
			if (!StringUtil.isEmpty(_customShowMsg))
			{
				showDetailDialog(_customShowMsg);
			}
		}
		// Returning false leaves the long click unconsumed, so other handling of the event can
		// still run.
		return false;
	}

	private void showDetailDialog(String msg)
	{
		// Nothing is shown for an empty message or after the Context is gone.
		if (!StringUtil.isEmpty1(msg) && _context.get() != null)
		{
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context.get());
			builder.setMessage(msg);
			CustomDialogNoTitle customDialogNoTitle = builder.create();
			// Unlike the error dialog, this one closes on a touch outside.
			customDialogNoTitle.setCanceledOnTouchOutside(true);
			customDialogNoTitle.show();
		}
	}
}
