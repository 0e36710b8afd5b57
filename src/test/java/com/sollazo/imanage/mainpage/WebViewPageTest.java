/*
 * Checks the screen that shows server pages in a WebView. One test taps every home icon that opens
 * WebViewPageActivity, checks the URL loaded and fetches it from the server; the others open the
 * Project module and check the thread that loads the page, the script bridges, a file download and
 * links to other sites. DeviceWebView is a Robolectric shadow that only the test naming it in
 * @Config installs; it makes loadUrl throw when called off the main looper. Each test starts from
 * a reset process with a new server and closes every screen afterwards.
 */
package com.sollazo.imanage.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.main.home.adapter.IconSectionAdapter;
import com.sollazo.imanage.main.home.bean.IconSectionEntity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {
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
	public void webModuleIconsLoadTheirServerPage() throws Exception {
		d.signIn();
		RecyclerView list = MainSteps.homeList(d);
		List<String> loaded = new ArrayList<>();
		// Header rows and icons that open some other activity are skipped, so only web-module
		// icons are tapped.
		for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
			IconSectionEntity e = ((IconSectionAdapter) list.getAdapter()).getItem(p);
			if (e.isHeader || e.t.getActivity() != WebViewPageActivity.class) {
				continue;
			}
			// A view holder exists only for a laid-out position, so the list is scrolled and the
			// window laid out before the row is tapped.
			list.scrollToPosition(p);
			AppDriver.layout(d.current().getWindow().getDecorView());
			list.findViewHolderForAdapterPosition(p).itemView.performClick();
			d.settle();
			WebView web = d.view("web_view");
			String url = shadowOf(web).getLastLoadedUrl();
			// The page URL is the API base joined with the icon's own relative URL.
			assertEquals(MainApplication.getInstance().getApiUrlBase() + e.t.getUrl(), url);
			// Fetching the same URL directly confirms the server has the page: status 200 and an
			// HTML body.
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			assertEquals(200, c.getResponseCode());
			try (InputStream in = c.getInputStream()) {
				assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
			}
			loaded.add(e.t.getModuleName());
			// The web screen is finished so the next icon is tapped from the main screen.
			d.current().finish();
			d.settle();
			d.current(MainNavigationActivity.class);
		}
		// The home list is expected to hold eight web-module icons.
		assertEquals(8, loaded.size());
	}

	/** The device's web view: a call off the UI thread throws, as WebView does on a device. */
	@org.robolectric.annotation.Implements(WebView.class)
	public static class DeviceWebView extends org.robolectric.shadows.ShadowWebView {
		/**
		 * While this shadow is installed it replaces WebView.loadUrl.
		 */
		@org.robolectric.annotation.Implementation
		protected void loadUrl(String url) {
			// A thread with no looper gets null from myLooper, which also differs from the main
			// looper and so throws.
			if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
				throw new IllegalStateException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
			}
			// On the main thread it hands over to the standard shadow, so the last loaded URL is
			// still recorded.
			super.loadUrl(url);
		}
	}

	/**
	 * Only this test uses DeviceWebView, so it fails if the page's URL is loaded from a background
	 * thread.
	 */
	@Test
	@org.robolectric.annotation.Config(shadows = DeviceWebView.class)
	public void webPageLoadsOnTheUiThread() {
		d.signIn();
		d.module("Project").current(WebViewPageActivity.class);
		WebView web = d.view("web_view");
		// The Project module opens the job list page under the API base.
		assertEquals(MainApplication.getInstance().getApiUrlBase() + "m/mJob.do?method=doShowList", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void pageSetsTheScreenTitle() throws Exception {
		d.signIn();
		d.module("Project").current(WebViewPageActivity.class);
		// the page's script calls the bridge, on the web view's own thread
		d.js("Android", "setTitle", "Team projects");
		// The title text view shows the value the script passed.
		assertEquals("Team projects", ((android.widget.TextView) d.view("title")).getText().toString());
		Object bridge = shadowOf((WebView) d.view("web_view")).getJavascriptInterface("Android");
		// A WebView exposes to scripts only the methods marked @JavascriptInterface on API 17 and
		// up, so setTitle must carry it.
		assertTrue(bridge.getClass().getMethod("setTitle", String.class).isAnnotationPresent(android.webkit.JavascriptInterface.class));
	}

	@Test
	public void pageKeepsValuesAndDownloadsAFile() throws Exception {
		d.signIn();
		d.module("Project").current(WebViewPageActivity.class);
		// A second bridge named "android", lowercase and apart from "Android", keeps key and value
		// pairs across calls.
		d.js("android", "put", "currentChatId", "7");
		assertEquals("7", d.js("android", "get", "currentChatId"));
		assertEquals(MainApplication.getInstance().getApiUrlBase(), d.js("android", "getBaseUrl"));
		// The "download" bridge takes a path relative to the server and the name the file is saved
		// under.
		d.js("download", "download", "download/attachment/minutes.txt", "minutes.txt");
		// The download runs asynchronously, so the test waits a second before it looks for the
		// file.
		d.waitMs(1000);
		assertTrue(new java.io.File(com.sollazo.imanage.util.FileUtil.IMANAGE_DIR, "minutes.txt").isFile());
	}

	@Test
	public void linkOffTheServerOpensInTheBrowser() {
		d.signIn();
		d.module("Project").current(WebViewPageActivity.class);
		WebView web = d.view("web_view");
		// the user follows a link on the page to another site: the browser opens it, not the web view
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/help"));
		// peekNextStartedActivity reads the started intent without taking it off the queue.
		android.content.Intent browser = shadowOf(d.current()).peekNextStartedActivity();
		assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.example.com/help", browser.getDataString());
		// The web screen stays current behind the browser.
		d.settle().current(WebViewPageActivity.class);
		// the web view loads a link to the server's own page itself
		org.junit.Assert.assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				MainApplication.getInstance().getApiUrlBase() + "m/mJob.do?method=doShowList&page=2"));
	}
}
