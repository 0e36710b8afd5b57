/*
 * Gives callers two actions: going back, which is handed to the OnClickBackListerner passed to the
 * constructor, and calling a phone number. callPhone first asks for confirmation in a dialog built
 * on the application's top activity. Only the dialog's positive button goes on to call, which
 * opens the system dialer with the number filled in. The context, the resources and the toast all
 * come from the MainApplication singleton, so no activity reference is kept.
 */
package com.sollazo.imanage.customform;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.listener.OnClickBackListerner;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;

public class JSMobileTitleBarInterface {

	private OnClickBackListerner mListerner;
	public JSMobileTitleBarInterface(OnClickBackListerner listerner)
	{
		mListerner = listerner;
	}
	/**
	 * Does nothing when the object was built with a null listener.
	 */
	@JavascriptInterface
	public void SystemGoBack()
	{
		if(null != mListerner)
		{
			mListerner.onClickBack();	
		}
	}
	@JavascriptInterface
	public void callPhone(final String phone)
	{
		// Empty numbers are dropped before any dialog is built.
		if(StringUtil.isEmpty(phone))
			return;
		try {
			// The dialog needs an activity window to show in, which is why the top activity's
			// context is used rather than the application context.
			final CustomDialogNoTitle.Builder dialog = new CustomDialogNoTitle.Builder(MainApplication.getInstance().getTopActivityContext());
			dialog.setCustomView(new ErrorMsgBuilder(
					MainApplication.getInstance().getTopActivityContext(), null).getView());
			dialog.setIsRoundedCorners(true);
			dialog.setMessage(phone);
			dialog.setPositiveButton(
					MainApplication.getInstance().getResources()
							.getString(R.string.phone_call),
					new android.content.DialogInterface.OnClickListener() {
						

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							call(phone);
						}
					});
			dialog.setNegativeButton(
					MainApplication.getInstance().getResources()
							.getString(R.string.phone_call_cancel),
					new android.content.DialogInterface.OnClickListener() {
						

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			// The page calls in on the web view's own thread; the dialog is made and shown on the
			// UI thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					CustomDialogNoTitle mdialog = dialog.create();
					mdialog.setCanceledOnTouchOutside(false);
					mdialog.show();
				}
			});
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			call(phone);
		}
		
	}
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
	 * call. If starting the intent fails in any way, for example when no app handles it, an error
	 * toast is shown instead.
	 */
	private void call(String phone)
	{
		try{
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + phone);
			intent.setData(data);
			// started from the application context, so a new task is needed
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainApplication.getInstance().getApplicationContext().startActivity(intent);
		}catch (Exception e) {
			e.printStackTrace();
			UIComponentManager.getToastComponent().displayMessageStr(MainApplication.getInstance().getResources().getString(R.string.error_can_not_call));
		}
	}
}
