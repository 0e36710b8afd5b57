/*
 * Application subclass that holds process-wide state: a static self reference, the shared client
 * credential object (cert) and the HTTP request factory built from it, common preferences, the
 * database helper, the current language and a list of tracked activities. Server info, account and
 * cert are cached in fields, lazily restored from JSON files in the app's files directory, and
 * written back by their setters so they outlive restarts. createReconnectionProgress logs in again
 * on a background thread, puts the returned session id into the account and cert, pushes the cert
 * to the request factory and copies cookies into the WebView cookie store. exit finishes tracked
 * activities and stops services, then either returns to the login screen or ends the process.
 * onCreate must run before getInstance, the preferences or the factory are used, since it assigns
 * those statics.
 */
package com.sollazo.imanage;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.sollazo.framework.common.CrashHandler;
import com.sollazo.framework.connect.HttpClientHelper;
import com.sollazo.framework.connect.ImanageCert;
import com.sollazo.framework.connect.ImanageRequestFactory;
import com.sollazo.framework.connect.MyCommonsClientHttpRequestFactory;
import com.sollazo.framework.process.ImanageDataHelper;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.authorization.ServerInfo;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.library.lib8mframework.android.lifecycle.event.ImanageLiveDataBus;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.persistencetool.JacksonMapper;
import com.sollazo.imanage.service.LocationFunctionService;
import com.sollazo.imanage.service.NewMessageService;
import com.sollazo.imanage.service.PushNotificationService;
import com.sollazo.imanage.service.SyncOffLineModuleService;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.LanguageUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.springframework.http.client.ClientHttpRequestFactory;

public class MainApplication extends MultiDexApplication {
	//Log tag
	private static final String TAG = MainApplication.class.getSimpleName();


	//文件名称
	public static String SERVERINFOFILE = "serverinfo.json";
	public static String ACCOUNTFILE = "account.json";
	public static String IMANAGECERTFILE = "imanageCert.json";
	private Account account;
	private ServerInfo serverInfo;
	private SoundPool soundPool;
	private WebView currentWebView;
	private TextView titleTextView;
	//客户端身份凭证，所有和服务端的http连接均使用这个证书
	private static ImanageCert cert;
	private static ImanageRequestFactory clientHttpRequestFactory;
	private static ImanageDataHelper _dbHelper;
	/**
	 * Assigned in onCreate, so getInstance returns null before the application has been created.
	 */
	private static MainApplication CONTEXT;
	private static SharedPreferences _commonSpf;
	/**
	 * Set only by setCurrentLanguage; while it is null, getCurrentLanguage derives the value from
	 * the app locale.
	 */
	private static String  CURRENT_LANGUAGE;
	boolean m_bKeyRight = true;
	/**
	 * Page sizes are read from string resources once and then cached for the life of the process.
	 */
	private String _pageSizeForView;
	private String _pageSizeForSync;

	private Context _topActivityContext;

	static MainApplication thisApp;
	public static MainApplication getInstance(){
		return CONTEXT;
	}

	/**
	 * Filled by addActivity; ArrayList allows the same activity twice, and removeActivity drops
	 * only its first occurrence.
	 */
	private static List<Activity> activities = new ArrayList();

	@Override
	protected void attachBaseContext(Context base) {
		// The base context is wrapped by LanguageUtil so resources resolve in the app's chosen
		// locale from the first lookup.
		super.attachBaseContext(LanguageUtil.get().attachBaseContext(base));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(LanguageUtil.get().onConfigurationChanged(this, newConfig));
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Order matters: CONTEXT, cert and the preferences must exist before the factory is built
		// and before the database check calls getInstance().getSharedPreferences().
		SDKInitializer.initialize(this);
		UIComponentManager.initialize(this);
		CONTEXT = this;
		cert = new ImanageCert();
		_commonSpf = this.getSharedPreferences("8thManage", Context.MODE_PRIVATE);
		// The factory starts with a cert holding client id, secret and platform name but an empty
		// session id, so isConnected is false until a login calls updateCert.
		clientHttpRequestFactory = new MyCommonsClientHttpRequestFactory(createImanageCert(), HttpClientHelper.getHttpClient());
		CrashHandler.getInstance().init(getApplicationContext());

		//setup clean dirty database
		if (MainApplication.getInstance().getSharedPreferences().getInt("commonVer", 0)==0) {
			android.util.Log.w(TAG, "cleanDatabases!!!!!");
			FileUtil.cleanDatabases(MainApplication.this);
		}

		// Built up front so the notification sound has time to load before its first play.
		getSoundPool();

	}

