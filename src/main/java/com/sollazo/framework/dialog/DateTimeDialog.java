/*
 * Provides a form field with separate date and time buttons, backed by _year, _month, _day, _hour
 * and _minute; -1 in the date parts means no date. Each button tap builds a new DateDialog and
 * TimeDialog linked to each other. The date button opens the date dialog, whose confirm then opens
 * the time dialog, while the time button opens the time dialog directly. The two listeners store
 * the picked values, update the button texts and tell the ValueChangeListener that the field
 * changed. setValue fills the buttons from a stored string, and getValue rebuilds a string from
 * the button texts.
 */
package com.sollazo.framework.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.field.contract.ITime;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;

import java.util.Date;

public class DateTimeDialog implements ITime {
	private static final String TAG = DateTimeDialog.class.getSimpleName();

	private Context _context;
	private String _fieldId;
	private String _fieldName;
	private Button _dateButton;
	private Button _timeButton;

	private View _view;
	/**
	 * -1 marks an unset date part; the date listener writes -1 back here when the date is cleared.
	 */
	private int _year = -1;
	private int _month = -1;
	private int _day = -1;
	private int _hour;
	private int _minute;

	private ValueChangeListener _valueChangeListener = null;
	/**
	 * Minute step passed to each TimeDialog and used to round picked minutes; it defaults to 30.
	 */
	private int _timeInterval = 30;

	private DateDialog.OnDateSetListener _dateSetListener = new DateDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Log.d(TAG, "##########Date Set Listener Start########");
			_year = year;
			_month = month;
			_day = day;
			String dateStr = DateUtil.parseToDateStr(year, month, day, "");

			if (!StringUtil.isEmpty(dateStr)) {
				// update date button
				_dateButton.setText(dateStr);
				
			} else {
				_dateButton.setText(DateUtil.getSystemFromatString(dateStr, false, true));
			}

