/*
 * Fetches contract types page by page from the shared select-option endpoint with
 * optionType=ContractType, for a selection list without search. syncDate builds a
 * BaseObjectListRequest from MainApplication's certificate and account and the caller's paging
 * map. It returns what the base class's syncDate produces.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ContractTypeSyncData extends BaseSyncData {

	private static final int TITLE = R.string.select_contractType;
	// 是否上拉，下拉刷新
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	private static final String URL = "m/mSelectOption.do?method=doShowSelect&optionType=ContractType";
	
	private static final String USER_TYPE = "ContractType";

	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BaseObjectListRequest requesst = new BaseObjectListRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		// The user's name is reduced to its first letter through StringUtil before it is sent.
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// Requests page currentPage + 1, so currentPage 5 asks for "6"; currentPage must be an
		// Integer in param.
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		// keyWord is still sent even though search is off, and it becomes "null" when absent.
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

	/**
	 * An empty selection is not offered for contract type.
	 */
	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}
