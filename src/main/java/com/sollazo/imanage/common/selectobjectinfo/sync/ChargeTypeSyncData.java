/*
 * Fetches expense item categories in a single request with no paging. The category type to query
 * is taken from the optional object map and appended to the URL. Pull-to-refresh is on, but search
 * and load-more are off, matching the lack of page or keyword fields in the request.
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

/**
 * 费用项目类型
 *
 */
public class ChargeTypeSyncData extends BaseSyncData {

	private static final int TITLE = R.string.expense_items_type;
	// 是否上拉，下拉刷新
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = false;

	private static final boolean CANSELECTEMPTY = false;
	private static final String URL = "m/mExpense.do?method=getExpCateSelectXML&expCateType=";

	public static final String SEARCH_TYPE = "searchType";
	public static final String SEARCH_TYPE_AVAILABLE = "available";

	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		// The cast throws ClassCastException if object is anything but a HashMap; null passes.
		HashMap paramMap = (HashMap) object;
		XmlListRequest request = new XmlListRequest();
		NetWorkUtil.setCommonArgument4Request(request);

		// A null object leaves expCateType empty, while a map with searchType set to
		// SEARCH_TYPE_AVAILABLE yields a URL ending in expCateType=available.
		String searchType = (object != null ? StringUtil.toString(((Map) object).get(SEARCH_TYPE)) : "");
		return super.syncDate(URL + searchType, request, ObjectListRespone.class);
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
