/*
 * Searches companies of type Client one page at a time for a selection list. A CompanyRequest is
 * filled from the session and the caller's paging map and tagged with the company type. It is then
 * passed with the company search URL to the base class's syncDate, whose XmlListResponse is
 * returned as is.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.CompanyRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ClientSyncData extends BaseSyncData {

	private static final int TITLE = R.string.select_client;
	// 是否上拉，下拉刷新
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	/**
	 * The same constant feeds both the URL query and setCompanyType, so the two always agree, and
	 * changing it changes both.
	 */
	private static final String COMPANY_TPYE = "Client";
	private static final String URL = "m/mCompany.do?method=miniSearchCompanys&companyType="+COMPANY_TPYE;
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		CompanyRequest requesst = new CompanyRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// currentPage plus one is sent, so 0 requests page "1"; a null value fails when unboxed.
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		// Search is enabled, so keyWord carries the user's filter text.
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		requesst.setCompanyType(COMPANY_TPYE);
		requesst.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, requesst, ObjectListRespone.class);
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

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
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}
