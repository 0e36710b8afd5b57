/*
 * Loads one page of business trip types for a searchable selection list. The caller's paging map
 * and the signed-in session fill a BusinessTripTypeRequest, which goes with the agenda URL to the
 * base class's syncDate. Search, pull-to-refresh and load-more are all enabled; an empty choice is
 * not.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BusinessTripTypeRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class BusinessTripTypeSyncData extends BaseSyncData {

	private static final int TITLE = R.string.select_businessTripType;
	// 是否上拉，下拉刷新
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	private static final String URL = "m/mAgenda.do?method=doShowTypeListToApp";

	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BusinessTripTypeRequest requesst = new BusinessTripTypeRequest();
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		// totalPage is passed back as text in whatever form the caller stored it in param.
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
		// With search enabled, the typed keyword is sent as the search name; String.valueOf turns
		// a missing keyWord into the text "null".
		requesst.setSearchName(String.valueOf(param.get("keyWord")));
		requesst.setPageSize(BASE_PAGESIZE);
		// The reply is read as an ObjectListRespone and returned unchanged.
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
