/*
 * Builds and runs the form for one expense line inside an expense editor. The constructor inflates
 * a container and prepares a fixed list of fifteen field descriptors, each keyed by an
 * ExpenseItemIds string. getView then fills that container from an ExpensecostchildItem, in edit
 * or read-only form, after writing defaults from ExpenseItemViewProperty into the item. Three
 * passes (onDayChange, onIsBillableChange, onCategoryChange) set which date, charge-to and
 * category fields are visible and how they are labelled, and they run again when onValueChanged
 * reports a switch change. Reference fields open a picker activity or a type dialog, and the picks
 * come back through onActivityResult into private id fields. checkErrorMsg and getItem read the
 * visible fields back, so getView must run first to set the ids and callbacks.
 */
package com.sollazo.imanage.expense.bean;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineTreeActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.expense.callback.ExpenseItemDeleteCallBack;
import com.sollazo.imanage.expense.viewhelper.ExpenseItemViewHelper;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.expense.ExpensecostItem;
import com.sollazo.imanage.xml.response.expense.ExpensecostchildItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ExpenseItemView extends BaseExpenseItemView {

	/**
	 * These keys are added both to the picker's request tag and to the params map from
	 * _paramsIncrease, so a returned pick carries the view type and position of the item that
	 * asked for it.
	 */
	public final static String PARAM_KEY_FOR_VIEWTYPE = "keyForViewType";
	public final static String PARAM_KEY_FOR_POSITION = "keyForPosition";
	/**
	 * Each constant's string is the field id passed to ViewUtil.createSimpleLayout. It is later
	 * used as the view tag for findViewWithTag and for the ViewUtil lookups, so every value must
	 * stay unique within this form.
	 */
	private static enum ExpenseItemIds{
		IS_MULTIPLE_DAY_ID("-100000"),
		START_DATE_ID("-100001"),
		END_DATE_ID("-100002"),
		AMOUNT_ID("-100003"),
		CURRENCY_ID("-100004"),
		IS_BILLABLE_ID("-100005"),
		CHARGE_TO_TYPE_ID("-100006"),
		CHARGE_TOS_VALUE_ID("-100007"),
		CHARGE_TO_ACT_NAME_ID("-100008"),
		NON_CHARGE_TO_TYPE_ID("-100009"),
		NON_CHARGE_TOS_VALUE_ID("-100010"),
		NON_CHARGE_TO_ACT_NAME_ID("-100011"),
		CATEGORY_NAME_ID("-100012"),
		B_CLASS_NAME_ID("-100013"),
		DESCRIPTION_ID("-100014");
		
		
		String id;
		ExpenseItemIds(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	};
	/**
	 * _view is the root handed to callers and to the delete callback; _layoutView is the inner
	 * container that getView clears and refills with the generated fields.
	 */
	private ViewGroup _view;
	private LinearLayout _layoutView;
	private EditText _titletext;
	/**
	 * getView writes defaults and charge-to values directly into this object, so the caller's item
	 * is changed in place.
	 */
	private ExpensecostchildItem _item;
	private String _viewType;
	private View _deleteView;
	private DisplayMetrics _dm;
	/**
	 * Built once in the constructor. The same list drives rendering in getView, validation in
	 * checkErrorMsg and the reflective copy in getItem, so a field added here takes part in all
	 * three.
	 */
	private List<CommonLayOut> _layoutList;
	private ExpenseItemViewProperty _property;
	private int _position;
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	private ExtendFieldLayoutHelper.ParamsIncrease _paramsIncrease;
	/**
	 * Built once in the constructor from the property's type lists; the dialog listeners index
	 * them by the position the user picked.
	 */
	private List<ExpenseMenu> _chargeToMenu;
	private List<ExpenseMenu> _nonChargeToMenu;
	/**
	 * Working copies of the item's ids, taken from _item in getView and then changed by the type
	 * dialogs, picker results and tree result. getItem saves these values, not the item's original
	 * ids.
	 */
	private String _expenseItemId;
	private String _chargeToType;
	private String _chargeToId;
	private String _chargeToActId;
	private String _nonChargeToType;
	private String _nonChargeToId;
	private String _nonChargeToActId;
	private String _categoryId;
	private String _bclassId;
	/**
	 * Receives the delete request from _deleteListener; when it is null, a tap on delete does
	 * nothing.
	 */
	ExpenseItemDeleteCallBack _deleteCallBack;
	private DialogInterface.OnClickListener _chargeToMenuOnClickListener;
	private DialogInterface.OnClickListener _nonChargeToMenuOnClickListener;
	/**
	 * Set to true only by the delete listener, and only when a callback is present; the
	 * constructor resets it to false.
	 */
	private boolean _isDelete = false;

	/**
	 * Inflates the row once and prepares the layout list and both type menus. The callbacks and
	 * working ids are not ready until getView runs. A null property is replaced with a fresh
	 * ExpenseItemViewProperty, so later calls such as _property.getChargeToRule() always have an
	 * object to work on.
	 */
	public ExpenseItemView(Context context,String viewType,ExpenseItemViewProperty property,ExpensecostchildItem item,int position,ExpenseItemDeleteCallBack deleteCallBack) {
		_item = item;
		_position = position;
		// Inflating with a null parent means the root's layout parameters from XML are not applied
		// until the caller adds the view to a parent.
		_view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fragment_expense_info_items_module, null);
		_layoutView = (LinearLayout) _view.findViewById(R.id.module_layout);
		_deleteView = (TextView) _view.findViewById(R.id.delete_img);
		_deleteView.setOnClickListener(_deleteListener);
		_titletext = (EditText) _view.findViewById(R.id.module_name);
		
		_viewType = viewType;
		_property = property == null ? new ExpenseItemViewProperty() : property;
		_deleteCallBack = deleteCallBack;
		_isDelete = false;
		
		_dm = context.getResources().getDisplayMetrics();
		
		_layoutList = initLayoutList();
		// Both menus are built here, before any getView, so they reflect the property as it was at
		// construction time.
		_chargeToMenu = ExpenseItemViewHelper.getChargeToTypeDialogMenu(_property.getChargeToTypes(), context);
		_nonChargeToMenu = ExpenseItemViewHelper.getChargeToTypeDialogMenu(_property.getNonChargeToTypes(), context);
	}
	
	/**
	 * Returns a new list on every call. The type strings, such as "REFREENCE", and the trailing
	 * "1" are passed to ViewUtil.createSimpleLayout exactly as written. The isMandatory and
	 * "notnull" flags set below are what the form helpers read for these fields.
	 */
	public List<CommonLayOut> initLayoutList() {
		List<CommonLayOut> layoutList = new ArrayList<CommonLayOut>();

		// Switch field; onDayChange and checkErrorMsg read its value back as a boolean string,
		// treating an empty value as false.
		CommonLayOut isMultipleDayLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.IS_MULTIPLE_DAY_ID.getId(),
				"CHECKSWITCH", "isMultipleDay", R.string.simple_layout_expense_info_item_1, "1");
		layoutList.add(isMultipleDayLayOut);
		
		CommonLayOut startDateLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.START_DATE_ID.getId(),
				"DATE", "startDate", R.string.simple_layout_expense_info_item_2, "1");
		startDateLayOut.setIsMandatory("true");
		startDateLayOut.setValidatePattern("notnull");
		layoutList.add(startDateLayOut);
		
		CommonLayOut endDateLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.END_DATE_ID.getId(),
				"DATE", "endDate", R.string.simple_layout_expense_info_item_3, "1");
		endDateLayOut.setIsMandatory("true");
		endDateLayOut.setValidatePattern("notnull");
		layoutList.add(endDateLayOut);
		
		// Currency comes from the public code table for "Currency" and allows a single selection.
		// It is mandatory but, unlike the dates and the amount, has no "notnull" pattern.
		CommonLayOut currencyLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.CURRENCY_ID.getId(),
				"LIST", "currency", R.string.simple_layout_expense_info_item_4, "1");
		currencyLayOut.setIsFromPublicCodeTable("true");
		currencyLayOut.setIsSingleSelection("true");
		currencyLayOut.setIsMandatory("true");
		currencyLayOut.setRefObjName("Currency");
		layoutList.add(currencyLayOut);
		
		CommonLayOut amountLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.AMOUNT_ID.getId(),
				"NUMBER", "amount", R.string.simple_layout_expense_info_item_5, "1");
		amountLayOut.setIsMandatory("true");
		amountLayOut.setValidatePattern("notnull");
		layoutList.add(amountLayOut);
		
		// Its value selects which charge-to side is shown in onIsBillableChange and which side is
		// saved in getItem.
		CommonLayOut isBillableLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.IS_BILLABLE_ID.getId(),
				"CHECKSWITCH", "isBillable", R.string.simple_layout_expense_info_item_6, "1");
		layoutList.add(isBillableLayOut);
		
		// The two type fields are in the special id list, so tapping them opens a type dialog
		// instead of a picker activity.
		CommonLayOut chargeToTypeLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.CHARGE_TO_TYPE_ID.getId(),
				"REFREENCE", "chargeToType", R.string.simple_layout_expense_info_item_7, "1");
		chargeToTypeLayOut.setIsMandatory("true");
		chargeToTypeLayOut.setIsSingleSelection("true");
		chargeToTypeLayOut.setValidatePattern("notnull");
		layoutList.add(chargeToTypeLayOut);
		
		// onIsBillableChange replaces this field's reference object with the one mapped from the
		// current charge-to type, so the picker searches the right kind of object.
		CommonLayOut chargeToValueLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(),
				"REFREENCE", "chargeTosValue", R.string.simple_layout_expense_info_item_8, "1");
		chargeToValueLayOut.setIsMandatory("true");
		chargeToValueLayOut.setIsSingleSelection("true");
		chargeToValueLayOut.setValidatePattern("notnull");
		layoutList.add(chargeToValueLayOut);
		
		// Activity pickers refuse to open until a charge-to value id exists; the special listener
		// checks this.
		CommonLayOut chargeToActNameLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId(),
				"REFREENCE", "chargeToActName", R.string.simple_layout_expense_info_item_9, "1");
		chargeToActNameLayOut.setRefObjName("Activity");
		chargeToActNameLayOut.setIsSingleSelection("true");
		layoutList.add(chargeToActNameLayOut);
		
		CommonLayOut nonchargeToTypeLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.NON_CHARGE_TO_TYPE_ID.getId(),
				"REFREENCE", "nonChargeToType", R.string.simple_layout_expense_info_item_10, "1");
		nonchargeToTypeLayOut.setIsMandatory("true");
		nonchargeToTypeLayOut.setIsSingleSelection("true");
		nonchargeToTypeLayOut.setValidatePattern("notnull");
		layoutList.add(nonchargeToTypeLayOut);
		
		CommonLayOut nonchargeToValueLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(),
				"REFREENCE", "nonChargeTosValue", R.string.simple_layout_expense_info_item_11, "1");
		nonchargeToValueLayOut.setIsMandatory("true");
		nonchargeToValueLayOut.setIsSingleSelection("true");
		nonchargeToValueLayOut.setValidatePattern("notnull");
		layoutList.add(nonchargeToValueLayOut);
		
		CommonLayOut nonchargeToActNameLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId(),
				"REFREENCE", "nonChargeToActName", R.string.simple_layout_expense_info_item_12, "1");
		nonchargeToActNameLayOut.setRefObjName("Activity");
		nonchargeToActNameLayOut.setIsSingleSelection("true");
		layoutList.add(nonchargeToActNameLayOut);
		
		// onCategoryChange replaces this label with one based on the view type; it is the only
		// reference field here that is neither mandatory nor validated.
		CommonLayOut categoryNameLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.CATEGORY_NAME_ID.getId(),
				"REFREENCE", "categoryName", R.string.simple_layout_expense_info_item_13, "1");
		categoryNameLayOut.setRefObjName("ChargeType");
		categoryNameLayOut.setIsSingleSelection("true");
		layoutList.add(categoryNameLayOut);
		
		// Declared mandatory here, but at the end of getView setViewIsMandatory replaces that flag
		// with property.isNotNullBclass(). It is picked in the tree activity, not the flat picker.
		CommonLayOut bclassNameNameLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.B_CLASS_NAME_ID.getId(),
				"REFREENCE", "bclassName", R.string.simple_layout_expense_info_item_14, "1");
		bclassNameNameLayOut.setIsMandatory("true");
		bclassNameNameLayOut.setIsSingleSelection("true");
		bclassNameNameLayOut.setValidatePattern("notnull");
		layoutList.add(bclassNameNameLayOut);
		
		CommonLayOut descriptionLayOut = ViewUtil.createSimpleLayout(ExpenseItemIds.DESCRIPTION_ID.getId(),
				"REMARK", "description", R.string.simple_layout_expense_info_item_15, "1");
		layoutList.add(descriptionLayOut);
		return layoutList;
	}
	
	/**
	 * Rebuilds the form on every call. A null item returns the empty shell with nothing inside.
	 * The order matters: defaults go into the item, the ids are copied out, the callbacks are
	 * built, the fields are rendered, and only then do the visibility passes run, because they
	 * read the values just rendered.
	 */
	public ViewGroup getView(boolean isEdit) {
		_layoutView.removeAllViews();
		if (_item == null) {
			return _view;
		}
		
		// Only a new item (empty id) gets the default billable flag and currency; a saved item
		// keeps its stored values.
		if (StringUtil.isEmpty(_item.getExpenseItemId())) {
			// Concatenating a boolean with "" gives "true" or "false", which StringUtil.toBoolean
			// reads back on the next line.
			_item.setIsBillable(""+_property.isDefaultBillable());
			_item.setCurrency(_property.getDefCurrency());
		}
		
		// The active side is overwritten only under the no-split rule. The other side is always
		// reset: to the property's fixed values under no-split, otherwise to the first listed type
		// plus the property's value and id. Example: billable item, non-charge rule not no-split,
		// nonChargeToTypes "A, B" gives nonChargeToType "A". The non-billable branch mirrors this
		// with the two sides swapped.
		if (StringUtil.toBoolean(_item.getIsBillable(),_property.isDefaultBillable())) {
			if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(_property.getChargeToRule())) {
				_item.setChargeToType(_property.getChargeToType());
				_item.setChargeTosValue(_property.getChargeTosValue());
				_item.setChargeToId(_property.getChargeToId());
			}
			
			if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(_property.getNonChargeToRule())) {
				_item.setNonChargeToType(_property.getNonChargeToType());
				_item.setNonChargeTosValue(_property.getNonChargeTosValue());
				_item.setNonChargeToId(_property.getNonChargeToId());
			}else {
				_item.setNonChargeToType(getFirstType(_property.getNonChargeToTypes()));
				_item.setNonChargeTosValue(_property.getNonChargeTosValue());
				_item.setNonChargeToId(_property.getNonChargeToId());
			}
		}else {
			if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(_property.getNonChargeToRule())) {
				_item.setNonChargeToType(_property.getNonChargeToType());
				_item.setNonChargeTosValue(_property.getNonChargeTosValue());
				_item.setNonChargeToId(_property.getNonChargeToId());
			}
			
			if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(_property.getChargeToRule())) {
				_item.setChargeToType(_property.getChargeToType());
				_item.setChargeTosValue(_property.getChargeTosValue());
				_item.setChargeToId(_property.getChargeToId());
			}else {
				_item.setChargeToType(getFirstType(_property.getChargeToTypes()));
				_item.setChargeTosValue(_property.getChargeTosValue());
				_item.setChargeToId(_property.getChargeToId());
			}
			
		}
		
		// Snapshot taken after the defaults above. From here on, the listeners change these fields
		// rather than _item.
		_expenseItemId = _item.getExpenseItemId();
		_chargeToType = _item.getChargeToType();
		_chargeToId = _item.getChargeToId();
		_chargeToActId = _item.getChargeToActId();
		_nonChargeToType = _item.getNonChargeToType();
		_nonChargeToId = _item.getNonChargeToId();
		_nonChargeToActId = _item.getNonChargeToActId();
		_categoryId = _item.getCategoryId();
		_bclassId = _item.getBclassId();
		
		// Must run before rendering, because the edit branch passes _specialVar and
		// _paramsIncrease into getRefreenceFieldListener. A new set of callbacks is created on
		// every getView.
		SetCallBack();
		
		if (isEdit) {
			_titletext.setEnabled(true);
			_deleteView.setVisibility(View.VISIBLE);
			_deleteView.setClickable(true);
			// Edit rendering connects the reference fields to a listener that uses
			// REQUESTCODE_ONLINEACTIVITY, the single-selection and can-be-empty ids taken from
			// _layoutList, and the special callbacks. This view is passed as the receiver of value
			// changes.
			ViewUtil.getContentpage4Edit(null, _layoutView, _layoutList, _item, _layoutView.getContext(), _dm,
					this, ExtendFieldLayoutHelper.getRefreenceFieldListener(_layoutView.getContext(), _layoutView,
							REQUESTCODE_ONLINEACTIVITY, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutList), null, null, 
							ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layoutList), null, null,_specialVar,_paramsIncrease,
							null), null, "", true,
					true);
		}
		else {
			_titletext.setEnabled(false);
			// INVISIBLE hides the delete control but keeps its space, so the title row keeps the
			// same layout in both modes.
			_deleteView.setVisibility(View.INVISIBLE);
			_deleteView.setClickable(false);
			ViewUtil.getPageContent4View(null, _layoutView, _layoutList, _item, _layoutView.getContext(), null);
		}
		_titletext.setText(_item.getItemValue());
		
		// onIsBillableChange gets isEdit, so the default group is filled in only when the form is
		// editable.
		onDayChange();
		onIsBillableChange(isEdit);
		// The billable switch is hidden only after onIsBillableChange has already read its value.
		// Because getItem skips hidden fields, the saved item then has no isBillable value from
		// the form.
		if (StringUtil.isEmpty(_property.getChargeToTypes())) {
			ViewUtil.setFieldVisible(View.GONE,_layoutView, ExpenseItemIds.IS_BILLABLE_ID.getId());
		}
		onCategoryChange();
		// The property's setting replaces the mandatory flag that initLayoutList gave the
		// budget-class field.
		ViewUtil.setViewIsMandatory(ExpenseItemIds.B_CLASS_NAME_ID.getId(), _layoutView, _property.isNotNullBclass());
		return _view;
	}
	
	/**
	 * For "Purchase" there is no multi-day switch or start date, and the end date is labelled as
	 * the single date. For every other view type, the start date is shown only while the switch
	 * reads true. Example: an empty switch value counts as false, so the start date is hidden and
	 * the end date gets the normal date label.
	 */
	private void onDayChange(){
		if ("Purchase".equalsIgnoreCase(_viewType)) {
			ViewUtil.setFieldVisible(View.GONE,_layoutView, ExpenseItemIds.IS_MULTIPLE_DAY_ID.getId());
			ViewUtil.setFieldVisible(View.GONE,_layoutView, ExpenseItemIds.START_DATE_ID.getId());
			ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.END_DATE_ID.getId(), _layoutView.getContext().getString(R.string.expense_nomal_date));
		}else {
			ViewUtil.setFieldVisible(View.VISIBLE,_layoutView, ExpenseItemIds.IS_MULTIPLE_DAY_ID.getId());
			boolean isMultipleDay = StringUtil.toBoolean(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.IS_MULTIPLE_DAY_ID.getId()), false);
			ViewUtil.setFieldVisible(isMultipleDay ? View.VISIBLE : View.GONE,_layoutView , ExpenseItemIds.START_DATE_ID.getId());
			ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.END_DATE_ID.getId(), 
					isMultipleDay ? _layoutView.getContext().getString(R.string.expense_end_date) : _layoutView.getContext().getString(R.string.expense_nomal_date));
		}
	}
	
	/**
	 * First points both value fields at the reference object for their current type. It then hides
	 * all six charge fields and makes both value fields editable again, and shows only what the
	 * active side's rule needs. Because every call starts from that reset, repeated calls end in
	 * the same state. The active side comes from the switch as rendered, not from _item.
	 */
	private void onIsBillableChange(boolean editable){
		boolean isBillable = StringUtil.toBoolean(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.IS_BILLABLE_ID.getId()), false);
		ViewUtil.setRefObjNameByFieldId(_layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(), ExpenseItemViewHelper.getRefObjNameByChargeToType(_chargeToType));
		ViewUtil.setRefObjNameByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(), ExpenseItemViewHelper.getRefObjNameByChargeToType(_nonChargeToType));
		//隐藏所有收费择类的字段
		ViewUtil.setFieldVisible(View.GONE,_layoutView,
				ExpenseItemIds.CHARGE_TO_TYPE_ID.getId(),ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(),ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId(),
				ExpenseItemIds.NON_CHARGE_TO_TYPE_ID.getId(),ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(),ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId());
		//恢复所有收费值的可操作性
		ViewUtil.setViewReadonly(_layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(), false);
		ViewUtil.setViewReadonly(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(), false);
		// Under no-split, fields appear only when the property's type is CHARGETO_PROJ and it has
		// a value: the value shows read-only together with the activity field, and every other
		// no-split case leaves all six hidden. Under the by-items rule, the type field shows its
		// display name, the value field takes that name as its label, and the activity field
		// appears only for the project type. Any other rule shows nothing.
		if (isBillable) {
			if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(_property.getChargeToRule())) {
				if (ExpenseConstants.CHARGETO_PROJ.equalsIgnoreCase(_property.getChargeToType())
						&& !StringUtil.isEmpty(_property.getChargeTosValue())) {
					ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId());
					ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(), new ExpenseMenu(_chargeToType).getObjName(_layoutView.getContext()));
					ViewUtil.setViewReadonly(_layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(), true);//只读
					ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId());
				}
			}else if(ExpenseConstants.CHARGETORULE_BY_ITEMS.equalsIgnoreCase(_property.getChargeToRule())) {//按费用项定义择类
				ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.CHARGE_TO_TYPE_ID.getId());
				ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.CHARGE_TO_TYPE_ID.getId(), new ExpenseMenu(_chargeToType).getObjName(_layoutView.getContext()));
				ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId());
				ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(), 
						new ExpenseMenu(_chargeToType).getObjName(_layoutView.getContext()));
				if (ExpenseConstants.CHARGETO_PROJ.equalsIgnoreCase(_chargeToType)) {//当收费对象为项目时,显示活动对象
					ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId());
				}
			}
		}else {
			//不可收费择类设置
			if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(_property.getNonChargeToRule())) {
				if (ExpenseConstants.CHARGETO_PROJ.equalsIgnoreCase(_property.getNonChargeToType())
						&& !StringUtil.isEmpty(_property.getNonChargeTosValue())) {
					ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId());
					ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(), new ExpenseMenu(_nonChargeToType).getObjName(_layoutView.getContext()));
					ViewUtil.setViewReadonly(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(), true);//只读
					ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId());
				}
			}else if(ExpenseConstants.CHARGETORULE_BY_ITEMS.equalsIgnoreCase(_property.getNonChargeToRule())) {//按费用项定义择类
				ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.NON_CHARGE_TO_TYPE_ID.getId());
				ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TO_TYPE_ID.getId(), new ExpenseMenu(_nonChargeToType).getObjName(_layoutView.getContext()));
				ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId());
				ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(),
						new ExpenseMenu(_nonChargeToType).getObjName(_layoutView.getContext()));
				if (ExpenseConstants.CHARGETO_PROJ.equalsIgnoreCase(_nonChargeToType)) {//当收费对象为项目时,显示活动对象
					ViewUtil.setFieldVisible(View.VISIBLE, _layoutView, ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId());
				}
			}
		}
		
		//可编辑时,若不可收费对象类型为组且值为空,自动填入默认组
		if (editable && ExpenseConstants.CHARGETO_GROUP.equalsIgnoreCase(_nonChargeToType)) {
			if (StringUtil.isEmpty(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId()))) {
				ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(), StringUtil.filterNULL(_property.getDefGroup()));
			}
		}
		
	}
	
	/**
	 * Shows the category field only if the flag for the matching view type is enabled. An unknown
	 * view type keeps the field visible, with the empty label from getCategoryLabelByViewType.
	 */
	private void onCategoryChange(){
		ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.CATEGORY_NAME_ID.getId(), getCategoryLabelByViewType(_viewType));
		boolean canShow = true;
		if ("TE".equalsIgnoreCase(_viewType)) {
			canShow = _property.isTeEnabled();
		}else if("Purchase".equalsIgnoreCase(_viewType)) {
			canShow = _property.isPcEnabled();
		}else if("Other".equalsIgnoreCase(_viewType)){
			canShow = _property.isOeEnabled();
		}
		ViewUtil.setFieldVisible(canShow ? View.VISIBLE : View.GONE
					, _layoutView, ExpenseItemIds.CATEGORY_NAME_ID.getId());
	}
	
	/**
	 * Returns "" for any view type other than the three listed, including null, because
	 * equalsIgnoreCase on a string literal returns false for null.
	 */
	private String getCategoryLabelByViewType(String viewType){
		String categoryLabel = "";
		if ("TE".equalsIgnoreCase(viewType)) {
			categoryLabel = _layoutView.getContext().getString(R.string.expense_TE);
		} else if("Purchase".equalsIgnoreCase(viewType)) {
			categoryLabel = _layoutView.getContext().getString(R.string.expense_Purchase);
		} else if("Other".equalsIgnoreCase(viewType)){
			categoryLabel = _layoutView.getContext().getString(R.string.expense_Other);
		}
		
		return categoryLabel;
	}
	
	/**
	 * These two codes tell flat-list picks from tree picks in onActivityResult. The special
	 * listener and the reference listener start their activities with them, so any change must be
	 * made in both places.
	 */
	public final static int REQUESTCODE_ONLINEACTIVITY = 8;
	public final static int REQUESTCODE_TREE_ONLINEACTIVITY = 10;
	/**
	 * 控制特殊业务的实现方法
	 */
	private void SetCallBack() {
		// Taps on these ids go to specialListener. The two charge-to value fields are not in the
		// list, so they are handled by the reference listener built in getView.
		List<String> specialFieldIdList = new ArrayList<String>();
		specialFieldIdList.add(ExpenseItemIds.CHARGE_TO_TYPE_ID.getId());
		specialFieldIdList.add(ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId());
		specialFieldIdList.add(ExpenseItemIds.NON_CHARGE_TO_TYPE_ID.getId());
		specialFieldIdList.add(ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId());
		specialFieldIdList.add(ExpenseItemIds.CATEGORY_NAME_ID.getId());
		specialFieldIdList.add(ExpenseItemIds.B_CLASS_NAME_ID.getId());
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(specialFieldIdList,
				new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
					@Override
					public void specialListener(String fieldId) {
						// The intent and request tag are filled in before the branch, but the
						// type-dialog and budget-class branches return without using that intent.
						FormFieldLayout selectLayout = (FormFieldLayout) _layoutView.findViewWithTag(fieldId);
						// 当前已选择的值
						String selectName = selectLayout.getValue();
						// 需要选择的关联对象
						String selectObjectType = selectLayout.getRefObjName();
						// 创建要跳转到的activity
						Intent intent = new Intent(_layoutView.getContext(), SelectObjectOnLineInfoActivity.class);
						HashMap<String, String> requestTag = new HashMap<String, String>();
						requestTag.put("fieldId", fieldId);
						
						requestTag.put(PARAM_KEY_FOR_VIEWTYPE, StringUtil.toString(_viewType));
						requestTag.put(PARAM_KEY_FOR_POSITION, StringUtil.toString(Integer.valueOf(_position)));
						intent.putExtra("selectName", selectName);
						intent.putExtra("objectType", selectObjectType); 
						intent.putExtra("singleSelection", ((CommonLayOut) selectLayout.getLayOutData()).isSingleSelection());
						// Type fields open the type menu dialog and return, so no activity starts
						// for them.
						if (ExpenseItemIds.CHARGE_TO_TYPE_ID.getId().equalsIgnoreCase(fieldId)) {//选择属性
							showDialog(_view.getContext(), _chargeToMenu, fieldId, _chargeToMenuOnClickListener);
							return;
						}else if (ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId().equalsIgnoreCase(fieldId)) {//选择活动时
							// An activity can only be picked after a charge-to value, since its id
							// is sent as "projectId". Without one, an error is shown and nothing
							// opens.
							if (StringUtil.isEmpty(_chargeToId)) {
								List<String> errorLines = new ArrayList<String>();
								errorLines.add(_layoutView.getContext().getResources().getString(R.string.expense_select_project_first));
								UIComponentManager.getErrorMsgComponent().showErrorMsg(errorLines);
								return;
							}
							requestTag.put("projectId", _chargeToId);
							intent.putExtra("canSelectEmpty", "true");//可以取消操作
							intent.putExtra("selectNameId", _chargeToActId);
						}else if (ExpenseItemIds.NON_CHARGE_TO_TYPE_ID.getId().equalsIgnoreCase(fieldId)) {
							showDialog(_view.getContext(), _nonChargeToMenu, fieldId, _nonChargeToMenuOnClickListener);
							return;
						}else if (ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId().equalsIgnoreCase(fieldId)) {//选择活动时
							if (StringUtil.isEmpty(_nonChargeToId)) {
								List<String> errorLines = new ArrayList<String>();
								errorLines.add(_layoutView.getContext().getResources().getString(R.string.expense_select_project_first));
								UIComponentManager.getErrorMsgComponent().showErrorMsg(errorLines);
								return;
							}
							requestTag.put("projectId", _nonChargeToId);
							intent.putExtra("canSelectEmpty", "true");//可以取消操作
							intent.putExtra("selectNameId", _nonChargeToActId);
						}else if (ExpenseItemIds.CATEGORY_NAME_ID.getId().equalsIgnoreCase(fieldId)) {//选择类型
							// The search type mirrors the view type and stays empty for any other
							// type, while the picker title comes from the same view-type label.
							String searchType = "";
							
							if ("TE".equalsIgnoreCase(_viewType)) {
								searchType = "TE";
							}else if("Purchase".equalsIgnoreCase(_viewType)) {
								searchType = "Purchase";
							}else if("Other".equalsIgnoreCase(_viewType)){
								searchType = "Other";
							}
							
							requestTag.put("searchType", searchType);
							intent.putExtra("canSelectEmpty", "true");
							intent.putExtra("customTitle", getCategoryLabelByViewType(_viewType));
						}else if (ExpenseItemIds.B_CLASS_NAME_ID.getId().equalsIgnoreCase(fieldId)) {//预算类别
							// Budget class uses the tree activity with its own request code. The
							// current selection is passed from _bclassId, not from the field's
							// text.
							Intent bclassintent = new Intent(_layoutView.getContext(), SelectObjectOnLineTreeActivity.class);
							bclassintent.putExtra("singleSelection", true);
							bclassintent.putExtra("selectedIds", _bclassId);
							bclassintent.putExtra("objectType", "BudgetClass");
							bclassintent.putExtra("requestTag", requestTag);
							((FragmentActivity) _layoutView.getContext()).startActivityForResult(bclassintent, REQUESTCODE_TREE_ONLINEACTIVITY);
							return;
						}
						// 定义需要携带的数据（参数：Map）
						intent.putExtra("requestTag", requestTag);
						// 启动activity（参数一：要启动的Intent，参数二：此次跳转的标识）
						((FragmentActivity) _layoutView.getContext()).startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
					}
				});
		// Handles results for REQUESTCODE_ONLINEACTIVITY through setValuesToExtendLayout for the
		// field ids listed in setNeedFieldIds. Picking a different value clears the dependent
		// activity id and text. Example: _chargeToId "12", new pick "15": the activity is cleared
		// and the id becomes "15". Picking "12" again keeps the activity. The match ignores case,
		// and a null current id is passed through StringUtil.toString first.
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			@Override
			public String[] setNeedFieldIds() {
				return new String[] {ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(),ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId(),
						ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(),ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId(),ExpenseItemIds.CATEGORY_NAME_ID.getId()};
			}

			@Override
			public void getRecords(String fieldId, String sObjecType, String selectedRecordsIds, Object obj, HashMap<String, String> requestTag) {
				if (ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId().equals(fieldId)) {
					if (!StringUtil.toString(_chargeToId).equalsIgnoreCase(selectedRecordsIds)) {
						_chargeToActId = "";
						ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId(), "");
					}
					_chargeToId = selectedRecordsIds;
				} else if (ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId().equals(fieldId)) {
					_chargeToActId = selectedRecordsIds;
				}else if (ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId().equals(fieldId)) {
					if (!StringUtil.toString(_nonChargeToId).equalsIgnoreCase(selectedRecordsIds)) {
						_nonChargeToActId = "";
						ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId(), "");
					}
					_nonChargeToId = selectedRecordsIds;
				}else if (ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId().equals(fieldId)) {
					_nonChargeToActId = selectedRecordsIds;
				}
				else if (ExpenseItemIds.CATEGORY_NAME_ID.getId().equals(fieldId)) {
					_categoryId = selectedRecordsIds;
				}
			}
		};
		
		// Adds the same view type and position keys that specialListener puts into its tag, so
		// reference requests from the generic listener can be traced back to this item too.
		_paramsIncrease = new ExtendFieldLayoutHelper.ParamsIncrease() {
			@Override
			public void onParamNew(Map<String, String> paramsMap, String fieldId) {
				paramsMap.put(PARAM_KEY_FOR_VIEWTYPE, StringUtil.toString(_viewType));
				paramsMap.put(PARAM_KEY_FOR_POSITION, StringUtil.toString(Integer.valueOf(_position)));
			}
		};
		
		//对于Menu项选择的事件处理
		_chargeToMenuOnClickListener = new DialogInterface.OnClickListener() {// 第二个参数为由用户选择的项
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (_chargeToMenu != null && _chargeToMenu.get(which) != null) {
							if (!StringUtil.toString(_chargeToType).equalsIgnoreCase(_chargeToMenu.get(which).getObjType())) {
								_chargeToId = "";
								_chargeToActId = "";
								ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId(), "");
								ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId(), "");
							}
							_chargeToType = _chargeToMenu.get(which).getObjType();
							ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.CHARGE_TO_TYPE_ID.getId(), _chargeToMenu.get(which).getObjName(_layoutView.getContext()));
						}
						onIsBillableChange(true);
						// 关闭对话框
						dialog.dismiss();
					}
		};
		//对于Menu项选择的事件处理
		_nonChargeToMenuOnClickListener = new DialogInterface.OnClickListener() {// 第二个参数为由用户选择的项
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (_nonChargeToMenu != null && _nonChargeToMenu.get(which) != null) {
					if (!StringUtil.toString(_nonChargeToType).equalsIgnoreCase(_nonChargeToMenu.get(which).getObjType())) {
						_nonChargeToId = "";
						_nonChargeToActId = "";
						ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId(), "");
						ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId(), "");
					}
					_nonChargeToType = _nonChargeToMenu.get(which).getObjType();
					ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TO_TYPE_ID.getId(), _nonChargeToMenu.get(which).getObjName(_layoutView.getContext()));
				}
				onIsBillableChange(true);
				// 关闭对话框
				dialog.dismiss();
			}
		};
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches accept only a result code of 200, not Activity.RESULT_OK; any other code
		// leaves the form unchanged.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {// 返回值
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _layoutView, _callBackForSetRecord);
		}else if (requestCode == REQUESTCODE_TREE_ONLINEACTIVITY && 200 == resultCode) {
			// Tree result: "return_ids" is read as an int that defaults to 0 and is stored as a
			// string in _bclassId, and the returned name goes into the field. It applies only when
			// the tag's field id is the budget-class id.
			Map<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("return_names");
			int ids = data.getIntExtra("return_ids", 0);
			String fieldId = requestTag.get("fieldId");
			if (ExpenseItemIds.B_CLASS_NAME_ID.getId().equals(fieldId)){			
				_bclassId = StringUtil.toString(Integer.valueOf(ids));
				ViewUtil.setValueByFieldId(_layoutView, ExpenseItemIds.B_CLASS_NAME_ID.getId(), selectName);
			}
		}
	}
	
	@Override
	public void onValueChanged(String fieldId, boolean isInitial){
		super.onValueChanged(fieldId, isInitial);
		if (ExpenseItemIds.IS_MULTIPLE_DAY_ID.getId().equalsIgnoreCase(fieldId)) {
			onDayChange();
		}else if (ExpenseItemIds.IS_BILLABLE_ID.getId().equalsIgnoreCase(fieldId)) {
			onIsBillableChange(true);
		}
	}
	
	/**
	 * 校验填写的内容
	 * @return 返回填写不规范的错误内容
	 */
	public List<String> checkErrorMsg(){
		List<String> errorLines = new ArrayList<String>();
		if (StringUtil.isEmpty(_titletext.getText().toString())) {
			if ("TE".equalsIgnoreCase(_viewType)) {
				errorLines.add(_layoutView.getResources().getString(R.string.expense_items_titlenull_TE));
			}else if("Purchase".equalsIgnoreCase(_viewType)) {
				errorLines.add(_layoutView.getResources().getString(R.string.expense_items_titlenull_Purchase));
			}else if("Other".equalsIgnoreCase(_viewType)){
				errorLines.add(_layoutView.getResources().getString(R.string.expense_items_titlenull_OE));
			}
			
		}
		Vector<String> filterAllFieldIdsTmp = new Vector<String>();
		// Fields hidden by the visibility passes, or never rendered, are left out of validation.
		for (int i = 0; i < _layoutList.size(); i++) {
			FormFieldLayout tmpLayout = (FormFieldLayout) _layoutView
					.findViewWithTag(_layoutList.get(i).getFieldId());
			if (tmpLayout != null
					&& tmpLayout.getVisibility() == View.VISIBLE) {
				filterAllFieldIdsTmp.add(_layoutList.get(i).getFieldId());
			}
		}
		List<String> erros = ViewUtil.validateFormValues(filterAllFieldIdsTmp,
				_layoutView, _layoutView.getContext());
		
		if (!"Purchase".equalsIgnoreCase(_viewType)) {//当开始时间晚于结束时间时给出错误信息,并按是否多天设置日期字段
			boolean isMultipleDay = StringUtil.toBoolean(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.IS_MULTIPLE_DAY_ID.getId()), false);
			// The order check runs only when the switch is on and both dates are filled in. Equal
			// dates pass, because only a positive compareTo reports an error.
			if (isMultipleDay) {
				if (!StringUtil.isEmpty(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.START_DATE_ID.getId()))
						&& !StringUtil.isEmpty(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.END_DATE_ID.getId()))) {
					Date startDate = DateUtil.getDateFromString(
							ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.START_DATE_ID.getId()), 
							"yyyy-MM-dd HH:mm:ss");
					Date endDate = DateUtil.getDateFromString(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.END_DATE_ID.getId()));
					if (startDate.compareTo(endDate) > 0) {
						errorLines.add(_layoutView.getResources().getString(R.string.expense_info_time_msg));
					}
				}
			}
			
			ViewUtil.setFieldVisible(isMultipleDay ? View.VISIBLE : View.GONE,_layoutView , ExpenseItemIds.START_DATE_ID.getId());
			ViewUtil.setFieldLabel(_layoutView, ExpenseItemIds.END_DATE_ID.getId(), 
					isMultipleDay ? _layoutView.getContext().getString(R.string.expense_end_date) : _layoutView.getContext().getString(R.string.expense_nomal_date));
		}
		if (erros != null && !erros.isEmpty()) {
			errorLines.addAll(erros);
		}
		return errorLines;
	}
	
	/**
	 * 获取填写完整后的内容
	 * @return 填写后的费用项
	 */
	public ExpensecostItem getItem(){
		// Each visible field's text is copied through its reflected setter: field name "amount"
		// gives "setAmount(String)". If the setter is missing or fails, the stack trace is printed
		// and that property is simply left unset. Hidden fields are never copied. Then the title
		// and the working ids replace anything the loop wrote, and the side (billable or not)
		// chooses which charge values are saved.
		ExpensecostItem tmp = new ExpensecostItem();
		for (CommonLayOut layout : _layoutList) {
			FormFieldLayout tmpLayout = (FormFieldLayout) _layoutView.findViewWithTag(layout.getFieldId());
			if (tmpLayout != null && tmpLayout.getVisibility() == View.VISIBLE) {
				String fieldName = tmpLayout.getValue();
				
				// 通过反射调用字段对应的set方法赋值
				String fieldMethodName = "set" + StringUtil.toFirstLetterUpperCase(tmpLayout.getLayOutData().getFieldName());
				Method method;
				try {
					method = ExpensecostItem.class.getMethod(fieldMethodName, String.class);
					method.invoke(tmp, fieldName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		tmp.setExpenseItemId(_expenseItemId);
		tmp.setItemValue(_titletext.getText().toString());//标题
		tmp.setCategoryId(_categoryId);
		tmp.setBclassId(_bclassId);
		// The side is read from the rendered switch, even when it is hidden, so the saved charge
		// values match the side that onIsBillableChange displayed.
		if (StringUtil.toBoolean(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.IS_BILLABLE_ID.getId()), false)) {
			tmp.setChargeToType(_chargeToType);
			tmp.setChargeTos(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.CHARGE_TOS_VALUE_ID.getId()));
			tmp.setChargeTosId(_chargeToId);
			tmp.setActName(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.CHARGE_TO_ACT_NAME_ID.getId()));
			tmp.setActId(_chargeToActId);
		}else {
			tmp.setChargeToType(_nonChargeToType);
			tmp.setChargeTos(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TOS_VALUE_ID.getId()));
			tmp.setChargeTosId(_nonChargeToId);
			tmp.setActName(ViewUtil.getValueByFieldId(_layoutView, ExpenseItemIds.NON_CHARGE_TO_ACT_NAME_ID.getId()));
			tmp.setActId(_nonChargeToActId);
		}
		
		return tmp;
	}
	
	/**
	 * Takes the first entry of a comma-separated list, trimmed: "A, B" gives "A". A null or empty
	 * input gives "".
	 */
	private String getFirstType(String types){
		String inputTypes = StringUtil.toString(types);
		if (StringUtil.isEmpty(inputTypes)) {
			return "";
		}
		String[] list = inputTypes.split(",");
		if (list == null || list.length < 1) {
			return "";
		}
		
		return list[0].trim();
	}
	
	public boolean isDelete(){
		return _isDelete;
	}

	/**
	 * Passes the root view, position and view type to the owner, which decides how the row is
	 * removed; this view only records that it was flagged.
	 */
	View.OnClickListener _deleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (_deleteCallBack != null) {
				_isDelete = true;
				_deleteCallBack.onDeleteItem(_view, _position, _viewType);
			}
		}
	};

	/**
	 * A null item also counts as new, just like an item whose id is empty.
	 */
	public boolean isNew() {
		return _item == null || StringUtil.isEmpty(_item.getExpenseItemId());
	}
}
