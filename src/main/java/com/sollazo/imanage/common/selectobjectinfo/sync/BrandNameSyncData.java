/*
 * Fetches one page of brand entries for a selection list by filling a BaseObjectListRequest from
 * the app session and the caller's paging map, then handing it to the base class's three-argument
 * syncDate. The getters report fixed settings: no search box, pull-to-refresh and load-more on,
 * and no empty choice.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class BrandNameSyncData extends BaseSyncData {

	private static final int TITLE = R.string.select_brand_name;
	// 是否上拉，下拉刷新
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;

	private static final boolean CANSELECTEMPTY = false;
	private static final String URL = "m/projectManagement/mProductTypeBrand.do?method=doSyncProductTypeBrandSelect";

	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object object) {
		BaseObjectListRequest requesst = new BaseObjectListRequest();
		// Device and user fields are read through MainApplication, so the session's certificate
		// and account must exist before this runs, or the chained calls throw
		// NullPointerException.
		requesst.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requesst.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		requesst.setTotalPage(String.valueOf(param.get("totalPage")));
		// Asks for the page after currentPage, so currentPage 0 sends "1"; a missing or
		// non-Integer value fails the cast or the unboxing.
		requesst.setReqPageNo(String.valueOf(((Integer) param.get("currentPage")) + 1));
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
