/*
 * Builds the paged, searchable request for the district-or-category picker and returns the
 * server's parsed list. syncDate reads paging and keyword state from the pointer map, adds device
 * and account identity, and passes the request to the BaseSyncData overload that performs the
 * call. The other methods return fixed flags and the title resource.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class DistrictOrCategorySyncData extends BaseSyncData {
	/**
	 * Empty selection is refused, while pull-to-refresh, paged loading and search are all switched
	 * on.
	 */
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String URL = "/psa/tax.do?method=showTaxRateListForApp";

    /**
     * pointer must hold an Integer under currentPage, or unboxing it throws before any request is
     * sent.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        BaseObjectListRequest baseObjectListRequest = new BaseObjectListRequest();
        baseObjectListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        baseObjectListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        baseObjectListRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // Asks for the page after the current one: currentPage 0 sends "1", and currentPage 3
        // sends "4".
        baseObjectListRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage") + 1));
        // String.valueOf turns a missing keyWord into the text "null".
        baseObjectListRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        baseObjectListRequest.setPageSize(BASE_PAGESIZE);
        return super.syncDate(URL, baseObjectListRequest, ObjectListRespone.class);
    }

    @Override
	public int getTitle() {
		return R.string.select_district_or_category;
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
