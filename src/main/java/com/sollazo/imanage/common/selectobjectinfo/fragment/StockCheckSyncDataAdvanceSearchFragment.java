/*
 * Advanced search form for stock-check batch numbers, with a text field for the batch number and a
 * switch for also searching history batch numbers. Field ids come from the StockCheckSyncDataIds
 * enum, which both builds the layouts and fills _allFiledIdList; clearing, validation and
 * getRequest all walk that list. getRequest copies each field into the request by calling, through
 * reflection, the setter named after the field's fieldName. Reference clicks and picker results go
 * through ExtendFieldLayoutHelper, configured by callbacks that SetCallBack builds before the form
 * is created.
 */
package com.sollazo.imanage.common.selectobjectinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.object.StockCheckBatchNoRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 盘点批次号高级查询条件
 * */
public class StockCheckSyncDataAdvanceSearchFragment extends BaseAdvanceFragment {
    private final static String TAG = "StockCheckSyncDataAdvanceSearchFragment";
    /**
     * The inner container that holds the fields; all lookups and clears use it rather than the
     * scroll root.
     */
    private ViewGroup _infoLayout;


    private StockCheckBatchNoRequest _request;
    /**
     * Ids of every form field, rebuilt in createLayout and read by getRequest, validation and
     * clearing.
     */
    private Vector<String> _allFiledIdList = new Vector<>();
    /**
     * Built in SetCallBack and handed to setValuesToExtendLayout on every picker result.
     */
    private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;// 设置关联关系的字段
    private ExtendFieldLayoutHelper.SpecialVar _specialVar;

    /**
     * Each constant carries the field id used as a view tag, and adding a constant adds it to
     * _allFiledIdList automatically. Its layout must still be created in createLayout, and its
     * fieldName must match a String setter on StockCheckBatchNoRequest.
     */
    private enum StockCheckSyncDataIds{
        BATCH_NO_ID("-100000"), // 批次号
        IS_SEARCH_HISTORY_BATCHNO_ID("-100001");// 是否查询历史批次号

        String id;
        StockCheckSyncDataIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Request code passed to the reference listener and matched in onActivityResult.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 0x01;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing_scroll, null);
        _infoLayout = (ViewGroup) contentView.findViewById(R.id.linearLayout1);
        List<LayOut> layOuts = this.createLayout();

        // The request is read before the form is built, because getContentpage4Edit receives it.
        _request = (StockCheckBatchNoRequest)getArgumentRequest();

        // Must run before getContentpage4Edit, which receives _specialVar through the reference
        // listener.
        SetCallBack();

        // The single-selection and can-select-empty ids are derived from the layouts by
        // ExtendFieldLayoutHelper.
        ViewUtil.getContentpage4Edit(null, _infoLayout, layOuts, _request,
                getActivity(), null, null,
                ExtendFieldLayoutHelper.getRefreenceFieldListener(this,
                        _infoLayout, REQUESTCODE_ONLINEACTIVITY, ExtendFieldLayoutHelper
                                .getIsSingleSelectionIds(layOuts), null, null, ExtendFieldLayoutHelper
                                .getCanBeSelectEmptyId(layOuts), null, null, _specialVar),// 处理reference点击事件
                true);
        return contentView;
    }

    private List<LayOut> createLayout() {

        List<LayOut> detailLayouts = new ArrayList<>();

        CommonLayOut order = ViewUtil.createSimpleLayout(
                StockCheckSyncDataIds.BATCH_NO_ID.getId(), "TEXT",
                "batchNo",R.string.simple_layout_sync_adv_stock_check_1, "1");
        CommonLayOut isSearchHistory = ViewUtil.createSimpleLayout(StockCheckSyncDataIds.IS_SEARCH_HISTORY_BATCHNO_ID.getId(),
                "CHECKSWITCH", "isSearchHistoryBatchNo", R.string.simple_layout_sync_adv_stock_check_2, "1");


        detailLayouts.add(order);
        detailLayouts.add(isSearchHistory);

        // Cleared first, so calling createLayout again does not add duplicate ids.
        _allFiledIdList.clear();
        for (StockCheckSyncDataIds sd : StockCheckSyncDataIds.values()) {
            _allFiledIdList.add(sd.getId());
        }

        return detailLayouts;
    }

    @Override
    public void clearSearchCondition() {
        clearDisplayData();
    }

    private void clearDisplayData() {
        clearDisplayDataByFieldIds(_allFiledIdList);
    }

    private void clearDisplayDataByFieldIds(Vector<String> fieldIds) {
        if (fieldIds == null) return;
        for (String fieldId : fieldIds) {
            //清空所有字段的值
            ViewUtil.setValueByFieldId(_infoLayout, fieldId,
                    "");
        }
    }

    @Override
    public Serializable getRequest() {
        // 通过反射调用对应的set方法，将各字段值设置到请求中
        for (String fieldId : _allFiledIdList){
            // Each value goes through the setter named after the field's fieldName; for example,
            // batchNo becomes setBatchNo(String). A missing setter or a failed invoke is printed
            // and that field is skipped. An id with no matching view leaves f null and fails
            // before the try.
            FormFieldLayout f = (FormFieldLayout) _infoLayout.findViewWithTag(fieldId);
            String value = f.getValue();
            String setMethodName = "set" + StringUtil.toFirstLetterUpperCase(f.getLayOutData().getFieldName());
            Method method = null;
            try {
                method = StockCheckBatchNoRequest.class.getMethod(setMethodName, String.class);
                method.invoke(_request, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return _request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for this request code updates the form, through the helper and
        // _callBackForSetRecord.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY
                && 200 == resultCode) {
            ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _infoLayout, _callBackForSetRecord);
        }
    }

    @Override
    public boolean validateFormValues() {
        // Returns true when errors were found and shown, and false when the form passed.
        List<String> errors = ViewUtil.validateFormValues(_allFiledIdList, _infoLayout,
                        getActivity().getApplicationContext());
        if (null != errors && !errors.isEmpty()) {
            UIComponentManager.getErrorMsgComponent().showErrorMsg(
                    errors);
            return true;
        }

        return false;
    }

    /**设置关联字段与关联关系***/
    private void SetCallBack()
    {
        // 设置关联关系的字段
        ArrayList<String> relationFieldId = new ArrayList<>();

        // No relation fields are listed, and the special listener does nothing.
        _specialVar = new ExtendFieldLayoutHelper.SpecialVar(relationFieldId, new ExtendFieldLayoutHelper.CallBackForSpecialListener()
        {

            @Override
            public void specialListener(String fieldIdAndShowFieldId)
            {
            }
        });

        // setNeedFieldIds returns null and getRecords ignores the picked record, so this callback
        // supplies no field mapping and does nothing with the selection.
        _callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord()
        {
            // 设置哪些字段映射于哪些字段
            @Override
            public String[] setNeedFieldIds()
            {
                // 第0个是id，第1个是value,其他依次为 需要设置的字段。
                return null;
            }

            /**
             * 获取选择的记录
             *
             * @param returnRequestttag
             *            当前选择字段的id
             * @param returnNamesStr
             *            对应的名称值
             * @param returnIdStr
             *            关联关系值
             * @param record
             *            选中的记录
             * @param fieldIdName
             *            与关联关系值一起返回，接受服务器返回的关联关系(返回ids)值，也是需要设置关联关系的字段id
             */
            @Override
            public void getRecords(String returnRequestttag,
                                   String returnNamesStr, String returnIdStr, Object record,
                                   HashMap<String, String> fieldIdName)
            {
            }

        };
    }

}
