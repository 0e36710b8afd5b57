/*
 * Builds the request for the bursar choices. Unlike its siblings, it sends a plain XmlListRequest
 * filled only by NetWorkUtil's common arguments, with no paging or keyword. The search type
 * travels in the URL query instead. Only refresh is offered; paging, search and an empty choice
 * are off.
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

public class TellerSyncData extends BaseSyncData {
	private static final String URL = "m/mExpense.do?method=getBursarSelectXML";
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = false;
	private static final boolean SEARCHENABLE = false;
	private static final int TITLE = R.string.expense_apply_bursarName;

	/**
	 * Key read from queryKey, with SEARCH_TYPE_AVAILABLE as one value for it; the value is
	 * appended to the URL as a parameter.
	 */
	public static final String SEARCH_TYPE = "searchType";
	/** 有效搜索 */
	public static final String SEARCH_TYPE_AVAILABLE = "available";

	@Override
	public XmlListResponse syncDate(Map<String, ?> request, Object queryKey) {
		HashMap<String, String> extraDatas = (HashMap<String, String>) queryKey;
		XmlListRequest objRequest = new XmlListRequest();
		NetWorkUtil.setCommonArgument4Request(objRequest);

		// A queryKey of {searchType: "available"} gives
		// ...getBursarSelectXML&searchType=available, while a null queryKey sends the parameter
		// with no value.
		return super.syncDate(
				URL + "&" + SEARCH_TYPE + "="
						+ (queryKey != null ? StringUtil.toString(((Map<?, ?>) queryKey).get(SEARCH_TYPE)) : ""),
				objRequest, ObjectListRespone.class);
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public int getTitle() {
		return TITLE;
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
