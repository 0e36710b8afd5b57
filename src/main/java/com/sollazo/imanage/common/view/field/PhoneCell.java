/*
 * A display-only phone number field. The EditText is always hidden and the TextView shown,
 * whatever the read-only flag. setValue puts the number in the TextView and, when it is not empty,
 * reveals the call icon and wires it to start an ACTION_CALL intent with that text. getValue
 * returns the displayed text, so the two stay in step.
 */
package com.sollazo.imanage.common.view.field;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;

/**
 * PhoneCell , 可以直接拨号的手机号 {@link PhoneCell }.
 * 
 * 
 */
public class PhoneCell {
	private EditText _phone_ET = null;

	private ValueChangeListener _valueChangeListener = null;
	private View.OnFocusChangeListener _focusListener = null;

	private static final String TAG = "PhoneCell";
	private TextView phone_TV;
	private View _telImg;

	private Context _context;
	private String _filedName;
	private String _fieldType;
	private String _fieldId;
	private View _view;
	private boolean _isReadOnly;
	private boolean _isMandatory;

	public PhoneCell(Context pcontext, String pfieldName, String pfieldType,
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
				R.layout.phone_field, null);

		// Keeps the visibility set in the layout until setValue shows it. Nothing here hides it
		// again.
		_telImg = afieldView.findViewById(R.id.textView2);

		_phone_ET = (EditText) afieldView.findViewById(R.id.textView1);
		phone_TV = (TextView) afieldView.findViewById(R.id.textView3);
		_phone_ET.setVisibility(View.GONE);
		phone_TV.setVisibility(View.VISIBLE);
		setView(afieldView);
	}

	// 电话号码以及电话图标的点击事件
	private View.OnClickListener _toCallPhoneOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			String mobileString = phone_TV.getText().toString();
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + mobileString));
			_context.startActivity(intent);
		}
	};

	/**
	 * Non-String values are ignored. An empty string clears the text but leaves the icon and its
	 * listener as they were.
	 */
	public void setValue(Object pValue) {
		if (pValue == null) {
			return;
		}
		if (pValue instanceof String) {
			String mText = (String) pValue;
			phone_TV.setText(mText);
			if (!StringUtil.isEmpty1(mText)) {
				_telImg.setVisibility(View.VISIBLE);
				_telImg.setOnClickListener(_toCallPhoneOnClickListener);
			}
		}
	}

	public String getValue() {
		return phone_TV.getText().toString();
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
		// Colours both views, so the colour survives whichever one is visible.
		_phone_ET.setTextColor(color);
		phone_TV.setTextColor(color);
	}

}
