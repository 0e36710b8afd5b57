package com.sollazo.imanage.staff;

import android.support.v4.app.Fragment;

import com.sollazo.framework.icon.BaseIconManager;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.home.fragment.MainHomeFragment;
import com.sollazo.imanage.support.AppDriver;

/** Signs in against the stand-in and opens a staff module the way its home icon does. */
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
}
