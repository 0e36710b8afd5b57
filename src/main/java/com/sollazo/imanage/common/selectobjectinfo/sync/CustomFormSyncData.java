/*
 * Provides the settings and the paged request for choosing a custom form, with search, pull
 * refresh and pull load enabled and an empty selection refused. syncDate fills a
 * BaseObjectListRequest with paging, search and user fields the same way as the other selectors in
 * this package. It then reads five optional filters from the value map and appends them to the URL
 * as query parameters. Finally it calls the inherited syncDate with the object list response
 * class. Callers pass those filters under the public key constants declared below.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

public class CustomFormSyncData extends BaseSyncData {
    
    private final String URL="m/mCustomForm.do?method=doShowSelectToApp";
    
    public static final String FIXEDFORMTYPEID="fixedFormTypeId";
    public static final String ISAPPROVED="isApproved";
    public static final String ISFILTEREXPENSE="isFilterExpense";
    public static final String EXPENSETYPE="expenseType";
    public static final String EXPENSEID="expenseId";
    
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
        return R.string.select_customform;
    }

    @Override
    public XmlListResponse syncDate(Map<String, ?> map,Object value) {
        BaseObjectListRequest request=new BaseObjectListRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(map.get("totalPage")));
        request.setReqPageNo(String.valueOf((Integer)map.get("currentPage")+1));
        request.setSearchName(String.valueOf(map.get("keyWord")));
        request.setPageSize(BASE_PAGESIZE);
        // These are the defaults kept when value is null. String concatenation turns a null
        // reference into the text "null", so with no value the URL ends
        // "&fixedFormTypeId=null&isApproved=false&isFilterExpense=false&expenseType=null&expenseId=null".
        String fixedFormTypeId=null;
        boolean isApproved=false;
        boolean isFilterExpense=false;
        String expenseType=null;
        String expenseId=null;
        if(value!=null){
            // If value is not a Map, the first cast throws and the catch prints the trace, so all
            // five filters keep their defaults. If a later key fails, the filters already read are
            // kept.
            try {
                fixedFormTypeId=StringUtil.toString(((Map<String, ?>) value).get(FIXEDFORMTYPEID));
                // Both flags are read through StringUtil.toBoolean with false passed as the
                // fallback argument, matching their starting values.
                isApproved=StringUtil.toBoolean(((Map<String, ?>) value).get(ISAPPROVED),false);
                isFilterExpense=StringUtil.toBoolean(((Map<String, ?>) value).get(ISFILTEREXPENSE),false);
                expenseType=StringUtil.toString(((Map<String, ?>) value).get(EXPENSETYPE));
                expenseId=StringUtil.toString(((Map<String, ?>) value).get(EXPENSEID));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.syncDate(URL+"&fixedFormTypeId="+fixedFormTypeId+"&isApproved="+isApproved+"&isFilterExpense="+isFilterExpense+"&expenseType="+expenseType+"&expenseId="+expenseId, request, ObjectListRespone.class);
    }
    
    private static final boolean CANSELECTEMPTY =false;
    private static final boolean PULLREFRESHENABLE =true;
    private static final boolean SEARCHENABLE=true;
    private static final boolean PULLLOADENABLE=true;
}
