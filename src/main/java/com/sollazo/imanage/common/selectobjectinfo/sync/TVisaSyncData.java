/*
 * Builds the request for one page of expense-request choices. syncDate fills a TVisaRequest with
 * the device address, the user name's first letter, and paging and keyword values. When queryKey
 * is given, it also adds the report id and request type id, then sends the request through the
 * inherited syncDate. The list can be searched, paged and refreshed, and the selection may be left
 * empty.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.TVisaRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class TVisaSyncData extends BaseSyncData {

	private final String URL = "m/mExpense.do?method=getTVisaSelectXml";

	/**
	 * Keys read from the queryKey HashMap; both values are copied into the request.
	 */
	public static final String REPORTID = "reportId";

	public static final String REQUESTTYPEID = "requestTypeId";

	private static final boolean CANSELECTEMPTY = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = true;

	@Override
	public XmlListResponse syncDate(Map<String, ?> request, Object queryKey) {
		TVisaRequest objRequest = new TVisaRequest();

		objRequest
				.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		objRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		objRequest
				.setTotalPage(String.valueOf(request.get("totalPage")));
		objRequest.setReqPageNo(String.valueOf((Integer) request
				.get("currentPage") + 1));
		// String.valueOf turns a missing keyWord into the text "null", not an empty string.
		objRequest.setSearchName(String.valueOf(request.get("keyWord")));
		objRequest.setPageSize(BASE_PAGESIZE);
		// Both ids are copied without an emptiness check, so a key absent from the map sets that
		// id to null.
		if (queryKey != null) {
			HashMap<String, String> map = (HashMap<String, String>) queryKey;
			objRequest.setReportId(map.get(REPORTID));
			objRequest.setRequestTypeId(map.get(REQUESTTYPEID));
		}
		return super.syncDate(URL, objRequest, ObjectListRespone.class);
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public int getTitle() {
		return R.string.select_expense_request;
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
