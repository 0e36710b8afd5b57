/*
 * Fetches the advance types offered for selection in one unpaged request, so the list allows
 * refresh but not load-more, search or an empty choice. The only filter is the searchType query
 * parameter read from the data map.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class AdvanceTypeSyncData extends BaseSyncData {

	private final static boolean PULLREFRESHENABLE = true;
	/**
	 * Off, matching a request that carries no page number.
	 */
	private final static boolean PULLLOADENABLE = false;
	private final static boolean CANSELECTEMPTY = false;
	private final static boolean SEARCHENABLE = false;
	private final static String URL = "m/mExpense.do?method=getExpTypeSelectXML";
	private final static int TITLE = R.string.advance_type;
	public static final String SEARCH_TYPE = "searchType";
	public static final String SEARCH_TYPE_AVAILABLE = "available";

	@SuppressWarnings("unchecked")
	@Override
	public XmlListResponse syncDate(Map<String, ?> paraMap, Object data) {
        HashMap<String, Object> dataMap = (HashMap<String, Object>) data;

		XmlListRequest xmlListRequest = new XmlListRequest();
		// No user or paging fields are set here; NetWorkUtil.setCommonArgument4Request fills the
		// shared request arguments.
		NetWorkUtil.setCommonArgument4Request(xmlListRequest);
		String searchType = data != null ? StringUtil.toString(((Map<String, Object>) data).get(SEARCH_TYPE)) : "";
		// With data {searchType: "available"} the path ends in
		// getExpTypeSelectXML&searchType=available. With null data the value after the equals sign
		// is empty.
		return syncDate(URL + "&" + SEARCH_TYPE + "=" + searchType, xmlListRequest, ObjectListRespone.class);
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
