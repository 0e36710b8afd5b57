/*
 * Fetches pages of partner companies from the server for the selection list, with keyword search,
 * pull refresh and load more switched on. syncDate fills a CompanyRequest with the device MAC
 * address, the first letter of the user name, and the paging and keyword values from the search
 * map. It then passes the request and the fixed URL to the base class for sending and parsing.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.CompanyRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class PartnerSyncData extends BaseSyncData {
	/**
	 * The company type appears both in this URL's query and, through COMPANY_TPYE, in the request
	 * body. Changing one without the other sends two different types.
	 */
	private static final String URL = "m/mCompany.do?method=miniSearchCompanys&companyType=Partner";
	private static final int TITLE = R.string.select_partner;
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean CANSELECTEMPTY = false;
	private static final String COMPANY_TPYE = "Partner";

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		CompanyRequest request = new CompanyRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(search.get("totalPage")));
		// currentPage must be an Integer in the search map. The value sent is one past it, so 2
		// becomes "3".
		request.setReqPageNo(String.valueOf(((Integer) search.get("currentPage")) + 1));
		request.setSearchName(String.valueOf(search.get("keyWord")));
		request.setCompanyType(COMPANY_TPYE);
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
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
