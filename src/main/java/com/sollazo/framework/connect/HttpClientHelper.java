/*
 * Holds the one DefaultHttpClient that the whole app shares, so the cookies the server sets at
 * login stay in a single cookie store that the request factory and later requests reuse. The
 * client uses a thread-safe connection manager, because activities, tasks and services call it
 * from several threads, and serves https through SSLSocketFactoryEx.
 */
package com.sollazo.framework.connect;

import android.util.Log;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpClientHelper {
	private static final String TAG = "HttpClientHelper";
	private static final int TIMEOUT = 60 * 1000;
	private static final int MAX_CONNECTIONS = 20;

	private static DefaultHttpClient httpClient;

	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			ConnManagerParams.setTimeout(params, TIMEOUT);
			ConnManagerParams.setMaxTotalConnections(params, MAX_CONNECTIONS);
			ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(MAX_CONNECTIONS));

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", createSSLSocketFactory(), 443));

			httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		}
		return httpClient;
	}

	private static SSLSocketFactory createSSLSocketFactory() {
		try {
			// A null truststore leaves trust to the platform's default certificates.
			return new SSLSocketFactoryEx((KeyStore) null);
		} catch (Exception e) {
			Log.e(TAG, "SSLSocketFactoryEx failed, using the default one", e);
			return SSLSocketFactory.getSocketFactory();
		}
	}
}
