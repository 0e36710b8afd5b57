/*
 * Shows and edits the list of payment methods for one advance record, and its delivery (handoff)
 * status. Every server call goes through requestByXML, and the reply comes back to
 * onHandlerMessage, which switches on the request code. A REFLASH_INFO reply stores the record in
 * _costrecord, and updateViewData then rebuilds one AdvanceViewHelper row per pay item. Save
 * validates every row that is not deleted, posts the collected items, and then reloads. Flags
 * shared with the hosting AdvanceFragActivity (_isEdite, _isNewItem, _advanceId, _isshowNotes,
 * _editallowed) decide whether the rows are editable and which of the activity's buttons and bars
 * are visible.
 */
package com.sollazo.imanage.advance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceDeliverLayout;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.advance.bean.InitAdvanceItemsBean;
import com.sollazo.imanage.advance.callback.AdvanceCallback;
import com.sollazo.imanage.advance.viewhelper.AdvanceViewHelper;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.advance.AdvancePayMethodRequest;
import com.sollazo.imanage.xml.request.advance.AdvancePayStatusRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.advance.AdvancePayItem;
import com.sollazo.imanage.xml.response.advance.AdvanceitemsResponse;
import com.sollazo.imanage.xml.response.advance.AdvancespiltcostRecord;
import com.sollazo.imanage.xml.response.advance.AdvancespiltcostResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.expense.ExpenseInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each helper is built with this fragment as its AdvanceCallback, so deleting a row comes back
 * through deletedapatch.
 */
public class AdvancePaymentFragment extends BaseApproveFragment implements AdvanceCallback {

	/**
	 * Set by a cast in onCreate, so this fragment must be hosted by an AdvanceFragActivity.
	 */
	private AdvanceFragActivity _context;
	/**
	 * Request code for the selection screen whose result sets a row's payment method in
	 * onActivityResult.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 9;
	/**
	 * Request codes below are passed as the "what" of each network call and switched on in
	 * onHandlerMessage.
	 */
	private static final int REFLASH_INFO = 3;
	private static final int METHOD_SAVE_INFO = 4;
	private static final int METHOD_DELETE_INFO = 5;
	private static final int UPDATE_PAY_STATUS = 10;

	private LinearLayout content_layout;
	private LinearLayout spilt_layout_1;
	/**
	 * Helper positions track the row's index in content_layout, not the order in this list; rows
	 * added by the button are appended here but shown at index 0.
	 */
	private List<AdvanceViewHelper> viewhelperlist;

	private String _itemMethodId;
	private String _itemMethodName;
	private TextView add_img;
	/**
	 * Copied from the activity in onCreate and cleared only by the first successful reload after the
	 * new item is saved.
	 */
	private boolean isNewitem;

	private AdvancePayMethodRequest _request;
	/**
	 * Last record loaded by REFLASH_INFO; it stays null until the first successful load.
	 */
	private AdvancespiltcostRecord _costrecord;
	private ScrollView scrollView;
	private ViewGroup norecord;
	/**
	 * Shared with both delivery layouts; for result 10033, onActivityResult fills in its reason
	 * and expense id before it is posted.
	 */
	private AdvancePayStatusRequest aprequest = new AdvancePayStatusRequest();
	private View _rootView;
	
	private LinearLayout mDeliverlayout;
	private LinearLayout mRootDeliverlayout;
	
	private ViewGroup _saveBut;
	private InitAdvanceItemsBean advancebean ;
	/**
	 * Counts loads that took the full refresh path, so a new item's first load can be told apart
	 * from the reload after saving.
	 */
	private int requestcount;
	/**
	 * One field definition list shared by every row helper; it is built once in the constructor.
	 */
	private List<CommonLayOut> layoutList = new ArrayList<CommonLayOut>();

