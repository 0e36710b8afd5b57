/*
 * Builds and drives one repeatable block of an expense form from a list of field descriptors, in
 * either a read-only mode (whichform 0, ViewFormField views) or an editable mode (whichform 1,
 * FormFieldLayout views). BuildViewHelper gives every field an ID made from the block position and
 * the field index, records it in two name-to-ID maps, and inflates the block's layout; getView or
 * getView2 then renders the fields into a container found by ID. Every later lookup finds a view
 * by that ID used as its tag, and fieldmap is the subset of IDs that validation checks, kept in
 * step with field visibility through moveField. Clicks on reference fields either open a selection
 * activity through the hosting ExpenseFragActivity (request code 8, or 9 for the payment method)
 * or open a choice dialog fed by setDialogData. The expected call order is the constructor,
 * BuildViewHelper, getView or getView2, then setDialogData, initView1 and the validate or
 * request-building methods.
 */
package com.sollazo.imanage.expense.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineTreeActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.expense.bean.Expenseitemsbean;
import com.sollazo.imanage.expense.callback.ExpenseCallback;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.expense.ExpensePayItem;
import com.sollazo.imanage.xml.response.expense.ExpensecostchildItem;
import com.sollazo.imanage.xml.response.expense.NonSplitChargeListItem;
import com.sollazo.imanage.xml.response.expense.SplitChargeListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ExpenseViewHelper {

	/**
	 * Cast to Activity in BuildViewHelper and to ExpenseFragActivity whenever a selection screen
	 * is opened, so it must be that activity and not an application context.
	 */
	private Context _context;

	/**
	 * Prefix of every generated field ID and the value reported to the callback on delete; IDs are
	 * built only in BuildViewHelper, so later changes to this value do not rename existing fields.
	 */
	private int _position;

	/**
	 * Source descriptors handed to the constructor; read only while BuildViewHelper copies them
	 * into layoutList.
	 */
	private List<CommonLayOut> layoutListout;

	/**
	 * Cast to ExpensePayItem in the payment-method paths and to ExpensecostchildItem in the cost
	 * paths, so the concrete type has to match the form that uses it; it may be null for a new
	 * payment item in edit mode.
	 */
	private BusinessBaseModel _model;

	/**
	 * Layout resource inflated as the block root; it must contain delete_img and module_name, and
	 * getView2 also needs paymethod_head.
	 */
	private int _resource;

	private ExpenseCallback _callback;

	/**
	 * Stays -1 until getView or getView2 sets 0 or 1; setFieldValue, setValue, setPercentageLabel
	 * and the value part of initView1 switch on it and do nothing while it is -1.
	 */
	private int whichform = -1;

	/**
	 * Container of the read-only rendering, filled only when whichform is 0.
	 */
	public LinearLayout layout0;

	/**
	 * Container of the editable rendering; validation and all request builders read from this one,
	 * so they need a whichform 1 rendering first.
	 */
	public LinearLayout layout1;

	/**
	 * The values 1, 2 and 3 choose the empty-title message in validateFormValues and the
	 * searchType sent when the category field is picked.
	 */
	public int _whichlayoutlist;// 用于区分哪一个布局集合

	/**
	 * Entries removed by moveField(name, true) are put back from tsfieldmap, so this map always
	 * holds a subset of tsfieldmap's IDs.
	 */
	private Map<String, String> fieldmap; // 字段名到字段ID的映射（参与校验的字段）
	private Map<String, String> tsfieldmap;// 字段名到字段ID的完整映射

	/**
	 * Display label passed to getView; getLayoutId turns it into the object type code used for
	 * ctObjType and for the ctObjName picker.
	 */
	private String splittype;

	/**
	 * One descriptor per source entry, in the same order, so the fixed indexes 0, 1, 4, 5 and 6
	 * used by the relabeling methods depend on that order; a relabel only shows in views rendered
	 * after it.
	 */
	private List<CommonLayOut> layoutList;

	/**
	 * Filled by the caller after a payment method is picked; getExpensePayItem falls back to the
	 * model's ID only while this is empty.
	 */
	private String _itemMethodId;

	private String _categoryId;

	private String _bclassId;

	private String _actName;

	private String _actId;

	/**
	 * Also set to the model's default group when the charge-type dialog picks a group type.
	 */
	private String _chargeTos;

	private String _chargeTosId;

	/**
	 * Set by the delete button; while true validateFormValues returns null, and each getView or
	 * getView2 call clears it.
	 */
	public boolean isdelete = false;

	private TextView delete_img;

	/**
	 * Holds getLayoutview().toString(), the same string sent as fieldId in the request extras,
	 * which lets a caller compare a returned tag against getLayoutviewID() to find this block.
	 */
	private String _layoutviewID;// 记录当前选中的支出分摊改变费用承担的那个选项里面的线性布局ID

	private EditText titletext;// 标题

	/**
	 * Charge flag of the "assume" branch; together with _checkboxvalue it decides whether the
	 * charge-type dialog opens and which menu it shows.
	 */
	private boolean _ischarge = false;

	/**
	 * Charge flag of the "assume_no" branch, paired with a false _checkboxvalue in the same way.
	 */
	private boolean _nonischarge = false;

	/**
	 * Inflated root of this block; every tag lookup in the setters searches this view.
	 */
	private LinearLayout _layoutview;

	/**
	 * Menu offered by the charge-type dialog when _checkboxvalue is true.
	 */
	private List<Expenseitemsbean> _addMenuList0;

	/**
	 * Menu offered by the charge-type dialog when _checkboxvalue is false, and by the
	 * payItemBaseOn picker.
	 */
	private List<Expenseitemsbean> _addMenuList1;

	private String _organizations;

	/**
	 * Filled from the activity's display in BuildViewHelper and passed to the editable rendering.
	 */
	private DisplayMetrics _dm;

	/**
	 * 1, 2 and 3 pick the validation branch; getLayoutId also reads it so that the fixed-amount
	 * label maps to "FixedAmount" on tab 1 and to "Amount" elsewhere.
	 */
	public int _whichTab;// 用于区分是哪一个tab下进行的操作

	/**
	 * One instance reused by getAllFieldID, which clears and refills it, so a returned vector
	 * changes on the next call.
	 */
	private Vector<String> allfieldId;

	/**
	 * Takes one of the CHARGETOS, ACTNAME, BCLASSNAME, ORGAZIZATIONS or CATEGORYNAME constants
	 * when the matching picker opens.
	 */
	private String _whinchfieldlayout;// 用于判断在Tab1下的是“费用承担”还是“关联”下的

	/**
	 * Changed only by the five-argument setDialogData; true makes PROJ the default charge target
	 * and uses _addMenuList0, false makes GROUP the default and uses _addMenuList1.
	 */
	private boolean _checkboxvalue = false;;

	/**
	 * Set by a payItemBaseOn click so that showDialog goes ahead once even when both charge flags
	 * are false; showDialog clears it on that path.
	 */
	private boolean canshow = false;

	/**
	 * Assigned only in getView2, to the payItemCurrency field; setLayoutVisibility and initView1
	 * use it, so getView2 must have run first.
	 */
	private LinearLayout currencyLayout;

	/**
	 * Assigned only in getView2, to the payItemAmount field, with the same ordering need.
	 */
	private LinearLayout amountLayout;

	/**
	 * Assigned only in getView2, to the payItemPercent field, with the same ordering need.
	 */
	private LinearLayout percentLayout;

	/**
	 * Set to true whenever a selection activity is launched, and readable or reset through
	 * isIscheck and setIscheck.
	 */
	private boolean _ischeck = false;

	private View.OnClickListener _listener;

	private LinearLayout spareLayout4;

	private LinearLayout spareLayout5;

	private LinearLayout spareLayout6;

	private int count;

	/**
	 * These names serve both as field names for tsfieldmap lookups and as the values stored in
	 * _whinchfieldlayout.
	 */
	public static final String CATEGORYNAME = "categoryName";

	public static final String BCLASSNAME = "bclassName";

	public static final String CHARGETOS = "chargeTos";

	public static final String ORGAZIZATIONS = "organizations";

	public static final String ACTNAME = "actName";

	/**
	 * 
	 * @param position 初始的位置
	 * @param layoutList 子项的集合
	 * @param model BusinessBaseModel
	 * @param resource 集合中要布局的ID
	 * @param callback 逐层返回值
	 * @param whichlayoutlist 哪一个布局集合
	 * @param whichTab 哪一个属性界面
	 */
	public ExpenseViewHelper(Context context, int position,
			List<CommonLayOut> layoutList, BusinessBaseModel model,
			int resource, ExpenseCallback callback, int whichlayoutlist,
			int whichTab)
	{
		this._context = context;
		this._position = position;
		this.layoutListout = layoutList;
		this._model = model;
		this._resource = resource;
		this._callback = callback;
		this._whichTab = whichTab;
		// Both maps stay empty until BuildViewHelper runs, so every ID lookup before that returns
		// null.
		this.fieldmap = new HashMap<String, String>();
		this.tsfieldmap = new HashMap<String, String>();
		this._whichlayoutlist = whichlayoutlist;
	}

	// 在这里解析简单布局
	public void BuildViewHelper()
	{
		// Holds the generated field IDs, one per source descriptor.
		String[] sum = new String[layoutListout.size()];
		// 布局管理器初始化
		if (layoutList == null)
		{
			// Created only when no list was set, so a second BuildViewHelper call, or one after
			// setLayoutList, appends another full set of descriptors to the existing list.
			layoutList = new ArrayList<CommonLayOut>();
		}
		for (int son = 0; son < layoutListout.size(); son++)
		{
			// The ID is a string join, not a sum: position 2 and index 3 give "2" + "000" + "3" =
			// "20003", and position 12 with index 0 gives "120000".
			sum[son] = _position + "000" + son;
			// Both maps get the same ID; only fieldmap later loses and regains entries.
			fieldmap.put(layoutListout.get(son).getFieldName(), sum[son]);
			tsfieldmap.put(layoutListout.get(son).getFieldName(), sum[son]);
			// The generated ID goes into the new descriptor, and the rest of the class finds each
			// rendered field with findViewWithTag(ID), so the views must carry that ID as their
			// tag.
			CommonLayOut layout = ViewUtil.createSimpleLayout(sum[son],
					layoutListout.get(son).getFieldType(), layoutListout.get(
							son).getFieldName(), layoutListout.get(son)
							.getFieldLabel_CN(), layoutListout.get(son)
							.getFieldLabel_TW(), layoutListout.get(son)
							.getFieldLabel_EN(), layoutListout.get(son)
							.getSectionId());
			// Each optional attribute is copied only when non-empty and otherwise set to null, so
			// an empty string and a missing value are treated the same.
			layout
					.setIsMandatory(!StringUtil.isEmpty(layoutListout.get(son)
							.getIsMandatory()) ? layoutListout.get(son)
							.getIsMandatory() : null);
			layout.setValidatePattern(!StringUtil.isEmpty(layoutListout
					.get(son).getValidatePattern()) ? layoutListout.get(son)
					.getValidatePattern() : null);
			layout.setIsFromPublicCodeTable(!StringUtil.isEmpty(layoutListout
					.get(son).getIsFromPublicCodeTable()) ? layoutListout.get(
					son).getIsFromPublicCodeTable() : null);
			layout.setRefObjName(!StringUtil.isEmpty(layoutListout.get(son)
					.getRefObjName()) ? layoutListout.get(son).getRefObjName()
					: null);
			layout
					.setIsReadOnly(!StringUtil.isEmpty(layoutListout.get(son)
							.getIsReadOnly()) ? layoutListout.get(son)
							.getIsReadOnly() : null);
			layoutList.add(layout);
		}
		// 产生相关联的布局
		LayoutInflater inflater = LayoutInflater.from(_context);
		// Inflated without a parent; the caller attaches the returned root wherever the block
		// belongs.
		_layoutview = (LinearLayout) inflater.inflate(_resource, null);
		delete_img = (TextView) _layoutview.findViewById(R.id.delete_img);
		// The delete listener is wired here and again in getView and getView2, so a root swapped
		// in through setLayoutview gets it on the next render.
		delete_img.setOnClickListener(deleteListener);
		//屏幕分辨率初始化
		_dm = new DisplayMetrics();
		((Activity)_context).getWindowManager().getDefaultDisplay().getMetrics(_dm);
	}

	/**
	 * Renders a split-charge block titled with label; value "true" relabels the value field as a
	 * percentage, any other non-empty value as a fixed amount, and an empty value leaves its label
	 * unchanged. Unknown whichform values render nothing and return null.
	 */
	public ViewGroup getView(int whichform, int layoutId, String label,
			String value)
	{
		delete_img = (TextView) _layoutview.findViewById(R.id.delete_img);
		delete_img.setOnClickListener(deleteListener);
		titletext = (EditText) _layoutview.findViewById(R.id.module_name);
		titletext.setText(label);
		this.whichform = whichform;
		// Kept so that the request builders and the ctObjName picker can map the title back to a
		// type code later.
		this.splittype = label;
		// Relabels descriptor 0 from the title's type code before the fields are rendered below
		// from layoutList.
		changesetFieldLabelName(getLayoutId(label), "ctObjName");
		isdelete = false;
		switch (whichform) {
		case 0:
			// 如果是Tab0下
			delete_img.setVisibility(View.GONE);
			titletext.setEnabled(false);
			layout0 = (LinearLayout) _layoutview.findViewById(layoutId);
			// Read-only rendering fills the fields from _model.
			ViewUtil.getPageContent4View(null, layout0, layoutList, _model,
					_context);
			ViewFormField field0 = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("ctObjName"));
			ViewFormField field1 = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("ctObjValue"));
			// The label shown on the name field is overwritten after rendering, so it always reads
			// as the block title.
			field0.setFieldLabel(label);
			if (!StringUtil.isEmpty1(value)) {
				if ("true".equals(value)) {
					field1
							.setFieldLabel(_context
									.getString(R.string.expense_apply_percentage));
						// This only updates descriptor 1; the view already rendered got its label
						// from the setFieldLabel call just above.
						changesetFieldLabelName("Percentage","ctObjValue");
				} else {
					field1
							.setFieldLabel(_context
							.getString(R.string.expense_apply_fixedamount));
					changesetFieldLabelName("FixedAmount","ctObjValue");
				}
			}
			return _layoutview;
		case 1:
			// 如果是Tab1下
			delete_img.setVisibility(View.VISIBLE);
			titletext.setEnabled(false);// 设置标题不可编辑
			this.layout1 = (LinearLayout) _layoutview.findViewById(layoutId);
			// Editable rendering passes a null model, so the fields start empty, and attaches the
			// reference-field click listener.
			ViewUtil.getContentpage4Edit(null, this.layout1,
					layoutList, null, _context, _dm,null,_refreenceFieldListener);
			FormFieldLayout layoutct1 = (FormFieldLayout) this.layout1
					.findViewWithTag(getTsFieldId("ctObjName"));
			FormFieldLayout layoutct2 = (FormFieldLayout) this.layout1
					.findViewWithTag(getTsFieldId("ctObjValue"));
			layoutct1.setFieldLabel(label);
			if (!StringUtil.isEmpty1(value)) {
				if ("true".equals(value)) {
					layoutct2
					.setFieldLabel(_context
							.getString(R.string.expense_apply_percentage));
					changesetFieldLabelName("Percentage","ctObjValue");
				} else {
					layoutct2
							.setFieldLabel(_context
									.getString(R.string.expense_apply_fixedamount));
					changesetFieldLabelName("FixedAmount","ctObjValue");
				}
			}
			return _layoutview;
		}
		return null;
	}

	/**
	 * Renders a payment-method block and puts methodId into the method-name field; view mode shows
	 * the pay status and hides the base-on field, while edit mode does the reverse.
	 */
	public ViewGroup getView2(int whichform, int layoutId, String methodId)
	{
		// 改变布局
		delete_img = (TextView) _layoutview.findViewById(R.id.delete_img);
		delete_img.setOnClickListener(deleteListener);
		titletext = (EditText) _layoutview.findViewById(R.id.module_name);
		this.whichform = whichform;
		isdelete = false;
		switch (whichform) {
		case 0:
			// 如果是Tab0下
			delete_img.setVisibility(View.GONE);
			titletext.setEnabled(false);
			layout0 = (LinearLayout) _layoutview.findViewById(layoutId);
			// Relabels descriptor 4 before rendering, so the source descriptors must keep that
			// field at index 4.
			changeName4layoutList(4,
					R.string.simple_layout_expense_payment_info_change_1);
			ViewUtil.getPageContent4View(null, layout0, layoutList, _model,
					_context);
			ViewFormField field3 = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("itemMethodName"));
			ViewFormField field4 = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("payItemBaseOn"));
			ViewFormField field5 = (ViewFormField) layout0
					.findViewWithTag(getTsFieldId("itemPayStatus"));
			field3.setValue(methodId);
			field5.setVisibility(View.VISIBLE);
			currencyLayout = (ViewFormField) layout0
			.findViewWithTag(getTsFieldId("payItemCurrency"));amountLayout = (ViewFormField) layout0.findViewWithTag(getTsFieldId("payItemAmount"));
			percentLayout = (ViewFormField) layout0.findViewWithTag(getTsFieldId("payItemPercent"));
			// Gives the percent field a "%" unit label; this reads whichform, which was set above.
			setPercentageLabel("payItemPercent", true);
			field4.setVisibility(View.GONE);
			// View mode calls equals on the model's base-on value, so _model must be a non-null
			// ExpensePayItem with that value set here.
			if (((ExpensePayItem)_model).getPayItemBaseOn().equals("Percent")) {
				// 按比例
				field4.setValue(_context.getString(R.string.expense_paymethod_percent));
			} else if (((ExpensePayItem)_model).getPayItemBaseOn().equals(
					"Amount")) {
				// 按固定金额
				field4.setValue(_context.getString(R.string.expense_apply_fixedamount));
			}
			// 将显示布局分隔符隐藏
			_layoutview.findViewById(R.id.paymethod_head).setVisibility(
					View.GONE);
			return _layoutview;
		case 1:
			// 如果是Tab1下
			delete_img.setVisibility(View.VISIBLE);
			this.layout1 = (LinearLayout) _layoutview.findViewById(layoutId);
			changeName4layoutList(4,
					R.string.simple_layout_expense_payment_info_change_2);
			// Unlike getView, the editable rendering here is prefilled from _model.
			ViewUtil.getContentpage4Edit(null, this.layout1,
					layoutList, _model, _context, _dm,null,_refreenceFieldListener);
			FormFieldLayout layout5 = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("itemMethodName"));
			FormFieldLayout layout6 = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("payItemBaseOn"));
			FormFieldLayout layout7 = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("itemPayStatus"));
			layout5.setValue(methodId);
			layout7.setVisibility(View.GONE);
			currencyLayout = (FormFieldLayout) this.layout1
			.findViewWithTag(getTsFieldId("payItemCurrency"));
			amountLayout = (FormFieldLayout) this.layout1
			.findViewWithTag(getTsFieldId("payItemAmount"));
			percentLayout = (FormFieldLayout) this.layout1
			.findViewWithTag(getTsFieldId("payItemPercent"));
			setPercentageLabel("payItemPercent", true);
			layout6.setVisibility(View.VISIBLE);
			// With no model, as for a new item, all three amount fields keep the visibility they
			// were rendered with.
			if (_model != null) {
				if (((ExpensePayItem)_model).getPayItemBaseOn().equals("Amount")) {
					// 设置固定金额
					currencyLayout.setVisibility(View.VISIBLE);
					amountLayout.setVisibility(View.VISIBLE);
					percentLayout.setVisibility(View.GONE);
					layout6.setValue(_context.getString(R.string.expense_apply_fixedamount));
				} else if(((ExpensePayItem)_model).getPayItemBaseOn().equals("Percent")) {
					// 设置按比例
					currencyLayout.setVisibility(View.GONE);
					amountLayout.setVisibility(View.GONE);
					percentLayout.setVisibility(View.VISIBLE);
					layout6.setValue(_context.getString(R.string.expense_paymethod_percent));
				}
			}
			// 将显示布局分隔符打开
			_layoutview.findViewById(R.id.paymethod_head).setVisibility(
					View.VISIBLE);

			return _layoutview;
		}
		return null;
	}

	/**
	 * 校验此Tab下的所有元素是否为真
	 * 
	 * @return
	 */
	public List<String> validateFormValues(boolean flag)
	{
		// A deleted block returns null rather than an empty list, so callers must tell the two
		// apart.
		if (isdelete)
			return null;
		List<String> errList = new ArrayList<String>();
		errList.clear();
		// 添加你要验证的域
		if (1 == _whichTab)
		{
			if (layout1
					.findViewWithTag(getTsFieldId("ctObjValue")) != null)
				if ("Percentage".equalsIgnoreCase(getLayoutId(((FormFieldLayout) layout1
						.findViewWithTag(getTsFieldId("ctObjValue")))
						.getFieldDisplayValue())))
					if (!StringUtil.isEmpty(((FormFieldLayout) layout1
							.findViewWithTag(getTsFieldId("ctObjValue")))
							.getValue()))
						if (StringUtil.toDouble(((FormFieldLayout) layout1
								.findViewWithTag(getTsFieldId("ctObjValue")))
								.getValue(), 101.0) > 100)
							errList.add(_context
									.getString(R.string.expense_error_percent));
		}
		else if (2 == _whichTab)
		{
			// Tab 2 first syncs validation with visibility: hidden fields leave fieldmap and
			// visible ones return, so the shared validation below skips hidden fields. All three
			// fields must exist in layout1, since getVisibility is called on each lookup.
			if (layout1.findViewWithTag(
					getTsFieldId("chargeToType")).getVisibility()==View.GONE)
			{
				moveField("chargeToType", true);
			}
			else if (layout1.findViewWithTag(
					getTsFieldId("chargeToType")).getVisibility()==View.VISIBLE)
			{
				moveField("chargeToType", false);
			}
			if(layout1.findViewWithTag(
					getTsFieldId("chargeTos")).getVisibility()==View.GONE)
			{
				moveField("chargeTos", true);
			}
			else if (layout1.findViewWithTag(
					getTsFieldId("chargeTos")).getVisibility()==View.VISIBLE)
			{
				moveField("chargeTos", false);
			}
			if(layout1.findViewWithTag(
					getTsFieldId("startDate")).getVisibility()==View.GONE)
			{
				moveField("startDate", true);
			}
			else if (layout1.findViewWithTag(
					getTsFieldId("startDate")).getVisibility()==View.VISIBLE)
			{
				moveField("startDate", false);
			}
			// An empty title adds a message chosen by _whichlayoutlist (1, 2 or 3); any other
			// value adds nothing.
			if (titletext.getText().toString().length() > 0)
			{

			}
			else
			{
				if (1 == _whichlayoutlist)
					errList.add(_context
							.getString(R.string.expense_items_titlenull_TE));
				else if (2 == _whichlayoutlist)
					errList.add(_context
							.getString(R.string.expense_items_titlenull_Purchase));
				else if (3 == _whichlayoutlist)
					errList.add(_context
							.getString(R.string.expense_items_titlenull_OE));
			}
		}
		else if (3 == _whichTab)
		{
			// Tab 3 does the same sync for the three payment amount fields.
			if(layout1.findViewWithTag(
					getTsFieldId("payItemCurrency")).getVisibility()==View.GONE)
			{
				moveField("payItemCurrency", true);
			}
			else if (layout1.findViewWithTag(
					getTsFieldId("payItemCurrency")).getVisibility()==View.VISIBLE)
			{
				moveField("payItemCurrency", false);
			}
			if(layout1.findViewWithTag(
					getTsFieldId("payItemAmount")).getVisibility()==View.GONE)
			{
				moveField("payItemAmount", true);
			}
			else if (layout1.findViewWithTag(
					getTsFieldId("payItemAmount")).getVisibility()==View.VISIBLE)
			{
				moveField("payItemAmount", false);
			}
			if(layout1.findViewWithTag(
					getTsFieldId("payItemPercent")).getVisibility()==View.GONE)
			{
				moveField("payItemPercent", true);
			}
			else if (layout1.findViewWithTag(
					getTsFieldId("payItemPercent")).getVisibility()==View.VISIBLE)
			{
				moveField("payItemPercent", false);
				// The percent cap is checked only while the percent field is visible and its
				// display value maps to "Percent"; as on tab 1, an unparsable value falls back to
				// 101.0 and fails.
				if (layout1
						.findViewWithTag(getTsFieldId("payItemPercent")) != null)
					if ("Percent".equalsIgnoreCase(getLayoutId(((FormFieldLayout) layout1
							.findViewWithTag(getTsFieldId("payItemPercent")))
							.getFieldDisplayValue())))
						if (!StringUtil.isEmpty(((FormFieldLayout) layout1
								.findViewWithTag(getTsFieldId("payItemPercent")))
								.getValue()))
							if (StringUtil.toDouble(((FormFieldLayout) layout1
									.findViewWithTag(getTsFieldId("payItemPercent")))
									.getValue(), 101.0) > 100)
								errList.add(_context
										.getString(R.string.expense_error_percent));
			}
		}
		// Checks every ID still in fieldmap against layout1, which is why the visibility sync
		// above has to run first.
		errList.addAll(ViewUtil.validateFormValues(getAllFieldID(), layout1,
				_context.getApplicationContext()));
		// With flag set, the start date must not fall after the end date.
		if (flag)
		{
			// These locals shadow the fields of the same names, so the end-date lookup just below
			// has to go through this.layout1.
			FormFieldLayout layout0 = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("startDate"));
			FormFieldLayout layout1 = (FormFieldLayout) this.layout1
					.findViewWithTag(getTsFieldId("endDate"));
			// Skipped when either field or value is missing; the start is parsed with "yyyy-MM-dd"
			// and the end with the one-argument overload, and only a start later than the end adds
			// the message, so equal dates pass.
			if (!StringUtil.isEmpty(layout0)
					&& !StringUtil.isEmpty(layout1)
					&& !StringUtil.isEmpty1(layout0.getValue())
					&& !StringUtil.isEmpty1(layout1.getValue())
					&& DateUtil.getDateFromString(
							layout0.getValue(), "yyyy-MM-dd").compareTo(
							DateUtil.getDateFromString(layout1.getValue())) > 0)
			{
				errList.add(_context.getString(R.string.expense_info_time_msg));
			}
		}
		return errList;
	}

	/**
	 * Builds the split-charge entry from the edit fields; the type comes from the block title, and
	 * getLayoutId gives null for a title it does not recognise.
	 */
	public SplitChargeListItem getSplitChargeListItemRequest()
	{
		SplitChargeListItem requestParamsMap = new SplitChargeListItem();
		requestParamsMap.setCtObjType(getLayoutId(splittype));
		FormFieldLayout Layout0 = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("ctObjName")));
		FormFieldLayout Layout1 = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("ctObjValue")));
		requestParamsMap.setCtObjName(Layout0.getValue());
		requestParamsMap.setCtObjValue(Layout1.getValue());
		return requestParamsMap;
	}
	
	/**
	 * Same construction as the split entry, into the non-split type.
	 */
	public NonSplitChargeListItem getNonSplitChargeListItem()
	{
		NonSplitChargeListItem requestParamsMap = new NonSplitChargeListItem();
		requestParamsMap.setCtObjType(getLayoutId(splittype));
		FormFieldLayout Layout0 = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("ctObjName")));
		FormFieldLayout Layout1 = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("ctObjValue")));
		requestParamsMap.setCtObjName(Layout0.getValue());
		requestParamsMap.setCtObjValue(Layout1.getValue());
		return requestParamsMap;
	}
	
	/**
	 * Builds the payment item from the edit fields, keeping the model's IDs when a model exists.
	 */
	public ExpensePayItem getExpensePayItem()
	{
		ExpensePayItem requestParamsMap = new ExpensePayItem();
		if(!StringUtil.isEmpty(_model))
		{
			// The model's method ID is used only while no picker result has been stored, so a
			// picked method wins.
			if(StringUtil.isEmpty1(_itemMethodId))
			{
				_itemMethodId = StringUtil.isEmpty1(((ExpensePayItem)_model).getItemMethodId()) ? null :((ExpensePayItem)_model).getItemMethodId();
			}
			requestParamsMap.setPayItemId(StringUtil.isEmpty1(((ExpensePayItem)_model).getPayItemId()) ? null :((ExpensePayItem)_model).getPayItemId());
		}
		FormFieldLayout payItemMethod = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("itemMethodName")));
		FormFieldLayout payItemBasedOn = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("payItemBaseOn")));
		FormFieldLayout payAmount = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("payItemAmount")));
		FormFieldLayout payCurrencyType = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("payItemCurrency")));
		FormFieldLayout payPercentage = (FormFieldLayout) (layout1
				.findViewWithTag(getTsFieldId("payItemPercent")));
		requestParamsMap.setItemMethodId(_itemMethodId);
		requestParamsMap.setItemMethodName(payItemMethod.getValue());
		// The base-on display label is mapped back to a code: on tab 3 the fixed-amount label
		// gives "Amount" and the percent label gives "Percent"; any other label sets neither
		// amount nor percent, leaving only the method fields.
		if ("Amount".equals(getLayoutId(payItemBasedOn.getValue()))) {
			requestParamsMap.setPayItemBaseOn("Amount");
			requestParamsMap.setPayItemAmount(payAmount.getValue());
			requestParamsMap.setPayItemCurrency(payCurrencyType.getValue());
		} else if ("Percent".equals(getLayoutId(payItemBasedOn.getValue()))) {
			requestParamsMap.setPayItemBaseOn("Percent");
			requestParamsMap.setPayItemPercent(payPercentage.getValue());
		}
		return requestParamsMap;
	}
	/**
	 * 根据字段名返回字段ID
	 * 
	 * @param fieldName
	 * @return
	 */
	public String getFieldId(String fieldName)
	{
		// Returns null once moveField has removed the field; use getTsFieldId for view lookups.
		return fieldmap.get(fieldName);
	}

	/**
	 * Sets a field's label and clears its value; in edit mode it also relabels the matching
	 * descriptor from the label's type code. Nothing happens before a rendering has set whichform.
	 */
	public void setFieldValue(String value, String fieldName)
	{
		switch (whichform)
		{
		case 0:
			ViewFormField viewField = (ViewFormField) _layoutview
					.findViewWithTag(getTsFieldId(fieldName));
			viewField.setFieldLabel(value);
			viewField.setValue("");
			break;
		case 1:
			FormFieldLayout layoutField = (FormFieldLayout) _layoutview
					.findViewWithTag(getTsFieldId(fieldName));
			layoutField.setFieldLabel(value);
			layoutField.setValue("");
			changesetFieldLabelName(getLayoutId(value), fieldName);
			break;
		}
	}

	/**
	 * 从参与校验的字段中移除（flag为true）或恢复该字段
	 * 
	 * @param fieldName
	 */
	public void moveField(String fieldName, boolean flag)
	{
		// Restores a field only when it is absent or empty, taking its ID from the full map, so
		// repeated restores are harmless.
		if (flag)
		{
			fieldmap.remove(fieldName);
		}
		else
		{
			if (StringUtil.isEmpty1(fieldmap.get(fieldName)))
				fieldmap.put(fieldName, tsfieldmap.get(fieldName));
		}
	}

	/**
	 * Writes a value into the field with the view type that matches the current mode; nothing
	 * happens while whichform is -1.
	 */
	public void setValue(String value, String fieldName)
	{
		switch (whichform)
		{
		case 0:
			ViewFormField viewField = (ViewFormField) _layoutview
					.findViewWithTag(getTsFieldId(fieldName));
			viewField.setValue(value);
			break;
		case 1:
			FormFieldLayout layoutField = (FormFieldLayout) _layoutview
					.findViewWithTag(getTsFieldId(fieldName));
			layoutField.setValue(value);
			break;

		}
	}


	/**
	 * 获取K-V值中得所有value（字段ID）
	 * 
	 * @return
	 */
	public Vector<String> getAllFieldID()
	{
		// The order follows HashMap iteration, not layout order.
		if (StringUtil.isEmpty(allfieldId)){
			allfieldId = new Vector<String>();
		} else {
			allfieldId.clear();
		}
		Iterator it = fieldmap.keySet().iterator();
		while (it.hasNext()) {
			// 获取key
			Object key = it.next();
			allfieldId.add(fieldmap.get(key));
		}
		return allfieldId;
	}

	/**
	 * 根据字段名返回字段ID
	 * 
	 * @param fieldName
	 * @return
	 */
	public String getTsFieldId(String fieldName)
	{
		// Unaffected by moveField, so it finds every field's view whether or not that field is
		// being validated.
		return tsfieldmap.get(fieldName);
	}

	/**
	 * 隐藏布局
	 * 
	 * @param fieldName
	 */
	public void setHideByFieldName(String fieldName)
	{
		// Hides the field without touching fieldmap, so a hidden field is still validated;
		// setVisibilityByFieldName also updates fieldmap.
		LinearLayout layout = (LinearLayout) _layoutview
				.findViewWithTag(getTsFieldId(fieldName));
		layout.setVisibility(View.GONE);
	}

	/**
	 * 設置控件是否顯示, true--顯示; false--隱藏
	 * 
	 * @param fieldName
	 * @param visibility
	 */
	public void setVisibilityByFieldName(String fieldName, boolean visibility)
	{
		// An empty name, or a name whose view is not found, returns without changes; otherwise
		// visibility and validation membership are changed together.
		if (StringUtil.isEmpty(fieldName))
			return;
		LinearLayout layout = (LinearLayout) _layoutview
				.findViewWithTag(getTsFieldId(fieldName));
		if (!StringUtil.isEmpty(layout))
		{
			if (visibility)
			{
				layout.setVisibility(View.VISIBLE);
				moveField(fieldName,false);
			}
			else
			{
				layout.setVisibility(View.GONE);
				moveField(fieldName,true);
			}
		}
	}

	public void settitle(String title)
	{
		// The title stays read-only after every update.
		titletext.setText(title);
		titletext.setEnabled(false);
	}

	/**
	 * position相应的增加
	 */
	public void addposition(int num)
	{
		// Changes only the position reported on delete; the field IDs already generated keep their
		// old prefix.
		_position = _position + num;
		String[] sum = new String[layoutList.size()];
	}

	/**
	 * position相应的减少
	 */
	public void subposition(int num)
	{
		// Same as addposition, in the other direction.
		_position = _position - num;
		String[] sum =  new String[layoutList.size()];
	}

	/**
	 * Marks the block deleted before notifying, so validateFormValues returns null from then on,
	 * including any call made from the callback.
	 */
	View.OnClickListener deleteListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			isdelete = true;
			_callback.deletedapatch(getPosition(), getWhichlayoutlist());
		}
	};

	public void changeName4layoutList(int position, int resid)
	{
		// Changes the descriptor only; views already rendered keep their label until the block is
		// rendered again.
		layoutList.get(position).setFieldLabel(resid);
	}

	/**
	 * Relabels a descriptor from a type code: ctObjValue changes index 1, ctObjName index 0,
	 * chargeTos index 6 and chargeToType index 5. Codes come from getLayoutId, so a null or
	 * unknown code leaves the label unchanged; the second chain in each group also covers PMO and
	 * GROUP.
	 */
	public void changesetFieldLabelName(String fieldLabelName, String fieldName)
	{
		if ("ctObjValue".equals(fieldName))
		{
			if ("Percentage".equalsIgnoreCase(fieldLabelName))
			{
				layoutList
						.get(1)
						.setFieldLabel(
								R.string.simple_layout_expense_payment_info_change_1);
			}
			else if ("FixedAmount".equalsIgnoreCase(fieldLabelName))
			{
				layoutList
						.get(1)
						.setFieldLabel(
								R.string.simple_layout_expense_payment_info_change_2);
			}
		}
		else if ("ctObjName".equalsIgnoreCase(fieldName))
		{
				if ("PROJ".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_1);
				}
				else if ("CAMPAIGN".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_2);
				}
				else if ("STRATEGY".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_3);
				}
				else if ("DEAL".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_4);
				}
				else if ("ORDER".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_5);
				}
				if ("PROJ".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_1);
				}
				else if ("PMO".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_6);
				}
				else if ("GROUP".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(0)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_7);
				}
		}
		else if ("chargeTos".equals(fieldName))
		{
				if ("PROJ".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_1);
				}
				else if ("CAMPAIGN".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_2);
				}
				else if ("STRATEGY".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_3);
				}
				else if ("DEAL".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_4);
				}
				else if ("ORDER".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_5);
				}
				if ("PROJ".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_1);
				}
				else if ("PMO".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_6);
				}
				else if ("GROUP".equalsIgnoreCase(fieldLabelName))
				{
					layoutList
							.get(6)
							.setFieldLabel(
									R.string.simple_layout_expense_item_info_change_7);
				}
		}
		else if ("chargeToType".equals(fieldName))
		{
			if ("assume".equalsIgnoreCase(fieldLabelName))
			{
				layoutList
						.get(5)
						.setFieldLabel(
								R.string.simple_layout_expense_item_info_change_8);
			}
			else if ("assume_no".equalsIgnoreCase(fieldLabelName))
			{
				layoutList
						.get(5)
						.setFieldLabel(
								R.string.simple_layout_expense_item_info_change_9);
			}
		}
	}
	
	
	/**
	 * 0 shows currency, amount and percent, 1 shows currency and amount only, 2 hides all three,
	 * and any other value changes nothing; the fields come from getView2.
	 */
	public void setLayoutVisibility(int paypayment)
	{
		switch (paypayment)
		{
		case 0:
			currencyLayout.setVisibility(View.VISIBLE);
			amountLayout.setVisibility(View.VISIBLE);
			percentLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			currencyLayout.setVisibility(View.VISIBLE);
			amountLayout.setVisibility(View.VISIBLE);
			percentLayout.setVisibility(View.GONE);
			break;
		case 2:
			currencyLayout.setVisibility(View.GONE);
			amountLayout.setVisibility(View.GONE);
			percentLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Sets up the charge fields: URL_isI picks the "assume" branch, driven by ischarge, otherwise
	 * the "assume_no" branch, driven by isnonecharge.
	 */
	public void initView1(boolean URL_isI, boolean
	ischarge, boolean isnonecharge, String strfieldid, String objValue) {
	if (URL_isI) {
	if (ischarge) {
	// A PROJ or null target shows all three fields; other targets hide the percent field; an off
	// flag hides everything.
	if ("PROJ".equalsIgnoreCase(strfieldid)
	|| strfieldid == null) {
	// 如果是PROJ状态下
	setLayoutVisibility(0);
	} else {
	setLayoutVisibility(1);
	}
	_ischarge = true;
	} else {
	setLayoutVisibility(2);
	_ischarge = false;
	}
	// The field can be of either view type depending on the mode, so the label is set through the
	// matching cast.
	if (currencyLayout instanceof ViewFormField) {
	((ViewFormField) currencyLayout)
	.setFieldLabel(_context
	.getString(R.string.expense_payment_assume));
	changesetFieldLabelName("assume", "chargeToType");
	} else {
	((FormFieldLayout) currencyLayout)
	.setFieldLabel(_context
	.getString(R.string.expense_payment_assume));
	changesetFieldLabelName("assume", "chargeToType");
	}
	} else {
	if (isnonecharge) {
	if ("PROJ".equalsIgnoreCase(strfieldid)
	|| strfieldid == null) {
	setLayoutVisibility(0);
	} else {
	setLayoutVisibility(1);
	}
	_nonischarge = true;
	} else {
	setLayoutVisibility(2);
	_nonischarge = false;
	}
	if (currencyLayout instanceof ViewFormField) {
	((ViewFormField) currencyLayout)
	.setFieldLabel(_context
	.getString(R.string.expense_payment_assume_no));
	changesetFieldLabelName("assume_no", "chargeToType");
	} else {
	((FormFieldLayout) currencyLayout)
	.setFieldLabel(_context
	.getString(R.string.expense_payment_assume_no));
	changesetFieldLabelName("assume_no", "chargeToType");
	}
	}
	// Fills the target type and value. Example for whichform 1 with _checkboxvalue false,
	// strfieldid null and an empty objValue: the type becomes getKeyName("GROUP"), the value field
	// is labelled with it, the value falls back to the model's default group and the percent is
	// cleared.
	switch (whichform) {
	case 0:
	// 设置TAB0下的表单
	if (StringUtil.isEmpty1(strfieldid) && _checkboxvalue) {
	((ViewFormField) currencyLayout).setValue(getKeyName("PROJ"));
	((ViewFormField) amountLayout).setFieldLabel(getKeyName("PROJ"));
	((ViewFormField) amountLayout)
	.setValue((StringUtil.isEmpty1(objValue) ? ""
	: objValue));
	changesetFieldLabelName("PROJ", "chargeTos");
	} else if (StringUtil.isEmpty1(strfieldid) && !_checkboxvalue) {
	((ViewFormField) currencyLayout).setValue(getKeyName("GROUP"));
	((ViewFormField) amountLayout).setFieldLabel(getKeyName("GROUP"));
	((ViewFormField) amountLayout).setValue((StringUtil
	.isEmpty1(objValue) ? ((ExpensecostchildItem)_model).getDefGroup()
	: objValue));
	changesetFieldLabelName("GROUP", "chargeTos");
	} else if (!StringUtil.isEmpty1(strfieldid)) {
	((ViewFormField) currencyLayout).setValue(getKeyName(strfieldid));
	((ViewFormField) amountLayout).setFieldLabel(getKeyName(strfieldid));
	((ViewFormField) amountLayout)
	.setValue((StringUtil.isEmpty1(objValue) ? ""
	: objValue));
	changesetFieldLabelName(strfieldid, "chargeTos");
	}
	break;
	case 1:
	// 设置在TAB1下的表单
	if (_checkboxvalue) {
	if (_ischarge) {
	setLayoutVisibility(0);
	} else {
	setLayoutVisibility(2);
	}
	((FormFieldLayout) currencyLayout)
	.setValue(getKeyName(StringUtil.isEmpty(strfieldid) ? "PROJ"
	: strfieldid));
	((FormFieldLayout) amountLayout)
	.setFieldLabel(getKeyName(StringUtil.isEmpty(strfieldid) ? "PROJ"
	: strfieldid));
	((FormFieldLayout) amountLayout)
	.setValue((StringUtil.isEmpty1(objValue) ? ""
	: objValue));
	changesetFieldLabelName(StringUtil.isEmpty(strfieldid) ? "PROJ"
	: strfieldid, "chargeTos");
	} else {
	if (_nonischarge) {
	setLayoutVisibility(1);
	} else {
	setLayoutVisibility(2);
	}
	((FormFieldLayout) currencyLayout)
	.setValue(getKeyName(StringUtil.isEmpty(strfieldid) ? "GROUP"
	: strfieldid));
	((FormFieldLayout) amountLayout)
	.setFieldLabel(getKeyName(StringUtil.isEmpty(strfieldid) ? "GROUP"
	: strfieldid));
	((FormFieldLayout) amountLayout).setValue((StringUtil
	.isEmpty1(objValue) ? ((ExpensecostchildItem)_model).getDefGroup()
	: objValue));
	((FormFieldLayout) percentLayout).setValue("");
	changesetFieldLabelName(StringUtil.isEmpty(strfieldid) ? "GROUP"
	: strfieldid, "chargeTos");
	}
	break;
	}
	}
	/**
	 * Shows a "%" unit label on a field with a coloured background, or hides it when flag is
	 * false; edit mode also colours the label's parent. The cast must match the current mode.
	 */
	public void setPercentageLabel(String fieldName,boolean flag)
	{
		switch (whichform)
		{
		case 0:
			ViewFormField layoutField = (ViewFormField)_layoutview.findViewWithTag(getTsFieldId(fieldName));
			TextView vfTextView = layoutField.getUnitLabel();
			if(!flag)
			{
				vfTextView.setVisibility(View.GONE);
				return;
			}
			vfTextView.setVisibility(View.VISIBLE);
			vfTextView.setBackgroundColor(_context.getResources().getColor(R.color.cor1));
			vfTextView.setText("%");
			break;
		case 1:
			FormFieldLayout layoutField1 = (FormFieldLayout)_layoutview.findViewWithTag(getTsFieldId(fieldName));
			TextView vfTextView1 = layoutField1.getUnitLabel();
			if(!flag)
			{
				vfTextView1.setVisibility(View.GONE);
				return;
			}
			vfTextView1.setVisibility(View.VISIBLE);
			vfTextView1.setBackgroundColor(_context.getResources().getColor(R.color.cor1));
			((ViewGroup)vfTextView1.getParent()).setBackgroundColor(_context.getResources().getColor(R.color.cor1));
			vfTextView1.setText("%");
			break;
		}
	}
	/**
	 * 返回类型标识对应的显示名称
	 * 
	 * @param str
	 * @return
	 */
	public String getKeyName(String str)
	{
		// Turns a type code into its display string, ignoring case; the reverse of getLayoutId. An
		// empty or unknown code gives null. "Amount" and "FixedAmount" give the same string, so
		// getLayoutId brings back "FixedAmount" on tab 1 and "Amount" elsewhere.
		if (!StringUtil.isEmpty(str))
		{
			if ("PROJ".equalsIgnoreCase(str))
			{
				return _context.getResources().getString(
						R.string.expense_apply_project);
			}
			else if ("CAMPAIGN".equalsIgnoreCase(str))
			{
				return _context.getResources().getString(
						R.string.expense_apply_campaign);
			}
			else if ("STRATEGY".equalsIgnoreCase(str))
			{
				return _context.getResources().getString(
						R.string.expense_apply_opportunity);
			}
			else if ("DEAL".equalsIgnoreCase(str))
			{
				return _context.getResources().getString(
						R.string.expense_apply_contract);
			}
			else if ("ORDER".equalsIgnoreCase(str))
			{
				return _context.getResources().getString(
						R.string.expense_apply_order);
			}
			else if ("GROUP".equalsIgnoreCase(str))
			{
				return _context.getResources().getString(
						R.string.expense_apply_group);
			}
			else if ("PMO".equalsIgnoreCase(str))
			{
				return _context.getResources().getString(
						R.string.expense_apply_pmo);
			}
			else if ("Percentage".equalsIgnoreCase(str))
			{
				return _context.getString(R.string.expense_apply_percentage);
			}
			else if ("FixedAmount".equalsIgnoreCase(str))
			{
				return _context.getString(R.string.expense_apply_fixedamount);
			}
			else if ("Percent".equalsIgnoreCase(str))
			{
				return _context.getString(R.string.expense_paymethod_percent);
			}
			else if ("Amount".equalsIgnoreCase(str))
			{
				return _context.getString(R.string.expense_apply_fixedamount);
			}
		}
		return null;
	}

	/**
	 * The clicked view's tag is its field ID, which is compared with the IDs in tsfieldmap to
	 * route the click; the payment method opens with request code 9 and the other pickers with 8.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			String fieldId = (String) v.getTag();
			Map<String, String> extras = new HashMap<String, String>();
			extras.put("fieldId", fieldId);
			if (fieldId
					.equals(getTsFieldId("chargeToType")))
			{//费用的那个支付方式  开始
              // The dialog opens only when the checkbox state and its matching charge flag agree;
              // any other combination ignores the click.
              if(_checkboxvalue&&_ischarge)
              {
            	  showDialog(_addMenuList0, fieldId);
              }
              else if(!_checkboxvalue&&_nonischarge)
              {
            	  showDialog(_addMenuList1, fieldId);
              }
           }//费用的那个支付方式   结束
			else if (fieldId.equals(getTsFieldId("itemMethodName")))
			{//付款方式那个支付方式的名称 开始
				// Here the extras keep the clicked field's ID as fieldId, while the later branches
				// replace it with the block root's string.
				_ischeck = true;
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				FormFieldLayout layoutField = (FormFieldLayout) layout1
				.findViewWithTag(fieldId);
				String selectName = layoutField.getValue();
				intent.putExtra("searchHint", _context
						.getString(R.string.expense_searchbyname));
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", "PayMethod");
				intent.putExtra("requestTag", (HashMap<String, String>) extras);
				((ExpenseFragActivity) _context).startActivityForResult(intent, 9);
			}//付款方式那个支付方式的名称  结束
			else if (fieldId.equals(getTsFieldId("payItemBaseOn")))
			{//基于费用那个支付方式的名称 开始
				// Lets showDialog go ahead even when neither charge flag is set.
				canshow = true;
				showDialog(_addMenuList1, fieldId);
			}//基于费用那个支付方式的名称 结束
			else if (fieldId.equals(getTsFieldId("chargeTos")))
			{//Tab1下的关联和Tab2下的关联
				_ischeck = true;
				_whinchfieldlayout = CHARGETOS;
				_layoutviewID = getLayoutview().toString();
				FormFieldLayout layoutField = (FormFieldLayout) layout1
						.findViewWithTag(getTsFieldId("chargeToType"));
				// The object type to search comes from the type chosen in the chargeToType field;
				// a project search also forbids an empty selection and asks for the project
				// number.
				if("PROJ".equalsIgnoreCase(getLayoutId(layoutField.getValue())))
				{
					String selectName = ((FormFieldLayout) layout1.findViewWithTag(fieldId)).getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					Intent intent = new Intent(_context,
							SelectObjectOnLineInfoActivity.class);
					intent
							.putExtra("searchHint", _context
									.getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("canSelectEmpty", "false");
					intent.putExtra("objectType", "Project");
					extras.put("isSelectForProjectNo", "true");
					intent.putExtra("requestTag",
							(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				} else if("CAMPAIGN".equalsIgnoreCase(getLayoutId(layoutField.getValue()))){
					String selectName = ((FormFieldLayout) layout1.findViewWithTag(fieldId)).getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Campaign");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if("STRATEGY".equalsIgnoreCase(getLayoutId(layoutField.getValue()))){
					Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
					String selectName = ((FormFieldLayout) layout1.findViewWithTag(fieldId)).getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("singleSelection", true);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "SellingStrategy");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if ("DEAL".equalsIgnoreCase(getLayoutId(layoutField.getValue()))) {
                    Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
                    String selectName = ((FormFieldLayout) layout1.findViewWithTag(fieldId)).getValue();
                    extras.remove("fieldId");
                    extras.put("fieldId", getLayoutview().toString());
                    intent.putExtra("singleSelection", true);
                    intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
                    intent.putExtra("selectName", selectName);
                    intent.putExtra("objectType", "SellingContract");
                    intent.putExtra("requestTag",(HashMap<String, String>) extras);
                    ((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if ("ORDER".equalsIgnoreCase(getLayoutId(layoutField.getValue()))) {
                    Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
                    String selectName = ((FormFieldLayout) layout1.findViewWithTag(fieldId)).getValue();
                    extras.remove("fieldId");
                    extras.put("fieldId", getLayoutview().toString());
                    intent.putExtra("singleSelection", true);
                    intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
                    intent.putExtra("selectName", selectName);
                    intent.putExtra("objectType", "Order");
                    intent.putExtra("requestTag",(HashMap<String, String>) extras);
                    ((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}
				// Starts a new check rather than continuing the chain, but getLayoutId returns one
				// code, so at most one picker opens per click.
				if ("GROUP".equalsIgnoreCase(getLayoutId(layoutField.getValue()))) {
					Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = ((FormFieldLayout) layout1.findViewWithTag(fieldId)).getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("singleSelection", true);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Groups");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if ("PMO".equalsIgnoreCase(getLayoutId(layoutField.getValue()))) {
					Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = ((FormFieldLayout) layout1.findViewWithTag(fieldId)).getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "PMO");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}
			}
			else if (fieldId.equals(getTsFieldId("actName")))
			{//Tab0下的关联
				_ischeck = true;
				_whinchfieldlayout = ACTNAME;
				_layoutviewID = getLayoutview().toString();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					FormFieldLayout layout = (FormFieldLayout) layout1
							.findViewWithTag(getTsFieldId("actName"));
					Intent intent = new Intent(_context,
							SelectObjectOnLineInfoActivity.class);
					String selectName = layout.getValue();
					intent.putExtra("singleSelection", true);
					intent.putExtra("searchHint", _context
							.getString(R.string.expense_searchbyname));
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Activity");
					intent.putExtra("requestTag",
							(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
			}
			else if (fieldId.equals(getTsFieldId("ctObjName")))
			{//Tab1下的核减指定项目名称
				// The type comes from the block title, not from a field, and _whinchfieldlayout
				// keeps its previous value on this path.
				_ischeck = true;
				_layoutviewID = getLayoutview().toString();
				FormFieldLayout layoutField = (FormFieldLayout) layout1
						.findViewWithTag(getTsFieldId("ctObjName"));
				if("PROJ".equalsIgnoreCase(getLayoutId(splittype)))
				{
					String selectName = layoutField.getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("canSelectEmpty", "false");
					intent.putExtra("objectType", "Project");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				} else if("CAMPAIGN".equalsIgnoreCase(getLayoutId(splittype))){
					String selectName = layoutField.getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Campaign");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if("STRATEGY".equalsIgnoreCase(getLayoutId(splittype))){
					Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
					String selectName = layoutField.getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("singleSelection", true);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "SellingStrategy");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if ("DEAL".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = layoutField.getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "SellingContract");
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if ("ORDER".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = layoutField.getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("singleSelection", true);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Order");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if ("GROUP".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = layoutField.getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("singleSelection", true);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Groups");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}else if ("PMO".equalsIgnoreCase(getLayoutId(splittype))) {
					Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
					String selectName = layoutField.getValue();
					extras.remove("fieldId");
					extras.put("fieldId", getLayoutview().toString());
					intent.putExtra("singleSelection", true);
					intent.putExtra("searchHint", _context.getString(R.string.expense_searchbyname));
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "PMO");
					intent.putExtra("requestTag",(HashMap<String, String>) extras);
					((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
				}
			}
			else if (fieldId.equals(getTsFieldId(BCLASSNAME)))
			{//Tab2下的预算科目
				// Opens a tree picker preselected with the stored budget class, or the model's
				// when none was stored; the model must then be an ExpensecostchildItem.
				_ischeck = true;
				_whinchfieldlayout = BCLASSNAME;
				_layoutviewID = getLayoutview().toString();
				extras.remove("fieldId");
				extras.put("fieldId", getLayoutview().toString());
				Intent intent = new Intent(_context,
						SelectObjectOnLineTreeActivity.class);
				FormFieldLayout layout = (FormFieldLayout) layout1
						.findViewWithTag(getTsFieldId(BCLASSNAME));
								String selectName = layout.getValue();
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectedIds",
						StringUtil.isEmpty(_bclassId) ? ((ExpensecostchildItem)_model).getBclassId()
								: _bclassId);
				intent.putExtra("objectType", "BudgetClass");
				intent.putExtra("requestTag", (HashMap<String, String>) extras);
				((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
			}
			else if (fieldId.equals(getTsFieldId(ORGAZIZATIONS)))
			{//Tab2下的相关组织
				// Offers four organization kinds as menu entries and starts the search on Client.
				_ischeck = true;
				_whinchfieldlayout = ORGAZIZATIONS;
				_layoutviewID = getLayoutview().toString();
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				FormFieldLayout layout = (FormFieldLayout) layout1
						.findViewWithTag(getTsFieldId(ORGAZIZATIONS));
				String selectName = layout.getValue();
				extras.remove("fieldId");
				List<String> menuItem = new ArrayList<String>();
				menuItem.add("Client");
				menuItem.add("Supplier");
				menuItem.add("Agent");
				menuItem.add("Partner");
				intent.putExtra("displayMenuItems", (ArrayList<String>)menuItem);
				extras.put("fieldId", getLayoutview().toString());
				intent.putExtra("singleSelection", true);
				intent.putExtra("searchHint", _context
						.getString(R.string.expense_searchbyname));
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", "Client");
				intent.putExtra("requestTag", (HashMap<String, String>) extras);
				intent.putExtra("customTitle", _context
						.getString(R.string.select_organizations));
				intent.putExtra("menuType", "Organizations");
				((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
			}
			else if (fieldId.equals(getTsFieldId(CATEGORYNAME)))
			{//Tab2下的参考对象  开始
				// The object type comes from the field's descriptor; the title and searchType
				// depend on _whichlayoutlist, and other values add neither. An empty selection is
				// allowed here.
				_ischeck = true;
				_whinchfieldlayout = CATEGORYNAME;
				_layoutviewID = getLayoutview().toString();
				extras.remove("fieldId");
				extras.put("fieldId", getLayoutview().toString());
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				// 获取当前点击的字段类型
				switch (_whichlayoutlist)
				{
				case 1:
					extras.put("searchType", "TE");
					intent.putExtra("customTitle", _context
							.getString(R.string.expense_TE));
					break;
				case 2:
					extras.put("searchType", "Purchase");
					intent.putExtra("customTitle", _context
							.getString(R.string.expense_Purchase));
					break;
				case 3:
					extras.put("searchType", "Other");
					intent.putExtra("customTitle", _context
							.getString(R.string.expense_Other));
					break;
				}
				FormFieldLayout layout = (FormFieldLayout) layout1
						.findViewWithTag(getTsFieldId(CATEGORYNAME));
				String objType = layout.getRefObjName();
				String selectName = layout.getValue();
				intent.putExtra("singleSelection", true);
				intent.putExtra("requestTag", (HashMap<String, String>) extras);
				intent.putExtra("searchHint", _context
						.getString(R.string.expense_searchbyname));
				intent.putExtra("objectType", objType);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("selectName", selectName);
				((ExpenseFragActivity) _context).startActivityForResult(intent, 8);
			}//Tab2下的参考对象 结束
		}
	};
	
	/**   
     * 弹出选择对话框   
     */   
    private void showDialog(final List<Expenseitemsbean> addMenuList, final String fieldId)   
    {   
        // When the list is missing or empty, or both charge flags are false, the dialog opens only
        // if canshow is set, and canshow is cleared so it lets through just one dialog.
        if (addMenuList == null || addMenuList.size() <= 0 || !_nonischarge && !_ischarge)   
        {   
            if (!canshow)   
                return;   
            canshow = false;   
        }   
        // The dialog shows each entry's objName, and the chosen index maps back to the same entry.
        String[] items = new String[addMenuList.size()];   
        for (int i = 0; i < items.length; i++)   
        {   
            items[i] = addMenuList.get(i).getObjName();   
        }   
        CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(   
                _context);   
        DialogInterface.OnClickListener listener= new DialogInterface.OnClickListener()   
        {   
               
            @Override   
            public void onClick(DialogInterface dialog, int which)   
            {   
                 
                // A charge-type choice sets the type field, relabels the target field and
                // descriptor 6, and prefills the target with the model's default group for a group
                // type (also kept in _chargeTos); any other type clears it. A project type shows
                // all three amount fields, others hide the percent.
                if (fieldId.equals(getTsFieldId("chargeToType")))
                {//费用
                	FormFieldLayout layoutType = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("chargeToType"));
                	FormFieldLayout layoutTo= (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("chargeTos"));
			    	
			    	layoutType.setValue(addMenuList.get(which).getObjName());
			    	layoutTo.setFieldLabel(addMenuList.get(which).getObjName());
			    	changesetFieldLabelName(getLayoutId(addMenuList.get(which).getObjName()),"chargeTos");
			    	if("group".equalsIgnoreCase(addMenuList.get(which).getObjType()))
			    	{
			    		layoutTo.setValue(((ExpensecostchildItem)_model).getDefGroup());
			    		_chargeTos = ((ExpensecostchildItem)_model).getDefGroup();
			    	}
			    	else
			    	{
			    		layoutTo.setValue("");
			    	}
			        if(addMenuList.get(which).getObjType().equalsIgnoreCase("project"))
			        {
			        	setLayoutVisibility(0);
			        }       
			        else
			        {
			        	setLayoutVisibility(1);
			        }
			        // The type field's label follows the same checkbox and charge-flag pairing
			        // that allowed the dialog to open.
			        if(_checkboxvalue&&_ischarge)
	                {
	                	layoutType.setFieldLabel(_context.getString(R.string.expense_payment_assume));
	                }
			    	else if(!_checkboxvalue&&_nonischarge)
	                {
	                	layoutType.setFieldLabel(_context.getString(R.string.expense_payment_assume_no));
	                }
                }//费用
                else if (fieldId.equals(getTsFieldId("itemMethodName")))
                {//付款方式里面的付款方式
                	FormFieldLayout layout4 = (FormFieldLayout) layout1
					.findViewWithTag(getTsFieldId("itemMethodName"));
    				layout4.setValue(addMenuList.get(which).getObjName());
    			}//付款方式里面的付款方式
                else if (fieldId.equals(getTsFieldId("payItemBaseOn")))
                {//付款方式里面的基于费用
  				  FormFieldLayout layout = (FormFieldLayout) layout1.findViewWithTag(getTsFieldId("payItemBaseOn"));
      			  layout.setValue(addMenuList.get(which).getObjName());
      			  // The objType match is exact and case-sensitive: "Percent" shows only the
      			  // percent field, "Amount" shows currency and amount, and anything else leaves
      			  // visibility unchanged.
      			  if("Percent".equals(addMenuList.get(which).getObjType()))
				   {
					   currencyLayout.setVisibility(View.GONE);
					   amountLayout.setVisibility(View.GONE);
					   percentLayout.setVisibility(View.VISIBLE);
				   }
      			  else if("Amount".equals(addMenuList.get(which).getObjType()))
      			  {
      				  currencyLayout.setVisibility(View.VISIBLE);
      				  amountLayout.setVisibility(View.VISIBLE);
      				  percentLayout.setVisibility(View.GONE);
      			  }
                }
                dialog.dismiss();   
            }   
        };
        // Limits the number of visible rows in the list to three.
        builder.setMaxDisplayItemCount(3);
		builder.setSingleDisplayItems(items, listener);
		// 取消按钮
		builder
				.setNegativeButton(
						_context
								.getResources()
								.getString(R.string.cancel),
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(
									DialogInterface dialog,
									int which)
							{
								dialog.dismiss();
							}
						});
		builder.create().show();
    }
	
	/**
	 * 根据显示名称返回对应的类型标识
	 */
	public String getLayoutId(String str)
	{
		// Turns a display string back into a type code by exact match against the current
		// resources, so text not matching the current resources returns null. Both opportunity
		// strings give STRATEGY and both order strings give ORDER; the fixed-amount label gives
		// "FixedAmount" when _whichTab is 1, so on tab 2 it gives "Amount".
		if (!StringUtil.isEmpty(str))
		{
			if (str.equals(_context.getString(R.string.expense_apply_project)))
			{
				return "PROJ";
			}
			else if (str.equals(_context
					.getString(R.string.expense_apply_campaign)))
			{
				return "CAMPAIGN";
			}
			else if (str.equals(_context
					.getString(R.string.expense_apply_opportunity))
					|| str
							.equals(_context
									.getString(R.string.expense_apply_opportunity1)))
			{
				return "STRATEGY";
			}
			else if (str.equals(_context
					.getString(R.string.expense_apply_contract)))
			{
				return "DEAL";
			}
			else if (str.equals(_context.getString(R.string.expense_apply_order))
					|| str
							.equals(_context
									.getString(R.string.expense_apply_order1)))
			{
				return "ORDER";
			}
			else if (str.equals(_context.getString(R.string.expense_apply_group)))
			{
				return "GROUP";
			}

			else if (str.equals(_context.getString(R.string.expense_apply_project)))
			{
				return "PROJ";
			}
			else if (str.equals(_context.getString(R.string.expense_apply_pmo)))
			{
				return "PMO";
			}
			else if (str.equals(_context
					.getString(R.string.expense_apply_percentage)))
			{
				return "Percentage";
			}
			else if (str.equals(_context
					.getString(R.string.expense_apply_fixedamount)))
			{
				return _whichTab == 1 ? "FixedAmount" : "Amount";
			}
			else if (str.equals(_context
					.getString(R.string.expense_paymethod_percent)))
			{
				return "Percent";
			}
			else if (str.equals(_context
					.getString(R.string.expense_apply_fixedamount)))
			{
				return _whichTab == 3 ? "Amount" : "FixedAmount";
			}
		}
		return null;
	}

	/**
	 * 返回checkbox_value的状态
	 */
	public boolean isCheckboxvalue()
	{
		return _checkboxvalue;
	}

	public BusinessBaseModel getModel()
	{
		return _model;
	}

	public List<CommonLayOut> getLayoutList()
	{
		return layoutList;
	}

	public void setLayoutList(List<CommonLayOut> layoutList)
	{
		this.layoutList = layoutList;
	}

	public void setOrganizations(String organizations)
	{
		this._organizations = organizations;
	}

	public String getWhinchfieldlayout()
	{
		return _whinchfieldlayout;
	}

	public String getLayoutviewID()
	{
		return this._layoutviewID;
	}

	public String getItemMethodId()
	{
		return _itemMethodId;
	}

	public void setItemMethodId(String itemMethodId)
	{
		this._itemMethodId = itemMethodId;
	}

	public String getCategoryId()
	{
		return _categoryId;
	}

	public void setCategoryId(String categoryId)
	{
		this._categoryId = categoryId;
	}

	public String getBclassId()
	{
		return _bclassId;
	}

	public void setBclassId(String bclassId)
	{
		this._bclassId = bclassId;
	}

	public String getActName()
	{
		return _actName;
	}

	public void setActName(String actName)
	{
		this._actName = actName;
	}

	public String getActId()
	{
		return _actId;
	}

	public void setActId(String actId)
	{
		this._actId = actId;
	}

	public String getChargeTos()
	{
		return _chargeTos;
	}

	public void setChargeTos(String chargeTos)
	{
		this._chargeTos = chargeTos;
	}

	public String getChargeTosId()
	{
		return _chargeTosId;
	}

	public void setChargeTosId(String chargeTosId)
	{
		this._chargeTosId = chargeTosId;
	}

	public LinearLayout getLayoutview()
	{
		return _layoutview;
	}

	public void setLayoutview(LinearLayout layoutview)
	{
		// All tag lookups then search the new root; its delete button is wired on the next getView
		// or getView2.
		this._layoutview = layoutview;
	}

	public boolean isIscheck()
	{
		return _ischeck;
	}

	public void setIscheck(boolean ischeck)
	{
		this._ischeck = ischeck;
	}

	public int getPosition()
	{
		// Reported to the callback together with the layout list number when the block is deleted.
		return _position;
	}

	public void setPosition(int position)
	{
		this._position = position;
	}

	public int getWhichlayoutlist()
	{
		return _whichlayoutlist;
	}

	public void setWhichlayoutlist(int whichlayoutlist)
	{
		this._whichlayoutlist = whichlayoutlist;
	}

	public View.OnClickListener getListener()
	{
		return _listener;
	}

	public void setListener(View.OnClickListener _listener)
	{
		this._listener = _listener;
	}

	public void setDialogData(List<Expenseitemsbean> addMenuList0,
			List<Expenseitemsbean> addMenuList1, String checkboxvalue,
			boolean ischarge, boolean nonischarge)
	{
		// Replaces both menus and both charge flags; checkboxvalue is read as "true", "false" or
		// their localized strings, and any other value leaves _checkboxvalue unchanged.
		this._addMenuList0 = addMenuList0;
		this._addMenuList1 = addMenuList1;
		this._ischarge = ischarge;
		this._nonischarge = nonischarge;
		if ("true".equals(checkboxvalue)
				|| _context.getString(R.string.expense_items_true).equals(
						checkboxvalue))
		{
			_checkboxvalue = true;
		}
		else if ("false".equals(checkboxvalue)
				|| _context.getString(R.string.expense_items_false).equals(
						checkboxvalue))
		{
			_checkboxvalue = false;
		}
	}

	public void setDialogData(List<Expenseitemsbean> addMenuList0,
			List<Expenseitemsbean> addMenuList1)
	{
		// Replaces only the menus and keeps the charge flags and checkbox state.
		this._addMenuList0 = addMenuList0;
		this._addMenuList1 = addMenuList1;
	}

	public void setListener(Map<String, View.OnClickListener> listenerMap)
	{
	}
}
