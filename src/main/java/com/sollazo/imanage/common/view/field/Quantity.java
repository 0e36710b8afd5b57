/*
 * A form field that pairs a numeric entry with a unit label the user picks from a list, and reads
 * and writes both as one "number:unit" string. setValue splits an incoming string into the number
 * views and the label. It keeps the raw unit under view tag key -100 on the label.
 * refreshDisplayText then swaps that raw unit for its display text once setDefaultValue has
 * supplied the choice arrays. Tapping the label opens a single-choice dialog, and picking an entry
 * updates the label, tag and _selectedPosition together before notifying the ValueChangeListener.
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

public class Quantity {

	private final static String TAG = "Quantity";
	
	private Context _context = null;
	private View _view;
	private EditText _number_ET = null;
	private TextView _quantity_TV;
	private TextView _number_TV;
	private TextView _seperateText;
	private String _filedName = null;
	private String _fieldType = null;
	private String _fieldId = null;
	private CustomDialog _radioSelectDialog = null;
	private String[] _defaultValues = null;
	private String[] _displayText = null;
	/**
	 * Index into _defaultValues and _displayText; -1 means no choice resolved yet, which is the
	 * only state in which refreshDisplayText searches for a match.
	 */
	private int _selectedPosition = -1;
	private boolean _isReadOnly = false;
	private boolean _isMandatory = false;
	private ValueChangeListener _valueChangeListener = null;
	private View.OnFocusChangeListener _focusListener = null;

	public Quantity(Context context, String filedName, String fieldType,
			String fieldId, boolean isReadOnly, boolean isMandatory,
			ValueChangeListener valueChangeListener,
			View.OnFocusChangeListener _quantityFocusChangeListener) {
		this._context = context;
		this._filedName = filedName;
		this._fieldType = fieldType;
		this._fieldId = fieldId;
		this._isReadOnly = isReadOnly;
		_valueChangeListener = valueChangeListener;
		this._isMandatory = isMandatory;
		_focusListener = _quantityFocusChangeListener;

		addField();
	}

	private void addField() {
		LayoutInflater inflater = (LayoutInflater) this._context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.money_field,
				null);

		_quantity_TV = (TextView) layout.findViewById(R.id.textView2);
		_number_ET = (EditText) layout.findViewById(R.id.textView1);
		_number_TV = (TextView) layout.findViewById(R.id.textView3);

		// In read-only mode no click listener is attached to the unit label, so the choice dialog
		// can never open.
		if (_isReadOnly) {
			// hide edit control
			_number_ET.setVisibility(View.GONE);
			// display display control
			_number_TV.setVisibility(View.VISIBLE);
		} else {
			_number_ET.setOnFocusChangeListener(_focusListener);
			_quantity_TV.setOnClickListener(_lookupSelectListener);
			// Android's DigitsKeyListener(sign, decimal): no minus sign, decimal point allowed, so
			// "12.5" can be typed but "-3" cannot.
			DigitsKeyListener digitKeyListener = new DigitsKeyListener(false,
					true);
			_number_ET.setKeyListener(digitKeyListener);
		}
		setView(layout);
	}

	/**
	 * 
	 * @param defaultValues :values stored for each choice
	 * @param displayText :texts shown for each choice
	 */
	public void setDefaultValue(String[] defaultValues, String[] displayText) {
		_defaultValues = defaultValues;
		_displayText = displayText;
		refreshDisplayText();
	}

	public void refreshDisplayText() {
		// No choices yet; setDefaultValue calls this again later, so setValue and setDefaultValue
		// may run in either order.
		if (_defaultValues == null) {
			return;
		}
		// Matches the raw unit case-insensitively, e.g. tag "kg" against defaults {"g","KG"} gives
		// position 1 and shows _displayText[1]; _displayText must be at least as long as
		// _defaultValues.
		if (_quantity_TV.getTag(-100) != null && _selectedPosition == -1) {
			String selectedValue = _quantity_TV.getTag(-100).toString();
			for (int i = 0; i < _defaultValues.length; i++) {
				String defaultValue = _defaultValues[i];
				if (selectedValue.equalsIgnoreCase(defaultValue)) {
					_selectedPosition = i;
					break;
				}
			}
			// With no match the label keeps the raw text that setValue wrote.
			if (_selectedPosition > -1) {
				_quantity_TV.setText(_displayText[_selectedPosition]);
			}
		}
	}

	private View.OnClickListener _lookupSelectListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d(TAG, "##########OnClickListener Start########");
			showSelectDialogs();
		}
	};

	private void showSelectDialogs() {
		Log.d(TAG, "showSelectDialogs");
		// Returns silently until setDefaultValue has supplied the display texts.
		if(_displayText == null){
			return;
		}
		// The dialog is built once and cached, so its initially checked item is the
		// _selectedPosition at first build.
		if (_radioSelectDialog == null) {
			CustomDialog.Builder builder = new CustomDialog.Builder( _context);
			builder.setTitle(_context.getString(R.string.selectValues));
			DialogInterface.OnClickListener selectValueChangeListener = new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface dialog, int item) 
                {
                	Log.d(TAG,"#########List Value Selected:" + _defaultValues[item]);
                	_quantity_TV.setText(_displayText[item]);
                	_quantity_TV.setTag(-100, _defaultValues[item]);
                	_selectedPosition = item;
                	// _valueChangeListener is dereferenced without a null check, so a listener
                	// must have been passed to the constructor before any choice is made.
                	_valueChangeListener.onValueChanged(_fieldId, false);
                    dialog.dismiss();
                }
            };

			builder.setSingleChoiceItems(_displayText, _selectedPosition,
					selectValueChangeListener);			
			_radioSelectDialog = builder.create();
			_radioSelectDialog.setCanceledOnTouchOutside(true);
		}
		_radioSelectDialog.show();
	}

	public void setValue(Object value) 
	{
		if (value == null || !(value instanceof String)) 
		{
			return;
		}
		String valueStr = (String) value;
		// A value with no colon, or with a colon at index 0 such as ":kg", goes whole into both
		// number views.
		if ("".equals(valueStr) || valueStr.indexOf(":") <= 0) 
		{
			_number_ET.setText(valueStr);
			_number_TV.setText(valueStr);
		}
		else
		{
			String[] values = valueStr.split(":");
			// "-" and "null" (after trimming) become empty, but any other part is set untrimmed:
			// "12:kg" gives number "12" and unit "kg".
			_number_ET
					.setText((values[0].trim().equals("-") ? "" : values[0].trim()
							.equals("null") ? "" : values[0]));
			_number_TV
			.setText((values[0].trim().equals("-") ? "" : values[0].trim()
					.equals("null") ? "" : values[0]));
			// split drops trailing empty parts, so "5:" yields one element and the label is left
			// as it was.
			if(values.length > 1)
			{
				_quantity_TV
						.setText((values[1].trim().equals("-") ? "" 
								: values[1].trim().equals("null") ? "" 
										: values[1]));
				_quantity_TV
				.setTag(-100, (values[1].trim().equals("-") ? "" 
						: values[1].trim().equals("null") ? "" 
								: values[1]));
			}
		}
		refreshDisplayText();
	}

	/**
	 * Returns the label's display text, not the raw unit in the tag: number "3" with label
	 * "Kilogram" gives "3:Kilogram", an empty number gives "0:Kilogram", and an empty label gives
	 * just "3".
	 */
	public String getValue() 
	{
		if("".equals(_quantity_TV.getText().toString().trim()))
		{
			return _number_ET.getText().toString().trim();
		}
		if("".equals(_number_ET.getText().toString().trim()))
		{
			return "0" + ":" + _quantity_TV.getText().toString().trim();
		}
		return _number_ET.getText().toString().trim() + ":"
				+ _quantity_TV.getText().toString().trim();
	}

	public View getView() {
		return _view;
	}

	public void setView(View view) {
		this._view = view;
	}

}
