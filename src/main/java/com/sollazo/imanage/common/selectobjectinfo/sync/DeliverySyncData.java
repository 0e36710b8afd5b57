/*
 * Provides the settings and the paged request for choosing a delivery. Search, pull refresh and
 * pull load are enabled, and, unlike the other selectors in this package, an empty selection is
 * allowed. syncDate fills a DeliveryRequest with paging and user fields and always sets
 * noRelatedReceived to "true" and the object type to "PurOrder". It adds a received id and an
 * object id when the caller passes them in a HashMap. The request then goes, with the fixed URL
 * and the object list response class, to the inherited syncDate.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.DeliveryRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过选项业务-交货
 */
public class DeliverySyncData extends BaseSyncData {
    
    private static final String URL="m/mProductDelivery.do?method=doShowSelectForApp";
    private static final int TITLE = R.string.select_delivery;
        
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

    @SuppressWarnings({ "unchecked" })
    @Override
    public XmlListResponse syncDate(Map<String, ?> map,Object value) {
        DeliveryRequest request=new DeliveryRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(map.get("totalPage")));
        // currentPage 2 becomes reqPageNo "3"; the key must hold an Integer.
        request.setReqPageNo(String.valueOf((Integer)map.get("currentPage")+1));
        request.setSearchName(String.valueOf(map.get("keyWord")));
        request.setPageSize(BASE_PAGESIZE);
        request.setNoRelatedReceived("true");
        request.setObjType("PurOrder");
        // instanceof is false for null and for any Map that is not a HashMap. Such values
        // therefore leave both ids unset instead of failing.
        if(value!=null&&value instanceof HashMap<?, ?>){
            HashMap<String, String> noIdMap= (HashMap<String, String>) value;
            // Each id goes through a non-empty check, so its setter is only called when the caller
            // supplied a non-empty string.
            if(!StringUtil.isEmpty(noIdMap.get(RECEIVEDID))){
                request.setNoReceivedId(noIdMap.get(RECEIVEDID));
            }
            if(!StringUtil.isEmpty(noIdMap.get(OBJID))){
                request.setObjId(noIdMap.get(OBJID));
            }
        }
        return super.syncDate(URL, request, ObjectListRespone.class);
    }
    
    private static final boolean CANSELECTEMPTY =true;
    private static final boolean PULLREFRESHENABLE =true;
    private static final boolean SEARCHENABLE=true;
    private static final boolean PULLLOADENABLE=true;
    
    public static final String RECEIVEDID="ReceivedId";
    public static final String OBJID="ObjId";
}
