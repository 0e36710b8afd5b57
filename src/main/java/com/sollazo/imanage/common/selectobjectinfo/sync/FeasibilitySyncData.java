/*
 * Loads the feasibility list from the strategy endpoint in pages of twenty, without search.
 * syncDate copies paging and keyword values from the pointer map into a BaseObjectListRequest,
 * adds device and account identity, and delegates to BaseSyncData. The flag methods return fixed
 * settings for refresh, paging, search and empty selection.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class FeasibilitySyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = false;
	private static final String URL = "m/mStrategy.do?method=doShowFeasibilityListForApp";
	/**
	 * Page size is fixed locally at twenty instead of BASE_PAGESIZE; change it here
	 * to resize only this list.
	 */
	private static final String PAGESIZE = "20";

	@Override
	public int getTitle() {
		return R.string.feasibility;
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

    /**
     * Throws if pointer lacks an Integer currentPage, because the value is cast and unboxed.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        BaseObjectListRequest baseObjectListRequest = new BaseObjectListRequest();
        baseObjectListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        baseObjectListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        baseObjectListRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // currentPage 1 sends reqPageNo "2", the page after the one already shown.
        baseObjectListRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage") + 1));
        // The keyword is passed along even though search is disabled, and a missing key becomes
        // "null".
        baseObjectListRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        baseObjectListRequest.setPageSize(PAGESIZE);
        return super.syncDate(URL, baseObjectListRequest, ObjectListRespone.class);
    }

}
