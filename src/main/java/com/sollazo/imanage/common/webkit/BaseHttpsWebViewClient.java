/*
 * A WebViewClient base that passes every SSL certificate error to
 * WebViewUtil.handleWeViewSSLError, so all subclasses share one SSL error policy. openOutside
 * hands an address off the app's own server to the device's browser.
 */
package com.sollazo.imanage.common.webkit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.WebViewUtil;

public class BaseHttpsWebViewClient extends WebViewClient{

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		WebViewUtil.handleWeViewSSLError(view, handler, error);
	}

	/**
	 * Only the app's own server (the scheme, host and port of the API base) is shown in the app's
	 * web view, where the page bridges are; any other address opens in the device's browser and
	 * true is returned. When no application can open it, nothing opens.
	 */
	protected boolean openOutside(WebView view, String url) {
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(MainApplication.getInstance().getApiUrlBase());
		if (target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getPort() == base.getPort()) {
			return false;
		}
		try {
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
		} catch (ActivityNotFoundException e) {
			// no application can open this link
		}
		return true;
	}
}
