/*
 * Apache HttpClient SSL socket factory that creates its sockets from its own TLS SSLContext rather
 * than the parent's. That context uses a trust manager that wraps the platform default
 * X509TrustManager. Client checks, server checks and accepted issuers are all passed to the
 * default manager, and the server check also logs the leaf certificate and the auth type first.
 * The truststore given to the constructor goes only to the superclass; the socket-creating
 * overrides never use it.
 */
package com.sollazo.framework.connect;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {  

	/**
	 * Field initializers run after super(truststore) returns and before the rest of the
	 * constructor body, so the context exists when init is called below.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");  

	public SSLSocketFactoryEx(KeyStore truststore)  
			throws NoSuchAlgorithmException, KeyManagementException,  
			KeyStoreException, UnrecoverableKeyException {  

		super(truststore);  
		final X509TrustManager defaultTm = defaultTrustManager();
		X509TrustManager tm = new X509TrustManager() {  

			@Override  
			public void checkClientTrusted(X509Certificate[] chain,  
					String authType) throws java.security.cert.CertificateException {  
				defaultTm.checkClientTrusted(chain, authType);
			}  

			@Override  
			public void checkServerTrusted(X509Certificate[] chain,  
					String authType) throws java.security.cert.CertificateException { 
				Log.d("SSLSocketFactoryEx", "=========== checkServerTrusted =============");	
				Log.d("SSLSocketFactoryEx", " chain: " + chain[0] + "  authType: " + authType);
				Log.d("SSLSocketFactoryEx", "============================================");
				defaultTm.checkServerTrusted(chain, authType);
			}  

			@Override  
			public X509Certificate[] getAcceptedIssuers() {  
				return defaultTm.getAcceptedIssuers();  
			}  

		};  

		// Null key managers and a null SecureRandom leave those to the provider defaults; only the
		// trust decision goes through the wrapper.
		sslContext.init(null, new TrustManager[] { tm }, null);  
	}  

	private static X509TrustManager defaultTrustManager()
			throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
				.getDefaultAlgorithm());
		// Initialising with a null KeyStore makes the factory load the platform's default trusted
		// certificates.
		tmf.init((KeyStore) null);
		for (TrustManager manager : tmf.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		// Reached only when the factory yields no X509 manager; the exception then propagates out
		// of the constructor.
		throw new KeyStoreException("No X509TrustManager available");
	}

	@Override  
	public Socket createSocket(Socket socket, String host, int port,  
			boolean autoClose) throws IOException, UnknownHostException {  
		// Both overrides route socket creation through the custom context, so every connection is
		// checked by the delegating trust manager above.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}  

	@Override  
	public Socket createSocket() throws IOException {  
		return sslContext.getSocketFactory().createSocket();  
	}  
}
