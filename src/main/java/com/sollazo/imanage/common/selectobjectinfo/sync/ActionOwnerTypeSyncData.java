/*
 * Builds and sends one page request for the list of action owner types shown in the selection
 * screen, and exposes the list-screen switches that screen reads. syncDate fills an
 * ActionListRequest with user info, paging and an optional company filter. It then hands the
 * request to the inherited syncDate, which posts it as XML and parses an ObjectListRespone.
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
 * 行动类型Owner
 */
public class ActionOwnerTypeSyncData extends BaseSyncData {
	private final static boolean PULLREFRESHENABLE = true;
	private final static boolean PULLLOADENABLE = true;
	private final static boolean CANSELECTEMPTY = false;
	private final static boolean SEARCHENABLE = false;
	private final static String URL = "m/mAction.do?method=searchActionOwnerTypeList";
	private final static int TITLE = R.string.action_owner_type_select_list_title;
	public final static String COMPANYID = "CompanyId";

	@Override
	public XmlListResponse syncDate(Map<String, ?> paraMap, Object advanceSearchArgs) {
		ActionListRequest xmlListRequest = new ActionListRequest();
		// set UserInfoRequestObj
		xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		// set PageObjRequestObj
		xmlListRequest.setTotalPage(String.valueOf(paraMap.get("totalPage")));
		// The request page is one past the caller's current page, so currentPage 0 asks for page
		// "1". paraMap must hold an Integer there, because a missing entry fails on unboxing.
		xmlListRequest.setReqPageNo(String.valueOf(((Integer) paraMap.get("currentPage")).intValue() + 1));
		xmlListRequest.setPageSize(BASE_PAGESIZE);

		// When advanceSearchArgs is given it must be a HashMap. The company filter is sent only
		// when its CompanyId entry is not empty.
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