	public SoundPool getSoundPool() {
		if(soundPool==null){
			// Allows up to 10 simultaneous streams on the system audio stream; the sound id
			// returned by load is not kept.
			soundPool = new SoundPool(10,AudioManager.STREAM_SYSTEM,10);
			soundPool.load(this, R.raw.delivery_note_sound, 1);//delivery_note_sound is the voice file name
		}
		return soundPool;
	}

	/**
	 * 获取客户端id
	 * @return
	 */
	public String getClientId(){
		return getString(R.string.client_id);
	}

	/**
	 * 获取密钥
	 * @return
	 */
	public String getClientSecret(){
		return getString(R.string.client_secret);
	}

	public String getPlatFormName(){
		return getString(R.string.client_plat_form_name);
	}

	public String getPageSizeForView() {
		if(_pageSizeForView==null){
			_pageSizeForView = getString(R.string.pagesize_for_view);
		}
		return _pageSizeForView;
	}

	public String getPageSizeForSync() {
		if(_pageSizeForSync==null){
			_pageSizeForSync = getString(R.string.pagesize_for_sync);
		}
		return _pageSizeForSync;
	}

	/**
	 * 获取服务器APIURL
	 * @return
	 */
	public String getApiUrlBase(){
		// Two lookups: the cached field or the saved JSON file, then getServerInfo, which repeats
		// the same file read; with no saved server info the result is "", so a caller appending
		// "login.do?method=doLogin" gets only that relative path.
		if(serverInfo==null){
			serverInfo = JacksonMapper.readObjectFromFile(new File(getApplicationContext().getFilesDir(), SERVERINFOFILE), ServerInfo.class);
		}
		if(serverInfo==null){
			serverInfo = getServerInfo();
			return serverInfo==null?"":serverInfo.getBaseUrl();
		}
		return serverInfo.getBaseUrl();
	}

	/**
	 * 获得服务器API基础地址
	 * @return
	 */
	public String getApiUrlBaseIp(){
		// Same lookup as getApiUrlBase, returning the base IP instead of the base URL.
		if(serverInfo==null){
			serverInfo = JacksonMapper.readObjectFromFile(new File(getApplicationContext().getFilesDir(), SERVERINFOFILE), ServerInfo.class);
		}
		if(serverInfo==null){
			serverInfo = getServerInfo();
			return serverInfo==null?"":serverInfo.getBaseIp();
		}
		return serverInfo.getBaseIp();
	}

	public ImanageCert createImanageCert(){
		// Mutates the one shared cert instead of building a new one, so every holder of it sees
		// the session id reset to "" and cookies to null, and isConnected turns false.
		cert.setClientId(getClientId());
		cert.setSecret(getClientSecret());
		cert.setJessionId("");
		cert.setCookies(null);
		cert.setPlatFormName(getPlatFormName());
		return cert;
	}

	/**
	 * 更新客户端证书
	 * @param icert
	 */
	public void updateCert(ImanageCert icert){
		// Does nothing until the factory exists; otherwise the new cert replaces the static one,
		// is saved to imanageCert.json and is handed to the factory so later requests carry it.
		if(clientHttpRequestFactory!=null){
			cert = icert;
			//存储证书到本地文件
			JacksonMapper.writeObjectJsonToFile(new File(getApplicationContext().getFilesDir(), IMANAGECERTFILE), icert);
			clientHttpRequestFactory.updateCert(icert);
		}
	}

