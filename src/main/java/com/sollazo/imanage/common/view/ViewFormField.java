/*
 * Builds one read-only form row for a field described by a LayOut: a label, a value widget chosen
 * by the field type, and a hidden unit label. The field type and the current app language decide
 * whether the label sits beside the value or above it. Code-list types such as LIST, MUTILIST,
 * CHECKBOX, BOOLEAN, MONEY and CURRENCY start an asynchronous lookup while they are being built.
 * setValue stores the raw value and may start a second lookup that turns codes into labels. Both
 * lookups come back through onQueryComplete, which rewrites the value text once results arrive.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.process.LayoutCodeTableProcess;
import com.sollazo.imanage.common.view.field.Money;
import com.sollazo.imanage.common.view.field.PhoneCell;
import com.sollazo.imanage.common.view.field.Quantity;
import com.sollazo.imanage.common.view.field.Reference;
import com.sollazo.imanage.common.view.field.Remark;
import com.sollazo.imanage.util.CollectionUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;

import java.util.List;

/**
 * Listens to its own ImanageDbAsyncQueryHanlder. All lookups use token 1, so results are told
 * apart only by the result name string.
 */
public class ViewFormField extends LinearLayout implements ImanageDbAsyncQueryHanlder.AsyncQueryListener
{
	/**
	 * Labels of this many characters or more get a long-press dialog showing the full text. A
	 * 5-character label gets none.
	 */
	private static final int MIN_DISPLAY_LENGTH = 6;
	private LinearLayout linearLayout;
	private Context _context;
	/**
	 * _unitLabel starts hidden and sits to the right of the value inside the inner row. Callers
	 * reveal it through getUnitLabel.
	 */
	private TextView _labelField = null, _unitLabel;
	private LayOut _layOut;
	/**
	 * Never null after setValue, which maps null to "". For CHECKSWITCH it is rewritten to the
	 * canonical "true" or "false".
	 */
	private String _value = "";
	/**
	 * Either the view of one of the typed widgets below, or a plain read-only TextView for every
	 * other type.
	 */
	private View _valueField = null;
	private String _fieldType, _fieldName, _fieldLabel;
	/**
	 * Parallel arrays of option codes and display labels, rebuilt on each option-list result.
	 * Index 0 may hold EMPTY_OPTIONS, as decided in onQueryComplete.
	 */
	private String[] _resultAry = null, _displayText = null;
	private ImanageDbAsyncQueryHanlder _dbAsyncHandler;
	private Reference.CallBackForReference _callBackForReference;
	/**
	 * At most one of these widget fields is non-null, matching the field type. setValue and the
	 * long-press dialog test them in a fixed order.
	 */
	private Money _money;
	private com.sollazo.imanage.common.view.field.Quantity _quantity;
	private Remark _remark;
	private Reference _reference;
	private PhoneCell _phone;
	/**
	 * The value that option-list results compare codes against when they choose which text to
	 * show.
	 */
	private String _tempValue = "";
	/**
	 * Created on the first long press and reused after that.
	 */
	private CustomDialogNoTitle _fieldLabelDialog, _fieldValueDialog;

	 /**
	  * Same as the full constructor, with no reference callback.
	  */
	 public ViewFormField(Context context, LayOut layOut){
	        this(context, layOut, null);
	    }
	
