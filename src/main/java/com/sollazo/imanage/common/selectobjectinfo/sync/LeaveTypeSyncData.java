/*
 * Loads the full list of leave types in one request, with search and load-more turned off and only
 * pull-to-refresh on. Instead of paging fields it sends an empty XmlListRequest. Its only option,
 * the search type, travels as a query parameter appended to the endpoint path before the inherited
 * syncDate is called.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class LeaveTypeSyncData extends BaseSyncData{
	
	public static final String SEARCH_TYPE = "searchType";
	public static final String SEARCH_TYPE_AVAILABLE = "available";

	private static final boolean SEARCHENABLE = false;
	
	private static final boolean PULLREFRESHENABLE = true;
	
	private static final boolean PULLLOADENABLE = false;
	
	private static final int TITLE = R.string.leave_type;
	
	private static final String URL = "m/oais/mLeave.do?method=doListLeaveType4Mobile";
	
	private static final boolean CANSELECTEMPTY  = false;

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
	public int getTitle() {
		return TITLE;
	}

	@Override
	public XmlListResponse syncDate(Map<String, ?> params, Object extras) {
		
		HashMap<String, String> extraMap = (HashMap<String, String>) extras;
		
		StringBuilder builder = new StringBuilder(URL);
		builder.append("&searchType=");
		// Null extras yields an empty searchType, so the path ends in "&searchType=". Otherwise
		// the SEARCH_TYPE entry is converted with StringUtil.toString and appended.
		builder.append(extras==null?"":StringUtil.toString(((Map<?,?>)extras).get(SEARCH_TYPE)));
		XmlListRequest request = new XmlListRequest();
		return super.syncDate(builder.toString(), request,ObjectListRespone.class);
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}
