/*
 * Supplies purchase plan types for a picker that requires a choice, with no search but with pull
 * refresh and load-more. syncDate copies paging, keyword, device and user values into a
 * BaseObjectListRequest. It sends the request to the type list URL through BaseSyncData.syncDate
 * and returns the XmlListResponse from that call.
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
 * 采购计划类型
 */
public class PurchasePlanTypeSyncData extends BaseSyncData
{

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = false;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = false;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private static final String URL = "m/projectManagement/mPurchasePlan.do?method=doShowTypeListToApp";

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
		return R.string.purchase_plan_type_list_name;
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
	 * extraParam plays no part. Page numbers in the request are one-based: currentPage 0 gives
	 * reqPageNo "1". currentPage must be an Integer or unboxing throws, and the page size is the
	 * shared BASE_PAGESIZE.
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
