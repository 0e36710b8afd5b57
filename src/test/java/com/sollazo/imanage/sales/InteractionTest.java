package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.interaction.InteractionInfoActivity;
import com.sollazo.imanage.interaction.InteractionListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interactions: list and search; view, add, edit, delete; the action list; the location on the map. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@Test
	public void explore() {
		Sales.openIcon(d, "InteractionModule");
		Sales.pick(d, "Price list presentation");
		d.current(InteractionInfoActivity.class);
		System.out.println(d.show());
		d.click("tab_action_list_tv");
		System.out.println(d.show());
	}

	@Test
	public void explore2() {
		Sales.openIcon(d, "InteractionModule");
		Sales.pick(d, "Price list presentation");
		d.click("button3");
		d.clickText("Edit");
		System.out.println(d.show());
		Sales.tapField(d, "Address");
		System.out.println(d.show());
	}

	@Test
	public void explore3() {
		Sales.openIcon(d, "InteractionModule");
		d.click("button3");
		System.out.println(d.show());
	}
}
