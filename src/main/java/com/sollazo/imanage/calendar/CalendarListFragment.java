/*
 * Loads a paged list of calendar objects from the server and shows one row per object. The object
 * type comes from the host activity for this fragment's position. The search date and
 * responsible-user id also come from the activity. onRefresh resets paging and requests page 0.
 * onLoadMore asks for the next page. onHandlerMessage reads the page counters from the response,
 * then either replaces the list or appends to it. The request object is built once in initRequest
 * and reused, with only type, date and paging changed on each call.
 */
package com.sollazo.imanage.calendar;

import android.os.Bundle;
import android.view.View;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.calendar.CalendarModuleListRequest;
import com.sollazo.imanage.xml.response.calendar.CalendarModuleListResponse;
import com.sollazo.imanage.xml.response.calendar.CalendarModuleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarListFragment extends BaseCalendarListFragment{
	private static final int REFLASH = 1;
    private static final int LOADMORE = 2;
	/**
	 * Used first as the argument key; after initWidget it holds the string passed to newInstance
	 * instead.
	 */
	private String CATEGORY = "category";
	private String REQUSTDATE = "requerstDate";
	private CommonAdapter _commonAdapter;
	private List<CalendarModuleResponse> listRecords = new ArrayList<CalendarModuleResponse>();
	private CalendarModuleListRequest listRequest;
	private Integer _totalPage = 0;
	/**
	 * -1 means no page loaded yet, so the first request asks for page 0.
	 */
	private Integer _currentPage = -1;
	private int _position = 0;

	public static CalendarListFragment newInstance(String requestDate,int position) {
		CalendarListFragment fragment = new CalendarListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("category", requestDate);
		bundle.putInt("position", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected CommonAdapter getAdpter() {
		_commonAdapter = new CommonAdapter<CalendarModuleResponse>(context,R.layout.fragment_calendarlist_item, listRecords) {
			@Override
			protected void convert(ViewHolder holder,final CalendarModuleResponse record, int position) {
				Map<String, String> map = ViewUtil.getValueMakeOthersToMap(record.getOthers());
				ViewUtil.setBackgroundColor4List(context, position,holder.getConvertView());
				IconHelper icon = IconHelper.getInstance(context);
				// ll3 is shown only for Act, and ll2 for Act, Proj and Assignment. Date and
				// project name come from the "others" map, and are empty when it is null.
				holder.setText(R.id.tv_title, record.getObjName()).
				setVisible(R.id.ll3, record.getObjType().equals("Act")).
				setVisible(R.id.ll2, record.getObjType().equals("Act") || record.getObjType().equals("Proj") || record.getObjType().equals("Assignment")).
				setBackgroundRes(R.id.leftimageview, icon.getListItemIcon(record.getObjType())).
				setText(R.id.tv_date, map != null ? map.get("date") : ""). 
				setText(R.id.tv_projectname, map != null ? map.get("projectName") : "");
				
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only Deliverable, Act and Proj open a detail screen, and only while the
                        // fragment is attached.
                        if(record.getObjType().equals("Deliverable") || record.getObjType().equals("Act") || record.getObjType().equals("Proj")){
                            if(context!=null)
                                context.startModuleDetailActivity(record.getObjType(),record.getObjId(),record.getObjName());
                        }
                    }
                });
			}
		};
		return _commonAdapter;
	}
	
	@Override
	protected void initWidget() {
		// initWidget runs before initRequest and before onResume, so _position is set before
		// onRefresh reads it.
		CATEGORY = getArguments().getString(CATEGORY);
		_position = getArguments().getInt("position");
	}

	@Override
	protected void initRequest() {
		listRequest = new CalendarModuleListRequest();
		// The responsible-user id is copied into the request once for each view creation.
		listRequest.setUserId(context.getResponId());
		listRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		listRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is reloaded every time the fragment resumes, not only on first display.
		onRefresh();
	}
	
	@Override
	public void onRefresh() {
		if (context == null) {
            return;
        }
		// Paging resets before each refresh, so the refresh always asks for page 0 of the current
		// type.
		_totalPage = 0;
        _currentPage = -1;
        listRequest.setObjType(context.getCurrentType(_position));
        requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}
	
	private void requestByXML(final int requestType) {
		context.showProgressDialog();
		listRequest.setSearchDate(context.getSelectDateString());
		listRequest.setTotalPage(_totalPage.toString());
        // The next page is the last page received plus one. After a response with reqPageNo "0", a
        // load-more asks for "1".
        listRequest.setReqPageNo(String.valueOf(_currentPage+1));
        NetWorkUtil.setCommonArgument4Request(listRequest);
		NetWorkUtil.requestByXML(this.context, _handler, requestType,
				"m/maintain/resources/mCalendarView.do?method=doShowAppCalendarObjDataList", listRequest,
				CalendarModuleListResponse.class);
	}

	@Override
	public void onClearAdapterData() {
		listRecords.clear();
		_commonAdapter.refresh(listRecords);
	}
	
	@Override
	public void onHandlerMessage(int type, int status, Object obj) {
		super.onHandlerMessage(type, status, obj);
		// The pull spinner is stopped before the context check, so it stops even when the fragment
		// has been detached.
		_xListView.setOnHandlerTag(status);
        _xListView.StopRefreshAndLoad();
        if (context == null) {
            return;
        }
        context.dismissProgressDialog();
		// A failed or empty status on a refresh clears the list rather than keeping stale rows; a
		// load more keeps the rows shown.
		if (status <= 0)
        {
        	if (type == REFLASH)
        	{
        		listRecords.clear();
        		_commonAdapter.refresh(listRecords);
        	}
        	return;
        }
		CalendarModuleListResponse response = (CalendarModuleListResponse) obj;
		// Unparsable counters fall back to -1 and 0, the same values onRefresh sets.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
        _totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
        _xListView.setJudgeLoadMore(_totalPage, _currentPage);
        switch (type) 
        {
	        case REFLASH:
	        	if(response.getRecords() != null && response.getRecords().size() > 0){
	        		// The list field is replaced by the response's own list, so later load-more
	        		// pages are appended to that list.
	        		listRecords = response.getRecords();
	        	}else{
	        		listRecords = new ArrayList<CalendarModuleResponse>();
	        	}
	            _commonAdapter.refresh(listRecords);
	            break;
	        case LOADMORE:
	        	if(response.getRecords() != null && response.getRecords().size() > 0){
	        		// An empty page leaves the current rows unchanged.
	        		listRecords.addAll(response.getRecords());
	        		_commonAdapter.refresh(listRecords);
	        	}
	            break;
        }
	}

}
