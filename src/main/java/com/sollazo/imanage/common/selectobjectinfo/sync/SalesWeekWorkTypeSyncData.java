/*
 * Fills a picker with weekly work types, which the URL selects as common-grade options of type
 * WorkType. syncDate creates a BaseObjectListRequest from the account and the paging map, and the
 * base class posts it and parses an ObjectListRespone. Paging and refresh are on, search is off,
 * an empty choice is refused and the other argument is unused.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class SalesWeekWorkTypeSyncData extends BaseSyncData {
    public static final String COMPANYID = "CompanyId";
    private static final int TITLE = R.string.select_sales_week_work_type_;
    private static final String URL = "m/mSelectOption.do?method=doShowSelect&optionType=CommonGrade&CommonGradeType=WorkType";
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
        // currentPage must be an Integer. One is added because the request page is one-based: 0
        // asks for "1", and 4 asks for "5".
        request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        // With search off, the keyWord entry is still copied into the search name.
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
