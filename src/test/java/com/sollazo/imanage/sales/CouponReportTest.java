/*
 * Checks the coupon list with its type filter and one coupon's detail, then the report list and a
 * report page shown in a WebView. Each test starts from a fresh device and a new driver. Each
 * request check uses a mark taken just before the action it is about.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.sollazo.imanage.coupons.CouponsInfoActivity;
import com.sollazo.imanage.coupons.CouponsListActivity;
import com.sollazo.imanage.report.ReportListActivity;
import com.sollazo.imanage.report.ReportWebViewPageActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Coupons by type and one coupon; the reports list and one report page. */
@RunWith(RobolectricTestRunner.class)
public class CouponReportTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void couponsByTypeAndDetail() {
		Sales.openIcon(d, "Coupons");
		d.current(CouponsListActivity.class);
		assertTrue(d.texts().contains("Lunch voucher"));
		assertTrue(d.texts().contains("Book store coupon"));
		int before = Sales.mark();
		// addButton opens the type choices. Picking Gift reloads the list with that type's
		// rewardSubTypeId, which is 12 in the request checked below.
		d.click("addButton");
		Sales.pick(d, "Gift");
		assertTrue(Sales.sentSince(before, "method=getRewardListForAppRequest  <reqValue><mobileId>02:00:00:00:00:00</mobileId><userFirstWord>D</userFirstWord><rewardSubTypeId>12</rewardSubTypeId>"));
		// the type filter lists only that type's coupons
		assertFalse(d.texts().contains("Lunch voucher"));
		Sales.pick(d, "Book store coupon");
		d.current(CouponsInfoActivity.class);
		assertTrue(d.texts().contains("2024-12-31"));
	}

	@Test
	public void reportListAndReportPage() {
		Sales.openIcon(d, "Report");
		d.current(ReportListActivity.class);
		assertTrue(d.texts().contains("Sales"));
		assertTrue(d.texts().contains("Projects"));
		Sales.pick(d, "Revenue by month");
		d.current(ReportWebViewPageActivity.class);
		assertEquals("Revenue by month", d.<android.widget.TextView>view("title").getText().toString());
		// The page is checked through the URL that Robolectric's WebView shadow last recorded as
		// loaded. endsWith keeps the check free of the server's host and port.
		WebView web = d.view("web_view");
		assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/m/psa/revenue.do?method=showReport&viewID=21"));
	}
}
