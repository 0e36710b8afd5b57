/*
 * A WebViewClient base that passes every SSL certificate error to
 * WebViewUtil.handleWeViewSSLError, so all subclasses share one SSL error policy.
 */
package com.sollazo.imanage.common.webkit;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollazo.imanage.util.WebViewUtil;

public class BaseHttpsWebViewClient extends WebViewClient{

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		WebViewUtil.handleWeViewSSLError(view, handler, error);
	}
}
