package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollazo.imanage.approval.ApprovalOperationActivity;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.resourcesallocate.ResourcesAllocateInfoActivity;
import com.sollazo.imanage.resourcesallocate.ResourcesAllocateOtherInfoActivity;
import com.sollazo.imanage.resourcesallocate.intent.ResourcesAllocateIntentForm;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** One resource allocation opened from the attention list: tabs, week table, approve, reject, the calendar. */
@RunWith(RobolectricTestRunner.class)
public class ResourceAllocationTest {

	/** Opens the allocation the way the attention list does for a "ResAlc" item. */
	private static AppDriver allocation() {
		return allocation("701");
	}

	private static AppDriver allocation(String id) {
		AppDriver d = Flow.signedIn();
		int m = Flow.mark();
		Intent it = new Intent();
		it.putExtra("category", "PendingRequest");
		ResourcesAllocateIntentForm form = new ResourcesAllocateIntentForm(null);
		form.allocationId = id;
		IntentFormManager.setIntentForm(form, d.current(), it);
		d.current().startActivity(it);
		d.settle();
		d.current(ResourcesAllocateInfoActivity.class);
		Flow.sent(m, "doShowResAllocateInfo", "<allocationId>" + id + "</allocationId>");
		return d;
	}

	@Test
	public void tabsWeekTableAndAnotherPersonsCalendar() {
		AppDriver d = allocation();
		// days are planned one by one, so the week table shows the hours of each day
		assertTrue(d.texts().containsAll(Arrays.asList("Alice Chen", "ERP rollout", "Mon", "2024-05-19", "4")));
		int m = Flow.mark();
		d.click("tab_adjustment");
		Flow.sent(m, "doShowResAllocateInfo4Rep", "<allocationId>701</allocationId>");
		d.click("tab_approval");
		assertTrue(d.texts().contains("Phase Name 1"));
		d.click("tab_info");
		d.click("resalcothertitlelayout");
		d.current(ResourcesAllocateOtherInfoActivity.class);
		Flow.sent(m, "doShowAllocCalendar");
	}

	@Test
	public void lateDecemberDaysShowInTheWeekOfTheirSunday() {
		// 30 and 31 December 2024 count as week 1 of 2025: their week starts on Sunday 29 December
		AppDriver d = allocation("703");
		assertTrue(d.texts().contains("2024-12-29"));
		// the adjustment runs into January 2025, so its weeks join two years
		d.click("tab_adjustment");
		assertTrue(d.texts().contains("2024-12-29"));
	}

	@Test
	public void approveAndReject() {
		AppDriver d = allocation();
		int m = Flow.mark();
		d.clickText("Approve");
		d.current(ApprovalOperationActivity.class);
		d.type("editview1", "OK for me").click("confirm_btu");
		Flow.sent(m, "doApproveStepViaPhone", "op=Approved", "approveObjId=701", "approveObjType=ResAlc");
		d.current(ResourcesAllocateInfoActivity.class);
		d.clickText("Reject");
		d.type("editview1", "Overbooked").click("confirm_btu");
		Flow.sent(m, "doApproveStepViaPhone", "op=Rejected", "approveStepComment=Overbooked");
	}
}
