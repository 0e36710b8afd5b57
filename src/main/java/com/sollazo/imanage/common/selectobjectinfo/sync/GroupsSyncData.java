/*
 * Lists internal companies for the group picker, page by page and with keyword search. syncDate
 * fills a GroupRequest from the pointer map's paging and keyword values and from device and
 * account identity, sets a fixed legal-entity value, and delegates the call to BaseSyncData. The
 * other methods return the title resource and fixed flags.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.GroupRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class GroupsSyncData extends BaseSyncData {
	/**
	 * Refresh, paging and search are all on, and empty selection is refused.
	 */
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String URL = "m/mCompany.do?method=getSimpleInternalCompanysList";
    /**
     * Needs an Integer currentPage in pointer.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        GroupRequest groupRequest = new GroupRequest();
        groupRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        groupRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        groupRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // currentPage 4 requests page "5".
        groupRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage") + 1));
        // An absent keyWord is sent as the text "null".
        groupRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        groupRequest.setPageSize(BASE_PAGESIZE);
        // Legal entity is always the four-character string "null", not a Java null.
        groupRequest.setLegalEntity("null");
        return super.syncDate(URL, groupRequest, ObjectListRespone.class);
    }

    @Override
	public int getTitle() {
		return R.string.select_groups;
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
