/*
 * Lists committees and teams page by page for a searchable selection list, using the party list
 * URL. Each call builds a BaseObjectListRequest from MainApplication's certificate and account
 * plus the caller's paging map. It then returns the base class's syncDate result for that request.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class CommitteesTeamsSyncData extends BaseSyncData {

	private static final int TITLE = R.string.select_committeesteams;
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	private static final String URL = "m/mParty.do?method=getSimplePartysList";

	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BaseObjectListRequest requesst = new BaseObjectListRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		// Both session lookups chain through MainApplication, so a missing certificate or account
		// throws NullPointerException here.
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// The requested page is currentPage + 1, so 2 sends "3".
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		// keyWord carries the search text, and an absent key is sent as "null".
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		requesst.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, requesst, ObjectListRespone.class);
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
