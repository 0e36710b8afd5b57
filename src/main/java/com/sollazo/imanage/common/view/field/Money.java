/*
 * A money field made of a currency selector and an amount, exchanged as "currency:amount" text in
 * which "-" or "null" stand for an empty amount. setDefaultValue supplies parallel arrays of
 * currency codes and display labels. Tapping the currency opens a single-choice dialog; the chosen
 * code is kept in the currency view's tag -100 and its index in _selectedPosition.
 * refreshDisplayText maps that tag back to a label. In read-only mode the EditText is hidden, the
 * TextView is shown and no dialog is wired.
 */
package com.sollazo.imanage.common.view.field;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;

/**
 * Money , 选择货币类型 {@link Money }.
 * 
 * 
 */
public class Money {

	private EditText _amount_ET = null;
	private TextView _currency;
	private CustomDialog _radioSelectDialog;
	/**
	 * Parallel to _displayText: index i holds the code for the label at the same index, so the two
	 * arrays must be the same length.
	 */
	private String _defaultValues[] = null;// 用来检查的
	private String _displayText[] = null;// 用来显示的

	/**
	 * -1 until a code is matched or picked. Once it is set, refreshDisplayText no longer
	 * re-matches the tag.
	 */
	private int _selectedPosition = -1;
	private ValueChangeListener _valueChangeListener = null;
	private View.OnFocusChangeListener _focusListener = null;
	private TextView _amount_TV;
	private static final String TAG = Money.class.getSimpleName();
	private TextView _seperateText;

	private Context _context;
	private String _filedName;
	private String _fieldType;
	private String _fieldId;
	private View _view;
	private boolean _isReadOnly;
	private boolean _isMandatory;

	public Money(Context pcontext, String pfieldName, String pfieldType,
			String pfieldId, boolean isReadOnly, boolean isMandatory,
			ValueChangeListener pValueChangeListener,
			View.OnFocusChangeListener focusListener) {
		_context = pcontext;
		_filedName = pfieldName;
		_fieldType = pfieldType;
		_fieldId = pfieldId;
		_isReadOnly = isReadOnly;
		_valueChangeListener = pValueChangeListener;
		_isMandatory = isMandatory;
		_focusListener = focusListener;
		addField();

	}

