/*
 * Shows one order or quotation as two tabs, base info and approval info, either loading an
 * existing record from the server or opening a blank editable one. onCreate reads the saved list
 * type into nameKey and builds the detail request, then initView branches on the intent's method
 * flag: the show path sends a request whose reply reaches onHandlerMessage, while the add path
 * calls updateView at once. The first updateView call builds the tabs, and later calls switch
 * between edit and read-only modes. The tax and premium buttons send a request, open a compute
 * screen with the reply, and onActivityResult writes the returned totals into the info fragment.
 */
package com.sollazo.imanage.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.activity.computepremium.ComputePremiumActivity;
import com.sollazo.imanage.common.activity.computepremium.model.TotalPremium;
import com.sollazo.imanage.common.activity.computetax.ComputeTaxActivity;
import com.sollazo.imanage.common.activity.computetax.model.Tax;
import com.sollazo.imanage.common.activity.computetax.model.TotalTax;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.order.adapter.OrderProductItemAdapter;
import com.sollazo.imanage.order.fragment.OrderApprovalFragment;
import com.sollazo.imanage.order.fragment.OrderInfoFragment;
import com.sollazo.imanage.order.model.OrderPremiumInfoRecord;
import com.sollazo.imanage.order.model.OrderTaxInfo;
import com.sollazo.imanage.order.model.OrderTaxInfoRecord;
import com.sollazo.imanage.order.process.OrderPremiumSyncDate;
import com.sollazo.imanage.order.process.OrderTaxSyncDate;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.order.OrderInfoRequest;
import com.sollazo.imanage.xml.request.order.OrderPremiumRequest;
import com.sollazo.imanage.xml.request.order.OrderTaxRequest;
import com.sollazo.imanage.xml.response.order.Item;
import com.sollazo.imanage.xml.response.order.OrderDetailResponse;
import com.sollazo.imanage.xml.response.order.OrderPremiumInfoResponse;
import com.sollazo.imanage.xml.response.order.OrderTaxInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单明细
 */
public class OrderInfoActivity extends BaseTabActivity{

	/* 去获取明细的方法标记 */
	public static final int METHOD_INFO = 106;
	/**
	 * Request tags handed to NetWorkUtil come back as the method argument of onHandlerMessage, and
	 * one switch dispatches on them, so these and METHOD_INFO (106) must stay distinct.
	 */
	private static final int METHOD_GET_TAX_INFO= 102; //税
	private static final int METHOD_GET_PREMIUM_INFO= 103; //保费
	/* 添加一个产品品类子项返回标识 */
	public static final int REQUESTCODE_ADDPRODUCT = 100; 
	/* 编辑一个产品品类子项返回标识 */
	public static final int REQUESTCODE_EDITPRODUCT = 101;
	/*页面初始化标记*/
	private boolean isInitTab = false;
	/* TotalQuoteTax 返回标识 */
	public static final int REQUESTCODE_TOTALQUETETAX = 104; 
	/* REQUESTCODE_TOTALQUOTEPREMIUM 返回标识 */
	public static final int REQUESTCODE_TOTALQUOTEPREMIUM = 105; 
	/* 进入订单明细的Action的标识 */
	public static final String METHODFLAG = "methodflag";
	/*新建的标记*/
	public static final String ADD = "add";
	/*点击某一项直接进入明细，再编辑的标记*/
	public static final String SHOW = "show";
	/*传过来的订单列表项对象*/
	public static final String ORDER_LIST_ITEM = "orderlistitem";
	/**
	 * Key under which the loaded record goes into _bundle, the same bundle the two tab fragments
	 * receive as arguments.
	 */
	public static final String ORDER_INFO = "orderinfo";
	/** 保存订单的key*/
	public String nameKey;

