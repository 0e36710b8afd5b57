/*
 * Supplies the paging, search and title settings for picking an activity, and fetches one page of
 * activities. syncDate fills a ProjectListRequest from the paging arguments, the current account
 * and optional filters in otherParams. It then builds the request path, adding flags as needed,
 * and hands the path and the request to BaseSyncData.syncDate, which expects an ObjectListRespone.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.sync.BaseSyncData;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.project.ProjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ActivitySyncData extends BaseSyncData {
	/**
	 * Returned unchanged by the matching overrides below.
	 */
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	/**
	 * Keys read from otherParams. PROJECTID and PROJECT_ID differ only in case, and both feed
	 * setProjectId.
	 */
	public static final String PROJECTID = "projectId";
	public static final String NEEDRESP = "needResp";
	public static final String NEEDPLANENDDATE = "needPlanEndDate";
	public static final String NEEDINCLUSIVE = "needInclusive";
	public static final String ACTIVITY_JOBNAME = "keyWord";
	public static final String ACTIVITY_TYPE = "Act";
	public static final String PROJECT_ID = "ProjectId";
	
	public static final String OTHER_PROJECTNAME = "projectName";
	public static final String OTHER_PROJECTID = "projectId";
	public static final String OTHER_RESP = "resp";
	public static final String OTHER_PLANENDDATE = "planEndDate";
    public static final String OTHER_INCLUSIVE = "inclusive";
    public static final String OTHER_PARENTNAME = "parentName";
    public static final String OTHER_PARENTIDNODE = "parentIdNode";
    public static final String OTHER_ACTIVITYCODE = "activityCode";
    public static final String OTHER_ACTIVITYFULLNAME = "activityFullName";

	private String URL = "/m/mProject.do?method=doSyncProjectList";
	private String URL_NEEDRESP = "&needResp=true";
	private String URL_NEEDPLANENDDATE = "&needPlanEndDate=true";
	private String URL_NEEDINCLUSIVE = "&needInclusive=true";

	
	
	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}
	
	@Override
	public int getTitle() {
		return R.string.de_activity;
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

		ProjectListRequest xmlListRequest = new ProjectListRequest();
		xmlListRequest.setTotalPage(String.valueOf(args.get("totalPage")));
		// currentPage must be a non-null Integer and counts from zero here: currentPage 0 requests
		// page "1". A missing value fails on unboxing.
		xmlListRequest.setReqPageNo(String.valueOf((Integer)args.get("currentPage") + 1));
		xmlListRequest.setPageSize(BASE_PAGESIZE);
		xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		xmlListRequest.setJobType(ACTIVITY_TYPE);
		
		// The keyWord argument becomes the job name filter when it is not empty.
		if(!StringUtil.isEmpty( String.valueOf(args.get(ACTIVITY_JOBNAME)))){
			xmlListRequest.setJobName(String.valueOf( args.get(ACTIVITY_JOBNAME) ));
		}
		
		String url = URL; 
		Map< String, Object>mapArgs = null;
		
		if(otherParams != null){
			// otherParams must be a Map, or this cast throws ClassCastException.
			mapArgs = (Map<String, Object>)otherParams;
			if(!StringUtil.isEmpty(mapArgs.get(PROJECTID))){
				xmlListRequest.setProjectId((String)mapArgs.get(PROJECTID));
			}
			// Each flag falls back to false and is appended in a fixed order. With needResp and
			// needInclusive set, the path becomes the base path plus
			// &needResp=true&needInclusive=true.
			if(StringUtil.toBoolean(mapArgs.get(NEEDRESP),false)){
				url += URL_NEEDRESP;
			} 
			if(StringUtil.toBoolean(mapArgs.get(NEEDPLANENDDATE),false)){
				url += URL_NEEDPLANENDDATE;
			}
			if(StringUtil.toBoolean(mapArgs.get(NEEDINCLUSIVE),false)){
				url += URL_NEEDINCLUSIVE;
			}
			
			// Checked after PROJECTID, so a non-empty ProjectId replaces the id set above.
			if( !StringUtil.isEmpty( String.valueOf(mapArgs.get(PROJECT_ID)))){
				xmlListRequest.setProjectId( String.valueOf(mapArgs.get(PROJECT_ID)) );
			}
		}
		

		
		
		return super.syncDate( url, xmlListRequest, ObjectListRespone.class);
	}
}
