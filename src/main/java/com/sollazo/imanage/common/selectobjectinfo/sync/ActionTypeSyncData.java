/*
 * Loads one page of action types for the selection list and tells the list screen it may refresh
 * and load more, but offers no search and no empty choice. The request carries the user's
 * identity, paging from paraMap and, when present, a company id. The inherited syncDate posts it
 * as XML to the searchActionObjTypeList method and returns the parsed list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.action.ActionListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * 行动类型
 */
public class ActionTypeSyncData extends BaseSyncData {
	private final static boolean PULLREFRESHENABLE = true;
	private final static boolean PULLLOADENABLE = true;
	private final static boolean CANSELECTEMPTY = false;
	private final static boolean SEARCHENABLE = false;
	private final static String URL = "m/mAction.do?method=searchActionObjTypeList";
	private final static int TITLE = R.string.action_type_select_list_title;
	public final static String COMPANYID = "CompanyId";

	@Override
	public XmlListResponse syncDate(Map<String, ?> paraMap, Object advanceSearchArgs) {
		ActionListRequest xmlListRequest = new ActionListRequest();
		// set UserInfoRequestObj
		xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		// set PageObjRequestObj
		xmlListRequest.setTotalPage(String.valueOf(paraMap.get("totalPage")));
		// Asks for the page after currentPage, e.g. currentPage 2 gives "3"; a missing or
		// non-Integer entry throws.
		xmlListRequest.setReqPageNo(String.valueOf(((Integer) paraMap.get("currentPage")).intValue() + 1));
		// Uses the instance page size, which is "20" unless setCustomPageSize changed it.
		xmlListRequest.setPageSize(BASE_PAGESIZE);

		if (advanceSearchArgs != null) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> argsMap = (HashMap<String, Object>) advanceSearchArgs;
			if (!StringUtil.isEmpty(argsMap.get(COMPANYID)))
				xmlListRequest.setCompanyId((String) argsMap.get(COMPANYID));
		}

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
