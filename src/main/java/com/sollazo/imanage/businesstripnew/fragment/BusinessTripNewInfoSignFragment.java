/*
 * Shows the sign-in records of one trip agenda in a pull-to-refresh list and lets the user add a
 * sign-in at the current location. The host activity, reached through the tab interface, supplies
 * the agenda id, context, progress dialog and title-bar menu. initData builds the list request,
 * and requestByXML sends it asking for the page after the last one received. Replies come back
 * through onHandlerMessage, which replaces or appends records, or shows a toast and reloads after
 * a sign-in. The title-bar button asks the host for a location, and a location handed to
 * onReceiveLocationListener builds and sends the sign-in request.
 */
package com.sollazo.imanage.businesstripnew.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.adpter.BusinessTripNewSignListAdapter;
import com.sollazo.imanage.businesstripnew.interfaces.BusinessTripNewFragmentInterface;
import com.sollazo.imanage.businesstripnew.interfaces.BusinesstripTabInterface;
import com.sollazo.imanage.businesstripnew.model.BusinessTripParamData;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewSignAddRequest;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewSignListRequest;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignItem;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignListResponse;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignResponse;

import java.util.ArrayList;
import java.util.List;

public class BusinessTripNewInfoSignFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		BusinessTripNewFragmentInterface, XListView.IXListViewListener {

	/**
	 * 判断是否是下拉刷新
	 */
	private static final int REFLASH = 1;

	/**
	 * 判断是否是上拉加载更多
	 */
	private static final int LOADMORE = 2;

	/**
	 * 签到
	 */
    private static final int METHOD_SIGNIN = 14;

	/**
	 * Host activity cast in onAttach; every request, dialog and title-bar call goes through it.
	 */
	private BusinesstripTabInterface iTabActvity;

	/**
	 * Paging state: a current page of -1 means nothing is loaded yet, so the next list request
	 * asks for page 0; for example, after a reply with reqPageNo "0", load more asks for page 1.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;

	private XListView _xListView;
	private View _rootView;

	private BusinessTripNewSignListAdapter _adapter;
	/**
	 * Last parsed list reply, read again by the LOADMORE branch.
	 */
	private BusinessTripNewSignListResponse _response;
	private BusinessTripNewSignListRequest _request;
	/**
	 * Rebuilt for every location received, then sent by the METHOD_SIGNIN branch of requestByXML.
	 */
	private BusinessTripNewSignAddRequest _signRequest;
	private DisplayMetrics _dm;
	private String _agendaId = null;

