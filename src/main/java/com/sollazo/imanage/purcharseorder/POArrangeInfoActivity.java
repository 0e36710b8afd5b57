/*
 * Shows a read-only delivery plan: planned send time, receiving group and receiver, then one block
 * per item with its ordered and planned quantities and their unit. onCreate reads the title and
 * record id from the intent, and getViewData posts the id as planId through NetWorkUtil with the
 * base activity's handler. onHandlerMessage hands a successful query to setData. setData renders
 * the CommonLayOut lists from createLayout1 and createLayout2 through ViewUtil, then finds single
 * fields by their enum id used as view tag to change values and unit labels.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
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
import com.sollazo.imanage.xml.response.po.POArrangementRecordItem;
import com.sollazo.imanage.xml.response.po.POArrangementResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class POArrangeInfoActivity extends AbstractImanageActivity {

	/**
	 * Request code sent with the query and matched in onHandlerMessage.
	 */
	private static final int METHOD_QUERY = 1;
	private TextView title;
    private LinearLayout ll_content1 ; 
    private Context mContext;
    /**
     * Comes from the recordId extra and is sent as planId.
     */
    private String _recordId = null;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.detail_record_edit2);
    	initView();
    	getViewData();
    }
    
    private void initView(){ 
		mContext = this;
		ll_content1 = (LinearLayout) findViewById(R.id.ll_content1);
		title = (TextView) findViewById(R.id.title);
		// A missing name extra gives an empty title rather than null.
		String titleStr = getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name");
		title.setText(titleStr);
		_recordId = getIntent().getStringExtra("recordId");
	}
	
	/**
	 * Each id is passed to ViewUtil.createSimpleLayout and later used with findViewWithTag to find
	 * the generated field again.
	 */
	private enum POArrangeInfo_IDS {
		POplanSentTimeID("-10110001"),
		POreceivedGroupID("-10110002"),	
		POreceiverID("-10110003"),
		itemNameID("-10110004"),	
		itemOrderNumID("-10110005"),	
		itemPlanNumID("-10110006");
		
		String id = null;
		private POArrangeInfo_IDS(String id){
			this.id = id;
		}
		public String getId(){
			return this.id;
		}
		
	}
    
	private List<LayOut> createLayout1(){
		List<LayOut> listLayout = new ArrayList<LayOut>();
		CommonLayOut  poplanSentTime= ViewUtil.createSimpleLayout(
				POArrangeInfo_IDS.POplanSentTimeID.getId(), 
				 "TEXT",
				 "poPlanSentTime",
				 R.string.simple_layout_purchase_order_other_arrange_info_1,
				 "-10110001");
		CommonLayOut poreceivedGroup= ViewUtil.createSimpleLayout(
				POArrangeInfo_IDS.POreceivedGroupID.getId(), 
				"TEXT", 
				"poReceivedGroup",
				R.string.simple_layout_purchase_order_other_arrange_info_2,
				 "-10110001");
		CommonLayOut poreceiver = ViewUtil.createSimpleLayout(
				POArrangeInfo_IDS.POreceiverID.getId(), 
				"TEXT", 
				"poReceiver",
				R.string.simple_layout_purchase_order_other_arrange_info_3,
				 "-10110001");
		listLayout.add(poplanSentTime);
		listLayout.add(poreceivedGroup);
		listLayout.add(poreceiver);
		
		return listLayout;
	}
	
	/**
	 * Builds the fields for one item. It is called once per item, so each item block gets its own
	 * layout objects.
	 */
	private List<LayOut> createLayout2(){
		List<LayOut> listLayout = new ArrayList<LayOut>();
		CommonLayOut itemname= ViewUtil.createSimpleLayout(
				POArrangeInfo_IDS.itemNameID.getId(), 
				 "TEXT",
				 "itemName",
				 R.string.simple_layout_purchase_order_other_arrange_info_4,
				 "-10110001");
		CommonLayOut itemOrderNum= ViewUtil.createSimpleLayout(
				POArrangeInfo_IDS.itemOrderNumID.getId(), 
				"TEXT", 
				"itemOrderNum",
				R.string.simple_layout_purchase_order_other_arrange_info_5,
				 "-10110001");
		CommonLayOut itemPlanNum = ViewUtil.createSimpleLayout(
				POArrangeInfo_IDS.itemPlanNumID.getId(), 
				"TEXT", 
				"itemPlanNum",
				R.string.simple_layout_purchase_order_other_arrange_info_6,
				 "-10110001");
		listLayout.add(itemname);
		listLayout.add(itemOrderNum);
		listLayout.add(itemPlanNum);
		
		return listLayout;
	}
	private void getViewData() {
		LinkedMultiValueMap<String, Object> reqParam = new LinkedMultiValueMap<String, Object>();
		reqParam.add("planId", _recordId);
		
		requestByXML(METHOD_QUERY,"m/projectManagement/mPoDeliveryPlan.do?method=doSyncSupperPoDeliveryPlanInfo", reqParam, POArrangementResponse.class);
	}
	private void requestByXML(int method, String url,
			MultiValueMap<String, Object> reqParam,
			Class<? extends XmlResponse> className) {
		// The progress dialog shown here is dismissed in onHandlerMessage for both success and
		// failure.
		super.showProgressDialog();

		NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), method,
				url, reqParam, className);
	}
    
    public void onLeftButtonClick(View view) {
    		finish();
    }
    @Override
	public void onHandlerMessage(int requestCode, int resultCode, Object data) {
		super.onHandlerMessage(requestCode, resultCode, data);
		super.dismissProgressDialog();
		// Only a positive result code counts as success. Zero or negative shows the missing-detail
		// message, and an unknown request code is ignored.
		if(resultCode > 0){
			switch(requestCode){
			case METHOD_QUERY:
				POArrangementResponse res =  (POArrangementResponse) data;
				setData(res);
				break;
			}
		}else{
			displayMessage(R.string.error_detail_missing);
		}
	}
	private void setData(POArrangementResponse data) {
		
		// Header fields go straight into ll_content1, bound to the plan record. The send-time
		// field is then found by its tag, and its value is overwritten with the time reformatted
		// by DateUtil.getSystemFromatString.
		ViewUtil.getPageContent4View(
				null, 
				ll_content1, 
				createLayout1(), 
				data.getRecord(), 
				this);
		
		((ViewFormField)ll_content1.findViewWithTag(POArrangeInfo_IDS.POplanSentTimeID.getId())).
			setValue(DateUtil.getSystemFromatString(data.getRecord().getPoPlanSentTime(), true));
		
		//itemInfo
		List<POArrangementRecordItem> itemList = data.getRecord().getItems();
 		// Each item gets its own vertical container appended to ll_content1, because every item
 		// reuses the same field tags. Searching only that container lets setUnitLabel reach this
 		// item's fields and not the first item's.
 		LinearLayout linearLayout = null;
		for(int i=0; i< itemList.size(); i++ ){
			POArrangementRecordItem item = itemList.get(i);
			linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			ll_content1.addView(linearLayout );
			
			// After the fields are built, both quantity fields get item.getItemUnit() as a visible
			// unit label.
			ViewUtil.getPageContent4View(
					null, 
					linearLayout, 
					createLayout2(), 
					item,//element
					this);
			//OrderNum
			setUnitLabel(linearLayout, POArrangeInfo_IDS.itemOrderNumID.getId(), item.getItemUnit(), true);
			setUnitLabel(linearLayout, POArrangeInfo_IDS.itemPlanNumID.getId(), item.getItemUnit(), true);

		}
		
	}

	/**
	 * Does nothing when the container is null, the tag is empty or no view has that tag. Only
	 * FormFieldLayout and ViewFormField have unit labels, so other view types are left unchanged.
	 * Passing false for visible hides the label with GONE, so it takes no space.
	 */
	private void setUnitLabel(ViewGroup layout, String formFieldName, String unit, boolean visible) {
		if (layout == null || StringUtil.isEmpty(formFieldName)) {
			return;
		}
		View requiredView = layout.findViewWithTag(formFieldName);
		if (requiredView == null) {
			return;
		}
		if (requiredView instanceof FormFieldLayout) {
			FormFieldLayout fLayout = (FormFieldLayout) requiredView;
			fLayout.getUnitLabel().setText(unit);
			fLayout.getUnitLabel().setVisibility(visible ? View.VISIBLE
					: View.GONE);
		} else if (requiredView instanceof ViewFormField) {
			ViewFormField tempView = (ViewFormField) requiredView;
			tempView.getUnitLabel().setText(unit);
			tempView.getUnitLabel().setVisibility(visible ? View.VISIBLE: View.GONE);
		}
	}
    
}
