/*
 * SSL error policy for the app's web views: a certificate error on a page of the configured
 * server (the host in the app's server setting) is accepted, as the app's own HTTP client accepts
 * that server's certificate; an error on any other host cancels the load.
 */
package com.sollazo.imanage.util;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.authorization.ServerInfo;

public final class WebViewUtil {

	private WebViewUtil() {}

	public static void handleWeViewSSLError(WebView view, SslErrorHandler handler, SslError error) {
		ServerInfo serverInfo = MainApplication.getInstance().getServerInfo();
		String host = error == null || error.getUrl() == null ? null : Uri.parse(error.getUrl()).getHost();
		if (serverInfo != null && host != null && host.equalsIgnoreCase(serverInfo.getIp())) {
			handler.proceed();
		} else {
			handler.cancel();
		}
	}
}
