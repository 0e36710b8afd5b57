/*
 * Loads project types for a picker that allows an empty choice, has no search, and refreshes and
 * loads more by page. syncDate builds a plain XmlListRequest with only paging, device and user
 * fields. The project owner filter travels in the URL query, not on the request, and the request
 * goes with ObjectListRespone.class to BaseSyncData.syncDate.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 选择项目类型
 */
public class ProjectTypeSyncData extends BaseSyncData {
	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = true;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = false;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private static final String URL = "m/maintain/product/mType.do?method=doSyncProductTypeSelect&ownerType=Proj";

	/** 标题 */
	private static final int TITLE = R.string.select_projecttype;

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
	 * No keyword or extra filter is sent, which matches searchEnable returning false, and
	 * extraParam is ignored. currentPage, an Integer, is sent plus one, so 4 requests page 5.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam) {
		XmlListRequest request = new XmlListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param.get("currentPage") + 1));
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

}
