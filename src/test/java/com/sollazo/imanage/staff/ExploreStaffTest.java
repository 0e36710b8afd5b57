package com.sollazo.imanage.staff;

import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreStaffTest {
	@Test
	public void explore() {
		AppDriver d = Staff.signedIn();
		for (String m : System.getProperty("mods", "LeaveModule").split(",")) {
			try {
				Staff.open(d, m);
				System.out.println("#### " + m + "\n" + d.show());
			} catch (Throwable t) {
				System.out.println("#### " + m + " FAILED");
				t.printStackTrace(System.out);
			}
			while (!(d.current() instanceof com.sollazo.imanage.main.MainNavigationActivity)) {
				d.current().finish();
				d.settle();
			}
		}
	}
}
