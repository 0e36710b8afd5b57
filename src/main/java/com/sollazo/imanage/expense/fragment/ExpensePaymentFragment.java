/*
 * Shows and edits the payment-method lines of one expense report inside the host
 * ExpenseFragActivity. Every server call goes through requestByXML with a type code, and
 * onHandlerMessage dispatches on that code. A REFLASH_INFO response stores the record and calls
 * updateViewData, which sets the host's buttons for view, edit or new mode, rebuilds one
 * ExpenseViewHelper per pay item through loadView, and builds the payment handover section. Saving
 * validates every live helper, sends the items built by initRequest, then reloads. The helpers'
 * positions are kept equal to their child index in content_layout by addViewHelperpositios and
 * subViewHelperpositios.
 */
package com.sollazo.imanage.expense.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.expense.ExpenseDeliverLayout;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.expense.bean.InitExpenseItemsBean;
import com.sollazo.imanage.expense.callback.ExpenseCallback;
import com.sollazo.imanage.expense.viewhelper.ExpenseViewHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.expense.ExpensePayMethodRequest;
import com.sollazo.imanage.xml.request.expense.ExpensePayStatusRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.expense.ExpenseInfoResponse;
import com.sollazo.imanage.xml.response.expense.ExpensePayItem;
import com.sollazo.imanage.xml.response.expense.ExpenseitemsResponse;
import com.sollazo.imanage.xml.response.expense.ExpensespiltcostRecord;
import com.sollazo.imanage.xml.response.expense.ExpensespiltcostResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报销单支付方式
 *
 */
public class ExpensePaymentFragment extends BaseApproveFragment implements ExpenseCallback {

	/**
	 * Cast in onCreate. It carries the mode flags (_isNewItem, _isEdite, _editallowed,
	 * _isshowNotes) and the shared buttons that this fragment reads and writes.
	 */
	private ExpenseFragActivity _context;
	/**
	 * Message type codes passed to NetWorkUtil and matched in onHandlerMessage. Each one must stay
	 * distinct from the others.
	 */
	private static final int REFLASH_INFO = 0x03;
	private static final int METHOD_SAVE_INFO = 0x04;
	private static final int METHOD_DELETE_INFO = 0x05;
	private static final int UPDATE_PAY_STATUS = 0x0A;
	/**
	 * Public so the code that starts the selection screen can use the same value that
	 * onActivityResult checks.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 0x09;
	private ScrollView scrollView;
	private ViewGroup norecord;
	private ExpensePayMethodRequest _request;
	/**
	 * Copied from the host in onCreate. It is cleared on a later REFLASH_INFO response, so a new
	 * report switches to view mode after its first reload.
	 */
	private boolean isNewitem;
	private View _rootView;
	/**
	 * Counts REFLASH_INFO responses that refreshed the header fields. For a new item it lets only
	 * the first response do so.
	 */
	private int requestcount;
	/**
	 * Default method id and name from the loaded record, used to prefill rows added with the add
	 * button.
	 */
	private String _itemMethodId;
	private String _itemMethodName;

	private LinearLayout mDeliverlayout;
	private LinearLayout mRootDeliverlayout;
	/**
	 * Holds one helper per pay row. loadView fills it in reverse of the layout order, while each
	 * helper's position matches its layout index.
	 */
	private List<ExpenseViewHelper> viewhelperlist;
	private InitExpenseItemsBean expensebean;
	private LinearLayout content_layout;
	private LinearLayout spilt_layout_1;
	private TextView add_img;
	private ViewGroup _saveBut;
	private ExpensespiltcostRecord _costrecord;
	/**
	 * Shared with every ExpenseDeliverLayout built here and with the reason flow in
	 * onActivityResult, so a reason and expense id set there go out in this same object.
	 */
	private ExpensePayStatusRequest eprequest = new ExpensePayStatusRequest();
	/**
	 * Field definitions shared by every row helper. The field names must match those used in
	 * setValue, setHideByFieldName and getTsFieldId.
	 */
	private List<CommonLayOut> layoutList = new ArrayList<CommonLayOut>();

