/*
 * Hosts a meeting's detail screen as two tabs, basic info and approval, both built from a shared
 * MeetingInfo. Without a Recordid extra it creates a blank meeting owned by the logged-in user and
 * builds the tabs at once. With a Recordid it fetches the record and builds the tabs only when the
 * response arrives. A refresh replaces the activity's _info before telling the current tab to
 * redraw, and the approver list and summary lines are read from _info.
 */
package com.sollazo.imanage.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.bean.AbstractInfo;
import com.sollazo.imanage.meeting.fragment.MeetingInfoFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.meeting.MeetingInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.meeting.MeetingInfo;
import com.sollazo.imanage.xml.response.meeting.MeetingInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class MeetingTabActivity extends BaseTabActivity {
	private static final int METHOD_GET_INFO = 1;
	private static final int METHOD_REFLASH_INFO = 2;
	private static final String _URL_INFO = "m/mPmo.do?method=doShowInfo";
	private BaseFragment _basicFragment;
	public MeetingInfo _info;
	/**
	 * True when no Recordid was passed; sent to both tabs as "isNweRecord".
	 */
	public boolean _isNweRecord;
	public String _Recordid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_Recordid = getIntent().getStringExtra("Recordid");
		// For a new meeting the id shows as "-", and the creator and responsible person default to
		// the logged-in user.
		if (StringUtil.isEmpty1(_Recordid)) {// 为新建
			_isNweRecord = true;
			_titleTV.setText(R.string.meeting_new);
			_info = new MeetingInfo();
			_info.setMeetingId("-");
			_info.setCreatedBy(MainApplication.getInstance().getAccount()
					.getUserName());
			_info.setResponsiblePersons(MainApplication.getInstance()
					.getAccount().getUserName());
			initTabHost();
			// With the tab bar hidden and tab 0 current, a new meeting shows only the basic-info
			// tab.
			_tabWidgetLayout.setVisibility(View.GONE);
		} else {
			_titleTV.setText(R.string.meeting_info);
			_button3.setVisibility(View.VISIBLE);
			// The tabs are not built yet; onHandlerMessage builds them once METHOD_GET_INFO
			// returns a record.
			loadViewData(METHOD_GET_INFO);
		}
	}

	private void loadViewData(int method) {
		showProgressDialog();
		MeetingInfoRequest request = new MeetingInfoRequest();
		request.setRecordId(_Recordid);
		// The method code comes back with the response and decides whether the tabs are built or
		// the current tab is redrawn.
		requestByXML(method, _URL_INFO, request, MeetingInfoResponse.class);
	}

	@Override
	public void reflashViewData() {
		loadViewData(METHOD_REFLASH_INFO);
	}

	private void initTabHost() {
		View basicTabView = LayoutInflater.from(this).inflate(R.layout.tabmini,
				null);
		TextView label = (TextView) basicTabView.findViewById(R.id.tab_label);
		label.setText(R.string.base_info);
		View realativeLayout = basicTabView
				.findViewById(R.id.relativeLayout1);
		realativeLayout.setBackgroundResource(R.drawable.tabmini_left);

		View approvalTabView = LayoutInflater.from(this).inflate(
				R.layout.tabmini, null);
		TextView label2 = (TextView) approvalTabView
				.findViewById(R.id.tab_label);
		label2.setText(R.string.approvalInfo);
		View realativeLayout2 = approvalTabView
				.findViewById(R.id.relativeLayout1);
		realativeLayout2.setBackgroundResource(R.drawable.tabmini_right);

		// Both tabs receive the same bundle, which holds the MeetingInfo as it was when the tabs
		// were built.
		Bundle args = new Bundle();
		args.putSerializable("MeetingInfo", _info);
		args.putBoolean("isNweRecord", _isNweRecord);
		_mTabManager.addTab(
				_tabHost.newTabSpec(MeetingInfoFragment.TAG).setIndicator(
						basicTabView), MeetingInfoFragment.class, args);
		_mTabManager.addTab(
				_tabHost.newTabSpec("tab2").setIndicator(approvalTabView),
				BaseApprovalFragment.class, args);
		_tabHost.setCurrentTab(0);
		// The basic-info fragment is looked up right after its tab is added and made current, and
		// it becomes _baseTabListener.
		_basicFragment = (BaseFragment) _mTabManager
				.getFragmentbyTag(MeetingInfoFragment.TAG);
		_baseTabListener = _basicFragment;
	}

	private void requestByXML(int method, String urlStr, XmlRequest request,
			Class<? extends XmlResponse> responseClass) {
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
				urlStr, request, responseClass);
	}

	@Override
	public void onHandlerMessage(int method, int msg, Object msgObj) {
		dismissProgressDialog();
		// A failed request only closes the progress dialog: no message is shown and the tabs are
		// not touched.
		if (msg <= 0) {
			return;
		}
		switch (method) {
		case METHOD_GET_INFO:
			MeetingInfoResponse response = (MeetingInfoResponse) msgObj;
			// _info is assigned inside the condition, so a response without a record leaves _info
			// null, and the approver and summary getters then return null.
			if (response == null
					|| (_info = response.getRecord()) == null) {
				displayMessage(R.string.select_date_error_msg5);
				return;
			}
			initTabHost();
			break;
		case METHOD_REFLASH_INFO:
			response = (MeetingInfoResponse) msgObj;
			MeetingInfo record = response == null ? null : response.getRecord();
			if (record == null) {
				displayMessage(R.string.select_date_error_msg5);
				return;
			}
			_info = record;
			// Redraws whichever tab is showing, which must be a BaseFragment, after _info has been
			// replaced.
			BaseFragment basicFragment = (BaseFragment) _mTabManager
					.getCurrentFragment();
			basicFragment.updateViewData();
			break;
		}

	}

	@Override
	public List<Approver> getApproverList() {

		return _info == null ? null : _info.getApproverList();
	}

	@Override
	public ArrayList<AbstractInfo> getAbstractList() {
		if (_info == null) {
			return null;
		}
		ArrayList<AbstractInfo> abstractList = new ArrayList<AbstractInfo>();
		// Builds one summary entry from the topic and the meeting-number label followed by the id;
		// for a new meeting the id is "-".
		abstractList.add(new AbstractInfo(_info.getTopic(), getString(R.string.meeting_approval_no)+"："+_info.getMeetingId()));
		return abstractList;
	}

}
