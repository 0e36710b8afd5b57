/*
 * Fetches the forward types allowed at one approval step, in pages of twenty. syncDate fills a
 * ForwardTypeRequest with paging and keyword values from the pointer map and with device and user
 * identity. It then copies the approval, stage, step, user and party ids from the other map before
 * delegating the call to BaseSyncData.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.ForwardTypeRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class ForwardTypeSyncData extends BaseSyncData {
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = false;
	private static final String URL = "m/mApproval.do?method=selectResponseType";
	public static final String COMPANYID = "CompanyId";
	/**
	 * Twenty rows per page, fixed here rather than taken from BaseSyncData.
	 */
	private static final String PAGESIZE = "20";

	@Override
	public int getTitle() {
		return R.string.select_forward_type;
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
     * Both arguments are required: pointer needs an Integer currentPage, and other must be a
     * non-null map, or the method throws before sending anything.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        ForwardTypeRequest baseObjectListRequest = new ForwardTypeRequest();
        baseObjectListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        baseObjectListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        baseObjectListRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // Next page after the current one: currentPage 0 sends "1".
        baseObjectListRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage")+1));
        baseObjectListRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        baseObjectListRequest.setPageSize(PAGESIZE);
            // other is cast without a check, so anything that is not a Map raises a
            // ClassCastException.
            Map<String,String> map  =(Map<String,String>) other;
            // Each approval id is read by its exact key, and a missing key simply leaves that
            // field null.
            baseObjectListRequest.setApprovalId(map.get("ApprovalId"));
            baseObjectListRequest.setStageId(map.get("StageId"));
            baseObjectListRequest.setStepId(map.get("StepId"));
            baseObjectListRequest.setUserId(map.get("UserId"));
            baseObjectListRequest.setPartyId(map.get("PartyId"));
        return super.syncDate(URL,baseObjectListRequest, ObjectListRespone.class);
    }

}
