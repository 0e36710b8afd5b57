package com.sollazo.imanage;

import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * The run harness (run by ./run alone, kept out of the normal test run): starts the stub server,
 * launches MainActivity and plays the steps file given by -Dsteps, one command a line (README):
 * show | shot NAME | type ID TEXT | click ID | click "Text" | item ID N | field "Label" [TEXT] |
 * drag "Text" "Text" | back | wait MS | scan TEXT | pick PATH | launch | js BRIDGE METHOD [ARG...] |
 * date YYYY-MM-DD | time HH:MM | swipe "Text" | hold ID MS | hold "Text" MS | notification N |
 * notification "Text".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunHarness {

	@Test
	public void run() throws Exception {
		String file = System.getProperty("steps", "");
		List<String> steps = file.isEmpty() ? Collections.singletonList("show") : Files.readAllLines(Paths.get(file));
		int port = AppDriver.startServer();
		System.out.println("[run] stub server on 127.0.0.1:" + port);
		// the main screen binds this service for its unread counts; the device hands over its binder
		AppDriver d = new AppDriver().bindable(com.sollazo.imanage.service.NewMessageService.class).launch();
		for (String line : steps) {
			line = line.trim().replace("${PORT}", String.valueOf(port));
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("[run] > " + line);
			String[] w = line.split("\\s+", 3);
			String arg = line.substring(w[0].length()).trim();
			switch (w[0]) {
			case "show":
				System.out.print(d.show());
				break;
			case "shot":
				System.out.println("[run] " + d.shot(arg));
				break;
			case "type":
				d.type(w[1], w.length > 2 ? w[2] : "");
				break;
			case "click":
				// click "Text" N: the N-th view showing the text (from 1, down the screen)
				String n = arg.replaceAll("^\".*\"\\s*", "");
				if (arg.startsWith("\"") && !n.isEmpty()) {
					d.clickText(arg.substring(1, arg.lastIndexOf('"')), Integer.parseInt(n));
				} else if (arg.startsWith("\"")) {
					d.clickText(arg.substring(1, arg.length() - 1));
				} else {
					d.click(arg);
				}
				break;
			case "item":
				d.item(w[1], Integer.parseInt(w[2]));
				break;
			case "field":
				// field "Label" TEXT types into the row's text box; field "Label" taps the row's value
				String[] f = quoted(arg);
				if (f[1].isEmpty()) {
					d.tapField(f[0]);
				} else if (f[1].startsWith("\"")) {
					// field "Label" "" empties the row; a quoted text is typed without its quotes
					d.field(f[0], quoted(f[1])[0]);
				} else {
					d.field(f[0], f[1]);
				}
				break;
			case "drag":
				String[] from = quoted(arg);
				d.drag(from[0], quoted(from[1])[0]);
				break;
			case "pick":
				d.pick(new java.io.File(arg));
				break;
			case "launch":
				d.relaunch();
				break;
			case "js":
				String[] js = arg.split("\\s+");
				System.out.println("[run] = " + d.js(js[0], js[1], java.util.Arrays.copyOfRange(js, 2, js.length)));
				break;
			case "back":
				d.back();
				if (d.ended()) {
					return;
				}
				break;
			case "notification":
				// notification N (from 1, as show lists them) or notification "Title or text": taps it
				d.notification(arg.startsWith("\"") ? quoted(arg)[0] : arg);
				break;
			case "wait":
				d.waitMs(Long.parseLong(arg));
				break;
			case "scan":
				d.scan(arg);
				break;
			case "date":
				d.date(arg);
				break;
			case "time":
				d.time(arg);
				break;
			case "swipe":
				d.swipe(quoted(arg)[0]);
				break;
			case "hold":
				// hold ID MS, hold "Text" MS: presses for MS milliseconds and lets go
				if (arg.startsWith("\"")) {
					String[] h = quoted(arg);
					d.holdText(h[0], Long.parseLong(h[1]));
				} else {
					d.hold(w[1], Long.parseLong(w[2]));
				}
				break;
			default:
				System.out.println("[run] unknown step: " + line);
			}
		}
		if (steps.isEmpty() || !steps.get(steps.size() - 1).trim().equals("show")) {
			System.out.print(d.show());
		}
	}

	/** The quoted text at the start of arg and the rest after it: "A b" c -> [A b, c]. */
	private static String[] quoted(String arg) {
		int end = arg.indexOf('"', 1);
		return new String[] { arg.substring(1, end), arg.substring(end + 1).trim() };
	}
}
