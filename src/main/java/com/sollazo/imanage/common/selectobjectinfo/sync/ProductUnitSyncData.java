/*
 * Fetches the units of measure available for a product from the server's generic option-select
 * endpoint, a page at a time, with pull refresh and load more. syncDate builds a
 * ProductUnitRequest from the device MAC address, the first letter of the user name and the paging
 * values in the search map. It adds the product id from the advanced map when one is given, then
 * hands the request to the base class.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.ProductUnitRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class ProductUnitSyncData extends BaseSyncData {
	/**
	 * Key under which callers put the product id in the advanced-search map.
	 */
	public static final String PRODUCT_ID = "productId";
	private static final String PRODUCT_TYPE = "ProductUnit";
	/**
	 * The option type in the query is fixed at class load by joining PRODUCT_TYPE, so the
	 * request's product id is the only per-call filter.
	 */
	private static final String URL = "m/mSelectOption.do?method=doShowSelect&optionType=" + PRODUCT_TYPE;
	private static final int TITLE = R.string.select_product_unit;
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean CANSELECTEMPTY = false;

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		ProductUnitRequest request = new ProductUnitRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(search.get("totalPage")));
		// The page sent is currentPage plus one, so currentPage must be present as an Integer.
		request.setReqPageNo(String.valueOf(((Integer) search.get("currentPage")) + 1));
		request.setSearchName(String.valueOf(search.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		// The product id is set only when StringUtil.isEmpty reports the advanced variable as not
		// empty. That variable must be a HashMap of Strings with the id under PRODUCT_ID.
		if (!StringUtil.isEmpty(((HashMap<String, String>) advanceSearchVariable))) {
			request.setProductId(((HashMap<String, String>) advanceSearchVariable).get(PRODUCT_ID));
		}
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
