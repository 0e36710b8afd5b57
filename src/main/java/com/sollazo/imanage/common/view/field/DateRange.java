/*
 * A date-range form field made of two buttons, each of which opens a DateDialog for its own side.
 * A side is stored as year, zero-based month and day fields, with -1 meaning the side is empty;
 * the button text shows the date in display format. setValue parses "left~right" strings into
 * these fields through DateUtil, getValue rebuilds a commit string from the button texts, and
 * checkDate checks the mandatory flag and the order of the two dates. createField runs in the
 * constructor, so the buttons exist before any other method is called.
 */
package com.sollazo.imanage.common.view.field;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.sollazo.framework.dialog.DateDialog;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * DateRange View Class {@link DateRange }.
 * 
 * 
 */
public class DateRange {
	private View _view;
	private ValueChangeListener _valueChangeListener = null;

	private Button _btnLeft;
	private TextView _seperateText;
	private Button _btnRight;
	/**
	 * -1 marks an empty side. getValue and checkDate test only the year, so the three fields of a
	 * side must always be set or cleared together.
	 */
	private int _leftYear = -1;
	private int _leftMonthOfYear = -1;
	private int _leftDayOfMonth = -1;
	private int _rightYear = -1;
	private int _rightMonthOfYear = -1;
	private int _rightDayOfMonth = -1;
	private static final String TAG = DateRange.class.getSimpleName();
	private boolean _isReadOnly;

	private Context _context;
	private String _fieldName;
	private String _fieldType;
	private String _fieldId;
	private boolean _isMandatory;

	public DateRange(Context pcontext, String pfieldName, String pfieldType,
			String pfieldId, boolean isReadOnly, boolean isMandatory,
			ValueChangeListener pValueChangeListener) {
		_context = pcontext;
		_fieldName = pfieldName;
		_fieldType = pfieldType;
		_fieldId = pfieldId;
		_isReadOnly = isReadOnly;
		_valueChangeListener = pValueChangeListener;
		_isMandatory = isMandatory;
		createField();
	}

