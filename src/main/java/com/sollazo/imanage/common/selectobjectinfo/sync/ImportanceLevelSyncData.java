/*
 * Gets the importance-level options for deliverables in one request that carries no parameters.
 * The search type is fixed inside the URL, so syncDate ignores both of its arguments and sends an
 * empty XmlListRequest through BaseSyncData. The flags keep refresh on and turn paging and search
 * off.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ImportanceLevelSyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * Paging is off because syncDate never sends page numbers.
	 */
	private static final boolean PULLLOADENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = false;
	/**
	 * The searchType=ImportanceLevel query parameter inside the URL selects the list, so the
	 * request body needs no filter.
	 */
	private static final String URL = "m/projectManagement/mDeliverable.do?method=doShowSelect&searchType=ImportanceLevel";
    public static final String SEARCH_TYPE = "searchType";

	@Override
	public int getTitle() {
		return R.string.de_importanceLevel;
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
	 * Both pointer and other are ignored, so either may be null.
	 */
	@Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        // No identity or paging fields are set, unlike the other pickers.
        XmlListRequest xmlListRequest = new XmlListRequest();
        return super.syncDate(URL,xmlListRequest,ObjectListRespone.class);
    }

}
