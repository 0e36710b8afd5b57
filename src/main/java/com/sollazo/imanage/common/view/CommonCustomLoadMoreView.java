/*
 * The app's load-more row for RecyclerView adapters: a spinner with "Loading", a failure text and
 * an end-of-list text, one shown at a time by the adapter (layout view_common_custom_load_more).
 */
package com.sollazo.imanage.common.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sollazo.imanage.R;

public class CommonCustomLoadMoreView extends LoadMoreView {

	@Override
	public int getLayoutId() {
		return R.layout.view_common_custom_load_more;
	}

	@Override
	public int getLoadingViewId() {
		return R.id.load_more_loading_view;
	}

	@Override
	public int getLoadFailViewId() {
		return R.id.load_more_load_fail_view;
	}

	@Override
	public int getLoadEndViewId() {
		return R.id.load_more_load_end_view;
	}
}
