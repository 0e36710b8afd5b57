/*
 * Drives the company-scoped action screens against a test server: sign in, open the action list
 * for company 21, tap its second row to reach that action's detail, then edit the subject and
 * check what the save sends. Before each test, MainSteps.freshProcess runs, a server is started
 * and its port is saved as the app's server setting. After each test, MainSteps.closeAll is called
 * on the driver. Each request check takes the request count before a step, so only what that step
 * sent is searched.
 */
package com.sollazo.imanage.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionTest {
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
	public void companyActionsListDetailAndEdit() {
		d.signIn();
		// as the company's business tab opens it
		int since = MainSteps.requests().size();
		d.open(ActionListActivity.class, "CompanyId", "21", "CompanyType", "Client", "SearchFrom", "Org");
		assertTrue(MainSteps.sentSince(since, "searchAction").contains("<companyId>21</companyId>"));
		assertTrue(d.texts().containsAll(java.util.Arrays.asList("Send the quotation", "Call again next week")));

		ListView list = MainSteps.firstList(d);
		// Skipping any header views makes this the second data row: with no headers p is 1, with
		// one header it is 2.
		int p = 1 + list.getHeaderViewsCount();
		// performItemClick needs a row view, so one is built from the adapter instead of being
		// read from the list's on-screen children.
		list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getAdapter().getItemId(p));
		d.settle();
		// The settle after the click comes first, so the detail screen is checked only once the
		// click has been handled.
		d.current(ActionInfoActivity.class);
		// the second row opens its own action
		assertTrue(MainSteps.sentSince(since, "viewActionInfo").contains("<actionId>1702</actionId>"));
		List<String> texts = d.texts();
		// Each value is read as the text that follows its label in the screen's text list, so this
		// relies on label and value appearing in that order.
		assertEquals("Call again next week", texts.get(texts.indexOf("Subject") + 1));
		assertEquals("Not Yet Due", texts.get(texts.indexOf("Status") + 1));

		d.click("button3");
		d.clickText("Edit");
		EditText subject = MainSteps.editorAfter(d, "Subject");
		subject.setText("Call again on Monday");
		// The count is reset before saving, so the addOrUpdateAction check ignores the requests
		// sent while the detail loaded.
		since = MainSteps.requests().size();
		d.click("saveBar");
		String sent = MainSteps.sentSince(since, "addOrUpdateAction");
		// Passing sent as the message prints the whole request body if the check fails.
		assertTrue(sent, sent.contains("<actionId>1702</actionId>") && sent.contains("<actionName>Call again on Monday</actionName>"));
		assertTrue(d.texts().contains("Subject"));
	}
}
