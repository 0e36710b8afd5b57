/*
 * Fetches advance records that the user can pick from in the expense form, with keyword search and
 * pull refresh. syncDate fills a PreAdvanceRequest with the common arguments from NetWorkUtil, the
 * paging and keyword values from the search map, and optional report and request-type ids from the
 * advanced map. It then hands the request to the base class with the fixed URL.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.expense.PreAdvanceRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class PreAdvanceSyncData extends BaseSyncData {
	private static final String URL = "m/mExpense.do?method=getAdvExpSelectXml";
	private static final int TITLE = R.string.expense_apply_preAdvanceNames;
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = false;
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * Keys that callers use in the advanced-search HashMap. Their values must be Strings, because
	 * syncDate casts them.
	 */
	public static final String REPORTID = "reportId";
	public static final String REQUESTTYPEID = "requestTypeId";

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		PreAdvanceRequest request = new PreAdvanceRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		request.setTotalPage(String.valueOf(search.get("totalPage")));
		// The search map must hold an Integer under currentPage, and the page sent is one past it.
		// Paging is still sent even though load more is off.
		request.setReqPageNo(String.valueOf(((Integer) search.get("currentPage")) + 1));
		request.setSearchName(String.valueOf(search.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		// The keyword goes out twice: once as the search name and once as the purpose. The cast
		// requires the keyword value to be a String.
		request.setPurpose((String) search.get("keyWord"));
		// The report and request-type ids are set only when an advanced map is given. Otherwise
		// they stay unset on the new request.
		if (advanceSearchVariable != null) {
			request.setReportId((String) ((HashMap<?, ?>) advanceSearchVariable).get(REPORTID));
			request.setRequestTypeId((String) ((HashMap<?, ?>) advanceSearchVariable).get(REQUESTTYPEID));
		}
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
