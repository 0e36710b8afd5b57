/*
 * Pages through purchase plans for a picker that accepts an empty choice and has no search box.
 * syncDate puts paging and keyword from the param map, and device and user data from
 * MainApplication, into a BaseObjectListRequest. It then passes the request, with the plan list
 * URL, to BaseSyncData.syncDate. The title is read straight from a string resource rather than
 * from a constant.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 采购计划
 */
public class PurchasePlanSyncData extends BaseSyncData
{

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = true;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = false;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private static final String URL = "m/projectManagement/mPurchasePlan.do?method=doSelectPlanListToApp";

	@Override
	public boolean searchEnable()
	{
		return SEARCHENABLE;
	}

	@Override
	public boolean canSelectEmpty()
	{
		return CANSELECTEMPTY;
	}

	@Override
	public int getTitle()
	{
		return R.string.module_name_purchase_plan;
	}

	@Override
	public boolean pullRefreshEnable()
	{
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean pullLoadEnable()
	{
		return PULLLOADENABLE;
	}

	/**
	 * extraParam is ignored, so every caller gets the same unfiltered list. currentPage is unboxed
	 * from an Integer and sent plus one: currentPage 3 asks for page 4.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam)
	{
		BaseObjectListRequest request = new BaseObjectListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param.get("currentPage") + 1));
		request.setSearchName(String.valueOf(param.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
	}
}
