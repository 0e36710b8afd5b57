/*
 * Builds the paged request for picking a project phase and passes it, with ObjectListRespone as
 * the response type, to the shared BaseSyncData.syncDate. The getters fix how the picker behaves:
 * a choice is required, search and both pull gestures are on, and the title comes from a string
 * resource. Paging values come from the caller's param map, and device and user fields come from
 * the MainApplication singleton. An optional map in the second argument narrows the list to one
 * project.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.newproject.NewProjectActivityTypeRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ProjectPhaseSyncData extends BaseSyncData {
	/** 项目ID key */
	public static final String PROJECTID = "projectId";

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = false;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = true;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private String URL = "/m/projectManagement/mAdminType.do?method=doSyncAdminTypeSelect";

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
		return R.string.activity_project_phase;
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
	 * The param map must hold an Integer under currentPage, because the value is cast and unboxed.
	 * The page sent is one past it, so currentPage 0 requests page 1.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object roleIds) {
		NewProjectActivityTypeRequest request = new NewProjectActivityTypeRequest();
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param
				.get("currentPage") + 1));
		request.setPageSize(BASE_PAGESIZE);
		request.setMobileId(MainApplication.getInstance().getImanageCert()
				.getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		request.setSearchName(String.valueOf(param.get("keyWord")));
		request.setOwnerType("ProjectPhase");
		String url = URL;
		// The second argument is read as a Map keyed by PROJECTID. If there is no map, or the
		// value is empty, no project is set on the request.
		if (roleIds != null) {
			Map exParam= (Map) roleIds;
			if (!StringUtil.isEmpty(exParam.get(PROJECTID))) {
				request.setProjectId((String) exParam.get(PROJECTID));
			}
		}
		return super.syncDate(url, request, ObjectListRespone.class);
	}

}
