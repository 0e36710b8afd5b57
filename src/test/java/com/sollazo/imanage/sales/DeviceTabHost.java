package com.sollazo.imanage.sales;

import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;

/**
 * A TabHost as the device has it: adding the first tab selects it at once (and so tells the
 * tab-change listener), which Robolectric's own TabHost shadow leaves out. Tab screens that look
 * up the first tab's fragment right after adding their tabs rely on this.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowTabHost {
	private int tabs;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		if (++tabs == 1) {
			setCurrentTab(0);
		}
	}
}
