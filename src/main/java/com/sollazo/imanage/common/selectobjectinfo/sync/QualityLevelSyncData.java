/*
 * Loads the quality levels for one deliverable into a picker that requires a choice and has search
 * and both pull gestures turned off. syncDate builds a DeliverableRequest with paging, keyword,
 * device and user values, a fixed page size of "20", and the deliverable ID taken from the extra
 * map. It then calls BaseSyncData.syncDate. The search type is fixed in the URL query.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.DeliverableRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 选择质量等级
 */
public class QualityLevelSyncData extends BaseSyncData {
	/** 可交付成果ID */
	public static final String DELIVERABLEID = "DeliverableId";
	/** 公司 */
	public static final String COMPANYID = "CompanyId";

	/** 是否允许为空 */
	private static final boolean CANSELECTEMPTY = false;

	/** 是否允许搜索 */
	private static final boolean SEARCHENABLE = false;

	/** 下拉刷新是否可用 */
	private static final boolean PULLREFRESHENABLE = false;

	/** 上拉加载是否可用 */
	private static final boolean PULLLOADENABLE = false;

	/** 地址 */
	private static final String URL = "m/projectManagement/mDeliverable.do?method=doShowSelect&searchType=QualityLevel";

	/** 标题 */
	private static final int TITLE = R.string.deliverable_qualitylevel;

	/** 每页数量 */
	private static final String PAGESIZE = "20";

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
	 * Unlike the other pickers here, this one requires extraParam: it is cast to a Map with no
	 * null check, so a null argument throws, and only DELIVERABLEID is read from it. currentPage
	 * must still be an Integer, since it is unboxed and sent plus one.
	 */
	@Override
	public XmlListResponse syncDate(Map<String, ?> param, Object extraParam) {
		DeliverableRequest request = new DeliverableRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(param.get("totalPage")));
		request.setReqPageNo(String.valueOf((Integer) param.get("currentPage") + 1));
		request.setSearchName(String.valueOf(param.get("keyWord")));
		request.setPageSize(PAGESIZE);
		request.setDeliverableId((String) ((Map) extraParam).get(DELIVERABLEID));
		return super.syncDate(URL, request, ObjectListRespone.class);
	}
}
