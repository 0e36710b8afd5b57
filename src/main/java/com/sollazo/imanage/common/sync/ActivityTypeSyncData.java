/*
 * Supplies the paging, search and title settings for picking an activity type, and fetches one
 * page of activity types. syncDate fills a NewProjectActivityTypeRequest with paging values,
 * account data and the owner type. It adds an optional project id and passes the fixed path to
 * BaseSyncData.syncDate, which expects an ObjectListRespone.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.sync.BaseSyncData;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.newproject.NewProjectActivityTypeRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ActivityTypeSyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	public static final String PROJECTID = "projectId";

	private String URL = "/m/projectManagement/mAdminType.do?method=doSyncAdminTypeSelect";


	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}
	
	@Override
	public int getTitle() {
		return R.string.activity_activity_type;
	}
	
	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}
	
	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}
	
	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> args, Object otherParams) {

		NewProjectActivityTypeRequest xmlListRequest = new NewProjectActivityTypeRequest();
		xmlListRequest.setTotalPage(String.valueOf(args.get("totalPage")));
		// currentPage counts from zero and must be a non-null Integer: currentPage 2 requests page
		// "3". A missing value fails on unboxing.
		xmlListRequest.setReqPageNo(String.valueOf((Integer)args.get("currentPage") + 1));
		xmlListRequest.setPageSize(BASE_PAGESIZE);
		xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		xmlListRequest.setSearchName(String.valueOf(args.get("keyWord")));
		xmlListRequest.setOwnerType("ActivityType");
		
		String url = URL;
		Map< String, Object>mapArgs = null;
		
		if(otherParams != null){
			// otherParams must be a Map, or the cast throws ClassCastException. Only its projectId
			// entry is read, and it is applied only when not empty.
			mapArgs = (Map<String, Object>)otherParams;
			if(!StringUtil.isEmpty(mapArgs.get(PROJECTID))){
				xmlListRequest.setProjectId((String)mapArgs.get(PROJECTID));
			}
		}

		return super.syncDate( url, xmlListRequest, ObjectListRespone.class);
	}
}
