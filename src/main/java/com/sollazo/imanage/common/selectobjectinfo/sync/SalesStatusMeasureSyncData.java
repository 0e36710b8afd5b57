/*
 * Offers sales statuses that belong to one sales progress measure. syncDate fills a
 * SalesStatusMeasureRequest with the account's identity, paging and keyword. It adds the
 * SalesProgressMeasureId from the other map when that id is present, then lets the base class post
 * the request and parse an ObjectListRespone. Loading more and refreshing are on, search is off
 * and an empty choice is refused.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.SalesStatusMeasureRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class SalesStatusMeasureSyncData extends BaseSyncData {
    public static final String SALESPROGRESSMEASUREID = "SalesProgressMeasureId";
    private static final int TITLE = R.string.sales_status;
    private static final String URL = "m/mStrategy.do?method=doShowSalesStatusMeasureForApp";
    private static final boolean PULLLOADENABLE = true;
    private static final boolean PULLREFRESHENABLE = true;
    private static final boolean SEARCHENABLE = false;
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
        SalesStatusMeasureRequest request = new SalesStatusMeasureRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // The one-based page sent is currentPage plus one (currentPage 1 gives "2"). currentPage
        // must be present as an Integer.
        request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        request.setSearchName(String.valueOf(syncParameter.get("keyWord")));
        request.setPageSize(BASE_PAGESIZE);
        // The instanceof test lets an other of any non-HashMap type pass without effect, instead
        // of failing on the cast.
        if (other != null && other instanceof HashMap) {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> otherMap = (HashMap<String, Object>) other;
            // The id is set only when the entry exists, and it is cast to String, so a non-string
            // value throws ClassCastException.
            if (otherMap.get(SALESPROGRESSMEASUREID) != null) {
                request.setSalesProgressMeasureId((String) otherMap.get(SALESPROGRESSMEASUREID));
            }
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
