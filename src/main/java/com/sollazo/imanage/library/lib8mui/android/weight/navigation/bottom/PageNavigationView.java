/*
 * Bottom navigation bar. custom() starts a builder; the builder takes the tab views in order and
 * build() lays them out side by side, each the same width, and returns the NavigationController
 * that selects tabs, shows message dots and follows a ViewPager.
 */
package com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends FrameLayout {

	public PageNavigationView(Context context) {
		super(context);
	}

	public PageNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomBuilder custom() {
		return new CustomBuilder();
	}

	public class CustomBuilder {
		private final List<BaseTabItem> items = new ArrayList<>();
		private boolean animateLayoutChanges;

		CustomBuilder() {
		}

		public CustomBuilder enableAnimateLayoutChanges() {
			animateLayoutChanges = true;
			return this;
		}

		/**
		 * Puts the tab at the given position of the bar; a position past the end appends it.
		 */
		public CustomBuilder addItem(int index, BaseTabItem item) {
			items.add(Math.min(Math.max(index, 0), items.size()), item);
			return this;
		}

		public NavigationController build() {
			removeAllViews();
			LinearLayout bar = new LinearLayout(getContext());
			bar.setOrientation(LinearLayout.HORIZONTAL);
			if (animateLayoutChanges) {
				bar.setLayoutTransition(new LayoutTransition());
			}
			for (BaseTabItem item : items) {
				bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			return new NavigationController(items);
		}
	}
}