	/**
	 * The order matters: _layOut is assigned before setLayoutParams and addField read it. The
	 * handler exists before any query is started.
	 */
	public ViewFormField(Context context, LayOut layOut, Reference.CallBackForReference callBackForReference)
	{
		super(context);
		_context = context;
		_layOut = layOut;
		_callBackForReference = callBackForReference;
		_fieldType = layOut.getFieldType();
		_fieldName = layOut.getFieldName();
		_fieldLabel = StringUtil.getCurrentLanguageFieldName(layOut);
		setLayoutParams();
		// Passes this as the listener, so every result of the queries below arrives in
		// onQueryComplete.
		_dbAsyncHandler = new ImanageDbAsyncQueryHanlder(LayoutCodeTableProcess.getInstance(), this);
		addField();
		
		// Only code-list types load their options here. A field with a dependent field id loads
		// nothing at construction.
		if ((_layOut.getFieldType().equals("LIST")
				|| _layOut.getFieldType().equals("MUTILIST") 
				|| _layOut.getFieldType().equals("CHECKBOX") 
				|| _layOut.getFieldType().equals("BOOLEAN") 
				|| _layOut.getFieldType().equals("MONEY") 
				|| _layOut.getFieldType().equals("CURRENCY"))
				&& StringUtil.isEmpty1(_layOut.getDependentFieldId()))
		{
			// CURRENCY, MONEY and BOOLEAN always query the public table, whatever
			// isFromPublicCodeTable says. Other types use the public table only when the layout
			// asks for it.
			if(_layOut.isFromPublicCodeTable() || _layOut.getFieldType().equals("CURRENCY") || _layOut.getFieldType().equals("MONEY") || _layOut.getFieldType().equals("BOOLEAN")){
				doQueryFromPublic();
			}else{
				doQueryFromFieldCodeTable();
			}
		}
	}
	
