/*
 * Loads the paged, searchable list of internal users for a selection screen, optionally narrowed
 * to given companies. syncDate fills a UserRequest with the fixed user type, the device and
 * account identity, and the caller's page and keyword. It then forwards the request with the
 * endpoint path to the inherited syncDate, which returns the parsed list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.UserRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *描述      获取全部的内部用户
 * */ 
public class InternalUserSyncData extends BaseSyncData{
	/**
	 * 用户公司Id
	 * */
	public static final String COMPANYID = "CompanyIds";
	
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final int TITLE = R.string.select_internaluser;
	private static final String URL = "m/mUser.do?method=getUsersSimpleList";
	private static final String USER_TYPE = "Internal";
	private static final boolean CANSELECTEMPTY = false;
	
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
	public XmlListResponse syncDate(Map<String,?> params,Object extras) {
		UserRequest request = new UserRequest();
		request.setUserType(USER_TYPE);
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(params.get("totalPage")));
		// currentPage counts from zero here and is sent one higher, so 2 becomes "3". A missing
		// keyWord is sent as the text "null", because String.valueOf renders null that way.
		request.setReqPageNo(String.valueOf(((Integer)params.get("currentPage")).intValue() + 1));
		request.setSearchName(String.valueOf(params.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		// Company filtering applies only when extras is a HashMap with a non-null CompanyIds
		// entry; any other extras value is ignored and no company restriction is set.
		if(extras!=null&&extras instanceof HashMap){
			HashMap<String, String> extraMap = (HashMap<String, String>)extras;
			if(extraMap.get(COMPANYID)!=null){
				request.setCompanyIds(extraMap.get(COMPANYID));
			}
		}
		return super.syncDate(URL, request,ObjectListRespone.class);
	}
}
