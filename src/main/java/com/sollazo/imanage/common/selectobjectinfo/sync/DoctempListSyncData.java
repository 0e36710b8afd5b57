/*
 * Supplies the document-template picker with a paged list fetched from the library endpoint.
 * syncDate copies page counters and the keyword from the pointer map into a BaseObjectListRequest,
 * stamps it with the device id and the user-name initial, and delegates the call to BaseSyncData.
 * The flag methods report fixed settings, with search turned off.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class DoctempListSyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	/**
	 * Search is off here, unlike the district picker, so the keyword field is usually not driven
	 * by user input.
	 */
	private static final boolean SEARCHENABLE = false;
	private static final String URL = "m/mLibrary.do?method=doShowDoctempList";
	@Override
	public int getTitle() {
		return R.string.template;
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

	/**
	 * Needs currentPage as an Integer in pointer, or unboxing throws.
	 */
	@Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        BaseObjectListRequest baseObjectListRequest = new BaseObjectListRequest();
        baseObjectListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        baseObjectListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        baseObjectListRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // Requests the next page: currentPage 2 becomes "3".
        baseObjectListRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage") + 1));
        // The keyword is sent even with search disabled, and an absent key becomes "null".
        baseObjectListRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        baseObjectListRequest.setPageSize(BASE_PAGESIZE);
        return super.syncDate(URL, baseObjectListRequest, ObjectListRespone.class);
    }
}
