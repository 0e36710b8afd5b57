/*
 * Serves a tender-stage picker from the strategy tender progress-measure list. syncDate builds a
 * BaseObjectListRequest from the account and the shared paging map, then has the base class fetch
 * the list and parse it as an ObjectListRespone. Paging and refresh are on, search is off, an
 * empty choice is refused and the other argument is ignored.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class SalesTenderProgressMeasureSyncData extends BaseSyncData {
    public static final String COMPANYID = "CompanyId";
    private static final int TITLE = R.string.sales_tender;
    private static final String URL = "m/mStrategy.do?method=doShowTenderProgressMeasureForApp";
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
        BaseObjectListRequest request = new BaseObjectListRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // The page asked for is one past the zero-based currentPage, so 0 becomes "1". The entry
        // must be an Integer.
        request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        // Search is disabled here, but any keyWord in the map is still sent as the search name.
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
