/*
 * Lists the object types passed in a serialized CalendarDetailListResponse, one row per type, with
 * no network request. newInstance stores the response in the arguments. initWidget reads it back,
 * turns its comma-separated objTypes into records and refreshes the adapter. Tapping a row opens
 * the module screen for the two types that have one.
 */
package com.sollazo.imanage.calendar;

import android.os.Bundle;
import android.view.View;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.calendar.CalendarDetailListResponse;
import com.sollazo.imanage.xml.response.calendar.CalendarModuleResponse;

import java.util.ArrayList;
import java.util.List;

public class CalendarListAllFragment extends BaseCalendarListFragment {
	public static final String RECORD = "record";
	private List<CalendarModuleResponse> listRecords = new ArrayList<CalendarModuleResponse>();
	private CommonAdapter _commonAdapter;
	private CalendarDetailListResponse mResponse;

	public static CalendarListAllFragment newInstance(CalendarDetailListResponse response) {
		CalendarListAllFragment fragment = new CalendarListAllFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(RECORD, response);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected CommonAdapter getAdpter() {
	    // Each row shows the type's display name from the activity, plus a fixed prefix before
	    // that name, with the calendar menu icon.
	    _commonAdapter = new CommonAdapter<CalendarModuleResponse>(context,R.layout.fragment_calendarlist_allitem, listRecords) {
            @Override
            protected void convert(ViewHolder holder,final CalendarModuleResponse record, int position) {
                ViewUtil.setBackgroundColor4List(context, position,holder.getConvertView());
                IconHelper.getInstance(context);
                holder.setText(R.id.tv_title, context.getDisplayName(record.getObjType())).
                setText(R.id.tv_name, "本周必须完成的" + context.getDisplayName(record.getObjType())).
                setBackgroundRes(R.id.leftimageview, R.drawable.icon_calendar_menu);
                
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only these two types open a module screen; taps on any other type do
                        // nothing.
                        if(record.getObjType().equals("Deliverable") ||  record.getObjType().equals("Act")){
                            context.startModuleActivity(record.getObjType()); 
                        }
                    }
                });
                
            }
		};
		return _commonAdapter;
	}
	
	@Override
	protected void initWidget() {
		// Both pull gestures are turned off here, overriding the defaults set in initListView,
		// since this list is built from the arguments and never fetched.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(false);
		mResponse = (CalendarDetailListResponse) getArguments().getSerializable(RECORD);
		setListRecords(mResponse);
		// The _commonAdapter used by onRefresh was already created by getAdpter in initListView,
		// which runs before initWidget.
		onRefresh();
	}

	@Override
	protected void initRequest() {
	}

	@Override
	public void onRefresh() {
		_commonAdapter.refresh(listRecords);
	}
	
	/**
	 * A single element means no record, so the no-record panel is shown. For example,
	 * "A,Deliverable,Act" becomes two records, Deliverable and Act.
	 */
	public void setListRecords(CalendarDetailListResponse response){
	    // objTypes 以 "," 隔开，第一项不作为记录
	    String[] split = response.getObjTypes().split(",");
	    if(split.length==1){
	        setNoRecord(true);
	    }else{
	        setNoRecord(false);
	        listRecords.clear();
	        for(int i=1;i<split.length;i++){
	            CalendarModuleResponse calendarModuleResponse = new CalendarModuleResponse();
	            calendarModuleResponse.setObjType(split[i]);
	            listRecords.add(calendarModuleResponse);
	        }
	    }
	}
}
