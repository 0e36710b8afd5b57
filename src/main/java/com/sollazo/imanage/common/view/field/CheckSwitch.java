/*
 * Wraps a CheckSwitchButton inflated from checkswitch_field into a form field whose state is read
 * and written as text, with "true" or "false" returned by getValue. The constructor inflates the
 * layout and installs an internal checked-change listener, so getView, setValue and getValue can
 * be used as soon as construction returns. Every toggle of the button is forwarded to the
 * ValueChangeListener, tagged with the field id.
 */
package com.sollazo.imanage.common.view.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.CheckSwitchButton;
import com.sollazo.imanage.common.view.ValueChangeListener;

/**
 * CheckSwitch, switch button field {@link CheckSwitch }.
 * 
 * 
 */
public class CheckSwitch {

	private CheckSwitchButton _csb;
	private static final String TAG = TimeRange.class.getSimpleName();
	private Context _context;
	private String _filedName;
	private String _fieldType;
	private String _fieldId;
	private View _view;
	private ValueChangeListener _valueChangeListener = null;
	/**
	 * Installed on the button in addField. It reports only that the field changed: the second
	 * argument is always true, not the new checked state.
	 */
	private CompoundButton.OnCheckedChangeListener _checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if (_valueChangeListener != null) {
				_valueChangeListener.onValueChanged(_fieldId, true);
			}

		}
	};

	public CheckSwitch(Context pcontext, String pfieldName, String pfieldType,
			String pfieldId, ValueChangeListener pValueChangeListener) {
		_context = pcontext;
		_filedName = pfieldName;
		_fieldType = pfieldType;
		_fieldId = pfieldId;
		_valueChangeListener = pValueChangeListener;
		addField();
	}

	/**
	 * Takes effect on the next toggle, because the internal listener reads this field each time it
	 * fires.
	 */
	public void setValueChangeListener(ValueChangeListener pValueChangeListener) {
		_valueChangeListener = pValueChangeListener;
	}

	/**
	 * Replaces the internal listener on the button, so after this call the ValueChangeListener is
	 * no longer notified of toggles.
	 */
	public void setCheckSwitchChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		_csb.setOnCheckedChangeListener(listener);
	}

	private void addField() {
		// Inflated with a null root, so the view is not attached anywhere; the caller must add
		// getView() to a parent.
		View timeRangeView = ((LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.checkswitch_field, null);
		_csb = (CheckSwitchButton) timeRangeView.findViewById(R.id.csbtnSwitch);
		_csb.setOnCheckedChangeListener(_checkedChangeListener);
		setView(timeRangeView);
	}

	public void setView(View view) {
		_view = view;
	}

	public View getView() {
		return _view;
	}

	/**
	 * Null and non-String values leave the state unchanged. "TRUE" and "Yes" check the switch
	 * (case-insensitive), the non-ASCII literal must match exactly, and any other string such as
	 * "1" or "" unchecks it.
	 */
	public void setValue(Object vlue) {
		if (vlue == null) {
			return;
		}
		if (vlue instanceof String) {

			String checkflag = (String) vlue;
			if ("true".equalsIgnoreCase(checkflag)) {
				_csb.setChecked(true);
			} else if ("是".equals(checkflag)) {
				_csb.setChecked(true);
			} else if ("yes".equalsIgnoreCase(checkflag)) {
				_csb.setChecked(true);
			} else
				_csb.setChecked(false);

		}
	}

	public String getValue() {
		if (_csb.isChecked())
			return "true";
		return "false";
	}

}
