/*
 * Builds the request for one page of sub-site choices. syncDate fills a BaseObjectListRequest with
 * the device MAC address, getFirstLetter of the user name, and the page total, page number and
 * keyword from the request map. It then hands the request to the inherited syncDate with this URL
 * and the ObjectListRespone class. The overridden flags let the user clear the choice and page or
 * refresh the list, with search turned off.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class SubSiteSyncData extends BaseSyncData {
	private static final String URL = "m/mSubSite.do?method=doSyncSubSiteSelect";
	
	private static final boolean CANSELECTEMPTY = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = false;
	private static final int TITLE = R.string.select_subsite;
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> request, Object queryKey) {
		BaseObjectListRequest objRequest = new BaseObjectListRequest();
		
		objRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		objRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		objRequest.setTotalPage(String.valueOf(request.get("totalPage")));
		// The map holds a zero-based currentPage and the request carries the next number, so 0 is
		// sent as "1"; a missing currentPage fails when unboxed.
		objRequest.setReqPageNo(String.valueOf((Integer)request.get("currentPage") + 1));
		objRequest.setSearchName(String.valueOf(request.get("keyWord")));
		objRequest.setPageSize(BASE_PAGESIZE);
		
		return super.syncDate(URL, objRequest, ObjectListRespone.class);
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public int getTitle() {
		return TITLE;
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
}
