/*
 * Robolectric tests that drive the contacts screens through AppDriver against a server started
 * before each test. Each test signs in, moves from screen to screen by tapping, and then checks
 * what was sent or stored: the update request after an edit, the create request for contacts made
 * from scanned card text, and a users row after a group is picked.
 */
package com.sollazo.imanage.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		// The order holds for every test: a fresh process first, then a started server whose
		// setting is saved before any sign-in.
		MainSteps.freshProcess();
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void contactsListViewAndEdit() {
		d.signIn();
		d.open(UserListActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Grace Wong", "Acme Trading", "Henry Zhao", "Globex Machinery")));
		d.item("recordlistviewdisplay", 0);
		d.current(UserDetailViewActivity.class);
		List<String> shown = d.texts();
		// Each field's value is the text after its label. If the label is missing, indexOf gives
		// -1, so get(0) reads the first text instead.
		assertEquals("Manager", shown.get(shown.indexOf("Title") + 1));
		assertEquals("grace@example.com", shown.get(shown.indexOf("Email") + 1));

		d.click("button3");
		d.clickText("Edit");
		d.current(UserDetailEditActivity.class);
		MainSteps.editorAfter(d, "Title").setText("Purchasing director");
		// The request count is taken before the save so that sentSince looks only at requests made
		// after it.
		int since = MainSteps.requests().size();
		d.click("bottombar");
		d.waitMs(300);
		String sent = MainSteps.sentSince(since, "m/mUser.do?method=updateUser");
		assertTrue(sent, sent.contains("<title>Purchasing director</title>"));

		// saved: back on the contact, which shows the new title
		d.current(UserDetailViewActivity.class);
		shown = d.texts();
		assertEquals("Purchasing director", shown.get(shown.indexOf("Title") + 1));
		assertEquals("Grace Wong", ((TextView) d.view("title")).getText().toString());
	}

	@Test
	public void aScannedCardKeepsGivenAndFamilyName() throws Exception {
		d.signIn();
		// a business card's vCard and MECARD: N lists the family name, then the given name
		String[][] cards = {
				{"BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nFN:John Doe\nORG:Acme Trading\nEND:VCARD", "John Doe"},
				{"MECARD:N:Doe,John;TEL:13800138000;ORG:Acme Trading;;", "Doe"}};
		for (String[] card : cards) {
			// Each card starts again from the contact list.
			d.open(UserListActivity.class);
			d.click("button3");
			d.clickText("Add via QR code");
			d.scan(card[0]);
			d.current(UserDetailEditActivity.class);
			int since = MainSteps.requests().size();
			d.click("bottombar");
			d.waitMs(300);
			String sent = MainSteps.sentSince(since, "m/mUser.do?method=createUser");
			assertTrue(sent, sent.contains("<userName>" + card[1] + "</userName><firstName>John</firstName><lastName>Doe</lastName>"));
		}
	}

	@Test
	public void aGroupPickedForTheContactIsSaved() {
		d.signIn();
		d.open(UserListActivity.class);
		d.item("recordlistviewdisplay", 0);
		d.current(UserDetailViewActivity.class);
		d.click("button3");
		d.clickText("Edit");
		d.current(UserDetailEditActivity.class);
		d.tapField("Responsible group");
		d.current(com.sollazo.imanage.common.activity.SelectRefObjActivity.class);
		d.clickText("Sales Department");
		d.current(UserDetailEditActivity.class);
		assertTrue(d.texts().contains("Sales Department"));
		d.click("bottombar");
		d.waitMs(300);
		d.current(UserDetailViewActivity.class);
		// The picked group must be in the stored users row: the query must return exactly one
		// value for Grace Wong.
		assertEquals(Arrays.asList("31"), MainSteps.column("select RespCompanys from users where UserName = ?", "Grace Wong"));
	}
}