	/**
	 * Six row fields in this order: method name and base-on references, a mandatory currency list
	 * from the Currency public code table, mandatory amount and percent numbers, and a read-only
	 * pay status.
	 */
	public AdvancePaymentFragment() {
		layoutList.add(ViewUtil.createSimpleLayout("",
				"REFREENCE", "itemMethodName",
				R.string.simple_layout_advance_payment_1, "1"));
		layoutList.add(ViewUtil.createSimpleLayout("",
				"REFREENCE", "payItemBaseOn",
				R.string.simple_layout_advance_payment_2, "1"));
		CommonLayOut cl3 = ViewUtil.createSimpleLayout("", "LIST",
				"payItemCurrency", R.string.simple_layout_advance_payment_3, "1");
		cl3.setIsFromPublicCodeTable("true");
		cl3.setRefObjName("Currency");
		cl3.setIsMandatory("true");
		cl3.setValidatePattern("notnull");
		layoutList.add(cl3);

		CommonLayOut cl4 = ViewUtil.createSimpleLayout("", "NUMBER",
				"payItemAmount", R.string.simple_layout_advance_payment_4, "1");
		cl4.setIsMandatory("true");
		cl4.setValidatePattern("notnull");
		layoutList.add(cl4);

		CommonLayOut cl5 = ViewUtil.createSimpleLayout("", "NUMBER",
				"payItemPercent", R.string.simple_layout_advance_payment_5, "1");
		cl5.setIsMandatory("true");
		cl5.setValidatePattern("notnull");
		layoutList.add(cl5);

		CommonLayOut cl6 = ViewUtil.createSimpleLayout("", "TEXT",
				"itemPayStatus", R.string.simple_layout_advance_payment_6, "1");
		cl6.setIsReadOnly("true");
		layoutList.add(cl6);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (AdvanceFragActivity) getActivity();
		requestcount = 0;
		if (_context._isNewItem) {
			isNewitem = true;
		} else {
			isNewitem = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is reused when the view is recreated; it is first detached from its old
		// parent, because adding a view that still has a parent throws IllegalStateException.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_advance_info_payment,
					container, false);
			initView(_rootView);
		} else {
			ViewGroup p = (ViewGroup) _rootView.getParent();
			if (p != null) {
				p.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView(View rootView) {
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		norecord = (ViewGroup) rootView.findViewById(R.id.norecord);
		mDeliverlayout = (LinearLayout) rootView.findViewById(R.id.deliver_layout);
		mRootDeliverlayout = (LinearLayout) rootView.findViewById(R.id.deliver_root_layout);
		viewhelperlist = new ArrayList<AdvanceViewHelper>();
		content_layout = (LinearLayout) rootView
				.findViewById(R.id.content_layout);
		spilt_layout_1 = (LinearLayout) rootView
				.findViewById(R.id.spilt_layout_1);

		add_img = (TextView) rootView.findViewById(R.id.add_img);
		add_img.setOnClickListener(this);
		// The save button belongs to the activity's layout, so this fragment takes over its click
		// handling.
		_saveBut =  (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
		_saveBut.setOnClickListener(saveListener);
		
		// Supplies the charge-by dialog data handed to every row helper.
		advancebean = new InitAdvanceItemsBean(_context, REFLASH_INFO, null);
		
		_request = new AdvancePayMethodRequest();
		_request.setExpenseId(_context._advanceId);
		// First load; its reply arrives in onHandlerMessage as REFLASH_INFO.
		requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Advance", _request,
				AdvancespiltcostResponse.class);
	}

	/**
	 * 校验并保存支付方式列表
	 */
	View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				// Posts only when all non-deleted rows pass validation; otherwise
				// validateFormValues has already shown the errors.
				if (validateFormValues()) {
				_request = initRequest();
				requestByXML(METHOD_SAVE_INFO, "m/mExpense.do?method=updExpensePayInfoXML&ObjType=Advance",
					_request, AdvancespiltcostResponse.class);
				} else {
				return;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Existing positions are shifted first so that the new row can take position 0 at view
		// index 0. Example: rows at 0 and 1 become 1 and 2.
		if (v.getId() == R.id.add_img) {
			addViewHelperpositios(viewhelperlist);
			AdvanceViewHelper helper = new AdvanceViewHelper(_context, 0, layoutList, null,
					R.layout.fragment_expense_payment_module_paymethiod,
					AdvancePaymentFragment.this, 1,REFLASH_INFO);
			helper.BuildViewHelper();
			// The new row gets the method id and name from the last loaded record, the activity's
			// currency, and a fixed-amount basis, with the percent field hidden.
			helper.setDialogData(advancebean.getPaymethodchargeby());
			content_layout.addView(
					helper.getView2(1, R.id.module_layout,_itemMethodName), 0);
			helper.setItemMethodId(_itemMethodId);
			helper.setValue(_context.currency, "payItemCurrency");
			helper.setValue(getString(R.string.expense_apply_fixedamount),"payItemBaseOn");
			helper.setHideByFieldName("payItemPercent");
			viewhelperlist.add(helper);
		}
		// Runs for any clicked view, not only the add button.
		updateView4AddorSSub();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 200 result from requests 10001 or 10002 reloads the payment info.
		if ((requestCode == 10002
				|| requestCode == 10001)
				&& resultCode == 200) {

			AdvancePayMethodRequest re = new AdvancePayMethodRequest();
			re.setExpenseId(_context._advanceId);
			requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Advance", re,
					AdvancespiltcostResponse.class);
		} else if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			// The target row is the first helper whose check flag is set, or none.
			LinearLayout l = getViewHelper() == null ? null : getViewHelper().getLayoutview();
			HashMap<String, Object> hashMap = (HashMap<String, Object>) data
					.getSerializableExtra("requestTag");
			String value = data.getStringExtra("selectName");
			String tag = (String) hashMap.get("fieldId");
			ObjectRecord objectRecord = (ObjectRecord) data
					.getSerializableExtra("result");
			// Applies the choice only when the returned fieldId is the checked row's method-name
			// field: it shows the name, stores the record id, and clears the check flag.
			if (getViewHelper() != null
					&& tag.equals(getViewHelper().getTsFieldId("itemMethodName"))) {
				FormFieldLayout layout = (FormFieldLayout) l
						.findViewWithTag(tag);
				layout.setValue(value);
				getViewHelper().setItemMethodId(objectRecord.getId());
				getViewHelper().setIscheck(false);
			}
		} else if (requestCode == 10033 && 200 == resultCode) {
			aprequest.setReason(data.getStringExtra("inputContent"));
			aprequest.setExpenseId(_context._advanceId);
			_context.showProgressDialog();
			NetWorkUtil.requestByXML(getActivity(), _handler,
					UPDATE_PAY_STATUS,
					"m/mExpense.do?method=changeExpPayStatusXML&ObjType=Report", aprequest,
					ExpenseInfoResponse.class);
		}
	}
	
