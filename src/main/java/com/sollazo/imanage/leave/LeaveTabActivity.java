/*
 * Shows a single leave record, either an existing one identified by the leaveId extra or a new one
 * when no id is given. onCreate sends one sync request. onHandlerMessage stores the returned
 * LeaveInfo, records a recent visit for existing records, sets the more button, and calls
 * updateView. The first updateView call builds two tabs that share a Bundle holding _info; later
 * calls push the edit state into the info fragment. The edit flags and _info are public fields.
 */
package com.sollazo.imanage.leave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.leave.fragment.LeaveApprovalFragment;
import com.sollazo.imanage.leave.fragment.LeaveInfoFragment;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.leave.LeaveInfoRequest;
import com.sollazo.imanage.xml.response.leave.LeaveInfo;
import com.sollazo.imanage.xml.response.leave.LeaveInfoResponse;

public class LeaveTabActivity extends BaseTabActivity {
	/**
	 * If the intent has no such extra, _selectFragmentTag becomes null, overriding its
	 * initializer, and initTabHost then falls back to the info tab.
	 */
	public static final String FRAGMENT_TAG = "fragmentTag"; // Intent中，记录选中了那个Fragment的Key

	public static final String LEAVE_INFO_TAG = "leave_info_tag"; // Fragment的Tag
	public static final String LEAVE_APPROVAL_TAG = "leave_approval_tag"; // Fragment的Tag

	public static final String TAG_INFO = "LeaveInfo"; // 请假单详细信息

	public String _leaveId;
	public String _selectFragmentTag = LEAVE_INFO_TAG; // 选中的Tag
	public LeaveInfo _info;

	public boolean _isEditNow = false; // 是編輯狀態
	public boolean _isNweRecord = true; // 新個建的請假單

	/**
	 * Stays false until initTabHost has added the tabs; updateView uses it to choose between
	 * building the tabs and updating them.
	 */
	private boolean isInitTab = false;
	/**
	 * Set once the server reply has filled _info, so onResume can build tabs that were skipped.
	 */
	private boolean isInfoLoaded = false;

	private ViewGroup _moreBut, _saveBut;
	private BaseFragment _basicFragment;
	private Bundle _bundle;
	/**
	 * A single request object is reused for every call; only its leaveId is set here.
	 */
	LeaveInfoRequest _request = new LeaveInfoRequest();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_leaveId = getIntent().getStringExtra("leaveId");
		_selectFragmentTag = getIntent().getStringExtra(FRAGMENT_TAG);
		_moreBut = (ViewGroup) findViewById(R.id.button3);
		_moreBut.setVisibility(View.GONE);
		_saveBut = (ViewGroup) findViewById(R.id.saveBar);
		_saveBut.setVisibility(View.GONE);
		_tabWidgetLayout.setVisibility(View.GONE);

