/*
 * Announces a new delivery note (a SalesShipment push message, when the user turned the
 * announcement on in the settings) by playing the delivery note sound, then stops.
 */
package com.sollazo.imanage.service;

import android.content.Intent;
import android.os.IBinder;

import com.sollazo.framework.service.BaseService;
import com.sollazo.imanage.MainApplication;

public class DeliveryNoteService extends BaseService {
	/**
	 * The delivery note sound is the only sound MainApplication loads into its pool, so its id is
	 * the first one the pool hands out.
	 */
	private static final int DELIVERY_NOTE_SOUND_ID = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MainApplication.getInstance().getSoundPool().play(DELIVERY_NOTE_SOUND_ID, 1f, 1f, 1, 0, 1f);
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
