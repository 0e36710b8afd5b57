/*
 * Loads expense payment methods as a single unpaged list that the user can pull to refresh. Search
 * and load more are off. The only filter is a searchType value, which syncDate takes from the
 * advanced-search map and adds to the URL query. The common request arguments are filled in by
 * NetWorkUtil, and the base class sends the request and parses the response.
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

public class PayMethodSyncData extends BaseSyncData {
	/**
	 * Key under which callers place the filter in the advanced-search map. SEARCH_TYPE_AVAILABLE
	 * is one value for it.
	 */
	public static final String SEARCH_TYPE = "searchType";
	public static final String SEARCH_TYPE_AVAILABLE = "available";
	private static final String URL = "m/mExpense.do?method=getExpPayMethodSelectXML";
	private static final int TITLE = R.string.expense_payment_paymethod;
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = false;
	private static final boolean CANSELECTEMPTY = false;

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		// The cast happens before the null check below. A null value passes through, but any
		// non-null value must be a HashMap.
		HashMap<?, ?> map = (HashMap<?, ?>) advanceSearchVariable;
		XmlListRequest request = new XmlListRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		StringBuffer sb = new StringBuffer();
		// With no advanced map the query ends in an empty "searchType=". Otherwise the map's value
		// goes in as text, so "available" gives "...&searchType=available".
		sb.append(URL).append("&searchType=").append(advanceSearchVariable == null ? "" : StringUtil.toString(map.get(SEARCH_TYPE)));
		return super.syncDate(sb.toString(), request, ObjectListRespone.class);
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