	@Override
	public void deletedapatch(final int position,int viewhelperposition) {
		content_layout.removeViewAt(position);
		subViewHelperpositios(viewhelperlist, position);
		updateView4AddorSSub();
	}

	/**
	 * 增加viewhelperlist的位置
	 * 
	 * @param viewhelperlist
	 */
	public void addViewHelperpositios(List<AdvanceViewHelper> viewhelperlist) {
		// The guard tests the field while the loop walks the argument; every call here passes the
		// field itself.
		if (this.viewhelperlist != null && this.viewhelperlist.size() > 0) {
			for (AdvanceViewHelper helper : viewhelperlist) {
				helper.addposition(1);
			}
		}
	}

	/**
	 * 当删除时 确定删除iitempayviewhelper的位置 设置化位置为整 那么viewhelper 的position 均应该减一 否则会重复出现问题
	 * 
	 * @param viewhelperlist
	 * @param position
	 */
	public void subViewHelperpositios(List<AdvanceViewHelper> viewhelperlist,
			int position) {
		if (this.viewhelperlist != null && this.viewhelperlist.size() > 0) {
			for (AdvanceViewHelper avhelp : viewhelperlist) {
				if (avhelp.getPosition() > position) {
					avhelp.subposition(1);
				}
			}
		}
	}

