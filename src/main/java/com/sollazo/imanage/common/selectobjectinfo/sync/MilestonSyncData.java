/*
 * Loads the paged, searchable list of milestones of a project so the user can pick one. syncDate
 * builds a paged request from the device, the account, and the caller's paging and keyword. It
 * takes the endpoint path from the project id given in extras, then hands both to the inherited
 * syncDate, which returns the parsed list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *描述      里程碑
 * */ 
public class MilestonSyncData extends BaseSyncData{

	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final int TITLE = R.string.milestones;
	/**
	 * This field is not final. syncDate builds each call's path from this base value and does
	 * not reassign it.
	 */
	private static String URL = "m/projectManagement/mDeliverable.do?method=doShowSelect&searchType=Del&isMilestone=true&projectId=";
	private static final boolean CANSELECTEMPTY = false;
	public static final String MILESTONEPARAM = "milestoneparam";
	
	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}

	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public XmlListResponse syncDate(Map<String, ?> params,Object extras) {
		BaseObjectListRequest request = new BaseObjectListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(params.get("totalPage")));
		// currentPage counts from zero for the caller and is sent one higher, so 0 becomes page
		// "1".
		request.setReqPageNo(String.valueOf(((Integer)params.get("currentPage")).intValue() + 1));
		request.setSearchName(String.valueOf(params.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		
		// The path changes only when extras is a HashMap with a non-null milestoneparam entry, and
		// that value is appended as projectId. Otherwise the current URL value is used.
		String url = URL;
		if(extras!=null&&extras instanceof HashMap){
			HashMap<String, String> extraMap = (HashMap<String, String>)extras;
			if(extraMap.get(MILESTONEPARAM)!= null){
				url = "m/projectManagement/mDeliverable.do?method=doShowSelect&searchType=Del&isMilestone=true&projectId="+extraMap.get(MILESTONEPARAM);
			}
			
		}

		return super.syncDate(url, request,ObjectListRespone.class);
	}

}
