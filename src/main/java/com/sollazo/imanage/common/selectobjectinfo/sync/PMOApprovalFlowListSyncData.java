/*
 * Loads the approver list of one PMO approval flow in a single request, with search and load-more
 * turned off. syncDate appends the request type from extras to the endpoint path and sends the PMO
 * id in a PMOParamRequest to the inherited syncDate. Paging params are not used.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.request.pmo.PMOParamRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class PMOApprovalFlowListSyncData extends BaseSyncData{

private static final boolean SEARCHENABLE = false;
	
	private static final boolean PULLREFRESHENABLE = true;
	
	private static final boolean PULLLOADENABLE = false;
	
	private static final int TITLE = R.string.approver_list;
	private static final String URL = "m/mPmo.do?method=getPMOApprovalFlowList&requestType=";

	
	private static final boolean CANSELECTEMPTY = false;
	/**
	 * 界面呈现展示，进行跟服务器交互的每页条数
	 * */
	private static final String PAGESIZE = "100";
	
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
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public XmlListResponse syncDate(Map<String, ?> params, Object extras) {
		
		// extras must be a non-null HashMap here. A missing requestType appends the text "null" to
		// the path, because StringBuilder.append renders a null String that way, and a missing
		// pmoId sets a null id.
		HashMap<String, String> extraMap = (HashMap<String, String>) extras;
		
		StringBuilder builder = new StringBuilder(URL);
		builder.append(extraMap.get("requestType"));
		PMOParamRequest request = new PMOParamRequest();
		request.setPmoId(extraMap.get("pmoId"));
		return super.syncDate(builder.toString(), request,ObjectListRespone.class);
	}
}
