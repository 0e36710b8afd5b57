/*
 * Fetches revenue classes for a picker that allows an empty choice, with no search and no pull
 * refresh. The owner type and owner ID are fixed in the URL query, and the title comes from TITLE.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 收入分类
 */
public class RevenueClassificationSyncData extends BaseSyncData
{

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = true;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = false;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = false;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private static final String URL = "m/projectManagement/mBudgetClass.do?method=syncListBudgetClass&ownerType=Revenue&ownerId=-2";

	/** 标题 */
	private static final int TITLE = R.string.select_revenueclassification;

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
		return TITLE;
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
	 * Only the keyword is set: no page number, page size, device or user fields are filled, and
	 * extraParam is ignored. An absent keyWord reaches the request as the text "null". Because
	 * currentPage is never read, this method does not need it in the map.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam)
	{
		BaseObjectListRequest request = new BaseObjectListRequest();
		request.setSearchName(String.valueOf(param.get("keyWord")));
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

}
