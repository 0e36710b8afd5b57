/*
 * Builds the request for one page of warehouse locations, optionally limited to one warehouse.
 * syncDate fills a WareHouseLocationRequest with the device address, the user name's first letter,
 * and paging and keyword values. It copies a warehouse id from queryKey into the request's owner
 * id, then calls the inherited syncDate. Paging, refresh and an empty choice are allowed, and
 * search is off.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.WareHouseLocationRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class WareHouseLocationSyncData extends BaseSyncData {
	private static final String URL = "m/projectManagement/mAdminType.do?method=selectWarehouseLocation";

	private static final boolean CANSELECTEMPTY = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = false;
	private static final int TITLE = R.string.select_warehouse_location;
	/**
	 * Key in the queryKey HashMap whose value becomes the request's owner id.
	 */
	public static final String WAREHOUSEID = "WareHouseId";

	@Override
	public XmlListResponse syncDate(Map<String, ?> request, Object queryKey) {
		WareHouseLocationRequest objRequest = new WareHouseLocationRequest();

		objRequest
				.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		objRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		objRequest
				.setTotalPage(String.valueOf(request.get("totalPage")));
		// currentPage is zero-based, so 0 goes out as "1"; it must be present as an Integer.
		objRequest.setReqPageNo(String.valueOf((Integer) request
				.get("currentPage") + 1));
		objRequest.setSearchName(String.valueOf(request.get("keyWord")));
		objRequest.setPageSize(BASE_PAGESIZE);
		// The instanceof check makes a queryKey of any other type be ignored rather than fail the
		// cast. An empty or missing warehouse id leaves the owner id unset.
		if(queryKey != null && queryKey instanceof HashMap) {
			HashMap<String, String> map = (HashMap<String, String>)queryKey;
			if(!StringUtil.isEmpty(map.get(WAREHOUSEID))) {
				objRequest.setOwnerId(map.get(WAREHOUSEID));
			}
		}
		return super.syncDate(URL, objRequest, ObjectListRespone.class);
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}

}
