/*
 * Supplies a paged, searchable list of interaction types for a selection screen. The getters
 * report fixed screen switches and a title resource. syncDate builds a list request from the
 * caller's paging and search values plus the device's and account's identity. It hands that
 * request with the endpoint path to the inherited syncDate, which returns the parsed
 * ObjectListRespone list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 
 *描述      互动类型
 * */ 
public class InteractionTypeSyncData extends BaseSyncData{
	
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final int TITLE = R.string.interaction_type;
	private static final String URL = "m/mCompanyInteraction.do?method=showInteractionTypeForApp";
	private static final boolean CANSELECTEMPTY = false;
	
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
	public XmlListResponse syncDate(Map<String,?> params,Object extras) {
		BaseObjectListRequest request = new BaseObjectListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(params.get("totalPage")));
		// The caller's currentPage counts from zero and is shifted to the server's page number, so
		// currentPage 0 requests page "1"; params must hold this value as an Integer.
		request.setReqPageNo(String.valueOf(((Integer)params.get("currentPage")).intValue() + 1));
		request.setSearchName(String.valueOf(params.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request,ObjectListRespone.class);
	}

}
