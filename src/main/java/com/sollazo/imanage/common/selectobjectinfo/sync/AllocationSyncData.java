/*
 * Fetches pages of selectable entries from the timesheet adding service's doShowSelect method,
 * with keyword search, refresh and load-more enabled and no empty choice. An AllocationRequest
 * carries user info, paging, the keyword and, when advance arguments are given, a period id. The
 * inherited syncDate posts it as XML and returns the parsed list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.AllocationRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class AllocationSyncData extends BaseSyncData {
	private final static boolean PULLREFRESHENABLE = true;
	private final static boolean PULLLOADENABLE = true;
	private final static boolean CANSELECTEMPTY = false;
	private final static boolean SEARCHENABLE = true;
	private final static String URL = "m/projectManagement/mTimeSheetAdding.do?method=doShowSelect";
	private final static int TITLE = R.string.sales_stage;
	/**
	 * Key read from the advance search map for the period id.
	 */
	public final static String PERIODID = "PeriodId";

	@Override
	public XmlListResponse syncDate(Map<String, ?> paraMap,
			Object advanceSearchArgs) {
		AllocationRequest busiPeriodListRequest = new AllocationRequest();
		//set UserInfoRequestObj
		busiPeriodListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		busiPeriodListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		//set PageObjRequestObj
		busiPeriodListRequest.setTotalPage(String.valueOf(paraMap.get("totalPage")));
		// currentPage 0 requests page "1"; the entry must be an Integer.
		busiPeriodListRequest.setReqPageNo(String.valueOf(((Integer) paraMap.get("currentPage")).intValue() + 1));
		busiPeriodListRequest.setSearchName(String.valueOf(paraMap.get("keyWord")));
		busiPeriodListRequest.setPageSize(BASE_PAGESIZE);

		// advanceSearchArgs must be a HashMap whose PeriodId value is a String. If the key is
		// absent, setPeriodId is still called, with null.
		if (advanceSearchArgs != null){
			busiPeriodListRequest.setPeriodId((String) ((HashMap<?, ?>) advanceSearchArgs).get(PERIODID));
		}

		return super.syncDate(URL, busiPeriodListRequest, ObjectListRespone.class);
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

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}
}
