/*
 * Shows, adds, edits and deletes one payment term of a purchase order. onCreate reads the order
 * and term ids from the intent, builds seven fixed form fields and requests the term from the
 * server. Each reply arrives in onHandlerMessage, which stores the record and total cost and
 * redraws the form through showInfo in view or edit mode. The pay method field picks whether rate
 * or amount is entered, and a text watcher derives the other value from the total cost. Saving
 * validates the fields, copies them into the shared request by reflection, and sends an add or
 * update.
 */
package com.sollazo.imanage.purchaseordernew.payterm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.textwatcher.NonnegativeFloatingPointNumberTextWatcher;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderPayTermInfoRequest;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderPayTermInfoRespone;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PurchaseOrderPayTermInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener, ValueChangeListener {
	
	/**
	 * Intent extra keys; an empty term id means a new term is being added to the order given by
	 * orderId.
	 */
	public static final String TAG_ORDER_ID = "orderId";
	public static final String TAG_TERM_ID = "termId";
	
    /**
     * Menu item ids for the popup menu built by getTopCenterList.
     */
    public static final int KEY_EDIT = 1;
    public static final int KEY_DELETE = 2;
    
    /**
     * Request code whose result, when resultCode is 200, is copied into the form by
     * ExtendFieldLayoutHelper.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 1;
	
	/**
	 * Rebuilt by setPopupwindowMenu on every showInfo, so its items follow the record's isFinal
	 * flag.
	 */
	protected PopupwindowMenu _popupwindowMenu;
	/**
	 * Shown only in view mode of an existing term whose record allows editing.
	 */
	protected View _actionButton;
	/**
	 * Created on the first delete click and reused afterwards.
	 */
	private CustomDialogNoTitle _deleteDialog;

	/**
	 * Save bar, visible only in edit mode; its button2 runs saveListener.
	 */
	protected View _bottomSaveBar;
	
	private ViewGroup _contentView;
	/**
	 * Field definitions from createLayout, kept for every redraw.
	 */
	private List _layOutList;
	
	/**
	 * One request object reused for info, add, update and delete calls; saveListener fills its
	 * field values, and the order and term ids are set again before each save.
	 */
	private PurchaseOrderPayTermInfoRequest _request;
	/**
	 * Last reply that carried a record; the edit menu item redraws from it.
	 */
	private PurchaseOrderPayTermInfoRespone _respone;
	
	private TextView _titleTv;
//	pay method type
	private static final String PAY_TERM_PAY_METHOD_RATE = "Rate";
	private static final String PAY_TERM_PAY_METHOD_AMOUNT = "Amount";
	
//	Action types
	private static final int METHOD_INFO = 1;
	private static final int METHOD_DELETE = 2;
	private static final int METHOD_ADD = 3;
	private static final int METHOD_UPDATE = 4;
	
	
	/**
	 * isAdd stays true until an add reply arrives; isEditing tracks whether the form is in edit
	 * mode.
	 */
	private boolean isAdd = false;
	private boolean isEditing = false;
	
	/**
	 * Ids of all seven fields, used for validation and for copying values into the request.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	/**
	 * Order total as a string from the last reply; it is the base for converting between rate and
	 * amount.
	 */
	private String totalCost = "0.0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_order_pay_term_info_activity);
		initView();
		initData();
	}
	
	/**
	 * Negative ids for the fixed fields; they double as view tags for lookups in the content view.
	 */
	private enum PurchaseOrderPayTermInfoIds{
		TOTAL_COST_ID("-100000"),
		DESCRIPTION_ID("-100001"),
		PAY_DATE_ID("-100002"),
		METHOD_ID("-100003"),
		PAY_RATE_ID("-100004"),
		PAY_AMOUNT_ID("-100005"),
		SCHE_PAY_DATE_ID("-100006");
		
		String id;
		private PurchaseOrderPayTermInfoIds(String fieldId) {
            this.id = fieldId;
        }
        public String getId() {
            return id;
        }
	}
	
	
	
	/**
	 * The save bar starts hidden and appears only when showInfo enters edit mode.
	 */
	private void initView(){
		_titleTv = (TextView)findViewById(R.id.title);
		_titleTv.setText(R.string.po_pay_term_info_title);
		_contentView = (ViewGroup) findViewById(R.id.linearLayout1);
		_actionButton = findViewById(R.id.button3);
		View menu = findViewById(R.id.rightButtonImage);
		menu.setBackgroundResource(R.drawable.icon_titlebar_more);
        _bottomSaveBar = findViewById(R.id.saveBar);
        _bottomSaveBar.findViewById(R.id.button2).setOnClickListener(saveListener);
        _bottomSaveBar.setVisibility(View.GONE);
	}
	
	/**
	 * A missing term id means add mode, which needs an order id; with neither id, a no-records
	 * message is shown and no request is sent.
	 */
	private void initData() {
		_orderId = StringUtil.toString(getIntent().getStringExtra(TAG_ORDER_ID));
		_termId = StringUtil.toString(getIntent().getStringExtra(TAG_TERM_ID));
		_request = new PurchaseOrderPayTermInfoRequest();
		_request.setTermId(_termId);
		if (StringUtil.isEmpty(_termId)) {
			isAdd = true;
			if (StringUtil.isEmpty(_orderId)) {
				displayMessage(R.string.noRecords);
				return;
			} else {
				_request.setOrderId(_orderId);
			}
		} else {
			isAdd = false;
		}
		
		// The layout must exist before the info reply arrives, since showInfo renders it.
		_layOutList = createLayout();
		
		// Sent in add mode too, with only the order id set; the record in the reply is what the
		// form shows.
		requestByXML(METHOD_INFO);
	}
	
	private String _orderId;
	private String _termId;
	
	/**
	 * Builds the seven fixed fields in display order; all but total cost and scheduled pay date
	 * are mandatory with a notnull check, total cost is read-only, and method is a single-choice
	 * list from the PurchaseOrderAmountMethod public codes.
	 */
	private List<LayOut> createLayout() {
        List<LayOut> layOuts = new ArrayList<LayOut>();
        CommonLayOut totalCost = ViewUtil.createSimpleLayout(PurchaseOrderPayTermInfoIds.TOTAL_COST_ID.getId(), "TEXT", "totalCost", R.string.simple_layout_purchase_order_other_pay_term_info_1, "1");
        totalCost.setIsReadOnly("true");
        CommonLayOut description = ViewUtil.createSimpleLayout(PurchaseOrderPayTermInfoIds.DESCRIPTION_ID.getId(), "REMARK", "description", R.string.simple_layout_purchase_order_other_pay_term_info_2, "1");
        description.setIsMandatory("true");
        description.setValidatePattern("notnull");
        CommonLayOut payDate = ViewUtil.createSimpleLayout(PurchaseOrderPayTermInfoIds.PAY_DATE_ID.getId(), "DATE", "payDate", R.string.simple_layout_purchase_order_other_pay_term_info_3, "1");
        payDate.setIsMandatory("true");
        payDate.setValidatePattern("notnull");
        CommonLayOut method = ViewUtil.createSimpleLayout(PurchaseOrderPayTermInfoIds.METHOD_ID.getId(), "LIST", "method", R.string.simple_layout_purchase_order_other_pay_term_info_4, "1");
        method.setIsFromPublicCodeTable("true");
        method.setIsSingleSelection("true");
        method.setRefObjName("PurchaseOrderAmountMethod");
        method.setIsMandatory("true");
        method.setValidatePattern("notnull");
        CommonLayOut payRate = ViewUtil.createSimpleLayout(PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId(), "NUMBER", "payRate", R.string.simple_layout_purchase_order_other_pay_term_info_5, "1");
        payRate.setIsMandatory("true");
        payRate.setValidatePattern("notnull");
        CommonLayOut payAmount = ViewUtil.createSimpleLayout(PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId(), "NUMBER", "payAmount", R.string.simple_layout_purchase_order_other_pay_term_info_6, "1");
        payAmount.setIsMandatory("true");
        payAmount.setValidatePattern("notnull");
        CommonLayOut schePayDate = ViewUtil.createSimpleLayout(PurchaseOrderPayTermInfoIds.SCHE_PAY_DATE_ID.getId(), "DATE", "schePayDate", R.string.simple_layout_purchase_order_other_pay_term_info_7, "1");

        layOuts.add(totalCost);
        layOuts.add(description);
        layOuts.add(payDate);
        layOuts.add(method);
        layOuts.add(payRate);
        layOuts.add(payAmount);
        layOuts.add(schePayDate);
        // Cleared first so repeated calls don't duplicate ids.
        _allFiledIdList.clear();
        for (PurchaseOrderPayTermInfoIds ids : PurchaseOrderPayTermInfoIds.values()) {
			_allFiledIdList.add(ids.getId());
		}
        return layOuts;
    }
    
    /**
     * Shows a progress dialog and posts the request to the server action for the given kind; the
     * reply comes back through onHandlerMessage with the same method value. An unknown kind shows
     * the dialog but sends nothing.
     */
    private void requestByXML(int method){
    	showProgressDialog();
        switch (method) {
			case METHOD_INFO:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mPurchaseOrder.do?method=doShowPurchaseOrderPayTerm", _request, PurchaseOrderPayTermInfoRespone.class);
				break;
			case METHOD_DELETE:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mPurchaseOrder.do?method=doDeletePurchaseOrderPayTerm", _request, PurchaseOrderPayTermInfoRespone.class);
				break;
			case METHOD_ADD:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mPurchaseOrder.do?method=doAddPurchaseOrderPayTerm", _request, PurchaseOrderPayTermInfoRespone.class);
				break;
			case METHOD_UPDATE:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mPurchaseOrder.do?method=doUpdatePurchaseOrderPayTerm", _request, PurchaseOrderPayTermInfoRespone.class);
				break;
			default:
				break;
		}
    }

	@Override
	public void onHandlerMessage(int method, int resultCode, Object result) {
		super.onHandlerMessage(method, resultCode, result);
		dismissProgressDialog();
		// Only positive result codes are handled; otherwise the progress dialog is just dismissed.
		if (resultCode > 0) {
			switch (method) {
			case METHOD_INFO:
			case METHOD_ADD:
			case METHOD_UPDATE:
				// Info, add and update replies all carry the saved record, so they share one path.
				PurchaseOrderPayTermInfoRespone respone = (PurchaseOrderPayTermInfoRespone)result;
				if (respone != null && respone.getRecord() != null) {
					_respone = respone;
					// The term id from the record replaces the local one, so after an add, later
					// saves go out as updates.
					_termId = _respone.getRecord().getTermId();
					totalCost = _respone.getRecord().getTotalCost();
					_request.setOrderId(_orderId);
					_request.setTermId(_termId);
					// After a successful add the screen leaves add mode and shows the new term
					// read-only; an info reply while still in add mode opens the form straight in
					// edit mode.
					if (method == METHOD_ADD) {
						isAdd = false;
					}
					
					if (isAdd) {
						showInfo(_respone, true);
					} else {
						showInfo(_respone, false);
					}
				}else{
					displayMessage(R.string.noRecords);
					return;
				}
				break;
			case METHOD_DELETE:
				// The term is gone, so the screen closes.
				finish();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Redraws the whole form from the record in edit or view mode, then applies units, pay method
	 * visibility and the isFinal read-only rule; the isEditing argument also updates the field of
	 * the same name.
	 */
	private void showInfo(PurchaseOrderPayTermInfoRespone respone, boolean isEditing) {
		if (respone != null && respone.getRecord() != null) {
			this.isEditing = isEditing;
			
			// The action button appears only when viewing an existing term whose editAllowed flag
			// is true.
			if (isAdd) {
				_actionButton.setVisibility(View.INVISIBLE);
			} else {
				if (this.isEditing) {
					_actionButton.setVisibility(View.INVISIBLE);
				} else {
					if (StringUtil.toBoolean(respone.getRecord().getEditAllowed(), false)){
						_actionButton.setVisibility(View.VISIBLE);
					} else {
						_actionButton.setVisibility(View.INVISIBLE);
					}
				}
			}
            // Delete is offered only when the record is not final; Edit is always listed.
            setPopupwindowMenu(!StringUtil.toBoolean(respone.getRecord().getIsFinal(), false));
            if (_contentView != null) {
            	// Cleared before rendering, since each call rebuilds every field view.
            	_contentView.removeAllViews();
            }
            if (isEditing) {
            	_bottomSaveBar.setVisibility(View.VISIBLE);
                // Edit mode renders input fields with this activity as value-change listener, so
                // method changes reach onValueChanged.
                ViewUtil.getContentpage4Edit(null, _contentView, _layOutList, respone.getRecord(), this, null, this
                		, ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentView, 1, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null, null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null, null, null)
						, true);
            } else {
            	_bottomSaveBar.setVisibility(View.GONE);
            	ViewUtil.getPageContent4View(null, _contentView, _layOutList, respone.getRecord(), this);
			}
            
            // Unit labels: the record currency beside total cost and amount, a percent sign beside
            // rate.
            ViewUtil.setFieldUnitLabel(_contentView, StringUtil.toString(respone.getRecord().getCurrency()), PurchaseOrderPayTermInfoIds.TOTAL_COST_ID.getId());
            ViewUtil.setFieldUnitLabel(_contentView, "%", PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId());
            ViewUtil.setFieldUnitLabel(_contentView, StringUtil.toString(respone.getRecord().getCurrency()), PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId());
            
            // Must follow rendering, because it looks up the freshly created field views.
            changePayMethod();
            
            boolean isFinal = StringUtil.toBoolean(respone.getRecord().getIsFinal(), false);
            // On a final term, method, rate and amount are locked; the other fields follow view or
            // edit mode.
            ViewUtil.setViewReadonly(_contentView, PurchaseOrderPayTermInfoIds.METHOD_ID.getId(), isFinal);
            ViewUtil.setViewReadonly(_contentView, PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId(), isFinal);
            ViewUtil.setViewReadonly(_contentView, PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId(), isFinal);
        }else{
        	displayMessage(R.string.noRecords);
		}
	}
	
	/**
	 * Shows only the input for the selected method: Rate shows rate and hides amount, while
	 * anything else, including an empty value, shows amount.
	 */
	private void changePayMethod() {
		if (PAY_TERM_PAY_METHOD_RATE.equalsIgnoreCase(ViewUtil.getValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.METHOD_ID.getId()))) {
			ViewUtil.setFieldVisible(View.VISIBLE, _contentView, PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId());
			ViewUtil.setFieldVisible(View.GONE, _contentView, PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId());
		} else {
			ViewUtil.setFieldVisible(View.GONE, _contentView, PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId());
			ViewUtil.setFieldVisible(View.VISIBLE, _contentView, PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId());
		}
		
		// Moves the calculation watcher to the field that is now visible.
		reSetPayTextWatcher();
	}
	
	/**
	 * Nonnegative two-decimal input watchers for the rate and amount fields; each is rebuilt for
	 * the current field view.
	 */
	private NonnegativeFloatingPointNumberTextWatcher rateEtTW;
	private NonnegativeFloatingPointNumberTextWatcher amountEtTW;
	/**
	 * Does nothing unless both rate and amount views are FormFieldLayouts. calculateChangeTW is
	 * removed from both fields and attached only to the field of the selected method, so the user
	 * edits that one and the other is derived; removing it first keeps it from being attached
	 * twice.
	 */
	private void reSetPayTextWatcher() {
		View fieldView = _contentView.findViewWithTag(PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId());
		View fieldView2 = _contentView.findViewWithTag(PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId());
		if (fieldView != null && fieldView instanceof FormFieldLayout
				&&  fieldView2 != null && fieldView2 instanceof FormFieldLayout) {
			EditText editText = ((FormFieldLayout)fieldView).getFieldValue().getTextField();
			EditText editText2 = ((FormFieldLayout)fieldView2).getFieldValue().getTextField();
			if (editText != null) {
				editText.removeTextChangedListener(rateEtTW);
				rateEtTW = new NonnegativeFloatingPointNumberTextWatcher(editText,2);
				editText.addTextChangedListener(rateEtTW);
			}
			if (editText2 != null) {
				editText2.removeTextChangedListener(amountEtTW);
				amountEtTW = new NonnegativeFloatingPointNumberTextWatcher(editText2,2);
				editText2.addTextChangedListener(amountEtTW);
			}
			boolean isRate = PAY_TERM_PAY_METHOD_RATE.equalsIgnoreCase(ViewUtil.getValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.METHOD_ID.getId()));
			
			editText.removeTextChangedListener(calculateChangeTW);
			editText2.removeTextChangedListener(calculateChangeTW);
			if (PAY_TERM_PAY_METHOD_RATE.equalsIgnoreCase(ViewUtil.getValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.METHOD_ID.getId()))) {
				editText.addTextChangedListener(calculateChangeTW);
			} else {
				editText2.addTextChangedListener(calculateChangeTW);
			}
			
		}
	}
	
	/**
	 * Derives the hidden value from the edited one using totalCost. In rate mode, a total of 2000
	 * and a rate of 15 give an amount of 2000 × 15 / 100 = 300.00. In amount mode, an amount of
	 * 500 against 2000 gives a rate of 500 / 2000 × 100 = 25.00. Text that doesn't parse counts as
	 * 0, and results are written with two decimals.
	 */
	private void calculatePay() {
		if (PAY_TERM_PAY_METHOD_RATE.equalsIgnoreCase(ViewUtil.getValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.METHOD_ID.getId()))) {
			double rate = StringUtil.toDouble(ViewUtil.getValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId()), 0);
			
			double amount = StringUtil.toDouble(totalCost, 0) * rate / 100.00;
			ViewUtil.setValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId(), StringUtil.formatNumber(StringUtil.toString(amount, "0.00"), 2, 2, false));
		} else {
			double amount = StringUtil.toDouble(ViewUtil.getValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.PAY_AMOUNT_ID.getId()), 0);
			double total = StringUtil.toDouble(totalCost, 0);
			double rate = total == 0 ? 0 : amount / total * 100.00;
			ViewUtil.setValueByFieldId(_contentView, PurchaseOrderPayTermInfoIds.PAY_RATE_ID.getId(), StringUtil.formatNumber(StringUtil.toString(rate, "0.00"), 2, 2, false));
		}
	}
	
	/**
	 * Recalculates after every edit of the field it is attached to; writing the derived value does
	 * not loop back, since only one field carries this watcher.
	 */
	private TextWatcher calculateChangeTW = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			calculatePay();
		}
	};


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Copies values from the returned intent into the form fields, only for
		// REQUESTCODE_ONLINEACTIVITY with result code 200.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentView, null);
		}
	}

    @Override
    public void onValueChanged(String fieldId, boolean isSimpleLayout) {
        // A method change switches which of rate and amount is shown and which one drives the
        // calculation.
        if (PurchaseOrderPayTermInfoIds.METHOD_ID.getId().equalsIgnoreCase(fieldId)) {
            changePayMethod();
        }
    }

    /**
     * Leaving edit mode on an existing term reloads it (1 is METHOD_INFO), so unsaved edits are
     * dropped; in any other case the screen closes.
     */
    public void onLeftButtonClick(View v) {
        if (isEditing & !isAdd) {
            requestByXML(1);
        } else {
		finish();
	}
    }
    
    /**
     * isDeletable false gives just Edit; true gives Edit and Delete.
     */
    protected ArrayList<TopMenuItem> getTopCenterList(boolean isDeletable) {
        ArrayList<TopMenuItem> itemList = new ArrayList<TopMenuItem>();
        if (isDeletable) {
            itemList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, this.getString(R.string.common_menu_edit)));
            itemList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, this.getString(R.string.common_menu_delete)));
        } else {
            itemList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, this.getString(R.string.common_menu_edit)));
        }
        return itemList;
    }
    
    public void onRightButtonClick(View v) {
        // Ignored until showInfo has built the menu, or while the menu is already open.
        if (_popupwindowMenu != null && !_popupwindowMenu.isShowing()) {
            _popupwindowMenu.showPopupwindowMenu(v);
        }
    }

    private void setPopupwindowMenu(boolean isDeletable) {
        _popupwindowMenu = new PopupwindowMenu(getTopCenterList(isDeletable), this, this);
    }
    

    @Override
    public void onMenuItemClickListener(int itemId) {
        switch (itemId) {
            case KEY_EDIT:
            	// Switches to edit mode by redrawing from the last reply.
            	isEditing = true;
                _actionButton.setVisibility(View.INVISIBLE);
                showInfo(_respone, true);
                break;
            case KEY_DELETE:
                if (_deleteDialog == null) {
                    // Delete asks for confirmation and sends the delete request only from the
                    // dialog's callback.
                    _deleteDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
                        @Override
                        public void onDelete(Object object) {
                        	requestByXML(METHOD_DELETE);
                        }
                    });
                }
                _deleteDialog.show();
                break;
            default:
                break;
        }
    }
	
	private View.OnClickListener saveListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Validates all seven fields; if any error is found it is shown and nothing is sent.
			List<String> errorList = ViewUtil.validateFormValues(_allFiledIdList, _contentView, PurchaseOrderPayTermInfoActivity.this, true);
	        if(errorList != null && !errorList.isEmpty()){
	            showErrorMsg(errorList);
	            return;
	        }
	        
	        // copy each form value into the request through its matching setter
	        for (String id : _allFiledIdList) {
	        	FormFieldLayout fieldLayout = (FormFieldLayout)_contentView.findViewWithTag(id);
	        	if (fieldLayout != null) {
		        	String value = fieldLayout.getValue();
		        	// The setter name comes from the field name, so payRate maps to
		        	// setPayRate(String); a field without such a setter is skipped after its
		        	// exception is printed.
		        	String methodName = "set" + StringUtil.toFirstLetterUpperCase(fieldLayout.getLayOutData().getFieldName());
		        	try {
						Method method = PurchaseOrderPayTermInfoRequest.class.getMethod(methodName, String.class);
						method.invoke(_request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
	        // The ids are set again after the copy, so the request targets the current order and
	        // term.
	        _request.setOrderId(_orderId);
	        _request.setTermId(_termId);
	        // Each save is an add until the first add reply arrives; after that, saves are
	        // updates.
	        requestByXML(isAdd? METHOD_ADD: METHOD_UPDATE);
		}
	};
}
