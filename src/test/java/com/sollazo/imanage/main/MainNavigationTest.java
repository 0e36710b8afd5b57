/*
 * Checks the main screen after sign-in: its three tabs and unread badges, the grouped home icons
 * in both styles, and that each icon opens its module's screen. The driver is a field, so each
 * test gets a new one. Every test first resets the static view-model factory and points the app at
 * a newly started server, and afterwards closes all screens so no listener outlives the test.
 */
package com.sollazo.imanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.imanage.main.home.adapter.IconSectionAdapter;
import com.sollazo.imanage.main.home.bean.IconSectionEntity;
import com.sollazo.imanage.main.vm.MainNavigationVM;
import com.sollazo.imanage.service.NewMessageService;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		// Must come before sign-in, or view models would read the previous test's application.
		MainSteps.freshProcess();
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void tabsAttentionHomeSettingWithUnreadBadges() {
		// Allows NewMessageService to bind before sign-in, so the unread counts are fetched.
		d.bindable(NewMessageService.class);
		d.signIn();
		assertEquals(Arrays.asList("Attention", "Home", "Settings"), MainSteps.tabTitles(d));
		ViewPager pager = d.view("view_vp");
		// The pager opens on Home, the middle of the three tabs.
		assertEquals(1, pager.getCurrentItem());

		// the stand-in counts 3 for Attention, 2 for Client and 1 for LeaveModule
		MainNavigationVM vm = ViewModelProviders.of((MainNavigationActivity) d.current()).get(MainNavigationVM.class);
		assertTrue(vm.ldAttentionMsg.getValue());
		assertTrue(vm.ldHomeMsg.getValue());
		// The Client count of 2 shows as a badge text.
		assertTrue(d.texts().contains("2"));

		MainSteps.tab(d, "Settings");
		assertEquals(2, pager.getCurrentItem());
		MainSteps.tab(d, "Attention");
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void homeIconsGroupedByMenuInGridAndListAndEachOpensItsModule() {
		d.signIn();
		RecyclerView list = MainSteps.homeList(d);
		IconSectionAdapter adapter = (IconSectionAdapter) list.getAdapter();
		List<String> headers = new ArrayList<>();
		List<BaseIcon> icons = new ArrayList<>();
		for (IconSectionEntity e : adapter.getData()) {
			if (e.isHeader) {
				headers.add(e.header);
			} else {
				icons.add(e.t);
			}
		}
		// Headers come in menu order; the empty last header closes the grid.
		assertEquals(Arrays.asList("CRM", "Sales", "Purchase and Stock", "Projects", "Staff", "Office", ""), headers);
		List<String> modules = new ArrayList<>();
		for (BaseIcon ic : icons) {
			modules.add(ic.getModuleName());
		}
		// the ten icons registered anew are there with the rest
		assertTrue(modules.containsAll(Arrays.asList("Affiche", "Archives", "Bbs", "Employee", "Case", "Product",
				"Project", "Coupons", "Meeting", "Order")));
		assertFalse(modules.contains("Attention"));
		assertEquals("Client", modules.get(0));

		d.click("changeMainPageStyle");
		// Switching style builds a new adapter over the same entries.
		assertTrue(((IconSectionAdapter) list.getAdapter()) != adapter);
		assertEquals(adapter.getData().size(), list.getAdapter().getItemCount());
		// the list style is kept for this user
		assertEquals("List", com.sollazo.imanage.appsetting.process.ModuleProcess.getInstance()
				.getMainpageStyle(com.sollazo.imanage.MainApplication.getInstance().getAccount().getUserName()));

		for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
			IconSectionEntity e = ((IconSectionAdapter) list.getAdapter()).getItem(p);
			if (e.isHeader) {
				continue;
			}
			list.scrollToPosition(p);
			// Scrolling alone does not bind the row; a layout pass does, so
			// findViewHolderForAdapterPosition gets a holder.
			AppDriver.layout(d.current().getWindow().getDecorView());
			View row = list.findViewHolderForAdapterPosition(p).itemView;
			System.out.println("[p4] icon " + e.t.getModuleName() + " -> " + e.t.getActivity().getSimpleName());
			row.performClick();
			d.settle();
			// The module name is the message, so a failure names the icon that opened the wrong
			// screen.
			assertEquals(e.t.getModuleName(), e.t.getActivity(), d.current().getClass());
			// Finishes every screen the icon opened until the main screen is back on top for the
			// next icon.
			while (!(d.current() instanceof MainNavigationActivity)) {
				d.current().finish();
				d.settle();
			}
		}
	}
}
