/*
 * Lists external users page by page, optionally limited to one company. syncDate builds a
 * UserRequest tagged with the External user type, copies paging and keyword values from the
 * pointer map, and adds the device id and user initial. A company id is added only when the other
 * argument supplies one. The request then goes to the BaseSyncData overload.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.UserRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class ExternalUserSyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String URL = "m/mUser.do?method=getUsersSimpleList";

	/**
	 * Sent as the user type so the endpoint lists external users.
	 */
	public static final String USER_TYPE = "External";
	/**
	 * Key looked up in the other map to find the company filter.
	 */
	public static final String COMPANYID = "CompanyId";

    /**
     * pointer is required, with an Integer currentPage; other is optional.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        UserRequest baseObjectListRequest = new UserRequest();
        baseObjectListRequest.setUserType(USER_TYPE);
        baseObjectListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        baseObjectListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        baseObjectListRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // Next page number: currentPage 0 gives "1".
        baseObjectListRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage") + 1));
        baseObjectListRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        baseObjectListRequest.setPageSize(BASE_PAGESIZE);
        // A null other, or any object that is not a HashMap, is ignored, and the list is left
        // unfiltered by company.
        if(other != null && other instanceof HashMap) {
            HashMap<String, String> otherHashMap = (HashMap<String, String>) other;
            // A missing or empty company id also leaves the company field unset, so the list spans
            // all companies.
            if(!StringUtil.isEmpty(otherHashMap.get(COMPANYID))){
                baseObjectListRequest.setCompanyId(otherHashMap.get(COMPANYID));
            }
        }
        return super.syncDate(URL,baseObjectListRequest, ObjectListRespone.class);
    }
	@Override
	public int getTitle() {
		return R.string.select_externaluser;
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