	/**
	 * Every request shows the progress dialog; onHandlerMessage dismisses it whatever the outcome.
	 */
	private void requestByXML(int what, String url, XmlRequest _request2,
			Class<? extends XmlResponse> clazz) {
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, what, url, _request2, clazz);
	}

	@Override
	public void updateViewData() {
		// Rebuilds all rows from _costrecord, so unsaved edits in the current rows are discarded.
		viewhelperlist.clear();
		content_layout.removeAllViews();
		_saveBut.setOnClickListener(this.saveListener);
		// Read-only mode for a saved record that is not being edited. The more button shows only
		// if _editallowed is "true", save is hidden, and the notes bar replaces footer1 when notes
		// exist.
		if ((this.isNewitem == false) && ! _context._isEdite) {
			if ("true".equalsIgnoreCase(_context._editallowed)) {
				_context.getMoreBut().setVisibility(View.VISIBLE);
			} else {
				_context.getMoreBut().setVisibility(View.INVISIBLE);
			}
			_context.getSaveBut().setVisibility(View.GONE);
			_context.getFooter1().setVisibility(View.VISIBLE);

			if (_context._isshowNotes) {
				_context.getReasonBar().setVisibility(View.VISIBLE);
				_context.getFooter1().setVisibility(View.GONE);
			} else {
				_context.getReasonBar().setVisibility(View.GONE);
				_context.getFooter1().setVisibility(View.VISIBLE);
			}

		} else {
			// Edit or new mode: save is shown, more and footer1 are hidden, and the notes bar is
			// offered only for an existing record.
			_context.getMoreBut().setVisibility(View.GONE);
			_context.getSaveBut().setVisibility(View.VISIBLE);
			_context.getFooter1().setVisibility(View.GONE);
			if (this.isNewitem == false) {
				if (_context._isshowNotes) {
					_context.getReasonBar().setVisibility(View.VISIBLE);
					_context.getFooter1().setVisibility(View.GONE);
				} else {
					_context.getReasonBar().setVisibility(View.GONE);
				}
			} else {
				_context.getReasonBar().setVisibility(View.GONE);
			}
		}
		List<AdvancePayItem> tempList = _costrecord == null ? null : _costrecord.getPayItems();
		// Rows are editable in edit mode or for a new item.
		loadView(tempList,_context._isEdite||this.isNewitem);

		updateView4AddorSSub();
		// Puts the user's approval buttons into footer1 using the record's button key; approval
		// tab changes show or hide the activity's approval view.
		CommonApprovalHelper.setApprovalAboutInformation(_costrecord.getApprovalAboutInformation(),
				new IApprovalAboutInformation(){
					
					@Override
					public void setApprovalAboutButtonKey(
							ApprovalAboutInformation information) {
						CommonApprovalHelper.displayApprovalButton4User(_context,AdvancePaymentFragment.this,
								_context.getFooter1(), _context._advanceId,
								"Expense", information.getButtonKey());

					}
					
					@Override
					public void onApprovalTabChange(boolean isVisible) {
						
						_context.getFragapproval().setVisibility(isVisible ? View.VISIBLE:View.GONE);
					}
				});
		// The delivery section is rebuilt last, from the same record.
		this.updateDeliverLayout(this._costrecord);
	}

	


	/**
	 * Walks the items backwards and inserts each row at index 0, so rows appear in list order and
	 * helper i keeps position i, matching its view index; mode 1 builds an editable row and 0 a
	 * read-only one.
	 */
	public void loadView(List<AdvancePayItem> list,boolean isedit) {
		if (isedit == false) {
			add_img.setVisibility(View.GONE);
		} else {
			add_img.setVisibility(View.VISIBLE);
		}
		viewhelperlist.clear();
		content_layout.removeAllViews();
		if (list != null && list.size() > 0) {
			for (int i = list.size() - 1; i >= 0; i--) {
				AdvanceViewHelper helper = new AdvanceViewHelper(_context, i, layoutList,
						list.get(i),
						R.layout.fragment_expense_payment_module_paymethiod,
						AdvancePaymentFragment.this, 1,REFLASH_INFO);
				helper.BuildViewHelper();
				helper.setDialogData(advancebean.getPaymethodchargeby());
				if (isedit) {
					content_layout.addView(helper.getView2(1, R.id.module_layout,
							list.get(i).getItemMethodName()), 0);
				} else {
					content_layout.addView(helper.getView2(0, R.id.module_layout,
							list.get(i).getItemMethodName()), 0);
				}

				viewhelperlist.add(helper);
			}
		}
	}

	@Override
	public void onHandlerMessage(int what, int status, Object response) {
		// On failure, the empty state is shown only when offline or when nothing has loaded yet;
		// otherwise the last data stays on screen.
		_context.dismissProgressDialog();
		if (status <= 0) {
			if (!NetWorkUtil.isNetWorkConnected(_context
					.getApplicationContext()) || _costrecord == null) {
				norecord.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				_context.getMoreBut().setVisibility(View.GONE);
				_context.getFragapproval().setVisibility(View.GONE);
				_context.getFooter1().setVisibility(View.GONE);
			}
		} else if (status > 0) {
			switch (what) {
			case REFLASH_INFO:
				AdvancespiltcostResponse repsponse1 = (AdvancespiltcostResponse) response;
				// Status notes are handed to the activity and decide whether updateViewData shows
				// the reason bar.
				if (repsponse1.getStatus().getNotes() != null
						&& repsponse1.getStatus().getNotes().size() > 0) {
					_context._isshowNotes = true;
					_context.setNotelist(repsponse1.getStatus().getNotes());
				} else {
					_context._isshowNotes = false;
				}
				AdvancespiltcostRecord repsponse1_record = repsponse1.getRecord();
				this._costrecord = repsponse1.getRecord();
				// For a new item, the first load (requestcount 0) does the full refresh and makes
				// the count 1. The reload after saving finds count 1 and only clears isNewitem, so
				// the view is rebuilt read-only.
				if (!StringUtil.isEmpty(repsponse1_record)) {
					if(this.isNewitem ==true&&requestcount != 0&&!_context._isNewItem){
						this.isNewitem =false;
						
					}else {
						requestcount++;
						norecord.setVisibility(View.GONE);
						scrollView.setVisibility(View.VISIBLE);
						_itemMethodId = repsponse1_record.getItemMethodId();
						_itemMethodName =  repsponse1_record.getItemMethodName();
						_context._editallowed  = repsponse1_record
								.getEditAllowed();
						_context._advanceId = repsponse1_record.getExpenseId();
						_context.getTitleTV().setText(
								repsponse1_record.getPurpose());
						_context.purpose = repsponse1_record.getPurpose();
						}
					updateViewData();
				} else {
					norecord.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					_context.getMoreBut().setVisibility(View.GONE);
					_context.getFragapproval().setVisibility(View.GONE);
					_context.getFooter1().setVisibility(View.GONE);
				}

				break;

			// After saving, both activity flags leave edit/new mode, and the list is reloaded from
			// the server.
			case METHOD_SAVE_INFO:
				_context._isEdite = false;
				_context._isNewItem = false;
				AdvancePayMethodRequest re = new AdvancePayMethodRequest();
				re.setExpenseId(_context._advanceId);
				requestByXML(REFLASH_INFO,
						"m/mExpense.do?method=getExpPayInfoXML&ObjType=Advance", re,
						AdvancespiltcostResponse.class);
				_context.getSaveBut().setVisibility(View.GONE);

				break;
			// A successful delete closes the activity.
			case METHOD_DELETE_INFO:
				_context.finish();
				break;
			// Pay status was changed, so the record is reloaded reusing _request.
			case UPDATE_PAY_STATUS:
				_request.setExpenseId(_context._advanceId);
				requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Advance",
						_request, AdvancespiltcostResponse.class);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Works on a copy of the list and collects the errors of every non-deleted row, so all of them
	 * are shown together.
	 */
	public boolean validateFormValues() {
		List<String> errors = new ArrayList<String>();
		List<AdvanceViewHelper> temphelperlist = new ArrayList<AdvanceViewHelper>();
		temphelperlist.addAll(viewhelperlist);
		if (!temphelperlist.isEmpty()) {
			for (AdvanceViewHelper helper : temphelperlist) {
				if (helper.isdelete) {
					continue;
				}
				errors.addAll(helper.validateFormValues(true));
			}
		}
		if (!errors.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errors);
			return false;
		}
		return true;
	}

	public AdvanceViewHelper getViewHelper() {
		List<AdvanceViewHelper> temphelperlist = new ArrayList<AdvanceViewHelper>();
		temphelperlist.addAll(viewhelperlist);
		for (AdvanceViewHelper helper : temphelperlist) {
			if (helper.isIscheck()) {
				return helper;
			}
		}
		return null;
	}

	@Override
	public void onMenuSelected(int selected) {
		// KEY_EDIT switches to edit mode and redraws the rows; KEY_DELETE deletes the whole record.
		switch (selected) {
		case AdvanceFragActivity.KEY_EDIT:
			_context._isEdite = true;
			updateViewData();
			break;
		case AdvanceFragActivity.KEY_DELETE:
			_request.setExpenseId(_context._advanceId);
			requestByXML(METHOD_DELETE_INFO, "m/mExpense.do?method=delExpenseXML&ObjType=Advance",
					_request, AdvanceitemsResponse.class);
			break;
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads every time the fragment becomes visible, replacing _request.
		if (hidden == false) {
			_request = new AdvancePayMethodRequest();
			_request.setExpenseId(_context._advanceId);
			requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Advance", _request,
					AdvancespiltcostResponse.class);
		}
	}

	/**
	 * Collects items in list order and skips deleted rows. The expense id and items are set only
	 * when the list is non-empty; with no rows the request carries neither.
	 */
	public AdvancePayMethodRequest initRequest() {
		AdvancePayMethodRequest request = new AdvancePayMethodRequest();

		List<AdvancePayItem> paylist = new ArrayList<AdvancePayItem>();
		if (viewhelperlist != null && viewhelperlist.size() > 0) {
			for (int i = 0; i < viewhelperlist.size(); i++) {
				if (viewhelperlist.get(i).isdelete) {
					continue;
				}
				paylist.add(viewhelperlist.get(i).getExpensePayItem());
			}
			request.setPayItems(paylist);
			request
					.setExpenseId(_context._advanceId);

		}
		return request;
	}

	/**
	 * Hides the row container when it has no rows, and shows it otherwise.
	 */
	public void updateView4AddorSSub() {

		switch (content_layout.getChildCount()) {
		case 0:
			content_layout.setVisibility(View.GONE);
			break;
		default:
			content_layout.setVisibility(View.VISIBLE);
			break;

		}
	}

	@Override
	public void request4expensebclass(AdvanceViewHelper helper,
			boolean isInitPayItemDefalutBaseon) {
	}

	/**
	 * After an approval action, the record is reloaded so that status and buttons reflect it.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		AdvancePayMethodRequest re = new AdvancePayMethodRequest();
		re.setExpenseId(this._context._advanceId);
		requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpPayInfoXML&ObjType=Advance", re,
				AdvancespiltcostResponse.class);
	}

	/**
	 * The section starts hidden and opens only when getIsShowPaymentDeliver reads true, defaulting
	 * to false.
	 */
	private void updateDeliverLayout(AdvancespiltcostRecord record) {
		mRootDeliverlayout.setVisibility(View.GONE);
		mDeliverlayout.removeAllViews();
		boolean isShowDelivery = record == null ? false : StringUtil.toBoolean(
				record.getIsShowPaymentDeliver(), false);
		if (isShowDelivery == false) {
			return;
		}
		mRootDeliverlayout.setVisibility(isShowDelivery ? View.VISIBLE:View.GONE);
		mDeliverlayout.removeAllViews();
		
		LinearLayout bursarylayout = null;
		LinearLayout requestlayout =null;

		// A block whose construction throws stays null and is left out below.
		try {
			bursarylayout =new AdvanceDeliverLayout(_context,record.getBursaryButtonKey(), aprequest, record.getPayType())
					.build()
					.setOperator(getString(R.string.expense_bursary_staff) + "：" + record.getBursaryStaff())
					.setOperatorGroup(getString(R.string.expense_apply_bursarName) + "：" + record.getBursarName())
					.setState(record.getBursaryStatus())
					.setOperatorTime(record.getBursaryTime())
					.setEditedalbe(true)
					.setRemark(record.getBursaryRemark())
					.create();
			requestlayout = new AdvanceDeliverLayout(_context,record.getRequestorButtonKey(), aprequest, record.getPayType())
			.build()
			.setOperator(getString(R.string.expense_requestor)+"：" + record.getRequestor())
			.setState(record.getPayStatus())
			.setOperatorTime(record.getRequestorTime())
			.setEditedalbe(true)
			.setRemark(record.getRequestorRemark())
			.create();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The bursary block needs both a status and a bursar name; the requestor block needs a pay
		// status.
		boolean bursaryOperate = !StringUtil.isEmpty(record.getBursaryStatus()) && !StringUtil.isEmpty(record.getBursarName());
		boolean payOperate = !StringUtil.isEmpty(record.getPayStatus());

		// For a PayBack record with both blocks, the requestor block goes first; otherwise the
		// bursary block leads.
		boolean isOnlyShowPayStatus = bursaryOperate && payOperate && "PayBack".equalsIgnoreCase(record.getPayType());



		if (isOnlyShowPayStatus) {
			if (requestlayout != null && payOperate) {
				mDeliverlayout.addView(requestlayout);
			}
			if (bursarylayout != null && bursaryOperate) {
				mDeliverlayout.addView(bursarylayout);
			}
		} else {
			// 第一个节点交接单据记录
			if (bursarylayout != null && bursaryOperate) {
				mDeliverlayout.addView(bursarylayout);
			}
			// 第二个补录单据节点数据
			if (requestlayout != null && payOperate) {
				mDeliverlayout.addView(requestlayout);
			}
		}
	}

	
}
