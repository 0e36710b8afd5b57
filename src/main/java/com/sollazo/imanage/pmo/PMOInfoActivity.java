/*
 * Detail host of one PMO or portfolio record (pmoType "PMO" or "PORTFOLIO"). Starters send the
 * extras recordId, title, pmoType and, from the attention lists, category; no recordId means a new
 * record. The tabs are basic info, projects, executive attention, approval (PMO only) and a web
 * page; each fragment gets the arguments it reads: "recordid", "pmoType" and "isNweRecord". A new
 * record shows only the basic tab, in edit mode. The basic-info fragment is the tab listener, so the
 * edit/delete menu and the back button reach it.
 */
package com.sollazo.imanage.pmo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.pmo.fragment.ApprovalFragment;
import com.sollazo.imanage.pmo.fragment.ExecutiveAttentionFragment;
import com.sollazo.imanage.pmo.fragment.PMOInfoFragment;
import com.sollazo.imanage.pmo.fragment.ProjectFragment;
import com.sollazo.imanage.pmo.fragment.WebViewFragment;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.StringUtil;

public class PMOInfoActivity extends BaseTabActivity {

	public static final String TAG_BASIC = "pmo_basic";
	public static final String TAG_PROJECT = "pmo_project";
	public static final String TAG_EXECUTIVE = "pmo_executive";
	public static final String TAG_APPROVAL = "pmo_approval";
	public static final String TAG_WEB = "pmo_web";

	/**
	 * Indicator of the approval tab; the fragments show it only when the record has approval data.
	 */
	public View btn_Approval;
	private String _recordId;
	private String _title;
	private String _pmoType;
	private boolean _isNweRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		_recordId = getIntent().getStringExtra("recordId");
		_title = getIntent().getStringExtra("title");
		_pmoType = StringUtil.isEmpty1(getIntent().getStringExtra("pmoType")) ? "PMO" : getIntent().getStringExtra("pmoType");
		super.onCreate(savedInstanceState);
		_isNweRecord = StringUtil.isEmpty1(_recordId);
		boolean isPortfolio = isPortfolio();
		if (_isNweRecord) {
			_titleTV.setText(isPortfolio ? R.string.portfolio_new_title : R.string.pmo_new_title);
		} else {
			_titleTV.setText(StringUtil.filterNULL(_title));
		}
		// The menu shows once the record says it may be edited.
		showMenu(false);

		Bundle args = new Bundle();
		args.putString("recordid", _recordId);
		args.putString("pmoType", _pmoType);
		args.putBoolean("isNweRecord", _isNweRecord);

		btn_Approval = createIndicator(R.string.approvalInfo, R.drawable.tabmini_mid);
		btn_Approval.setVisibility(View.GONE);
		_mTabManager.addTab(_tabHost.newTabSpec(TAG_BASIC).setIndicator(createIndicator(R.string.base_info, R.drawable.tabmini_left)),
				PMOInfoFragment.class, args);
		if (_isNweRecord) {
			_tabWidgetLayout.setVisibility(View.GONE);
		} else {
			_mTabManager.addTab(_tabHost.newTabSpec(TAG_PROJECT).setIndicator(createIndicator(R.string.pmo_tab_projects, R.drawable.tabmini_mid)),
					ProjectFragment.class, args);
			_mTabManager.addTab(_tabHost.newTabSpec(TAG_EXECUTIVE).setIndicator(createIndicator(R.string.pmo_tab_executive_attention, R.drawable.tabmini_mid)),
					ExecutiveAttentionFragment.class, args);
			if (!isPortfolio) {
				_mTabManager.addTab(_tabHost.newTabSpec(TAG_APPROVAL).setIndicator(btn_Approval), ApprovalFragment.class, args);
			}
			_mTabManager.addTab(_tabHost.newTabSpec(TAG_WEB).setIndicator(createIndicator(R.string.pmo_tab_dashboard, R.drawable.tabmini_right)),
					WebViewFragment.class, args);
		}
		_tabHost.setCurrentTab(0);
		setBaseTabListener((BaseTabListener) _mTabManager.getFragmentbyTag(TAG_BASIC));
	}

	private View createIndicator(int labelRes, int backgroundRes) {
		View view = LayoutInflater.from(this).inflate(R.layout.tabmini, _tabHost.getTabWidget(), false);
		((TextView) view.findViewById(R.id.tab_label)).setText(labelRes);
		view.findViewById(R.id.relativeLayout1).setBackgroundResource(backgroundRes);
		return view;
	}

	private boolean isPortfolio() {
		return "PORTFOLIO".equalsIgnoreCase(_pmoType);
	}

	/**
	 * The web tab is told its page before its view is made.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof WebViewFragment) {
			((WebViewFragment) fragment).setUrl((isPortfolio() ? "m/mPortfolio.do" : "m/mPmo.do")
					+ "?method=doShowDashboard&pmoId=" + _recordId);
		}
	}

	public void showBasicTab() {
		_tabHost.setCurrentTab(0);
	}

	public void showRightMenu(boolean show) {
		showMenu(show);
	}

	public TextView getTitleTextView() {
		return _titleTV;
	}

	public void saveRecentVisit() {
		if (_isNweRecord || StringUtil.isEmpty(_title)) {
			return;
		}
		saveRecentVisitMessage(new RecentVisit(_title, isPortfolio() ? "PortfolioModule" : "PMO",
				getString(isPortfolio() ? R.string.module_name_portfolio : R.string.module_name_pmo), getIntent(), null));
	}
}
