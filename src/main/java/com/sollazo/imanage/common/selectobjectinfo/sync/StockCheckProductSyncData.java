/*
 * Lists products that can be picked during a stock check, optionally narrowed by a scanned code.
 * syncDate builds a new StockCheckProductRequest each call from the account, paging and keyword.
 * It copies the stock check, storage location and scanned code from the other map when they are
 * not empty. The base class then posts the request and parses an ObjectListRespone. Paging,
 * refresh and search are on, and an empty choice is refused.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.StockCheckProductRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.HashMap;
import java.util.Map;

public class StockCheckProductSyncData extends BaseSyncData {
    /**
     * Spelled "StockCheckId", unlike the "stockCheckId" key in StockCheckBatchNoSyncData, so
     * callers must use this class's own constant.
     */
    public static final String TAG_STOCKCHECK_ID = "StockCheckId";
    public static final String TAG_STORAGELOC_ID = "StorageLocId";
    public static final String TAG_QRVALUE = "qrValue";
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
        return R.string.order_selectproduct;
    }

    @Override
    public XmlListResponse syncDate(Map<String, ?> syncParameter, Object other) {
        StockCheckProductRequest request = new StockCheckProductRequest();
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // The page requested is one past the zero-based currentPage, so 0 becomes "1"; the entry
        // must be an Integer.
        request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        request.setSearchName(String.valueOf(syncParameter.get("keyWord")));
        // The same keyword is sent twice, as the search name and as the product name.
        request.setProductName(String.valueOf(syncParameter.get("keyWord")));
        // The URL is only this fixed path; nothing is appended to it later.
        StringBuffer url = new StringBuffer();
        url.append("m/mStockCheck.do?method=doShowScanBarCodeProductList");
        // Only a HashMap other is read. Each entry is copied only when StringUtil.isEmpty rejects
        // it, so an absent stock check, location or code leaves that filter unset.
        if (other != null && other instanceof HashMap) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> otherMap = (HashMap<String, String>) other;
            if (!StringUtil.isEmpty(otherMap.get(TAG_STOCKCHECK_ID))) {
                request.setStockCheckId(otherMap.get(TAG_STOCKCHECK_ID));
            }
            if (!StringUtil.isEmpty(otherMap.get(TAG_STORAGELOC_ID))) {
                request.setStorageLocId(otherMap.get(TAG_STORAGELOC_ID));
            }
            if (!StringUtil.isEmpty(otherMap.get(TAG_QRVALUE))) {
                // 条码
                request.setBarCodeNumber(otherMap.get(TAG_QRVALUE));
            }
        }
        request.setPageSize(BASE_PAGESIZE);
        return super.syncDate(url.toString(), request, ObjectListRespone.class);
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