	/**
	 * The dialog message is read from the label on the first long press only. A label changed
	 * later by resetFieldLabel or setFieldLabel is not shown in an already created dialog.
	 */
	private OnLongClickListener _fieldLabelOnClickListener =new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			if(_fieldLabelDialog == null){
				CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
			    builder.setMessage(_labelField.getText().toString().trim());
			    _fieldLabelDialog = builder.create();
			    _fieldLabelDialog.setCanceledOnTouchOutside(true);
			}
			_fieldLabelDialog.show();
			return false;
		}
	};

	/**
	 * A plain TextView value is read straight from its text. Otherwise the first non-null typed
	 * widget supplies getValue. The message is fixed when the dialog is first built.
	 */
	private OnLongClickListener _fieldValueOnClickListener =new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			if(_fieldValueDialog == null){
				CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
				if(_valueField instanceof TextView){
					builder.setMessage(((TextView) _valueField).getText().toString().trim());
				}else if(_money != null){
					builder.setMessage(_money.getValue());
				}else if(_quantity != null){
					builder.setMessage(_quantity.getValue());
				}else if(_phone != null){
					builder.setMessage(_phone.getValue());
				}else if(_reference != null){
					builder.setMessage(_reference.getValue());
				}
			    _fieldValueDialog = builder.create();
			    _fieldValueDialog.setCanceledOnTouchOutside(true);
			}
			_fieldValueDialog.show();
			return false;
		}
	};

	/**
	 * Writes the reference object name into the shared LayOut before querying. MONEY and CURRENCY
	 * become "Currency" and BOOLEAN becomes "Boolean", and onQueryComplete later tests that name.
	 */
	private void doQueryFromPublic()
	{
		Log.d(FormFieldLayout.class.getSimpleName(), "##########Start Query List Values##############");
		if(_layOut.getFieldType().equals("CURRENCY") || _layOut.getFieldType().equals("MONEY")){
			_layOut.setRefObjName("Currency");
		}
		if(_layOut.getFieldType().equals("BOOLEAN")){
			_layOut.setRefObjName("Boolean");
		}
		// The query name string is what onQueryComplete matches on, because the token is 1 for
		// every query.
		_dbAsyncHandler.startQuery(1, null, "queryDefValFromPublic", _layOut.getRefObjName());
	}

	private void doQueryFromFieldCodeTable()
	{
		Log.d(FormFieldLayout.class.getSimpleName(), "##########Start Query List Values From Filed Layout Code table##############");
		// Looks up options by the field id rather than by reference object name.
		_dbAsyncHandler.startQuery(1, null, "queryDefValFromFieldCodeTable", _layOut.getFieldId());
	}

	/**
	 * Inflates the label container and then picks the value widget by field type, compared
	 * case-insensitively. It then places both using the remark, EN or CN layout.
	 */
	private void addField()
	{
		/**
		 *  富内容Label样式
		 */
		 linearLayout = (LinearLayout) LayoutInflater.from(_context).inflate(R.layout.label_field, null);
			
			/** label字段*/
			_labelField = (TextView) linearLayout.findViewById(R.id.textinfo1);
			_labelField.setTextColor(getResources().getColor(R.color.cor3));
			_labelField.setText(_fieldLabel);
			// The text size comes from a dimension in pixels, so the size is passed as
			// COMPLEX_UNIT_PX to avoid scaling it twice.
			_unitLabel = new TextView(_context);
			_unitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
			_unitLabel.setVisibility(GONE);
			
			// Length is measured on the localized label, the same text that _labelField shows.
			if(StringUtil.getCurrentLanguageFieldName(_layOut).length() >= MIN_DISPLAY_LENGTH)
			{
				_labelField.setOnLongClickListener(_fieldLabelOnClickListener);
			}
		/**-----------------label自定义布局----------------------*/
		
		if ("MONEY".equalsIgnoreCase(_layOut.getFieldType()))
		{
			_money = new Money(_context, StringUtil.getCurrentLanguageFieldName(_layOut), _layOut.getFieldType(),
					_layOut.getFieldId(), true, _layOut.isMandatory(), null, null);
			_valueField = _money.getView();
		} else if ("QUANTITY".equalsIgnoreCase(_layOut.getFieldType()))
		{
			_quantity = new Quantity(_context, StringUtil.getCurrentLanguageFieldName(_layOut), _layOut.getFieldType(),
					_layOut.getFieldId(), true, _layOut.isMandatory(), null, null);
			_valueField = _quantity.getView();
		} else if ("PHONE".equalsIgnoreCase(_layOut.getFieldType()))
		{
			_phone = new PhoneCell(_context, StringUtil.getCurrentLanguageFieldName(_layOut), _layOut.getFieldType(),
					_layOut.getFieldId(), true, _layOut.isMandatory(), null, null);
			_valueField = _phone.getView();
		} else if ("REMARK".equalsIgnoreCase(_layOut.getFieldType()))
		{
			_remark = new Remark(_context);
			_valueField = _remark.getView();
		}else if ("REFREENCE".equalsIgnoreCase(_layOut.getFieldType()))
		{
			_reference = new Reference(_context, _layOut.getFieldId(), _callBackForReference);
			_valueField = _reference.getView();
		} else
		{
			// Every type without its own widget, such as LIST, DATE, DATERANGE or CHECKSWITCH, is
			// shown in this TextView. setValue and onQueryComplete write into it.
			_valueField = (TextView) LayoutInflater.from(_context).inflate(R.layout.readonly_field, null);
		}
		// Every value view gets the long-press dialog, whatever its length.
		_valueField.setOnLongClickListener(_fieldValueOnClickListener);
		if (_layOut != null)
		{
			// Tags the value view with the field id.
			_valueField.setTag(_layOut.getFieldId());
			// Any language other than TW or CN takes the EN layout. REMARK uses its own layout in
			// every language.
			if (!ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage()) && 
					!ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage()))
			{
				if(_layOut.getFieldType().equalsIgnoreCase("REMARK")){
					addField4Remark();
				}else{
					addField4EN();
				}
			}else
			{
				if(_layOut.getFieldType().equalsIgnoreCase("REMARK")){
					addField4Remark();
				}else{
					addField4CN();
				}
			}
		}
	}

	/**
	 * Must agree with the addField4 method that addField picks. TW and CN non-remark rows are
	 * horizontal with the label beside the value. All other rows are vertical with the label
	 * above.
	 */
	private void setLayoutParams()
	{
		// Makes the row itself take focus, including in touch mode.
		super.setFocusable(true);
		super.setFocusableInTouchMode(true);
		/**
		 *  指定是水平布局还是垂直布局
		 *  HORIZONTAL（水平）
			VERTICAL（垂直）
		 */
		if (!ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage()) && 
				!ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage()))
		{
			super.setOrientation(LinearLayout.VERTICAL);
			super.setGravity(Gravity.CENTER_VERTICAL);
		}else
		{
			{
				if(_layOut.getFieldType().equalsIgnoreCase("REMARK")){
					super.setOrientation(LinearLayout.VERTICAL);
					super.setGravity(Gravity.CENTER_VERTICAL);
				}else{
					super.setOrientation(LinearLayout.HORIZONTAL);
					super.setGravity(Gravity.CENTER_VERTICAL);
				}
			}
		}
	}
    
	/**
	 * Horizontal row, both parts dp_37 tall. The label container gets weight 7 and the value
	 * container weight 3, and the value side has extra right padding of dp_11.
	 */
	private void addField4CN()
	{
		/**
		 * LinearLayout.LayoutParams (int w, int h, float initWeight)
		 * 根据空间大小设置组件大小;使用android:layout_weight属性
		 */
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.dp_37),7);
		lp1.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_5), 0);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.dp_37),3 );
		lp2.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_5), 0, getResources().getDimensionPixelOffset(R.dimen.dp_11), 0);

		// Added first, so the label sits to the left of the value.
		addView(linearLayout, lp1);

		// Zero width with weight 1 lets the value fill whatever the wrap-content unit label
		// leaves.
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		lp3.weight = 1;
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp4.gravity = Gravity.RIGHT;
		lp4.gravity = Gravity.CENTER_VERTICAL;
		// Holds the value and the unit label side by side as one child of this row.
		LinearLayout linearLayout1 = new LinearLayout(_context);
		linearLayout1.removeAllViews();
		linearLayout1.addView(_valueField, lp3);
		linearLayout1.addView(_unitLabel, lp4);
		addView(linearLayout1, lp2);

	}

	/**
	 * Stacked layout: a dp_25 label row with a small top margin, then a dp_25 value row indented
	 * by dp_11 on both sides.
	 */
	private void addField4EN()
	{
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.dp_25));
		lp1.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources()
				.getDimensionPixelOffset(R.dimen.dp_25), 0);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_25));
		lp2.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_11), 0,
				getResources().getDimensionPixelOffset(R.dimen.dp_11),
				getResources().getDimensionPixelOffset(R.dimen.dp_4));

		addView(linearLayout, lp1);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		lp3.weight = 1;
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp4.gravity = Gravity.RIGHT;
		lp4.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout linearLayout1 = new LinearLayout(_context);
		linearLayout1.removeAllViews();
		linearLayout1.addView(_valueField, lp3);
		linearLayout1.addView(_unitLabel, lp4);
		addView(linearLayout1, lp2);
	}
	
	/**
	 * Same stacking as the EN layout, but the value row wraps its content, so multi-line remarks
	 * can grow taller than dp_25.
	 */
	private void addField4Remark()
	{
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.dp_25));
		lp1.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources()
				.getDimensionPixelOffset(R.dimen.dp_25), 0);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp2.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_11), 0,
				getResources().getDimensionPixelOffset(R.dimen.dp_11),
				getResources().getDimensionPixelOffset(R.dimen.dp_4));

		addView(linearLayout, lp1);
		
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		lp3.weight = 1;
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		lp4.gravity = Gravity.RIGHT;
		lp4.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout linearLayout1 = new LinearLayout(_context);
		linearLayout1.removeAllViews();
		linearLayout1.addView(_valueField, lp3);
		linearLayout1.addView(_unitLabel, lp4);
		addView(linearLayout1, lp2);
	}


	/**
	 * Stores the normalized value and hands the raw value to the typed widget or TextView.
	 * Type-specific steps below then overwrite the TextView text for dates, switches and code
	 * lists.
	 */
	public void setValue(String value)
	{
		_value = (value == null ? "" : value);
		// Seeds the comparison value used when an option list arrives after this call.
		_tempValue = _value;
		if (_money != null)
		{
			_money.setValue(value);
		} else if (_quantity != null)
		{
			_quantity.setValue(value);
		} else if (_phone != null)
		{
			_phone.setValue(value);
		} else if (_remark != null)
		{
			_remark.setValue(value);
		} else if (_reference != null)
		{
			_reference.setValue(value);
		} else if (_valueField instanceof TextView)
		{
			((TextView) _valueField).setText(value);
		}

		// Reformats the raw date string into the system display format, replacing the plain text
		// set above.
		if (_fieldType.equals("DATE") || _fieldType.equals("TIMESTAMP"))
		{
			((TextView) _valueField).setText(DateUtil.getSystemFromatString(value, true, true));
		}

		if (_fieldType.equals("DATERANGE"))
		{
			((TextView) _valueField).setText(DateUtil.getSystemFormatDateRangeString(value, true,
					false, ""));
		}
		// An empty code list shows empty text and skips the lookup. Otherwise the raw code stays
		// visible until queryDisplayText's result replaces it.
		if (_fieldType.equals("LIST") || _fieldType.equals("MUTILIST") || _fieldType.equals("CHECKBOX"))
		{
			if(StringUtil.isEmpty1(_value) && _valueField instanceof TextView){
				((TextView) _valueField).setText(_value);
				_tempValue = _value;
				return;
			}
			queryDisplayText(_value);
		}
		
		// Any value other than true, yes or the Chinese yes, compared case-insensitively where
		// applicable, maps to false. For example "Yes" becomes "true" with string_true text, and
		// "N" becomes "false". An empty value is left as it is.
		if (_fieldType.equals("CHECKSWITCH"))
		{
			if(!StringUtil.isEmpty1(_value) &&  _valueField instanceof TextView){
				// Starts as the true label. Both branches below reassign it.
				String result = getResources().getString(R.string.string_true);
				if ("true".equalsIgnoreCase(_value) || "是".equals(_value) || "yes".equalsIgnoreCase(_value))
				{
					result = getResources().getString(R.string.string_true);
					_value = "true";
				} else
				{
					result = getResources().getString(R.string.string_false);
					_value = "false";
				}
				((TextView) _valueField).setText(result);
				_tempValue = _value;
			}
		}
	}

	/**
	 * Returns the normalized value, not the display text. For example, a CHECKSWITCH set to "yes"
	 * returns "true".
	 */
	public String getValue()
	{
		return _value;
	}

	/**
	 * A null label is ignored here, whereas setFieldLabel shows it as "".
	 */
	public void resetFieldLabel(String label)
	{
		if (_labelField != null && label != null)
		{
			_labelField.setText(label);
		}
	}

	/**
	 * Sends the value, the reference object name, and "true" or "false" for whether the field is
	 * MUTILIST. The result comes back as queryLabelFromPublic.
	 */
	private void queryDisplayText(String value)
	{
		Log.d(FormFieldLayout.class.getSimpleName(), "##########Start Query Label for view##############");
		_dbAsyncHandler.startQuery(1, null, "queryLabelFromPublic", new String[]{value, _layOut.getRefObjName(),
                StringUtil.toString(Boolean.valueOf("MUTILIST".equals(_layOut.getFieldType())))});
	}

	/**
	 * Insert, delete, cursor and update results are ignored. Only onQueryComplete acts on results.
	 */
	@Override
	public void onDeleteComplete(int token, Object cookie, String result, int checkedCount)
	{
	}

	@Override
	public void onInsertComplete(int token, Object cookie, String result, long uri)
	{
	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie, String result, Cursor cursor)
	{
	}

	@Override
	@SuppressWarnings(
	{ "unchecked", "deprecation" })
	public void onQueryComplete(int token, Object cookie, String result, List resultList)
	{
		// Joins the returned labels into one string for display. An empty or missing result leaves
		// the raw code text in place.
		if(result.equals("queryLabelFromPublic")){
			if (resultList != null && resultList.size() > 0 )
			{
				String display = CollectionUtil.join(resultList);
				if (!StringUtil.isEmpty1(display) && _valueField instanceof TextView)
				{
					((TextView) _valueField).setText(display);
				}
			}
		}
		
		// Option-list results from any of the three lookups rebuild the code and label arrays.
		if (result.equalsIgnoreCase("queryDefValFromPublic") || result.equals("queryDefValWithParent") || result.equalsIgnoreCase("queryDefValFromFieldCodeTable"))
		{
			if (resultList != null && resultList.size() > 0)
			{
				_resultAry = null;
				_displayText = null;
				int i = 0;
				// A leading empty option appears only for optional fields that are not CHECKBOX or
				// MUTILIST, not QuoteBase0, and not a Currency lookup unless the field itself is
				// CURRENCY. So MONEY gets none. With 3 rows on an optional LIST, the arrays hold 4
				// entries, EMPTY_OPTIONS is at 0 and the rows fill 1 to 3.
				if (!_layOut.isMandatory()
						&& !_layOut.getFieldType().equals("CHECKBOX") 
						&& (!"Currency".equalsIgnoreCase(_layOut.getRefObjName()) || _layOut.getFieldType().equals("CURRENCY")) 
						&& !"QuoteBase0".equalsIgnoreCase(_layOut.getRefObjName()) 
						&& !_layOut.getFieldType().equals("MUTILIST"))
				{
					_resultAry = new String[resultList.size() + 1];
					_displayText = new String[resultList.size() + 1];
					_resultAry[0] = ImanageConstants.EMPTY_OPTIONS;
					_displayText[0] = ImanageConstants.EMPTY_OPTIONS;
					i = 1;
				}else
				{
					_resultAry = new String[resultList.size() + 0];
					_displayText = new String[resultList.size() + 0];
				}
				for (int j = 0; j < resultList.size(); j++)
				{
					// Each row is a String array with the code at 0 and the label at 1. A null
					// code is stored as "", and a null or empty label falls back to the code, so
					// {"A", ""} displays "A".
					String[] temp = resultList.get(j) == null ? null : (String[]) resultList.get(j);
					_resultAry[j + i] = (temp[0] == null? "" : temp[0]);
					_displayText[j + i] = temp[1] != null && !"".equals(temp[1]) ? temp[1] : _resultAry[j + i];

					
					/**
					 * 查询label 
					 */
					if(_valueField instanceof TextView)
					{
						if(_resultAry[j + i].equals(_tempValue)){
							((TextView) _valueField).setText(_displayText[j + i]);
						}else if(((TextView) _valueField).length() == 0){
							((TextView) _valueField).setText(_tempValue);
						}
					}
				}
			}
		}
	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String result, int checkedCount)
	{
	}
	
	/**
	 * Read from the current LayOut. setValue keeps using the type cached at construction, even
	 * after setLayOut.
	 */
	public String getFieldType(){
		return _layOut.getFieldType();
	}
	
	/**
	 * Unlike resetFieldLabel, null is shown as empty text.
	 */
	public void setFieldLabel(String label){
		_labelField.setText(label == null ? "" : label);
	}
	
	/**
	 * @return the _labelField
	 */
	public TextView getLabelField()
	{
		return _labelField;
	}
	
	/**
	 * Money gets the colour through its own setter, quantity fields are left unchanged, and other
	 * views are coloured only when they are TextViews.
	 */
	public void setValueTextColor(int color){
		if(_money != null){
			_money.setValueTextColor(color);
		}else if(_quantity != null){
			
		}else{
			if(_valueField instanceof TextView){
				((TextView) _valueField).setTextColor(color);
			}
			else if(_valueField instanceof EditText){
				(((EditText) _valueField)).setTextColor(color);
			}
		}
	}

	/**
	 * @return the _valueField
	 */
	public View getValueField()
	{
		return _valueField;
	}

	/**
	 * @return the _unitLabel
	 */
	public TextView getUnitLabel()
	{
		return _unitLabel;
	}

	/**
	 * @param _unitLabel
	 *            the _unitLabel to set
	 */
	public void setUnitLabel(TextView _unitLabel)
	{
		// Only swaps the reference. The unit label already placed in the inner row stays there,
		// and getUnitLabel then returns the new view.
		this._unitLabel = _unitLabel;
	}

	public String getFieldDisplayValue()
	{
		// Returns the localized field label from the layout, not the field's value.
		return StringUtil.getCurrentLanguageFieldName(_layOut);
	}

	public LayOut getLayOut(){
		return _layOut;
	}
	
	public void setLayOut(LayOut layOut){
		// Replaces the layout reference only. Views, cached type and name, and loaded options are
		// not rebuilt or queried again.
		_layOut = layOut;
	}

	@SuppressWarnings("unused")
	private boolean isDateInStringFormat(String date)
	{
		return true;
	}

	@SuppressWarnings("unused")
	private String getDateTimeInDisplayFormat(String date)
	{
		return date;
	}

	@SuppressWarnings("unused")
	private boolean isDateStr(String date)
	{
		return true;
	}

}
