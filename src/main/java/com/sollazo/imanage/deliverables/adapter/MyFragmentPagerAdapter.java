/*
 * Pager adapter over a fixed list of fragments, one page each, in list order.
 */
package com.sollazo.imanage.deliverables.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<? extends Fragment> _fragmentList;

	public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
		super(fm);
		this._fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return _fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return _fragmentList == null ? 0 : _fragmentList.size();
	}
}
