/*
 * Polls every two seconds whether offline-module initialization or a sync task is running, and
 * reports running or finished to a SyncCheckListener. MyTimerTask runs on the Timer thread and
 * posts a status code to _handler, which passes it to onHandlerMessage on the creating thread's
 * Looper. The constructor starts polling, and the owner's lifecycle calls restart or stop it.
 */
package com.sollazo.imanage.common.synchrobox;

import android.os.Handler;
import android.os.Message;

import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.sync.SyncTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description:用于检测同步收发箱同步是否完成
 */
public class SyncCheck {
	private Timer _timer;
	private TimerTask _timerTask;
	/**
	 * Guards startTimer and stopTimer, so repeated calls never schedule a second timer or cancel a
	 * null one.
	 */
	private boolean _openTimer = false;
	// Set in onDestroy; read on the Handler's thread, the same thread that calls onDestroy
	private boolean _destroyed = false;
	// 正在同步
	private int SYNC_IS_RUNNING = 10010;
	// 同步完成
	private int SYNC_IS_FINISH = 10020;
	private SyncCheckListener _syncCheckListener;
	/**
	 * Binds to the constructing thread's Looper, so listener callbacks run there and not on the
	 * Timer thread.
	 */
	private Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!_destroyed) {
				onHandlerMessage(msg.what);
			}
		}
	};

	/**
	 * @return the _syncCheckListener
	 */
	public SyncCheckListener getSyncCheckListener() {
		return _syncCheckListener;
	}

	/**
	 * @param _syncCheckListener
	 *            the _syncCheckListener to set
	 */
	public void setSyncCheckListener(SyncCheckListener _syncCheckListener) {
		this._syncCheckListener = _syncCheckListener;
	}

	/**
	 * 构造函数，创建后立即开启定时器
	 * 
	 * @param listener
	 */
	public SyncCheck(SyncCheckListener listener) {
		this._syncCheckListener = listener;
		startTimer();
	}

	public void onStart() {
		startTimer();
	}

	public void onStop() {
		stopTimer();
	}

	public void onDestroy() {
		// Discards status messages already queued, so none of them reaches the listener after
		// destruction.
		_destroyed = true;
		_handler.removeCallbacksAndMessages(null);
		stopTimer();
	}

	public void onPause() {
		stopTimer();
	}

	/**
	 * 开启定时器
	 */
	private void startTimer() {
		if (!_openTimer) {
			// A cancelled Timer cannot be scheduled again, so every start builds a new one; a
			// delay of 0 and a period of 2000 ms give an immediate first check.
			_timer = new Timer();
			_timerTask = new MyTimerTask();
			_timer.schedule(_timerTask, 0, 2000);
			_openTimer = true;
		}
	}

	/**
	 * 关闭定时器
	 */
	private void stopTimer() {
		if (_openTimer) {
			_timer.cancel();
			_timer.purge();
			_timer = null;
			_openTimer = false;
		}
	}

	/**
	 * 调用Listener对应的回调函数
	 * 
	 * @param what
	 */
	public void onHandlerMessage(int what) {
		if (what == SYNC_IS_RUNNING) {
			if (_syncCheckListener != null) {
				_syncCheckListener.onSyncRunning();
			}
		} else {
			if (what == SYNC_IS_FINISH) {
				if (_syncCheckListener != null) {
					_syncCheckListener.onSyncFinish();
				}
			}
		}
	}

	/**
	 * 定时器，检查同步是否正在进行
	 * 
	 */
	class MyTimerTask extends java.util.TimerTask {

		@Override
		public void run() {
			// 检查是否有正在初始化的离线模块或同步任务
			if (OffLineModuleService.isAllOffLineModuleInitGoing()
					|| SyncTask.isInit()) {
				_handler.sendEmptyMessage(SYNC_IS_RUNNING);
			} else {
				_handler.sendEmptyMessage(SYNC_IS_FINISH);
			}
		}

	}

	/**
	 * 显示状态监听，当同步操作发生变化会调用相应的回调函数
	 * 
	 * 
	 */
	public interface SyncCheckListener {

		/**
		 * 
		 * 同步完成操作
		 */
		void onSyncFinish();

		/**
		 * 
		 * 同步中操作提示
		 */
		void onSyncRunning();
	}
}
