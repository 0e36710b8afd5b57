package com.sollazo.imanage.workflow;

import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Test
	public void explore() throws Exception {
		AppDriver d = Flow.signedIn();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			System.out.println("[x] > " + line);
			String[] w = line.split("\\s+", 3);
			String arg = line.substring(w[0].length()).trim();
			try {
				switch (w[0]) {
				case "module": Flow.open(d, arg); break;
				case "start": {
					String[] a = arg.split("\\s+");
					android.content.Intent i = new android.content.Intent(d.current(), Class.forName(a[0]));
					for (int k = 1; k < a.length; k++) i.putExtra(a[k].split("=")[0], a[k].split("=", 2)[1].replace('_', ' '));
					d.current().startActivity(i); d.settle(); break;
				}
				case "lam": {
					android.app.ActivityGroup g = (android.app.ActivityGroup) d.current();
					android.app.Activity c = g.getLocalActivityManager().getCurrentActivity();
					System.out.println("child: " + c);
					for (String fn : new String[]{"mCurState","mActivityThread","mActivities","mResumed"}) { java.lang.reflect.Field f = android.app.LocalActivityManager.class.getDeclaredField(fn); f.setAccessible(true); System.out.println(fn + "=" + f.get(g.getLocalActivityManager())); }
					android.widget.TabHost th = (android.widget.TabHost) d.current().findViewById(d.id("TabHost")); System.out.println("tab " + th.getCurrentTab() + " view " + th.getCurrentView() + " content children " + th.getTabContentView().getChildCount());
					if (c != null) { android.view.View v = c.getWindow().getDecorView(); System.out.println("decor parent " + v.getParent() + " shown " + v.isShown()); }
					break;
				}
				case "field": Flow.tapField(d, arg); break;
				case "row": Flow.row(d, w[1], Integer.parseInt(w[2])); break;
				case "press": Flow.press(d, arg); break;
				case "tab": Flow.tab(d, Integer.parseInt(arg)); break;
				case "show": System.out.print(d.show()); break;
				case "type": d.type(w[1], w.length > 2 ? w[2] : ""); break;
				case "click": if (arg.startsWith("\"")) d.clickText(arg.substring(1, arg.length() - 1)); else d.click(arg); break;
				case "item": d.item(w[1], Integer.parseInt(w[2])); break;
				case "back": d.back(); break;
				case "wait": d.waitMs(Long.parseLong(arg)); break;
				case "finish": d.current().finish(); d.settle(); break;
				default: System.out.println("?? " + line);
				}
			} catch (Throwable t) {
				System.out.println("[x] FAILED " + line);
				t.printStackTrace(System.out);
			}
		}
	}
}
