/*
 * Loads one page of client tender progress measures for a selection list, with a fixed page size
 * of 20. The request is built from MainApplication's certificate and account plus the caller's
 * paging map. The base class's syncDate is given the strategy URL, the request and
 * ObjectListRespone as the response type.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ClientTenderProgressMeasureSyncData extends BaseSyncData {

	private static final int TITLE = R.string.sales_client;

	/*
	 * 是否上拉，下拉刷新
	 */
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	/*
	 * 链接路径
	 */
	private static final String URL = "m/mStrategy.do?method=doShowClientTenderPMListForApp";
	/*
	 * PAGESIZE
	 */
	private static final String PAGESIZE = "20"; 

	
	
	/**
	 * param needs currentPage as an Integer; keyWord and totalPage are sent as text, with missing
	 * ones written as "null".
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BaseObjectListRequest requesst = new BaseObjectListRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		// This is the first letter of the signed-in user's name, as returned by
		// StringUtil.getFirstLetter.
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// Requests the page after currentPage, so 3 sends "4".
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		// Uses this class's "20" instead of BASE_PAGESIZE.
		requesst.setPageSize(PAGESIZE);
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