	/**
	 * 是否已连接（客户端证书中存在有效的会话id）
	 * @return
	 */
	public boolean isConnected(){
		// True only when the cert has a non-empty session id; the empty id set by
		// createImanageCert and clearCert counts as disconnected.
		return ((cert != null) && (cert.getJessionId() != null) && !"".equals(cert.getJessionId()));
	}

	/**
	 * 获取客户端证书，证书不存在或没有cookie时从本地文件读取
	 * @return
	 */
	public ImanageCert getImanageCert(){
		if(cert ==null) {
			cert = JacksonMapper.readObjectFromFile(new File(getApplicationContext().getFilesDir(), IMANAGECERTFILE), ImanageCert.class);
		}
		else {
			// A cert with null cookies, as left by createImanageCert, is replaced by the last cert
			// saved to file and pushed to the factory, restoring the previous login's session and
			// cookies.
			if(cert.getCookies()==null) {
				ImanageCert saved = JacksonMapper.readObjectFromFile(new File(getApplicationContext().getFilesDir(), IMANAGECERTFILE), ImanageCert.class);
				if(saved!=null) {
					cert = saved;
					updateCert(cert);
				}
			}
		}
		return cert;
	}

	/**
	 * 获取客户端证书http连接工厂，所有和服务器的http连接，均使用该工厂来生成连接对象
	 * @return
	 */

	public ClientHttpRequestFactory getClientHttpRequestFactory(){
		if(clientHttpRequestFactory ==null){
			// Normally built in onCreate; this lazy path builds it from getImanageCert if it is
			// still null.
			clientHttpRequestFactory =  new MyCommonsClientHttpRequestFactory(getImanageCert(), HttpClientHelper.getHttpClient());
		}
		return clientHttpRequestFactory;
	}

	/**
	 * 清除客户端证书，登出时使用
	 */
	public void clearCert(){
		// Blanks only the session id; cookies stay set, so isConnected turns false while
		// getImanageCert will not reload the cert from file.
		cert.setJessionId("");
	}

	public void setAccount(Account account) {
		//存储账号信息到本地文件
		JacksonMapper.writeObjectJsonToFile(new File(getApplicationContext().getFilesDir(), ACCOUNTFILE), account);
		this.account = account;
	}

	public Account getAccount() {
		android.util.Log.d("MyButton","getAccount:" +account);
		// Falls back to account.json when nothing has been set in this process.
		if(account==null){
			account = JacksonMapper.readObjectFromFile(new File(getApplicationContext().getFilesDir(), ACCOUNTFILE), Account.class);
		}
		return account;
	}

