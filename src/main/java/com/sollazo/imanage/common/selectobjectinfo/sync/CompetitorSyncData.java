/*
 * Searches companies of type Competitor page by page for a selection list, in the same way as the
 * client selector but with a different company type. A CompanyRequest is filled from the session
 * and the paging map and tagged Competitor. It is then passed with the company search URL to the
 * base class's syncDate.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.CompanyRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class CompetitorSyncData extends BaseSyncData {

	private static final int TITLE = R.string.select_competitor;
	/**
	 * Search, refresh and load-more are all on, and keyWord filters the competitor list.
	 */
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	/**
	 * Used in both the URL and setCompanyType, which keeps the query parameter and the request
	 * field identical.
	 */
	private static final String COMPANY_TPYE = "Competitor";
	private static final String URL = "m/mCompany.do?method=miniSearchCompanys&companyType="+COMPANY_TPYE;

	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		CompanyRequest requesst = new CompanyRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// Requests the next page after currentPage, so 0 sends "1"; a null currentPage fails on
		// unboxing.
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		requesst.setCompanyType(COMPANY_TPYE);
		// Page size is the inherited BASE_PAGESIZE.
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
