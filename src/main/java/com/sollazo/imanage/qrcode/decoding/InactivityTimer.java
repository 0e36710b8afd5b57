/*
 * Finishes the scan screen after a period without scans (5 minutes unless given in seconds).
 * onActivity starts the period again; shutdown stops the timer.
 */
package com.sollazo.imanage.qrcode.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer {

	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

	/**
	 * One daemon thread runs the scheduled finish, so a pending countdown does not keep the
	 * process alive.
	 */
	private final ScheduledExecutorService inactivityTimer = Executors
			.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
	private final Activity activity;
	private final int delaySeconds;
	/**
	 * The pending finish task, or null when none is scheduled.
	 */
	private ScheduledFuture<?> inactivityFuture = null;

	public InactivityTimer(Activity activity) {
		this(activity, INACTIVITY_DELAY_SECONDS);
	}

	public InactivityTimer(Activity activity, int seconds) {
		this.activity = activity;
		this.delaySeconds = seconds;
		// The countdown starts as soon as the timer is built.
		onActivity();
	}

	public void onActivity() {
		// Cancelling first keeps at most one finish task pending, so each call restarts the full
		// delay.
		cancel();
		inactivityFuture = inactivityTimer.schedule(new Runnable() {
			public void run() {
				// 在主线程关闭界面
				activity.runOnUiThread(new FinishListener(activity));
			}
		}, delaySeconds, TimeUnit.SECONDS);
	}

	private void cancel() {
		if (inactivityFuture != null) {
			// Passing true also interrupts the task if it is already running.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}

	public void shutdown() {
		cancel();
		// After shutdown the executor rejects new tasks, so onActivity must not be called again.
		inactivityTimer.shutdown();
	}

	private static final class DaemonThreadFactory implements ThreadFactory {
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		}
	}
}
