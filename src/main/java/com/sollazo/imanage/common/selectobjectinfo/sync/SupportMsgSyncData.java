/*
 * Builds the request for one page of support-message options. syncDate copies the device address,
 * the user name's first letter, the page total, the next page number and the keyword into a
 * BaseObjectListRequest. It passes that request with this URL to the inherited syncDate. Search
 * and both pull gestures are on, and a value must be chosen.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class SupportMsgSyncData extends BaseSyncData {
	private static final String URL = "m/mSelectOption.do?method=doShowSelect&optionType=SupportMsg";
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final int TITLE = R.string.select_support_msg;
	
	/**
	 * Public key constant that syncDate never reads; queryKey is ignored here, so nothing under
	 * this key reaches the request.
	 */
	public static final String COMPANYID="CompanyId";
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> request, Object queryKey) {
		BaseObjectListRequest objRequest = new BaseObjectListRequest();
		objRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		objRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		objRequest.setTotalPage(String.valueOf(request.get("totalPage")));
		// currentPage is zero-based in the map, so a currentPage of 2 is sent as "3"; it must be
		// present as an Integer.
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
