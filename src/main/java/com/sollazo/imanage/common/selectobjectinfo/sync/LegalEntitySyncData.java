/*
 * Loads the paged, searchable list of internal legal entities for a selection screen. syncDate
 * fills a GroupRequest with the device and account identity, the caller's paging and keyword, and
 * a legal-entity flag. It then passes the request with the endpoint path to the inherited
 * syncDate, which returns the parsed list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.GroupRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 
 *描述      法人的请求数据
 * */ 
public class LegalEntitySyncData extends BaseSyncData{
	
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final int TITLE = R.string.select_legalentity;
	private static final String URL = "m/mCompany.do?method=getSimpleInternalCompanysList";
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
		GroupRequest request = new GroupRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(params.get("totalPage")));
		// params must hold currentPage as an Integer. It counts from zero on the caller's side, so
		// 1 is sent as page "2".
		request.setReqPageNo(String.valueOf(((Integer)params.get("currentPage")).intValue() + 1));
		request.setSearchName(String.valueOf(params.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		// The flag is sent as the text "true" on every call, which marks this group request as a
		// legal-entity query.
		request.setLegalEntity("true");
		return super.syncDate(URL, request,ObjectListRespone.class);
	}

}
