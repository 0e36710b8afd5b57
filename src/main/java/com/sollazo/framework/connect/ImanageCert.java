/*
 * Client credentials sent with every request to the server: client id and secret, platform name,
 * the session id of the current login, the device MAC address and the cookies the server set at
 * login. MainApplication keeps one instance and saves it to imanageCert.json.
 */
package com.sollazo.framework.connect;

import java.io.Serializable;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class ImanageCert implements Serializable {
	private static final long serialVersionUID = 1L;

	private String clientId;
	private String secret;
	private String jessionId;
	private String platFormName;
	private String macAddress;
	private List<Cookie> cookies;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getJessionId() {
		return jessionId;
	}

	public void setJessionId(String jessionId) {
		this.jessionId = jessionId;
	}

	public String getPlatFormName() {
		return platFormName;
	}

	public void setPlatFormName(String platFormName) {
		this.platFormName = platFormName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public List<Cookie> getCookies() {
		return cookies;
	}

	public void setCookies(List<Cookie> cookies) {
		this.cookies = cookies;
	}
}
