/*
 * Drives a batch-number picker for a stock check, with both a simple search and an advanced
 * search. One StockCheckBatchNoRequest is kept in _request across calls. The first syncDate builds
 * it from the ids in the other map; later calls only refresh identity and paging. An
 * advanced-search result returned through an Intent replaces the request, and the simple search
 * text reads and writes its batch number. The base class posts the request and parses an
 * ObjectListRespone.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.fragment.StockCheckSyncDataAdvanceSearchFragment;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;
import com.sollazo.imanage.xml.request.object.StockCheckBatchNoRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StockCheckBatchNoSyncData extends BaseAdvanceSyncData {
    public static final String TAG_STOCKCHECK_ID = "stockCheckId";
    public static final String TAG_STORAGELOC_ID = "StorageLocId";
    public static final String TAG_PRODUCT_ID = "ProductId";
    private static final boolean PULLLOADENABLE = true;
    private static final boolean PULLREFRESHENABLE = true;
    private static final boolean SEARCHENABLE = true;
    private static final boolean CANSELECTEMPTY = false;
    /**
     * Null until the first syncDate or an accepted activity result. After that it holds the
     * filters and batch number for every later page.
     */
    private StockCheckBatchNoRequest _request;

    @Override
    public Serializable getRequest() {
        return _request;
    }

    @Override
    public void setOnActivityResultRequest(Intent data) {
        // A result that carries no StockCheckBatchNoRequest under "request" leaves the current
        // request, and its filters, in place.
        if (data != null) {
            Serializable request = data.getSerializableExtra("request");
            if (request instanceof StockCheckBatchNoRequest) {
                _request = (StockCheckBatchNoRequest) request;
            }
        }
    }

    @Override
    public String getSimpleSearchStr() {
        // Before any request exists, the search box shows empty text and setSimpleSearchStr has
        // nothing to write into.
        if (_request != null) {
            return _request.getBatchNo();
        }
        return "";
    }

    @Override
    public void setSimpleSearchStr(String searchstr) {
        if (_request != null) {
            _request.setBatchNo(searchstr);
        }
    }

    @Override
    public Class<? extends Fragment> getAdvanceSearchFragmentClass(Object other) {
        // The fragment class is read from the request passed in; syncDate stores
        // StockCheckSyncDataAdvanceSearchFragment on the request it builds. Any other argument
        // yields null.
        if (other != null && other instanceof BaseObjectListRequest) {
            return ((BaseObjectListRequest) other).getAdvanceSearchFragment();
        }
        return null;
    }

    @Override
    public boolean canSelectEmpty() {
        return CANSELECTEMPTY;
    }

    @Override
    public int getTitle() {
        return R.string.select_stock_check_batch_no;
    }

    @Override
    public XmlListResponse syncDate(Map<String, ?> syncParameter, Object other) {
        // Only the first call, with no request yet, reads the other map. Later calls reuse the
        // stored ids and batch number.
        if (getRequest() == null) {
            _request = new StockCheckBatchNoRequest();
            _request.setAdvanceSearchFragment(StockCheckSyncDataAdvanceSearchFragment.class);
            if (other != null && other instanceof HashMap) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> otherMap = (HashMap<String, Object>) other;
                // Each id is set only when StringUtil.isEmpty rejects it, and then it is cast to
                // String.
                if (!StringUtil.isEmpty(otherMap.get(TAG_STOCKCHECK_ID))) {
                    _request.setStockCheckId((String) otherMap.get(TAG_STOCKCHECK_ID));
                }
                if (!StringUtil.isEmpty(otherMap.get(TAG_STORAGELOC_ID))) {
                    _request.setStorageLocId((String) otherMap.get(TAG_STORAGELOC_ID));
                }
                if (!StringUtil.isEmpty(otherMap.get(TAG_PRODUCT_ID))) {
                    _request.setProductId((String) otherMap.get(TAG_PRODUCT_ID));
                }
            }
            _request.setPageSize(BASE_PAGESIZE);
        }
        // These fields are refreshed on every call. keyWord from the paging map is never read; the
        // batch number set through setSimpleSearchStr serves as the search text.
        _request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        _request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        _request.setTotalPage(String.valueOf(syncParameter.get("totalPage")));
        // Page sent is currentPage plus one, so 0 gives "1"; currentPage must be an Integer.
        _request.setReqPageNo(String.valueOf(((Integer) syncParameter.get("currentPage")) + 1));
        return super.syncDate("m/mStockCheck.do?method=doShowBatchNoList", _request, ObjectListRespone.class);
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

    @Override
    public boolean AddEnable() {
        // Unlike the other switches, adding is reported as available without a constant.
        return true;
    }

    @Override
    public Bundle getAdvanceSearchFragmentArgumentBundle(Object other) {
        // The advanced search fragment receives no argument bundle.
        return null;
    }
}
