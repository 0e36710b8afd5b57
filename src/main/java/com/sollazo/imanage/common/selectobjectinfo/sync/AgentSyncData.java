/*
 * Loads pages of agent companies for selection, with keyword search, refresh and load-more on and
 * no empty choice. The company type Agent is fixed twice, in the URL query and in the
 * CompanyRequest body. The inherited syncDate posts the body as XML and returns the parsed list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.CompanyRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class AgentSyncData extends BaseSyncData {
	private final static boolean PULLREFRESHENABLE = true;
	private final static boolean PULLLOADENABLE = true;
	private final static boolean CANSELECTEMPTY = false;
	private final static boolean SEARCHENABLE = true;
	private final static String URL = "m/mCompany.do?method=miniSearchCompanys&companyType=Agent";
	private final static int TITLE = R.string.select_agent;
	private final static String COMPANY_TPYE = "Agent";

	@Override
	public XmlListResponse syncDate(Map<String, ?> paraMap, Object advanceSearchArgs) {
		CompanyRequest xmlListRequest = new CompanyRequest();
		//set UserInfoRequestObj
		xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		//set PageObjRequestObj
		xmlListRequest.setTotalPage(String.valueOf(paraMap.get("totalPage")));
		// The page requested is currentPage plus one; currentPage must be an Integer in paraMap or
		// this line throws.
		xmlListRequest.setReqPageNo(String.valueOf(((Integer) paraMap.get("currentPage")).intValue() + 1));
		// Search is enabled, so the screen's keyword is passed as the search name; an absent
		// keyword becomes the text "null".
		xmlListRequest.setSearchName(String.valueOf(paraMap.get("keyWord")));
		// Must stay in step with companyType=Agent in the URL.
		xmlListRequest.setCompanyType(COMPANY_TPYE);
		xmlListRequest.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, xmlListRequest, ObjectListRespone.class);
	}

	@Override
	public int getTitle() {
		return TITLE;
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

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}
}
