/*
 * Shows one business trip as a tabbed screen with a basic-information tab and an approval tab.
 * onCreate reads the Recordid extra. With no ID it builds a fresh BusinessTripInfo created by the
 * logged-in user, then builds the tabs at once with the tab strip hidden. With an ID it shows a
 * progress dialog and sends an XML request, and onHandlerMessage later stores the returned record
 * in _info and builds the tabs. The same _info is given to both tab fragments and is read by
 * getApproverList and getAbstractList.
 */
package com.sollazo.imanage.businesstrip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstrip.fragment.BusinessTripInfoFragment;
import com.sollazo.imanage.common.activity.BaseApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.bean.AbstractInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.businesstrip.BusinessTripInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripInfo;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class BusinessTripTabActivity extends BaseTabActivity {
	/**
	 * Handle codes sent with the XML request and returned as "requestTag" in onHandlerMessage.
	 */
	private static final int METHOD_GET_INFO = 1;
	private static final int METHOD_REFLASH_INFO = 2;
	private static final String _URL_INFO = "m/mPmo.do?method=doShowInfo";
	private static final String _URL_TEST = "m/mLayout.do?method=doDownloadTextXML&xmlName=businessTripInfo.xml";
	public BusinessTripInfo _info;// 出差信息
	/**
	 * True only when onCreate found no record ID; passed to both tabs under the key isNweRecord.
	 */
	public boolean _isNweRecord;
	public String _Recordid;
	private Fragment _basicFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获得传递过来的参数
		_Recordid = getIntent().getStringExtra("Recordid"); // 出差记录ID
		// 无记录ID时新建记录，否则加载已有记录的数据
		if (StringUtil.isEmpty1(_Recordid)) {
			_isNweRecord = true;
			_titleTV.setText(R.string.businesstrip_new);
			_info = new BusinessTripInfo();
			// A new record has no ID yet, so a dash stands in as its number in the abstract line.
			_info.setBusinessTripID("-");
			_info.setCreatedBy(MainApplication.getInstance().getAccount().getUserName());
			// initTabHost must run after _info is built, because it puts _info into the tab
			// arguments.
			initTabHost();
			// With the strip hidden, the user stays on tab 0, the basic information tab.
			_tabWidgetLayout.setVisibility(View.GONE);
		} else {
			_titleTV.setText(R.string.businesstrip_info);
			_button3.setVisibility(View.VISIBLE);
			loadViewData(METHOD_GET_INFO);
		}
	}

	private void loadViewData(int action) {
		// 显示进度条
		showProgressDialog();
		BusinessTripInfoRequest request = new BusinessTripInfoRequest();
		request.setRecordId(_Recordid);
		// The reply comes back later through the network handler and reaches onHandlerMessage with
		// this action as "requestTag".
		requestByXML(action,_URL_INFO,request,BusinessTripInfoResponse.class);
	}

	@Override
	public void reflashViewData() {
		// 如果点击了刷新按钮
		// 请求数据并且重新加载页面
		loadViewData(METHOD_REFLASH_INFO);
	}

	// 初始化选项卡
	private void initTabHost() {
		View basicInfoTab = LayoutInflater.from(this).inflate(
				R.layout.tabmini, null);
		TextView tabName = (TextView) basicInfoTab
				.findViewById(R.id.tab_label);
		tabName.setText(R.string.base_info);
		View bg = basicInfoTab.findViewById(R.id.relativeLayout1);
		bg.setBackgroundResource(R.drawable.tabmini_left);
		View approvalInfoTab = LayoutInflater.from(this).inflate(
				R.layout.tabmini, null);
		tabName = (TextView) approvalInfoTab.findViewById(R.id.tab_label);
		tabName.setText(R.string.approvalInfo);
		bg = approvalInfoTab.findViewById(R.id.relativeLayout1);
		bg.setBackgroundResource(R.drawable.tabmini_right);
		Bundle args1 = new Bundle();// 选项卡参数
		// Both tabs get this same Bundle and so share one _info instance; the key is MeetingInfo
		// as written.
		args1.putSerializable("MeetingInfo", this._info);
		args1.putBoolean("isNweRecord", _isNweRecord);
		_mTabManager.addTab(
				_tabHost.newTabSpec(BusinessTripInfoFragment.TAG).setIndicator(
						basicInfoTab), BusinessTripInfoFragment.class, args1); // 基本信息选项卡
		_mTabManager.addTab(
				_tabHost.newTabSpec("tab2").setIndicator(
						approvalInfoTab), BaseApprovalFragment.class, args1); // 审批信息选项卡
		_tabHost.setCurrentTab(0);
		// The basic tab fragment is fetched after the tabs are added and becomes _baseTabListener
		// in the base class.
		_basicFragment = _mTabManager.getFragmentbyTag(BusinessTripInfoFragment.TAG);
		_baseTabListener = (BaseTabListener) _basicFragment;

	}

	/**
	 * 使用Xml网络请求
	 * 
	 * @param handle 请求标识
	 * @param serviceUrl 服务地址
	 * @param request 请求对象
	 * @param responseType 返回数据类型
	 */
	private void requestByXML(int handle, String serviceUrl,
			XmlRequest request, Class<? extends XmlResponse> responseType) {
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), handle,
				serviceUrl, request, responseType);
	}
	
	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		// The dialog is closed before any check, so it does not stay open on a failed reply.
		dismissProgressDialog();
		XmlResponse response = null;
		// A status of zero or less marks a failed request; the method returns with no message and
		// no tabs.
		if (status <= 0) {
			return;
		}
		switch (requestTag) {
		case METHOD_GET_INFO:// 获取数据返回
			response = (BusinessTripInfoResponse) obj;
			// _info is assigned inside the condition, so a response with no record leaves _info
			// null and the two getters below return null.
			if (response != null && (_info = ((BusinessTripInfoResponse) response).getRecord())!=null) {
				initTabHost();
			}
			else {
				displayMessage(R.string.select_date_error_msg5);
			}
			break;
		case METHOD_REFLASH_INFO:
			response = (BusinessTripInfoResponse) obj;
			if (response != null && ((BusinessTripInfoResponse) response).getRecord() != null) {
				_info = ((BusinessTripInfoResponse) response).getRecord();
				// Redraws the tab showing, which reads the new _info.
				((BaseFragment) _mTabManager.getCurrentFragment()).updateViewData();
			}
			else {
				displayMessage(R.string.select_date_error_msg5);
			}
			break;
		default:
			break;
		}
	}


	@Override
	public List<Approver> getApproverList() {
		return _info == null ? null : _info.getApproverList();
	}

	@Override
	public ArrayList<AbstractInfo> getAbstractList() {
		if (_info != null) {
			ArrayList<AbstractInfo> abstractList = new ArrayList<AbstractInfo>();
			// Example: a new record with topic "Visit" gives the title "Visit" and a line made of
			// the trip number label, a full-width colon and "-".
			abstractList.add(new AbstractInfo(_info.getTopic(), getString(R.string.businesstrip_no)+"："+_info.getBusinessTripID()));
			return abstractList;
		}
		return null;
	}

}
