/*
 * The server address the user set (ip, port, https). Saved to serverinfo.json by MainApplication.
 * getBaseUrl gives the API base with the server context and a trailing slash, which callers extend
 * with paths such as "login.do?method=doLogin" or "m/..."; getBaseIp gives scheme, host and port
 * only, for links the server returns from its root.
 */
package com.sollazo.imanage.authorization;

import com.sollazo.imanage.BuildConfig;

public class ServerInfo {
	private String ip;
	private String port;
	private boolean https;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setHttps(boolean https) {
		this.https = https;
	}

	public String getBaseIp() {
		return (https ? "https://" : "http://") + ip + ":" + port;
	}

	public String getBaseUrl() {
		return getBaseIp() + "/" + BuildConfig.SERVER_CONTEXT + "/";
	}
}
