/*
 * Builds the request for one page of warehouses for selection. syncDate fills a WareHouseRequest
 * with the device address, the user name's first letter, paging and keyword values, and a default
 * owner type. Non-empty values from a queryKey HashMap then replace or add the owner type, owner
 * id, product id and search type. The request then goes to the inherited syncDate. Paging, refresh
 * and empty selection are on, and keyword search is off.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.WareHouseRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class WareHouseSyncData extends BaseSyncData {
	private static final String URL = "m/projectManagement/mAdminType.do?method=doSyncAdminTypeSelect";
	
	private static final boolean CANSELECTEMPTY = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = false;
	
	private static final int TITLE = R.string.select_warehouse;
	
	/**
	 * Keys read from the queryKey HashMap; each value is copied into its matching request field
	 * only when non-empty.
	 */
	public static final String OWNERID= "OwnerId",OWNERTYPE = "OwnerType" ,PRODUCTID = "ProductId",
			SEARCHTYPE = "SearchType";
	
	/**
	 * Value constants for the OwnerType and SearchType keys. syncDate never compares against them
	 * and forwards whatever string the map holds.
	 */
	public static final String OWNERTYPE_RECEIVED = "Received", OWNERTYPE_PRODUCTMOVE = "ProductMove",OWNERTYPE_PRORCVINV = "ProRcvInv" ;
	
	public static final String SEARCHTYPE_OUTBOUNT = "outbount", SEARCHTYPE_INBOUND = "Inbound";
	
	@Override
	public XmlListResponse syncDate(Map<String, ?> request, Object queryKey) {
		WareHouseRequest objRequest = new WareHouseRequest();
		
		objRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		objRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		objRequest.setTotalPage(String.valueOf(request.get("totalPage")));
		objRequest.setReqPageNo(String.valueOf((Integer)request.get("currentPage") + 1));
		objRequest.setSearchName(String.valueOf(request.get("keyWord")));
		objRequest.setPageSize(BASE_PAGESIZE);
		// The default is set before the map is read, so a non-empty OwnerType overrides it. For
		// example, {OwnerType: "Received"} sends Received, while an empty or missing one keeps
		// WarehouseLocation.
		objRequest.setOwnerType("WarehouseLocation");
		if(queryKey != null && queryKey instanceof HashMap) {
			HashMap<String, String> queryMap = (HashMap<String, String>)queryKey;
			if(!StringUtil.isEmpty(queryMap.get(OWNERTYPE))) {
				objRequest.setOwnerType(queryMap.get(OWNERTYPE));
			}

			if(!StringUtil.isEmpty(queryMap.get(OWNERID))) {
				objRequest.setOwnerId(queryMap.get(OWNERID));
			}
			
			if(!StringUtil.isEmpty(queryMap.get(PRODUCTID))) {
				objRequest.setProductId(queryMap.get(PRODUCTID));
			}
			
			if(!StringUtil.isEmpty(queryMap.get(SEARCHTYPE))) {
				objRequest.setSearchType(queryMap.get(SEARCHTYPE));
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
