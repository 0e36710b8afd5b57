/*
 * A start/end time field whose value is "HH:mm~HH:mm", held as the text of two buttons. Each
 * button opens a TimeDialog seeded from its own stored hour and minute. The dialog's listener
 * writes the chosen time back to those ints and the button, then notifies the ValueChangeListener.
 * setValue parses the same string into both buttons and ints. checkDate compares the stored ints,
 * not the button text, to validate that start is not after end. The ints are the shared state
 * linking parsing, picking and validation.
 */
package com.sollazo.imanage.common.view.field;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sollazo.framework.dialog.TimeDialog;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.field.contract.ITime;
import com.sollazo.imanage.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeRange implements ITime {

	private final static String TAG = "TimeRange";
	
	private Context _context = null;
	private View _view;
	private Button _btnLeft;
	private Button _btnRight;
	private TextView _seperateText;
	private String _fieldName = null;
	private String _fieldType = null;
	private String _fieldId = null;
	/**
	 * Last parsed or picked times; 0 hours and 0 minutes together mean "unset" to
	 * createTimePickerDialog.
	 */
	private int _leftHours;
	private int _leftMinutes;
	private int _rightHours;
	private int _rightMinute;
	private boolean _isReadOnly = false;
	private boolean _isMandatory = false;
    private ValueChangeListener _valueChangeListener = null;	
    /**
     * Minute step handed to every new TimeDialog; only at 1 does an unset picker open at the
     * current time.
     */
    private int _timeInterval = 1;

	public TimeRange(Context context, String filedName, String fieldType, String fieldId, boolean isReadOnly, boolean isMandatory, ValueChangeListener valueChangeListener) {
		this._context = context;
		this._fieldName = filedName;
		this._fieldType = fieldType;
		this._fieldId = fieldId;
		this._isReadOnly = isReadOnly;
        _valueChangeListener = valueChangeListener;
        this._isMandatory = isMandatory;
		addField();
	}
	
	
	private void addField() {
		LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.time_range_field, null);
		

        _btnLeft = (Button) layout.findViewById(R.id.button1);
        _btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "############Date Picker Button OnClick#########");
				if (_isReadOnly) {
					return;
				}
				// A fresh dialog is built on every tap, so changes to _timeInterval apply to the
				// next open.
				Dialog datePickdialog = createTimePickerDialog(_leftHours, _leftMinutes, true);

				datePickdialog.show();
			}
		});
        
        _btnRight = (Button) layout.findViewById(R.id.button2);
        _btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "############Date Picker Button OnClick#########");
				if (_isReadOnly) {
					return;
				}
				Dialog datePickdialog = createTimePickerDialog(_rightHours, _rightMinute, false);

				datePickdialog.show();
			}
		});

		setView(layout);

	}

    public void setValue(Object value) 
    {
        if (value == null || !(value instanceof String)) 
        {
            return;
        }
        String valueStr = (String) value;
        // Empty input shows "00:00" on both buttons and resets the stored ints to unset.
        if ("".equals(valueStr)) 
        {
        	_leftHours = 0;
        	_leftMinutes = 0;
        	_rightHours = 0;
        	_rightMinute = 0;
        	_btnLeft.setText("00:00");
        	_btnRight.setText("00:00");
            return;
        }
        try {
	        String[] values = valueStr.split("~");
	        // Exactly two parts are needed: "09:30~17:00" stores 9/30 and 17/0, and the button
	        // text is reformatted through DateUtil; any other count shows "00:00" on both buttons.
	        if(values != null && values.length == 2){
		        Date leftDate = DateUtil.getTimeFromString(values[0]);
		        if (leftDate != null)
		        {
		        	storeLeftTimeValue(leftDate);
		        	_btnLeft.setText(DateUtil.getTimeInString(leftDate));
		        }
		        else
		        {
		        	// An unparsable side shows "00:00" while its stored ints keep their earlier
		        	// values.
		        	_btnLeft.setText("00:00");
		        }
		        
		        Date rightDate = DateUtil.getTimeFromString(values[1]);
		        if (rightDate != null)
		        {
		        	storeRightTimeValue(rightDate);
		        	_btnRight.setText(DateUtil.getTimeInString(rightDate));
		        }
		        else
		        {
		        	_btnRight.setText("00:00");
		        }
	        }
	        else{
	        	_btnLeft.setText("00:00");
	        	_btnRight.setText("00:00");
	        }
        }
                
        catch(Exception ex){
        	// Exceptions are logged and swallowed, so the left side may already be updated when
        	// the right side fails.
        	Log.e(TAG,"Exception in setting value for time range.", ex);
        }

    }

    public String getValue() 
    {
        // Placeholders come back as real times, e.g. an untouched left button gives "00:00~17:00".
        return _btnLeft.getText().toString() + "~" + _btnRight.getText().toString();
    }
	
	private Dialog createTimePickerDialog(int hours, int minutes, boolean isLeftTime) 
	{
		
		Calendar calendar = Calendar.getInstance();
		TimeDialog timePicker = null;
		// A stored 00:00 cannot be told apart from unset, so it opens at the current time
		// (interval 1) or at 00:00 otherwise.
		if (hours == 0 && minutes == 0)
		{
			int init_hours = 0;
			int init_minutes = 0;
			
			if(_timeInterval == 1){
				init_hours = calendar.get(Calendar.HOUR_OF_DAY);
				init_minutes = calendar.get(Calendar.MINUTE);
			}
			timePicker  = new TimeDialog( _context, R.style.MyDialogStyle, (isLeftTime ? _timeSetListenerForLeft : _timeSetListenerForRight), init_hours, init_minutes, true, true);
		}
		else
		{
			timePicker  = new TimeDialog( _context, R.style.MyDialogStyle, (isLeftTime ? _timeSetListenerForLeft : _timeSetListenerForRight), hours, minutes, true, true);
		}
		timePicker.setTimeInterval(_timeInterval);
		return timePicker;
	}

	@Override
	public void setTimeInterval(int minterval){
		this._timeInterval = minterval;
	}
	
	@Override
	public int getTimeInterval(){
		return _timeInterval;
	}
	
	private TimeDialog.OnTimeSetListener _timeSetListenerForLeft = new TimeDialog.OnTimeSetListener()
	{
		@Override
		public void onTimeSet(TimePicker view, int chooseHours, int chooseMinute) {
			Log.d(TAG, "##########TimePickerDialog Start########");
			setLeftTimePickerValue(chooseHours, chooseMinute);
		}
	};
	
	private TimeDialog.OnTimeSetListener _timeSetListenerForRight = new TimeDialog.OnTimeSetListener()
	{
		@Override
		public void onTimeSet(TimePicker view, int chooseHours, int chooseMinute) {
			Log.d(TAG, "##########TimePickerDialog Start########");
			setRightTimePickerValue(chooseHours, chooseMinute);
		}
	};
	
	private void storeLeftTimeValue(Date d) {
		_leftHours = DateUtil.getHour(d);
		_leftMinutes = DateUtil.getMinute(d);
	}
	
	private void storeRightTimeValue(Date d) {
		_rightHours = DateUtil.getHour(d);
		_rightMinute = DateUtil.getMinute(d);
	}
	
	/**
	 * The parameters carry the picked hour and minute; -1 is mapped to 0.
	 */
	private void setLeftTimePickerValue(int hours, int minutes) 
	{
		_leftHours = (hours == -1 ? 0 : hours);
		_leftMinutes = (minutes == -1 ? 0 : minutes);
		
		String date = getUserDateFormat(_leftHours, _leftMinutes);
		// The button text changes before the listener is notified, so getValue called inside
		// onValueChanged returns the new text.
		_btnLeft.setText(date);
		checkTimeModified(date);
	}
	
	private void setRightTimePickerValue(int hours, int minutes) 
	{
		_rightHours = (hours == -1 ? 0 : hours);
		_rightMinute = (minutes == -1 ? 0 : minutes);
		
		String date = getUserDateFormat(_rightHours, _rightMinute);
		_btnRight.setText(date);
		checkTimeModified(date);
	}
	
	/**
	 * Zero-pads each part to two digits: (9, 5) gives "09:05", (17, 30) gives "17:30".
	 */
	private String getUserDateFormat(int hours, int minutes){
		return  (hours < 10 ? "0" + hours : hours) + ":" + ((minutes) < 10 ? "0" + (minutes)  : (minutes) );
	}
	
	private void checkTimeModified(String date)
	{
		 // The listener is optional here; with none set, picking a time only updates the button
		 // and ints.
		 if(_valueChangeListener != null)
         {
             _valueChangeListener.onValueChanged(_fieldId, false);
         }
	}
	
	public View getView() {
		return _view;
	}

	public void setView(View view) {
		this._view = view;
	}

	public boolean checkDate(List<String> errorMessages) {
		
        // Compares hour first, then minute, and equal times pass: 09:30~09:30 is valid, while
        // 18:00~09:00 is not.
        if(_leftHours < _rightHours || (_leftHours == _rightHours && _leftMinutes <= _rightMinute)){
        	return true;
        }
        
        // Adds a message built from the field name; errorMessages must be non-null whenever the
        // range is invalid.
        errorMessages.add(_context.getString(R.string.hints_time_range_error, _fieldName ));
        
		return false;
	}
}
