/*
 * Searches company interactions in pages, with optional owner and date filters, and allows adding
 * an entry. syncDate builds a SelectInteractionRequest from the pointer map's paging and keyword
 * values and from device and user identity. It then copies owner ids and a date range from the
 * other map when one is given, and delegates the call to BaseSyncData. AddEnable returns true in
 * addition to the usual flags.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.SelectInteractionRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class InteractionSyncData extends BaseSyncData {
	/**
	 * Empty selection is refused; refresh, paging and search are on.
	 */
	private static final boolean CANSELECTEMPTY = false;
	private static final boolean PULLLOADENABLE = true;
	private static final boolean PULLREFRESHENABLE = true;
	private static final boolean SEARCHENABLE = true;
	private static final String URL = "m/mCompanyInteraction.do?method=doMiniSearch4App";
	/**
	 * OWNERIDS, FROM_DATE and TO_DATE are the keys callers use in the other map for the filters.
	 */
	public static final String OWNERIDS = "OwnerIds";
	public static final String FROM_DATE = "FromDate";
	public static final String TO_DATE = "ToDate";
	/**
	 * TS holds the same key text as OWNERIDS.
	 */
	public static final String TS = "OwnerIds";
	@Override
	public int getTitle() {
		return R.string.select_interaction;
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
	 * Returns true unconditionally, so adding is always offered for this picker.
	 */
	@Override
	public boolean AddEnable() {
		return true;
	}

    /**
     * pointer must hold an Integer currentPage; other may be null.
     */
    @Override
    public XmlListResponse syncDate(Map<String, ?> pointer, Object other) {
        SelectInteractionRequest selectInteractionRequest = new SelectInteractionRequest();
        selectInteractionRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        selectInteractionRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        selectInteractionRequest.setTotalPage(String.valueOf(pointer.get("totalPage")));
        // Next page number: currentPage 0 gives "1".
        selectInteractionRequest.setReqPageNo(String.valueOf((Integer) pointer.get("currentPage") + 1));
        selectInteractionRequest.setSearchName(String.valueOf(pointer.get("keyWord")));
        selectInteractionRequest.setPageSize(BASE_PAGESIZE);
        // A non-null other must be a HashMap, or the cast throws.
        if (other != null) {
            HashMap<String,String> map = (HashMap<String,String>)other;
                // Filter keys missing from the map leave the matching fields null.
                selectInteractionRequest.setOwnerIds(map.get(OWNERIDS));
                selectInteractionRequest.setFromDate(map.get(FROM_DATE));
                selectInteractionRequest.setToDate(map.get(TO_DATE));
        }
        return super.syncDate(URL, selectInteractionRequest, ObjectListRespone.class);
   }
}
