/*
 * Periodically asks the server whether offline module data needs syncing and, when it does, runs
 * SyncTask.synchronize through ImanageIntentService while a notification is shown. A poll thread
 * sends the check request asynchronously through NetWorkUtil. The reply comes back on _handler and
 * is routed to onHandlerMessage, which decides whether to start the sync. Progress and completion
 * come back through didReceiveResult, which stops the sync service and clears the notification.
 * The sync type and object type used in the request can be changed at any time by a broadcast with
 * action SYNC_INTENT_ACTION. When the app is found in the background, a one-shot timer stops the
 * service after runBlackgroundTime.
 */
package com.sollazo.imanage.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.service.BaseService;
import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.sync.SyncTask;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.workbench.SyncOffLineModuleRequest;
import com.sollazo.imanage.xml.response.workbench.SyncOffLineModuleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SyncOffLineModuleService extends BaseService implements
		ImanageResultReceiver.ImanageResultReceiverDelegate {

	private static final String TAG = SyncOffLineModuleService.class
			.getSimpleName();

	private List<String> _msgs;
	/**
	 * Replaced in onStartCommand by the sync_send_interval resource, read as seconds; the cast to
	 * int happens before the multiply, so "2.5" becomes 2 * 1000 = 2000 ms.
	 */
	float sendTime = 5 * 60 * 1000;
	/**
	 * Passed unchanged to Timer.schedule, which reads it as a delay in milliseconds.
	 */
	long runBlackgroundTime = 30 * 60 * 1000;
	private NotificationManager _nm;
	private Intent _serviceIntent;
	private Context _context;
	/**
	 * Keeps startTimer from scheduling again, so the delay counts from the first time the app is
	 * seen in the background, not the latest.
	 */
	private boolean _openTimer = false;
	private MyTimerTask _timerTask;
	private Timer _timer;
	private boolean _runningBlackground = false;
	/**
	 * Fixed id, so showing the sync notification again replaces the same entry and cancel always
	 * targets it.
	 */
	private int _notificationId = 102354;
	private Object _lock = new Object();
	/**
	 * Initial pair Company/Client; only SyncBroadcastReciver changes it.
	 */
	private String _current_syncType = TYPE_CLIENT;
	private String _current_syncObjectType = TYPE_CLIENT_OBJECTTYPE_CLIENT;
	public static final String SYNC_INTENT_ACTION = "SyncOffLineModuleServiceAction";
	public static final String SYNC_TYPE = "syncType";
	public static final String SYNC_OBJECT_TYPE = "syncObjectType";

	public static final String TYPE_CLIENT = "Company";
	public static final String TYPE_USER = "User";
	public static final String TYPE_CLIENT_OBJECTTYPE_CLIENT = "Client";
	public static final String TYPE_CLIENT_OBJECTTYPE_INTERNAL = "Internal";
	public static final String TYPE_USER_OBJECTTYPE_INTERNAL = "Internal";
	public static final String TYPE_USER_OBJECTTYPE_EXTERNAL = "External";

	/**
	 * Request codes sent with each check and returned in msg.arg1, so onHandlerMessage knows which
	 * pair the reply belongs to.
	 */
	private final static int TYPE_CLIENT_OBJECTTYPE_CLIENT_REQUEST = 1;
	private final static int TYPE_CLIENT_OBJECTTYPE_INTERNAL_REQUEST = 2;
	private final static int TYPE_USER_OBJECTTYPE_EXTERNAL_REQUEST = 3;
	private final static int TYPE_USER_OBJECTTYPE_INTERNAL_REQUEST = 4;

	private SyncOffLineModuleThread _syncOffLineModuleThread;
	private SyncOffLineModuleRequest _syncOffLineModuleRequest;

	/**
	 * All four module lists are the same text, so the request code changes only which constant is
	 * passed to startSyncService.
	 */
	public static final String TYPE_CLIENT_INTERNAL_MODULES = "Client,External,Group";
	public static final String TYPE_CLIENT_CLIENT_MODULES = "Client,External,Group";
	public static final String TYPE_USER_INTERNAL_MODULES = "Client,External,Group";
	public static final String TYPE_USER_EXTERNAL_MODULES = "Client,External,Group";
	/**
	 * The companyType query parameter is always Client; the pair being checked travels in the
	 * request body instead.
	 */
	public String URL = "m/mCompany.do?method=checkIsNeedSyn&companyType="
			+ TYPE_CLIENT_OBJECTTYPE_CLIENT;

	private Handler _handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// arg1 carries the request code, what carries the server status and obj the parsed
			// response.
			onHandlerMessage(msg.arg1,msg.what,msg.obj);
		}
		
	};
 
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// All of this is rebuilt on every start command rather than in onCreate, and each call
		// replaces the poll thread and receiver left by the previous call.
		_context = getApplicationContext();
		_syncOffLineModuleRequest = new SyncOffLineModuleRequest();
		_nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		_serviceIntent = new Intent(this, ImanageIntentService.class);
		sendTime = Float
				.valueOf(getString(R.string.sync_send_interval));
		resultReceiver = new ImanageResultReceiver(new Handler());
		resultReceiver.setDelegate(this);
		if (_syncOffLineModuleThread != null) {
			_syncOffLineModuleThread.stopThread();
		}
		_syncOffLineModuleThread = new SyncOffLineModuleThread(
				((int) sendTime * 1000));
		_syncOffLineModuleThread.start();
		IntentFilter iFilter = new IntentFilter();
		if (syncBroadcastReciver != null) {
			unregisterReceiver(syncBroadcastReciver);
		}
		syncBroadcastReciver = new SyncBroadcastReciver();
		iFilter.addAction(SYNC_INTENT_ACTION);
		registerReceiver(syncBroadcastReciver, iFilter);
		
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onStartCommand again.
		return START_STICKY;
	}

	ImanageResultReceiver resultReceiver;
	SyncBroadcastReciver syncBroadcastReciver;

	@Override
	public void onDestroy() {
		if (syncBroadcastReciver != null) {
			unregisterReceiver(syncBroadcastReciver);
		}
		if (_syncOffLineModuleThread != null) {
			// stopThread only clears the loop flag, so the thread ends after its current sleep or
			// request completes.
			_syncOffLineModuleThread.stopThread();
		}
		if (_timer != null) {
			_timer.cancel();
			_timer.purge();
		}
		if(_handler != null) {
			// Drops any pending check replies so onHandlerMessage cannot start a sync after the
			// service is gone.
			_handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private void onHandlerMessage(int type,int msgStatus,Object obj){
		// A status of zero or below also stops any sync already running, not just this check.
		if (msgStatus <= 0) {//服务端返回不正常
			stopSyncService();
			return;
		}
		try {
			SyncOffLineModuleResponse syncOffLineModuleResponse = (SyncOffLineModuleResponse) obj;
			boolean isAllOffLineFinish = OffLineModuleService
					.isAllOffLineModuleFinish();
			// Sync starts if the server reports a count above zero or if OffLineModuleService
			// still has unfinished modules; a count that does not parse lands in the
			// NumberFormatException handler, which stops the sync service.
			if (Integer.parseInt(syncOffLineModuleResponse
					.getSyncOffLineModule().getSyncCount()) > 0
					|| !isAllOffLineFinish) {
				pushNotification(true);
				// 开始同步
			} else {
				return;
			}
			switch (type) {
			case TYPE_CLIENT_OBJECTTYPE_CLIENT_REQUEST:
				// client
				try {
					startSyncService(TYPE_CLIENT_CLIENT_MODULES);
				} catch (Exception e) {
					// If the sync cannot be started, the notification shown just above is
					// cancelled again.
					pushNotification(false);
				}
				break;
			case TYPE_CLIENT_OBJECTTYPE_INTERNAL_REQUEST:
				// internal
				try {
					startSyncService(TYPE_CLIENT_INTERNAL_MODULES);
				} catch (Exception e) {
					pushNotification(false);
				}
				break;
			case TYPE_USER_OBJECTTYPE_EXTERNAL_REQUEST:
				// external
				try {
					startSyncService(TYPE_USER_EXTERNAL_MODULES);
				} catch (Exception e) {
					pushNotification(false);
				}
				break;
			case TYPE_USER_OBJECTTYPE_INTERNAL_REQUEST:
				// internal
				try {
					startSyncService(TYPE_USER_INTERNAL_MODULES);
				} catch (Exception e) {
					pushNotification(false);
				}
				break;

			default:
				break;
			}
		} catch (NumberFormatException e) {
			stopSyncService();
			e.printStackTrace();
		}
	}
	private void requestByType(){
		checkSyncNeed();
		// Pairs not listed here, such as Company with External, send no request at all, and
		// onHandlerMessage is never called for that pass.
		if (_current_syncType.equalsIgnoreCase(TYPE_CLIENT)) {
			// Company
			_syncOffLineModuleRequest.setSynType(TYPE_CLIENT);
			if (_current_syncObjectType
					.equalsIgnoreCase(TYPE_CLIENT_OBJECTTYPE_CLIENT)) {
				// client
				_syncOffLineModuleRequest
						.setSynObjectType(TYPE_CLIENT_OBJECTTYPE_CLIENT);
				_syncOffLineModuleRequest.setLastUpdateTime(StringUtil
						.toString(SystemConfigHelper.getInstance().getTs(
						"TaskUpdateClient")));
				// Returns at once; the reply arrives later on _handler with request code 1 in
				// arg1.
				NetWorkUtil.requestByXML(_context, _handler,
						TYPE_CLIENT_OBJECTTYPE_CLIENT_REQUEST, URL,
						_syncOffLineModuleRequest,
						SyncOffLineModuleResponse.class);
			} else if (_current_syncObjectType
					.equalsIgnoreCase(TYPE_CLIENT_OBJECTTYPE_INTERNAL)) {
				// internal
				_syncOffLineModuleRequest
						.setSynObjectType(TYPE_CLIENT_OBJECTTYPE_INTERNAL);
				_syncOffLineModuleRequest.setLastUpdateTime(StringUtil
						.toString(SystemConfigHelper.getInstance().getTs(
						"TaskUpdateGroup")));
				NetWorkUtil.requestByXML(_context, _handler,
						TYPE_CLIENT_OBJECTTYPE_INTERNAL_REQUEST, URL,
						_syncOffLineModuleRequest,
						SyncOffLineModuleResponse.class);
			}
		} else if (_current_syncType.equalsIgnoreCase(TYPE_USER)) {
			// user
			_syncOffLineModuleRequest.setSynType(TYPE_USER);
			if (_current_syncObjectType
					.equalsIgnoreCase(TYPE_USER_OBJECTTYPE_EXTERNAL)) {
				// external
				_syncOffLineModuleRequest
						.setSynObjectType(TYPE_USER_OBJECTTYPE_EXTERNAL);
				_syncOffLineModuleRequest.setLastUpdateTime(StringUtil
						.toString(SystemConfigHelper.getInstance().getTs(
						"TaskUpdateExternalUser")));
				NetWorkUtil.requestByXML(_context, _handler,
						TYPE_USER_OBJECTTYPE_EXTERNAL_REQUEST, URL,
						_syncOffLineModuleRequest,
						SyncOffLineModuleResponse.class);
			} else if (_current_syncObjectType
					.equalsIgnoreCase(TYPE_USER_OBJECTTYPE_INTERNAL)) {
				// internal
				_syncOffLineModuleRequest
						.setSynObjectType(TYPE_USER_OBJECTTYPE_INTERNAL);
				_syncOffLineModuleRequest.setLastUpdateTime(StringUtil
						.toString(SystemConfigHelper.getInstance().getTs(
						"TaskUpdateInternalUser")));
				NetWorkUtil.requestByXML(_context, _handler,
						TYPE_USER_OBJECTTYPE_INTERNAL_REQUEST, URL,
						_syncOffLineModuleRequest,
						SyncOffLineModuleResponse.class);
			}
		}
	}
	
	private class SyncOffLineModuleThread extends Thread {

		private long sleepTime;
		/**
		 * Read on the poll thread and written by onDestroy through stopThread.
		 */
		private volatile boolean _run = true;

		public SyncOffLineModuleThread(long sleepTime) {
			this.sleepTime = sleepTime;
			_run = true;
		}

		public void stopThread() {
			_run = false;
		}

		public void run() {
			while (_run) {
				// 断网后停止Sync Module 检查
				if (!MainApplication.getInstance().isConnected()) {
					pushNotification(false);
					return;
				}
				if (!NetWorkUtil.isNetWorkConnected(getApplicationContext())) {
					Log.d(TAG, "NetWork is Unavailable");
					pushNotification(false);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				// SyncTask
				if (SyncTask.isInit()
						|| OffLineModuleService.isAllOffLineModuleInitGoing()) {
					Log.d(TAG,
							"SyncTask and OffLineModule is Running , Next Turn ");
					pushNotification(false);
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				// send request
				if (!(MainApplication.getInstance().isConnected() && NetWorkUtil
						.isNetWorkConnected(getApplicationContext()))) {
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				// Any earlier sync notification is cleared before each check; onHandlerMessage
				// shows it again only when a sync is needed.
				pushNotification(false);
				requestByType();
				Log.d(TAG, "*******SendRequest*******");
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private void pushNotification(boolean isShow) {
		Notification.Builder builder = null;
		Notification messageNotification = null;
		if (isShow) {
			// This Notification is replaced at once by the builder result; the content intent is
			// null, so tapping the entry opens nothing.
			messageNotification = new Notification();
			builder = new Notification.Builder(this);
			messageNotification = builder.setAutoCancel(true)
					.setSmallIcon(R.drawable.ic_launcher)
					.setTicker(getString(R.string.new_message_notification))
					.setContentTitle(
							getString(R.string.sync_notification_title))
					.setContentText(
							getString(R.string.sync_notification_content))
					.setContentIntent(null).getNotification();
			_nm.notify(_notificationId, messageNotification);
		} else {
			try {
				// Cancelling an id that is not shown does nothing; exceptions are only logged.
				_nm.cancel(_notificationId);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		}
	}

	public void startSyncService(String moduleNames) {
		// _msgs is reset for each sync, and didReceiveResult appends result code 203 messages to
		// it.
		_msgs = new ArrayList<String>();
		// A fresh receiver is created per sync, so results reach didReceiveResult even though the
		// resultReceiver field is not passed here.
		ImanageResultReceiver ir = new ImanageResultReceiver(new Handler());
		ir.setDelegate(this);
		_serviceIntent.putExtra("com.imanage.extra.STATUS_RECEIVER", ir);
		_serviceIntent.putExtra("ClassName", SyncTask.class.getName());
		_serviceIntent.putExtra("MethodName", "synchronize");
		// With empty module names the intent keeps whatever moduleNames extra an earlier call
		// stored in the shared _serviceIntent.
		if (!StringUtil.isEmpty(moduleNames)) {
			_serviceIntent.putExtra("moduleNames", moduleNames);
		}
		startService(_serviceIntent);
	}

	public void stopSyncService() {
		// Does nothing if called before onStartCommand has created _serviceIntent.
		if (_serviceIntent != null)
			stopService(_serviceIntent);
	}

	@Override
	public void didReceiveResult(int resultCode, Bundle resultData) {
		// Serialises result handling on _lock; results arrive through the receiver's Handler.
		synchronized (_lock) {
			String msg = resultData.getString("msg");
			switch (resultCode) {
			// 200 marks completion: the sync service is stopped and the notification removed.
			// Other codes are logged or ignored.
			case 200:
				Log.d(TAG, "*******Finish*******");
				stopSyncService();
				pushNotification(false);
				break;
			case 201:
				Log.d(TAG, "sync progress》");
				break;
			case 203:
				if (_msgs != null)
					_msgs.add(msg);
				Log.d(TAG, StringUtil.toString(msg));
				break;
			}
		}
	}

	private class SyncBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String syncType = intent.getStringExtra(SYNC_TYPE);
			String syncObjectType = intent.getStringExtra(SYNC_OBJECT_TYPE);
			// Both extras must be non-empty; otherwise the current pair is left unchanged. The new
			// pair is used from the next pass of the poll thread.
			if (!StringUtil.isEmpty(syncType)
					&& !StringUtil.isEmpty(syncObjectType)) {
				Log.d(TAG, "****syncType: " + syncType + "    syncObjectType:"
						+ syncObjectType);
				_current_syncType = syncType;
				_current_syncObjectType = syncObjectType;
			}
		}

	}

	private void checkSyncNeed() {
		// Called at the start of every check, so the background timer is started or cancelled at
		// most one poll interval after visibility changes.
		_runningBlackground = !isAppVisible(getApplicationContext());
		if (_runningBlackground) {
			startTimer();
		} else {
			stopTimer();
		}
	}

	public static boolean isAppVisible(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		// Only the first process whose name equals the package name is checked; if none matches,
		// the app counts as not visible.
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : procInfos) {
			if (runningAppProcessInfo.processName.equals(context
					.getPackageName())) {
				if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.i("前台", runningAppProcessInfo.processName);
					return true;
				} else {
					Log.i("后台", runningAppProcessInfo.processName);
					return false;
				}
			}
		}
		return false;
	}

	private void startTimer() {
		// The timer is created only once until stopTimer runs, so repeated background checks do
		// not push the stop time back.
		if (!_openTimer) {
			_timer = new Timer();
			_timerTask = new MyTimerTask();
			_timer.schedule(_timerTask, runBlackgroundTime);
			_openTimer = true;
		}
	}

	private void stopTimer() {
		if (_openTimer) {
			// After cancel a Timer cannot be reused, so it is set to null and startTimer builds a
			// new one next time.
			if (_timer != null) {
				_timer.cancel();
				_timer.purge();
				_timer = null;
				_openTimer = false;
			}
		}
	}

	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer's thread; stopSelf leads to onDestroy, which stops the poll thread
			// and unregisters the receiver.
			stopSelf();
		}

	}

}
