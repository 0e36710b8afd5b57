/*
 * Fetches project or activity member lists for a picker that requires a choice and supports search
 * and paging. syncDate fills a ProjectStakeholdersRequest with the fixed USER_TYPE and CHANGEPRAM
 * values, then paging and keyword from the param map and device and user data from
 * MainApplication. Last it applies an optional project or activity filter from the extra map, and
 * it passes the request to BaseSyncData.syncDate.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.ProjectStakeholdersRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取项目成员的接口查询，主要用于查询项目和活动干系人成员列表信息
 * 
 */
public class ProjectStakeholdersSyncData extends BaseSyncData {
	/** 活动ID】 key */
	public static final String ACTIVITY_ID = "activityId";
	/** 项目ID】 key */
	public static final String PROJECT_ID = "projectId";

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = false;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = true;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = true;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = true;

	/** 地址 */
	private static final String URL = "m/mUser.do?method=getProjectMemberSimpleList";

	/** 标题 */
	private static final int TITLE = R.string.select_project_stakeholders;

	/** userType */
	private static final String USER_TYPE = "Internal";

	/** changePram */
	private static final String CHANGEPRAM = "stakeholder,user,party";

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
	 * Page numbers sent are one-based: currentPage 0 becomes reqPageNo "1". currentPage must be an
	 * Integer, or unboxing fails.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam) {
		ProjectStakeholdersRequest request = new ProjectStakeholdersRequest();
		request.setUserType(USER_TYPE);
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param.get("currentPage") + 1));
		request.setSearchName(String.valueOf(param.get("keyWord")));
		request.setPageSize(BASE_PAGESIZE);
		request.setChangePram(CHANGEPRAM);
		// extraParam must be a HashMap or the cast throws. A non-empty PROJECT_ID wins, and
		// ACTIVITY_ID is used only when no project ID is given, so the request never carries both.
		// With neither, no scope is set.
		if (extraParam != null) {
			Map exParam = (HashMap) extraParam;
			if (!StringUtil.isEmpty(exParam.get(PROJECT_ID))) {
				request.setProjectId((String) exParam.get(PROJECT_ID));
			} else if (!StringUtil.isEmpty(exParam.get(ACTIVITY_ID))) {
				request.setActivityId((String) exParam.get(ACTIVITY_ID));
			}
		}
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

}
