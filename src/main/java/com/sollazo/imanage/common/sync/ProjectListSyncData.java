/*
 * Builds and sends the project-list request for the object picker, and reports fixed settings for
 * how the picker behaves. syncDate reads paging and the search keyword from baseListParam and
 * optional switches from otherParams. It then passes the finished URL and request to BaseSyncData,
 * which makes the call and parses an ObjectListRespone. Each query switch in otherParams stays off
 * unless it is present and reads as true.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.sync.BaseSyncData;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.project.ProjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class ProjectListSyncData extends BaseSyncData {

	/**
	 * These are the keys expected in the otherParams map, and each of the three need keys adds a
	 * matching true flag to the URL.
	 */
	public static final String ISSELECTFORPROJECTNO = "isSelectForProjectNo";
	public static final String URL = "/m/mProject.do?method=doSyncProjectList&usePublicOption=true";
	public static final String NEEDRESP = "needResp";
	public static final String NEEDPLANENDDATE = "needPlanEndDate";
	public static final String NEEDINCLUSIVE = "needInclusive";

	private String URL_NEEDRESP = "&" + NEEDRESP + "=true";
	private String URL_NEEDPLANENDDATE = "&" + NEEDPLANENDDATE + "=true";
	private String URL_NEEDINCLUSIVE = "&" + NEEDINCLUSIVE + "=true";

	/**
	 * Key in baseListParam that holds the search text typed in the picker.
	 */
	public static final String PROJECT_JOBNAME = "keyWord";

	public static final String OTHER_RESP = "resp";
	public static final String OTHER_PLANENDDATE = "planEndDate";
	public static final String OTHER_INCLUSIVE = "inclusive";

	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String PAGESIZE = "20";
	private static final boolean CANSELECTEMPTY = true;

	@Override
	public XmlListResponse syncDate(Map<String, ?> baseListParam, Object otherParams) {

		ProjectListRequest listRequest = new ProjectListRequest();

		listRequest.setTotalPage(String.valueOf(baseListParam.get("totalPage")));
		// currentPage must be an Integer, and it is zero-based here, so a value of 0 is sent as
		// page 1. A missing or non-Integer value makes this line throw.
		listRequest.setReqPageNo(String.valueOf(((Integer) baseListParam.get("currentPage")).intValue() + 1));
		listRequest.setPageSize(PAGESIZE);
		listRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		listRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		listRequest.setJobName(String.valueOf(baseListParam.get(PROJECT_JOBNAME)));

		String url = URL;
		if (otherParams != null && otherParams instanceof HashMap) {
			HashMap<?, ?> map = (HashMap<?, ?>) otherParams;

			// When otherParams is a HashMap and a keyword was typed, the keyword goes into exactly
			// one field. With isSelectForProjectNo true it becomes the project number and the job
			// name is blanked, otherwise the reverse.
			if (!StringUtil.isEmpty(String.valueOf(baseListParam.get(PROJECT_JOBNAME)))) {
				if (StringUtil.toBoolean(map.get(ISSELECTFORPROJECTNO), false)) {
					listRequest.setProjectNO(String.valueOf(baseListParam.get(PROJECT_JOBNAME)));
					listRequest.setJobName("");
				} else {
					listRequest.setJobName(String.valueOf(baseListParam.get(PROJECT_JOBNAME)));
					listRequest.setProjectNO("");
				}
			}
			// Flags are appended in a fixed order. With needResp and needInclusive true, the URL
			// ends in usePublicOption=true&needResp=true&needInclusive=true.
			if (StringUtil.toBoolean(map.get(NEEDRESP), false)) {
				url += URL_NEEDRESP;
			}

			if (StringUtil.toBoolean(map.get(NEEDPLANENDDATE), false)) {
				url += URL_NEEDPLANENDDATE;
			}

			if (StringUtil.toBoolean(map.get(NEEDINCLUSIVE), false)) {
				url += URL_NEEDINCLUSIVE;
			}
		}

		return super.syncDate(url, listRequest, ObjectListRespone.class);
	}

	@Override
	public int getTitle() {

		return R.string.expense_apply_project;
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
	public boolean searchEnable() {
		return SEARCHENABLE;
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

}
