/*
 * Loads the project source list a page at a time for a picker that allows an empty choice and has
 * search turned off. syncDate fills a BaseObjectListRequest from the caller's paging map and the
 * current device and user. It then passes the request, with the fixed URL, to
 * BaseSyncData.syncDate and returns the XmlListResponse from that call.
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
 * 选择项目来源
 */
public class ProjectSourceSyncData extends BaseSyncData {
	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = true;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = false;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private static final String URL = "m/projectManagement/mAdminType.do?method=doSyncAdminTypeSelect";

	private static final int TITLE = R.string.select_projectsource;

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
	 * The extra argument is ignored. currentPage must be an Integer, and the page sent is
	 * currentPage + 1, so 2 becomes "3".
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam) {
		BaseObjectListRequest request = new BaseObjectListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param.get("currentPage") + 1));
		// String.valueOf turns an absent keyWord into the text "null" rather than leaving the name
		// unset.
		request.setSearchName(String.valueOf(param.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

}
