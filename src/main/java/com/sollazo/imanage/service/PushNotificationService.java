/*
 * Polls the server on a background thread for new workbench notification messages and turns each
 * one into a system notification. For every configured notification type the request carries the
 * last search time saved in SharedPreferences under the key "<USER>_<type>". Each returned
 * message's search time is written back, so the next poll asks only for newer items. Items of type
 * SalesShipment never raise a notification and may start DeliveryNoteService instead. The loop
 * runs until the application reports it is disconnected, the service is destroyed or no account
 * existed when the service was created.
 */
package com.sollazo.imanage.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.sollazo.framework.service.BaseService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.workbench.NotificationRequest;
import com.sollazo.imanage.xml.request.workbench.NotificationRequestItem;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.workbench.NotificationMessage;
import com.sollazo.imanage.xml.response.workbench.NotificationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushNotificationService extends BaseService {
	
	private static final String TAG = PushNotificationService.class.getSimpleName();

	private static final String SHARE_REFERENCE = "Notification";

	private NotificationManager _nm;

	private Context _context;
	
	private static String URL = "m/mWorkBench.do?method=getNotificationMessage";

	/**
	 * Base period in milliseconds; onCreate multiplies it by the notification_update_time
	 * resource, so a factor of 0.5 gives 30000 ms between polls.
	 */
	private static final int REQUEST_PERIOD = 60 * 1000; // 请求时间的间隔
	
	private String _userName;
	
	private volatile Thread _currentThread;
	
	private SharedPreferences _commonSpf;
	
	/**
	 * Static, so ids keep counting across service instances in the same process and each new
	 * notification gets its own slot rather than replacing the last one.
	 */
	private static int _notificationId = 1;

	private Notification _messageNotification = null;

	private Intent _messageIntent = null;

	private PendingIntent _messagePendingIntent = null;
	
	private static String []_notificationTypes;

	public final static String INTENT_BY_NOTIFICATION = "intentByNotification";
	
	/**
	 * _request keeps a reference to _itemList, so getRequest only clears and refills that list and
	 * returns the same request object on every poll.
	 */
	private NotificationRequest _request;
	
	private List<NotificationRequestItem> _itemList;
	
	@Override
	public IBinder onBind(Intent it) {
		return null;
	}
	

	public void onCreate() {
		super.onCreate();
		_context = this.getApplicationContext();
		Account account = MainApplication.getInstance().getAccount();
		// The upper-cased user name is fixed here for the life of the service and prefixes every
		// stored key; if it is null the poll loop exits before its first request.
		_userName = account == null?null:account.getUserName().toUpperCase();
		_commonSpf = _context.getSharedPreferences(SHARE_REFERENCE, Context.MODE_PRIVATE);
		_nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		_notificationTypes = this.getResources().getStringArray(R.array.notification_type);
		float time = Float.valueOf(getString(R.string.notification_update_time));
		_request = new NotificationRequest();
		_itemList = new ArrayList<NotificationRequestItem>();
		_request.setRecords(_itemList);
		_currentThread = new LoadNewMessageThread((int)(REQUEST_PERIOD * time));
		_currentThread.start();
	}

	@Override
	public void onDestroy() {
		Thread thread = _currentThread;
		_currentThread = null;
		if (thread != null) {
			thread.interrupt();
		}
		super.onDestroy();
	}

	private class LoadNewMessageThread extends Thread {

		private long sleepTime;
		public LoadNewMessageThread(long sleepTime) {
			this.sleepTime = sleepTime;
		}

		public void run() {
			// The conditions are checked only at the top of each pass; when the loop ends the
			// thread finishes but the service is not stopped here.
			while(_currentThread == this && MainApplication.getInstance().isConnected() && _userName!=null) {
				if (!NetWorkUtil.isNetWorkConnected(getApplicationContext())) {
					Log.d(TAG, "NetWork is Unavailable");
					try {
			            Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				NotificationResponse response;
				try {
					response = (NotificationResponse)loadNewMessage();
					int statusCode = Integer.parseInt(response.getStatus().getStatusCode());
					// A status code below 1 only logs the server errors, and the thread then
					// sleeps as usual before the next poll.
					if(statusCode<1) {
						for (com.sollazo.imanage.xml.response.Error error : response.getStatus().getErrors()) {
							Log.w(TAG, TAG + " server error : " + error.getErrorMsg());
						}
					} else {
						List<NotificationMessage> list = response.getRecords();
						if(list == null || list.size() < 1) {
							try {
					            Thread.sleep(sleepTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							continue;
						}
						// The search time is saved before any notification is posted, so items
						// with an empty message still move the cursor forward for that type.
						for(NotificationMessage item : list) {
							saveMessageData(item);
							if(!StringUtil.isEmpty1(item.getMessage())) {
								pushNotification(item);
							}
						}
					}
				} catch (Exception e) {
					Log.w(TAG, TAG + ".loadNewMessage() Error:", e);
				}
				try {
		            Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	};

	/**
	 * 获取新信息
	 */
	private XmlResponse loadNewMessage() {
		// Blocking network call, made only from the poll thread; the response is cast to
		// NotificationResponse by the caller.
		return NetWorkUtil.request(URL, getRequest(), NotificationResponse.class);
	}

	/**
	 * 有新信息时发推送
	 */
	private void pushNotification(NotificationMessage item) {
		Map<String, Object> mappingMap = NotificationTypeFactory.getNotificationTypeMsg(_context,item.getType());
		// SalesShipment items always return without posting a notification; DeliveryNoteService is
		// started only when the stored switch is on and the stored user matches the current
		// account.
		if("SalesShipment".equalsIgnoreCase(item.getType())) {
			SharedPreferences sp =_context.getSharedPreferences("SalesShipmentKey", Context.MODE_PRIVATE);
			boolean isOpenSalesShipment = sp.getBoolean("OpenSalesShipment", false);
			// The default is the literal text "null", so with nothing stored the name comparison
			// fails unless the user name is that text.
			String salesShipmentUser = sp.getString("SalesShipmentUserKey", "null");
			if(isOpenSalesShipment && MainApplication.getInstance().getAccount().getUserName().equalsIgnoreCase(salesShipmentUser)) {
				Intent intent = new Intent(_context, DeliveryNoteService.class);
				startService(intent);
				return;
			}
			return;
		}
		// The type mapping supplies the target class under "notificationReference", optional
		// extras under "notificationBundle" and the title under "notificationTitle".
		_messageIntent = new Intent(this,(Class<?>)mappingMap.get("notificationReference"));
		_messageIntent.addCategory(INTENT_BY_NOTIFICATION);
		_messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		//额外数据设置
		if(mappingMap.get("notificationBundle")!=null) {
			_messageIntent.putExtras((Bundle)mappingMap.get("notificationBundle"));
		}
		_messagePendingIntent = PendingIntent.getActivity(this, _notificationId, _messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(this);
		_messageNotification = builder.setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker(getString(R.string.new_message_notification))
				.setContentTitle((String)mappingMap.get("notificationTitle"))
		        .setContentText(item.getMessage()).setContentIntent(_messagePendingIntent)
		        .getNotification();
		_messageNotification.defaults = Notification.DEFAULT_SOUND;
		// Wraps before the counter can overflow: at Integer.MAX_VALUE the assignment yields 1,
		// that id is used, and the next call uses 2.
		_nm.notify(_notificationId == Integer.MAX_VALUE ? (_notificationId = 1) : _notificationId++, _messageNotification);

	}
	
	private void saveMessageData(NotificationMessage item) {
		SharedPreferences.Editor edit = _commonSpf.edit();
		// For user "ADMIN" and type "Task" the key is "ADMIN_Task"; commit writes synchronously on
		// the poll thread.
		edit.putString(_userName + "_" + item.getType(), item.getSearchTime());
		edit.commit();
	}
	
	private NotificationRequest getRequest() {
		_itemList.clear();
		for(String item : _notificationTypes) {
			NotificationRequestItem e = new NotificationRequestItem();
			e.setType(item);
			// A type with no stored time is sent with "0", so the first request for it has no
			// lower bound from this service.
			e.setSearchTime(_commonSpf.getString(_userName + "_" + item, "0"));
			_itemList.add(e);
		}
		return _request;
	}

}