	/**
	 * Set right after the tabs are added, and cast to OrderInfoFragment by updateView when
	 * toggling edit mode.
	 */
	private BaseFragment _orderInfoFragment;//简单订单详情的Fragment
	private OrderInfoRequest _orderInfoRequest;//明细请求对象
	private ViewGroup _moreBut;//更多
	private ViewGroup _titleBar;//标题
	/**
	 * Replaced only when a reply is an OrderDetailResponse, so tax and premium replies leave it
	 * alone and its order id and currency stay usable for them.
	 */
	private OrderDetailResponse _orderDetailResponse;//明细返回对象
	/**
	 * Created only on the show path; on the add path it stays null when the tabs are built.
	 */
	private Bundle _bundle;//传递参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_titleBar = (ViewGroup) findViewById(R.id.relativeLayout1);
		_moreBut = (ViewGroup) _titleBar.findViewById(R.id.button3);
		_moreBut.findViewById(R.id.rightButtonImage).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_titlebar_more));
		_moreBut.setVisibility(View.VISIBLE);
		/*获取列表保存的类型，是订单还是报价单*/
		SharedPreferences preferences = getSharedPreferences(OrderListActivity.ORDERSHAREDPREFERENCES,
				Context.MODE_PRIVATE);
		if (preferences!=null) {
			// Falls back to the text "null" when nothing was stored, which matches neither the
			// order nor the quotation constant in the title choices below.
			nameKey = preferences.getString(OrderListActivity.NAMEKEY, "null");
		}
		// Must exist before initView, because the show path sets the order id on it right away.
		_orderInfoRequest = new OrderInfoRequest();//创建明细请求对象
		initView();//初始化视图
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Builds the tabs skipped while the activity was in the background: a new order's, or a
		// loaded order's once its reply has come.
		boolean isAdd = ADD.equals(getIntent().getStringExtra(METHODFLAG));
		if (!isInitTab && (isAdd || (_bundle != null && _bundle.containsKey(ORDER_INFO)))) {
			updateView(isAdd);
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// Show path: the order id comes from the list item passed in, and the tabs are not built
		// here but only once the detail reply arrives.
		if (getIntent()!=null&&getIntent().getStringExtra(METHODFLAG).equals(SHOW)){
			_bundle = new Bundle();
			_orderInfoRequest.setOrderId(((Item)getIntent().getSerializableExtra(ORDER_LIST_ITEM)).getOrderId());//根据选择的订单，获取订单数据请求
			requestByXML(METHOD_INFO);//请求数据获取明细
			
		}else if (getIntent()!=null&&getIntent().getStringExtra(METHODFLAG).equals(ADD)){
			// Add path: isInitTab is still false, so updateView builds the tabs, sets the "new"
			// title and then calls itself with true.
			updateView(true);
		}
		
	}

	/**
	 * 初始化选项卡
	 */
	private void initTabHost() {
		//第一个选项卡
		View tabViewByIcon = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		// Both tabs inflate the same layout; the first gets the left-rounded background and the
		// second the right-rounded one.
		TextView tabTv = (TextView) tabViewByIcon.findViewById(R.id.tab_label);
		tabTv.setText(R.string.base_info);
		View relativeLayout1 = tabViewByIcon.findViewById(R.id.relativeLayout1);
		relativeLayout1.setBackgroundResource(R.drawable.tabmini_left);
		//第二个选项卡
		View tabViewByIcon2 = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		TextView tabTv2 = (TextView) tabViewByIcon2.findViewById(R.id.tab_label);
		tabTv2.setText(R.string.approvalInfo);
		View relativeLayout2 = tabViewByIcon2.findViewById(R.id.relativeLayout1);
		relativeLayout2.setBackgroundResource(R.drawable.tabmini_right);
		//添加选项卡
		_mTabManager.addTab(
				_tabHost.newTabSpec(OrderInfoFragment.TAG).setIndicator(tabViewByIcon),
				OrderInfoFragment.class, _bundle);
		_mTabManager.addTab(_tabHost.newTabSpec(OrderApprovalFragment.TAG).setIndicator(tabViewByIcon2),
				OrderApprovalFragment.class, _bundle);
		// Looked up by tag right after adding, so updateView can later reach the info fragment
		// without searching again.
		_orderInfoFragment = (BaseFragment) _mTabManager.getFragmentbyTag(OrderInfoFragment.TAG);
		_tabHost.setCurrentTab(0);
		// Marks the tabs as built, so later updateView calls take the toggle branch instead of
		// adding tabs again.
		isInitTab = true;
	}

	@Override
	public void onHandlerMessage(int method, int count, Object result) {
		dismissProgressDialog();
		// An empty result shows the no-records message and returns before the switch, so no bundle
		// is filled and no compute screen opens.
		if (count <= 0) {
			displayMessage(R.string.noRecords);
			return;
		}
		if (result!=null&&result instanceof OrderDetailResponse) {
			_orderDetailResponse = (OrderDetailResponse) result;
		}
		switch (method) {
		case METHOD_INFO:
			// Filled before updateView(false), whose first call builds the tabs with this bundle,
			// so the fragments start with the record.
			_bundle.putSerializable(ORDER_INFO, _orderDetailResponse.getRecord());
			updateView(false);
			break;
		case METHOD_GET_TAX_INFO:
			
			// The tax reply is turned into a TotalTax for the compute screen; a null reply or
			// record sends null instead.
			OrderTaxInfoResponse orderTaxInfoResponse = (OrderTaxInfoResponse) result;
			TotalTax totalTax = null;
			if (orderTaxInfoResponse!=null) {
				OrderTaxInfoRecord record = orderTaxInfoResponse.getRecord();
				if (record!=null) {
					totalTax = new TotalTax();
					totalTax.setTotalAllTax(record.getTotalAllTax());
					totalTax.setTotalTax(record.getTotalTax());
					totalTax.setTotalExtraTax(record.getTotalExtraTax());
					List<OrderTaxInfo> items = record.getItems();
					if (items!=null) {
						List<Tax> taxItems = new ArrayList<Tax>();
						List<Tax> extraTaxItems = new ArrayList<Tax>();
						// The lists are attached before the loop, so the items added below reach
						// totalTax by reference.
						totalTax.setTaxItems(taxItems);
						totalTax.setExtraTaxItems(extraTaxItems);
						for (OrderTaxInfo orderTaxInfo : items) {
							Tax tax = new Tax();
							tax.setItemId(orderTaxInfo.getItemId());
							tax.setCountMomey(orderTaxInfo.getCountMomey());
							tax.setTaxRateId(orderTaxInfo.getTaxRateId());
							tax.setRegion(orderTaxInfo.getRegion());
							tax.setTaxRate(orderTaxInfo.getTaxRate());
							tax.setTaxAmount(orderTaxInfo.getTaxAmount());
							// Table and Manual entries go to taxItems, with Manual ones flagged
							// true, and Addition entries go to extraTaxItems; any other type is
							// dropped. Example: types Table, Addition, Other give one tax item,
							// one extra item, and the third is discarded.
							if ("Table".equals(orderTaxInfo.getCalcType())) {
								taxItems.add(tax);
							}else if ("Addition".equals(orderTaxInfo.getCalcType())) {
								extraTaxItems.add(tax);
							}else if ("Manual".equals(orderTaxInfo.getCalcType())) {
								tax.setFlag(true);
								taxItems.add(tax);
							}
						}
					}
				}
					
			}
			Intent intent = new Intent(this, ComputeTaxActivity.class);
			intent.putExtra("TotalTax", totalTax);
			// The listener carries the order id and the same "Our" type that onTotalQuoteTaxClick
			// put in the request.
			intent.putExtra("SyncDateListener", new OrderTaxSyncDate(_orderDetailResponse.getRecord().getOrderId(),"Our"));
			startActivityForResult(intent, REQUESTCODE_TOTALQUETETAX);
			break;
		case METHOD_GET_PREMIUM_INFO:
			OrderPremiumInfoResponse orderTaxInfo = (OrderPremiumInfoResponse) result;
			Intent intent2 = new Intent(this, ComputePremiumActivity.class);
			// Unlike tax, the premium record is passed on as it is, with no conversion.
			intent2.putExtra("TotalPremium", orderTaxInfo.getRecord());
			intent2.putExtra("SyncDateListener", new OrderPremiumSyncDate(_orderDetailResponse.getRecord().getOrderId(),"Our"));
			startActivityForResult(intent2, REQUESTCODE_TOTALQUOTEPREMIUM);
			break;
			
		default:
			break;
		}
	}
	

	/**
	 * 更新视图字段值
	 * @param isShow 是否用可编辑的类型显示
	 */
	public void updateView( boolean isShow) {
		// The first call builds the tabs and sets the title; every call after that only switches
		// the mode of the info fragment.
		if (isInitTab) {
			/*判断当前的详情界面是否维tab栏形式*/
				if (_mTabManager.getCurrentFragment() instanceof OrderInfoFragment) {
					((OrderInfoFragment) _orderInfoFragment)._isEdite = isShow;
					// The flag is always stored, but the fields are redrawn only when the fragment
					// is visible.
					if (((OrderInfoFragment) _orderInfoFragment).isVisible()) {
						((OrderInfoFragment) _orderInfoFragment).updateViewData();
					}
					if(isShow){
						// A new record hides relativeLayout2 and the more button; editing an
						// existing one keeps relativeLayout2, hides the more button and switches
						// to the edit title.
						if (getIntent().getStringExtra(METHODFLAG).equals("add")) {
							findViewById(R.id.relativeLayout2).setVisibility(View.GONE);
							_moreBut.setVisibility(View.GONE);
						}else {
							findViewById(R.id.relativeLayout2).setVisibility(View.VISIBLE);
							_moreBut.setVisibility(View.GONE);
							/*判断当前跳转过来的是列表中订单，还是报价单*/
							_titleTV.setText(nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER) ? R.string.order_detailedit: 
								nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION) ? R.string.order_quotation_edite : 0);
						}
					}else{
						// Read-only mode shows both the more button and relativeLayout2 again and
						// restores the detail title.
						findViewById(R.id.relativeLayout2).setVisibility(View.VISIBLE);
						_moreBut.setVisibility(View.VISIBLE);
						/*判断当前跳转过来的是列表中订单，还是报价单*/
						_titleTV.setText(nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER) ? R.string.order_detailinfo : 
							nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION) ? R.string.order_quotation_detail : 0);
					}
			}
		}else {//之前是新建的行为或者是非新建的点击进入页面程序
			if (getIntent().getStringExtra(METHODFLAG).equals("add")) {
				// The tabs are built only while CommonUtil.isForeground reports this activity in
				// front; otherwise onResume builds them later.
				if (CommonUtil.isForeground(this)) {
					initTabHost();
					// With the tabs now built, this second call takes the first branch and puts the
					// info fragment into edit mode.
					updateView(true);
				}
				_titleTV.setText(nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER) ? R.string.order_new : 
					nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION) ? R.string.order_quotation_new : 0);
			}else {
				if (CommonUtil.isForeground(this)) {
					initTabHost();

				}
				_titleTV.setText(nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER) ? R.string.order_detailinfo : 
					nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION) ? R.string.order_quotation_detail : 0);
			}
		}
	}

	/**
	 * 父类中 菜单点击事件监听
	 * @param position
	 */
	@Override
	public void onMenuItemClickListener(int position) {
		// Menu position 1 switches to edit mode; other positions do nothing here.
		if (1==position) {
			updateView(true);
		}
	}

	/**
	 * 父类中标题中左按钮的监听
	 * @param view
	 */
	@Override
	public void onLeftButtonClick(View view) {
		// Back on the info tab of an existing record in edit mode returns to read-only mode; in
		// every other case the screen closes.
		if ((_mTabManager.getCurrentFragment() instanceof OrderInfoFragment)&&
				!getIntent().getStringExtra(METHODFLAG).equals("add")&&((OrderInfoFragment) _mTabManager.getCurrentFragment())._isEdite) {
			updateView(false);
		}else {
			finish();
		}
	}
	
	/**
	 * 解决EditText监听明细滑动冲突处理
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On up, move or cancel, the product adapter's hadShowView runs first; the event then
		// always goes to super, so normal dispatch continues.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			if(_mTabManager.getCurrentFragment() instanceof OrderInfoFragment){
				OrderProductItemAdapter _productEditeAdapter = ((OrderInfoFragment) _mTabManager.getCurrentFragment())._productEditeAdapter;
				if (_productEditeAdapter!=null) {
					_productEditeAdapter.hadShowView();
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	
	/**
	 * Shows the progress dialog before sending, and onHandlerMessage dismisses it when the reply
	 * arrives.
	 */
	public void requestByXML(int method) {
		showProgressDialog();
		switch (method) {
		case METHOD_INFO:
			/*请求明细的方法*/
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
					"m/mQuotationAction.do?method=doShowInfo4Mobile", _orderInfoRequest,
					OrderDetailResponse.class);
			break;

		}
	}
	
	/**
	 * Sends the tax or premium request built from the record passed in; both click handlers always
	 * pass a new record.
	 */
	public void requestByXML(int method, Object o) {
		showProgressDialog();
		switch (method) {
		case METHOD_GET_TAX_INFO:			
			OrderTaxRequest orderTaxRequest = new OrderTaxRequest();
			if (o==null) {
				return;
			}
			orderTaxRequest.setRecord((OrderTaxInfoRecord)o);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
					"psa/quotation.do?method=doViewTax4Mobile", orderTaxRequest,
					OrderTaxInfoResponse.class);
			break;
		case METHOD_GET_PREMIUM_INFO:
			OrderPremiumRequest request = new OrderPremiumRequest();
			if (o==null) {
				return;
			}
			request.setRecord((OrderPremiumInfoRecord)o);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
					"psa/quotation.do?method=doViewPremium4Mobile", request,
					OrderPremiumInfoResponse.class);
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Totals are applied only for RESULT_OK while the info tab is current, as the amount
		// joined to the record's currency; for example 12.5 and USD give "12.5USD", after which
		// the total cost is recomputed.
		if(requestCode == REQUESTCODE_TOTALQUETETAX && Activity.RESULT_OK == resultCode){
			TotalTax totalTax = (TotalTax) data.getSerializableExtra("TotalTax");
			if(_mTabManager.getCurrentFragment() instanceof OrderInfoFragment){
				((OrderInfoFragment) _mTabManager.getCurrentFragment())._totalQuoteTax.setText(
						totalTax.getTotalAllTax()+_orderDetailResponse.getRecord().getCurrency());
				((OrderInfoFragment) _mTabManager.getCurrentFragment()).updateTotalcost();
			}
		}else if(requestCode == REQUESTCODE_TOTALQUOTEPREMIUM && Activity.RESULT_OK == resultCode){
			TotalPremium totalPremium = (TotalPremium) data.getSerializableExtra("TotalPremium");
			if(_mTabManager.getCurrentFragment() instanceof OrderInfoFragment){
				((OrderInfoFragment) _mTabManager.getCurrentFragment())._totalQuoteInsurance.setText(
						totalPremium.getTotalamount()+_orderDetailResponse.getRecord().getCurrency());
				((OrderInfoFragment) _mTabManager.getCurrentFragment()).updateTotalcost();
			}
		}
	}
	
	/**
	 * 总计税Button点击的监听事件
	 * @param view
	 */
	public void onTotalQuoteTaxClick(View view) {
		// With no loaded detail, as on the add path, the order id is sent as an empty string; the
		// tax type is always "Our".
		OrderTaxInfoRecord petTaxRequest = new OrderTaxInfoRecord();
		if (_orderDetailResponse != null && _orderDetailResponse.getRecord() != null) {
			petTaxRequest.setOrderId(_orderDetailResponse.getRecord().getOrderId());
		}else {
			petTaxRequest.setOrderId("");
		}
		petTaxRequest.setTaxType("Our");
		requestByXML(METHOD_GET_TAX_INFO, petTaxRequest);
	}

	/**
	 * 总计保险Button点击的监听事件
	 * @param view
	 */
	public void onTotalQuoteInsuranceClick(View view) {
		// Mirrors the tax handler: the order id comes from the loaded detail when there is one,
		// and the premium type is "Our".
		OrderPremiumInfoRecord petTaxRequest = new OrderPremiumInfoRecord();
		if (_orderDetailResponse != null && _orderDetailResponse.getRecord() != null) {
			petTaxRequest.setOrderId(_orderDetailResponse.getRecord().getOrderId());
		}else {
			petTaxRequest.setOrderId("");
		}
		petTaxRequest.setPremiumType("Our");
		requestByXML(METHOD_GET_PREMIUM_INFO, petTaxRequest);
	}

	/**
	 * 收益归类的Cell点击监听事件
	 * @param view
	 */
	public void onrevenueClassificationClick(View view) {
		Intent intent = new Intent();
		HashMap<String, Object> _tag = new HashMap<String, Object>();
		// The clicked view's id goes into the request tag as text, and the field's current value
		// is sent as the preselected name; starting from the fragment sends the result back to
		// that fragment under REQUEST_EDITE_ORDER_REVENUECLASSIFICATION_CODE.
		_tag.put("fieldId", view.getId()+"");
		intent.putExtra("selectName", ((OrderInfoFragment)_mTabManager.getCurrentFragment())._revenueClassification.getText().toString());
		intent.putExtra("singleSelection", true);
		intent.putExtra("objectType","RevenueClassification");
		intent.putExtra("requestTag",_tag);
		intent.setClass(this, SelectObjectOnLineInfoActivity.class);
		((OrderInfoFragment)_mTabManager.getCurrentFragment()).startActivityForResult(intent, OrderInfoFragment.REQUEST_EDITE_ORDER_REVENUECLASSIFICATION_CODE);
	}

	/**
	 * ProductInfoArea 增加一项的Button点击监听事件
	 * @param view
	 */
	public void onAddProductClick(View view) {
		// Started from the info fragment, so the REQUESTCODE_ADDPRODUCT result goes to that
		// fragment rather than to this activity.
		Intent intent = new Intent(this,
				OrderProductInfoActivity.class);
		((OrderInfoFragment)_mTabManager.getCurrentFragment()).startActivityForResult(intent, REQUESTCODE_ADDPRODUCT);
	}


	/**
	 * 是否推送报价单的checkbox
	 * @param view
	 */
	public void onpushToClientClick(View view) {
		((OrderInfoFragment)_mTabManager.getCurrentFragment())._pushToClientCheckBox.setChecked(!((OrderInfoFragment)_mTabManager.getCurrentFragment())._pushToClientCheckBox.isChecked());
	}

	/**
	 * 获取更多菜单
	 * @return
	 */
	public ViewGroup getMoreBut() {
		// Returns the title-bar more button whose visibility updateView switches between modes.
		return _moreBut;
	}
	


}
