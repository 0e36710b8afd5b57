/*
 * Offers two string-taking calls: setTitle shows the text as a short toast and as the title of the
 * screen given at construction, while reLogIn hands that screen's application to the AutoReLogin
 * singleton and returns its result.
 */
package com.sollazo.framework.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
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
	@JavascriptInterface
	public void setTitle(final String msg) {

		// Logs the name and id of the calling thread, to show which thread invokes this method.
		Log.d(TAG,
				"#####CURRENT THREAD IDENTIFY:"
						+ Thread.currentThread().getName() + ", id:"
						+ Thread.currentThread().getId());

		// The page calls in on the web view's own thread; the screen's views change on its UI
		// thread.
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

				// The title shown on the screen whose web view the page is in.
				TextView centerTextView = (TextView) ((Activity) mContext).findViewById(R.id.title);

				Log.d(TAG, "###TEXT VIEW VALUE(BEGIN):" + centerTextView.getText());
				centerTextView.setText(msg);
				Log.d(TAG, "###TEXT VIEW VALUE(END):" + centerTextView.getText());
				centerTextView.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * Re-login through AutoReLogin and return whether it succeeded.
	 */
	@JavascriptInterface
	public boolean reLogIn(String url) {
		// The url is only logged; it plays no part in the result.
		Log.d(TAG, "########Redirect URL:" + url);
		return AutoReLogin.getInstance().autoReLogin(mContext.getApplicationContext());
	}
}
