/*
 * Fetches the list of product types from the server a page at a time, with pull refresh and load
 * more but no keyword search. syncDate builds a fresh BaseObjectListRequest from the device MAC
 * address, the first letter of the user name and the search map's paging values. It then hands the
 * request and the fixed URL to the base class, which returns the parsed ObjectListRespone.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ProductTypeSyncData extends BaseSyncData {
	private static final String URL = "m/maintain/product/mType.do?method=doSyncProductTypeSelect";
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean CANSELECTEMPTY = false;

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		BaseObjectListRequest request = new BaseObjectListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(search.get("totalPage")));
		// The search map must hold an Integer under currentPage, and the page sent is one past it,
		// so 0 becomes "1".
		request.setReqPageNo(String.valueOf(((Integer) search.get("currentPage")) + 1));
		// The keyword is copied even though searchEnable returns false for this list.
		request.setSearchName(String.valueOf(search.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

	@Override
	public int getTitle() {
		return R.string.select_product_type;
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
