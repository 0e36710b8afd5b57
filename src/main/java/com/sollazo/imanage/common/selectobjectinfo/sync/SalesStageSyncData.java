/*
 * Lists sales stages for one company interaction. syncDate builds a SalesStageRequest with the
 * account's identity, paging and keyword. It narrows the request with the InteractionId and
 * CompanyId that the caller passes in the other map, then has the base class post it to the
 * interaction URL and parse an ObjectListRespone. Paging, refresh and search are on, and an empty
 * choice is refused.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.SalesStageRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class SalesStageSyncData extends BaseSyncData {
    public static final String INTERACTIONID = "InteractionId";
    public static final String COMPANYID = "CompanyId";
    private static final int TITLE = R.string.sales_stage;
    private static final String URL = "m/mCompanyInteraction.do?method=showProgressMeasureForApp";
    private static final boolean PULLLOADENABLE = true;
    private static final boolean PULLREFRESHENABLE = true;
    private static final boolean SEARCHENABLE = true;
    private static final boolean CANSELECTEMPTY = false;

    @Override
    public boolean canSelectEmpty() {
        return CANSELECTEMPTY;
    }

    @Override
    public int getTitle() {
        return TITLE;
    }

    @Override
    public XmlListResponse syncDate(Map<String, ?> syncParameter, Object other) {
        SalesStageRequest request = new SalesStageRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // currentPage must be an Integer; the request asks for the page after it, so 0 gives "1".
        request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        request.setSearchName(String.valueOf(syncParameter.get("keyWord")));
        request.setPageSize(BASE_PAGESIZE);
        // Any non-null other is cast straight to a string HashMap, so another type throws
        // ClassCastException. If a key is absent, HashMap.get returns null and that null is set as
        // the id.
        if (other != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> otherMap = (HashMap<String, String>) other;
            request.setInteractionId(otherMap.get(INTERACTIONID));
            request.setCompanyId(otherMap.get(COMPANYID));
        }
        return super.syncDate(URL, request, ObjectListRespone.class);
    }

    @Override
    public boolean pullLoadEnable() {
        return PULLLOADENABLE;
    }

    @Override
    public boolean pullRefreshEnable() {
        return PULLREFRESHENABLE;
    }

    @Override
    public boolean searchEnable() {
        return SEARCHENABLE;
    }
}
