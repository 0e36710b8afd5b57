/*
 * Lists the business modules (contract, strategy, interaction, action) that ModuleProcess reports
 * as included, as rows on the company detail screen, and opens the chosen module's list activity.
 * InitData rebuilds the rows each time the view is created. The adapter draws each row's icon from
 * its module name and shows its display title. Nothing is fetched: refresh and load-more only stop
 * the spinner, and the host's right buttons are hidden. The click listener adds company extras
 * according to the module name before starting the activity.
 */
package com.sollazo.imanage.company.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.action.ActionListActivity;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.company.CompanyDetailInfoActivity;
import com.sollazo.imanage.contract.ContractListActivity;
import com.sollazo.imanage.interaction.InteractionListActivity;
import com.sollazo.imanage.strategy.StrategyListActivity;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyBusinessFragment extends BaseFragment implements XListView.IXListViewListener, CompanyDetailInfoActivity.OnRightButtonClickListener{

	/**
	 * Extra key under which the host's company info is passed to the interaction and contract
	 * lists.
	 */
	public final static String TAG_COMPANY = "Company";

	private CompanyDetailInfoActivity _context;
	private View _rootView;
	private CompanyBusinessListAdapter _adapter;
	private XListView _xListView;
	private List<ListItem> _records; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (CompanyDetailInfoActivity) getActivity();
	}

	/**
	 * The order of the checks fixes the row order, and a module that checkModuleInclude rejects
	 * gets no row. A new list is built on each call, so every onCreateView starts fresh.
	 */
	private void InitData() {
		_records = new ArrayList<CompanyBusinessFragment.ListItem>();
		String cn = "";
		// cn and ba are reused across the four blocks; each block assigns both before use.
		ListItem ba = null;

		if (ModuleProcess.getInstance().checkModuleInclude(
				"ContractModule")) {
			cn = MainApplication.getInstance().getApplicationContext()
					.getString(R.string.company_business_map_item_title_contract);
			ba = new ListItem();
			ba.setBusinessModuleName("ContractModule");
			ba.setBusinessDisPlayName(cn);
			ba.setActivity(ContractListActivity.class);
			_records.add(ba);
		}
		if (ModuleProcess.getInstance().checkModuleInclude(
				"StrategyModule")) {
			cn = MainApplication.getInstance().getApplicationContext()
					.getString(R.string.company_business_map_item_title_strategy);
			ba = new ListItem();
			ba.setBusinessModuleName("StrategyModule");
			ba.setBusinessDisPlayName(cn);
			ba.setActivity(StrategyListActivity.class);
			_records.add(ba);
		}
		if (ModuleProcess.getInstance().checkModuleInclude(
				"InteractionModule")) {
			cn = MainApplication.getInstance().getApplicationContext()
					.getString(R.string.company_business_map_item_title_interaction);
			ba = new ListItem();
			ba.setBusinessModuleName("InteractionModule");
			ba.setBusinessDisPlayName(cn);
			ba.setActivity(InteractionListActivity.class);
			_records.add(ba);
		}
		if (ModuleProcess.getInstance().checkModuleInclude(
				"ActionModule")) {
			cn = MainApplication.getInstance().getApplicationContext()
					.getString(R.string.company_business_map_item_title_action);
			ba = new ListItem();
			ba.setBusinessModuleName("ActionModule");
			ba.setBusinessDisPlayName(cn);
			ba.setActivity(ActionListActivity.class);
			_records.add(ba);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is reused across recreation; its background color is set only on the first
		// inflate.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing,
					container, false);
			_rootView.setBackgroundColor(MainApplication.getInstance().getApplicationContext().getResources().getColor(R.color.system_system_background_color));
		}
		ViewGroup parent = (ViewGroup) _rootView.getParent();
		if (parent != null) {
			parent.removeView(_rootView);
		}
		InitData(); // 只加载自己有权限的。
		// Hides right buttons that another tab, such as the claim allocation list, may have shown.
		_context.setRightButtonVisible(false);
		_context.setRightSecondButtonVisible(false);
		_xListView = new XListView(_context);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		((LinearLayout) _rootView.findViewById(R.id.linearLayout1))
				.removeAllViews();
		((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(
				_xListView, layoutparams);
		_xListView.setOnItemClickListener(_onItemClickListener);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		// The network check is off because this list never fetches anything.
		_xListView.setCheckNetWorkEnable(false);
		_xListView.setXListViewListener(this);
		_xListView.setDividerHeight(0);
		// The adapter receives the list that InitData has just built, so InitData must run first.
		_adapter = new CompanyBusinessListAdapter(_context, _records);
		_xListView.setAdapter(_adapter);
		return _rootView;
	}

	@Override
	public void onRefresh() {
		// There is nothing to reload, so the pull gesture ends at once with tag 1.
		if (_xListView != null) {
			_xListView.StopRefreshAndLoad();
			_xListView.setOnHandlerTag(1);
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more is disabled in onCreateView; if called anyway, it stops the gesture the same
		// way.
		if (_xListView != null) {
			_xListView.StopRefreshAndLoad();
			_xListView.setOnHandlerTag(1);
		}
	}

	private AdapterView.OnItemClickListener _onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ListItem itemclick = (ListItem) ((ListView) parent)
					.getItemAtPosition(position);
			// Rows without an activity class do nothing when tapped.
			if (itemclick.getActivity() != null) {
				Intent intent = new Intent(_context, itemclick.getActivity());
				// The action list gets the company id, company type and SearchFrom "Org" only when
				// company info exists; otherwise it starts with no extras.
				if ("ActionModule"
						.equalsIgnoreCase(itemclick.getBusinessModuleName())) {
					if (_context.getCompanyInfo() != null) {
						intent.putExtra("CompanyId", _context.getCompanyInfo()
								.getCompanyId());
						intent.putExtra("CompanyType", _context.getCompanyInfo()
								.getCompanyType());
						intent.putExtra("SearchFrom", "Org");
					}
				} else if (("InteractionModule"
						.equalsIgnoreCase(itemclick.getBusinessModuleName())
						|| "SupStrategy"
								.equalsIgnoreCase(itemclick
										.getBusinessModuleName())
						|| "StrategyModule"
								.equalsIgnoreCase(itemclick
										.getBusinessModuleName()) || "ContractModule"
							.equalsIgnoreCase(itemclick
									.getBusinessModuleName()))) {
					// Reached for the InteractionModule, StrategyModule and ContractModule rows.
					intent.putExtra(TAG_COMPANY, _context
							.getCompanyInfo());
				}
				_context.startActivity(intent);
			}
		}
	};

	/**
	 * Row model: the module name picks the icon and the click branch, the display name is the
	 * title, and the activity is the Class to start.
	 */
	public static class ListItem {

		public String BusinessModuleName;
		public String _BusinessDisPlayName;
		public Class _activity;

		public String getBusinessModuleName() {
			return BusinessModuleName;
		}

		public void setBusinessModuleName(String businessModuleName) {
			BusinessModuleName = businessModuleName;
		}

		public String getBusinessDisPlayName() {
			return _BusinessDisPlayName;
		}

		public void setBusinessDisPlayName(String businessDisPlayName) {
			_BusinessDisPlayName = businessDisPlayName;
		}

		public Class getActivity() {
			return _activity;
		}

		public void setActivity(Class activity) {
			this._activity = activity;
		}
	}

	/**
	 * Mirrors the claim list adapter: it holds its own list reference and reuses rows through a
	 * tag-stored holder.
	 */
	private class CompanyBusinessListAdapter extends BaseAdapter {

		private List<ListItem> _recordsList;
		private LayoutInflater _inflater;
		private Context _context;

		public CompanyBusinessListAdapter(Context context,
				List<ListItem> list) {
			this._context = context;
			this._recordsList = list;
			_inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Returns a count of 0 when StringUtil.isEmpty reports the list as empty.
			return StringUtil.isEmpty(_recordsList) ? 0 : _recordsList.size();
		}

		@Override
		public Object getItem(int position) {
			return _recordsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemView view;
			if (convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(
						R.layout.company_business_list_item, null);

				view = new ListItemView();

				view._imageBusinessView = (ImageView) convertView
						.findViewById(R.id.imageview);
				view._itemBusinessName = (TextView) convertView
						.findViewById(R.id.imagetitle);
				convertView.setTag(view);
			} else {
				view = (ListItemView) convertView.getTag();
			}
			ListItem item = _recordsList.get(position);
			if (item != null) {
				// The icon comes from IconHelper, looked up by the module name.
				view._imageBusinessView
						.setBackgroundResource(IconHelper.getInstance(_context).getListIcon(item.getBusinessModuleName()));
				view._itemBusinessName.setText(StringUtil.toString(item
						.getBusinessDisPlayName(), ""));
			}
			return convertView;
		}

		public void refresh(List<ListItem> list) {
			this._recordsList = list;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * View holder stored in the row tag, so recycled rows skip the lookups.
	 */
	public static class ListItemView {
		public ImageView _imageBusinessView;
		public TextView _itemBusinessName;
	}

	/**
	 * Empty because onCreateView hides both right buttons here.
	 */
	@Override
	public void OnRightButtonClickListener(View v) {

	}

	/**
	 * Empty; the shown code replaces _records only in InitData.
	 */
	@Override
	public void onClearAdapterData() {

	}
}
