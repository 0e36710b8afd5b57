/*
 * Drives each object picker through the app as its caller would, using Common.open to start it
 * with the caller's extras, AppDriver to tap, type and wait, and the driver's request log to check
 * what reached the server. Each test signs in fresh, opens a picker, and reads the result code and
 * extras the picker set on finishing. Online pickers answer with code 200, and the local contact
 * picker with RESULT_OK. The background tests call SelectObjectOnLineInfoServiceHelper directly
 * with a delegate instead of a screen.
 */
package com.sollazo.imanage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.imanage.common.activity.SelectRefObjActivity;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.checkbox.UserCheckBoxListView4LocalActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoServiceHelper;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineTreeActivity;
import com.sollazo.imanage.common.selectobjectinfo.listener.SyncStatusListener;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

/** The pickers: online of any object type (foreground and background), tree, older online, local. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	private AppDriver d;

	@Before
	public void signIn() {
		// Runs before every test, so each one starts from a signed-in driver.
		d = Common.signedIn();
	}

	@Test
	public void onlinePickerSwitchesTypeSearchesAndReturnsMultiSelection() {
		SelectObjectOnLineInfoActivity p = Common.open(d, SelectObjectOnLineInfoActivity.class,
				"objectType", "InternalUser", "menuType", "UserAndCommitteesTeamsAndStakeholders",
				"singleSelection", false, "selectName", "Bob Chen");
		// Common.rows leaves out header and footer rows, so 2 counts only records.
		assertEquals(2, Common.rows(d, "recordlistviewdisplay"));
		d.click("title").clickText("Select external user");
		assertTrue(d.texts().contains("Carol Li"));
		// Requests are logged in order, so saving the count here makes the check below look only
		// at requests sent after this point.
		int since = AppDriver.requests().size();
		d.click("showSearchButton").type("lookupsearchfield", "Carol").click("lookupsearchbutton");
		assertTrue(AppDriver.sent(since, "<searchName>Carol</searchName><userType>External</userType>"));
		// Item 1 is the first record after the list header; confirming after the type switch must
		// still return the Bob Chen passed in as selectName, so the earlier choice survives the
		// switch.
		d.item("recordlistviewdisplay", 1).click("confirmButton");
		assertEquals(200, Common.resultCode(p));
		String names = Common.result(p).getStringExtra(SelectObjectOnLineInfoActivity.SELECT_NAME);
		assertTrue(names, names.contains("Carol Li") && names.contains("Bob Chen"));
	}

	@Test
	public void onlinePickerKeepsOneEmptyChoiceWhenTheTypeIsSwitched() {
		Common.open(d, SelectObjectOnLineInfoActivity.class, "objectType", "InternalUser",
				"menuType", "UserAndCommitteesTeamsAndStakeholders", "singleSelection", true, "canSelectEmpty", "true");
		d.click("title").clickText("Select external user");
		assertTrue(d.texts().contains("Carol Li"));
		// Switching type reloads the list, and the empty choice must appear once, not once more
		// per reload.
		assertEquals(1, java.util.Collections.frequency(d.texts(), d.current().getString(com.sollazo.imanage.R.string.select_empty)));
	}

	@Test
	public void onlinePickerSingleModeReturnsTheTappedRecordOrAnEmptyOne() {
		SelectObjectOnLineInfoActivity p = Common.open(d, SelectObjectOnLineInfoActivity.class,
				"objectType", "Currency", "singleSelection", true, "canSelectEmpty", "true");
		// Index 0 searches the whole request log, including the load the screen made on opening.
		assertTrue(AppDriver.sent(0, "optionType=Currency"));
		// rows: the pull-to-refresh header, the empty choice, then the records
		d.item("recordlistviewdisplay", 3);
		assertEquals(200, Common.resultCode(p));
		assertEquals("EUR", Common.result(p).getStringExtra(SelectObjectOnLineInfoActivity.SELECT_NAME));

		p = Common.open(d, SelectObjectOnLineInfoActivity.class, "objectType", "Currency", "singleSelection", true,
				"canSelectEmpty", "true", "selectName", "USD");
		// Item 1 is the empty choice, so even with USD preselected the result carries no name.
		d.item("recordlistviewdisplay", 1);
		assertEquals(200, Common.resultCode(p));
		assertNull(Common.result(p).getStringExtra(SelectObjectOnLineInfoActivity.SELECT_NAME));
	}

	@Test
	public void backgroundSelectionReportsAllNamesAndIds() {
		// One-element arrays let the anonymous listener store results that the test reads after
		// the wait.
		final Map<?, ?>[] got = new Map<?, ?>[1];
		final boolean[] failed = new boolean[1];
		final SyncStatusListener<Map<String, Object>> listener = new SyncStatusListener<Map<String, Object>>() {
			public void onSyncSuccess(Map<String, Object> body) {
				got[0] = body;
			}

			public void onSyncFailed() {
				failed[0] = true;
			}
		};
		// The delegate passes the raw code and bundle to getSyncStatusAnalytic, which turns them
		// into the listener call.
		ImanageResultReceiver.ImanageResultReceiverDelegate delegate = new ImanageResultReceiver.ImanageResultReceiverDelegate() {
			public void didReceiveResult(int code, Bundle data) {
				SelectObjectOnLineInfoServiceHelper.getSyncStatusAnalytic(code, data, listener);
			}
		};
		Bundle b = new Bundle();
		b.putString("objectType", "Currency");
		SelectObjectOnLineInfoServiceHelper.getInstance().requestSelectedData(d.current(), b, delegate);
		// The helper does its work off the test thread, so the wait lets it finish before the
		// result is read.
		d.waitMs(1500);
		// Names come back comma-joined in server order.
		assertEquals("USD,EUR", got[0].get(SelectObjectOnLineInfoServiceHelper.KEY_MAP_NAMES));
		
		// every record in one request, with no search word
		assertTrue(AppDriver.sent(0, "<pageSize>" + Integer.MAX_VALUE + "</pageSize>"));
		assertTrue(AppDriver.sent(0, "<searchName></searchName></reqValue>  => m/mSelectOption/doShowSelect.Currency"));
	}

	@Test
	public void treePickerReturnsTheChosenBudgetClassWithItsPath() {
		SelectObjectOnLineTreeActivity p = Common.open(d, SelectObjectOnLineTreeActivity.class,
				"singleSelection", true, "objectType", "BudgetClass", "selectedIds", "");
		assertTrue(d.texts().contains("Operating costs"));
		// Tapping the node's layout expands it to show its children; tapping the image on a child
		// chooses it.
		Common.clickInRow(d, "Operating costs", "id_treenode_layout");
		assertTrue(d.texts().contains("Travel"));
		Common.clickInRow(d, "Travel", "id_knowledge_classify_imageview");
		assertEquals(200, Common.resultCode(p));
		Intent r = Common.result(p);
		assertEquals(11, r.getIntExtra(SelectObjectOnLineTreeActivity.RETURN_IDS, -1));
		// The id comes back as an int, and the name is the path joined with "-", parent first.
		assertEquals("Operating costs-Travel", r.getStringExtra(SelectObjectOnLineTreeActivity.RETURN_NAMES));
	}

	@Test
	public void olderOnlinePickerReturnsTheChosenClient() {
		ShowListOnLineActivity p = Common.open(d, ShowListOnLineActivity.class, "refObjName", "Project",
				"fieldId", "-1234", "Title", "Project");
		assertEquals(2, Common.rows(d, "recordlistviewdisplay"));
		// Item 1 is the first record after the header; its value and record id both come back as
		// strings.
		d.item("recordlistviewdisplay", 1);
		assertEquals(200, Common.resultCode(p));
		assertEquals("Data centre", Common.result(p).getStringExtra(ShowListOnLineActivity.KEY_VALUE));
		assertEquals("1002", Common.result(p).getStringExtra(ShowListOnLineActivity.KEY_RECORD_ID));
	}

	@Test
	public void localPickersListTheDownloadedRecords() {
		// the sign-in downloads the companies and contacts into the local database
		d.waitMs(1500);
		// The extra keys here start with capitals, unlike those of the other pickers.
		SelectRefObjActivity p = Common.open(d, SelectRefObjActivity.class, "RefObjName", "Client", "FieldId", "-1");
		assertEquals(6, Common.rows(d, "recordlistviewdisplay"));
		d.item("recordlistviewdisplay", 1);
		assertEquals(200, Common.resultCode(p));
		assertEquals("Acme Trading", Common.result(p).getStringExtra("Value"));
		assertEquals("21", Common.result(p).getStringExtra("RecordId"));

		UserCheckBoxListView4LocalActivity u = Common.open(d, UserCheckBoxListView4LocalActivity.class,
				"hasSelectedObjs", new ArrayList<Object>(), "fieldId", "-2", "refObjName", "Contact");
		assertEquals(2, Common.rows(d, "listview1"));
		// This list has no header, so item 0 is the first contact.
		d.item("listview1", 0);
		// the chosen contact shows as a chip in the footer and is counted on the button
		assertTrue(d.texts().contains("Grace Wong") && d.texts().contains("Confirm(1)"));
		d.click("save_button");
		assertEquals(android.app.Activity.RESULT_OK, Common.resultCode(u));
		ArrayList<?> picked = (ArrayList<?>) Common.result(u).getSerializableExtra("hasSelectedObjs");
		assertEquals("Grace Wong", ((com.sollazo.imanage.xml.response.order.SelectObjItem) picked.get(0)).getName());
	}

	@Test
	public void projectPhaseAndActivityTypePickersSearchForTheTypedWord() {
		Common.open(d, SelectObjectOnLineInfoActivity.class, "objectType", "ProjectPhase", "singleSelection", true);
		assertTrue(d.texts().contains("Planning"));
		int since = AppDriver.requests().size();
		d.click("showSearchButton").type("lookupsearchfield", "Exec").click("lookupsearchbutton");
		// Each search is checked only against requests sent after it, via the saved count.
		assertTrue(AppDriver.sent(since, "<searchName>Exec</searchName>"));
		assertTrue(d.texts().contains("Execution") && !d.texts().contains("Planning"));

		Common.open(d, SelectObjectOnLineInfoActivity.class, "objectType", "ActivityType", "singleSelection", true);
		since = AppDriver.requests().size();
		d.click("showSearchButton").type("lookupsearchfield", "two").click("lookupsearchbutton");
		assertTrue(AppDriver.sent(since, "<searchName>two</searchName>"));
		assertTrue(d.texts().contains("Type two") && !d.texts().contains("Type one"));
	}

	@Test
	public void backgroundSelectionLeavesNoThreadRunning() {
		Bundle b = new Bundle();
		b.putString("objectType", "Currency");
		ImanageResultReceiver.ImanageResultReceiverDelegate delegate = new ImanageResultReceiver.ImanageResultReceiverDelegate() {
			public void didReceiveResult(int code, Bundle data) {
			}
		};
		for (int i = 0; i < 3; i++) {
			// Three calls in a row check that repeated requests also end.
			SelectObjectOnLineInfoServiceHelper.getInstance().requestSelectedData(d.current(), b, delegate);
		}
		d.waitMs(1500);
		// startsWith also matches nested and anonymous classes of the helper, so no thread may
		// still be inside any of its code.
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement e : t.getValue()) {
				assertTrue(t.getKey().getName(), !e.getClassName().startsWith(SelectObjectOnLineInfoServiceHelper.class.getName()));
			}
		}
	}
}
