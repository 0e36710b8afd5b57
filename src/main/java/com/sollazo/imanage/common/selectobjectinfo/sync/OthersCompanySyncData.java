/*
 * Loads the paged, searchable list of companies of the Others type for a selection screen. The
 * type is applied twice: as a query parameter fixed in the endpoint path and as the request's
 * company type. syncDate then forwards the request to the inherited syncDate, which returns the
 * parsed list. extras is not read.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.CompanyRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class OthersCompanySyncData extends BaseSyncData {
	
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final int TITLE = R.string.select_others_company;
	private static final String URL = "m/mCompany.do?method=miniSearchCompanys&companyType=Others";
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * This value must match the companyType already written in URL, so that the path and the
	 * request name the same type.
	 */
	private static final String COMPANY_TPYE="Others";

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
		CompanyRequest request = new CompanyRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(params.get("totalPage")));
		// currentPage counts from zero on the caller's side, so 2 is requested as page "3". A
		// missing keyWord becomes the text "null" through String.valueOf.
		request.setReqPageNo(String.valueOf(((Integer)params.get("currentPage")).intValue() + 1));
		request.setSearchName(String.valueOf(params.get("keyWord")));
		request.setCompanyType(COMPANY_TPYE);
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request,ObjectListRespone.class);
	}

}
