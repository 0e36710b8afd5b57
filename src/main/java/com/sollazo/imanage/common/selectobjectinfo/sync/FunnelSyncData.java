/*
 * Retrieves the funnel-type list as a plain XmlListRequest with no search term. syncDate copies
 * the page counters from the pointer map, adds the device id and the user-name initial, and passes
 * the request to the BaseSyncData overload along with the endpoint and response class. The flags
 * keep refresh on and turn paging and search off.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class FunnelSyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * Paged loading is reported as off, yet syncDate still sends page counters taken from pointer.
	 */
	private static final boolean PULLLOADENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = false;
	private static final String URL = "m/mQuotationAction.do?method=doSearchConfidenceMobile";
	public static final String SEARCH_TYPE = "searchType";
	public static final String SEARCH_TYPE_AVAILABLE = "available";

    /**
     * pointer must contain an Integer currentPage, or the cast and unboxing throw.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        XmlListRequest xmlListRequest = new XmlListRequest();
        xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        xmlListRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // Asks for the following page: currentPage 0 gives "1".
        xmlListRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage") + 1));
        // No search name is set, which matches searchEnable returning false.
        xmlListRequest.setPageSize(BASE_PAGESIZE);
        return super.syncDate(URL, xmlListRequest, ObjectListRespone.class);
    }

    @Override
	public int getTitle() {
		return R.string.funnel_type;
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
