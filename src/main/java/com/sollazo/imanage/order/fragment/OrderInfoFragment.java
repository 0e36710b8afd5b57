/*
 * Shows one order or quotation, and edits it in place, as two generated form sections plus a
 * product list with tax, insurance, shipping and total cost, then saves it to the server as XML.
 * The record comes in through the "orderinfo" argument, and the field layout comes from an
 * asynchronous database query. onQueryComplete sorts that layout into two sections and calls
 * updateViewData. updateViewData rebuilds the forms in view or edit mode according to _isEdite and
 * the hosting activity's nameKey. Edits made in pick-lists and product screens come back through
 * onActivityResult. The save listener copies the form values into one reused
 * OrderNewOrUpdateRequest before requestByXML sends it, and onHandlerMessage takes in the reply.
 */
package com.sollazo.imanage.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.CheckSwitchButton;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.order.OrderInfoActivity;
import com.sollazo.imanage.order.OrderListActivity;
import com.sollazo.imanage.order.OrderProductInfoActivity;
import com.sollazo.imanage.order.adapter.OrderProductItemAdapter;
import com.sollazo.imanage.order.model.OrderDetailInfo;
import com.sollazo.imanage.order.model.OrderProduct;
import com.sollazo.imanage.order.model.OrderViewLayout;
import com.sollazo.imanage.purcharseorder.LinearLayout4Listview;
import com.sollazo.imanage.util.Arith;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.order.OrderNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.order.OrderDetailResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class OrderInfoFragment extends BaseFragment {
	
	/**
	 * Tag string for this fragment; nothing in the code shown here reads it.
	 */
	public static final String TAG = "OrderInfoFragment";
	
	/**
	 * Request code for the object picker opened by _refreenceFieldListener; onActivityResult
	 * accepts it only with result code 200.
	 */
	public static final int REQUEST_EDITE_ORDER_CODE = 1000;
	/**
	 * Request code that onActivityResult treats as a revenue classification pick; only the
	 * selected name is used.
	 */
	public static final int REQUEST_EDITE_ORDER_REVENUECLASSIFICATION_CODE = 1001;
	/**
	 * Flag passed to requestByXML and handed back to onHandlerMessage, so the save reply can be
	 * told apart from other messages.
	 */
	public static final int METHOD_SAVE = 1002;
	
	/**
	 * Form field ids, used as view tags to find the rows that ViewUtil builds, and matched against
	 * picker results and during save.
	 */
	public static final String ORDERNAMEID ="-901";
	public static final String STATUSID = "-902";
	public static final String ORDERNOID ="-903";
	public static final String CLIENTID ="-912";
	public static final String CONTACTSID ="-913";
	public static final String ORDERDATEID ="-916";
	public static final String EXPECTEDFDID ="-917";
	public static final String CONFIDENCEID ="-919";
	public static final String PERFORMANCESECURITYID ="-923";
	public static final String RELATETOOTHERSORDERID ="-927";
	public static final String ORDERTYPEID ="-929";
	public static final String APPROVERLISTID = "-910";
	public static final String APPROVERSID = "-911";
	
	/**
	 * The record as loaded or as returned by the last save; null when no "orderinfo" argument was
	 * supplied.
	 */
	public OrderDetailInfo _orderDetailInfo; 
	/**
	 * Product source for a new order; when a record is loaded it is the same object as
	 * _orderDetailInfo, so the two always share one product list.
	 */
	public OrderDetailInfo _requestOrderDetailInfo; 
	/**
	 * Chooses edit or read-only rendering in updateViewData and setProductView.
	 */
	public boolean _isEdite = false;
	private OrderInfoActivity _context;
	private View _orderInfoView;
	private ScrollView _scrollView;
	private LinearLayout _orderInfoLayout;
	private LinearLayout _profitAndLossLayout;
	private View _productsView;
	private ImanageAsyncQueryHandler _asyncQueryHandler;

	private RelativeLayout _revenueClassificationLayout;
	public TextView _revenueClassification;
	
	/**
	 * Section 1 layouts and their field ids, kept as parallel lists in query order; section 1
	 * renders into _orderInfoLayout.
	 */
	private List<OrderViewLayout> _layout1 = new ArrayList<OrderViewLayout>();
	/**
	 * Section 2 layouts and their field ids, rendered into _profitAndLossLayout.
	 */
	private List<OrderViewLayout> _layout2 = new ArrayList<OrderViewLayout>();
	private Vector<String> _fieldId1 =new Vector<String>();
	private Vector<String> _fieldId2 =new Vector<String>();
	
	/**
	 * Screen metrics, filled in initField and passed to the edit-form builder.
	 */
	private DisplayMetrics _dm;

	/**
	 * Total cost shown to the user; it is never editable and is rewritten only by updateTotalcost
	 * and setProductView.
	 */
	public EditText _totalcost;
	private EditText _shippingcost;
	private TextView _shippingcostUnit;
	private TextView _totalcostUnit;
   
	/**
	 * Mirrors the record's push-to-client flag; its checked state is copied into the request at
	 * save time.
	 */
	public CheckBox _pushToClientCheckBox;
	private LinearLayout _pushToClientLayout;
	private LinearLayout _checkboxbar;
	private CheckSwitchButton _switchButton;
    
	/**
	 * Both labels hold a number followed directly by the currency; updateTotalcost and the save
	 * listener cut the number back out of this text.
	 */
	public TextView _totalQuoteTax;
	public TextView _totalQuoteInsurance;
	
	private RelativeLayout _onTotalQuoteTaxLayout;
	private RelativeLayout _onTotalQuoteInsuranceLayout;
	
	/**
	 * Adapter for the editable product list, replaced on every call to setProductsEditData.
	 */
	public OrderProductItemAdapter _productEditeAdapter;
	/**
	 * Approver list id from the last approver pick; it controls whether the approvers row is
	 * shown.
	 */
	private String _defaultApproverGroupId;
	
	private ViewGroup _saveBut;
	/**
	 * One request object reused across saves; initRequestData seeds it, pickers and the save
	 * listener fill it in.
	 */
	private OrderNewOrUpdateRequest _orderNewOrUpdateRequest;
	private LinearLayout4Listview products;
	private Button addProduct;
	/**
	 * Position of the product opened for editing, used when its result comes back with
	 * REQUESTCODE_EDITPRODUCT; it is -1 before any click, or when indexOf does not find the product.
	 */
	private int chooseIndex = -1;
	
	/**
	 * Whether sales tax counts as included; this changes which terms updateTotalcost adds up.
	 */
	private boolean _isContain = false;
	private boolean _isPush = false;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the host activity as an OrderInfoActivity; the cast fails if the fragment is
		// attached to any other activity.
		_context = (OrderInfoActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		_orderInfoView = inflater.inflate(R.layout.fragment_orderinfo_view, null);
		 
		// Runs initField each time the view is created, so every recreated view gets a new query
		// and a new request object.
		initField();
		return _orderInfoView;
	}

	public void initField(){
		if(getArguments() != null){
			 // Loaded record; without the argument the fragment starts from an empty
			 // OrderDetailInfo.
			 _orderDetailInfo = (OrderDetailInfo) getArguments().get("orderinfo");
		}
	 
		// Starts the layout query with token 1 and the "queryLayOut" string; onQueryComplete acts
		// only on that pair.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				OrderViewLayout.class);
		
		_scrollView = (ScrollView) _orderInfoView.findViewById(R.id.scrollView);
		_orderInfoLayout = (LinearLayout) _orderInfoView.findViewById(R.id.ll_orderInfo);
		_profitAndLossLayout = (LinearLayout) _orderInfoView.findViewById(R.id.ll_profitAndLoss);
		_productsView = _orderInfoView.findViewById(R.id.ll_products);
		addProduct = (Button)_productsView.findViewById(R.id.adddisplay);
		products = (LinearLayout4Listview) _productsView
				.findViewById(R.id.order_productlistview);
		_onTotalQuoteTaxLayout = (RelativeLayout)_productsView.findViewById(R.id.totalQuoteTaxLayout);
		_onTotalQuoteInsuranceLayout = (RelativeLayout)_productsView.findViewById(R.id.totalQuoteInsuranceLayout);
		_shippingcost =(EditText)_orderInfoView.findViewById(R.id.shippingcost);
		_shippingcostUnit= (TextView)_orderInfoView.findViewById(R.id.shippingcostUnit);
		_totalcost =(EditText)_orderInfoView.findViewById(R.id.totalcost);
		_totalcostUnit= (TextView)_orderInfoView.findViewById(R.id.totalcostUnit);
		_revenueClassificationLayout=(RelativeLayout)_orderInfoView.findViewById(R.id.revenueClassificationLayout);

		_totalQuoteTax = (TextView)_productsView.findViewById(R.id.producttaxcost);
		_totalQuoteInsurance =(TextView) _productsView.findViewById(R.id.productinsurancecost);
		_revenueClassification =(TextView)_revenueClassificationLayout.findViewById(R.id.revenueClassification);

		_checkboxbar = (LinearLayout)_productsView.findViewById(R.id.checkboxbar);
		// The include-tax switch bar is always shown; its starting state is the default false
		// until a record overrides it.
		_checkboxbar.setVisibility(View.VISIBLE);
		_switchButton = (CheckSwitchButton)_checkboxbar.findViewById(R.id.checkbox);
		// The state is set before the listener is attached below, so setting it here and again
		// from the record does not trigger updateTotalcost.
		_switchButton.setChecked(_isContain);

		_pushToClientLayout = (LinearLayout)_orderInfoView.findViewById(R.id.pushToClientLayout);
		_pushToClientCheckBox = (CheckBox)_pushToClientLayout.findViewById(R.id.pushToClientCheckBox);

		_saveBut = (ViewGroup) _orderInfoView.findViewById(R.id.button2);
		_saveBut.setOnClickListener(saveListener);
		_orderNewOrUpdateRequest = new OrderNewOrUpdateRequest();

		// Fills _dm from the activity's default display for the edit-form builder.
		_dm = new DisplayMetrics();
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
		if (_orderDetailInfo != null) {
			// Seeds the request with record values that the save listener does not set explicitly.
			initRequestData();
			_isContain = _orderDetailInfo.isIncludeSalesTax();
			_isPush = _orderDetailInfo.isPushToClient();
			_switchButton.setChecked(_isContain);
			_pushToClientCheckBox.setChecked(_isPush);
			// Shares the loaded record, not a copy, so product edits and the save both work on the
			// same list.
			_requestOrderDetailInfo=_orderDetailInfo;
		}
		else{
			_requestOrderDetailInfo= new OrderDetailInfo();
			_requestOrderDetailInfo.setProducts(new ArrayList<OrderProduct>());
		}
		// Each toggle stores the new include-tax state and recomputes the total at once.
		_switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					_isContain =true;
					updateTotalcost();
				}
				else{
					_isContain =false;
					updateTotalcost();
				}
			}
		});

	}

	@Override
	public void onQueryComplete(int token, Object obj, String whereClause,
	                            List values) {
		// The base class handles the callback first; updateViewData below runs whatever the token
		// is.
		super.onQueryComplete(token, obj, whereClause, values);
        
		// 静态的字段信息加载
		if (token == 1 && whereClause.equals("queryLayOut")) {
			// An empty or missing result keeps the previous layouts and returns without redrawing.
			if( values == null || values.size() <= 0) return;
 			// Clears all four lists so that a repeated query replaces the layout instead of
 			// appending to it.
 			_layout1.clear();
			_layout2.clear();
			_fieldId1.clear();
			_fieldId2.clear();
			
			for (int i = 0; i < values.size(); i++) {
				OrderViewLayout layOut = (OrderViewLayout) values.get(i);
				// The section is chosen by the last character of the section id: "S1" goes to
				// section 1, "12" to section 2, and an id ending in "3" is dropped.
				if (layOut.getSectionId().endsWith("1")) {
					_layout1.add(layOut);
					_fieldId1.add(layOut.getFieldId());
				}else if (layOut.getSectionId().endsWith("2")) {
					_layout2.add(layOut);
					_fieldId2.add(layOut.getFieldId());
				}
			}
		}
		updateViewData();
	}

	@Override
	public void updateViewData() {  
		 
		// Clears both form containers before every rebuild, so switching modes never leaves the
		// old rows behind.
		_scrollView.setVisibility(View.VISIBLE);	
		_orderInfoLayout.removeAllViews();
		_profitAndLossLayout.removeAllViews();
		if (_isEdite) {
			// Orders and quotations pass different field-id arrays (order number; plus performance
			// security, order type and relate-to-others-order) to the ViewUtil builders.
			if(_context.nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER)){
				ViewUtil.getContentpage4Edit(null, _orderInfoLayout, _layout1, _orderDetailInfo, _context, _dm, null,_refreenceFieldListener,new String[]{"-903"});
			}else if(_context.nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION)){
				ViewUtil.getContentpage4Edit(null, _orderInfoLayout, _layout1, _orderDetailInfo, _context, _dm, null,_refreenceFieldListener,new String[]{"-903","-923","-929","-927"});
				// Called only after the section 1 rows exist, because it looks them up by tag.
				setQuotationView(_isEdite);
			} 
			ViewUtil.getContentpage4Edit(null, _profitAndLossLayout, _layout2, _orderDetailInfo, _context, _dm, null,_refreenceFieldListener, true);
			// A missing record passes "", which is not "-1", so the approvers row is hidden.
			setDedaultApproverGroupDatas(_orderDetailInfo == null ? "" : _orderDetailInfo.getApproverListId());
			setProductView(_isEdite);
		} else {
			if(_context.nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER)){
				ViewUtil.getPageContent4View(null, _orderInfoLayout, _layout1, _orderDetailInfo, _context);
			}else if(_context.nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION)){
				ViewUtil.getPageContent4View(null, _orderInfoLayout, _layout1, _orderDetailInfo, _context,new String[]{"-923","-929","-927"});
				setQuotationView(_isEdite);
			} 
			ViewUtil.getPageContent4View(null,_profitAndLossLayout, _layout2, _orderDetailInfo, _context);
			setDedaultApproverGroupDatas(_orderDetailInfo == null ? "" : _orderDetailInfo.getApproverListId());
			setProductView(_isEdite);
		}
	}
    
	/**
	 * Gives the quotation wording to five rows by setting the private label TextView through
	 * reflection: "_fieldLabel" on FormFieldLayout in edit mode and "_labelField" on ViewFormField
	 * in view mode. It also fills the sent-to and expiry rows from quotation getters. Any failure,
	 * such as a missing row or a renamed field, is printed, and the relabelling steps after that
	 * point are skipped.
	 */
	private void setQuotationView( boolean isEdit) {
		if(isEdit){
			FormFieldLayout opportunityName = (FormFieldLayout) _orderInfoLayout.findViewWithTag(ORDERNAMEID);
			FormFieldLayout orderDate = (FormFieldLayout) _orderInfoLayout.findViewWithTag(ORDERDATEID);
			FormFieldLayout quotationSentTo =(FormFieldLayout) _orderInfoLayout.findViewWithTag(CONTACTSID);
			FormFieldLayout expiryDate =(FormFieldLayout) _orderInfoLayout.findViewWithTag(EXPECTEDFDID);
			FormFieldLayout quoteNo = (FormFieldLayout) _orderInfoLayout.findViewWithTag(ORDERNOID);
			
			try {
				Field field = FormFieldLayout.class.getDeclaredField("_fieldLabel");
				field.setAccessible(true);
				((TextView)field.get(opportunityName)).setText(R.string.order_quotation_name);
				((TextView)field.get(orderDate)).setText(R.string.order_quotation_date);
				((TextView)field.get(quotationSentTo)).setText(R.string.order_quotation_sentto);
				quotationSentTo.setValue(_orderDetailInfo.getQuotationSentTo());
				((TextView)field.get(expiryDate)).setText(R.string.order_quotation_expirydate);
				expiryDate.setValue(_orderDetailInfo.getExpiryDate());
				((TextView)field.get(quoteNo)).setText(R.string.order_quotation_no);
				// Resets the flag on the reflected Field object once the labels are written.
				field.setAccessible(false);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		else{
			ViewFormField opportunityName = (ViewFormField) _orderInfoLayout.findViewWithTag(ORDERNAMEID);
			ViewFormField orderDate = (ViewFormField) _orderInfoLayout.findViewWithTag(ORDERDATEID);
			ViewFormField quotationSentTo =(ViewFormField) _orderInfoLayout.findViewWithTag(CONTACTSID);
			ViewFormField expiryDate =(ViewFormField) _orderInfoLayout.findViewWithTag(EXPECTEDFDID);
			ViewFormField quoteNo = (ViewFormField) _orderInfoLayout.findViewWithTag(ORDERNOID);
			
			try {
				Field field = ViewFormField.class.getDeclaredField("_labelField");
				field.setAccessible(true);
				((TextView)field.get(opportunityName)).setText(R.string.order_quotation_name);
				((TextView)field.get(orderDate)).setText(R.string.order_quotation_date);
				((TextView)field.get(quotationSentTo)).setText(R.string.order_quotation_sentto);
				quotationSentTo.setValue(_orderDetailInfo.getQuotationSentTo());
				((TextView)field.get(expiryDate)).setText(R.string.order_quotation_expirydate);
				expiryDate.setValue(_orderDetailInfo.getExpiryDate());
				((TextView)field.get(quoteNo)).setText(R.string.order_quotation_no);
				field.setAccessible(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}   
	}

	/**
	 * Fills the cost and product area from the record and switches its controls between edit and
	 * read-only. Tax and insurance are written as value plus currency with no separator, for
	 * example "12.5" and "USD" give "12.5USD"; updateTotalcost and save depend on that format.
	 * With no record, edit mode still lists the products of the new request.
	 */
	private void setProductView( boolean isEdit) {
		if(isEdit){
			if(_orderDetailInfo != null){
				_shippingcost.setText(_orderDetailInfo.getQuoteShipping());
				_shippingcostUnit.setText(_orderDetailInfo.getCurrency());
				_totalcost.setText(_orderDetailInfo.getQuoteTotal());
				_totalcostUnit.setText(_orderDetailInfo.getCurrency());
				_totalQuoteTax.setText(_orderDetailInfo.getTotalQuoteTax()+""+_orderDetailInfo.getCurrency());
				_totalQuoteInsurance.setText(_orderDetailInfo.getTotalQuotePremium()+""+_orderDetailInfo.getCurrency());
				_revenueClassification.setText(_orderDetailInfo.getRevenueClassification());
				products.setOnClickListener(_onProductItemClickListener);
				setProductsEditData(_orderDetailInfo.getProducts());
			}
			else{
				products.setOnClickListener(_onProductItemClickListener);
				setProductsEditData(_requestOrderDetailInfo.getProducts());
				}
			_orderInfoView.findViewById(R.id.saveBar).setVisibility(View.VISIBLE);
			addProduct.setVisibility(View.VISIBLE);
			_productsView.findViewById(R.id.icon_arrow1).setVisibility(View.VISIBLE);
			_productsView.findViewById(R.id.icon_arrow2).setVisibility(View.VISIBLE);
			_orderInfoView.findViewById(R.id.icon_arrow3).setVisibility(View.VISIBLE);
			_onTotalQuoteTaxLayout.setEnabled(true);
			_onTotalQuoteInsuranceLayout.setEnabled(true);
			_revenueClassificationLayout.setEnabled(true);
			_shippingcost.setEnabled(true);	
			// The total stays disabled even in edit mode, because it is derived from the other
			// amounts.
			_totalcost.setEnabled(false);
			_pushToClientLayout.setEnabled(true);
			_pushToClientCheckBox.setEnabled(true);
		}
		else{
			if(_orderDetailInfo != null){
				_shippingcost.setText(_orderDetailInfo.getQuoteShipping());
				_shippingcostUnit.setText(_orderDetailInfo.getCurrency());
				_totalcost.setText(_orderDetailInfo.getQuoteTotal());
				_totalcostUnit.setText(_orderDetailInfo.getCurrency());
				_totalQuoteTax.setText(_orderDetailInfo.getTotalQuoteTax()+""+_orderDetailInfo.getCurrency());
				_totalQuoteInsurance.setText(_orderDetailInfo.getTotalQuotePremium()+""+_orderDetailInfo.getCurrency());
				_revenueClassification.setText(_orderDetailInfo.getRevenueClassification());
				setProductsViewData(_orderDetailInfo.getProducts());
			}	
			// Read mode removes the item click handler and hides every edit affordance, including
			// the save bar and the arrows.
			products.setOnClickListener(null);
			addProduct.setVisibility(View.GONE);
			_orderInfoView.findViewById(R.id.saveBar).setVisibility(View.GONE);
			_productsView.findViewById(R.id.icon_arrow1).setVisibility(View.GONE);
			_productsView.findViewById(R.id.icon_arrow2).setVisibility(View.GONE);
			_orderInfoView.findViewById(R.id.icon_arrow3).setVisibility(View.GONE);
			_onTotalQuoteTaxLayout.setEnabled(false);
			_onTotalQuoteInsuranceLayout.setEnabled(false);	
			_revenueClassificationLayout.setEnabled(false);
			_shippingcost.setEnabled(false);	
			_totalcost.setEnabled(false);
			_pushToClientLayout.setEnabled(false);
			_pushToClientCheckBox.setEnabled(false);
		}
	}   

	/**
	 * The clicked view's tag is the product; it is removed from the shared list with
	 * remove(Object), which matches by equals, and the list is rebuilt.
	 */
	View.OnClickListener _onProductItemDeleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			OrderProduct entity = (OrderProduct)v.getTag();
			_requestOrderDetailInfo.getProducts().remove(entity);
			setProductsEditData(_requestOrderDetailInfo.getProducts());	
		}
	};
	
	/**
	 * The product is read from the tag of the row's recordId child. Its index is looked up before
	 * the null check, so a missing tag leaves chooseIndex at -1 and returns. The product and the
	 * whole request record are sent to OrderProductInfoActivity under REQUESTCODE_EDITPRODUCT.
	 */
	View.OnClickListener _onProductItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			OrderProduct entity = (OrderProduct)v.findViewById(R.id.recordId).getTag();
			if(_orderDetailInfo != null){
				chooseIndex = _orderDetailInfo.getProducts().indexOf(entity);
			}
			else{
				chooseIndex = _requestOrderDetailInfo.getProducts().indexOf(entity);
 			}
			if (entity == null) {
				return;
			}
			Intent intent = new Intent(_context, OrderProductInfoActivity.class);
			intent.putExtra(OrderProductInfoActivity.ORDERPRODUCT, entity);
			intent.putExtra("orderinfo", _requestOrderDetailInfo);
			startActivityForResult(intent, OrderInfoActivity.REQUESTCODE_EDITPRODUCT);
		}
	};
 
	/**
	 * set ProductsData
	 */
	public void setProductsEditData(List<OrderProduct> orderProducts) {
		// Builds a new slide-to-reveal adapter with the delete listener for every non-empty list;
		// an empty or null list only hides the container.
		if (orderProducts != null && orderProducts.size() > 0) {
			products.removeAllViews();
			_productEditeAdapter= new OrderProductItemAdapter(_context, orderProducts,
					R.layout.order_productlist_item_hide);
			_productEditeAdapter.setItemSlideHiddenAble(true);
			_productEditeAdapter.setItemDeleteListener( _onProductItemDeleteListener);
			products.setAdapter(_productEditeAdapter);
			products.setVisibility(View.VISIBLE);
		}
		else{
			products.setVisibility(View.GONE);
		}
	}

	/**
	 * set ProductsData
	 */
	public void setProductsViewData(List<OrderProduct> orderProducts) {
		// Read-only version that uses the plain item layout with no delete handling; empty or null
		// input hides the list.
		if (orderProducts != null && orderProducts.size() > 0) {
			products.removeAllViews();
			OrderProductItemAdapter adapter = new OrderProductItemAdapter(_context, orderProducts,
					R.layout.order_productlist_item);
			products.setAdapter(adapter);
			products.setVisibility(View.VISIBLE);	
		}
		else{
			products.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch reads extras, so a null result is dropped before the request codes are
		// checked.
		if(data == null){
			return;
		}
		if (requestCode == REQUEST_EDITE_ORDER_CODE&& resultCode == 200) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			String fieldId = requestTag.get("fieldId");
			// Writes the picked display name into the row whose tag is the field id sent out in
			// requestTag.
			FormFieldLayout formFieldlayOut = (FormFieldLayout) _orderInfoLayout.findViewWithTag(fieldId);
			formFieldlayOut.setValue(selectName);
			
			if(APPROVERLISTID.equals(fieldId)){
				ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
				if (record != null) {
					// An approver list pick stores its record id, puts it into the request and
					// redraws the approvers row from that id.
					_defaultApproverGroupId = record.getId();
					_orderNewOrUpdateRequest.setApproverListId(_defaultApproverGroupId);
					setDedaultApproverGroupDatas(_defaultApproverGroupId);
				}
			}
			if(CONFIDENCEID.equals(fieldId)){
				ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
				if(record != null){
					// For confidence, only the record id goes into the request; the row itself
					// shows the name.
					_orderNewOrUpdateRequest.setConfidenceId(record.getId());
				}
			}
		}  
 
		else if(requestCode == REQUEST_EDITE_ORDER_REVENUECLASSIFICATION_CODE&& resultCode == 200){
			@SuppressWarnings("unchecked")
			HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			// Only the label changes; the revenue classification id sent on save comes from the
			// record, not from this pick.
			_revenueClassification.setText(selectName);
		}
		else if(requestCode == OrderInfoActivity.REQUESTCODE_EDITPRODUCT&& resultCode == Activity.RESULT_OK){
			OrderProduct temp = (OrderProduct)data.getSerializableExtra(OrderProductInfoActivity.ORDERPRODUCT);
			// Replaces the edited product at the index saved when it was clicked.
			_requestOrderDetailInfo.getProducts().set(chooseIndex, temp);
			setProductsEditData(_requestOrderDetailInfo.getProducts());
		}
		else if(requestCode == OrderInfoActivity.REQUESTCODE_ADDPRODUCT&& resultCode == Activity.RESULT_OK){
			OrderProduct temp = (OrderProduct)data.getSerializableExtra(OrderProductInfoActivity.ORDERPRODUCT);
			// A product returned with REQUESTCODE_ADDPRODUCT is appended and the list is rebuilt.
			_requestOrderDetailInfo.getProducts().add(temp);
			setProductsEditData(_requestOrderDetailInfo.getProducts());
		}
	}

	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The clicked view's tag holds the field id that names the section 1 row opening the
			// picker.
			String fieldId = (String) v.getTag();
			FormFieldLayout layout1 = (FormFieldLayout) _orderInfoLayout.findViewWithTag(fieldId);
			String refObjName = layout1.getRefObjName();

			Intent intent = new Intent();

			HashMap<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId", fieldId);
			
			intent.putExtra("selectName", layout1.getValue());
			// Multiple selection is the default; client, contacts and confidence ids, plus
			// approval flow lists, switch to single selection.
			intent.putExtra("singleSelection", false);
 
			if ("-912".equals(fieldId) || "-913".equals(fieldId)|| "-919".equals(fieldId)) {
				intent.putExtra("singleSelection", true);
			}
			// Approval flow lists also send the order id, type and default ids so the picker can
			// scope its choices; objectType and requestTag are set again just below, with the same
			// value and the same map.
			if(refObjName.equals("ApprovalFlowList")){
				intent.putExtra("objectType", "ApprovalFlowList");
				intent.putExtra("singleSelection", true);
				requestTag.put("approvalObjId", _orderDetailInfo.getOrderId());
				requestTag.put("approvalObjType", "Order");
				requestTag.put("objType", _orderDetailInfo.getOrderType());
				requestTag.put("groupType", "Client");
				requestTag.put("defaultIds", _orderDetailInfo.getDefaultId());
				intent.putExtra("requestTag", requestTag);
			}
			intent.putExtra("objectType", refObjName);
			intent.putExtra("requestTag", requestTag);
			intent.setClass(_context, SelectObjectOnLineInfoActivity.class);
			// The result comes back in onActivityResult under REQUEST_EDITE_ORDER_CODE.
			startActivityForResult(intent, REQUEST_EDITE_ORDER_CODE);
		}
	}; 
 
	View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {  
			// Validation results are shown by the activity, and saving stops at the first failing
			// section.
			List<String> errs = ViewUtil.validateFormValues(_fieldId1,_orderInfoLayout, _context);

			if (errs != null && !errs.isEmpty()) {
				_context.showErrorMsg(errs);
				return;
			}
			List<String> err = ViewUtil.validateFormValues(_fieldId2,_profitAndLossLayout, _context);
			if (err != null && !err.isEmpty()) {
				_context.showErrorMsg(err);
				return;
			}
			// Approver list, status and confidence are skipped here; their ids are set by pickers
			// or from the record instead.
			for (String fieldId : _fieldId1) {
				if (!fieldId.equals(APPROVERLISTID) && !fieldId.equals(STATUSID)&&!fieldId.equals(CONFIDENCEID)) {
					FormFieldLayout formFieldlayOut = (FormFieldLayout) _orderInfoLayout.findViewWithTag(fieldId);
					String fieldValue = formFieldlayOut.getValue();
					// For quotations, the contacts and expected date rows map to sent-to and
					// expiry instead of their own field names.
					if (_context.nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION)&&fieldId.equals(CONTACTSID)) {
						_orderNewOrUpdateRequest.setQuotationSentTo(fieldValue);
					}
					else if (_context.nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION)&&fieldId.equals(EXPECTEDFDID)) {
						_orderNewOrUpdateRequest.setExpiryDate(fieldValue);
					}
					else{
						// The setter name is "set" plus the layout field name after
						// StringUtil.toFirstLetterUpperCase, and it is looked up as a public
						// single-String method. If no such setter exists, the error is printed and
						// that field is not sent.
						String methodName = "set"+ StringUtil.toFirstLetterUpperCase(formFieldlayOut.getLayOutData().getFieldName());
						try {
							Method method = OrderNewOrUpdateRequest.class.getMethod(methodName,String.class);
							method.invoke(_orderNewOrUpdateRequest, fieldValue);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Every section 2 field is copied by the same reflective setter lookup, with no
			// exclusions.
			for (String fieldId : _fieldId2) {
				FormFieldLayout formFieldlayOut = (FormFieldLayout) _profitAndLossLayout.findViewWithTag(fieldId);
				String fieldValue = formFieldlayOut.getValue();
				String methodName = "set"+ StringUtil.toFirstLetterUpperCase(formFieldlayOut.getLayOutData().getFieldName());
				try {
					Method method = OrderNewOrUpdateRequest.class.getMethod(methodName,String.class);
					method.invoke(_orderNewOrUpdateRequest, fieldValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			_orderNewOrUpdateRequest.setPushToClient(_pushToClientCheckBox.isChecked());
			_orderNewOrUpdateRequest.setProducts(_requestOrderDetailInfo.getProducts());
			_orderNewOrUpdateRequest.setIncludeSalesTax(_isContain);
			String temp1 =_totalQuoteTax.getText().toString();
			// Strips the currency suffix written by setProductView: "12.5USD" with "USD" becomes
			// "12.5". The text must contain the currency, or substring gets -1. A new order, without
			// a record, sends the text as it is, as updateTotalcost reads it.
			String totalQuoteTax = _orderDetailInfo == null ? temp1 : temp1.substring(0, temp1.indexOf(_orderDetailInfo.getCurrency()));

			String temp = _totalQuoteInsurance.getText().toString();
			String totalQuoteInsurance = _orderDetailInfo == null ? temp : temp.substring(0, temp.indexOf(_orderDetailInfo.getCurrency()));
			_orderNewOrUpdateRequest.setTotalQuoteTax(totalQuoteTax);
			_orderNewOrUpdateRequest.setTotalQuotePremium(totalQuoteInsurance);
			_orderNewOrUpdateRequest.setQuoteShipping(_shippingcost.getText().toString());
			_orderNewOrUpdateRequest.setQuoteTotal(_totalcost.getText().toString());
			// Status and revenue classification id come from the record, not from the form.
			_orderNewOrUpdateRequest.setStatus(_requestOrderDetailInfo.getStatusType());
			_orderNewOrUpdateRequest.setRevenueClassificationId(_requestOrderDetailInfo.getRevenueClassificationId());
			// Turns the Yes/No text that reflection copied into the "1"/"0" form before sending.
			_orderNewOrUpdateRequest.setRelateToOthersOrder(relateToOthersOrderChange(_orderNewOrUpdateRequest.getRelateToOthersOrder()));
			_orderNewOrUpdateRequest.setRevenueClassification(_revenueClassification.getText().toString());
			// Sends the request; the reply arrives in onHandlerMessage with METHOD_SAVE.
			requestByXML(METHOD_SAVE);
		}
	};

	/**
	 * Shows the approvers row only when the given id is exactly "-1". In edit mode it also sets
	 * the row's validate pattern to "notnull" or "null", which changes what validateFormValues
	 * requires. When no row carries the tag, neither instanceof check passes and nothing changes.
	 */
	private void setDedaultApproverGroupDatas(String defaultIds) {
		if (_orderInfoLayout.findViewWithTag(APPROVERSID) instanceof FormFieldLayout) {
			FormFieldLayout formFieldlayOut = (FormFieldLayout) _orderInfoLayout.findViewWithTag(APPROVERSID);
			if (formFieldlayOut != null) {
				CommonLayOut layout = (CommonLayOut) formFieldlayOut.getLayOutData();
				if ("-1".equals(defaultIds)) {
					formFieldlayOut.setVisibility(View.VISIBLE);
					layout.setValidatePattern("notnull");
				} else {
					formFieldlayOut.setVisibility(View.GONE);
					layout.setValidatePattern("null");
				}
			}
		} else {// 只读时
			if (_orderInfoLayout.findViewWithTag(APPROVERSID) instanceof ViewFormField) {
				ViewFormField formFieldlayOut = (ViewFormField) _orderInfoLayout.findViewWithTag(APPROVERSID);
				if (formFieldlayOut != null) {
					if ("-1".equals(defaultIds)) {
						formFieldlayOut.setVisibility(View.VISIBLE);
					} else {
						formFieldlayOut.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Shows the progress dialog, then posts to the quotation save action only for METHOD_SAVE; the
	 * response is parsed as OrderDetailResponse.
	 */
	public void requestByXML(int flag) {
		_context.showProgressDialog();
 
		if (flag == METHOD_SAVE) {
			NetWorkUtil.requestByXML(_context, _handler, flag,
					"m/mQuotationAction.do?method=doSave4Mobile",
					_orderNewOrUpdateRequest, OrderDetailResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int flag, int dataSize, Object obj) {
		_context.dismissProgressDialog();
		// An empty reply shows the no-records message and keeps the current record.
		if (dataSize <= 0) {
			_context.displayMessage(R.string.noRecords);
			return;
		}
		if (obj != null && obj instanceof OrderDetailResponse) {
			 _orderDetailInfo = ((OrderDetailResponse) obj).getRecord();
		}
		if (flag == METHOD_SAVE) {
			_orderDetailInfo = ((OrderDetailResponse) obj).getRecord();
			if (_orderDetailInfo != null) {
				_requestOrderDetailInfo = _orderDetailInfo;
			}
			// After a save the returned record replaces the current one and the activity is asked
			// to update its view with false.
			_context.updateView(false);
		}
	}
 
	/**
	 * Requires _orderDetailInfo to be non-null; initField calls it only in that case.
	 */
	private void initRequestData(){
		_orderNewOrUpdateRequest.setApproverListId(_orderDetailInfo.getApproverListId());
		_orderNewOrUpdateRequest.setCostShipping(_orderDetailInfo.getCostShipping());
		_orderNewOrUpdateRequest.setCostTotal(_orderDetailInfo.getCostTotal());
		_orderNewOrUpdateRequest.setObjType(_orderDetailInfo.getObjType());
		_orderNewOrUpdateRequest.setOrderId(_orderDetailInfo.getOrderId());
		_orderNewOrUpdateRequest.setRevenueClassificationPolicy(_orderDetailInfo.getRevenueClassificationPolicy());
		_orderNewOrUpdateRequest.setTotalCost(_orderDetailInfo.getTotalCost());
		_orderNewOrUpdateRequest.setTotalCostInsurance(_orderDetailInfo.getTotalCostInsurance());
		_orderNewOrUpdateRequest.setTotalCostTax(_orderDetailInfo.getTotalCostTax());
	}

	/**
	 * Recomputes the total from the amount labels and the shipping field. With tax "12.5USD",
	 * insurance "3USD" and shipping "10", tax excluded adds all three (12.5 + 3 + 10); tax
	 * included adds only insurance and shipping. Sums go through Arith.add; an empty or non-numeric
	 * amount, such as a new order's blank labels, counts as 0.
	 */
	public void updateTotalcost(){
		String temp1 =_totalQuoteTax.getText().toString();
		String temp11 = _orderDetailInfo == null ? temp1 : temp1.substring(0, temp1.indexOf(_orderDetailInfo.getCurrency()));
		String totalQuoteTax = temp11;
		
		String temp = _totalQuoteInsurance.getText().toString();
		String temp2 = _orderDetailInfo == null ? temp : temp.substring(0, temp.indexOf(_orderDetailInfo.getCurrency()));
		String totalQuoteInsurance = temp2;

		if(_isContain){
			_totalcost.setText(Double.toString(Arith.add(
					StringUtil.toDouble(totalQuoteInsurance, 0),
					StringUtil.toDouble(_shippingcost.getText().toString(), 0))));
		}
		else{
			_totalcost.setText(Double.toString(Arith.add(
					Arith.add(StringUtil.toDouble(totalQuoteTax, 0),
							StringUtil.toDouble(totalQuoteInsurance, 0)),
					StringUtil.toDouble(_shippingcost.getText().toString(), 0))));
		}
	}

	/**
	 * Case-insensitive: "yes" gives "1" and "NO" gives "0"; any other value, null included, is
	 * returned unchanged.
	 */
	private String relateToOthersOrderChange(String relateToOthersOrder){
		if("No".equalsIgnoreCase(relateToOthersOrder)){
			 return "0";
		}
		else if("Yes".equalsIgnoreCase(relateToOthersOrder)){
			 return "1";
		}
		else 
			return relateToOthersOrder;
	}

	 /**
	  * Shows the activity's more button only while this fragment is visible.
	  */
	 @Override
	    public void onHiddenChanged(boolean hidden) {
	       if(hidden){
	    	   _context.getMoreBut().setVisibility(View.GONE);
	       }
	       else{
	    	   _context.getMoreBut().setVisibility(View.VISIBLE);
	       }
	    }
}
