/*
 * Feeds a sales-stage picker from the strategy progress-measure list. syncDate fills a
 * BaseObjectListRequest with the account's identity, the paging values from the shared map and the
 * keyword, then lets the base class post it and parse an ObjectListRespone. Loading more and
 * refreshing are on, but the search box is off and an empty choice is refused. The other argument
 * is ignored, so every call returns the same unfiltered list for a given page.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class SalesProgressMeasureSyncData extends BaseSyncData {
    public static final String OTHER_DEFAULTSALESSTATUS = "defaultSalesStatus";
    public static final String OTHER_DEFAULTSALESSTATUSID = "defaultSalesStatusId";
    public static final String COMPANYID = "CompanyId";
    private static final int TITLE = R.string.sales_stage;
    private static final String URL = "m/mStrategy.do?method=doShowProgressMeasureForApp";
    private static final boolean PULLLOADENABLE = true;
    private static final boolean PULLREFRESHENABLE = true;
    /**
     * With search switched off, syncDate still copies any keyWord entry from the paging map into
     * the request's search name.
     */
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
        BaseObjectListRequest request = new BaseObjectListRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // Page numbers are sent one-based from a zero-based Integer: currentPage 0 becomes
        // reqPageNo "1". A missing or non-Integer entry throws.
        request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        request.setSearchName(String.valueOf(syncParameter.get("keyWord")));
        request.setPageSize(BASE_PAGESIZE);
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