	public void createReconnectionProgress(){
		android.util.Log.w(TAG,"调用了createReconnectionProgress进行重新登录操作!!!!!");
		// Runs on a new thread and returns at once; the caller gets no result, and any failure is
		// only printed by the catch below.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = getApiUrlBase()+"login.do?method=doLogin";

				Account account = getAccount();
				List<BasicNameValuePair> nvps = new LinkedList<>();
				nvps.add(new BasicNameValuePair("userName", account.getAccountName()));
				nvps.add(new BasicNameValuePair("password", account.getPassword()));

				DefaultHttpClient httpclient = HttpClientHelper.getHttpClient();
				HttpPost httpPost = new HttpPost(url);
				try {
					// A separate cert is built here, so the shared cert keeps its session until
					// updateCert runs after a successful response.
					ImanageCert ic = new ImanageCert();
					ic.setClientId(getClientId());
					ic.setSecret(getClientSecret());
					ic.setPlatFormName(getPlatFormName());
					// Client id and secret go in a Cookie header, with the platform name fixed to
					// Android instead of getPlatFormName().
					httpPost.setHeader("Cookie", "client_id="+ic.getClientId()+";client_secret="+ic.getSecret()+";PlatFormName=Android");
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
					HttpResponse response = httpclient.execute(httpPost);
					String userInfoJson = EntityUtils.toString(response.getEntity(), "utf-8");
					// The body must be JSON with jessionId, userId and userName; a missing key
					// throws, the exception is caught, and the saved account and cert are left
					// unchanged.
					JSONObject jo = new JSONObject(userInfoJson);

					// Read from the shared HttpClient's cookie store after the response, so it
					// includes the cookies the server just set.
					List<Cookie> cookies = httpclient.getCookieStore().getCookies();
					account.setJessionId(jo.getString("jessionId"));
					account.setUserId(jo.getString("userId"));
					account.setUserName(jo.getString("userName"));
					//存储账号信息到本地文件
					setAccount(account);

					ic.setJessionId(account.getJessionId());
					ic.setMacAddress(NetWorkUtil.getMacAddress(getApplicationContext()));
					//存起来后面transfer的时候会用到不然服务器会报错
					ic.setCookies(cookies);
					//更新apache httpcleint里的cert
					MainApplication.getInstance().updateCert(ic);

					// add cookie
					CookieManager cm = android.webkit.CookieManager.getInstance();
					cm.setAcceptCookie(true);
					String webUrl = MainApplication.getInstance().getApiUrlBase();
					// Each cookie is copied as name=value against the API base URL only; its
					// domain, path and ports are logged but not copied.
					for (Cookie cookie : cookies) {
						Log.d(TAG, "Cookie Name:" + cookie.getName() + ",Cookie Domain: " + cookie.getDomain() +
								"Cookie Path: " + cookie.getPath() + "Cookie Ports: " + cookie.getPorts());
						cm.setCookie(webUrl, cookie.getName() + "=" + cookie.getValue());
					}

					cm.setCookie(webUrl, "client_id="+ic.getClientId());
					cm.setCookie(webUrl, "client_secret="+ic.getSecret());
					cm.setCookie(webUrl, "PlatFormName="+ic.getPlatFormName());
					if (Build.VERSION.SDK_INT >= 21) { // above Android 5.0
						// using [flush] to force sync
						cm.flush();
					} else {
						// create instance to force sync
						CookieSyncManager.createInstance(getApplicationContext()).sync();
					}
					// A language field in the response selects the locale through
					// setCurrentLanguage; without it the app switches to English.
					if(jo.has("language")) {
						MainApplication.getInstance().setCurrentLanguage(jo.getString("language"));
					} else MainApplication.getInstance().setCurrentLanguage(ImanageConstants.SERVER_LANGUAGE_EN);//English
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void setServerInfo(ServerInfo serverInfo) {
		// Saved to serverinfo.json before the field is set, as in setAccount.
		JacksonMapper.writeObjectJsonToFile(new File(getApplicationContext().getFilesDir(), SERVERINFOFILE), serverInfo);
		this.serverInfo = serverInfo;
	}

	public ServerInfo getServerInfo() {
		if(serverInfo==null){
			serverInfo = JacksonMapper.readObjectFromFile(new File(getApplicationContext().getFilesDir(), SERVERINFOFILE), ServerInfo.class);
		}
		return serverInfo;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public void setTitleTextView(TextView textView) {
		titleTextView = textView;
	}

	public WebView getCurrentWebView() {
		return currentWebView;
	}

	public void setCurrentWebView(WebView webView) {
		currentWebView = webView;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void exit(){
		exit(false);
	}

	public void exit(boolean isLogout){
		// Walks backwards, finishing every tracked activity except MainNavigationActivity; entries
		// stay in the list unless removeActivity is called.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if(!(activity instanceof MainNavigationActivity)) {
				activities.get(i).finish();
			}
		}

		//kill service
		stopService(new Intent(this,PushNotificationService.class));
		stopService(new Intent(this,NewMessageService.class));
		stopService(new Intent(this,LocationFunctionService.class));
		stopService(new Intent(this,SyncOffLineModuleService.class));

		//kill pending alertnotification
		cancelAllNotification();

		// clear all cache
		FileUtil.delcacheDir(getBaseContext());
		if(isLogout){
			// Logout shows a progress dialog and removes three preference keys; the cert and
			// account files are not touched here.
			UIComponentManager.getProgressDialogComponent().showProgressDialog(getString(R.string.mainpage_setting_logout_msg2), null);
			try{
				MainApplication.getInstance().getSharedPreferences().edit().remove("moduleNames").apply();
				MainApplication.getInstance().getSharedPreferences().edit().remove("lastLoginUser").apply();
				MainApplication.getInstance().getSharedPreferences().edit().remove("LayoutLastUpdateTS").apply();
			}catch (Exception e){
				e.printStackTrace();
			}
			// After 1000 ms the login screen starts with NEW_TASK, which starting an activity from
			// the application context requires, and true is posted on the "LOGOUTACCOUNT" channel.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					//revert to imanage login page.
					Intent intent = new Intent(MainApplication.getInstance().getApplicationContext(),MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					//set a flag for re setup the application clean data.
					ImanageLiveDataBus.get().with("LOGOUTACCOUNT", Boolean.class).postValue(true);

				}
			},1000);
		}else {
			// Without logout, the ORMLite helper is released and the field cleared, then
			// System.exit(0) ends the process.
			if (_dbHelper != null) {
				OpenHelperManager.releaseHelper();
				_dbHelper = null;
			}
			System.exit(0);
		}
	}

