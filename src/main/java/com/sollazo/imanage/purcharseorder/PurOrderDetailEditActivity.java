/*
 * Shows one purchase order and lets the supplier confirm it or cancel that confirmation. Loading
 * takes two steps: initView starts an async local query for the field layout, onQueryComplete
 * stores it and requests the order over the network, and onHandlerMessage builds the form from the
 * layout plus the reply, then sets the confirm button and delivery-arrangement area from the order
 * status. The save button sends a status change, and the same handler updates the status field and
 * button from the reply. The layout query and the order request share token METHOD_QUERY but
 * arrive through different callbacks, so they do not collide.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.purcharseorder.adapter.POLinearLayouListApapter;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderDetailLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.po.POinfo;
import com.sollazo.imanage.xml.response.po.POinfoRecord;
import com.sollazo.imanage.xml.response.po.POinfoResponse;
import com.sollazo.imanage.xml.response.purchaseorder.PORequestListXmlResponse;

import java.util.List;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class PurOrderDetailEditActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener {

	private static final String TAG = "PurOrderDetailEditActivity";

	/**
	 * METHOD_QUERY tags both the layout query and the order-info request; METHOD_SUBMIT tags the
	 * confirm or cancel request.
	 */
	private static final int METHOD_QUERY = 1;
	private static final int METHOD_SUBMIT = 2;

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private Button btn_comfirmButton;
	private LinearLayout contentLayout;
	private LinearLayout _sendArrange;
	private LinearLayout4Listview _productListView;
	
	
	private String _poType;

	private String _poStatus;
	private String _poStatusDisplayName;

	// 区头xml
	private View poinfoView;
	
	/**
	 * Both URLs end in orderId=, so onSaveButtonClick appends the order id directly.
	 */
	private String _urlComfirmPO = "m/projectManagement/mPurchaseOrder.do?method=doSyncSupperComfirmPo&orderId=";// 确认订单
	private String _urlCancelComfirmPO = "m/projectManagement/mPurchaseOrder.do?method=doSyncSupperCancelComfirmPo&orderId=";// 取消确认订单
	/**
	 * Field ids of the loaded layout, refilled by setAllFiledId.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	private static String PO_GOODSENT = "GoodSent";
	private static String PO_PDRECEIVED = "PdReceived";
	private static String PO_SENT = "Sent";
	private static String PO_SUPPCOFM = "SuppConfm";

	private String _recordId = null;

	private TextView _title = null;

	private Context _context;

	private POLinearLayouListApapter _poAdapter;

	private List _layOutList;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_purorder_detailedit);
		initView();
	}

	// 初始化view
	private void initView() {
		_context = PurOrderDetailEditActivity.this;
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		btn_comfirmButton = (Button) findViewById(R.id.bottombar);
		_sendArrange = (LinearLayout) findViewById(R.id.ll_sendArrange);

		_poType = getIntent().getStringExtra("potype");
		_recordId = getIntent().getStringExtra("recordId");
		_title = (TextView) findViewById(R.id.title);

		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(),
				this);
		showProgressDialog();
		// 首先获取详情页面的布局
		_asyncQueryHandler.startQuery(METHOD_QUERY, null,
				"queryLayOut", PurcharseOrderDetailLayout.class);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String msgString,
			List childOrNaviMsgs) {
		if (token == METHOD_QUERY && msgString.equals("queryLayOut")) {
			// A null layout ends the load: the dialog closes with a message, and the order is never
			// requested.
			if (childOrNaviMsgs == null) {
				dismissProgressDialog();
				displayMessage(R.string.noRecords);
				return;
			}
			// The layout must be stored before getViewData, because setData later builds the form
			// from it.
			_layOutList = childOrNaviMsgs;
			/** 设置所有的字段ID */
			setAllFiledId(childOrNaviMsgs);
			getViewData();
		}
	}

	private void getViewData() {
		MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
		param.add("poID", _recordId);
		requestByXML(METHOD_QUERY, "m/projectManagement/mPurchaseOrder"
				+ ".do?method=doSyncSupperPoInfo", param,
				POinfoResponse.class);
	}

	private POinfoRecord _infRecord;

	public void onHandlerMessage(int msgWhat, int status, Object data) {
		super.onHandlerMessage(msgWhat, status, data);
		dismissProgressDialog();
		// Any non-positive status, for either request, shows the same error and leaves the screen
		// unchanged.
		if (status <= 0) {
			// A failed confirm or cancel takes back the local status flip onSaveButtonClick made.
			if (msgWhat == METHOD_SUBMIT) {
				_infRecord.getInfos().setPoStatus(_poStatus);
			}
			/** 如果失败了将显示错误信息 */
			displayMessage(R.string.error_detail_missing);
			return;
		}

		if (status > 0) {
			switch (msgWhat) {
			case METHOD_QUERY: {
				POinfoResponse poInfo = (POinfoResponse) data;
				// _infRecord is kept for onSaveButtonClick, which reads and changes its status.
				_infRecord = poInfo.getRecord();
				setData((POinfoResponse) data);
				break;
			}
			case METHOD_SUBMIT: {
				PORequestListXmlResponse responses = (PORequestListXmlResponse) data;
				// Only the first returned record is read, so the reply must hold at least one
				// record or get(0) throws.
				_poStatus = responses.getRecords().get(0).getPoStatus();
				_poStatusDisplayName = responses.getRecords().get(0)
						.getPoStatusDisplayName();
				((ViewFormField) contentLayout.findViewWithTag(PUR_IDS.poStatusDisplayNameID.getId()))
						.setValue(_poStatusDisplayName);
				// 如果当前值为sent,button显示为confirmed;若当前值为subconfirm,button显示为cancel
				if (PO_SENT.equals(_poStatus)) {
					btn_comfirmButton.setText(R.string.comfirmed);
				} else if(PO_SUPPCOFM.equals(_poStatus)){
					btn_comfirmButton.setText(R.string.cancelccomfirm);
				}else {
					// Any status other than Sent or SuppConfm hides the button and shows the
					// delivery-arrangement area.
					btn_comfirmButton.setVisibility(View.GONE);
					_sendArrange.setVisibility(View.VISIBLE);
				}
				Toast.makeText(getBaseContext(),
						getString(R.string.success_operation), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}

		}
	}

	private void requestByXML(int id, String url,
			MultiValueMap<String, Object> param,
			Class<? extends XmlResponse> responseClass) {
		showProgressDialog();
		NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), id, url,
				param, responseClass);
	}

	/**
	 * 把所有fieldId存放到vector集合中
	 * 
	 * @param list布局中的字段list集合
	 */
	public void setAllFiledId(List<CommonLayOut> list) {
		String fieldId = "";
		// A null or empty list keeps the previous ids instead of clearing them.
		if (list != null && list.size() > 0) {
			_allFiledIdList.clear();
			for (CommonLayOut commonLayout : list) {
				fieldId = commonLayout.getFieldId();
				_allFiledIdList.add(fieldId);
			}
		}
	}

	// 设置数据
	private void setData(POinfoResponse response) {
		/** 获取POinfo对象 */
		POinfo infos = response.getRecord().getInfos();

		// After the generic fill below, the order time and estimated delivery date are reformatted
		// through DateUtil; the delivery date shows its day alone, and an empty or missing one
		// shows empty.
		_title.setText(infos.getPoName());
		/** 把数据添加回布局 */
		ViewUtil.getPageContent4View(null, contentLayout, _layOutList, infos, this);
		
		((ViewFormField) contentLayout.findViewWithTag(PUR_IDS.poOrderTimeID.getId()))
				.setValue(DateUtil.getSystemFromatString(infos.getPoOrderTime(), true));
		((ViewFormField) contentLayout.findViewWithTag(PUR_IDS.poEstimatedDeliveryDateID.getId()))
				.setValue(DateUtil.getSystemFromatString(infos.getPoEstimatedDeliveryDate(), true, false, false));
		// Inflated and added only once, so repeated calls keep a single summary block.
		if (poinfoView == null) {
			poinfoView = getLayoutInflater().inflate(R.layout.poinfolayout, null);
			contentLayout.addView(poinfoView);
		}
		// po_total is looked up across the whole contentLayout and receives the reply's total
		// amount string as is.
		TextView tv_total = (TextView) contentLayout.findViewById(R.id.po_total);
		tv_total.setText(response.getRecord().getPoItems().getTotalAmount());
		
		//display button 
		changeButton(infos);
		
		/** 设置显示数据 */
		_productListView = (LinearLayout4Listview) contentLayout
				.findViewById(R.id.po_productdisplay);
		// The adapter receives the whole response, not just the item list.
		_poAdapter = new POLinearLayouListApapter(getBaseContext(), response,
				R.layout.po_listitem);
		// A click opens PurOrderItemEditActivity for the tapped item.
		_productListView.setOnClickListener(_productItemClickListener);
		_productListView.setAdapter(_poAdapter);

	}
	
	private void changeButton(POinfo info){
		// Sets the button and arrangement area from the status. A status matching none of these
		// branches leaves both as they were.
		_poStatus=info.getPoStatus();
		if (PO_SUPPCOFM.equals(_poStatus)) {
			btn_comfirmButton.setText(R.string.cancelccomfirm);
			btn_comfirmButton.setVisibility(View.VISIBLE);
		} else if(PO_GOODSENT.equals(_poStatus)){
			btn_comfirmButton.setText(R.string.cancelccomfirm);
			btn_comfirmButton.setClickable(false);
			btn_comfirmButton.setEnabled(false);
			btn_comfirmButton.setVisibility(View.GONE);
			_sendArrange.setVisibility(View.VISIBLE);
		}else if(PO_PDRECEIVED.equals(_poStatus)){
			btn_comfirmButton.setText(R.string.cancelccomfirm);
			btn_comfirmButton.setClickable(false);
			btn_comfirmButton.setEnabled(false);
			btn_comfirmButton.setVisibility(View.GONE);
			_sendArrange.setVisibility(View.VISIBLE);
		}else if(PO_SENT.equals(_poStatus)){ 
			btn_comfirmButton.setText(R.string.comfirmed);
			btn_comfirmButton.setVisibility(View.VISIBLE);
			_sendArrange.setVisibility(View.VISIBLE);
		}
		
		
		// Checked last, so "1" overrides every status branch above, but SuppConfm keeps its
		// cancelccomfirm label. For example, GoodSent with allow-confirm "1" ends with a visible,
		// enabled button reading comfirmed and the arrangement area shown; a missing
		// allow-confirm counts as not "1".
		if("1".equals(info.getPoAllowConfirm())){
			btn_comfirmButton.setText(PO_SUPPCOFM.equals(_poStatus) ? R.string.cancelccomfirm : R.string.comfirmed);
			btn_comfirmButton.setClickable(true);
			btn_comfirmButton.setEnabled(true);
			btn_comfirmButton.setVisibility(View.VISIBLE);
			_sendArrange.setVisibility(View.VISIBLE);
		}
						
	}

	View.OnClickListener _productItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reads the item id from the clicked row's recordId TextView.
			String poItemId = ((TextView) v.findViewById(R.id.recordId))
					.getText().toString();
			Intent intent = new Intent(_context,
					PurOrderItemEditActivity.class);

			intent.putExtra("recordId", poItemId);
			intent.putExtra("poid", _recordId);
			intent.putExtra("potype", _poType);
			_context.startActivity(intent);
		}
	};

	/** left button onClick */

	public void onLeftButtonClick(View view) {
		finish();
	}

	/** right button onClick */

	public void onRightButtonClick(View view) {
		// Passes the current title text and the last known status to the arrangement screen.
		Intent intent = new Intent(_context, PurOrderDeliverArrangeActivity.class);
		intent.putExtra("recordId", _recordId);
		intent.putExtra("title", _title.getText());
		intent.putExtra("postatus",_poStatus);
		startActivity(intent);
	}
	
	/** save button onClick */
	public void onSaveButtonClick(View view) {
		
		showProgressDialog("Submiting data ...");
		// Checked before anything changes, so with no network the local status stays as it is.
		if (!NetWorkUtil.isNetWorkConnected(getBaseContext())) {
			dismissProgressDialog();
			Toast.makeText(getBaseContext(), "NetWork Unavalible",
					Toast.LENGTH_SHORT).show();
			return;
		}
		String subUrl="";
		// Sent and SuppConfm flip the local status before sending, and the new value becomes the
		// status parameter: Sent sends SuppConfm to the confirm URL, and SuppConfm sends Sent to
		// the cancel URL. Any other status goes to the confirm URL unchanged: on loading, its button
		// shows only with allow-confirm, reading comfirmed. _infRecord must already be loaded;
		// onHandlerMessage undoes the local flip if the request fails.
		if(PO_SENT.equals(_infRecord.getInfos().getPoStatus())){
			_infRecord.getInfos().setPoStatus(PO_SUPPCOFM);
			subUrl = _urlComfirmPO;
		}else if(PO_SUPPCOFM.equals(_infRecord.getInfos().getPoStatus())){
			_infRecord.getInfos().setPoStatus(PO_SENT);
			subUrl = _urlCancelComfirmPO;
		}else if(PO_PDRECEIVED.equals(_infRecord.getInfos().getPoStatus())){
			
			subUrl = _urlComfirmPO;
		}else{
			subUrl = _urlComfirmPO;
		}	
		String url = subUrl + _infRecord.getInfos().getPoId();
		MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
		param.add("status", _infRecord.getInfos().getPoStatus());
		requestByXML(METHOD_SUBMIT, url, param,
				PORequestListXmlResponse.class);
	}
	  /**
     * 检查网络
     * @return
     */
    private boolean checkNetWork(){
    	// Dismisses the progress dialog in both cases and returns only whether a network is
    	// connected.
    	if (NetWorkUtil.isNetWorkConnected(getBaseContext())) {
    		dismissProgressDialog();
    		return true;
    	}else{
    		dismissProgressDialog();
    		return false;
    	}
    }
	/**
	 * Ids matched against view tags through findViewWithTag to reach specific form fields after
	 * ViewUtil has built the page.
	 */
	private enum PUR_IDS {
		poNameID								("-2200001"),
		poStatusDisplayNameID 					("-2200002"),
		poOrderTimeID							("-2200003"),
		poEstimatedDeliveryDateID				("-2200004"),
		poSupplierID							("-2200005"),
		poContactPersonID						("-2200006");

		String id = null;

		PUR_IDS(String id) {
			this.id = id;
		}

		public String getId() {
			return this.id;
		}
	};
}
