/*
 * Polls the server for the number of new messages per module while the user is logged in and
 * hands each reply to the callback connected through the binder (the main screen, which turns
 * the counts into tab and icon badges). A poll runs when a callback connects and then once per
 * period (notification_update_time minutes, as for push notifications).
 */
package com.sollazo.imanage.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.sollazo.framework.service.BaseService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.workbench.NewMessageCountResponse;

public class NewMessageService extends BaseService {
	private static final String URL = "m/mWorkBench.do?method=getNewMessageCount";
	private static final int REQUEST_NEW_MESSAGE_COUNT = 1;
	private static final int REQUEST_PERIOD = 60 * 1000;

	private long _period;
	private INewMsgHandlerCallBack _callBack;
	private final NewMsgBinder _binder = new NewMsgBinder();

	private final Handler _handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (_callBack == null) return;
			NewMessageCountResponse response = msg.obj instanceof NewMessageCountResponse
					? (NewMessageCountResponse) msg.obj : null;
			_callBack.onNewMessage(msg.arg1, msg.what, response);
		}
	};

	private final Runnable _poll = new Runnable() {
		@Override
		public void run() {
			_handler.removeCallbacks(this);
			if (MainApplication.getInstance().isConnected() && NetWorkUtil.isNetWorkConnected(NewMessageService.this)) {
				NetWorkUtil.requestByXML(NewMessageService.this, _handler, REQUEST_NEW_MESSAGE_COUNT, URL,
						new XmlRequest(), NewMessageCountResponse.class);
			}
			_handler.postDelayed(this, _period);
		}
	};

	private class NewMsgBinder extends Binder implements INewMsgBinder {
		@Override
		public void Connect(INewMsgHandlerCallBack callBack) {
			_callBack = callBack;
			_poll.run();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		_period = (long) (REQUEST_PERIOD * Float.valueOf(getString(R.string.notification_update_time)));
		_handler.postDelayed(_poll, _period);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return _binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		_callBack = null;
		return false;
	}

	@Override
	public void onDestroy() {
		_handler.removeCallbacksAndMessages(null);
		_callBack = null;
		super.onDestroy();
	}
}
