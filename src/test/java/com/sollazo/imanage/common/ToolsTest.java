/*
 * Exercises the utility screens reached from forms: tax and premium calculators, location picker,
 * sync outbox, advanced search, and a wrapping list view. Calculator tests type into fields and
 * read the recomputed totals from the views, then the serialized total the screen returns. The
 * outbox tests mark downloaded companies as changed through the ORMLite DAO before opening the
 * screen, so they first wait for the sign-in download to finish.
 */
package com.sollazo.imanage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.activity.computepremium.ComputePremiumActivity;
import com.sollazo.imanage.common.activity.computepremium.model.TotalPremium;
import com.sollazo.imanage.common.activity.computetax.ComputeTaxActivity;
import com.sollazo.imanage.common.activity.computetax.TaxTypeListActivity;
import com.sollazo.imanage.common.activity.computetax.model.TotalTax;
import com.sollazo.imanage.common.activity.location.LocationSelectActivity;
import com.sollazo.imanage.common.activity.location.module.PoiInfo;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.synchrobox.SynchroBoxActivity;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tax and premium calculators, the location picker, the sync outbox and the advanced-search host. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private AppDriver d;

	@Before
	public void signIn() {
		// Runs before every test, so each starts signed in with the outbox and database freshly
		// filled.
		d = Common.signedIn();
	}

	@Test
	public void taxCalculatorTakesTheTaxTypeFromTheServerAndTotalsTheTax() {
		ComputeTaxActivity tax = Common.open(d, ComputeTaxActivity.class);
		// The tax-type chooser loads its list from the server; choosing item 0 returns to the
		// calculator with that type.
		d.click("order_regionalspecies").current(TaxTypeListActivity.class);
		assertTrue(AppDriver.sent(0, "doSelectTax4Mobile"));
		d.item("listviewdisplay", 0).current(ComputeTaxActivity.class);
		assertEquals("Shanghai VAT", d.<TextView>view("tax_type").getText().toString());
		d.type("oproduct_cost", "250");
		// With the chosen type's 13% rate, 250 × 0.13 gives 32.50 for this line and for the total,
		// both with two decimals.
		assertEquals("32.50", d.<TextView>view("podelivery_deliverynum").getText().toString());
		assertEquals("32.50", d.<TextView>view("alltax_totalamount").getText().toString());
		// a rate above 100 is put back
		d.type("podelivery_remainnum", "120");
		// Typing 120 leaves the rate at its previous 13.
		assertEquals("13", d.<TextView>view("podelivery_remainnum").getText().toString());
		d.click("bottombar");
		assertEquals(Activity.RESULT_OK, Common.resultCode(tax));
		TotalTax total = (TotalTax) Common.result(tax).getSerializableExtra(ComputeTaxActivity.TOTAL_TAX);
		assertEquals("32.50", total.getTotalAllTax());
		assertEquals(1, total.getTaxItems().size());
	}

	@Test
	public void premiumCalculatorAddsTheFixedCharge() {
		ComputePremiumActivity p = Common.open(d, ComputePremiumActivity.class);
		d.type("oproduct_cost", "20000");
		d.type("podelivery_remainnum", "1.5");
		// 20000 × 1.5% is 300.00; adding the fixed charge of 50 gives 350.00.
		assertEquals("300.00", d.<TextView>view("podelivery_deliverynum").getText().toString());
		d.type("order_fixchargeamount", "50");
		assertEquals("350.00", d.<TextView>view("order_premium_fixchargeamount").getText().toString());
		d.click("bottombar");
		TotalPremium total = (TotalPremium) Common.result(p).getSerializableExtra(ComputePremiumActivity.TOTAL_PREMIUM);
		assertEquals("350.00", total.getTotalamount());
	}

	@Test
	public void locationPickerListsNearbyPlacesAndReturnsTheChosenOne() {
		LocationSelectActivity l = Common.open(d, LocationSelectActivity.class);
		// The nearby places are filled in after a delay, so the list is read only after this wait.
		d.waitMs(500);
		android.widget.ListView list = Common.list(d);
		assertTrue(list.getAdapter().getCount() > 2);
		// Clicks position 2 with a matching id as the list's own click would, then settles so the
		// screen can finish.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		d.settle();
		assertEquals(200, Common.resultCode(l));
		PoiInfo poi = (PoiInfo) Common.result(l).getSerializableExtra(LocationSelectActivity.TAG_RESULT_POIINFO);
		// the places around the stand-in position
		assertTrue(poi.getName().startsWith("Place"));
		assertTrue(String.valueOf(poi.getLatitude()).startsWith("31.23"));
	}

	@Test
	public void syncOutboxListsTheLocalChangeAndUploadsIt() throws Exception {
		d.waitMs(1500);
		@SuppressWarnings("unchecked")
		com.j256.ormlite.dao.RuntimeExceptionDao<Company, Object> dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		Company acme = null;
		for (Company c : dao.queryForAll()) {
			if ("Acme Trading".equals(c.getCompanyName())) {
				acme = c;
			}
		}
		// Marking the row "Update" puts it in the outbox, which shows it as "[Update]" plus the
		// company name.
		acme.setLocalOperation("Update");
		dao.update(acme);
		Common.open(d, SynchroBoxActivity.class);
		assertEquals(1, Common.rows(d, "listview1"));
		assertTrue(d.texts().contains("[Update] Acme Trading"));
		int since = AppDriver.requests().size();
		d.click("button2");
		// The upload runs in the background; the longer wait lets the request reach the server
		// before it is checked.
		d.waitMs(3000);
		assertTrue(AppDriver.sent(since, "updateCompany&companyType=Client  <reqValue><record><companyId>21</companyId>"));
		d.back();
	}

	@Test
	public void syncOutboxListsTheChangesEarliestFirst() throws Exception {
		d.waitMs(1500);
		@SuppressWarnings("unchecked")
		com.j256.ormlite.dao.RuntimeExceptionDao<Company, Object> dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		java.util.List<Company> all = dao.queryForAll();
		// Row order and time order are set against each other, so the check proves the outbox
		// sorts by modify time rather than by row order.
		Company later = all.get(0), earlier = all.get(1);
		later.setLocalOperation("Update");
		later.setModifyTime("2024-05-02 10:00:00");
		dao.update(later);
		earlier.setLocalOperation("Update");
		earlier.setModifyTime("2024-05-01 09:00:00");
		dao.update(earlier);
		Common.open(d, SynchroBoxActivity.class);
		java.util.List<String> texts = d.texts();
		assertTrue(texts.indexOf("[Update] " + earlier.getCompanyName()) >= 0);
		assertTrue(texts.indexOf("[Update] " + earlier.getCompanyName()) < texts.indexOf("[Update] " + later.getCompanyName()));
	}

	private EditText field(String tag) {
		// Form fields are found by their tag, and the text box is the first shown EditText inside
		// that field's view.
		android.view.View f = d.current().getWindow().getDecorView().findViewWithTag(tag);
		return Common.first(f, EditText.class);
	}

	@Test
	public void advancedSearchHostHandsTheConditionsBackToThePicker() {
		Common.open(d, SelectObjectOnLineInfoActivity.class, "objectType", "Product", "singleSelection", true);
		d.click("showSearchButton").click("advanceSearch").current(BaseAdvanceSearchActivity.class);
		assertEquals("Advanced search", d.<TextView>view("title").getText().toString());
		EditText code = field("-100002");
		code.setText("LT-14");
		// the clear button empties the conditions
		d.click("button3");
		assertEquals("", code.getText().toString());
		// The field is refilled after the clear so the search carries one condition.
		field("-100002").setText("LT-14");
		int since = AppDriver.requests().size();
		// Searching returns to the picker, which sends the conditions with its product query.
		d.click("searchButton").current(SelectObjectOnLineInfoActivity.class);
		assertTrue(AppDriver.sent(since, "doSyncProductSelect"));
		assertTrue(AppDriver.sent(since, "<productCode>LT-14</productCode>"));
	}

	@Test
	public void wrapListFromALayoutStacksItsItems() {
		com.sollazo.imanage.common.view.ForgeWrapListView list = new com.sollazo.imanage.common.view.ForgeWrapListView(
				d.current(), org.robolectric.Robolectric.buildAttributeSet().build());
		list.setAdapter(new android.widget.ArrayAdapter<String>(d.current(), android.R.layout.simple_list_item_1,
				new String[] {"Mine", "All"}));
		// Zero specs are UNSPECIFIED, so the list takes its natural size before layout.
		list.measure(0, 0);
		list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		assertEquals(android.widget.LinearLayout.VERTICAL, list.getOrientation());
		// the item, the divider, the item: one under the other
		assertTrue(list.getChildAt(2).getTop() >= list.getChildAt(0).getBottom());
	}
}
