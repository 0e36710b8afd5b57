/*
 * Base activity for the app's screens. It registers each instance with the application object as
 * the top activity and in its activity list, forces portrait orientation, and wraps the context
 * through LanguageUtil. A back press goes back in the current web view's history unless the page
 * is one of three index pages. On an index page, a second press within two seconds starts a
 * background logout and then an application exit. It also sets up web views with JavaScript
 * bridges and custom clients, wraps the progress, toast and error components held by
 * UIComponentManager, and hides the soft keyboard when a touch lands away from the focused edit
 * field. Network requests share one error handler whose mode is reset before each request.
 */
package com.sollazo.imanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.handler.INetWorkHandlerCallBack;
import com.sollazo.framework.common.handler.NetWorkWithProcessErrorHandler;
import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.jsinterface.WebJSInterface;
import com.sollazo.framework.process.ImanageDataHelper;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.webkit.BaseHttpsWebViewClient;
import com.sollazo.imanage.component.listener.ShowDetialLongClickListener;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.rencetvisit.process.RecentVisitProcess;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.LanguageUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public abstract class AbstractImanageActivity extends AppCompatActivity
		implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,INetWorkHandlerCallBack,ImanageActivity  {
	protected static final String TAG = AbstractImanageActivity.class.getSimpleName();

	/**
	 * SHOW_MSG and SHOW_MSG_FINISH select how disposeSyncDataMsg reports errors. The negative
	 * values are the codes syncPageDate puts in msg.what when no status was read from the server;
	 * parsed server status codes share that same field.
	 */
	public static final int SHOW_MSG_FINISH = 2;
	public static final int SHOW_MSG = 1;
	public static final int ERROR_STATUS = 0;
	public static final int HAVE_NOT_NETWORK = -1;
	public static final int NETWORK_SLOW = -2;
	public static final int CAN_NOT_CONNECTION_SERVER = -3;

	/**
	 * These are URL fragments relative to the API base; onKeyDown matches them by substring, not
	 * by equality.
	 */
	protected static final String IM_URL = "m/mCompany.do?method=doShowMembersTree";
	protected static final int TOKEN_SAVE_RECENT_VISIT = 1;
	protected static final String HOME_URL = "m/index2.jsp";
	protected static final String ENTERPRISE_URL = "m/mEmployee.do?method=doShowList&userType=External";

	/**
	 * A back press on any page whose URL contains one of these fragments triggers the double-press
	 * exit instead of web history navigation.
	 */
	private static String[] INDEX_URLS = {HOME_URL, IM_URL, ENTERPRISE_URL};

	protected InputMethodManager imm;

	protected View.OnLongClickListener _showDetialLongClickListener = new ShowDetialLongClickListener(this);

	/**
	 * Created on the first saveRecentVisitMessage call and reused by later calls; it stays null
	 * until then.
	 */
	private ImanageDbAsyncQueryHanlder _asyncRecentVisitHandler;

	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is replaced by the language-adjusted one before the activity loads any
		// resources, so strings come out in the chosen language.
		super.attachBaseContext(LanguageUtil.get().attachBaseContext(newBase));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The configuration is passed through LanguageUtil first so a system change does not
		// override the app's chosen locale.
		super.onConfigurationChanged(LanguageUtil.get().onConfigurationChanged(this, newConfig));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The activity is marked as top activity and added to the application's list here;
		// onDestroy removes it again, so the two calls must stay paired.
		super.onCreate(savedInstanceState);
		//屏幕竖屏方向
		getApplicationContext().setTopActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		processByNotificationInit();
		getApplicationContext().addActivity(this);
	}

	@Override
	protected void onRestart() {
		// A restarted activity becomes visible again, so it reclaims the top-activity slot that
		// another screen may have taken.
		getApplicationContext().setTopActivity(this);
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Receiving a result means this activity is back in front, so the top activity is reset
		// before the subclass handles the result.
		getApplicationContext().setTopActivity(this);
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void processByNotificationInit(){
		Set<String> categories = getIntent().getCategories();
		if(categories!=null){
			for (String u : categories) {
				if("intentByNotification".equalsIgnoreCase(u)){
				}
			}
		}
	}

	/**
	 * The insert runs asynchronously with token TOKEN_SAVE_RECENT_VISIT; its completion arrives in
	 * onInsertComplete, which this class leaves empty.
	 */
	public void saveRecentVisitMessage(RecentVisit recentVisit) {
		if (_asyncRecentVisitHandler == null) {
			_asyncRecentVisitHandler = new ImanageDbAsyncQueryHanlder(RecentVisitProcess.getInstance(),this);
		}
		_asyncRecentVisitHandler.startInsert(TOKEN_SAVE_RECENT_VISIT, null,"addRecentVisit", recentVisit);
	}

	@Override
	public MainApplication getApplicationContext() {
		// The cast succeeds only while the manifest's application class is MainApplication; any
		// other class would throw ClassCastException on every call.
		return (MainApplication)super.getApplicationContext();
	}

	public void showProgressDialog() {
		showProgressDialog(getString(R.string.loading));
	}

	public void showProgressDialog(String msg) {
		//注意此处一定要用AbstractImanageActivity.this
		UIComponentManager.getProgressDialogComponent().showProgressDialogAndFinishWhenBackKey(msg,
				AbstractImanageActivity.this);
	}

	public boolean isProgressDialogShowing(){
		return UIComponentManager.getProgressDialogComponent().isShowing();
	}

	public void dismissProgressDialog() {
		UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
	}

	/**
	 * only for restTempate
     * @param e
     */
	@Deprecated
	protected void processException(Exception e) {
		// Null is ignored. ResourceAccessException shows the network toast. An
		// HttpClientErrorException shows the sign-out dialog only for 401, and its other statuses
		// show nothing. Any other exception shows the generic toast.
		if (null != e) {
			if (e instanceof ResourceAccessException) {
				displayNetworkError();
			} else if (e instanceof HttpClientErrorException) {
				HttpClientErrorException ex = (HttpClientErrorException) e;
				if (ex.getStatusCode() == HttpStatus.UNAUTHORIZED) {
					displayAuthorizationError();
				}
			} else {
				displayUnknowError();
			}
		}
	}
	@Deprecated
	protected void displayUnknowError() {
		Toast toast = Toast.makeText(this,"An error occurred with the unknow reason",Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	protected void displayNetworkError() {
		UIComponentManager.getToastComponent().displayMessage(R.string.error_network_msg);
	}
	public void displayMessage(int resId){
		UIComponentManager.getToastComponent().displayMessage(resId);
	}
	protected void displayMessageMiddle(int resId){
		UIComponentManager.getToastComponent().displayMessageMiddle(resId);
	}

	protected void displayMessageStr(String msg){
		UIComponentManager.getToastComponent().displayMessageStr(msg);
	}

	protected void displayMessageStrMiddle(String msg){
		UIComponentManager.getToastComponent().displayMessageStrMiddle(msg);
	}

	@Deprecated
	protected void displayAuthorizationError() {
		// The dialog is not cancelable, so the user can leave it only through OK, which signs out.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.error_auth_msg);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						signOut();
					}
				});
		builder.create().show();
	}

	@Deprecated
	protected void displayErrorDialog(String errorMsg) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		// The default listener only dismisses the dialog, leaving the activity open.
		displayErrorDialog(errorMsg,listener);

	}

	@Deprecated
	protected void displayErrorDialog(String errorMsg,DialogInterface.OnClickListener  listener) {
		// The error component takes a list, so the single message is wrapped in one.
		List<String> errorList = new ArrayList<String>();
		errorList.add(errorMsg);
		UIComponentManager.getErrorMsgComponent().showErrorMsg(errorList,listener);
	}

	protected boolean hasNetWork(){
		return NetWorkUtil.isNetWorkConnected(getApplicationContext());
	}
	protected void signOut() {
		// Sign-out always ends with the application exiting, whether or not the logout request
		// succeeds.
		new SignOutTask().execute();
	}

	protected ImanageDataHelper getHelper() {
		return MainApplication.getInstance().getDbHelper();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
		getApplicationContext().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed whenever the current web view can go back. For example, a URL
		// like base/m/index2.jsp?t=1 contains HOME_URL, so the double-press exit runs instead of
		// goBack. When there is no web view, or it has no history, the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WebView webView = getApplicationContext().getCurrentWebView();
			if (webView != null && webView.canGoBack()) {
				String url = webView.getUrl();
				Log.d(TAG,"goback url:" + url);

				boolean isIndexUrl = false;
				for (String indexUrl : INDEX_URLS) {
					if (url.indexOf(indexUrl) >= 0) {
						isIndexUrl = true;
						break;
					}
				}
				if(!isIndexUrl){
					Log.d(TAG,"webView.goBack()");
					webView.goBack();
				}else{
					Log.d(TAG,"exitBy2Click()");
					exitBy2Click();// 调用双击退出函数
				}
				return true;
			}else {

				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 双击退出函数
	 */
	private static boolean isExit = false;

	private void exitBy2Click() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, getString(R.string.doubleclick2signout), Toast.LENGTH_SHORT).show();
			//assure exit within 2 seconds
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;

				}
			}, 2000);
		} else {
			signOut();
		}
	}


	/**
	 * Null or empty text shows nothing. A colon after the first character splits the text into a
	 * title and a message: "Name:Alice" gives title "Name" and message "Alice". "a:b:c" shows only
	 * "a" and "b". "Name:" gives an empty message because split drops trailing empty parts. ":x"
	 * has its colon at index 0, so it shows untitled with the whole text.
	 */
	public void showDetailDialog(String message) {
		if(message ==null || "".equals(message)){
			return;
		}

		if(message.indexOf(":")>0) {
			String[] strArray = message.split(":");
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitleImage(null);
			builder.setTitle(strArray[0]);
			builder.setMessage(strArray.length > 1 ? strArray[1] : "");
			CustomDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}else{
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
			builder.setMessage(message);
			CustomDialogNoTitle dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}

	}
	@Deprecated
	protected void errorDisposeAndFinish(int errorMsg) {
		// The toast is posted before the dialog is dismissed and the activity finishes, so the
		// message still appears after the screen closes.
		displayMessage(errorMsg);
		dismissProgressDialog();
		finish();
	}
	@Deprecated
	protected void errorDispose(int errorMsg) {
		displayMessage(errorMsg);
		dismissProgressDialog();
	}

	/**
	 * Logout runs off the UI thread because it makes a blocking HTTP call. Every exception is only
	 * logged, so the exit in onPostExecute always follows.
	 */
	private class SignOutTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				if(hasNetWork()){
					doLogOut();
				}
				Log.d(TAG,"Save User Info Successfully!");
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the UI thread after doInBackground returns, whether the logout
			// succeeded, failed or was skipped for lack of network.
			getApplicationContext().exit(true);
		}

		private void doLogOut() {
			// The logout path is appended to the application's API base, and the request goes
			// through the application's request factory.
			String url = getApplicationContext().getApiUrlBase() + "login.do?method=doLogout";
			RestTemplate restTemplate = new RestTemplate(true,
					getApplicationContext().getClientHttpRequestFactory());
			ResponseEntity<String> resEntity = restTemplate.getForEntity(url , String.class);
			String retMsg = resEntity.getBody();
			// The client certificate is cleared only when the server body is exactly "true"; any
			// other reply leaves it in place.
			if(retMsg != null && "true".equals(retMsg)){
				getApplicationContext().clearCert();
			}
		}
	}

	@Deprecated
	public void showTopMenuDialogActivity(ArrayList<TopMenuItem> itemList,View view,int requestCode){
	    showTopMenuDialogActivity(itemList, view, -2, -2, requestCode);
	}

	@Deprecated
	public void showTopMenuDialogActivity(ArrayList<TopMenuItem> itemList,View view,int windowsWith,int windowsHeight,int requestCode) {
		Log.d(TAG, "############showTopMenuDialogActivity##########");
		// The menu items travel as a serializable extra under "topCenterList", and the chosen item
		// comes back in onActivityResult under requestCode.
		Intent intent = new Intent(this, TopMenuDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("topCenterList", itemList);
		intent.putExtras(bundle);
		startActivityForResult(intent,requestCode);
	}

	/**
	 * 单独开启子线程执行耗时的网络请求
	 * @param syncHandler
	 * @param way
	 * @param pars
     */
	@Deprecated
	protected void syncPageDate(final Handler syncHandler,final int way,final Object[] pars) {
		// The request runs on its own thread. On success, arg1 carries way, what carries the
		// parsed status code and obj carries the response. A NullPointerException maps to
		// NETWORK_SLOW. Any other exception, including a non-numeric status code, maps to
		// CAN_NOT_CONNECTION_SERVER. Nothing is sent once the activity is finishing.
		Thread syncThread = new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Log.d(TAG,"------syncPageDate-------");
					if(hasNetWork()){
						XmlResponse  xmlResponse = syncDate(way,pars);
						msg.arg1 = way;
						msg.what = Integer.parseInt(xmlResponse.getStatus().getStatusCode());
						msg.obj = xmlResponse;
					}else{
						msg.what = HAVE_NOT_NETWORK;
					}

				} catch(NullPointerException e) {
					Log.w(TAG,e);
					msg.what = NETWORK_SLOW;
				} catch(Exception e) {
					Log.w(TAG,e);
					msg.what = CAN_NOT_CONNECTION_SERVER;
				} finally {
					if(!AbstractImanageActivity.this.isFinishing())
					syncHandler.sendMessage(msg);
				}
			}
		};
		syncThread.start();

	}

	@Deprecated
	protected XmlResponse syncDate(int way,Object[] pars) throws Exception{
		return null;
	}

	/**
	 * handler过滤错误信息，网络错误时弹出错误对话框
	 * @param way           1:表示弹出错误信息之后，在原页面之上显示错误信息;2:表示弹出错误信息之后用户点击确认直接finish
	 * @param msg
     */
	@Deprecated
	public void disposeSyncDataMsg(int way,Message msg){
		// The progress dialog is dismissed first in every case. A way other than SHOW_MSG or
		// SHOW_MSG_FINISH only dismisses it.
		UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
		switch (way){
			case SHOW_MSG:
				NetWorkUtil.processErrorOnlyShowMsg(msg);
				break;
			case SHOW_MSG_FINISH:
				NetWorkUtil.processErrorShowMsgAndFinish(this, msg);
				break;
		}
	}



	public void showErrorMsg(final List<String> errorMsgList) {
		showErrorMsg(errorMsgList, false);
	}

	public  void showErrorMsg(final List<String> errorMsgList,
									 final DialogInterface.OnClickListener listener) {
		UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgList,listener);


	}

	protected void showErrorMsg(final List<String> errorMsgList, boolean isFinishWhenClick) {
		// A null or empty list returns without any dialog, unlike the listener overload above,
		// which passes the list straight through.
		if(errorMsgList == null || errorMsgList.size() < 1) {
			return;
		}
		if(isFinishWhenClick){
			UIComponentManager.getErrorMsgComponent().showErrorMsgAndFinishWhenClickNB(this, errorMsgList);
		}else{
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgList);
		}

	}
	@Deprecated
	protected void traverseViewToSetLongClickListener(View view,View.OnLongClickListener listener){
		if(view == null){
			return;
		}
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int num = viewGroup.getChildCount();
			for (int i = 0; i < num; i++) {
				traverseViewToSetLongClickListener(viewGroup.getChildAt(i),listener);
			}
		} else if(view instanceof TextView){
			TextView textView = (TextView)view;
			textView.setOnLongClickListener(listener);
		}
	}
	/**
	 * Set on ACTION_DOWN and compared on ACTION_MOVE to detect a vertical drag.
	 */
	private float _downY;//用户点击的y值
	/**
	 * On down, a fast repeat tap is consumed and never reaches the views, and a tap outside the
	 * focused edit field hides the keyboard. On move, a vertical drift above 5 px hides it: from a
	 * down at y=100, y=104 keeps it and y=106 hides it. A cancel always hides it. Every other
	 * event falls through to normal dispatch.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {

		View currentView = getCurrentFocus();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				_downY = event.getY();
				if (CommonUtil.isFastDoubleClick()) {

					return true;
				}
				if (isShouldHideInput(currentView, event) ) {
					hideSoftInput(currentView.getWindowToken());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (currentView != null) {
					if(Math.abs(event.getY() - _downY) > 5) {
						hideSoftInput(currentView.getWindowToken());
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:

				if (currentView != null) {
					hideSoftInput(currentView.getWindowToken());
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 判断点击位置是否在当前输入框及其他输入框之外，以决定是否隐藏软键盘
	 * @param currentView
	 * @param event
	 * @return
	 */
	private boolean isShouldHideInput(View currentView,
									  MotionEvent event) {

		// The check applies only when the focused view is an EditText; its bounds are taken in
		// window coordinates. The comparisons are strict, so edge pixels count as outside. For
		// example, with left=20, top=300, width 200 and height 50, a touch at (100, 360) is
		// outside. A touch outside still keeps the keyboard when it lands on another EditText,
		// since focus moves there.
		if (currentView != null && ( currentView instanceof  EditText) ) {
			int[] leftTop = { 0, 0 };
			currentView.getLocationInWindow(leftTop);

			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + currentView.getHeight();
			int right = left + currentView.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText事件
				return false;
			} else {
				View touchView = ViewUtil.getTouchView4ActivityRootView(this,(int)event.getX(),(int)event.getY());
				if(touchView !=null && touchView instanceof  EditText) {
					return false;
				}
				return true;
			}
		}

		return false;
	}

	private void hideSoftInput(IBinder token) {
		// Nothing happens without an active input manager or a window token. HIDE_NOT_ALWAYS
		// leaves a keyboard that was opened with SHOW_FORCED on screen.
		if (imm != null && imm.isActive()) {
			if(token!=null){
				imm.hideSoftInputFromWindow(token,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	@Deprecated
	protected static class MyHandler extends Handler {
		protected WeakReference<AbstractImanageActivity> _mActivity;
		protected	int _way;
		public MyHandler(AbstractImanageActivity activity){
			this(activity,SHOW_MSG);
		}
		public MyHandler(AbstractImanageActivity activity,int way) {
			if(activity == null) {
				throw new NullPointerException("Handler's activity cannot be null!");
			}
			_mActivity = new WeakReference<AbstractImanageActivity>(activity);
			_way = way;
		}

		@Override
		public void handleMessage(Message msg) {

			if(_mActivity.get() == null || _mActivity.get().isFinishing()){
				return;
			}

			_mActivity.get().disposeSyncDataMsg(_way, msg);

			_mActivity.get().onHandlerMessage(msg.arg1, msg.what, msg.obj);

		}
		public void setWay(int way){
			_way = way;
		}

	}

	/**
	 * One handler serves every request of this activity, so the mode set by the latest
	 * getNetWorkRequestHandler call applies to the replies it handles afterwards.
	 */
	private NetWorkWithProcessErrorHandler handler = new NetWorkWithProcessErrorHandler(this);
	protected Handler getNetWorkRequestHandler(){
		// The mode is reset to SHOW_MSG on each call, so an earlier SHOW_MSG_FINISH request does
		// not make later requests close the screen.
		handler.setWay(SHOW_MSG);
		return handler;
	}

	protected Handler getNetWorkRequestHandler(int way){
		handler.setWay(way);
		// The handler gets this activity only in finish mode, where it needs something to close.
		if(SHOW_MSG_FINISH == way){
			handler.setActivity(this);
		}
		return handler;
	}

	/**
	 * Both request helpers use the default show-message mode, so errors are reported without
	 * finishing the activity.
	 */
	protected <T> void requestByXml(int reqId, final String url, final T xmlRequest, final Class<? extends XmlResponse> responseClazz){
		NetWorkUtil.requestByXML(this,getNetWorkRequestHandler(), reqId,url,xmlRequest,responseClazz);
	}
	protected void requestByObject(int reqId, final String url, final MultiValueMap<String, Object> reqParams, final Class<? extends XmlResponse> responseClazz){
		NetWorkUtil.requestByObject(this,getNetWorkRequestHandler(), reqId,url,reqParams,responseClazz);
	}

	/**
	 * webView参数加载任务
	 */
	public class WebViewLoadTask extends AsyncTask<Object, Void, Integer> {

		/**
		 * The task expects the web view as the first argument and the URL string as the second;
		 * anything else returns at once. It always returns null, because its only work is posting
		 * the setup to the UI thread.
		 */
		protected Integer doInBackground(final Object... webViews) {

			if(webViews ==null || webViews.length < 2 || !(webViews[0] instanceof  WebView)
					|| !(webViews[1] instanceof  String)) {
				return null;
			}
			// A WebView throws when it is used off the UI thread, so its setup and the load are
			// posted there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WebView webView = (WebView)webViews[0];
					// 滚动条覆盖在内容区域之上
					webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
					// 启用支持javascript,
					WebSettings webSettings = webView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					// JavaScript interface names are case-sensitive, so "Android" here and
					// "android" below are two separate objects that pages see side by side.
					webView.addJavascriptInterface(new WebJSInterface(AbstractImanageActivity.this), "Android");
					webView.addJavascriptInterface(new Object(){
						@JavascriptInterface
						public void callPhone(String phoneNumber){
							Log.d(TAG,"----------phone--------");
							// ACTION_DIAL opens the dialer with the number filled in; it does not
							// place the call.
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumber));
							startActivity(intent);
						}
					},"phone");
					webView.addJavascriptInterface(new Object(){
						@JavascriptInterface
						public void download(final String url,final String fileName){
							// The page calls in on the web view's own thread; the download's
							// handler and dialogs belong to the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The page passes a server-relative path that is appended to
									// the API base. The file name is cut to its last path
									// component, so "docs/a/report.pdf" becomes "report.pdf", and
									// a null name stays null.
									String fullUrl =  getApplicationContext().getApiUrlBase() +url;
									Log.d(TAG,fullUrl);
									DownloadUtil downloadUtil = new DownloadUtil(AbstractImanageActivity.this);
									downloadUtil.startDownload(fullUrl,fileName == null ? null : new File(fileName).getName());
								}
							});
						}
					},"download");

					webView.addJavascriptInterface(new Object() {
						// These values are read once, when the bridge object is built during this
						// load task; later account changes are not reflected.
						private  String cUserName = getApplicationContext().getAccount().getUserName();
						private  String cUserId = getApplicationContext().getAccount().getUserId();
						private String baseUrl = getApplicationContext().getApiUrlBase();
						// The map lives as long as this bridge object, so values a page stores
						// stay visible to later pages loaded in the same web view.
						private Map<String,String> map = new HashMap<>();
						@JavascriptInterface
						public String getBaseUrl(){
							return baseUrl;
						}
						@JavascriptInterface
						public String getCurrentUserName(){
							return cUserName;
						}
						@JavascriptInterface
						public String getCurrentUserId(){
							return cUserId;
						}

						@JavascriptInterface
						public void put(String key,String value){
							Log.d(TAG,key +":" + value);
							map.put(key,value);
						}
						@JavascriptInterface
						public String get(String key){

							return map.get(key);
						}

						@JavascriptInterface
						public String getMessage(String key){
							return CommonUtil.getStringByName(AbstractImanageActivity.this,key);
						}

						@JavascriptInterface
						public void imagePick(){
							Intent choosePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
							choosePictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
							choosePictureIntent.setType("image/jpeg");
							// The request code comes from the page-stored "currentChatId": "42"
							// gives 42, while a missing or non-numeric value leaves 0. The picked
							// image returns to onActivityResult under that code.
							String chatIdStr = get("currentChatId");
							int requestCode = 0;
							try {
								requestCode = Integer.parseInt(chatIdStr);
							} catch (Exception e) {

							}
							startActivityForResult(choosePictureIntent, requestCode);
						}

					}, "android");
					// Both clients are installed before loadUrl, so the very first page already
					// gets the progress dialog and the JavaScript dialog handling.
					webView.setWebViewClient(new MyWebViewClient());
					webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

					webView.setWebChromeClient(new MyWebChromeClient());

					webView.loadUrl((String)webViews[1]);
				}
			});

			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected void onPostExecute(Integer integerStr) {
			super.onPostExecute(integerStr);
		}
	}

	public class MyWebViewClient extends BaseHttpsWebViewClient {
        private long startTime;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link off the app's own server opens in the device's browser, away from the page
            // bridges; the web view loads the server's own pages itself.
            return openOutside(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The start time is kept in the client so onPageFinished can log how long the load
            // took.
            startTime = (new java.util.Date()).getTime();

            // This cast requires the web view to be created with this activity as its context;
            // onPageFinished checks that case, this method does not.
            AbstractImanageActivity activity = ((AbstractImanageActivity)view.getContext());
            // Without a connection the load stops before any progress dialog appears, and the base
            // class never sees the page start.
            if(!activity.getApplicationContext().isConnected()) {
                Log.d(TAG, "stop loading url:" + url);
                view.stopLoading();
                return;
            }
            if(url.indexOf("autoReLogin")>0){
                activity.showProgressDialog("Requesting New Session...");
            }else{
                activity.showProgressDialog("Loading...");
            }

            super.onPageStarted(view, url, favicon);
        }

        /**
         * The dialog from onPageStarted is dismissed and the duration logged: a start of 1000 ms
         * and an end of 1350 ms logs "use 350ms".
         */
        public void onPageFinished(WebView view, String url) {
            if(view.getContext() instanceof AbstractImanageActivity) {
                ((AbstractImanageActivity) view.getContext()).dismissProgressDialog();
            }

            long endTime = (new java.util.Date()).getTime();
            Log.d(TAG, "Load Url (" + url + ") use " + (endTime - startTime) + "ms");

            super.onPageFinished(view, url);
        }
	}

	// 自定义WebChromeClient
	public class MyWebChromeClient extends WebChromeClient {

		// 处理alert
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
								 final JsResult result) {


			// Returning true tells the web view the app shows the alert itself. Because the dialog
			// cannot be cancelled, the page stays blocked until confirm is pressed and
			// result.confirm() runs.
			Context activity = AbstractImanageActivity.this;


			final AlertDialog.Builder builder = new AlertDialog.Builder(AbstractImanageActivity.this).setTitle("")
					.setMessage(message).setPositiveButton(activity.getText(R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int id) {
									result.confirm();
								}
							});



			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
			return true;
		}

        // 处理confirm
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
								   final JsResult result) {
            Context activity = AbstractImanageActivity.this;
            // Confirm resolves the page's confirm() to true, and the neutral button resolves it to
            // false. The key listener swallows every key, including back, so one of the two
            // buttons must end the dialog.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message)
                    .setPositiveButton(activity.getText(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();

                                }
                            })
                    .setNeutralButton(activity.getText(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    result.cancel();
                                }
                            });
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return true;
                }
            });
            // 禁止响应按back键的事件
            b.setCancelable(false);
            AlertDialog dialog = b.create();
            dialog.show();
            return true;
        }
	}

    /**
     * These asynchronous database callbacks are empty defaults so subclasses override only the
     * ones they use; the recent-visit insert reports to onInsertComplete.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, String sql, List result) {
    }

    @Override
    public void onQueryForCursorComplete(int token, Object cookie, String sql, Cursor cursor) {
    }

    @Override
    public void onInsertComplete(int token, Object cookie, String sql, long id) {

    }

    @Override
    public void onUpdateComplete(int token, Object cookie, String sql, int result) {

    }

    @Override
    public void onDeleteComplete(int token, Object cookie, String sql, int result) {

    }

	/**
	 * MyHandler calls this after disposeSyncDataMsg has reported any error; this default ignores
	 * the reply.
	 */
	@Override
	public void onHandlerMessage(int reqId, int resultCode,Object msg) {
	}

	@Override
	public boolean interceptErrorMsgOnClick(int token,int arg, Object paramsTemp) {
		return false;
	}
}
