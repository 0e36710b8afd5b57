package com.sollazo.imanage.appsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.main.home.adapter.IconSectionAdapter;
import com.sollazo.imanage.main.home.bean.IconSectionEntity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleSettingTest {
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
	public void hiddenAndMovedModulesShowSoOnTheHomeScreen() {
		// a user of its own: the module table keeps each user's choices
		MainSteps.signIn(d, "menu", "menu123");
		MainSteps.tab(d, "Settings");
		d.clickText("Module menu");
		d.current(ModuleSettingActivity.class);
		ListView list = d.view("listview");
		AppDriver.layout(d.current().getWindow().getDecorView());
		String hidden = title(list, 0), moved = title(list, 10);

		// hide the first module, then drag the eleventh to the top
		((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).performClick();
		drag(list, 10, 0);
		assertEquals(moved, title(list, 0));
		d.click("saveBar");

		d.current(MainNavigationActivity.class);
		List<String> crm = new ArrayList<>();
		for (IconSectionEntity e : ((IconSectionAdapter) MainSteps.homeList(d).getAdapter()).getData()) {
			if (e.isHeader && !crm.isEmpty()) {
				break;
			}
			crm.add(e.isHeader ? e.header : e.t.getText());
		}
		assertEquals("CRM", crm.get(0));
		assertEquals(moved, crm.get(1));
		assertFalse(crm.contains(hidden));
	}

	private static String title(ListView list, int row) {
		AppDriver.layout(list.getRootView());
		return ((TextView) list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.imagetitle)).getText().toString();
	}

	/** Presses a row for the long-press time, moves it over another row and lets go. */
	private static void drag(ListView list, int from, int to) {
		View a = list.getChildAt(from), b = list.getChildAt(to);
		float x = a.getWidth() / 2f, y0 = (a.getTop() + a.getBottom()) / 2f, y1 = (b.getTop() + b.getBottom()) / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x, y1, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y1, 0));
	}
}
