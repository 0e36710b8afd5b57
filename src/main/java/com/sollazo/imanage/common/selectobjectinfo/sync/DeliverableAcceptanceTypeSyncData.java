/*
 * Provides the settings and the request for choosing the acceptance check type of one deliverable.
 * All four flags are false, so search, pull refresh, pull load and an empty selection are all
 * reported as off. syncDate fills a DeliverableRequest with paging, user and device fields and a
 * fixed page size of 20. It adds the deliverable id the caller passes in the value map under
 * DELIVERABLEID. It then calls the inherited syncDate with the acceptance-type URL and the object
 * list response class.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.DeliverableRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class DeliverableAcceptanceTypeSyncData  extends BaseSyncData {
    
    private static final String URL="m/projectManagement/mDeliverable.do?method=doShowSelect&searchType=acceptanceCheckType";
    private static final int TITLE = R.string.deliverable_acceptance_type;
    
    public static final String COMPANYID="CompanyId";
    public static final String DELIVERABLEID="DeliverableId";
        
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
        DeliverableRequest request=new DeliverableRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(map.get("totalPage")));
        // Asks for the page after currentPage, so currentPage 0 gives "1"; the key must hold an
        // Integer.
        request.setReqPageNo(String.valueOf((Integer)map.get("currentPage")+1));
        request.setSearchName(String.valueOf(map.get("keyWord")));
        request.setPageSize(PAGESIZE);
        // value must be a non-null Map here. A null value throws NullPointerException, and an id
        // that is not a String throws ClassCastException.
        request.setDeliverableId((String) ((Map)value).get(DELIVERABLEID));

        return super.syncDate(URL, request, ObjectListRespone.class);
    }
    
    private static final boolean CANSELECTEMPTY =false;
    private static final boolean PULLREFRESHENABLE =false;
    private static final boolean SEARCHENABLE=false;
    private static final boolean PULLLOADENABLE=false;
    /**
     * This local size replaces the BASE_PAGESIZE used by the searchable selectors, so every
     * request asks for 20 rows.
     */
    private static final String PAGESIZE="20";
}