	/**
	 * Builds six fields in this order: method name, base, currency, amount, percent and pay
	 * status. Currency is a mandatory list from the public code table "Currency". Amount and
	 * percent are mandatory, and pay status is read-only.
	 */
	public ExpensePaymentFragment() {
		CommonLayOut sl0 =  ViewUtil.createSimpleLayout("","REFREENCE","itemMethodName",R.string.simple_layout_expense_info_payment_1,"1");
		layoutList.add(sl0);
		CommonLayOut sl1 =  ViewUtil.createSimpleLayout("","REFREENCE","payItemBaseOn",R.string.simple_layout_expense_info_payment_2,"1");
		layoutList.add(sl1);
		CommonLayOut sl2 =  ViewUtil.createSimpleLayout("","LIST","payItemCurrency",R.string.simple_layout_expense_info_payment_3,"1");
		sl2.setIsFromPublicCodeTable("true");
		sl2.setRefObjName("Currency");
		sl2.setIsMandatory("true");
		sl2.setValidatePattern("notnull");
		layoutList.add(sl2);
		CommonLayOut sl3 =  ViewUtil.createSimpleLayout("","NUMBER","payItemAmount",R.string.simple_layout_expense_info_payment_4,"1");
		sl3.setIsMandatory("true");
		sl3.setValidatePattern("notnull");
		layoutList.add(sl3);
		CommonLayOut sl4 =  ViewUtil.createSimpleLayout("","NUMBER","payItemPercent",R.string.simple_layout_expense_info_payment_5,"1");
		sl4.setIsMandatory("true");
		sl4.setValidatePattern("notnull");
		layoutList.add(sl4);
		// 改为只读
		CommonLayOut sl5 =  ViewUtil.createSimpleLayout("","TEXT","itemPayStatus",R.string.simple_layout_expense_info_payment_6,"1");
		sl5.setIsReadOnly("true");
		layoutList.add(sl5);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if this fragment is hosted by any other activity.
		_context = (ExpenseFragActivity) getActivity();
		this.requestcount = 0;
		if (_context._isNewItem) {
			isNewitem = true;
		} else {
			isNewitem = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the first inflated view so its rows survive being shown again. A reused view must
		// be removed from its old parent first, because Android rejects adding a view that already
		// has a parent.
		if(_rootView == null){
			_rootView = inflater.inflate(R.layout.fragment_expense_info_payment, container, false);
			initView(_rootView);
		}else{
			ViewGroup p = (ViewGroup)_rootView .getParent();
			if (p != null) {  
				p.removeView(_rootView);  
			} 
		}
		return _rootView;
	}

	private void initView(View mView) {
		scrollView = (ScrollView) mView.findViewById(R.id.scrollView);
		norecord = (ViewGroup) mView.findViewById(R.id.norecord);
		mDeliverlayout =(LinearLayout) mView.findViewById(R.id.deliver_layout);
		mRootDeliverlayout =(LinearLayout) mView.findViewById(R.id.deliver_root_layout);
		viewhelperlist = new ArrayList<ExpenseViewHelper>();
		 content_layout=(LinearLayout) mView.findViewById(R.id.content_layout);
		 spilt_layout_1=(LinearLayout) mView.findViewById(R.id.spilt_layout_1);
         add_img=(TextView) mView.findViewById(R.id.add_img);
         add_img.setOnClickListener(this);
         // The save button belongs to the host activity. Its listener is set again in
         // updateViewData in case another screen has replaced it.
         _saveBut = (ViewGroup)_context.getSaveBut().findViewById(R.id.button2);

		 _saveBut.setOnClickListener(saveListener);
		expensebean = new InitExpenseItemsBean(_context, 3, null, null);
		_request = new ExpensePayMethodRequest();
		_request.setExpenseId(_context._expenseId);
		// First load. The result arrives asynchronously in onHandlerMessage, which fills the rows.
		requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Report",_request, ExpensespiltcostResponse.class);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_img) {
			// Existing rows shift down by one because the new row is inserted at layout index 0.
			// For example, rows at 0 and 1 become 1 and 2, and the new helper takes 0.
			addViewHelperpositios(viewhelperlist);
			ExpenseViewHelper expenseViewHelper = new ExpenseViewHelper(_context, 0, layoutList, null,R.layout.fragment_expense_payment_module_paymethiod,this,1,3);
			expenseViewHelper.BuildViewHelper();
			expenseViewHelper.setDialogData(expensebean.getPaymethod(),expensebean.getPaymethodchargeby());
			content_layout.addView(expenseViewHelper.getView2(1,R.id.module_layout,_itemMethodName),0);
			expenseViewHelper.setItemMethodId(_itemMethodId);
			expenseViewHelper.setValue(_context.currency,"payItemCurrency");
			// New rows default to a fixed amount, so the percent field starts hidden.
			expenseViewHelper.setValue(getString(R.string.expense_apply_fixedamount),"payItemBaseOn");
			expenseViewHelper.setHideByFieldName("payItemPercent");
			viewhelperlist.add(expenseViewHelper);
		}
		// Runs for every click, so content_layout is hidden whenever it has no children.
		updateView4AddorSSub();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10002 || requestCode == 10001)
		{
			// For request codes 10001 or 10002, only result 200 reloads the pay info.
			if (resultCode == 200) {
				_request.setExpenseId(_context._expenseId);
				requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Report",_request, ExpensespiltcostResponse.class);
			}
		}else if (requestCode == 10033 && 200 == resultCode){
			// The entered reason goes into eprequest and is sent as a status change. Its
			// UPDATE_PAY_STATUS response then triggers a reload.
			String reason = data.getStringExtra("inputContent");
			eprequest.setReason(reason);
			eprequest.setExpenseId(_context._expenseId);
			_context.showProgressDialog();
			NetWorkUtil.requestByXML(this.getActivity(), _handler, UPDATE_PAY_STATUS, "m/mExpense.do?method=changeExpPayStatusXML&ObjType=Report", eprequest, ExpenseInfoResponse.class);
		}else if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode){
			// Applies a picked method only to the first helper marked as checked, and only when
			// the returned fieldId is that helper's method-name field. It updates the shown name,
			// stores the record id and clears the check mark.
			HashMap<String,String> requestTag = (HashMap<String,String>)data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			String fieldId =  requestTag.get("fieldId");
			ObjectRecord objectRecord = (ObjectRecord)data.getSerializableExtra("result");
			if(getViewHelper()!=null){
				LinearLayout layout = getViewHelper().getLayoutview();
				if(fieldId.equals(getViewHelper().getTsFieldId("itemMethodName"))){
					((FormFieldLayout) layout.findViewWithTag(fieldId)).setValue(selectName);
					getViewHelper().setItemMethodId(objectRecord.getId());
					getViewHelper().setIscheck(false);
				}
			}
		}
	}

	@Override
	public void deletedapatch(int viewpostion, int type) {
		// viewpostion is a layout index. Helpers above it shift down, so deleting 1 from positions
		// 0, 1, 2 leaves the old 2 at 1.
		content_layout.removeViewAt(viewpostion);
		subViewHelperpositios(viewhelperlist, viewpostion);
		updateView4AddorSSub();
	}

	public void addViewHelperpositios(List<ExpenseViewHelper> list2) {
		if (viewhelperlist != null && viewhelperlist.size() > 0) {
			for (ExpenseViewHelper expenseViewHelper : list2) {
				expenseViewHelper.addposition(1);
			}
		}
	}

	public void subViewHelperpositios(List<ExpenseViewHelper> list2,int postion) {
		if (viewhelperlist != null && viewhelperlist.size() > 0) {
			for (ExpenseViewHelper expenseViewHelper : list2) {
				if(expenseViewHelper.getPosition() > postion){
					expenseViewHelper.subposition(1);
				}
			}
		}
	}

	private void requestByXML(int type,String url ,XmlRequest request ,  Class<? extends XmlResponse> clazz) {
		// The dialog is dismissed at the top of onHandlerMessage for every response, whether it
		// succeeded or failed.
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context,_handler,type,url,request,clazz);
	}

	@Override
	public void updateViewData() {
		// Rebuilds everything from _costrecord, so any unsaved row edits are dropped.
		viewhelperlist.clear();
		content_layout.removeAllViews();
		_saveBut.setOnClickListener(saveListener);

		// View mode applies only when the report is neither new nor being edited. The more button
		// shows only if _editallowed equals "true" ignoring case, and the reason bar and footer
		// are shown one at a time depending on notes.
		if (!this.isNewitem && !_context._isEdite) {
			if ("true".equalsIgnoreCase(_context._editallowed)) {
				_context.getMoreBut().setVisibility(View.VISIBLE);
			}else{
				_context.getMoreBut().setVisibility(View.INVISIBLE);
			}
			_context.getSaveBut().setVisibility(View.GONE);
			_context.getFooter1().setVisibility(View.VISIBLE);
			if (_context._isshowNotes) {
				_context.getReasonBar().setVisibility(View.VISIBLE);
				_context.getFooter1().setVisibility(View.GONE);
			}else{
				_context.getReasonBar().setVisibility(View.GONE);
				_context.getFooter1().setVisibility(View.VISIBLE);
			}
		} else {
			// Edit or new mode shows the save button. The reason bar appears only for an existing
			// report that has notes.
			_context.getMoreBut().setVisibility(View.GONE);
			_context.getSaveBut().setVisibility(View.VISIBLE);
			_context.getFooter1().setVisibility(View.GONE);
			if(!this.isNewitem){
				if (_context._isshowNotes) {
					_context.getReasonBar().setVisibility(View.VISIBLE);
					_context.getFooter1().setVisibility(View.GONE);
				}else{
					_context.getReasonBar().setVisibility(View.GONE);
				}
			}else{
				_context.getReasonBar().setVisibility(View.GONE);
			}
		}
		List<ExpensePayItem> payits = null;
		// With no record loaded, payits stays null and loadView shows no rows.
		if(_costrecord != null) payits = _costrecord.getPayItems();
		loadView(payits,_context._isEdite || this.isNewitem);
		updateView4AddorSSub();
		// The button key shows the approval buttons in the host footer, and the tab-change
		// callback toggles the approval panel.
		CommonApprovalHelper.setApprovalAboutInformation(_costrecord.getApprovalAboutInformation(), new IApprovalAboutInformation() {

			/**
			 * 设置approvalkey
			 * @param aai
			 */
			@Override
			public void setApprovalAboutButtonKey(ApprovalAboutInformation aai){
				CommonApprovalHelper.displayApprovalButton4User(_context, ExpensePaymentFragment.this, _context.getFooter1(),_context._expenseId, "Expense", aai.getButtonKey());
			}

			@Override
			public void onApprovalTabChange(boolean isApproval) {
				_context.getFragapproval().setVisibility(isApproval ? View.VISIBLE : View.GONE);
			}
		});
		updateDeliverLayout(_costrecord);
	}

	public void loadView(List<ExpensePayItem> payitems,boolean isedite) {
		// The add button appears only in editable mode.
		if (!isedite) {
			add_img.setVisibility(View.GONE);
		}else{
			add_img.setVisibility(View.VISIBLE);
		}
		viewhelperlist.clear();
		content_layout.removeAllViews();
		if (payitems != null && payitems.size() > 0) {
			// Walks the items backwards and inserts each one at index 0, so item i ends at layout
			// index i, matching the position it was created with. With three items, 2 is added,
			// then 1 above it, then 0 above that, giving 0, 1, 2 from the top.
			for (int i=payitems.size()-1; i>=0; i--) {
				ExpenseViewHelper expenseViewHelper = new ExpenseViewHelper(_context, i, layoutList, payitems.get(i),R.layout.fragment_expense_payment_module_paymethiod,this,1,3);
				expenseViewHelper.BuildViewHelper();
				expenseViewHelper.setDialogData(expensebean.getPaymethod(), expensebean.getPaymethodchargeby());
				if(isedite){
					// Passes 1 as the first argument when editable and 0 otherwise.
					content_layout.addView(expenseViewHelper.getView2(1,R.id.module_layout,payitems.get(i).getItemMethodName()),0);
				}else{
					content_layout.addView(expenseViewHelper.getView2(0,R.id.module_layout,payitems.get(i).getItemMethodName()),0);
				}
				viewhelperlist.add(expenseViewHelper);
			}
		}
	}

	View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//验证必填字段信息
			if (validateFormValues()) {
				// Replaces _request, and later reloads reuse that field after resetting its
				// expense id.
				_request = initRequest();
				requestByXML(METHOD_SAVE_INFO,"m/mExpense.do?method=updExpensePayInfoXML&ObjType=Report", _request, ExpensespiltcostResponse.class);
			}

		}
	};

	@Override
	public void onHandlerMessage(int type, int status, Object result) {
		// Any response ends the progress dialog before the status is checked.
		_context.dismissProgressDialog();
		if (status <= 0) {
			// On failure the empty state is shown only when offline or when nothing has loaded
			// yet. Otherwise the current data stays on screen.
			if (!NetWorkUtil.isNetWorkConnected(_context.getApplicationContext()) || _costrecord == null) {
				norecord.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				_context.getMoreBut().setVisibility(View.GONE);
				_context.getFragapproval().setVisibility(View.GONE);
				_context.getFooter1().setVisibility(View.GONE);
			}
			return;
		} else if (status > 0) {
			switch (type) {
			case REFLASH_INFO:
				ExpensespiltcostResponse expenseresponse = (ExpensespiltcostResponse) result;
				// Any notes from the server make the reason bar show instead of the footer in
				// updateViewData.
				if (expenseresponse.getStatus().getNotes() != null && expenseresponse.getStatus().getNotes().size() > 0) {
					_context._isshowNotes = true;
					_context.setNotelist(expenseresponse.getStatus().getNotes());
				}else{
					_context._isshowNotes = false;
				}
				ExpensespiltcostRecord costinfo = expenseresponse.getRecord();
				_costrecord = expenseresponse.getRecord();
				if (!StringUtil.isEmpty(costinfo)) {
					// Header fields refresh for existing reports, and for a new one only on the
					// first response. For example, a new report's first response moves
					// requestcount from 0 to 1; the next response finds requestcount 1 and clears
					// isNewitem instead.
					if(!isNewitem || requestcount == 0){
						requestcount ++;
						norecord.setVisibility(View.GONE);
						scrollView.setVisibility(View.VISIBLE);
						_itemMethodId = costinfo.getItemMethodId();
						_itemMethodName = costinfo.getItemMethodName();
						_context._editallowed = costinfo.getEditAllowed();
						_context.getTitleTV().setText(costinfo.getPurpose());
						_context.purpose=costinfo.getPurpose();
					}else{
						isNewitem = false;
					}
					updateViewData();
				}else{
					norecord.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					_context.getMoreBut().setVisibility(View.GONE);
					_context.getFragapproval().setVisibility(View.GONE);
					_context.getFooter1().setVisibility(View.GONE);
				}
				break;
			case UPDATE_PAY_STATUS:
				_request.setExpenseId(_context._expenseId);
				requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Report",_request, ExpensespiltcostResponse.class);
				break;
			case METHOD_SAVE_INFO:
				// Leaves edit and new mode before the reload, so the refreshed screen is
				// read-only.
				_context._isEdite = false;
				_context._isNewItem = false;
				ExpensePayMethodRequest Prequest = new ExpensePayMethodRequest();
				Prequest.setExpenseId(_context._expenseId);
				requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Report",Prequest, ExpensespiltcostResponse.class);
				_context.getSaveBut().setVisibility(View.GONE);
				break;
			case METHOD_DELETE_INFO:
				// A successful delete closes the whole report screen.
				_context.finish();
				break;
			}
		}
	}


	public boolean validateFormValues(){
		// Skips helpers flagged as deleted, collects every message from the rest and shows them
		// together. It returns false if any message was collected.
		List<String> messages = new ArrayList<String>();
		List<ExpenseViewHelper> testList = new ArrayList<ExpenseViewHelper>();
		testList.addAll(viewhelperlist);
		if(!testList.isEmpty()){
			for (ExpenseViewHelper viewHelper : testList) {
				if(viewHelper.isdelete)continue;
				List<String> miniMessage = viewHelper.validateFormValues(true);
				messages.addAll(miniMessage);
			}
		}
		if(!messages.isEmpty()){
			UIComponentManager.getErrorMsgComponent().showErrorMsg(messages);
			return false;
		}
		return true;
	}

	public ExpenseViewHelper  getViewHelper(){
		// Iterates over a copy and returns the first checked helper, or null when none is checked.
		List<ExpenseViewHelper> testList = new ArrayList<ExpenseViewHelper>();
		testList.addAll(viewhelperlist);
		for (ExpenseViewHelper viewHelper : testList) {
			if(viewHelper.isIscheck()){
				return viewHelper;
			}
		}
		return null;
	}

	@Override
	public void onMenuSelected(int flag) {
		// KEY_EDIT switches to edit mode locally; KEY_DELETE asks the server to delete the whole report.
		switch (flag) {
		case ExpenseFragActivity.KEY_EDIT:
			_context._isEdite = true;

			updateViewData();

			break;
		case ExpenseFragActivity.KEY_DELETE:
			_request.setExpenseId(_context._expenseId);
			requestByXML(METHOD_DELETE_INFO,"m/mExpense.do?method=delExpenseXML&ObjType=Report", _request, ExpenseitemsResponse.class);
			break;

		default:
			break;
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// Reloads with a fresh request each time the fragment becomes visible again.
			_request = new ExpensePayMethodRequest();
			_request.setExpenseId(_context._expenseId);
			requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Report",_request, ExpensespiltcostResponse.class);
		}
	}

	public ExpensePayMethodRequest initRequest() {
		// Items follow viewhelperlist order and skip deleted helpers. With no helpers, neither the
		// items nor the expense id are set on the request.
		ExpensePayMethodRequest prequest = new ExpensePayMethodRequest();
		List<ExpensePayItem> payitems= new ArrayList<ExpensePayItem>();
		if (viewhelperlist != null && viewhelperlist.size() >0) {
			for (int i = 0; i < viewhelperlist.size(); i++) {
				if (!viewhelperlist.get(i).isdelete) {
					payitems.add(viewhelperlist.get(i).getExpensePayItem());
				}
			}
			prequest.setPayItems(payitems);
			prequest.setExpenseId(_context._expenseId);
		}
		return prequest;
	}


	public void updateView4AddorSSub() {
		int payitemcount = content_layout.getChildCount();
		if (payitemcount == 0) {
			content_layout.setVisibility(View.GONE);
		}else{
			content_layout.setVisibility(View.VISIBLE);
		}
	}

	private void updateDeliverLayout(ExpensespiltcostRecord recode) {
		 // Always clears the section first and shows it only when the record's flag parses as
		 // true, which defaults to false.
		 mRootDeliverlayout.setVisibility(View.GONE);
		mDeliverlayout.removeAllViews();
        boolean isShowPaymentDeliver = false;
		if (recode != null) {
			isShowPaymentDeliver = StringUtil.toBoolean(recode.getIsShowPaymentDeliver(), false);
		}
		if (!isShowPaymentDeliver) {
			return;
		}

		 mRootDeliverlayout.setVisibility(isShowPaymentDeliver ? View.VISIBLE :View.GONE);
		mDeliverlayout.removeAllViews();

		LinearLayout mPersonallayout = null;
		LinearLayout mFinancelayout = null;

		// If building either entry throws, that entry stays null and is skipped below.
		try {
			mFinancelayout = new ExpenseDeliverLayout(_context,recode.getBursaryButtonKey(),eprequest,recode.getPayType()).build()
			.setOperatorPre(getString(R.string.expense_bursary_staff))
			.setOperator(_costrecord.getBursaryStaff())
			.setOperatorGroup(getString(R.string.expense_apply_bursarName)+"："+_costrecord.getBursarName())
			.setState(recode.getBursaryStatus())
			.setOperatorTime(recode.getBursaryTime())
			.setEditedalbe(true)
			.setRemark(recode.getBursaryRemark())
			.create();

			mPersonallayout = new ExpenseDeliverLayout(_context,recode.getRequestorButtonKey(),eprequest,recode.getPayType()).build()
			.setOperatorPre(getString(R.string.expense_requestor))
			.setOperator(_costrecord.getRequestor())
			.setState(recode.getPayStatus())
			.setOperatorTime(recode.getRequestorTime())
			.setEditedalbe(true)
			.setRemark(recode.getRequestorRemark())
			.create();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The finance entry needs both a bursary status and a bursar name; the requestor entry
		// needs a pay status.
		boolean isFinanceResult = !StringUtil.isEmpty(recode.getBursaryStatus()) && !StringUtil.isEmpty(recode.getBursarName())? true:false;
		boolean isUserResult = !StringUtil.isEmpty(recode.getPayStatus());
		boolean isByRound = isUserResult && isFinanceResult && "PayBack".equalsIgnoreCase(recode.getPayType())? true:false;

		// For PayBack with both results present, the requestor entry comes first; otherwise the
		// finance entry comes first.
		if (isByRound) {
			if (mPersonallayout!= null && isUserResult) {
				mDeliverlayout.addView(mPersonallayout);
			}
			if (mFinancelayout!= null &&  isFinanceResult) {
				mDeliverlayout.addView(mFinancelayout);
			}
		}else{
			if (mFinancelayout!= null &&  isFinanceResult) {
				mDeliverlayout.addView(mFinancelayout);
			}
			if (mPersonallayout!= null && isUserResult) {
				mDeliverlayout.addView(mPersonallayout);
			}
		}
	}
	
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent intent) {
		// After an approval action, reloads so the buttons and status match the server.
		_request.setExpenseId(_context._expenseId);
		requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Report",_request, ExpensespiltcostResponse.class);
	}


	@Override
	public void request4expensebclass(ExpenseViewHelper expenseViewHelper,
			boolean b) {
		//不需要实现该方法
	}

}
