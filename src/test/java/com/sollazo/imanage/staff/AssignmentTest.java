package com.sollazo.imanage.staff;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.sollazo.imanage.assignment.AssignmentTabActivity;
import com.sollazo.imanage.assignment.AssignmentWebViewActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

/** Assignments: the web page and its "Mobile" JS bridge, the supplement and its attachments. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "AssignmentModule").current(AssignmentWebViewActivity.class);
	}

	/** The page's script calls a method of the bridge the activity registered (only annotated ones reach it). */
	private void pageCalls(String method, Object... args) throws Exception {
		WebView web = d.view("activity_common_webview_webview");
		Object bridge = Shadows.shadowOf(web).getJavascriptInterface("Mobile");
		for (Method m : bridge.getClass().getMethods()) {
			if (m.getName().equals(method)) {
				assertTrue(method, m.isAnnotationPresent(android.webkit.JavascriptInterface.class));
				m.invoke(bridge, args);
			}
		}
		d.settle();
	}

	@Test
	public void pageOpensTheSupplementWhichIsSavedAndItsAttachmentDeleted() throws Exception {
		WebView web = d.view("activity_common_webview_webview");
		String url = Shadows.shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("issue.do?method=doShowAssignmentModule"));
		pageCalls("ChangeTab", "9001");
		d.current(AssignmentTabActivity.class);
		Staff.until(d, "script.txt");
		d.click("button3");
		int since = AppDriver.requests().size();
		d.type("et_description", "Demo done").click("button2");
		Staff.untilSent(d, since, "doSaveAssignSubmitInfo");
		assertTrue(Staff.request(since, "doSaveAssignSubmitInfo").contains("Demo done"));
		d.click("button3");
		Staff.shown(d, "attachment_delete_iv").performClick();
		d.settle().clickText(Staff.s(com.sollazo.imanage.R.string.ok));
		Staff.untilSent(d, since, "deleteAttachment4Mobile");
		assertTrue(Staff.request(since, "deleteAttachment4Mobile").contains("4201"));
		// the back key returns to the list page
		d.back().current(AssignmentWebViewActivity.class);
	}

	@Test
	public void pageGoesBack() throws Exception {
		pageCalls("SystemGoBack");
		assertTrue(d.current() instanceof com.sollazo.imanage.main.MainNavigationActivity);
	}

	@Test
	public void linkOffTheServerOpensInTheBrowser() {
		WebView web = d.view("activity_common_webview_webview");
		String list = Shadows.shadowOf(web).getLastLoadedUrl();
		// the user follows a link on the page to another site: the browser opens it, the page stays
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/help"));
		org.junit.Assert.assertEquals(list, Shadows.shadowOf(web).getLastLoadedUrl());
		android.content.Intent browser = Shadows.shadowOf(d.current()).peekNextStartedActivity();
		org.junit.Assert.assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
		org.junit.Assert.assertEquals("https://www.example.com/help", browser.getDataString());
		d.settle().current(AssignmentWebViewActivity.class);
		// a link to the server's own page loads in the web view
		String info = com.sollazo.imanage.MainApplication.getInstance().getApiUrlBase()
				+ "projectManagement/issue/issue.do?method=doShowAssignmentModule#/info";
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, info));
		org.junit.Assert.assertEquals(info, Shadows.shadowOf(web).getLastLoadedUrl());
	}
}