	/**
	 * 用于保存
	 */
	private List<BusinessTripNewSignItem> _record = new ArrayList<BusinessTripNewSignItem>();

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the cast fails the exception is only printed and iTabActvity stays null, which the
		// null checks in onResume and updateViewData allow for.
		try {
			this._dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			this.iTabActvity = (BusinesstripTabInterface) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept across view recreation; a reused one is first detached from its
		// old parent, because a view can have only one parent and adding it again would throw.
		if (this._rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_businesstrip_sign_list, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Runs on every view creation, rebuilding the list request; its page fields are only
		// filled in by requestByXML.
		initData();
		return _rootView;
	}

	/**
	 * The adapter shares the _record list, and both pull gestures start disabled.
	 */
	private void initView(View view) {
		_xListView = (XListView) view.findViewById(R.id.xlist_view);
		_adapter = new BusinessTripNewSignListAdapter(iTabActvity.getContext(), _record,
				R.layout.businesstripnew_sign_listview_item);
		_xListView.setOnItemClickListener(this);
		_xListView.setXListViewListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(false);
		_xListView.setAdapter(_adapter);
	}
	/**
	 * The agenda id comes from the host's launch extras, which must be a BusinessTripParamData or
	 * the cast throws.
	 */
	private void initData() {
		_request = new BusinessTripNewSignListRequest();
		BusinessTripParamData service = (BusinessTripParamData) iTabActvity.getParamData();
		_agendaId = service.agendaId;
		_request.setObjId(_agendaId);
		_request.setObjType("Travel");
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list reloads from page 0 on each resume, except while the host reports editing mode.
		if (iTabActvity != null && !iTabActvity.isEditing()) {
			onRefresh();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	/**
	 * The request id also comes back as what in onHandlerMessage, which decides how the reply is
	 * handled.
	 */
	private void requestByXML(int id) {
		iTabActvity.showProgressDialog();
		switch (id) {

		case REFLASH:
		case LOADMORE:

			// After onRefresh these send totalPage "0" and reqPageNo "0".
			_request.setTotalPage(String.valueOf(_totalPage));
			_request.setReqPageNo(String.valueOf(_currentPage + 1));

			NetWorkUtil.setCommonArgument4Request(_request);
			NetWorkUtil.requestByXML(iTabActvity.getContext(), this._handler, id,
					"m/mPunchIn.do?method=doListAgendaSignInToApp", _request,
					BusinessTripNewSignListResponse.class);
			break;

			// Needs _signRequest, so onReceiveLocationListener must have run first.
			case METHOD_SIGNIN:

				NetWorkUtil.requestByXML(iTabActvity.getContext(), this._handler, id,
						"m/mPunchIn.do?method=doAddAgendaSignInToApp", _signRequest,
						BusinessTripNewSignResponse.class);
				break;

			default:
				break;
		}
	}


	/**
	 * Every reply dismisses the dialog and stops the list's refresh and load animations before its
	 * type is checked.
	 */
	@Override
	public void onHandlerMessage(int what, int result, Object data) {
		super.onHandlerMessage(what, result, data);
		iTabActvity.dismissProgressDialog();
		_xListView.setOnHandlerTag(result);
		_xListView.StopRefreshAndLoad();

		// A result of zero or less ends here; only a failed refresh clears the shown list.
		if (result <= 0) {
			if (what == REFLASH) {
				_record.clear();
				_adapter.refresh(_record);
			}
			return;
		}

		if(what == METHOD_SIGNIN){
			UIComponentManager.getToastComponent().displayMessageWithImageTop(
					iTabActvity.getContext().getResources().getString(R.string.businesstripnew_signsuccess), R.drawable.icon_toast_successful);
			// Reloads from page 0 so that the new sign-in shows up.
			onRefresh();
			return;
		}



		BusinessTripNewSignListResponse res = (BusinessTripNewSignListResponse) data;
		_response = res;
		// Parsed with fallbacks of -1 and 0, the same values as the starting paging state.
		_currentPage = StringUtil.toInt(res.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(res.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		switch (what) {

		case REFLASH:
			if (res.getRecords() == null) {
				_record.clear();
				_adapter.refresh(_record);
				return;
			}

			// A refresh replaces _record with the reply's list rather than filling the old one.
			_record = _response.getRecords();
			iTabActvity.setEdit(false);
			// The sign button is shown only when the reply's signAllowed reads true; otherwise
			// getMenu returns null.
			iTabActvity.setMenu2(getMenu(StringUtil.toBoolean(res.getSignAllowed(), false)));
			updateViewData();
			break;

		case LOADMORE:

			// Load more appends to the current records; a null or empty page changes nothing.
			if (_response.getRecords() != null && _response.getRecords().size() > 0) {
				_record.addAll(_response.getRecords());
				updateViewData();
			}

			break;
		}
	}

	@Override
	public void updateViewData() {
		super.updateViewData();
		if (iTabActvity == null) {
			return;
		}
		_adapter.refresh(_record);
	}

	private TitleBarAction getMenu(boolean signAllowed){
        if(!signAllowed){
            return null;
        }
        return new TitleBarBuilder().setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_sign))
                .setIActionClickListener(new IActionClickListener() {
                    @Override
                    public void OnActionClick() {
                        // This only starts locating; the sign-in request is built once a location
                        // reaches onReceiveLocationListener.
                        iTabActvity.startLocation();
                    }
                }).build();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 重新请求数据
	 */
	@Override
	public void onTabClickToRefresh() {
		// Goes through onRefresh, which resets the paging counters so the list reloads from page 0.
		onRefresh();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting both counters makes the request ask for page 0 with a total of 0.
		this._totalPage = 0;
		this._currentPage = -1;
		requestByXML(REFLASH);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}


	@Override
	public void onClearAdapterData() {
		// Only the adapter gets an empty list; _record keeps its items, so the next updateViewData
		// shows them again.
		this._adapter.refresh(new ArrayList<BusinessTripNewSignItem>());
	}

	@Override
	public void onLeftButtonClick(View view) {

	}


	/**
	 * Builds the sign-in from the location's coordinates, turned into strings by concatenation,
	 * and its address string. The agenda id is read again from the host's extras, the user id from
	 * the application account and the time from DateUtil, and then the request is sent.
	 */
	public void onReceiveLocationListener(BDLocation locationInfo) {
		_signRequest = new BusinessTripNewSignAddRequest();
		_signRequest.setLongitude(locationInfo.getLongitude()+"");
		_signRequest.setLatitude(locationInfo.getLatitude()+"");
		_signRequest.setObjId(((BusinessTripParamData) iTabActvity.getParamData()).agendaId);
		_signRequest.setObjType("Travel");
		_signRequest.setPunchInUserId(MainApplication.getInstance().getAccount().getUserId());
		_signRequest.setPunchInAddress(locationInfo.getAddrStr());
		_signRequest.setPunchInTime(DateUtil.getCurrentTimeStr());
		requestByXML(METHOD_SIGNIN);
	}
}
