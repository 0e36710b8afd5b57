/*
 * Checks the Settings tab of the main screen against a local test server: recent visits, the sync
 * outbox, the update check and download, logout, and a settings page whose view is made again.
 * Each test starts from a reset process with a freshly started server saved as the server setting,
 * and every open screen is closed afterwards. The driver d carries one test's steps from screen to
 * screen and tells which activity is current.
 */
package com.sollazo.imanage.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.authorization.SignInActivity;
import com.sollazo.imanage.common.synchrobox.SynchroBoxActivity;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.mainpage.SettingActivity;
import com.sollazo.imanage.rencetvisit.RecentVisitListActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.update.UpdateManager;
import com.sollazo.imanage.user.UserDetailViewActivity;
import com.sollazo.imanage.user.UserListActivity;
import com.sollazo.imanage.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own driver.
	 */
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		// Process state is reset first; only then is a server started and its address saved for
		// the sign-in to use.
		MainSteps.freshProcess();
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void recentVisitsListTheRecordsOpenedAndReopenThem() {
		d.signIn();
		d.open(UserListActivity.class);
		// Opening the first row shows that record's detail, and its title names the record, which
		// makes it a recent visit.
		d.item("recordlistviewdisplay", 0);
		assertEquals("Grace Wong", ((android.widget.TextView) d.view("title")).getText().toString());
		// The first back leaves the detail and the second leaves the list, which returns to the
		// main screen so a tab can be chosen.
		d.back();
		d.back();
		MainSteps.tab(d, "Settings");
		d.clickText("Recent visits");
		d.current(RecentVisitListActivity.class);
		assertTrue(d.texts().contains("Grace Wong"));
		// The row at index 1 must open the detail of the record visited above, whose id 5021
		// arrives as the "recordId" extra.
		d.item("recordlistviewdisplay", 1);
		d.current(UserDetailViewActivity.class);
		assertEquals("5021", d.current().getIntent().getStringExtra("recordId"));
	}

	@Test
	public void syncOutboxOpensFromSettings() {
		d.signIn();
		MainSteps.tab(d, "Settings");
		d.clickText("Sync outbox");
		d.current(SynchroBoxActivity.class);
		// After a reset process nothing is queued, so the outbox shows its empty text.
		assertTrue(d.texts().contains("No records"));
		d.back();
		d.current(MainNavigationActivity.class);
	}

	@Test
	public void updateCheckOffersTheServersNewerVersionAndDownloadsIt() throws Exception {
		d.signIn();
		MainSteps.tab(d, "Settings");
		d.clickText("Check for updates");
		d.current(SettingActivity.class);
		// The installed version shows before any check is made.
		assertTrue(d.texts().contains("Current version: 3.2.0"));
		d.click("check_for_update");
		// The check answers asynchronously, so the test waits before it reads the dialog text.
		d.waitMs(500);
		assertTrue(d.texts().contains("Version 101 is available. Update now?"));
		// android.R.id.button1 is the dialog's positive button, so this accepts the update.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		d.settle();
		d.waitMs(500);
		// The package is expected in the app directory under its versioned name, and its bytes are
		// compared as UTF-8 text.
		File apk = new File(FileUtil.IMANAGE_DIR, "imanage-3.2.1.apk");
		assertEquals("stand-in client package 3.2.1\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		assertFalse(d.texts().contains("The update failed."));
	}

	@Test
	public void logoutAsksFirstThenReturnsToSignIn() {
		d.signIn();
		MainSteps.tab(d, "Settings");
		d.clickText("Log out");
		assertTrue(d.texts().contains("Do you want to log out?"));
		// Cancelling keeps the session: the main screen stays current and the app still counts as
		// connected.
		d.clickText("Cancel");
		d.current(MainNavigationActivity.class);
		assertTrue(MainApplication.getInstance().isConnected());

		// The request count is taken here, so only requests made by the confirmed logout are
		// searched.
		int since = MainSteps.requests().size();
		d.clickText("Log out");
		d.clickText("Confirm");
		// The logout finishes after a delay, so the test lets 1500 ms pass before it checks the
		// screen.
		MainSteps.later(d, 1500);
		d.current(SignInActivity.class);
		assertTrue(!MainSteps.sentSince(since, "login.do?method=doLogout").isEmpty());
		// Logging out clears the stored last login user.
		assertEquals(null, MainApplication.getInstance().getSharedPreferences().getString("lastLoginUser", null));
	}

	@Test
	public void aRecreatedSettingsPageOpensATappedRowsScreenOnce() {
		d.signIn();
		MainSteps.tab(d, "Settings");
		// settings ends as the last MainSettingFragment that the fragment manager holds.
		android.support.v4.app.FragmentManager fm = d.current(MainNavigationActivity.class).getSupportFragmentManager();
		android.support.v4.app.Fragment settings = null;
		for (android.support.v4.app.Fragment f : fm.getFragments()) {
			settings = f instanceof com.sollazo.imanage.main.setting.fragment.MainSettingFragment ? f : settings;
		}
		// its view is destroyed and made again, as when the page comes back from the back stack
		fm.beginTransaction().detach(settings).commitNow();
		// commitNow runs each transaction at once, so the view is destroyed before it is made
		// again.
		fm.beginTransaction().attach(settings).commitNow();
		d.settle();
		d.clickText("Sync outbox");
		d.current(SynchroBoxActivity.class);
		// A single back must reach the main screen; a second copy of the outbox opened by the same
		// tap would still be on top.
		d.back();
		d.current(MainNavigationActivity.class);
	}
}
