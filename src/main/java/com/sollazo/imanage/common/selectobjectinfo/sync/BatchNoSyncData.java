/*
 * Loads pages of product inventory batches for selection, optionally narrowed to one product, and
 * is the only source here that turns the add action on. The BatchNoRequest carries user info,
 * paging, the keyword and a product id. The inherited syncDate posts it as XML and returns the
 * parsed list.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BatchNoRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class BatchNoSyncData extends BaseSyncData {
    /**
     * Key in the advance search map holding the product id; its value must be a String.
     */
    public final static String TAG_PRODUCT_ID = "ProductId";
    private final static boolean PULLREFRESHENABLE = true;
    private final static boolean PULLLOADENABLE = true;
    private final static boolean CANSELECTEMPTY = false;
    private final static boolean SEARCHENABLE = false;

    @Override
    public XmlListResponse syncDate(Map<String, ?> paraMap, Object advanceSearchArgs) {
        BatchNoRequest xmlListRequest = new BatchNoRequest();
        //set UserInfoRequestObj
        xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

        //set PageObjRequestObj
        xmlListRequest.setTotalPage(String.valueOf(paraMap.get("totalPage")));
        xmlListRequest.setReqPageNo(String.valueOf(((Integer) paraMap.get("currentPage")).intValue() + 1));
        // searchEnable is false, yet the keyword from paraMap is still sent, as the text "null"
        // when absent.
        xmlListRequest.setSearchName(String.valueOf(paraMap.get("keyWord")));

        // The path has no query additions, so the product filter travels only in the body.
        StringBuffer URL = new StringBuffer().append("m/mProductInventoryBatch.do?method=doShowSelectList");
        // Arguments that are not a HashMap are ignored, and an empty product id is not sent.
        if (advanceSearchArgs != null && advanceSearchArgs instanceof HashMap) {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> argsMap = (HashMap<String, Object>) advanceSearchArgs;
            if (!StringUtil.isEmpty(argsMap.get(TAG_PRODUCT_ID))) {
                xmlListRequest.setProductId((String) argsMap.get(TAG_PRODUCT_ID));
            }
        }
        xmlListRequest.setPageSize(BASE_PAGESIZE);
        return super.syncDate(URL.toString(), xmlListRequest, ObjectListRespone.class);
    }

    @Override
    public int getTitle() {
        return R.string.select_product_batch_no;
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
    public boolean searchEnable() {
        return SEARCHENABLE;
    }

    @Override
    public boolean AddEnable() {
        // Overrides the base default of false so the screen can offer adding.
        return true;
    }
}
