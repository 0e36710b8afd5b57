/*
 * Robolectric tests drive the purchase plan screens, starting each test signed in on the plan
 * list. They create, edit, submit and delete a plan and check the requests it sends. They add a
 * product line by scanning, then edit and delete another line and check it loads its own record. A
 * further test checks that a plan without a name is refused and nothing is sent.
 */
package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.purchaseplan.PurchasePlanInfoActivity;
import com.sollazo.imanage.purchaseplan.PurchasePlanListActivity;
import com.sollazo.imanage.purchaseplan.PurchasePlanProductInfoActivity;
import com.sollazo.imanage.qrcode.QRCodeActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchase plans: list, create, view, edit, delete, submit; product lines added by scan, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePlanTest {
	/**
	 * Driver for the app, created again before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
		// The module is opened by its key, and the list activity must be current before any test
		// runs.
		Supply.open(d, "PurPlanModule").current(PurchasePlanListActivity.class);
	}

	@Test
	public void listCreateEditSubmitAndDelete() {
		// The plan list starts with two rows.
		assertEquals(2, Supply.rows(d));
		int since = AppDriver.requests().size();
		d.click("button3").current(PurchasePlanInfoActivity.class);
		assertTrue(d.texts().contains(Supply.s(R.string.purchase_plan_info_title_add)));
		Supply.field(d, "Name").setText("Autumn plan");
		d.click("button2");
		// The add request carries the typed name as planName.
		assertTrue(AppDriver.sent(since, "doAddToApp  <reqValue><planName>Autumn plan</planName>"));
		// Back leaves the saved plan and returns to the list, so row 0 can be opened next.
		d.back();

		Supply.row(d, 0).current(PurchasePlanInfoActivity.class);
		assertTrue(d.texts().contains("PLA-001"));
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		Supply.field(d, "Name").setText("Spring plan");
		d.click("button2");
		// The update identifies plan 1001, shown as PLA-001, and carries the new name.
		assertTrue(AppDriver.sent(since, "doUpdateToApp  <reqValue><planId>1001</planId><planName>Spring plan</planName>"));

		// submitting a plan with products opens the approval stage screen
		d.clickText(Supply.s(R.string.approval_submimt)).current(CommonApprovalStageActivity.class);
		// Approval is requested for object 1001 with the type PurPlan.
		assertTrue(AppDriver.sent(since, "<approveObjId>1001</approveObjId><approveObjType>PurPlan</approveObjType>"));
		d.back();

		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doDelToApp"));
		d.current(PurchasePlanListActivity.class);
	}

	@Test
	public void productLinesWithScan() throws Exception {
		Supply.row(d, 0).click("tab_tv_product");
		assertTrue(d.texts().contains("Office chair"));
		int since = AppDriver.requests().size();
		Supply.menu(d, "button3", Supply.s(R.string.product_info_menu_scan)).current(QRCodeActivity.class);
		d.scan("6901234567892").current(PurchasePlanProductInfoActivity.class);
		assertTrue(AppDriver.sent(since, "<qrValue>6901234567892</qrValue>"));
		Supply.field(d, "Quantity").setText("4");
		d.click("button2");
		// The scanned code resolves to product 2001, which is added to plan 1001 with the typed
		// quantity 4.
		assertTrue(AppDriver.sent(since, "doAddPurchasePlanItemToApp  <reqValue><planId>1001</planId><productId>2001</productId><productQuantity>4</productQuantity>"));
		// the saved line is shown again, read-only
		assertTrue(AppDriver.sent(since, "doShowAddPurchasePlanItemToApp"));
		d.back().current(PurchasePlanInfoActivity.class);

		// each line opens its own record
		since = AppDriver.requests().size();
		Supply.row(d, 1).current(PurchasePlanProductInfoActivity.class);
		assertTrue(AppDriver.sent(since, "<recordId>1002</recordId>"));
		assertTrue(d.texts().contains("Desk lamp"));
		// The chair must be absent, showing the second line does not reuse the first line's data.
		assertFalse(d.texts().contains("Office chair"));
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		Supply.field(d, "Quantity").setText("11");
		d.click("button2");
		assertTrue(AppDriver.sent(since, "doUpdatePurchasePlanItemToApp"));
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doDelPurchasePlanItemToApp"));
		// Deleting a line returns to the plan, not to the plan list.
		d.current(PurchasePlanInfoActivity.class);
	}

	@Test
	public void aNewPlanWithoutItsRequiredNameIsRefused() {
		int since = AppDriver.requests().size();
		d.click("button3").current(PurchasePlanInfoActivity.class);
		// Save is tapped with the name left empty.
		d.click("button2");
		assertTrue(d.texts().contains("Name is required"));
		// The add request must not be sent at all.
		assertFalse(AppDriver.sent(since, "doAddToApp"));
	}
}
