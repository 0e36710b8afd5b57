package com.sollazo.imanage.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * A TabHost as the device has it: a tab's indicator sits in the TabWidget, adding the first tab
 * selects it at once (and so tells the tab-change listener), and tapping a tab's indicator selects
 * that tab. Robolectric's own TabHost shadow leaves these out (it lays the indicator over the whole
 * host); tab screens that look up the first tab's fragment right after adding
 * their tabs, or that the user switches by tapping, rely on them.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowTabHost {
	@RealObject
	private TabHost host;
	private int tabs;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		final int index = tabs++;
		View indicator = ((ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
		ViewGroup widget = host.findViewById(android.R.id.tabs);
		if (indicator != null && widget != null) {
			host.removeView(indicator);
			widget.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		}
		if (indicator != null) {
			indicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					host.setCurrentTab(index);
				}
			});
		}
		if (index == 0) {
			setCurrentTab(0);
		}
	}
}