	private void addField() {

		View afieldView = ((LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.money_field, null);
		_currency = (TextView) afieldView.findViewById(R.id.textView2);
		_amount_ET = (EditText) afieldView.findViewById(R.id.textView1);
		_amount_TV = (TextView) afieldView.findViewById(R.id.textView3);

		if (_isReadOnly) {
			_amount_ET.setVisibility(View.GONE);
			_amount_TV.setVisibility(View.VISIBLE);
		} else {
			_amount_ET.setOnFocusChangeListener(_focusListener);

			_currency.setOnClickListener(_lookupSelectListener);
			// DigitsKeyListener(false, true) allows digits and a decimal point but no sign.
			DigitsKeyListener dkr = new DigitsKeyListener(false, true);
			_amount_ET.setKeyListener(dkr);
		}
		setView(afieldView);
	}

	public void setDefaultValue(String[] defaultValues, String[] displayText) {
		_defaultValues = defaultValues;
		_displayText = displayText;
		refreshDisplayText();
	}

	/**
	 * 刷新 Billing currency 的选择值显示效果.
	 */
	public void refreshDisplayText() {
		// Acts only when a tag exists and no position is known yet. The match ignores case: a tag
		// "usd" matches "USD" at index 2 and shows _displayText[2]. Without a match the raw code
		// text stays in place.
		if (_defaultValues == null) {
			return;
		}
		if (_currency.getTag(-100) != null) {
			if (_selectedPosition == -1) {
				String tagId = _currency.getTag(-100).toString();
				for (int i = 0; i < _defaultValues.length; ++i) {
					if (tagId.equalsIgnoreCase(_defaultValues[i])) {
						_selectedPosition = i;
						break;
					}
				}
				if (_selectedPosition > -1) {
					_currency.setText(_displayText[_selectedPosition]);
				}
			}
		}
	}

	private View.OnClickListener _lookupSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Log.d(TAG, "##########OnClickListener Start########");
			showSelectDialogs();
		}
	};

	private void showSelectDialogs() {

		if (_displayText == null) {
			return;
		}
		// The dialog is built once, so its items and initial checked position are fixed from that
		// moment. Later calls to setDefaultValue do not change it.
		if (_radioSelectDialog == null) {
			CustomDialog.Builder builder = new CustomDialog.Builder(_context);
			builder.setTitle(_context.getString(R.string.selectValues));
			DialogInterface.OnClickListener oc = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which indexes both parallel arrays. The code goes into the tag and the label
					// into the text.
					_currency.setText(_displayText[which]);
					_currency.setTag(-100, _defaultValues[which]);
					_selectedPosition = which;
					if (_valueChangeListener != null) {
						_valueChangeListener.onValueChanged(_fieldId, false);
					}
					dialog.dismiss();
				}
			};
			builder.setSingleChoiceItems(_displayText, _selectedPosition, oc);
			_radioSelectDialog = builder.create();
			_radioSelectDialog.setCanceledOnTouchOutside(true);
		}

		_radioSelectDialog.show();
	}

	public void setValue(Object pValue) {
		if (pValue == null) {
			return;
		}
		String mText = null;
		if (pValue instanceof String) {
			mText = (String) pValue;
		} else {
			return;
		}
		// For "CNY:100", the currency is "CNY", the amount is "100" in both views, and the tag is
		// "CNY". "CNY:-" or "CNY:null" empties the amount. Text with no colon, or with the colon
		// first as in ":5", goes whole into the amount and leaves the currency untouched.
		int index = mText.indexOf(":");
		if (!"".equals(mText) && index > 0) {
			String[] moneys = mText.split(":");
			_currency.setText(moneys[0]);
			if (moneys.length > 1) {
				_amount_ET
						.setText((!moneys[1].trim().equals("-") && !moneys[1]
								.trim().equals("null")) ? moneys[1] : "");
				_amount_TV
						.setText((!moneys[1].trim().equals("-") && !moneys[1]
								.trim().equals("null")) ? moneys[1] : "");
			}
			_currency.setTag(-100, moneys[0]);
		} else {
			_amount_ET.setText(mText);
			_amount_TV.setText(mText);
		}
		refreshDisplayText();
	}

	public String getValue() {

		String pickvalues = "";
		// The currency part is its displayed text, which may be a label rather than a code. An
		// empty amount becomes "null", so "CNY" with no amount gives "CNY:null"; an empty currency
		// gives only the amount.
		if ("".equals(_currency.getText().toString().trim())) {
			pickvalues = _amount_ET.getText().toString().trim();
		} else {
			pickvalues = _currency.getText().toString().trim()
					+ ":"
					+ ("".equals(_amount_ET.getText().toString().trim()) ? "null"
							: _amount_ET.getText().toString().trim());
		}
		return pickvalues;
	}

	/**
	 * 获得字段view
	 * 
	 * @return
	 */
	public View getView() {
		return _view;
	}

	public void setView(View view) {
		_view = view;
	}

	/**
	 * 设置字段值的文本颜色
	 * 
	 * @param color
	 */
	public void setValueTextColor(int color) {
		_amount_ET.setTextColor(color);
		_amount_TV.setTextColor(color);
	}

	/**
	 * 转换默认值：金额为 "-" 时替换为 null
	 * 
	 * @param defaultValue
	 * @return
	 */
	public static String transferDefaultValue(String defaultValue) {
		// Replaces an amount equal to "-" after StringUtil.trim1 with "null". For example, "CNY:-"
		// gives "CNY:null", and "A:-:x" gives "A:null", because only the first part is kept.
		if (defaultValue == null) {
			return null;
		}
		int index = defaultValue.indexOf(":");
		if (index > 0) {
			String[] moneys = defaultValue.split(":");
			if (moneys.length > 1) {
				if ("-".equals(StringUtil.trim1(moneys[1]))) {
					defaultValue = moneys[0] + ":null";
				}
			}
		}
		return defaultValue;
	}

}