		_bundle = new Bundle();
		_info = new LeaveInfo();
		_request.setLeaveId(_leaveId);
		// Both branches send the same METHOD_GET_INFO request; only the flags and the title
		// differ. A new record starts in edit mode, and its request carries the empty leaveId.
		if (StringUtil.isEmpty1(_leaveId)) {
			_isNweRecord = true;
			_isEditNow = true;
			_titleTV.setText(R.string.leave_add);
			requestByXML(METHOD_GET_INFO);

		} else {
			_isNweRecord = false;
			_isEditNow = false;
			_titleTV.setText(R.string.leave_info);
			requestByXML(METHOD_GET_INFO);
		}
	}

	/**
	 * 初始化Tab
	 */
	private void initTabHost() {
		View infoView = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		TextView infoTextView = (TextView) infoView.findViewById(R.id.tab_label);
		infoTextView.setText(R.string.base_info);
		View tapbg1 = infoView.findViewById(R.id.relativeLayout1);
		tapbg1.setBackgroundResource(R.drawable.tabmini_left);

		View viewE = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		TextView txtE = (TextView) viewE.findViewById(R.id.tab_label);
		txtE.setText(R.string.approvalInfo);
		View tapbg = viewE.findViewById(R.id.relativeLayout1);
		tapbg.setBackgroundResource(R.drawable.tabmini_right);

		// Both tabs receive the same Bundle, holding the _info that is current at this point.
		_bundle.putSerializable(TAG_INFO, _info);
		_mTabManager.addTab(_tabHost.newTabSpec(LeaveInfoFragment.TAG).setIndicator(infoView), LeaveInfoFragment.class, _bundle);
		_mTabManager.addTab(_tabHost.newTabSpec(LeaveApprovalFragment.TAG).setIndicator(viewE), LeaveApprovalFragment.class, _bundle);
		// The approval tab (index 1) is selected only when the intent explicitly asks for it; any
		// other value or null selects the info tab.
		if (_selectFragmentTag != null && _selectFragmentTag.equals(LEAVE_APPROVAL_TAG)) {
			_tabHost.setCurrentTab(1);
			_basicFragment = (BaseFragment) _mTabManager.getFragmentbyTag(LeaveApprovalFragment.TAG);
		} else {
			_tabHost.setCurrentTab(0);
			_basicFragment = (BaseFragment) _mTabManager.getFragmentbyTag(LeaveInfoFragment.TAG);
		}
		// The fragment chosen at startup becomes the tab listener.
		_baseTabListener = _basicFragment;
		isInitTab = true;
	}

	private static final int METHOD_REFLASH_INFO = 0x2;// 刷新
	private static final int METHOD_GET_INFO = 0x3;// 請假單详细信息

	// 通过XML进行 HTTP 请求
	private void requestByXML(int method) {
		showProgressDialog();
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/oais/mLeave.do?method=doSyncLeaveInfo", _request, LeaveInfoResponse.class);
	}

	@Override
	public void onHandlerMessage(int method, int statusCode, Object object) {
		/** 对话框销毁 */
		dismissProgressDialog();
		if (statusCode > 0) {
			LeaveInfoResponse response = (LeaveInfoResponse) object;
			// 若没有详细信息则提示
			if (response == null || (_info = response.getRecord()) == null) {
				displayMessage(R.string.noRecords);
				return;
			}

			switch (method) {
				case METHOD_GET_INFO:
					_info = ((LeaveInfoResponse) object).getRecord();
					isInfoLoaded = true;
					//保存最近访问
					saveRecentVisit();
					// New records always hide the more button; existing records show it only when
					// editAllowed is true.
					if (_isNweRecord) {
						_moreBut.setVisibility(View.INVISIBLE);
					} else {
						if (_info.getEditAllowed()) {
							_moreBut.setVisibility(View.VISIBLE);
						} else {
							_moreBut.setVisibility(View.INVISIBLE);
						}

					}
					// New records open in edit mode; existing records open read-only.
					if (_isNweRecord) {
						this.updateView(true);
					} else {
						this.updateView(false);
					}
					break;
				case METHOD_REFLASH_INFO:
					break;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A reply that arrived while the screen was in the background builds the tabs now.
		if (isInfoLoaded && !isInitTab) {
			updateView(_isNweRecord);
		}
	}

	/**
	 * 更新界面数据
	 * 
	 * @param aisEdit:是否编辑
	 */
	public void updateView(boolean aisEdit) {
		// Before the tabs exist, they are built only while the activity is in the foreground. A
		// new record then calls updateView(true) again, which now takes the isInitTab branch. An
		// existing record keeps the tabs as first built.
		if (isInitTab) {
			// Nothing happens unless the info tab is current.
			if (_mTabManager.getCurrentFragment() instanceof LeaveInfoFragment) {
				_basicFragment = (BaseFragment) _mTabManager.getFragmentbyTag(LeaveInfoFragment.TAG);
				((LeaveInfoFragment) _basicFragment)._isEdite = aisEdit;
				// The tab strip is hidden only while a new record is being edited; in every other
				// case it is shown.
				if (aisEdit) {
					if (_isNweRecord) {
						_tabWidgetLayout.setVisibility(View.GONE);
					} else {
						_tabWidgetLayout.setVisibility(View.VISIBLE);
					}
				} else {
					_tabWidgetLayout.setVisibility(View.VISIBLE);
				}
				// The fragment's data is refreshed only if it is visible.
				if (((LeaveInfoFragment) _basicFragment).isVisible())
					((LeaveInfoFragment) _basicFragment).updateViewData();
			}
		} else {
			if (_isNweRecord) {
				//仅在前台时初始化Tab
				if (CommonUtil.isForeground(this)) {
					initTabHost();
					this.updateView(true);
				}
			} else {
				//仅在前台时初始化Tab
				if (CommonUtil.isForeground(this))
					initTabHost();
			}

		}
	}

	@Override
	public void onLeftButtonClick(View view) {
		// Back on an existing record in edit mode leaves edit mode and stays on the screen; in
		// every other case the activity finishes.
		if (_mTabManager.getCurrentFragment() instanceof LeaveInfoFragment) {
			//基础信息页面处于编辑状态时，返回即退出编辑
			if (!_isNweRecord && ((LeaveInfoFragment) _mTabManager.getCurrentFragment())._isEdite) {
				_isEditNow = false; // 变为不可写状态
				((LeaveInfoFragment) _mTabManager.getCurrentFragment())._isEdite = false;
				((LeaveInfoFragment) _mTabManager.getCurrentFragment()).updateViewData();
				return;
			}
		}
		finish();
	}

	public ViewGroup getMoreBut() {
		return _moreBut;
	}

	public ViewGroup getSaveBut() {
		return _saveBut;
	}

	public View geTabWidgetLayout() {
		return _tabWidgetLayout;
	}

	/**
	 * Only existing records are saved. The label joins the leave type and reason with " : ", and
	 * the launching intent is stored with it.
	 */
	public void saveRecentVisit() {
		if(!_isNweRecord){
			RecentVisit recentVisit = new RecentVisit(_info.getLeaveType() + " : " +_info.getReason(),"LeaveModule",getString(R.string.module_name_leave),getIntent(),null);
			saveRecentVisitMessage(recentVisit);
		}
	}
}