	private void createField() {
		View timeRangeView = ((LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.date_range_field, null);
		_btnLeft = (Button) timeRangeView.findViewById(R.id.button1);
		_btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.d(TAG, "############Date Picker Button OnClick#########");
				// Passing the side's stored values reopens the dialog on the last date picked, or
				// on today when all three are -1.
				createDatePickerDialog(_leftYear, _leftMonthOfYear,
						_leftDayOfMonth, true).show();
			}
		});
		_btnRight = (Button) timeRangeView.findViewById(R.id.button2);
		_btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.d(TAG, "############Date Picker Button OnClick#########");
				createDatePickerDialog(_rightYear, _rightMonthOfYear,
						_rightDayOfMonth, false).show();
			}
		});

		setView(timeRangeView);
	}

	/**
	 * 设置字段值
	 * 
	 * @param pValue
	 */
	public void setValue(Object pValue) {
		// Null and non-String values are ignored. An empty string, or one with no "~", clears both
		// sides.
		if (pValue == null) {
			return;
		}
		if (pValue instanceof String) {
			String dateString = (String) pValue;
			if ("".equals(dateString)) {
				setSelectDateBothLeftAndRight();
				return;
			}
			try {
				int seperatorPosition = dateString.indexOf("~");
				if (seperatorPosition < 0) {
					setSelectDateBothLeftAndRight();
				} 
				else if (seperatorPosition == 0) {// only right value
					setLeftDefaultDate("");
					String[] rangeDate = dateString.split("~");
					if (rangeDate.length > 1) {
						setRightDefaultDate(rangeDate[1]);
					} else if (rangeDate.length == 1) {
						setRightDefaultDate(rangeDate[0]);
					} else {
						setRightDefaultDate("");
					}
				} 
				else if (seperatorPosition > 0) {// left value, right value optional
					String[] rangeDate = dateString.split("~");
					setLeftDefaultDate(rangeDate[0]);
					if (rangeDate.length > 1) {
						setRightDefaultDate(rangeDate[1]);
					} else {
						setRightDefaultDate("");
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "Exception in setting value for date range.", e);
			}
		}

	}

	private void setSelectDateBothLeftAndRight() {
		_leftYear = -1;
		_leftMonthOfYear = -1;
		_leftDayOfMonth = -1;
		_rightYear = -1;
		_rightMonthOfYear = -1;
		_rightDayOfMonth = -1;
		_btnLeft.setText(_context.getString(R.string.common_label_pick_date));
		_btnRight.setText(_context.getString(R.string.common_label_pick_date));
	}

	/**
	 * 设置左侧日期
	 * 
	 * @param pLeftdate
	 *            日期值 yyyy-MM-dd
	 */
	private void setLeftDefaultDate(String pLeftdate) {
		// Expects yyyy-MM-dd. A string DateUtil cannot parse, including "", clears this side and
		// shows the pick-date label.
		if (pLeftdate == null) {
			return;
		}
		Date date = DateUtil.getDateFromString(pLeftdate);
		if (date != null) {
			storeLeftDateValues(date);
			_btnLeft.setText(DateUtil
					.getSystemFromatString(pLeftdate, true, true));
		} else {
			_leftYear = -1;
			_leftMonthOfYear = -1;
			_leftDayOfMonth = -1;
			_btnLeft.setText(_context.getString(R.string.common_label_pick_date));
		}
	}
	
	private void setRightDefaultDate(String pRightdate) {
		if (pRightdate == null) {
			return;
		}
		Date date = DateUtil.getDateFromString(pRightdate);
		if (date != null) {
			storeRightDateValues(date);
			_btnRight.setText(DateUtil.getSystemFromatString(pRightdate,
					true, true));
		} else {
			_rightYear = -1;
			_rightMonthOfYear = -1;
			_rightDayOfMonth = -1;
			_btnRight.setText(_context.getString(R.string.common_label_pick_date));
		}
	}

	/**
	 * 返回字段值
	 * 
	 * @return
	 */
	public String getValue() {
		// Reads the button texts rather than the stored fields and converts them with
		// getCommitDateFormatString. A one-sided range gives "~R" or "L~". When both sides are set
		// the separator is " ~ ", with spaces; when both are empty the result is "".
		if (_leftYear == -1 && _rightYear == -1) {
			return "";
		}
		if (_leftYear == -1) {
			return "~"
					+ DateUtil.getCommitDateFormatString(_btnRight.getText()
							.toString().trim(), false, "");
		} 
		else if (_rightYear == -1) {
			return DateUtil.getCommitDateFormatString(_btnLeft.getText()
					.toString().trim(), false, "")
					+ "~";
		}
		else{
			return DateUtil.getCommitDateFormatString(_btnLeft.getText().toString().trim(), false, "")
					+ " ~ "
					+ DateUtil.getCommitDateFormatString(_btnRight.getText().toString().trim(), false, "");
		}
	}

	// 左侧选择的日期
	private DateDialog.OnDateSetListener _dateSetListenerForLeft = new DateDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Log.d(TAG, "##########Date Set Listener Start########");
			setLeftDatePickValue(day, month, year);
		}
	};

	// 右侧选择的日期
	private DateDialog.OnDateSetListener _dateSetListenerForRit = new DateDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Log.d(TAG, "##########Date Set Listener Start########");
			setRightDatePickValue(day, month, year);
		}
	};

	// 设置左侧日期值
	private void setLeftDatePickValue(int day, int month, int year) {
		_leftDayOfMonth = day;
		_leftMonthOfYear = month;
		_leftYear = year;
		if (day == -1) {
			_btnLeft.setText(_context
					.getString(R.string.common_label_pick_date));
			return;
		}
		if (_btnLeft != null) {
			// For example, year 2021, month 0 and day 5 give "2021-01-05", which is then converted
			// to display format for the button.
			String s = getUserDateFormat(_leftMonthOfYear, _leftDayOfMonth,
					_leftYear);

			_btnLeft.setText(DateUtil.getSystemFromatString(s, true,
					true));

			s = getUserDateFormat(_leftMonthOfYear, _leftMonthOfYear,
					_leftYear);
			// checkDateModified ignores its argument and only notifies the listener.
			checkDateModified(s);
		}
	}

	// 设置右侧日期值
	private void setRightDatePickValue(int day, int month, int year) {
		_rightDayOfMonth = day;
		_rightMonthOfYear = month;
		_rightYear = year;
		if (day == -1) {
			_btnRight.setText(_context
					.getString(R.string.common_label_pick_date));
			return;
		}
		if (_btnRight != null) {
			String dateString = getUserDateFormat(_rightMonthOfYear,
					_rightDayOfMonth, _rightYear);

			_btnRight.setText(DateUtil.getSystemFromatString(dateString, true,
					true));

			dateString = getUserDateFormat(_rightMonthOfYear,
					_rightDayOfMonth, _rightYear);
			checkDateModified(dateString);
		}
	}

	// 将年、月（从0开始）、日格式化为 yyyy-MM-dd
	private String getUserDateFormat(int month, int day, int year) {
		String dateString = "";
		dateString += year;
		dateString += "-";
		month = month + 1;
		if (month < 10) {
			dateString += "0" + month;
		} else {
			dateString += month;
		}
		dateString += "-";
		if (day < 10) {
			dateString += "0" + day;
		} else {
			dateString += day;
		}
		return dateString;
	}

	/**
	 * Notifies the listener with the field id and false.
	 */
	private void checkDateModified(String pSystemDateFormat) {
		if (_valueChangeListener != null) { // 通知值的改变
			_valueChangeListener.onValueChanged(_fieldId, false);
		}
	}

	// 创建日期选择框
	protected Dialog createDatePickerDialog(int year, int month, int day,
			boolean isLeft) {
		// A new dialog is built on every click. All three values at -1 open on today's date from
		// Calendar; otherwise the stored values are used.
		DateDialog dialog = null;
		final Calendar c = Calendar.getInstance();
		if (year == -1 && month == -1 && day == -1) {
			dialog = new DateDialog(_context, R.style.MyDialogStyle, isLeft ? _dateSetListenerForLeft
					: _dateSetListenerForRit, c.get(Calendar.YEAR), c
					.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
		} else {
			dialog = new DateDialog(_context, R.style.MyDialogStyle, isLeft ? _dateSetListenerForLeft
					: _dateSetListenerForRit, year, month, day, true);
		}
		return dialog;
	}

	/**
	 * 存储左侧日期值
	 * 
	 * @param date
	 */
	private void storeLeftDateValues(Date date) {
		// These values are passed back to DateDialog unchanged by createDatePickerDialog, so the
		// month must use the same base as the dialog.
		_leftMonthOfYear = DateUtil.getMonth(date);
		_leftDayOfMonth = DateUtil.getDate(date);
		_leftYear = DateUtil.getYear(date);
	}

	/**
	 * 存储右侧日期值
	 * 
	 * @param date
	 */
	private void storeRightDateValues(Date date) {
		_rightMonthOfYear = DateUtil.getMonth(date);
		_rightDayOfMonth = DateUtil.getDate(date);
		_rightYear = DateUtil.getYear(date);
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
	 * 判断时间范围
	 * 
	 * @param pMessageList
	 * @return
	 */
	public boolean checkDate(List<String> pMessageList) {
		// A mandatory field with a missing side adds one message per missing side, suffixed " 1"
		// for left and " 2" for right, and fails. A non-mandatory field with only one side set
		// passes.
		if (_isMandatory
				&& (_leftYear == -1 || _rightYear == -1)) {
			if(_leftYear == -1)
				pMessageList.add(_context.getString(R.string.hints_input_error, _fieldName)+ " 1");  
			if(_rightYear == -1){
				pMessageList.add(_context.getString(R.string.hints_input_error, _fieldName)+ " 2");  
				
			}
			return false;
		}
		if (_leftYear != -1 && _rightYear != -1) {
			// Both dates are built the same way, so their order matches the stored fields. after()
			// is strict, so equal dates pass.
			Date tempLeftDate = new Date(_leftYear, _leftMonthOfYear,
					_leftDayOfMonth);
			Date tempRightDate = new Date(_rightYear, _rightMonthOfYear,
					_rightDayOfMonth);
			if (tempLeftDate.after(tempRightDate)) {
				pMessageList.add(_context.getString(R.string.hints_time_range_error, _fieldName));
				return false;
			}
		}
		return true;
	}
}
