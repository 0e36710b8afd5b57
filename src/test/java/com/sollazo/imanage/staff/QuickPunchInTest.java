/*
 * Drives quick punch-in, which opens on the map location screen. addButton there opens the edit
 * form, and addButton on the form saves it. The punch-in type and client are picked through the
 * online picker, which the field helper opens by the form field's tag. After a save the list
 * shows, and its row opens the view screen.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.quickpunchin.QuickPunchInInfoEditActivity;
import com.sollazo.imanage.quickpunchin.QuickPunchInInfoViewActivity;
import com.sollazo.imanage.quickpunchin.QuickPunchInListActivity;
import com.sollazo.imanage.quickpunchin.QuickPunchInLocationActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick punch-in: locate on the map, snapshot, type and client, save; the list and one punch-in. */
@RunWith(RobolectricTestRunner.class)
public class QuickPunchInTest {
	/**
	 * Set by signIn before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "QuickPunchIn").current(QuickPunchInLocationActivity.class);
		Staff.until(d, "History");
	}

	/** Taps the form field the edit screen tagged with this layout id. */
	private void field(String tag) {
		// Searches the whole window for the tag. If no view carries it, findViewWithTag returns
		// null and the next line throws.
		View f = d.current().getWindow().getDecorView().findViewWithTag(tag);
		f.findViewById(d.id("textView1")).performClick();
		d.settle().current(SelectObjectOnLineInfoActivity.class);
	}

	@Test
	public void saveWithoutAPunchInTypeIsRefused() {
		d.click("addButton").current(QuickPunchInInfoEditActivity.class);
		int since = AppDriver.requests().size();
		// The second addButton tap is the form's save; with no type picked it stays on the form
		// and sends no add.
		d.click("addButton").current(QuickPunchInInfoEditActivity.class);
		assertFalse(AppDriver.sent(since, "doSyncAdd"));
	}

	@Test
	public void punchInWithSnapshotTypeAndClientIsSavedThenListedAndViewed() {
		String address = ((android.widget.TextView) d.view("addr_textView")).getText().toString();
		// The address text must contain the located coordinates; passing it as the message shows
		// the actual text on failure.
		assertTrue(address, address.contains("31.2304,121.4737"));
		d.click("addButton").current(QuickPunchInInfoEditActivity.class);
		Staff.until(d, address);
		// -100001 is the punch-in type field; row 0 of its picker is the chosen type, and the form
		// reopens showing it.
		field("-100001");
		Staff.until(d, "Site visit");
		Staff.row(d, 0).current(QuickPunchInInfoEditActivity.class);
		Staff.until(d, "Site visit");
		// -100003 is the client field, filled the same way from its picker.
		field("-100003");
		Staff.until(d, "Acme Trading");
		Staff.row(d, 0).current(QuickPunchInInfoEditActivity.class);
		// The remark field is found by its empty text.
		Staff.edit(d, "", "Met the buyer");
		int since = AppDriver.requests().size();
		d.click("addButton");
		Staff.untilSent(d, since, "doSyncAdd");
		String sent = Staff.request(since, "doSyncAdd");
		// The request is form-encoded, so the remark's spaces become plus signs. The snapshot goes
		// as a file part. The client id is only checked as present.
		assertTrue(sent, sent.contains("punchInTypeId=3901") && sent.contains("punchInImg=<file") && sent.contains("linkCompanyId=")
				&& sent.contains("punchInContext=Met+the+buyer"));
		// A successful save lands on the punch-in list.
		d.current(QuickPunchInListActivity.class);
		Staff.until(d, "Delivered samples");
		Staff.row(d, 0).current(QuickPunchInInfoViewActivity.class);
		Staff.until(d, "100 Century Ave, Shanghai");
	}
}
