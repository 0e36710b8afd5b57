/*
 * Offers two string-taking calls: setTitle shows the text as a short toast and writes it into a
 * newly inflated title layout, while reLogIn hands the stored context to the AutoReLogin singleton
 * and returns its result.
 */
package com.sollazo.framework.jsinterface;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.AutoReLogin;

public class WebJSInterface {

	Context mContext;

	private static final String TAG = WebJSInterface.class.getSimpleName();

	public WebJSInterface(Context context) {
		mContext = context;
	}

	/**
	 * Show title modify on UI.
	 */
	public void setTitle(String msg) {

		// Logs the name and id of the calling thread, to show which thread invokes this method.
		Log.d(TAG,
				"#####CURRENT THREAD IDENTIFY:"
						+ Thread.currentThread().getName() + ", id:"
						+ Thread.currentThread().getId());

		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

		// A fresh copy of the title layout is inflated on every call, with no parent.
		RelativeLayout root = (RelativeLayout) ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.customized_title, null);

		TextView centerTextView = (TextView) root.findViewById(R.id.center_text);

		Log.d(TAG, "###TEXT VIEW VALUE(BEGIN):" + centerTextView.getText());
		centerTextView.setText(msg);
		Log.d(TAG, "###TEXT VIEW VALUE(END):" + centerTextView.getText());
		centerTextView.setVisibility(View.VISIBLE);

	}

	/**
	 * Re-login through AutoReLogin and return whether it succeeded.
	 */
	public boolean reLogIn(String url) {
		// The url is only logged; it plays no part in the result.
		Log.d(TAG, "########Redirect URL:" + url);
		return AutoReLogin.getInstance().autoReLogin(mContext);
	}
}
