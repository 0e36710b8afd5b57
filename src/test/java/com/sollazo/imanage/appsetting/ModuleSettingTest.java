/*
 * Checks that choices made in the module settings list reach the home screen. A dedicated account
 * hides the first module and drags the eleventh to the top, saves, and the CRM section of the home
 * list is read back. title lays the window out before reading a row, so child views exist. It
 * turns an adapter position into a child index by subtracting the first visible position.
 */
package com.sollazo.imanage.appsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
		// A ListView has no children until it is laid out, so getChildAt would return null without
		// this.
		AppDriver.layout(d.current().getWindow().getDecorView());
		String hidden = title(list, 0), moved = title(list, 10);

		// hide the first module, then drag the eleventh to the top
		((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).performClick();
		// Dropping the eleventh module's title onto the first one's moves it to position 0, which
		// is checked before saving.
		d.drag(moved, hidden);
		assertEquals(moved, title(list, 0));
		d.click("saveBar");

		d.current(MainNavigationActivity.class);
		List<String> crm = new ArrayList<>();
		// Only the first section is collected: its header, then each item's text until the next
		// header is met, giving for example CRM at index 0 and the moved module at index 1.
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
		// Children exist only for visible rows: row 10 with position 3 first on screen maps to
		// child 7.
		return ((TextView) list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.imagetitle)).getText().toString();
	}
}
