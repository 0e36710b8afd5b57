/*
 * Shows a strategy picker whose title and list URL depend on the object type and business type.
 * The constructors or setters store these two values, and StrategyHelper maps them to a string
 * resource and a select URL. syncDate builds a StrategyListRequest from the account, paging and
 * keyword, adds the CompanyId from the other map, and posts it to the resolved URL through the
 * base class. If the helper gives no URL, a fixed selling-strategy selection path is used instead.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.strategy.StrategyHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.StrategyListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class StrategySyncData extends BaseSyncData {
    public static final String COMPANYID = "CompanyId";
    private static final boolean PULLLOADENABLE = true;
    private static final boolean PULLREFRESHENABLE = true;
    private static final boolean SEARCHENABLE = true;
    private static final boolean CANSELECTEMPTY = false;
    /**
     * Both types may stay null when the no-argument constructor is used. They are passed to
     * StrategyHelper unchanged.
     */
    private String _businessType;
    private String _objType;

    public StrategySyncData() {

    }

    public StrategySyncData(String _objType) {
        this._objType = _objType;
    }

    public StrategySyncData(String _objType, String _businessType) {
        this._objType = _objType;
        this._businessType = _businessType;
    }

    public String getObjType() {
        return _objType;
    }

    /**
     * Changing a type after construction changes the title on the next getTitle call and the URL
     * on the next syncDate call.
     */
    public void setObjType(String _objType) {
        this._objType = _objType;
    }

    public String getBusinessType() {
        return _businessType;
    }

    public void setBusinessType(String _businessType) {
        this._businessType = _businessType;
    }

    @Override
    public boolean canSelectEmpty() {
        return CANSELECTEMPTY;
    }

    @Override
    public int getTitle() {
        // The title resource comes from StrategyHelper on every call, not from a constant, so it
        // follows the current types.
        return StrategyHelper.getSelectTitleId(_objType, _businessType);
    }

    @Override
    public XmlListResponse syncDate(Map<String, ?> syncParameter, Object other) {
        StrategyListRequest request = new StrategyListRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // The request page is one-based: currentPage 0 is sent as "1". A missing or non-Integer
        // entry throws.
        request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        // Here the keyword is sent as the name rather than as a search name.
        request.setName(String.valueOf(syncParameter.get("keyWord")));
        request.setPageSize(BASE_PAGESIZE);

        // Any non-null other is cast to a string HashMap, and only CompanyId is read from it.
        if (other != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> otherMap = (HashMap<String, String>) other;
            request.setCompanyId(otherMap.get(COMPANYID));
        }
        String url = StrategyHelper.getDoShowSelectUrl(_objType, _businessType);
        // An empty or null result from the helper falls back to the selling-strategy selection
        // URL.
        url = StringUtil.isEmpty(url) ? "m/mStrategy.do?method=selectStrategy4App&objType=Strategy&businessType=Selling" : url;
        return super.syncDate(url, request, ObjectListRespone.class);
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