	public ImanageDataHelper getDbHelper() {
		if (_dbHelper == null) {
			// OpenHelperManager counts uses; the one getHelper here is balanced by the single
			// releaseHelper in exit.
			_dbHelper = OpenHelperManager.getHelper(this, ImanageDataHelper.class);
		}
		return _dbHelper;
	}

	public void setDbHelper(ImanageDataHelper cddh) {
		// Replaces the cached helper without releasing the previous one through OpenHelperManager.
		_dbHelper = cddh ;
	}

	public SharedPreferences getSharedPreferences() {
		// Null until onCreate has run, since the preferences object is created there.
		return _commonSpf;
	}

	public SharedPreferences.Editor getSharedPreferencesEditor() {
		return _commonSpf.edit();
	}

	public void setCurrentLanguage(String serverLanguage) {
		// Matching is case-insensitive and the normalized constant is stored; any value other than
		// the TW or CN constant, including null, falls back to English.
		LanguageUtil.SupportLocale locale = LanguageUtil.SupportLocale.ENGLISH;// default English
		if(ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(serverLanguage)) {
			//iManage zh_TW, setup the default.
			CURRENT_LANGUAGE = ImanageConstants.SERVER_LANGUAGE_TW;
			locale = LanguageUtil.SupportLocale.TRADITIONAL_CHINESE;
		}else if(ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(serverLanguage)) {
			CURRENT_LANGUAGE = ImanageConstants.SERVER_LANGUAGE_CN;
			locale = LanguageUtil.SupportLocale.SIMPLIFIED_CHINESE;
		}else {
			CURRENT_LANGUAGE = ImanageConstants.SERVER_LANGUAGE_EN;
		}
		LanguageUtil.get().setAppLocale(this, locale);
	}

	public String getCurrentLanguage() {
		if(CURRENT_LANGUAGE!=null)return CURRENT_LANGUAGE;
		Locale locale = LanguageUtil.get().getAppLocale(this);
		// Locales are compared with ==, so a match needs the very instance held by the enum; any
		// other locale returns the English constant.
		if(LanguageUtil.SupportLocale.SIMPLIFIED_CHINESE.getLocale()==locale)
			return ImanageConstants.SERVER_LANGUAGE_CN;
		else if(LanguageUtil.SupportLocale.TRADITIONAL_CHINESE.getLocale()==locale)
			return ImanageConstants.SERVER_LANGUAGE_TW;
		return ImanageConstants.SERVER_LANGUAGE_EN;
	}

	public void cancelAllNotification() {
		//clean all alert notification.
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// getSystemService can return null, so the cancel is guarded.
		if(notificationManager!=null) {
			notificationManager.cancelAll();
		}

	}

	public void setTopActivity(Activity context){
		// The top activity is stored as a plain Context and also forwarded to UIComponentManager.
		_topActivityContext = context;
		UIComponentManager.setTopActivity(
				context);
	}

	public Context getTopActivityContext(){
		return _topActivityContext;
	}
}
