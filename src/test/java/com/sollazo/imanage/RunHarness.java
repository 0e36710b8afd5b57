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
 * launches MainActivity and plays the steps file given by -Dsteps, one command a line:
 * show | shot NAME | type ID TEXT | click ID | click "Text" | item ID N | back | wait MS | scan TEXT.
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
		AppDriver d = new AppDriver().launch();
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
				if (arg.startsWith("\"")) {
					d.clickText(arg.substring(1, arg.length() - 1));
				} else {
					d.click(arg);
				}
				break;
			case "item":
				d.item(w[1], Integer.parseInt(w[2]));
				break;
			case "back":
				d.back();
				break;
			case "wait":
				d.waitMs(Long.parseLong(arg));
				break;
			case "scan":
				d.scan(arg);
				break;
			default:
				System.out.println("[run] unknown step: " + line);
			}
		}
		if (steps.isEmpty() || !steps.get(steps.size() - 1).trim().equals("show")) {
			System.out.print(d.show());
		}
	}
}
