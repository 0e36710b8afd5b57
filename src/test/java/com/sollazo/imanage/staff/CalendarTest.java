package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sollazo.imanage.calendar.CalendarListActivity;
import com.sollazo.imanage.calendar.CalendarResponsiblePersonActivity;
import com.sollazo.imanage.calendar.CalendarSettingActivity;
import com.sollazo.imanage.calendar.view.CalendarDay;
import com.sollazo.imanage.calendar.view.MaterialCalendarView;
import com.sollazo.imanage.calendar.view.spans.DotSpan;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Work calendar: week strip and month grid with per-type tabs and dots; module order, visibility, person. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "WorkCalendar").current(CalendarListActivity.class);
		Staff.until(d, "Projects");
	}

	/** The type tabs' titles, left to right. */
	private List<String> tabs() {
		List<String> out = new ArrayList<>();
		ViewGroup g = d.view("activity_attention_list_lay");
		collect(g, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v instanceof RadioButton && v.getVisibility() == View.VISIBLE) {
			out.add(((RadioButton) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The day cell of this calendar showing this day of the month. */
	private static TextView day(MaterialCalendarView cal, String dayOfMonth) {
		List<TextView> cells = new ArrayList<>();
		cells(cal, cells);
		for (TextView t : cells) {
			if (dayOfMonth.contentEquals(t.getText()) && t.getTag() instanceof CalendarDay) {
				return t;
			}
		}
		throw new AssertionError("no day " + dayOfMonth);
	}

	private static void cells(View v, List<TextView> out) {
		if (v instanceof TextView) {
			out.add((TextView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				cells(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Opens the month grid and pages it back to May 2024, where the stand-in's calendar has items. */
	private MaterialCalendarView may2024() {
		d.click("tv_date_title");
		MaterialCalendarView month = d.view("calendarView_month_mode");
		java.util.Calendar now = java.util.Calendar.getInstance();
		int back = (now.get(java.util.Calendar.YEAR) - 2024) * 12 + now.get(java.util.Calendar.MONTH) - java.util.Calendar.MAY;
		View previous = ((ViewGroup) month.getChildAt(0)).getChildAt(0);
		for (int i = 0; i < back; i++) {
			previous.performClick();
		}
		int since = AppDriver.requests().size();
		d.later(1500);
		Staff.untilSent(d, since, "<fromDate>2024-04-28 00:00:00</fromDate>");
		d.waitMs(300);
		return month;
	}

	/** Picks this day of May 2024 in the month grid and waits for its list. */
	private void pick(String dayOfMonth) {
		MaterialCalendarView month = may2024();
		int since = AppDriver.requests().size();
		day(month, dayOfMonth).performClick();
		Staff.untilSent(d, since, "<searchDate>2024-05-" + (dayOfMonth.length() == 1 ? "0" : "") + dayOfMonth + "</searchDate>");
		d.waitMs(300);
	}

	/** The titles of the list's rows, top to bottom. */
	private List<String> titles() {
		ListView l = Staff.list(d);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < Staff.rows(d); i++) {
			out.add(((TextView) AppDriver.row(l, i + l.getHeaderViewsCount()).findViewById(d.id("tv_title"))).getText().toString());
		}
		return out;
	}

	private static boolean dotted(TextView t) {
		return t.getText() instanceof Spanned
				&& ((Spanned) t.getText()).getSpans(0, t.getText().length(), DotSpan.class).length > 0;
	}


	@Test
	public void weekStripMonthGridTabsAndDots() {
		assertEquals(7, ((ViewGroup) ((ViewGroup) d.view("calendarView_week_mode")).getChildAt(2)).getChildCount());
		assertTrue(tabs().toString(), tabs().containsAll(java.util.Arrays.asList("Projects", "Activities", "Deliverable")));

		MaterialCalendarView month = may2024();
		// ERP rollout runs from the 6th, Data centre from the 8th: the days they cover are marked
		assertTrue(dotted(day(month, "6")));
		assertTrue(dotted(day(month, "7")));
		assertTrue(dotted(day(month, "8")));
		assertTrue(!dotted(day(month, "5")));
		day(month, "31").performClick();
		d.settle();
		Staff.until(d, "2024年05月26日~06月01日");
		d.clickText("Activities");
		Staff.until(d, "Build landing page");
		assertTrue(AppDriver.sent(0, "<objType>Act</objType>"));
	}

	/** A day lists the items whose dates cover it: none today, ERP rollout alone on 6 May 2024. */
	@Test
	public void aDayListsTheItemsCoveringIt() {
		Staff.untilSent(d, 0, "<objType>Proj</objType>");
		assertEquals(0, Staff.rows(d));
		pick("6");
		Staff.until(d, "ERP rollout");
		assertEquals(java.util.Arrays.asList("ERP rollout"), titles());
	}

	@Test
	public void aProjectRowOpensItsOwnProject() {
		pick("8");
		Staff.until(d, "Data centre");
		android.widget.ListView l = Staff.list(d);
		int p = 1 + l.getHeaderViewsCount();
		int since = AppDriver.requests().size();
		l.getAdapter().getView(p, null, l).performClick();
		d.settle().current(com.sollazo.imanage.newproject.NewProjectProInfoActivity.class);
		Staff.untilSent(d, since, "<jobId>1002</jobId>");
		Staff.until(d, "Data centre");
	}

	/** A module dragged past another keeps the place it was dropped in once the calendar reads the order back. */
	@Test
	public void aModuleDraggedPastAnotherKeepsItsPlace() {
		d.click("img_setting").current(CalendarSettingActivity.class);
		List<String> before = modules();
		d.drag(before.get(0), before.get(2));
		List<String> after = java.util.Arrays.asList(before.get(1), before.get(2), before.get(0));
		assertEquals(after, modules());
		d.back().current(CalendarListActivity.class);
		assertEquals(after, tabs());
	}

	/** The module titles of the settings list, top to bottom. */
	private List<String> modules() {
		List<String> out = new ArrayList<>();
		ListView list = d.view("listview");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(d.id("textviewtitle"))).getText().toString());
		}
		return out;
	}

	/** Flips the show/hide switch of settings row n. */
	private void toggle(int n) {
		ListView list = d.view("listview");
		((android.widget.CompoundButton) list.getChildAt(n).findViewById(d.id("checkbox"))).toggle();
		d.settle();
	}

	@Test
	public void settingsOrderVisibilityAndResponsiblePerson() {
		d.click("img_setting").current(CalendarSettingActivity.class);
		List<String> before = modules();
		d.drag(before.get(0), before.get(1));
		List<String> after = new ArrayList<>(java.util.Arrays.asList(before.get(1), before.get(0), before.get(2)));
		assertEquals(after, modules());
		toggle(2);
		d.clickText("Responsible person").current(CalendarResponsiblePersonActivity.class);
		Staff.until(d, "Carol Jones");
		Staff.row(d, 2).current(CalendarSettingActivity.class);
		assertEquals("Carol Jones", ((TextView) d.view("tv_username")).getText().toString());
		int since = AppDriver.requests().size();
		d.back().current(CalendarListActivity.class);
		Staff.untilSent(d, since, "doShowAppCalendarDataList");
		assertTrue(Staff.request(since, "doShowAppCalendarDataList").contains("<userId>104</userId>"));
		Staff.until(d, "Carol Jones");
		assertEquals(after.subList(0, 2), tabs());

		// shown again, the hidden module comes back as the last tab
		d.click("img_setting").current(CalendarSettingActivity.class);
		toggle(2);
		d.back().current(CalendarListActivity.class);
		assertEquals(after, tabs());
	}
}
