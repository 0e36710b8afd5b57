package com.sollazo.imanage.staff;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sollazo.framework.icon.BaseIconManager;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.home.fragment.MainHomeFragment;
import com.sollazo.imanage.support.AppDriver;

/** Signs in against the stand-in, opens a staff module as its home icon does, and works its lists. */
final class Staff {

	private Staff() {
	}

	static AppDriver signedIn() {
		AppDriver.saveServerSetting(AppDriver.startServer());
		return new AppDriver().signIn();
	}

	/** Taps the home icon registered under this module name. */
	static AppDriver open(AppDriver d, String module) {
		MainNavigationActivity main = d.current(MainNavigationActivity.class);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MainHomeFragment) {
				((MainHomeFragment) f).onMenuItemClick(new BaseIconManager(main).getIcon(module));
				return d.settle();
			}
		}
		throw new AssertionError("no home tab");
	}

	static String s(int id) {
		return MainApplication.getInstance().getString(id);
	}

	/** The first list shown on the current screen (the module lists are built in code, with no id). */
	static ListView list(AppDriver d) {
		ListView l = find(d.current().getWindow().getDecorView());
		if (l == null) {
			throw new AssertionError("no list on " + d.current().getClass().getSimpleName());
		}
		return l;
	}

	private static ListView find(View v) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = find(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** Records in the list, without its pull-down header and load-more footer. */
	static int rows(AppDriver d) {
		ListView l = list(d);
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** Taps record n of the list. */
	static AppDriver row(AppDriver d, int n) {
		ListView l = list(d);
		int p = n + l.getHeaderViewsCount();
		ListAdapter a = l.getAdapter();
		l.performItemClick(a.getView(p, null, l), p, a.getItemId(p));
		return d.settle();
	}

	/** Taps the view with this id inside record n of the list (a row's own button). */
	static AppDriver rowClick(AppDriver d, int n, String idName) {
		ListView l = list(d);
		int p = n + l.getHeaderViewsCount();
		View row = l.getAdapter().getView(p, null, l);
		row.findViewById(d.id(idName)).performClick();
		return d.settle();
	}

	/** Types into the list screen's search bar and searches. */
	static AppDriver search(AppDriver d, String text) {
		return d.click("showSearchButton").type("lookupsearchfield", text).click("lookupsearchbutton");
	}
}
