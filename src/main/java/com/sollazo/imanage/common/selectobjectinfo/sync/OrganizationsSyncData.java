/*
 * Loads the paged, searchable list of companies for a selection screen. syncDate fills a
 * CompanyRequest from the device and account identity and the caller's paging values and keyword,
 * with no company type. It passes the request with the endpoint path to the inherited syncDate,
 * which returns the parsed list. extras is not read.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.CompanyRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 
 *描述      同步公司
 * */ 
public class OrganizationsSyncData extends BaseSyncData{

	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final int TITLE = R.string.select_organizations;
	private static final String URL = "m/mCompany.do?method=miniSearchCompanys";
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
	public XmlListResponse syncDate(Map<String, ?> requestParams,Object extras) {
		CompanyRequest request = new CompanyRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(requestParams.get("totalPage")));
		// requestParams must carry currentPage as an Integer counted from zero, and it is sent one
		// higher, so 0 requests page "1". totalPage is passed back to the server unchanged.
		request.setReqPageNo(String.valueOf(((Integer)requestParams.get("currentPage")).intValue() + 1));
		request.setSearchName(String.valueOf(requestParams.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request,ObjectListRespone.class);
	}

}
