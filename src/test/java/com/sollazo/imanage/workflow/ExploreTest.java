package com.sollazo.imanage.workflow;

import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Test
	public void explore() {
		AppDriver d = Flow.signedIn();
		for (String m : System.getProperty("mods", "DeliverableModule").split(",")) {
			try {
				Flow.open(d, m);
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
