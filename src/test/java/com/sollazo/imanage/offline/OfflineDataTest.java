/*
 * Checks the data the app keeps on the device for offline use, read back with SQL through
 * MainSteps.column. The first test signs in as a user whose login turns on offline modules, checks
 * the company, user and deliverable tables, and then polls until the offline sync service asks the
 * server for newer clients. The second test saves a contact edit with no network, sees the row
 * marked for later sending, and sends it from the sync outbox. Each test starts from a reset
 * process with a new server and closes every screen afterwards.
 */
package com.sollazo.imanage.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.common.synchrobox.SynchroBoxActivity;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.user.UserDetailEditActivity;
import com.sollazo.imanage.user.UserListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		MainSteps.freshProcess();
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void companiesContactsGroupsAndDeliverablesAreKeptOnTheDevice() {
		// this user's login enables offline deliverables and the public company pool
		int since = MainSteps.requests().size();
		// The count is taken before sign-in, so the requests the sign-in causes are searched too.
		MainSteps.signIn(d, "field", "field123");
		// column returns one column's values; containsAll allows further rows beyond those named.
		assertTrue(MainSteps.column("select CompanyName from company where CompanyType = ?", "Client")
				.containsAll(Arrays.asList("Acme Trading", "Globex Machinery", "Initech Supplies", "Umbrella Logistics")));
		assertTrue(MainSteps.column("select CompanyName from company where CompanyType = ?", "Internal")
				.containsAll(Arrays.asList("Purchasing Department", "Sales Department")));
		assertTrue(MainSteps.column("select UserName from users")
				.containsAll(Arrays.asList("Alice Chen", "Bob Li", "Grace Wong", "Henry Zhao")));
		// distinct and order by make this an exact, sorted list with each name once.
		assertEquals(Arrays.asList("Interface specification", "Requirements document"),
				MainSteps.column("select distinct DeliverableName from cache_deliverable order by DeliverableName"));
		// All offline modules must report their download finished.
		assertTrue(OffLineModuleService.isAllOffLineModuleFinish());

		// the offline sync service asks whether newer companies wait on the server
		for (int i = 0; i < 40 && MainSteps.sentSince(since, "checkIsNeedSyn&companyType=Client").isEmpty(); i++) {
			d.waitMs(200);
		}
		// The request body names the sync type, the company type and the last update time the
		// device holds.
		assertTrue(MainSteps.sentSince(since, "checkIsNeedSyn&companyType=Client")
				.contains("<synType>Company</synType><synObjectType>Client</synObjectType><lastUpdateTime>2024-05-20 08:00:00</lastUpdateTime>"));
	}

	@Test
	public void aContactChangedWithoutNetworkWaitsInTheOutboxUntilSynced() {
		int since = MainSteps.requests().size();
		d.signIn();
		// without offline deliverables in the login nothing of them is fetched
		assertEquals("", MainSteps.sentSince(since, "doShowPersonalDeliverableList"));

		d.open(UserListActivity.class);
		d.item("recordlistviewdisplay", 0);
		d.click("button3");
		d.clickText("Edit");
		d.current(UserDetailEditActivity.class);
		// The network is cut before the save, so the edit can only be stored on the device.
		MainSteps.network(d, false);
		MainSteps.editorAfter(d, "Title").setText("Head of purchasing");
		d.click("bottombar");
		// The stored row is marked with the local operation "Update" that waits to be sent.
		assertEquals(Collections.singletonList("Update"), MainSteps.column("select LocalOperation from users where UserId = ?", "5021"));
		MainSteps.network(d, true);
		// Every screen above the main screen is finished so the Settings tab can be reached.
		while (!(d.current() instanceof MainNavigationActivity)) {
			d.current().finish();
			d.settle();
		}

		MainSteps.tab(d, "Settings");
		d.clickText("Sync outbox");
		d.current(SynchroBoxActivity.class);
		assertTrue(d.texts().contains("[Update] Grace Wong"));
		since = MainSteps.requests().size();
		d.click("button2");
		// Sending is asynchronous: the test polls for the update request for up to 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (MainSteps.sentSince(since, "updateUser").isEmpty() && System.currentTimeMillis() < end) {
			d.waitMs(200);
		}
		// The extra wait lets the local row be updated after the request is seen.
		d.waitMs(500);
		String sent = MainSteps.sentSince(since, "m/mUser.do?method=updateUser");
		assertTrue(sent, sent.contains("<userId>5021</userId>") && sent.contains("<title>Head of purchasing</title>"));
		// After the send the row's LocalOperation is null: one row with a null value.
		assertEquals(Collections.singletonList(null), MainSteps.column("select LocalOperation from users where UserId = ?", "5021"));
	}
}
