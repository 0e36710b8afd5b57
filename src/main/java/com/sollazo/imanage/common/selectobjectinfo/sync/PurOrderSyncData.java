/*
 * Lists purchase orders for a picker that allows an empty choice and supports search and paging.
 * syncDate fills a PurOrderRequest from the param map and MainApplication. If the caller passes a
 * HashMap holding ISSHOWCANADDRECEIVEDONLY, that flag is set on the request. The result comes from
 * BaseSyncData.syncDate with ObjectListRespone.class.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.PurOrderRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * 采购单
 */
public class PurOrderSyncData extends BaseSyncData {

	/** 是否仅显示可添加收货单的采购单 key */
	public static final String ISSHOWCANADDRECEIVEDONLY = "isShowCanAddReceivedOnly";

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = true;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = true;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private String URL = "m/mPurchaseOrder.do?method=doShowSelectForApp";

	/** 标题 */
	private static final int TITLE = R.string.select_purorder;

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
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
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	/**
	 * currentPage must be an Integer, and reqPageNo is one past it, so currentPage 1 sends "2".
	 * keyWord carries the search text.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam) {
		PurOrderRequest request = new PurOrderRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param.get("currentPage") + 1));
		request.setSearchName(String.valueOf(param.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		// Because of the instanceof test, any other kind of extra object, including a Map that is
		// not a HashMap, is silently ignored. The flag is copied as a String only when
		// StringUtil.isEmpty reports it non-empty, so an empty value leaves the request's flag
		// unset.
		if (extraParam != null && extraParam instanceof HashMap) {
			HashMap exParam = (HashMap) extraParam;
			if (!StringUtil.isEmpty(exParam.get(ISSHOWCANADDRECEIVEDONLY))) {
				request.setIsShowCanAddReceivedOnly((String) exParam.get(ISSHOWCANADDRECEIVEDONLY));
			}
		}
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

}
