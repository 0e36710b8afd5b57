/*
 * Supplies the punch-in type list for a picker that requires a choice and has paging but no search
 * box. It calls the same admin type URL as ProjectPhaseSyncData and sets the owner type TYPE on an
 * AdminTypeRequest. syncDate fills paging from the param map and device and user data from
 * MainApplication before calling BaseSyncData.syncDate.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.AdminTypeRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class PunchInTypeSyncData extends BaseSyncData {
	/** 类型 */
	private static final String TYPE = "PunchInType";

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = false;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = false;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private static final String URL = "m/projectManagement/mAdminType.do?method=doSyncAdminTypeSelect";

	/** 标题 */
	private static final int TITLE = R.string.punchin_type;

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
	 * extraParam is ignored. The page sent is currentPage + 1, so a first load with currentPage 0
	 * asks for page 1, and currentPage must hold an Integer.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam) {
		AdminTypeRequest request = new AdminTypeRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param.get("currentPage") + 1));
		// keyWord is still sent even though search is off. If it is absent, String.valueOf sends
		// the text "null".
		request.setSearchName(String.valueOf(param.get("keyWord")));
		request.setOwnerType(TYPE);
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

}
