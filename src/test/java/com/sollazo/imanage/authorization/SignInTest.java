/*
 * Runs the app's start-up paths against a local test server. It covers launch routing with and
 * without a session, saving a server address, sign-in with layout download, refused sign-ins, the
 * double-back exit, remembered logins, silent re-login and crash log upload. Each test's setup
 * starts a server and stores its port as the server setting, and keeps the port for later checks.
 * text resolves string resources through the app instance, so assertions match the shown wording.
 */
package com.sollazo.imanage.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollazo.framework.common.CrashHandler;
import com.sollazo.imanage.MainActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.mainpage.SystemInitialActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The start-up jobs: launch routing, server address, sign-in, earlier logins, re-login, crash upload. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private final AppDriver d = new AppDriver();
	/**
	 * The port of the server started in setup; the unreachable-address test checks that this port
	 * is still the saved one.
	 */
	private int port;

	@Before
	public void server() {
		port = AppDriver.startServer();
		AppDriver.saveServerSetting(port);
	}

	private String text(int id) {
		return MainApplication.getInstance().getString(id);
	}

	@Test
	public void launchWithoutSessionOpensSignInAndWithSessionOpensMain() {
		d.launch().current(SignInActivity.class);
		d.signIn();
		// After sign-in a session exists, so launching MainActivity routes to the main navigation
		// screen.
		d.launch(new Intent(d.app(), MainActivity.class)).current(MainNavigationActivity.class);
	}

	@Test
	public void serverAddressIsSavedWhenTheServerAnswers() {
		// Clearing preferences drops the setting saved in setup, so the ip and port read back can
		// only come from this screen.
		MainApplication.getInstance().getSharedPreferences().edit().clear().commit();
		d.launch().click("setting_btn").current(ServerInfoSettingActivity.class);
		d.type("server_address", "127.0.0.1").type("server_port", String.valueOf(port)).click("save_button");
		d.current(SignInActivity.class);
		assertEquals("127.0.0.1", MainApplication.getInstance().getSharedPreferences().getString("ip", ""));
		assertEquals(String.valueOf(port), MainApplication.getInstance().getSharedPreferences().getString("port", ""));
	}

	@Test
	public void serverAddressWhereNothingAnswersShowsHostNotFound() throws Exception {
		int closed;
		// Binding port 0 gets a free port, and closing the socket at once leaves that port with
		// nothing listening.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		d.launch().click("setting_btn");
		d.type("server_address", "127.0.0.1").type("server_port", String.valueOf(closed)).click("save_button");
		// The settings screen stays open and the port saved in setup is not overwritten.
		d.current(ServerInfoSettingActivity.class);
		assertTrue(d.texts().contains(text(R.string.setting_host_not_found)));
		assertEquals(String.valueOf(port), MainApplication.getInstance().getSharedPreferences().getString("port", ""));
	}

	@Test
	public void signInDownloadsLayoutsThenOpensMain() {
		// Counting requests before sign-in lets the checks see only what sign-in sent.
		int since = AppDriver.requests().size();
		d.signIn();
		assertTrue(MainApplication.getInstance().isConnected());
		assertEquals("demo", MainApplication.getInstance().getAccount().getAccountName());
		assertTrue(AppDriver.sent(since, "doDownLoadLayoutCodeTable"));
		assertTrue(AppDriver.sent(since, "method=doDownLoadLayout "));
		// A non-empty layout_code_table shows the downloaded layout codes were stored in the local
		// database.
		assertTrue(MainApplication.getInstance().getDbHelper().getReadableDatabase()
				.rawQuery("select * from layout_code_table", null).getCount() > 0);
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndEmptyNameIsRefused() {
		d.launch().type("username", "demo").type("password", "wrong").click("sign_in_button");
		d.current(SignInActivity.class);
		assertTrue(d.texts().toString(), d.texts().contains("Invalid user name or password."));
		assertFalse(MainApplication.getInstance().isConnected());

		d.back();
		int since = AppDriver.requests().size();
		d.type("username", "").type("password", "demo123").click("sign_in_button");
		assertTrue(d.texts().contains(text(R.string.error_username_empty)));
		// An empty name is refused without any doLogin request going out.
		assertFalse(AppDriver.sent(since, "doLogin"));
	}

	@Test
	public void backAsksToPressAgainToExit() {
		d.launch().type("username", "demo").back();
		// the keyboard took the first back
		assertEquals(null, AppDriver.toast());
		// This second back press brings the toast, and the sign-in screen remains open.
		d.back();
		assertEquals(text(R.string.doubleclick2exit), AppDriver.toast());
		d.current(SignInActivity.class);
	}

	@Test
	public void earlierLoginsDropDownFiltersAsTypedAndPasswordIsRemembered() {
		d.launch();
		d.clickText(text(R.string.sign_in_remember_password));
		assertTrue(((CheckBox) d.view("cb_RememberPassword")).isChecked());
		d.signIn();
		// Reopening the sign-in screen shows the saved name and password already filled in.
		d.open(SignInActivity.class).current(SignInActivity.class);
		assertEquals("demo", ((TextView) d.view("username")).getText().toString());
		assertEquals("demo123", ((TextView) d.view("password")).getText().toString());
		assertTrue(((CheckBox) d.view("cb_RememberPassword")).isChecked());

		// The saved name is offered for DE, so the filter matches regardless of case, and it is
		// hidden again once x is typed.
		d.type("username", "DE");
		assertTrue(d.texts().contains("demo"));
		d.type("username", "x");
		assertFalse(d.texts().contains("demo"));
		// Entering the saved name again fills in its remembered password.
		d.type("username", "demo");
		assertEquals("demo123", ((TextView) d.view("password")).getText().toString());
	}

	@Test
	public void silentReLoginGetsANewSession() {
		d.signIn();
		String old = MainApplication.getInstance().getImanageCert().getJessionId();
		int since = AppDriver.requests().size();
		// Starts the reconnection path; the wait gives its doLogin time to finish before the
		// session id is compared.
		MainApplication.getInstance().createReconnectionProgress();
		d.waitMs(500);
		assertTrue(AppDriver.sent(since, "doLogin"));
		String now = MainApplication.getInstance().getImanageCert().getJessionId();
		// A non-empty session id that differs from the earlier one shows the re-login replaced the
		// session.
		assertTrue(now != null && !now.isEmpty() && !now.equals(old));

		since = AppDriver.requests().size();
		assertTrue(AutoReLogin.getInstance().autoReLogin(MainApplication.getInstance()));
		assertTrue(AppDriver.sent(since, "doLogin"));
	}

	@Test
	public void crashIsSavedAndUploadedAtTheNextSignIn() {
		d.launch();
		// Writes a crash log the way the crash handler does, without crashing the test.
		CrashHandler.getInstance().saveExceptionInfoToFile(new IllegalStateException("boom"));
		File log = CrashHandler.getInstance().getExceptionLogFile(d.app());
		assertTrue(log != null && log.exists());
		int since = AppDriver.requests().size();
		d.signIn().waitMs(500);
		assertTrue(d.texts().contains("The app stopped because of an error last time. A report is being sent."));
		assertTrue(AppDriver.sent(since, "uploadExceptionLog"));
		// Once uploaded, the log file no longer exists.
		assertFalse(log.exists());
	}
}
