/*
 * Fetches pages of PMO records from the server for the selection list, with keyword search, pull
 * refresh and load more switched on. syncDate copies the paging and keyword values from the search
 * map into a request and tags it with the device MAC address and the first letter of the user
 * name. It then hands the request and the fixed URL to the base class, which returns the parsed
 * ObjectListRespone.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class PMOSyncData extends BaseSyncData {
	private static final String URL = "m/mPmo.do?method=getSimplePMOList";
	private static final int TITLE = R.string.select_pmo;
	private static final boolean SEARCHENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean CANSELECTEMPTY = false;

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		BaseObjectListRequest request = new BaseObjectListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(search.get("totalPage")));
		// The search map must hold an Integer under currentPage. The page sent is one past it, so
		// currentPage 0 requests page "1".
		request.setReqPageNo(String.valueOf(((Integer) search.get("currentPage")) + 1));
		request.setSearchName(String.valueOf(search.get("keyWord")));
		// The page size always comes from BASE_PAGESIZE in the base class, never from the search
		// map.
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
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
