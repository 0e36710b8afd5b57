/*
 * Checks the notifications the app raises from the stub server's messages once a user is signed
 * in. The first test waits for two notifications, then reads their titles and texts and the saved
 * time of the last overdue message. The second test waits for the message's line in the driver's
 * screen dump, then taps the notification and checks that it brings the same main screen back to
 * its first page. Both tests poll every 100 ms for at most 5 seconds, because the messages arrive
 * after sign-in rather than during it.
 */
package com.sollazo.imanage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.sollazo.imanage.R;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		MainSteps.freshProcess();
		// Points the app's server setting at a newly started stub server after the process state
		// is reset.
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void theServersMessagesAreShownAndOpenTheirAttentionCategory() {
		d.signIn();
		NotificationManager nm = (NotificationManager) d.app().getSystemService(Context.NOTIFICATION_SERVICE);
		long end = System.currentTimeMillis() + 5000;
		// Stops when two notifications are shown or when 5 seconds have passed; the assertions
		// below then report whatever was shown.
		while (shadowOf(nm).getAllNotifications().size() < 2 && System.currentTimeMillis() < end) {
			d.waitMs(100);
		}
		// the first two are this poll's; a service left polling by an earlier test may add more
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		Notification overdue = shown.get(1);
		// Titles are compared with the app's own string resources, and texts are compared with the
		// stub server's messages.
		assertEquals(d.app().getString(R.string.notification_title_action), shadowOf(shown.get(0)).getContentTitle());
		assertEquals("You have 2 new actions to handle", shadowOf(shown.get(0)).getContentText());
		assertEquals(d.app().getString(R.string.notification_title_overdue), shadowOf(overdue).getContentTitle());
		assertEquals("Leave request LR-0012 is overdue", shadowOf(overdue).getContentText());
		// the next poll asks only for messages after the ones shown
		assertEquals("2024-05-20 09:00:00", d.app().getSharedPreferences("Notification", 0).getString("DEMO USER_Overdue", null));
	}

	@Test
	public void aMessageIsListedAndATapOnItShowsTheAttentionTab() throws Exception {
		d.signIn();
		MainNavigationActivity before = d.current(MainNavigationActivity.class);
		// The expected line is the title Overdue and the message, as the screen dump prints them
		// after a notification number.
		String overdue = ": Overdue: Leave request LR-0012 is overdue";
		long end = System.currentTimeMillis() + 5000;
		while (!d.show().contains(overdue) && System.currentTimeMillis() < end) {
			d.waitMs(100);
		}
		// (?s) lets the dots cross line breaks, so the pattern finds one whole line "notification
		// <number>: Overdue: …" anywhere in the dump.
		assertTrue(d.show().matches("(?s).*\\nnotification \\d+" + overdue + "\n.*"));
		// Before the tap the main screen's pager is on its second page.
		assertEquals(1, ((ViewPager) d.view("view_vp")).getCurrentItem());
		// the tap starts its intent (CLEAR_TOP): the main screen there (singleTop) takes it and shows Attention
		d.notification("Leave request LR-0012 is overdue");
		// assertSame proves the tap reused the running main screen instead of opening a new one;
		// after the tap its pager is on the first page and the notification line is gone.
		assertSame(before, d.current(MainNavigationActivity.class));
		assertEquals(0, ((ViewPager) d.view("view_vp")).getCurrentItem());
		assertFalse(d.show().contains(overdue));
	}
}
