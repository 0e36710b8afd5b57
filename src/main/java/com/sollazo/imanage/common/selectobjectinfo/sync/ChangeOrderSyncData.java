/*
 * Pages through change requests for a selection list, using the shared select-option endpoint with
 * optionType=CO. Each call builds a BaseObjectListRequest from the session and the caller's paging
 * map and returns whatever the base class's syncDate yields. The getters fix the title and enable
 * search, pull-to-refresh and load-more.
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
 * 变更申请
 */
public class ChangeOrderSyncData extends BaseSyncData {

	private static final int TITLE = R.string.select_change_request;
	// 是否上拉，下拉刷新,是否有查询功能
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	private static final String URL = "m/mSelectOption.do?method=doShowSelect&optionType=CO";

	public static final String COMPANYID = "CompanyId";
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BaseObjectListRequest requesst = new BaseObjectListRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// currentPage is read as an Integer and incremented, so a map holding 4 requests page "5".
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		// Page size comes from BaseSyncData's BASE_PAGESIZE, which most selectors in this package
		// share.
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

	/**
	 * No blank entry may be chosen from this list.
	 */
	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}
