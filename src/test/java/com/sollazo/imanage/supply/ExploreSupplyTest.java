package com.sollazo.imanage.supply;

import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceResultReceiver.class)
public class ExploreSupplyTest {
	@Test
	public void explore() throws Exception {
		AppDriver d = Supply.signedIn();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("xsteps")))) {
			String[] w = line.trim().split(" ", 3);
			String arg = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
			System.out.println(">>>> " + line);
			try {
				switch (w[0]) {
				case "open": Supply.open(d, arg); break;
				case "row": Supply.row(d, Integer.parseInt(arg)); break;
				case "item": d.item(w[1], Integer.parseInt(w[2])); break;
				case "click": d.click(arg); break;
				case "text": d.clickText(arg); break;
				case "type": d.type(w[1], w.length > 2 ? w[2] : ""); break;
				case "field": { String[] p = arg.split("=", 2); Supply.field(d, p[0]).setText(p[1]); break; }
				case "back": d.back(); break;
				case "dismiss": org.robolectric.Shadows.shadowOf(d.app()).getLatestPopupWindow().dismiss(); d.settle(); break;
				case "wait": d.waitMs(Long.parseLong(arg)); break;
				case "scan": d.scan(arg); break;
				case "show": System.out.println(d.show()); break;
				case "home":
					while (d.current() != null && !(d.current() instanceof com.sollazo.imanage.main.MainNavigationActivity)) {
						d.current().finish();
						d.settle();
					}
					break;
				default: break;
				}
			} catch (Throwable t) {
				System.out.println("#### STEP FAILED: " + line);
				t.printStackTrace(System.out);
			}
		}
	}
}
