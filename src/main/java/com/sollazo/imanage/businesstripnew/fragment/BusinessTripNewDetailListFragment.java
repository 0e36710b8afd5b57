/*
 * Shows the detail entries of one travel agenda as a paged list inside a tab host, and lets the
 * user sign in at the current location or add an entry. The host, reached through iTabActvity,
 * supplies the context, progress dialog, shared BusinessTripParamData and title-bar menus, so it
 * must be attached before onCreateView. Requests go out through NetWorkUtil with _handler and
 * return in onHandlerMessage, keyed by the method constant, where paging counters, _record, menus
 * and approval information are updated.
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
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.businesstripnew.adpter.BusinessTripNewDetailListAdapter;
import com.sollazo.imanage.businesstripnew.businesstripdetail.BusinessTripNewDetailInfoActivity;
import com.sollazo.imanage.businesstripnew.interfaces.BusinessTripNewFragmentInterface;
import com.sollazo.imanage.businesstripnew.interfaces.BusinesstripTabInterface;
import com.sollazo.imanage.businesstripnew.model.BusinessTripParamData;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewDetailListRequest;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewSignAddRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailItem;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailListResponse;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignResponse;

import java.util.ArrayList;
import java.util.List;

public class BusinessTripNewDetailListFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener,
		BusinessTripNewFragmentInterface,XListView.IXListViewListener{
	/**
	 * Kept across onCreateView calls so the inflated list and its adapter survive the fragment's
	 * view being recreated.
	 */
	private View _rootView;
    private BusinessTripNewDetailListRequest _request;
    private BusinessTripNewDetailListResponse _response;
    private XListView _xListView;
    /**
     * Paging state reported by the server; _currentPage of -1 means nothing is loaded yet, so the
     * next request asks for page 0.
     */
    private Integer _totalPage = 0;
    private Integer _currentPage = -1;
    private String _agendaId = null;
    private static final int LOADMORE = 2;
    private static final int REFRESH = 1;
    private static final int METHOD_SIGNIN = 14;
    
    /**
     * Backing list for the adapter; a REFRESH response replaces this reference with the response's
     * own list, while LOADMORE appends to it.
     */
    private List<BusinessTripNewDetailItem> _record = new ArrayList<BusinessTripNewDetailItem>();

    private BusinessTripNewDetailListAdapter _adapter;
    private BusinessTripNewSignAddRequest _signRequest;
    private DisplayMetrics _dm;
    private BusinesstripTabInterface iTabActvity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement BusinesstripTabInterface, the cast exception is only
		// printed and iTabActvity stays null.
		try{
			_dm = new DisplayMetrics(); 
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			iTabActvity = (BusinesstripTabInterface) activity;
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_businesstripdetaillist, container, false);
			initView(_rootView);
		}
		else {
			// A reused view may still belong to the previous container, and Android will not add a
			// view that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) parent.removeView(_rootView);
		}
		// Runs on every view creation, so the request and agenda id are rebuilt from the host's
		// current parameter data each time.
		initData();
		return _rootView;
	}
	

    private void initView(View view) {
        _xListView = (XListView) view.findViewById(R.id.xlist_view);
        
        _adapter = new BusinessTripNewDetailListAdapter(iTabActvity.getContext(), _record, R.layout.businesstripnew_detail_listview_item);
        _xListView.setOnItemClickListener(this);
        _xListView.setXListViewListener(this);
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(false);
        _xListView.setAdapter(_adapter);
  
    }

    private void initData() {
    	_request = new BusinessTripNewDetailListRequest();
        _agendaId = ((BusinessTripParamData)iTabActvity.getParamData()).agendaId;
        _request.setAgendaId(_agendaId);
        _request.setAgendaType("Travel");
        SetCallBack();
    }
    
    @Override
    public void onResume() { 
        super.onResume();
        // Skipped while the host is editing, so coming back to this tab does not reload the list
        // mid-edit.
        if(iTabActvity!=null&&!iTabActvity.isEditing())
        	requestByXML(REFRESH);
    }
    

    private void requestByXML(int method) {
        iTabActvity.showProgressDialog();
        NetWorkUtil.setCommonArgument4Request(_request);
        switch (method) {
            case REFRESH:
            case LOADMORE:
                // REFRESH always asks for page 0; LOADMORE asks for the page after the last one
                // reported, so once a response reports page 0, LOADMORE sends page 1.
                _request.setTotalPage(String.valueOf(_totalPage));
                _request.setReqPageNo(method == REFRESH ? "0" : String.valueOf(_currentPage + 1));
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method, "m/mAgenda.do?method=doGetAgendaDetailListToApp", _request, BusinessTripNewDetailListResponse.class);
                break;
            case METHOD_SIGNIN:
            	NetWorkUtil.setCommonArgument4Request(_signRequest);
            	NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method, "m/mPunchIn.do?method=doAddAgendaSignInToApp", _signRequest, BusinessTripNewSignResponse.class);
            	break;
        }

    }
    @Override
    public void onHandlerMessage(int method, int flag, Object object) {
        super.onHandlerMessage(method, flag, object);
        // Dismissed and the list indicators stopped for every result, success or failure.
        iTabActvity.dismissProgressDialog();
        _xListView.setOnHandlerTag(flag);
        _xListView.StopRefreshAndLoad();
        if (flag > 0) {
    	 // Sign-in success shows only a toast and returns before any paging fields are read, since
    	 // its response is a different type.
    	 if(method == METHOD_SIGNIN){
    		 UIComponentManager.getToastComponent().displayMessageWithImageTop(iTabActvity.getContext().getResources().getString(R.string.businesstripnew_signsuccess), R.drawable.icon_toast_successful);
        	 return;
         }
    	 BusinessTripNewDetailListResponse response = (BusinessTripNewDetailListResponse)object;
    	 this._response = response;
         // Unparseable or missing paging values fall back to -1 and 0, the same values onRefresh
         // resets to.
         _currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);
         _totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
         _xListView.setJudgeLoadMore(_totalPage,_currentPage);
         switch(method){
         case REFRESH:
        	 // With no records the list is emptied and the switch ends early, so menus, edit state
        	 // and signAllowed keep their previous values.
        	 if(response.getRecords()==null){
        		 _record.clear();
        		 _adapter.refresh(_record);
        		 break;
        	 }
        		 
        	 this._record = this._response.getRecords();
        	 iTabActvity.setEdit(false);
        	 // Menu 2 can carry only the sign action and menu 1 only the add action; getMenu
        	 // returns null when its flag is false. signAllowed is also copied into the shared
        	 // parameter data.
        	 iTabActvity.setMenu2(getMenu(StringUtil.toBoolean(_response.getSignAllowed(),false),false));
             
        	 iTabActvity.setMenu1(getMenu(false,StringUtil.toBoolean(_response.getEditAllowed(),false)));
        	 ((BusinessTripParamData)iTabActvity.getParamData()).signAllowed = StringUtil.toBoolean(_response.getSignAllowed(),false);
        	 updateViewData();
        	 break;
         case LOADMORE:
        	 if(_response.getRecords()!=null&&_response.getRecords().size()>0){
        		 this._record.addAll(_response.getRecords());
        		 updateViewData();
        	 }
        	 break;
        // A handler result with method 10001 triggers a fresh REFRESH.
        case 10001:
        	requestByXML(REFRESH);
        	break;
         }
        }else {
            // A failed refresh empties the visible list; other failures keep it.
            if (method == REFRESH) {
                _record.clear();
                _adapter.refresh(_record);
            }
        }
    }
    
    @Override
    public void updateViewData() {  
        super.updateViewData();
        if(iTabActvity==null){return;} 
        // Hands the response's approval information to the callback built in SetCallBack, which
        // forwards the button key and tab change to the host.
        CommonApprovalHelper.setApprovalAboutInformation(_response.getApprovalAboutInformation(), iApprovalAboutInformation);
        _adapter.refresh(_record);
    }
    
    /**
     * Builds a single-image title-bar action; showSign wins when both flags are true. The sign
     * action asks the host to start locating; the add action opens
     * BusinessTripNewDetailInfoActivity with the agenda id but no detail id.
     */
    private TitleBarAction getMenu(boolean showSign,boolean editAllowed){
    	if(showSign)
		{
			return new TitleBarBuilder().setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_sign)).setIActionClickListener(new IActionClickListener() {

				@Override
				public void OnActionClick() {
					iTabActvity.startLocation();
				}
			}).build();
		}
		else if (editAllowed){
			return new TitleBarBuilder().setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_add)).setIActionClickListener(new IActionClickListener() {

			@Override
			public void OnActionClick() {
				Intent intent = new Intent(iTabActvity.getContext(),BusinessTripNewDetailInfoActivity.class);
				intent.putExtra("agendId",_agendaId);
				startActivity(intent);
			}
			}).build();
		}
		return null;
    }
    @Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
    	requestByXML(REFRESH);
	}
   
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private IApprovalAboutInformation iApprovalAboutInformation = null;

	private void SetCallBack() {
		iApprovalAboutInformation = new IApprovalAboutInformation() {
			@Override
			public void setApprovalAboutButtonKey(ApprovalAboutInformation item) {
				iTabActvity.setButtonKey(item.getButtonKey());
			}

			@Override
			public void onApprovalTabChange(boolean flag) {
				iTabActvity.onApprovalTabChange(flag);
			}
		};
	}

	@Override
    public void onTabClickToRefresh() {
        requestByXML(REFRESH);
    }

    @Override
    public void onLeftButtonClick(View view) {
    }
 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // The position counts any header rows of the list, so the item is read through the
		 // ListView rather than indexed into _record.
		 BusinessTripNewDetailItem item = (BusinessTripNewDetailItem) (((ListView) parent).getItemAtPosition(position));
	      Intent intent = new Intent(iTabActvity.getContext(),BusinessTripNewDetailInfoActivity.class);
	      // Opening an existing entry passes both detailId and the agenda id under the key
	      // "agendId".
	      intent.putExtra("detailId",item.getDetailId());
	      intent.putExtra("agendId",_agendaId);
	      startActivity(intent);
	}

	@Override
	public void onRefresh() {
		_totalPage = 0;
        _currentPage = -1;
        requestByXML(REFRESH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		 // Only the adapter receives an empty list; _record itself is left unchanged.
		 _adapter.refresh(new ArrayList<BusinessTripNewDetailItem>());
	}

	@Override
	public void onMenuSelected(int event) {
		super.onMenuSelected(event);
	}
	
	public void onReceiveLocationListener(BDLocation location)
	{
		// Builds a sign-in against this agenda with object type "Travel", using the location's
		// coordinates and address, the logged-in user's id and the current time, then sends it as
		// METHOD_SIGNIN.
		_signRequest = new BusinessTripNewSignAddRequest();
		_signRequest.setLongitude(location.getLongitude()+"");
		_signRequest.setLatitude(location.getLatitude()+"");
		_signRequest.setObjId(((BusinessTripParamData)iTabActvity.getParamData()).agendaId);
		_signRequest.setObjType("Travel");
		_signRequest.setPunchInUserId(MainApplication.getInstance().getAccount().getUserId());
		_signRequest.setPunchInAddress(location.getAddrStr());
		_signRequest.setPunchInTime(DateUtil.getCurrentTimeStr());
		requestByXML(METHOD_SIGNIN);
	}

}
