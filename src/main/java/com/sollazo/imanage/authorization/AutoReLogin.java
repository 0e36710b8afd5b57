/*
 * Re-authenticates the stored account against the server and copies the new session into app-wide
 * state. A single shared instance is reached through getInstance. A re-login posts the saved
 * account name and password to the login endpoint and reads the session id, user id and user name
 * from the JSON reply. It then refreshes the certificate held by MainApplication and mirrors the
 * session and client cookies into the WebView cookie store. The result is true once every step has
 * run, and false if any step throws.
 */
package com.sollazo.imanage.authorization;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sollazo.framework.connect.HttpClientHelper;
import com.sollazo.framework.connect.ImanageCert;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.util.NetWorkUtil;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AutoReLogin {
	protected static final String TAG = AutoReLogin.class.getSimpleName();
	private static final AutoReLogin AUTO_RE_LOGIN = new AutoReLogin();
	
	private List<BasicNameValuePair> params;
	
	public static AutoReLogin getInstance(){
		return AUTO_RE_LOGIN;
	}
	
	/**
	 * The Context must be the MainApplication instance itself, because doLogin casts it. Any other
	 * context fails the cast, which is caught, and the method returns false.
	 */
	public boolean autoReLogin(Context activity){
		return doLogin(activity);
	}
	
	private boolean doLogin(Context context) {
		try {
			MainApplication mainApplication = (MainApplication)context;
			String baseUrl = mainApplication.getApiUrlBase();
			// The base URL is concatenated as is, so it needs a trailing slash: a base ending in
			// "/app/" gives ".../app/login.do?method=doLogin".
			baseUrl = baseUrl + "login.do?method=doLogin";
			Account account = mainApplication.getAccount();
			List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
			
			// The login name sent is accountName, not userName; userName is overwritten from the
			// reply below.
			params.add(new BasicNameValuePair("userName", account.getAccountName()));
			params.add(new BasicNameValuePair("password", account.getPassword()));
			
			DefaultHttpClient httpClient = HttpClientHelper.getHttpClient();
			HttpPost httppost = new HttpPost(baseUrl);

			//add cert
			ImanageCert imanageCert = mainApplication.createImanageCert();
			// The client id, secret and platform name travel as a semicolon-separated Cookie
			// header on this request.
			String cookie = "client_id="+imanageCert.getClientId()+";client_secret="+imanageCert.getSecret()
					+";PlatFormName=Android";
			httppost.setHeader("Cookie",cookie);
			
			httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			
			HttpResponse response = httpClient.execute(httppost);
			String responseText = EntityUtils.toString(response.getEntity(), "utf-8");
			// If the reply lacks jessionId, userId or userName, getString throws and the method
			// returns false. Any account fields set before the missing one keep their new values.
			JSONObject resultJson = new JSONObject(responseText);
			// Cookies are read from the client's store after execute, so they include any that the
			// login response set.
			List<Cookie> cookies = httpClient.getCookieStore().getCookies();
			account.setJessionId(resultJson.getString("jessionId"));
			account.setUserId(resultJson.getString("userId"));
			account.setUserName(resultJson.getString("userName"));
			mainApplication.setAccount(account);
			
			imanageCert.setJessionId(account.getJessionId());
			imanageCert.setMacAddress(NetWorkUtil.getMacAddress(mainApplication.getApplicationContext()));
			imanageCert.setCookies(cookies);
			
			mainApplication.updateCert(imanageCert);
			
			//copy the session cookies into the WebView cookie manager
			CookieManager webCookieManager = CookieManager.getInstance();
			webCookieManager.setAcceptCookie(true);
			// This holds the API base URL, which serves as the URL that every WebView cookie below
			// is set for.
			final String cookieString = MainApplication.getInstance().getApiUrlBase();
			for (final Cookie cookie1 : cookies) {
				Log.d(TAG, "Cookie Name:"+cookie1.getName()+",Cookie Domain: " + cookie1.getDomain()+
						"Cookie Path: " + cookie1.getPath()+
								"Cookie Ports: " + cookie1.getPorts());
				final String cookieString1 = cookie1.getName() + "=" + cookie1.getValue();
				webCookieManager.setCookie(cookieString, cookieString1);
			}
			//also pass the client credentials as WebView cookies
			webCookieManager.setCookie(cookieString, "client_id="+imanageCert.getClientId());
			webCookieManager.setCookie(cookieString, "client_secret="+imanageCert.getSecret());
			webCookieManager.setCookie(cookieString, "PlatFormName="+imanageCert.getPlatFormName());
			
			
			// flush persists cookies on API 21 and later; older versions need CookieSyncManager to
			// sync them.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				webCookieManager.flush();
			} else {
				CookieSyncManager.createInstance(mainApplication.getApplicationContext()).sync();
			}
			
			// When the reply has no language, English is set instead, so a language is still set.
			if(resultJson.has("language")){
				
				MainApplication.getInstance().setCurrentLanguage(resultJson.getString("language")); 
			}else{
				
				MainApplication.getInstance().setCurrentLanguage(ImanageConstants.SERVER_LANGUAGE_EN); 
			}
			  
			Log.d(TAG, "#######ReLogin Successfully!######");
			return true;
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
			return false;
		}
	}

}
