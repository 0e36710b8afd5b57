/*
 * Sends a punch-in request for an address in the background until one succeeds or several fail.
 * onStartCommand resets both counters and starts a Timer that runs MyTimerTask after 1 second and
 * then every 5 seconds. Each run sends the request with _handler as the reply target when the
 * network is up. Replies go to onHandlerMessage, which stops the service on the first success.
 * After five failed replies it records the failure, wakes the screen, posts a notification and
 * stops.
 */
package com.sollazo.imanage.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.sollazo.framework.service.BaseService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class TimerService extends BaseService {

	private Timer _timer;
	private TimerTask _timerTask;
	/**
	 * Passes each message's arg1 as the method index and its what as the status to
	 * onHandlerMessage.
	 */
	private Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onHandlerMessage(msg.arg1, msg.what, msg.obj);
		}
	};
	public static final int METHODINDEX = 654321;
	/**
	 * Counts failed replies since the last start. Reaching 5 triggers the failure path.
	 */
	private int counter = 0;
	/**
	 * Counts only requests actually sent. Runs skipped for lack of network are not counted.
	 */
	private int sendRequestCounter = 0;
	/**
	 * Keeps one Timer at most: a start command that arrives while the timer is running keeps the
	 * existing schedule, though the counters are still reset.
	 */
	private boolean isOpenTimer = false;
	private boolean _finished = false;
	private NotificationManager _nm;
	private int _notificationId;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.d("TAG", "定时任务的onCreate");
		_nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("TAG", "定时任务的onStartCommand");
		sendRequestCounter = 0;
		counter = 0;
		if (intent == null) {
			return START_STICKY;
		}
		String address = intent.getStringExtra("punchInAddress");
		Log.d("TAG", "address:" + address);
		// An address equal to the literal text "null" leaves the timer off. START_STICKY is
		// returned either way.
		if (!"null".equals(address)) {
			startTimer(getApplicationContext(), address);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.d("TAG", "定时任务的onDestroy");
		super.onDestroy();
		_finished = true;
		// Stops the timer and clears queued messages so that late runs or replies cannot act on a
		// destroyed service.
		stopTimer();
		_handler.removeCallbacksAndMessages(null);
	}

	private void onHandlerMessage(int methodIndex, int status, Object result) {
		// A positive status means success. A status of zero or below counts as a failure. Example:
		// five failing replies raise counter from 0 to 5, and the fifth one adds 1 to
		// faillocationcountkey in locationlog.xml.
		if (_finished) {
			return;
		}
		if(status>0){
			Log.d("TAG", "定时任务：成功");
			_finished = true;
			stopSelf();
		}
		if (status <= 0) {
			Log.d("TAG", "定时任务："+counter);
			counter++;
		}
		//失败5次
		if (counter >= 5) {
			Log.d("TAG", "定时任务："+"失败");
			SharedPreferences sp = getSharedPreferences("locationlog.xml",
					MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putInt("faillocationcountkey",
					sp.getInt("faillocationcountkey", 0) + 1);
			edit.commit();
			wakeUpAndUnlock(getApplicationContext());
			_finished = true;
			stopSelf();
		}
	}
	
	
	/**唤醒屏幕
	 */
	public void wakeUpAndUnlock(Context context){
		//获取电源管理器对象    
		PowerManager pm=(PowerManager) context.getSystemService(Context.POWER_SERVICE);    
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is
		// released straight away.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK 
		        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");

		//点亮屏幕    
		wl.acquire();    
		//释放    
		wl.release();  
		
		Notification noti = new Notification();
		noti.icon = R.drawable.ic_launcher;
		noti.flags=Notification.FLAG_AUTO_CANCEL;//点击通知之后自动消失
		noti.defaults = Notification.DEFAULT_SOUND;//使用默认提示音
		getSharedPreferences("locationlog.xml",MODE_PRIVATE);
		
			//定位失败通知栏
	        	 Notification.Builder build = new Notification.Builder(TimerService.this)
	        			 .setAutoCancel(true)
	        			 .setSmallIcon(R.drawable.ic_launcher)
	        			 .setTicker(getString(R.string.new_message_notification))
	        			 .setContentTitle(getString(R.string.location_function_notification_error))
	        			 .setContentText(null)
	        			 .setContentIntent(null);
	        	 // The built notification replaces the one set up above. Notifying with the same
	        	 // _notificationId replaces any earlier notification still shown.
	        	 noti = build.getNotification();
	        	
	             //发布
			 _nm.notify(_notificationId, noti);
		
	}
	
	
	/**开始定时时间返回
	 */
	private void startTimer(Context context, String address) {
		if (!isOpenTimer) {
			isOpenTimer = true;
			_timer = new Timer();
			_timerTask = new MyTimerTask(context, address);
			// Example: with the network up, requests go out at 1, 6, 11, 16 and 21 seconds.
			_timer.schedule(_timerTask, 1000, 5000);
		}
	}

	private synchronized void stopTimer() {
		if (isOpenTimer) {
			isOpenTimer = false;
			// MyTimerTask also calls this from the timer's own thread. After cancel, no further
			// runs start.
			_timer.cancel();
			_timer.purge();
			_timer = null;
		}
	}

	class MyTimerTask extends TimerTask {
		Context context;
		private MultiValueMap<String, Object> map;

		@SuppressWarnings("unchecked")
		public MyTimerTask(Context con, String address) {
			this.context = con;
			this.map = new LinkedMultiValueMap();
			this.map.add("punchInUserId", MainApplication.getInstance()
					.getAccount().getUserId());
			try {
				map.add("locationTemp", URLEncoder.encode("true", "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			this.map.add("punchInAddress", address);
		}

		@Override
		public void run() {
			if (NetWorkUtil.isNetWorkConnected(context)) {
				sendRequestCounter++;
				NetWorkUtil.requestByObject(context, _handler, METHODINDEX,
						"m/mPunchIn.do?method=doSyncAdd", map,
						XmlResponse.class);
				// After the fifth send the schedule ends, so the outcome depends on the replies
				// already on their way.
				if (sendRequestCounter >= 5) {
					stopTimer();
				}
			}
		}

	}
}
