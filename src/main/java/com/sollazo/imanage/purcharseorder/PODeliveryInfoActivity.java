/*
 * Shows the delivery details of one purchase-order delivery in read-only form fields: a header
 * block for the delivery itself and one block per delivered item. onCreate binds the views and
 * reads the record id from the Intent, builds the two field-layout lists, then sends one XML
 * query. The reply comes back through onHandlerMessage, which hands the parsed response to
 * setData. setData renders the header into ll_content1 and, for each item, a titled block into
 * ll_content2, then patches date text and unit labels onto fields it finds by the tag strings in
 * PODELIVERYINFO_IDS.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.po.PODeliveryRecord;
import com.sollazo.imanage.xml.response.po.PODeliveryRecordItem;
import com.sollazo.imanage.xml.response.po.PODeliveryResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class PODeliveryInfoActivity extends AbstractImanageActivity {

    private static final String TAG = "PODeliveryInfoActivity";

    /**
     * Request code passed to requestByXML and matched again in onHandlerMessage to route the reply
     * to setData.
     */
    private static final int METHOD_QUERY = 1;

    private TextView _title;

    private Context mContext;

    private LinearLayout ll_content1;
    private LinearLayout ll_content2;

    private String _recordId = null; // 传入的数据id

    /**
     * Header field layouts built once in createLayout and rendered against the whole delivery
     * record.
     */
    List<LayOut> layoutList1 = new ArrayList<LayOut>();

    /**
     * Per-item field layouts, reused for every item, so each item block holds fields with the same
     * tags.
     */
    List<LayOut> layoutList2 = new ArrayList<LayOut>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_record_edit2);

        // Order matters: initView sets _recordId and the containers, createLayout fills the layout
        // lists, and getViewData needs the id while setData needs both.
        initView();
        createLayout();

        getViewData();
    }

    private void initView() {
        mContext = this;

        // 设置标题
        _title = (TextView) findViewById(R.id.title);
        _title.setText(getString(R.string.delivery));

        ll_content1 = (LinearLayout) findViewById(R.id.ll_content1);
        ll_content2 = (LinearLayout) findViewById(R.id.ll_content2);
        // 设置请求参数
        Intent intent = getIntent();
        _recordId = intent.getStringExtra("recordId");
    }

    private void createLayout() {
        // Each layout's first argument is an id from PODELIVERYINFO_IDS, which setData and
        // setUnitLabel later use as a view tag to find the rendered field.
        CommonLayOut layout_content1 = ViewUtil.createSimpleLayout(PODELIVERYINFO_IDS.POdeliveryNOID.getId(), "TEXT",
                "poDeliveryNO", R.string.simple_layout_purchase_order_other_delivery_info_1, "-1850000");
        CommonLayOut layout_content2 = ViewUtil.createSimpleLayout(PODELIVERYINFO_IDS.POdeliveryActualTimeID.getId(), "TEXT",
                "poDeliveryActualTime", R.string.simple_layout_purchase_order_other_delivery_info_2, "-1850000");
        CommonLayOut layout_content3 = ViewUtil.createSimpleLayout(PODELIVERYINFO_IDS.POdeliveryArriveTimeID.getId(), "TEXT",
                "poDeliveryArriveTime", R.string.simple_layout_purchase_order_other_delivery_info_3, "-1850000");

        // These four layouts describe one item row and are rendered once per PODeliveryRecordItem.
        CommonLayOut layout_content4 = ViewUtil.createSimpleLayout(PODELIVERYINFO_IDS.itemDeliveryPlanNumID.getId(), "TEXT",
                "itemDeliveryPlanNum", R.string.simple_layout_purchase_order_other_delivery_info_4, "-1850001");
        CommonLayOut layout_content5 = ViewUtil.createSimpleLayout(PODELIVERYINFO_IDS.itemDeliveryNumID.getId(), "TEXT",
                "itemDeliveryNum", R.string.simple_layout_purchase_order_other_delivery_info_5, "-1850001");
        CommonLayOut layout_content6 = ViewUtil.createSimpleLayout(PODELIVERYINFO_IDS.itemRemainNumID.getId(), "TEXT",
                "itemRemainNum", R.string.simple_layout_purchase_order_other_delivery_info_6, "-1850001");
        CommonLayOut layout_content7 = ViewUtil.createSimpleLayout(PODELIVERYINFO_IDS.itemSupplierMsgID.getId(), "TEXT",
                "itemSupplierMsg", R.string.simple_layout_purchase_order_other_delivery_info_7, "-1850001");

        layoutList1.add(layout_content1);
        layoutList1.add(layout_content2);
        layoutList1.add(layout_content3);

        layoutList2.add(layout_content4);
        layoutList2.add(layout_content5);
        layoutList2.add(layout_content6);
        layoutList2.add(layout_content7);
    }

    private void getViewData() {
        MultiValueMap<String, Object> urlParameters = new LinkedMultiValueMap<String, Object>();
        // The id read from the "recordId" extra is sent under the parameter name "deliverId".
        urlParameters.add("deliverId", _recordId);

        requestByXML(METHOD_QUERY, "m/mProductDelivery.do?method=doSyncDeliveryInfo", urlParameters, PODeliveryResponse.class);
    }

    @Override
    public void onHandlerMessage(int method, int stauts, Object object) {
        super.onHandlerMessage(method, stauts, object);
        // Closes the dialog that requestByXML opened, whether the request succeeded or failed.
        this.dismissProgressDialog();
        // Any status above zero counts as success; zero or below only shows an error message and
        // leaves the containers empty.
        if (stauts > 0) {
            if (method == METHOD_QUERY) {
                PODeliveryResponse response = (PODeliveryResponse) object;
                setData(response);
            }
        } else {
            displayMessage(R.string.error_detail_missing);
        }
    }

    private void setData(PODeliveryResponse response) {
        PODeliveryRecord parentItem = response.getRecord();
        List<PODeliveryRecordItem> mItems = parentItem.getItems();
        for (PODeliveryRecordItem item : mItems) {
            // Copies the delivery's edit flag onto every item before the items are rendered, so
            // each item carries the same value as its parent.
            item.setItemDeliveryCanEdit(parentItem.getPoDeliveryCanEdit());
        }

        // Renders the three header fields; the two time fields are then found by tag and given
        // formatted dates in place of the rendered value.
        ViewUtil.getPageContent4View(null, ll_content1, layoutList1, response.getRecord(), this);
        ViewFormField formField2 = (ViewFormField) ll_content1
                .findViewWithTag(PODELIVERYINFO_IDS.POdeliveryActualTimeID.getId());
        // Assumes the header rendering produced a ViewFormField tagged with this id; the cast and
        // setValue need that view to exist.
        formField2.setValue(DateUtil.getSystemFromatString(parentItem.getPoDeliveryActualTime(), true));
        ViewFormField formField3 = (ViewFormField) ll_content1
                .findViewWithTag(PODELIVERYINFO_IDS.POdeliveryArriveTimeID.getId());
        formField3.setValue(DateUtil.getSystemFromatString(parentItem.getPoDeliveryArriveTime(), true));

        // For each item: an inflated title row with the item name, then the item's fields, both
        // inside a new vertical wrapper.
        for (int i = 0; i < mItems.size(); i++) {
            PODeliveryRecordItem item = mItems.get(i);
            // 设置名称
            View infoview = getLayoutInflater().inflate(R.layout.layout_podeliverinfo, null);
            TextView name = (TextView) infoview.findViewById(R.id.textinfo);
            name.setText(item.getItemName());

            LinearLayout itemView = new LinearLayout(this);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.addView(infoview);
            // The wrapper is added to ll_content2 before its fields are rendered, so items appear
            // in list order.
            ll_content2.addView(itemView);

            // Rendering into itemView, not ll_content2, keeps the repeated tags apart: later
            // lookups search only this item's subtree.
            ViewUtil.getPageContent4View(null, itemView, layoutList2, item, this);

            // 设置单位
            setUnitLabel(itemView, PODELIVERYINFO_IDS.itemDeliveryPlanNumID.getId(), item.getItemUnit(), true);
            // Only the three quantity fields get the item's unit; the supplier message field is
            // left without one.
            setUnitLabel(itemView, PODELIVERYINFO_IDS.itemDeliveryNumID.getId(), item.getItemUnit(), true);
            setUnitLabel(itemView, PODELIVERYINFO_IDS.itemRemainNumID.getId(), item.getItemUnit(), true);


        }
    }


    /**
     * Distinct tag strings linking each created layout to the view that is later looked up; the
     * strings only need to differ from one another.
     */
    private enum PODELIVERYINFO_IDS {

        POdeliveryNOID("-10100001"),
        POdeliveryActualTimeID("-10100002"),
        POdeliveryArriveTimeID("-10100003"),

        itemDeliveryPlanNumID("-10100004"),
        itemDeliveryNumID("-10100005"),
        itemRemainNumID("-10100006"),
        itemSupplierMsgID("-10100007");

        String id;

        PODELIVERYINFO_IDS(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Sets and shows or hides the unit label of the field tagged key inside layout; passing false
     * hides it with GONE so it takes no space.
     */
    private void setUnitLabel(ViewGroup layout, String key, String unitName, boolean isUnitLabelDisplay) {
        // A null layout, an empty key or a tag with no matching view leaves the screen unchanged.
        if (layout == null || StringUtil.isEmpty(key)) {
            return;
        }
        View view = layout.findViewWithTag(key);
        if (view == null) {
            return;
        }
        // Handles both field view types the same way; a view of any other type is left unchanged.
        if (view instanceof FormFieldLayout) {
            FormFieldLayout ffl = (FormFieldLayout) view;
            ffl.getUnitLabel().setText(unitName);
            ffl.getUnitLabel().setVisibility(isUnitLabelDisplay ? View.VISIBLE : View.GONE);
        } else if (view instanceof ViewFormField) {
            ViewFormField viewFormField = (ViewFormField) view;
            viewFormField.getUnitLabel().setText(unitName);
            viewFormField.getUnitLabel().setVisibility(isUnitLabelDisplay ? View.VISIBLE : View.GONE);
        }
    }

    private void requestByXML(final int method, final String path, final MultiValueMap<String, Object> urlParameters,
                              final Class<? extends XmlResponse> xmlResponseClass) {
        // The dialog shown here is dismissed in onHandlerMessage when the reply arrives.
        this.showProgressDialog();
        NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), method, path, urlParameters, xmlResponseClass);
    }

    public void onLeftButtonClick(View view) {
        // Closes the screen with no result set.
        this.finish();
    }

}
