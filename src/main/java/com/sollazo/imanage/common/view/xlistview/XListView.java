/*
 * A ListView with pull-down refresh and load-more. A refresh header is always the list's first
 * row (adapter positions are therefore one higher than data positions); pulling it down past its
 * full height and releasing calls IXListViewListener.onRefresh. A load-more footer, added with the
 * adapter, is shown while pull-load is enabled; pulling up at the end of the list, or tapping the
 * footer, calls onLoadMore. The caller ends both states with stopRefresh/stopLoadMore (or
 * StopRefreshAndLoad) after passing the request's result code to setOnHandlerTag: only a positive
 * code counts as a successful refresh and updates the header's "last updated" time. With the
 * network check on (the default), a pull made without a connection shows a message instead of
 * calling the listener. setJudgeLoadMore and doFaileAndClearAdapter apply the common paging and
 * failure rules. The list keeps its own scroll listener and forwards to the caller's.
 */
package com.sollazo.imanage.common.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		void onClearAdapterData();
	}

	/**
	 * The finger travels this many times farther than the header or footer stretches.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	private IXListViewListener _listener;
	private OnScrollListener _scrollListener;
	private float _lastY = -1;
	private int _totalItemCount;
	private float _density;

	private LinearLayout _headerView;
	private LinearLayout _headerContainer;
	private TextView _headerHint;
	private TextView _headerTime;
	private ProgressBar _headerProgress;
	private int _headerHeight;
	private boolean _enablePullRefresh = true;
	private boolean _pullRefreshing = false;
	private String _lastRefreshTime;

	private LinearLayout _footerView;
	private View _footerSeparator;
	private LinearLayout _footerContent;
	private TextView _footerHint;
	private ProgressBar _footerProgress;
	private boolean _footerAdded = false;
	private boolean _enablePullLoad = false;
	private boolean _pullLoading = false;
	private int _footerPull = 0;

	private int _handlerTag = 1;
	private boolean _checkNetWork = true;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		_density = context.getResources().getDisplayMetrics().density;
		super.setOnScrollListener(this);

		// Header: a container whose height is the pulled distance, its content pinned to the
		// bottom so it slides into view. The list measures a row whose own height is 0 at its
		// content's height, so the row wraps the container and the container's height is set.
		_headerHeight = dp(60);
		_headerView = new LinearLayout(context);
		_headerContainer = new LinearLayout(context);
		_headerContainer.setGravity(Gravity.BOTTOM);
		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		_headerProgress = new ProgressBar(context);
		_headerProgress.setVisibility(View.GONE);
		headerContent.addView(_headerProgress, new LinearLayout.LayoutParams(dp(30), dp(30)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		_headerHint = new TextView(context);
		_headerTime = new TextView(context);
		_headerTime.setVisibility(View.GONE);
		texts.addView(_headerHint);
		texts.addView(_headerTime);
		headerContent.addView(texts, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		_headerContainer.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _headerHeight));
		_headerView.addView(_headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		_headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addHeaderView(_headerView, null, false);
		setHeaderState(false);

		// Footer: a separator line, then the "load more" row; its bottom padding is the pulled
		// distance.
		_footerView = new LinearLayout(context);
		_footerView.setOrientation(LinearLayout.VERTICAL);
		_footerSeparator = new View(context);
		_footerSeparator.setBackgroundColor(context.getResources().getColor(R.color.cor9));
		_footerView.addView(_footerSeparator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		_footerContent = new LinearLayout(context);
		_footerContent.setGravity(Gravity.CENTER);
		_footerContent.setMinimumHeight(dp(48));
		_footerProgress = new ProgressBar(context);
		_footerProgress.setVisibility(View.GONE);
		_footerContent.addView(_footerProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
		_footerHint = new TextView(context);
		_footerHint.setPadding(dp(8), 0, dp(8), 0);
		_footerContent.addView(_footerHint);
		_footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		_footerView.addView(_footerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setPullLoadEnable(false);
	}

	private int dp(float value) {
		return (int) (value * _density + 0.5f);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!_footerAdded) {
			_footerAdded = true;
			addFooterView(_footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		_listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		_scrollListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		_enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		_enablePullLoad = enable;
		if (!enable) {
			_pullLoading = false;
		}
		_footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		setFooterState(false);
	}

	public boolean getPullLoadEnable() {
		return _enablePullLoad;
	}

	/**
	 * Records the result code of the request that the list is waiting for; a value of 0 or less
	 * means it failed.
	 */
	public void setOnHandlerTag(int handlerTag) {
		_handlerTag = handlerTag;
	}

	public void setCheckNetWorkEnable(boolean enable) {
		_checkNetWork = enable;
	}

	/**
	 * Turns load-more on while pages remain: pages count from 0, so page 1 of 3 leaves one more.
	 */
	public void setJudgeLoadMore(int totalPage, int currentPage) {
		setPullLoadEnable(currentPage + 1 < totalPage);
	}

	/**
	 * After a failed request: the listener empties its adapter and load-more is turned off.
	 */
	public void doFaileAndClearAdapter() {
		if (_listener != null) {
			_listener.onClearAdapterData();
		}
		setPullLoadEnable(false);
	}

	public void hideFooterViewSeparator() {
		_footerSeparator.setVisibility(View.GONE);
	}

	public void setFooterViewSeparator() {
		_footerSeparator.setVisibility(View.VISIBLE);
	}

	public void stopRefresh() {
		if (_pullRefreshing) {
			_pullRefreshing = false;
			if (_handlerTag > 0) {
				_lastRefreshTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
			}
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (_pullLoading) {
			_pullLoading = false;
			setFooterState(false);
		}
	}

	public void StopRefreshAndLoad() {
		stopRefresh();
		stopLoadMore();
	}

	private int getHeaderHeight() {
		return _headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = _headerContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		_headerContainer.setLayoutParams(lp);
		if (!_pullRefreshing) {
			setHeaderState(height > _headerHeight);
		}
	}

	/**
	 * Shows the header text for the pull state: ready means releasing now refreshes.
	 */
	private void setHeaderState(boolean ready) {
		_headerProgress.setVisibility(_pullRefreshing ? View.VISIBLE : View.GONE);
		_headerHint.setText(_pullRefreshing ? R.string.xlistview_header_hint_loading
				: ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
		if (_lastRefreshTime != null) {
			_headerTime.setText(getContext().getString(R.string.xlistview_header_last_time, _lastRefreshTime));
			_headerTime.setVisibility(View.VISIBLE);
		}
	}

	private void setFooterState(boolean ready) {
		_footerProgress.setVisibility(_pullLoading ? View.VISIBLE : View.GONE);
		_footerHint.setText(_pullLoading ? R.string.xlistview_header_hint_loading
				: ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	private void setFooterPull(int pull) {
		_footerPull = Math.max(0, pull);
		_footerContent.setPadding(0, 0, 0, _footerPull);
		if (!_pullLoading) {
			setFooterState(_footerPull > dp(50));
		}
	}

	/**
	 * With the network check on and no connection, shows a message and returns false.
	 */
	private boolean checkNetWork() {
		if (_checkNetWork && !NetWorkUtil.isNetWorkConnected(getContext())) {
			Toast.makeText(getContext(), R.string.without_connection, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void startRefresh() {
		if (!checkNetWork()) {
			setHeaderHeight(0);
			return;
		}
		_pullRefreshing = true;
		setHeaderHeight(_headerHeight);
		setHeaderState(false);
		if (_listener != null) {
			_listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!_enablePullLoad || _pullLoading || !checkNetWork()) {
			return;
		}
		_pullLoading = true;
		setFooterState(false);
		if (_listener != null) {
			_listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (_lastY == -1) {
			_lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - _lastY;
			_lastY = ev.getRawY();
			int headerHeight = getHeaderHeight();
			if (_enablePullRefresh && !_pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight((int) (headerHeight + deltaY / OFFSET_RADIO));
				setSelection(0);
			} else if (_enablePullLoad && !_pullLoading && getLastVisiblePosition() == _totalItemCount - 1
					&& (_footerPull > 0 || deltaY < 0)) {
				setFooterPull((int) (_footerPull - deltaY / OFFSET_RADIO));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			_lastY = -1;
			if (!_pullRefreshing && getHeaderHeight() > 0) {
				if (getHeaderHeight() > _headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (_footerPull > 0) {
				boolean ready = _footerPull > dp(50);
				setFooterPull(0);
				if (ready) {
					startLoadMore();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (_scrollListener != null) {
			_scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		_totalItemCount = totalItemCount;
		if (_scrollListener != null) {
			_scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
