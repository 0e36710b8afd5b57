/*
 * Checks automatic location punch-in, the switch on the Settings tab. Switched on, it posts the
 * position to the server and records in the locationlog.xml preferences that it is open and for
 * which user; switched off, it clears that flag and stops LocationFunctionService. A punch-in that
 * fails without network is sent again once the network is back, and TimerService started by the
 * system with no intent returns START_STICKY. Each test starts from a reset process, a new server
 * and empty preferences.
 */
package com.sollazo.imanage.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.service.LocationFunctionService;
import com.sollazo.imanage.service.TimerService;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AutoPunchInTest {
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		MainSteps.freshProcess();
		AppDriver.saveServerSetting(AppDriver.startServer());
		// the device starts with the function off
		d.app().getSharedPreferences("locationlog.xml", Context.MODE_PRIVATE).edit().clear().commit();
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void switchedOnItPostsThePositionAndSwitchedOffItStops() {
		// this user's login names AutoLocationPunchIn
		MainSteps.signIn(d, "field", "field123");
		MainSteps.tab(d, "Settings");
		// The count is taken after reaching Settings, so only the switch's requests are searched.
		int since = MainSteps.requests().size();
		MainSteps.switchOf(d, "Automatic location punch-in").performClick();
		d.settle();
		d.waitMs(300);
		String sent = MainSteps.sentSince(since, "m/mPunchIn.do?method=doSyncAdd");
		// The position goes in the body URL-encoded, the comma between the two coordinates as %2C.
		assertTrue(sent, sent.contains("punchInUserId=1101, locationTemp=true, punchInAddress=") && sent.contains("31.2304%2C121.4737"));
		SharedPreferences log = d.app().getSharedPreferences("locationlog.xml", Context.MODE_PRIVATE);
		// Switching on stores the open flag and the signed-in user's name.
		assertTrue(log.getBoolean("isLocationOpen", false));
		assertEquals("Field User", log.getString("Locationopenuserkey", null));

		// the device lists the service as running; switched off, it is stopped
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(d.app(), LocationFunctionService.class);
		// The shadow ActivityManager lists no running services unless they are set here.
		shadowOf((ActivityManager) d.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		MainSteps.switchOf(d, "Automatic location punch-in").performClick();
		d.settle();
		// The default passed is true, so the check fails unless false was actually stored.
		assertFalse(log.getBoolean("isLocationOpen", true));
		// getNextStoppedService gives the intent of the service that was stopped.
		Intent stopped = shadowOf(d.app()).getNextStoppedService();
		assertEquals(LocationFunctionService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void aPunchInThatCouldNotBeSentIsSentAgainByTheTimerService() {
		MainSteps.signIn(d, "field", "field123");
		MainSteps.tab(d, "Settings");
		// The network is cut before the switch, so the first send fails.
		MainSteps.network(d, false);
		int since = MainSteps.requests().size();
		MainSteps.switchOf(d, "Automatic location punch-in").performClick();
		d.settle();
		// the failure is broadcast to LocationReceiver, which starts TimerService with the address
		MainSteps.network(d, true);
		// The resend is asynchronous: the test polls every 200 ms for up to 8 seconds.
		long end = System.currentTimeMillis() + 8000;
		while (MainSteps.sentSince(since, "m/mPunchIn.do?method=doSyncAdd").isEmpty() && System.currentTimeMillis() < end) {
			d.waitMs(200);
		}
		String sent = MainSteps.sentSince(since, "m/mPunchIn.do?method=doSyncAdd");
		assertTrue(sent, sent.contains("punchInUserId=1101") && sent.contains("31.2304"));
	}

	@Test
	public void theTimerServiceRestartedByTheSystemWithoutItsIntentStartsQuietly() {
		// a sticky service the system brings back after its process was killed gets no intent
		assertEquals(Service.START_STICKY,
				Robolectric.buildService(TimerService.class).create().get().onStartCommand(null, 0, 1));
	}
}
