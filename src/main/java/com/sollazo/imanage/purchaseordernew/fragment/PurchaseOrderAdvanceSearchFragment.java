/*
 * Builds the advanced-search form for purchase orders and copies its values into the
 * PurchaseOrderListRequest taken from the fragment arguments. onCreateView inflates an empty
 * container and describes seven fields: two text fields, two reference pickers, a date range and a
 * mandatory multi-select status from a public code table. ViewUtil.getContentpage4Edit renders
 * them, with this fragment as the click listener. Each field is addressed by its id string, which
 * is also the tag that findViewWithTag uses for reading, clearing and validation. Clicking a
 * reference field opens SelectObjectOnLineInfoActivity, and its result is written back into the
 * field named in the returned requestTag.
 */
package com.sollazo.imanage.purchaseordernew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 采购单高级搜索
 * */
public class PurchaseOrderAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener
{
    private PurchaseOrderListRequest request;
    private List<ObjectRecord> records;
    /**
     * Field ids in form order. createLayout, getRequest and onClick rely on the index positions,
     * so reordering changes which request property each field feeds and which field opens which
     * picker.
     */
    private static final String[] _fieldIds = new String[] {"-100001", "-100002", "-100003", "-100004", "-100005", "-100006", "-100007"};
    /**
     * Request code for the online object picker. onActivityResult applies a result only for this
     * code together with result code 200.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 5;

    /**
     * Filled from _fieldIds in onCreateView and handed to ViewUtil.validateFormValues as the ids
     * of the fields to check.
     */
    private Vector<String> vector = new Vector<String>();
    private ViewGroup _contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
        // The request comes from the base class arguments. getRequest later fills and returns this
        // same instance.
        request = (PurchaseOrderListRequest) getArgumentRequest();
        List<LayOut> fieldValue = createLayout();
        vector.clear();
        for(int i = 0; i < _fieldIds.length; i++)
            vector.add(_fieldIds[i]);
        // This fragment is passed as the View.OnClickListener. onClick expects the tag of each
        // clicked view to be one of the field ids.
        ViewUtil.getContentpage4Edit(null, _contentView, fieldValue, request, getActivity(), null, null, this, true);

        return _contentView;
    }

    private List<LayOut> createLayout()
    {
        List<LayOut> fieldValue = new ArrayList<LayOut>();
        fieldValue.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "orderName", R.string.simple_layout_purchase_order_adv_1, "1"));
        fieldValue.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "orderNo", R.string.simple_layout_purchase_order_adv_2, "1"));
        fieldValue.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "purchaseOrderResps", R.string.simple_layout_purchase_order_adv_3, "1"));
        fieldValue.add(ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "quotationSuppliers", R.string.simple_layout_purchase_order_adv_4, "1"));
        fieldValue.add(ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "dateFrom", R.string.simple_layout_purchase_order_adv_5, "1"));
        fieldValue.add(ViewUtil.createSimpleLayout(_fieldIds[5], "DATE", "dateTo", R.string.simple_layout_purchase_order_adv_6, "1"));
        // Status is the only field configured beyond the basics. Its options come from the
        // PurchaseOrderStatus public code table, and it is marked mandatory with a notnull
        // pattern, so validation can reject a search with no status chosen.
        CommonLayOut layout = ViewUtil.createSimpleLayout(_fieldIds[6], "MUTILIST", "status", R.string.simple_layout_purchase_order_adv_7, "1");
        layout.setRefObjName("PurchaseOrderStatus");
        layout.setIsMandatory("true");
        layout.setValidatePattern("notnull");
        layout.setIsFromPublicCodeTable("true");
        fieldValue.add(layout);
        return fieldValue;
    }

    @Override
    public boolean validateFormValues()
    {
        List<String> errorMsgList = ViewUtil.validateFormValues(vector, _contentView, getActivity());

        // Returns true after showing the errors, so true means the form is invalid and false means
        // it passed.
        if(errorMsgList != null && errorMsgList.size() > 0)
        {
            UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgList);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void clearSearchCondition()
    {
        clearDisplayData();
    }

    private void clearDisplayData()
    {
        clearDisplayDataByFieldIds(_fieldIds);
    }

    private void clearDisplayDataByFieldIds(String[] fieldIds)
    {
        if(fieldIds == null)
            return;
        for(String fieldId : fieldIds)
        {
            ViewUtil.setValueByFieldId(_contentView, fieldId, "");
        }
    }

    @Override
    public Serializable getRequest()
    {
        // Each setter reads the FormFieldLayout tagged with the matching id. The casts assume that
        // the rendered form used the ids as tags.
        request.setOrderName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
        request.setOrderNo(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue());
        request.setPurchaseOrderResps(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue());
        request.setQuotationSuppliers(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
        request.setDateFrom(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
        request.setDateTo(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[5])).getValue());
        request.setStatus(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[6])).getValue());
        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode)
        {
            @SuppressWarnings("unchecked") HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
            String selectName = data.getStringExtra("selectName");
            // requestTag is the HashMap sent by onClick, so its fieldId names the field that
            // receives the chosen name.
            String feildId = requestTag.get("fieldId");
            ViewUtil.setValueByFieldId(_contentView, feildId, selectName);
        }
    }

    @Override
    public void onClick(View v)
    {
        String fieldId = (String) v.getTag();
        String selectNames = ((FormFieldLayout) _contentView.findViewWithTag(fieldId)).getValue();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("fieldId", fieldId);

        Intent onlineSelectedObjIntent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
        onlineSelectedObjIntent.putExtra("selectName", selectNames);

        // Index 2 (purchaseOrderResps) picks internal users from UserAndCommitteesTeams, and index
        // 3 (quotationSuppliers) picks suppliers. Any other tag gets no objectType extra.
        if(_fieldIds[2].equals(fieldId))
        {
            onlineSelectedObjIntent.putExtra("objectType", "InternalUser");
            onlineSelectedObjIntent.putExtra("menuType", "UserAndCommitteesTeams");
        }
        else if(_fieldIds[3].equals(fieldId))
        {
            onlineSelectedObjIntent.putExtra("objectType", "Supplier");
        }
        onlineSelectedObjIntent.putExtra("requestTag", hashMap);
        startActivityForResult(onlineSelectedObjIntent, REQUESTCODE_ONLINEACTIVITY);
    }

}
