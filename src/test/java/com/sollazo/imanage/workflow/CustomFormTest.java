/*
 * Covers custom forms and the web pages opened from module icons. firstForm walks from the
 * category list through the form list to the first form, checking the request at each step. The
 * form tests then work that form's tabs, edit and delete it, or add a form from a list. The web
 * tests check that each report module loads a page under the API base URL. They also check that
 * off-server links go to the browser while server links stay in the web view, and that the page's
 * JavaScript bridge can ask for a call and go back.
 */
package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.customform.CustomFormBackWebViewActivity;
import com.sollazo.imanage.customform.CustomFormCateListActivity;
import com.sollazo.imanage.customform.CustomFormInfoActivity;
import com.sollazo.imanage.customform.CustomFormListActivity;
import com.sollazo.imanage.customform.CustomFormWebViewActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashMap;

/** Custom forms from their icons: categories, list, one form's tabs, add, edit, delete; report and form web pages. */
@RunWith(RobolectricTestRunner.class)
public class CustomFormTest {

	private static AppDriver firstForm() {
		AppDriver d = Flow.open(Flow.signedIn(), "CustomFormModule");
		d.current(CustomFormCateListActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Purchase forms", "HR forms")));
		int m = Flow.mark();
		// Tapping the first category lists the forms of type 1001, and tapping the first form
		// loads its base info for form 1001.
		d.item("recordlistviewdisplay", 1);
		d.current(CustomFormListActivity.class);
		Flow.sent(m, "doShowListToApp", "<formTypeId>1001</formTypeId>");
		assertTrue(d.texts().containsAll(Arrays.asList("Equipment request", "Travel request")));
		Flow.row(d, "recordlistviewdisplay", 1);
		d.current(CustomFormInfoActivity.class);
		Flow.sent(m, "infoType=BaseInfo", "<formId>1001</formId>");
		return d;
	}

	@Test
	public void formTabsEditAndDelete() {
		AppDriver d = firstForm();
		assertEquals("Equipment request", ((TextView) d.view("title")).getText().toString());
		int m = Flow.mark();
		d.click("tab_tv_extend");
		Flow.sent(m, "infoType=ExtendInfo", "<formId>1001</formId>");
		assertTrue(d.texts().contains("Line items"));
		// The re-mark stops the BaseInfo request from opening the form from satisfying the
		// approval tab's check. The approval tab reloads base info to show the phases.
		m = Flow.mark();
		d.click("tab_tv_approval");
		Flow.sent(m, "infoType=BaseInfo", "<formId>1001</formId>");
		assertTrue(d.texts().containsAll(Arrays.asList("Phase Name 1", "Phase Name 2")));
		d.click("tab_tv_info").click("button3").clickText("Edit");
		Flow.retype(d, "Equipment request", "Equipment request 2").click("button2");
		Flow.sent(m, "doUpdateToApp", "Equipment request 2");
		d.click("button3").clickText("Delete").click("positiveButton");
		Flow.sent(m, "doDelToApp", "<formId>1001</formId>");
		d.current(CustomFormListActivity.class);
	}

	@Test
	public void addFormFromList() {
		// This module opens the form list directly, without the category screen.
		AppDriver d = Flow.open(Flow.signedIn(), "SalesPerformance");
		d.current(CustomFormListActivity.class);
		assertTrue(d.texts().contains("Equipment request"));
		d.click("button3");
		d.current(CustomFormInfoActivity.class);
		assertEquals("New form", ((TextView) d.view("title")).getText().toString());
		assertFalse(d.texts().contains("Equipment request"));
		int m = Flow.mark();
		// The new form's name box is empty, so retype finds it by its empty text.
		Flow.retype(d, "", "New laptop").click("button2");
		// The add request must carry the typed name and must not carry form id 1001, so the new
		// form is not sent as the existing one.
		assertFalse(Flow.sent(m, "doAddToApp", "<formName>New laptop</formName>").contains("<formId>1001"));
	}

	@Test
	public void reportAndFormWebPages() {
		AppDriver d = Flow.signedIn();
		for (String module : Arrays.asList("SalesDataReport", "SalesClientReport", "PerformanceModule", "SalesShipmentModule",
				"WarrantyPeriodAlertModule")) {
			Flow.open(d, module);
			d.current(CustomFormBackWebViewActivity.class);
			WebView web = d.view("activity_common_webview_webview");
			// Each module's page must load from the API base URL, and back closes the page before
			// the next module is opened.
			assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith(MainApplication.getInstance().getApiUrlBase()));
			d.back();
		}
		Flow.open(d, "SalesDataReport");
		WebView sales = d.view("activity_common_webview_webview");
		assertTrue(Shadows.shadowOf(sales).getLastLoadedUrl().endsWith("maintain/sales/salesData.do?method=showSalesDataApp"));
		d.back();
		// the attention list opens a bulletin in the custom-form web view, its page named in PARAMS
		HashMap<String, String> params = new HashMap<>();
		// The URL and title travel in a HashMap under PARAMS. The screen shows the title and loads
		// that URL unchanged.
		String url = MainApplication.getInstance().getApiUrlBase() + "m/mCustomForm.do?method=doShowList";
		params.put(CustomFormWebViewActivity.TITLE_CONTENT, "Office closed on Friday");
		params.put(CustomFormWebViewActivity.WEBVIEW_URL, url);
		Intent it = new Intent(d.current(), CustomFormWebViewActivity.class);
		it.putExtra(CustomFormWebViewActivity.PARAMS, params);
		d.current().startActivity(it);
		d.settle();
		d.current(CustomFormWebViewActivity.class);
		assertTrue(d.texts().contains("Office closed on Friday"));
		WebView form = d.view("activity_common_webview_webview");
		assertEquals(url, Shadows.shadowOf(form).getLastLoadedUrl());
	}

	@Test
	public void reportPageLinkOffTheServerOpensInTheBrowser() {
		AppDriver d = Flow.open(Flow.signedIn(), "SalesDataReport");
		d.current(CustomFormBackWebViewActivity.class);
		WebView web = d.view("activity_common_webview_webview");
		String report = Shadows.shadowOf(web).getLastLoadedUrl();
		// the user follows a link on the report to another site: the browser opens it, the report stays
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/help"));
		assertEquals(report, Shadows.shadowOf(web).getLastLoadedUrl());
		// peekNextStartedActivity reads, without consuming, the intent the web view client started
		// for the link.
		Intent browser = Shadows.shadowOf(d.current()).peekNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.example.com/help", browser.getDataString());
		d.settle().current(CustomFormBackWebViewActivity.class);
		// a link to the server's own page loads in the web view
		String clients = MainApplication.getInstance().getApiUrlBase() + "maintain/sales/salesClient.do?method=showSalesClientApp";
		// For a server URL the client also claims the load, but loads it into the same web view,
		// so its last URL becomes the link.
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, clients));
		assertEquals(clients, Shadows.shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void reportPageAsksToCallANumberAndGoesBack() throws Exception {
		AppDriver d = Flow.open(Flow.signedIn(), "SalesDataReport");
		d.current(CustomFormBackWebViewActivity.class);
		// Calls the Mobile JavaScript interface as the page would. callPhone shows a dialog with
		// the number and a Call button, which negativeButton dismisses, and SystemGoBack closes
		// the page back to the main navigation screen.
		d.js("Mobile", "callPhone", "5551234");
		assertTrue(d.texts().containsAll(Arrays.asList("5551234", "Call")));
		d.click("negativeButton");
		d.js("Mobile", "SystemGoBack");
		d.current(com.sollazo.imanage.main.MainNavigationActivity.class);
	}
}
