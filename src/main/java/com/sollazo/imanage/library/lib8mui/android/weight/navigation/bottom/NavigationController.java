/*
 * Controls the tabs of a PageNavigationView: a tap or setSelect checks one tab and tells the
 * listeners (onRepeat when it was already checked); setupWithViewPager keeps the tabs and the
 * pager's current page in step.
 */
package com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.item.BaseTabItem;
import com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
	private final List<BaseTabItem> mItems;
	private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
	/**
	 * No tab is checked at first, so the first setSelect reports onSelected(index, -1) rather than
	 * onRepeat.
	 */
	private int mSelected = -1;

	NavigationController(List<BaseTabItem> items) {
		// A copy, so the index each click listener captures below keeps matching this list even if
		// the caller's list later changes.
		mItems = new ArrayList<>(items);
		for (int i = 0; i < mItems.size(); i++) {
			final int index = i;
			mItems.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelect(index);
				}
			});
		}
	}

	public int getItemCount() {
		return mItems.size();
	}

	public int getSelected() {
		return mSelected;
	}

	public void setSelect(int index) {
		// Indices outside the tabs, such as -1, are ignored without notifying any listener.
		if (index < 0 || index >= mItems.size()) return;
		int old = mSelected;
		if (index == old) {
			// Listeners are walked over a copy, so one that adds a listener during its callback
			// does not break the iteration.
			for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) {
				listener.onRepeat(index);
			}
			return;
		}
		// Updated before the callbacks, so getSelected inside onSelected already returns the new
		// index.
		mSelected = index;
		for (int i = 0; i < mItems.size(); i++) {
			mItems.get(i).setChecked(i == index);
		}
		for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) {
			listener.onSelected(index, old);
		}
	}

	public void setHasMessage(int index, boolean hasMessage) {
		if (index < 0 || index >= mItems.size()) return;
		mItems.get(index).setHasMessage(hasMessage);
	}

	public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
		mListeners.add(listener);
	}

	public void setupWithViewPager(final ViewPager viewPager) {
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setSelect(position);
			}
		});
		// The loop between pager and tabs stops by itself: tapping tab 2 on page 0 calls
		// onSelected(2, 0), which moves the pager to 2; its onPageSelected(2) then calls
		// setSelect(2), which now equals mSelected and only reports onRepeat.
		addTabItemSelectedListener(new OnTabItemSelectedListener() {
			@Override
			public void onRepeat(int index) {
			}

			@Override
			public void onSelected(int index, int old) {
				if (viewPager.getCurrentItem() != index) {
					viewPager.setCurrentItem(index, false);
				}
			}
		});
	}
}
