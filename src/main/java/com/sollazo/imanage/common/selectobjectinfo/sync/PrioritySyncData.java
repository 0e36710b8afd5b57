/*
 * Fetches the list of priorities from the server a page at a time, with pull refresh and load more
 * but no keyword search. syncDate fills a plain XmlListRequest with the device MAC address, the
 * first letter of the user name and the paging values, then hands it to the base class with the
 * fixed URL. It is the only selector in this group that lets the user confirm with nothing chosen.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class PrioritySyncData extends BaseSyncData {
	private static final String URL = "m/projectManagement/mPriority.do?method=doSyncPrioritySelect";
	private static final int TITLE = R.string.select_priority;
	private static final boolean SEARCHENABLE = false;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean PULLLOADENABLE = true;
	/**
	 * True here, so the selection screen may accept an empty choice for priority.
	 */
	private static final boolean CANSELECTEMPTY = true;

	@Override
	public XmlListResponse syncDate(Map<String, ?> search, Object advanceSearchVariable) {
		XmlListRequest request = new XmlListRequest();
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setTotalPage(String.valueOf(search.get("totalPage")));
		// The page sent is currentPage plus one, so 0 becomes "1". No search name is set, because
		// search is switched off.
		request.setReqPageNo(String.valueOf(((Integer) search.get("currentPage")) + 1));
		request.setPageSize(BASE_PAGESIZE);
		return super.syncDate(URL, request, ObjectListRespone.class);
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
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

}
