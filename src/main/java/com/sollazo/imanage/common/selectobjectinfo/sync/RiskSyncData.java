/*
 * Supplies a risk picker with its title, its paging and search switches, and its list query. Each
 * syncDate call builds a new BaseObjectListRequest from the shared paging map and the logged-in
 * account. The call then passes the request to the base class with a fixed select-option URL, and
 * ObjectListRespone as the type to parse into. Loading more, refreshing and keyword search are all
 * on, and an empty choice is refused.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class RiskSyncData extends BaseSyncData {
    public static final String COMPANYID = "CompanyId";
    private static final int TITLE = R.string.select_risk;
    private static final String URL = "m/mSelectOption.do?method=doShowSelect&optionType=Risk";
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
        // The request is rebuilt on every call, so no filter carries over from one page to the
        // next, and the other argument is never read.
        BaseObjectListRequest request = new BaseObjectListRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // currentPage must hold an Integer, or the cast or unboxing throws. The page sent is one
        // past it: currentPage 0 requests page "1", and currentPage 2 requests page "3".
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
