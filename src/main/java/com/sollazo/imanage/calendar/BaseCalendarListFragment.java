/*
 * Shows a pull-to-refresh list for a calendar screen, and subclasses supply the adapter, widget
 * setup and request setup. The root view is inflated once and kept across view re-creation. Each
 * onCreateView wires the list first, then calls initWidget and then initRequest. The list, the
 * no-record panel and the host CalendarListActivity are shared with subclasses through protected
 * and public fields. The list callbacks are left empty here, so a subclass only overrides the ones
 * it uses.
 */
package com.sollazo.imanage.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;

public abstract class BaseCalendarListFragment extends BaseFragment implements AdapterView.OnItemClickListener,XListView.IXListViewListener {
	protected XListView _xListView;
	private View _rootView;
	public CalendarListActivity context;
	protected Account _currentAccount;
	private LinearLayout.LayoutParams layoutParams;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casting means the fragment must be attached to a CalendarListActivity, or a
		// ClassCastException is thrown.
		context = (CalendarListActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach so subclasses can test context for null before touching the activity.
		context = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A kept root view may still sit in its old parent, and a view can have only one parent,
		// so it is removed before being returned again.
		if (_rootView != null) {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		} else {
			_rootView = inflater.inflate(R.layout.fragment_base_calendarlist, container, false);
		}
		_currentAccount = MainApplication.getInstance().getAccount();
		// initListView runs first because it creates the adapter through getAdpter and sets
		// _xListView, which the later init steps use.
		initListView();
		initWidget();
		initRequest();
		return _rootView;
	}

	protected void initListView() {
		_xListView = (XListView) _rootView.findViewById(R.id.listview);
		_rootView.findViewById(R.id.commonview_norecord_centerlayout).setVisibility(View.INVISIBLE);
		// Tapping the no-record panel retries through onRefresh, which does whatever the subclass
		// makes it do.
		_rootView.findViewById(R.id.commonview_norecord_centerlayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(getAdpter());
	}
	
	/**
	 * Shows either the no-record panel or the list, never both.
	 */
	public void setNoRecord(boolean isEmp) {
		_rootView.findViewById(R.id.commonview_norecord_centerlayout).setVisibility(isEmp ? View.VISIBLE : View.GONE);
		_xListView.setVisibility(isEmp ? View.GONE : View.VISIBLE);
	}
	
	protected abstract void initWidget();
	protected abstract void initRequest();
	protected abstract CommonAdapter getAdpter();

	@Override
	public void onClearAdapterData() {
		
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onHandlerMessage(int type, int status, Object obj) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
}
