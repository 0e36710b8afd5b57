/*
 * Provides the settings and the paged request for choosing a deliverable. Search, pull refresh and
 * pull load are reported as enabled, and an empty selection is not allowed. Each syncDate call
 * builds one BaseObjectListRequest from the caller's paging map, the device id and the current
 * user's name, and ignores value. It then passes that request, the fixed deliverable URL and the
 * object list response class to the inherited syncDate, whose result it returns unchanged.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

/**
 * 通过选项业务-交付物
 */
public class DeliverableSyncData extends BaseSyncData {
    
    private static final String URL="m/projectManagement/mDeliverable.do?method=doShowSelect&searchType=Del";
    private static final int TITLE = R.string.select_deliverable;
    
    public static final String COMPANYID="CompanyId";
        
    @Override
    public boolean searchEnable() {
        
        return SEARCHENABLE;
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
    public int getTitle() {
        return TITLE;
    }

    @Override
    public XmlListResponse syncDate(Map<String, ?> map,Object value) {
        BaseObjectListRequest request=new BaseObjectListRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(map.get("totalPage")));
        // Asks for the page after currentPage, so currentPage 0 requests page "1"; the key must
        // hold an Integer, since a missing value fails on unboxing.
        request.setReqPageNo(String.valueOf((Integer)map.get("currentPage")+1));
        request.setSearchName(String.valueOf(map.get("keyWord")));
        request.setPageSize(BASE_PAGESIZE);
        return super.syncDate(URL, request, ObjectListRespone.class);
    }
    
    /**
     * These are compile-time constants, so declaring them after the getters that return them has
     * no effect on the values returned.
     */
    private static final boolean CANSELECTEMPTY =false;
    private static final boolean PULLREFRESHENABLE =true;
    private static final boolean SEARCHENABLE=true;
    private static final boolean PULLLOADENABLE=true;
}