			// notify the listener of the change
			checkDateModified();
		}
	};

	/**
	 * Receives the picked time, rounds the stored minute to the interval, and updates the time
	 * button.
	 */
	TimeDialog.OnTimeSetListener _timeSetListener = new TimeDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker paramTimePicker, int hourOfDay, int minute) {
			Log.d(TAG, "##### time Set Listener#####");
			_hour = hourOfDay;
			_minute = minute;
			// round the minute down to a multiple of the time interval
			if(getTimeInterval()!=1 && _minute!=0 && _minute%getTimeInterval()!=0){
				// Example: with interval 30 and minute 47, 47 % 30 is 17, so _minute becomes 30 *
				// (47 / 30) = 30. An interval of 1 or a minute of 0 skips the rounding.
				_minute=getTimeInterval()*(_minute/getTimeInterval());
			}
			
			
			_timeButton.setText(DateUtil.parseToTimeStr(hourOfDay, _minute, ""));

			// notify the listener of the change
			checkDateModified();
		}
	};

	public DateTimeDialog(Context context, String fieldId, String fieldName, 
			ValueChangeListener valueChangeListener) {
		this._context = context;
		this._fieldId = fieldId;
		this._fieldName = fieldName;
		this._valueChangeListener = valueChangeListener;
		createField();
	}

	public View getView() {
		return _view;
	}

	public void setView(View _view) {
		this._view = _view;
	}

	@Override
	public int getTimeInterval() {
		return _timeInterval;
	}

	@Override
	public void setTimeInterval(int timeInterval) {
		this._timeInterval = timeInterval;
	}
	
	private void createField() {
		LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.date_time_field, null);

		this._dateButton = (Button) layout.findViewById(R.id.dateButton);
		this._dateButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Log.d(TAG, "############Date Picker Button OnClick#########");
				// Both dialogs are built with the clear link shown and the next flag set, and
				// setTimeDialog links them, so confirming the date opens time selection.
				DateDialog _dateDialog = new DateDialog(_context, R.style.MyDialogStyle, _dateSetListener, DateUtil.getYear(_year), DateUtil.getMonth(_month),
						DateUtil.getDay(_day), true, true);

				TimeDialog timeDialog = new TimeDialog(_context, R.style.MyDialogStyle, _timeSetListener, DateUtil.getHour(_hour),DateUtil.getMinute(_minute), true, true, true);
				timeDialog.setTimeInterval(getTimeInterval());
				timeDialog.setDateDialog(_dateDialog);
				_dateDialog.setTimeDialog(timeDialog);
				_dateDialog.show();
			}
		});

		this._timeButton = (Button) layout.findViewById(R.id.timeButton);
		this._timeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Log.d(TAG, "############Date Picker Button OnClick#########");

				DateDialog _dateDialog = new DateDialog(_context, R.style.MyDialogStyle, _dateSetListener, DateUtil.getYear(_year), DateUtil.getMonth(_month),
						DateUtil.getDay(_day), true, true);

				// Same linked pair as the date button, but here only the time dialog is shown.
				TimeDialog timeDialog = new TimeDialog(_context, R.style.MyDialogStyle, _timeSetListener, DateUtil.getHour(_hour), DateUtil.getMinute(_minute),
						true, true, true);
				_dateDialog.setTimeDialog(timeDialog);
				timeDialog.setDateDialog(_dateDialog);
				timeDialog.setTimeInterval(getTimeInterval());
				timeDialog.show();
			}
		});

		setView(layout);
	}

	/**
	 * Date and time are parsed separately, so a value that holds only a date fills the date button
	 * and leaves the time button empty with its hint.
	 */
	public void setValue(Object value) {
		// 设置日期
		Date date = DateUtil.getDateFromString(StringUtil.toString(value));
		if (date != null) {
			String dateStr = DateUtil.format(date, "yyyy-MM-dd", false, true);
			_dateButton.setText(DateUtil.getSystemFromatString(dateStr, false, true));
			setDateValue(date);
		} else {
			_dateButton.setText("");
			_dateButton.setHint(_context.getString(R.string.set_date_hint));
			_year = -1;
			_month = -1;
			_day = -1;
		}
		// 设置时间
		date = DateUtil.parse(StringUtil.toString(value), "yyyy-MM-dd HH:mm");
		if (date != null) {
			setTimeValue(date);
			_timeButton.setText(DateUtil.getTimeInString(date));
		} else {
			_timeButton.setText("");
			_timeButton.setHint(_context.getString(R.string.set_time_hint));
		}
	}

	/**
	 * Returns an empty string unless both buttons have text and the joined date and time, with
	 * ":00" appended, parses as yyyy-MM-dd HH:mm:ss. For example, a time text of 09:30 becomes
	 * 09:30:00 before the check.
	 */
	public String getValue() {
		final String originDateStr = _dateButton.getText().toString().trim();
		final String originTimeStr = _timeButton.getText().toString().trim();
		// 对完整的时间字符串进行有效性验证
		final String stringValue = originDateStr + " " + originTimeStr
				+ ":00";
		if (StringUtil.isEmpty(originDateStr) || StringUtil.isEmpty(originTimeStr)
				|| DateUtil.getDateFromString(stringValue,"yyyy-MM-dd HH:mm:ss") == null) {
			return "";
		}

		return DateUtil.getCommitDateFormatString(stringValue, true,"");

	}

	private void setDateValue(Date value) {
		_year = DateUtil.getYear(value);
		_month = DateUtil.getMonth(value);
		_day = DateUtil.getDate(value);
		
	}

	private void setTimeValue(Date value) {
		_hour = DateUtil.getHour(value);
		_minute = DateUtil.getMinute(value);
	}
	
	/**
	 * Runs after a date or time is stored and always passes this field's id with false.
	 */
	private void checkDateModified() {		
		_valueChangeListener.onValueChanged(_fieldId, false);
	}
}
