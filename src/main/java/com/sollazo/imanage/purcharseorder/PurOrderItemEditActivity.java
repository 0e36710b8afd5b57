/*
 * Shows the read-only details of one purchase-order item. initView starts an async query for the
 * item field layout. onQueryComplete stores that layout and requests the item by the recordId
 * extra, and onHandlerMessage fills the form from the layout and the reply. It then attaches the
 * item's unit to the ordered and received quantity fields. A failed request only dismisses the
 * progress dialog, leaving the form empty.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItemLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.po.POItemResponse;

import java.util.List;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class PurOrderItemEditActivity extends AbstractImanageActivity implements
ImanageDbAsyncQueryHanlder.AsyncQueryListener{

	private static final String TAG = "PurOrderItemEditActivity";
	private static final int METHOD_QUERY = 1;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private LinearLayout contentLayout;
	private Vector<String> _allFiledIdList = new Vector<String>();
	private TextView _title=null;
	private String _recordId=null;
	private List _layOutList;
	private Context _context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.detail_record_view2);
		initView();
	}
	
	private void initView(){
		_context=PurOrderItemEditActivity.this;
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		_title=(TextView)findViewById(R.id.title);
		// Only recordId is read here; the poid and potype extras set by the caller are not used.
		_recordId=getIntent().getStringExtra("recordId");
		showProgressDialog();
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(),
				this);
		/** 获取布局 */
		_asyncQueryHandler.startQuery(METHOD_QUERY, null,
				"queryLayOut", PurcharseOrderItemLayout.class);
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String msgString,
			List childOrNaviMsgs) {
		// Only the layout query is handled here; a null result shows a message, and the item is
		// never requested.
		if (token == METHOD_QUERY && msgString.equals("queryLayOut")){
			if(childOrNaviMsgs == null){
				dismissProgressDialog();
				displayMessage(R.string.noRecords);
				return;
			}
			// Stored before the request because setData builds the form from it.
			_layOutList=childOrNaviMsgs;
			/** 设置所有的字段ID */
			setAllFiledId(childOrNaviMsgs);
			getViewData();
		}
	}
	private void getViewData(){
		MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
		param.add("poItemID", _recordId);
		requestByXML(METHOD_QUERY, "m/projectManagement/mPurchaseOrder"
				+ ".do?method=doSyncSupperPoItemInfo", param,
				POItemResponse.class);
	}
	
	private void requestByXML(int id, String url,
			MultiValueMap<String, Object> param,
			Class<? extends XmlResponse> responseClass) {
		showProgressDialog();
		NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), id, url,
				param, responseClass);
	}
	
	public void onHandlerMessage(int msgWhat, int status, Object data) {
		super.onHandlerMessage(msgWhat, status, data);
		dismissProgressDialog();
		// A non-positive status returns without any message, so a failed load leaves an empty
		// form.
		if (status <= 0) {
			return;
		}

		if (status > 0) {
			switch (msgWhat) {
			case METHOD_QUERY: {
				/** 具体到产品信息 */
				POItemResponse poItemInfo = (POItemResponse) data;
				/** 布置内容 */
				setData(poItemInfo);
				
				break;
			}
			default:
				break;
			}
		}
	}
	private void setData(POItemResponse info){
		// The form must be built before setUnitLabel, which finds the quantity fields by tag; both
		// quantity fields get the same unit string.
		_title.setText(info.getRecord().getPoItemName());
		ViewUtil.getPageContent4View(null, contentLayout, _layOutList, info.getRecord(), this);
		setUnitLabel(contentLayout, PurOrderItemEditID.POItemOrderQuantityID.getId(), info.getRecord().getPoItemUnit(), true);
		setUnitLabel(contentLayout, PurOrderItemEditID.POItemReceiveID.getId(), info.getRecord().getPoItemUnit(), true);
	}
	 /**
     * 设置单位标签
     * @param parent 要查找的父容器
     * @param fieldId 设置标签的fieldId
     * @param unit 单位
     * @param show true显示，false隐藏
     */
    private void setUnitLabel(ViewGroup parent, String fieldId, String unit, boolean show) {
		// Returns quietly when there is no parent, no field id, or no view tagged with that id. A
		// tagged view that is neither a FormFieldLayout nor a ViewFormField is also left
		// unchanged.
		if (null == parent || StringUtil.isEmpty(fieldId)) {
			return;
		}
		View child = parent.findViewWithTag(fieldId);
		if (child == null) {
			return;
		}
		if (child instanceof FormFieldLayout) {
			((FormFieldLayout) child).getUnitLabel().setText(unit);
			((FormFieldLayout) child).getUnitLabel().setVisibility(show ? View.VISIBLE : View.GONE);
		} else if (child instanceof ViewFormField) {
			((ViewFormField) child).getUnitLabel().setText(unit);
			((ViewFormField) child).getUnitLabel().setVisibility(show ? View.VISIBLE : View.GONE);
		}
		
	}
	
	
	/**
	 * 把所有fieldId存放到vector集合中
	 * 
	 * @param list布局中的字段list集合
	 */
	public void setAllFiledId(List<CommonLayOut> list) {
		String fieldId = "";
		// A null or empty list keeps the previous ids.
		if (list != null && list.size() > 0) {
			_allFiledIdList.clear();
			for (CommonLayOut commonLayout : list) {
				fieldId = commonLayout.getFieldId();
				_allFiledIdList.add(fieldId);
			}
		}
	}
	
		
    
	public void onLeftButtonClick(View view) {
		finish();
	}
	
	
	/**
	 * Field ids matched against view tags; only the two quantity ids are used in this class.
	 */
	private enum PurOrderItemEditID{
		POItemNameID				("-2210001"),
		POItemProductTypeID 		("-2210002"),
		POItemOrderQuantityID		("-2210003"),
		POItemReceiveID				("-2210004"),
		POItemListPriceID			("-2210005"),
		POItemDiscountPriceID		("-2210006"),
		POItemTotalPriceID			("-2210007");
		
		String id = null;
		PurOrderItemEditID(String id) {
			this.id = id;
		}
		
		public String getId() {
			return this.id;
		}		
	};
}
