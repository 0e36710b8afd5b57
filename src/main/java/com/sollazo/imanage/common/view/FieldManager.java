/*
 * Builds one input widget for a form field and converts between the field's stored string value
 * and what the widget shows. The widget is chosen by a field-type string, a field id and a
 * read-only flag. Both constructors store their settings and then call addField, which creates
 * exactly one view, keeps it in the matching member and records it as the current view. The
 * matching member is a text field, pick list, multi-select list, boolean list, date button or time
 * button, or a delegate such as DateRange, TimeRange, DateTimeDialog, Money or CheckSwitch.
 * setDefaultValue supplies option values and labels, setValue loads a value and remembers it as
 * the old value, and getValue reads back from whichever member exists. User edits are reported
 * through ValueChangeListener, and time-interval calls are forwarded to whichever ITime delegate
 * has been set.
 */
package com.sollazo.imanage.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.framework.dialog.DateDialog;
import com.sollazo.framework.dialog.DateTimeDialog;
import com.sollazo.framework.dialog.TimeDialog;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.textwatcher.DynamicFloatTextWatcher;
import com.sollazo.imanage.common.textwatcher.NonnegativeFloatingPointNumberTextWatcher;
import com.sollazo.imanage.common.view.field.CheckSwitch;
import com.sollazo.imanage.common.view.field.DateRange;
import com.sollazo.imanage.common.view.field.Money;
import com.sollazo.imanage.common.view.field.TimeRange;
import com.sollazo.imanage.common.view.field.contract.ITime;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implements ITime only by forwarding to _iTime. addField sets _iTime for TIMESTAMP and
 * DATETIMERANGE fields, and createTimePickerDialog sets it for DATETIME fields.
 */
public class FieldManager implements ITime {

	private static final String TAG = FieldManager.class.getSimpleName().toString();

	private String _ValidatePattern;
	private ITime _iTime;
	private Context _context;
	private LayOut _layout;
	private String _fieldType;

	private CustomDialog _radioSelectDialog = null;
	private CustomDialog _multiSelectDialog = null;
	private CustomDialog _specialSelectDialog = null;
	private TextView _booleanField = null;

	private List<SelectObjItem> _lookUpValues;
	private CompoundButton.OnCheckedChangeListener _checkboxChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Log.d(TAG, "##########CheckedBox Listener Start########");
		}
	};

	private LayoutInflater _inflater = null;

	private Button _datePickerField = null;
	/**
	 * Called by the dialog built in createDatePickerDialog. It passes the picked day, zero-based
	 * month and year to setDatePickerValue, which stores them, updates the button text and reports
	 * the change.
	 */
	private DateDialog.OnDateSetListener _dateSetListener = new DateDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Log.d(TAG, "##########Date Set Listener Start########");
			setDatePickerValue(dayOfMonth, monthOfYear, year);
		}

	};
	/**
	 * A value of -1 in all three date parts means no date is chosen. createDatePickerDialog then
	 * opens on today, and getValue returns an empty string for a DATE field.
	 */
	private int _dayOfMonth = -1;
	private int _monthOfYear = -1;
	private int _year = -1;

	private TextView _pickListField = null;
	private TextView _multiSelectListField = null;
	/**
	 * Key under which pick-list, multi-select and boolean views store the underlying value as a
	 * view tag, separate from the visible label. getValue returns this tag, not the text.
	 */
	public static final int TAG_VALUE_ID = -100;
	/**
	 * _defaultValues and _displayText are parallel arrays: index i holds the stored value and the
	 * label of option i. Every dialog indexes both arrays with the same position, so they must
	 * have the same length.
	 */
	private String[] _defaultValues = null;
	private String[] _displayText = null;
	/**
	 * _multiSelectedPosition holds the checks while the dialog is being edited.
	 * _multiDefaultSelectedPosition holds the last confirmed checks, so Cancel can copy them back
	 * into the working array.
	 */
	boolean[] _multiSelectedPosition = null;
	boolean[] _multiDefaultSelectedPosition = null;
	/**
	 * -1 means no option is chosen, and the single-choice dialog then opens with nothing checked.
	 * _specialSelectedPosition plays the same role for the boolean dialog and is tracked
	 * separately.
	 */
	private int _selectedPosition = -1;
	private int _specialSelectedPosition = -1;
	private boolean _isReadOnly = false;

	/**
	 * Reports the field as changed on every focus change. When focus is lost and getValue equals
	 * the value loaded by setValue, it reports again with deleted set to true. For example, load
	 * "5", type "6", then type "5" again and leave the field: the second call marks the field as
	 * unchanged.
	 */
	private View.OnFocusChangeListener _focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			Log.d(TAG, "##########OnFocusChangeListener Start########");
			onValueChanged(_fieldId, false);
			if (!hasFocus) {
				if (getValue().equals(_oldValue)) {
					Log.d(TAG, "###########Remove FieldId from ChangeIds: " + _fieldId);
					onValueChanged(_fieldId, true);
				}
			}

		}
	};

	private Button _lookupField = null;
	private View.OnClickListener _lookupListener = null;

	/**
	 * Opens the single-choice dialog for LIST and CURRENCY fields. The row of a FORM field also
	 * ends up with this listener.
	 */
	private View.OnClickListener _lookupSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Log.d(TAG, "##########OnClickListener Start########");

			showSelectDialogs();
		}
	};
	
	/**
	 * Opens the boolean dialog, which keeps its own selected index in _specialSelectedPosition.
	 */
	private View.OnClickListener _lookupSpecialSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Log.d(TAG, "##########OnClickListener Start########");

			showspecialSelectDialogs();
		}
	};
	
	
	/**
	 * Opens the multi-choice dialog for MUTILIST and CHECKBOX fields.
	 */
	private View.OnClickListener _multiselectListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Log.d(TAG, "##########On Multiple Item ClickListener Start########");

			showMultiSelectPick();
		}
	};
	/**
	 * Written only by setLookupId and returned by getLookupId; nothing else in this class reads
	 * it.
	 */
	private String _lookupfieldId = null;
	private String _fieldId;
	/**
	 * Value last loaded by setValue; date and time fields store the DateUtil-formatted form
	 * instead. The focus listener compares it with getValue to decide whether the field really
	 * changed.
	 */
	private String _oldValue = "";

	private EditText _textField = null;

	private TextView _readOnlyField = null;

	private Button _timePickerField = null;
	private TimeDialog.OnTimeSetListener _timeSetListener = new TimeDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			Log.d(TAG, "##########TimePickerDialog Start########");

			setTimePickerValue(hourOfDay, minute);
		}
	};
	/**
	 * Both fields stay zero until a time is picked or loaded. createTimePickerDialog treats a
	 * stored 0:00 as unset when it first builds the dialog.
	 */
	private int _hours;
	private int _minutes;
	ValueChangeListener _valueChangeListener = null;

	private boolean _isMandatory;
	private DateRange _dateRangeFiled = null;
	private TimeRange _timeRangeField = null;
	private DateTimeDialog _dateTimeField = null;
	private TimeDialog _timeDialog = null;
	
	private Money _money = null;
	private CheckSwitch _checkswitch = null;
	
	/**
	 * Exposed through getDynamicFloatTextWatcher; it is null for every type other than
	 * DYNAMICFLOAT.
	 */
	private DynamicFloatTextWatcher _dynamicFloatTextWatcher = null;

	/**
	 * All settings must be stored before addField runs, because addField reads them to choose and
	 * wire the widget. lookupListener receives clicks from REFREENCE, FORM, LOCATION, ADDRESS and
	 * SCAN fields.
	 */
	public FieldManager(Context context, LayOut layout, String fieldType, String fieldId, boolean isReadOnly,
			boolean isMandatory, View.OnClickListener lookupListener, ValueChangeListener valueChangeListener) {
		_context = context;
		_layout = layout;
		_fieldType = fieldType;
		_isReadOnly = isReadOnly;
		_fieldId = fieldId;
		_lookupListener = lookupListener;
		_valueChangeListener = valueChangeListener;
		_isMandatory = isMandatory;
		addField();
	}

	/**
	 * Same as the other constructor but without a lookup listener. The forwarding click handlers
	 * check _lookupListener for null, so lookup taps do nothing.
	 */
	public FieldManager(Context context, LayOut layout, String fieldType, String fieldId, boolean isReadOnly,
			boolean isMandatory, ValueChangeListener valueChangeListener) {
		_context = context;
		_layout = layout;
		_fieldType = fieldType;
		_isReadOnly = isReadOnly;
		_fieldId = fieldId;
		_valueChangeListener = valueChangeListener;
		_isMandatory = isMandatory;

		addField();

	}

	/**
	 * The read-only flag is checked first, so a read-only field always gets a plain label whatever
	 * its type. After that, _fieldType is tested in a fixed order, and any unknown type falls
	 * through to a single-line EditText built in code. A LIST field whose id is -1000104 skips the
	 * LIST branch and is caught later by the BOOLEAN branch.
	 */
	private void addField() {
		_inflater = LayoutInflater.from(_context);
		if (_isReadOnly) {
			_readOnlyField = (TextView) _inflater.inflate(R.layout.readonly_field, null);
			setCurrentView(_readOnlyField);

		} else if (_fieldType.equals("TEXT") || _fieldType.equals("TEXTAREA")) {

			// The field id is set as the view tag on editable fields, so handlers that receive
			// only the view can tell which field it belongs to.
			_textField = (EditText) _inflater.inflate(R.layout.edittext_field, null);
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setTag(_fieldId);

			setCurrentView(_textField);
		} else if (_fieldType.equals("CHECKSWITCH")) {

			_checkswitch = new CheckSwitch(_context, StringUtil.getCurrentLanguageFieldName(_layout), _fieldType, _fieldId, _valueChangeListener);
			setCurrentView(_checkswitch.getView());
			
		} else if ((_fieldType.equals("LIST") && !"-1000104".equals(_fieldId)) || _fieldType.equals("CURRENCY")) {
			// The label and its whole row both open the dialog, so a tap anywhere on the row
			// works.
			View view = _inflater.inflate(R.layout.down_arrow_field, null);

			_pickListField = (TextView) view.findViewById(R.id.textView1);
			_pickListField.setOnClickListener(_lookupSelectListener);

			view.setOnClickListener(_lookupSelectListener);
			setCurrentView(view);

		} else if (_fieldType.equals("MUTILIST") || _fieldType.equals("CHECKBOX")) {
			// Both types use the multi-choice dialog and keep the chosen values comma-joined in
			// the tag.
			View view = _inflater.inflate(R.layout.down_arrow_field, null);

			_multiSelectListField = (TextView) view.findViewById(R.id.textView1);

			_multiSelectListField.setOnClickListener(_multiselectListener);
			view.setOnClickListener(_multiselectListener);
			setCurrentView(view);

		} else if (_fieldType.equals("NUMBER")) {

			_textField = (EditText) _inflater.inflate(R.layout.edittext_field, null);
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setTag(_fieldId);

			// The key listener allows a decimal point but no sign, so NUMBER fields accept only
			// non-negative numbers.
			_textField.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
			DigitsKeyListener listener = new DigitsKeyListener(false, true);
			_textField.setKeyListener(listener);

			setCurrentView(_textField);
		} else if (_fieldType.equals("DYNAMICFLOAT")){
			
			_textField = (EditText) _inflater.inflate(R.layout.edittext_field, null);
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setTag(_fieldId);

			_textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
			
			// The limits for DynamicFloatTextWatcher are read from the layout's validate pattern
			// by the names rupto, idigits, ddigits and negative.
			String _ValidatePattern = _layout.getValidatePattern();
			String ruptoString = StringUtil.getPartOfTheValidatePattern(_ValidatePattern, "rupto");
			String idigits = StringUtil.getPartOfTheValidatePattern(_ValidatePattern, "idigits");
			String ddigits = StringUtil.getPartOfTheValidatePattern(_ValidatePattern, "ddigits");
			boolean negative = StringUtil.toBoolean(StringUtil.getPartOfTheValidatePattern(_ValidatePattern, "negative"), false);
			// When negatives are not allowed, the digits key listener blocks the minus sign. When
			// they are allowed, only the decimal input type is set.
			if(!negative) {
				_textField.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				DigitsKeyListener listener = new DigitsKeyListener(false, true);
				_textField.setKeyListener(listener);
			}
			boolean ruptoBoolean = StringUtil.toBoolean(ruptoString, true);
			// The integer-digit limit falls back to 17 when idigits is empty or cannot be parsed;
			// for example, "abc" throws and the limit stays 17.
			int idigitsInt = 17;
			try{
				if(!StringUtil.isEmpty(idigits)){
					idigitsInt = Integer.parseInt(idigits);
				}
			}catch(Exception e){
				e.printStackTrace();
				idigitsInt = 17;
			}
			
			// The decimal-digit limit falls back to 2 in the same way.
			int ddigitsInt = 2;
			try{
				if(!StringUtil.isEmpty(ddigits)){
					ddigitsInt = Integer.parseInt(ddigits);
				}
			}catch(Exception e){
				e.printStackTrace();
				ddigitsInt = 2;
			}
			
			_dynamicFloatTextWatcher = new DynamicFloatTextWatcher(_textField, negative, ruptoBoolean, idigitsInt, ddigitsInt);
			_textField.addTextChangedListener(_dynamicFloatTextWatcher);
			setCurrentView(_textField);
		}  else if (_fieldType.equals("PHONE")) {

			_textField = (EditText) _inflater.inflate(R.layout.edittext_field, null);
			// Phone input type on a single line; the value is kept as typed.
			_textField.setInputType(InputType.TYPE_CLASS_PHONE);
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setTag(_fieldId);

			_textField.setSingleLine(true);
			setCurrentView(_textField);

		} else if (_fieldType.equals("BOOLEAN") || "-1000104".equals(_fieldId)) {
			// Clicks go to the boolean dialog, whose selection index is kept apart from the one
			// used by pick lists.
			View view = _inflater.inflate(R.layout.down_arrow_field, null);

			_booleanField = (TextView) view.findViewById(R.id.textView1);

			_booleanField.setOnClickListener(_lookupSpecialSelectListener);
			view.setOnClickListener(_lookupSpecialSelectListener);
			setCurrentView(view);

		} else if (_fieldType.equals("TIMESTAMP")) {
			
			// DateTimeDialog builds and owns the whole widget, and it also becomes the ITime
			// target for interval calls.
			_dateTimeField = new DateTimeDialog(_context, _fieldId, StringUtil.getCurrentLanguageFieldName(_layout), _valueChangeListener);
			_iTime = _dateTimeField;
			setCurrentView(_dateTimeField.getView());
			
		} else if (_fieldType.equals("DATE")) {

			// A new DateDialog is built on each click, so it always opens on the currently stored
			// date, or on today when no date is set.
			_datePickerField = (Button) _inflater.inflate(R.layout.button_field, null);

			_datePickerField.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "############Date Picker Button OnClick#########");

					Dialog dialog = createDatePickerDialog();
					dialog.show();

				}
			});
			setCurrentView(_datePickerField);

		} else if (_fieldType.equals("DATERANGE")) {
			
			_dateRangeFiled = new DateRange(_context, StringUtil.getCurrentLanguageFieldName(_layout), _fieldType, _fieldId, _isReadOnly, _isMandatory, _valueChangeListener);
			setCurrentView(_dateRangeFiled.getView());
			
		} else if (_fieldType.equals("DATETIME")) {

			_timePickerField = (Button) _inflater.inflate(R.layout.button_field, null);
			// The dialog is built here, before any click, so that _iTime is already set when
			// setTimeInterval is called. Later clicks reuse the cached dialog.
			createTimePickerDialog();
			_timePickerField.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "############Date Picker Button OnClick#########");

					Dialog dialog = createTimePickerDialog();
					dialog.show();
				}
			});
			setCurrentView(_timePickerField);

		} else if (_fieldType.equals("DATETIMERANGE")) {

			_timeRangeField = new TimeRange(_context, StringUtil.getCurrentLanguageFieldName(_layout), _fieldType, _fieldId, _isReadOnly, _isMandatory, _valueChangeListener);
			_iTime = _timeRangeField;
			setCurrentView(_timeRangeField.getView());
			
		} else if (_fieldType.equals("REFREENCE")) {
			// The label is read-only. A tap on the label or on its row reaches the lookup listener
			// with the label as the view, and the label carries the field id as its tag.
			View view = _inflater.inflate(R.layout.right_arrow_field, null);

			_readOnlyField = (TextView) view.findViewById(R.id.textView1);

			_readOnlyField.setOnClickListener(_lookupListener);
			_readOnlyField.setTag(_fieldId);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (_lookupListener != null) {
						_lookupListener.onClick(_readOnlyField);
					}
				}
			});
			setCurrentView(view);

		} else if (_fieldType.equals("MONEY")) {
			
			_money = new Money(_context, StringUtil.getCurrentLanguageFieldName(_layout), _fieldType, _fieldId, _isReadOnly, _isMandatory, _valueChangeListener, _focusListener);
			setCurrentView(_money.getView());
		} else if (_fieldType.equals("FLOAT_PLUS")) {
			_textField = (EditText) _inflater.inflate(R.layout.edittext_field, null);
			_textField.addTextChangedListener(new NonnegativeFloatingPointNumberTextWatcher(_textField, 2));
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			_textField.setTag(_fieldId);
			setCurrentView(_textField);

		} 
		else if (_fieldType.equals("FORM")) {
			 View view = _inflater.inflate(R.layout.right_arrow_field, null);
			// The arrow is hidden and a form icon is placed on the left of the label instead.
			view.findViewById(R.id.fieldArrow).setVisibility(View.INVISIBLE);
			
			 TextView textView = (TextView) view.findViewById(R.id.textView1);
			 
			 Drawable drawableLeft = _context.getResources().getDrawable(R.drawable.icon_field_form);
			 // Converts 26dp to pixels for this screen's density and keeps the label's other three
			 // compound drawables.
			 drawableLeft.setBounds(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, _context.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, _context.getResources().getDisplayMetrics()));
			 textView.setCompoundDrawables(drawableLeft, textView.getCompoundDrawables()[1], textView.getCompoundDrawables()[2], textView.getCompoundDrawables()[3]);
			 
				_readOnlyField = (TextView) view.findViewById(R.id.textView1);

				_readOnlyField.setOnClickListener(_lookupListener);
				_readOnlyField.setTag(_fieldId);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (_lookupListener != null) {
							_lookupListener.onClick(_readOnlyField);
						}
					}
				});
			// This replaces the forwarding listener set just above, so a tap on the row opens the
			// single-choice dialog. That dialog returns at once while _displayText is null.
			view.setOnClickListener(_lookupSelectListener);
			setCurrentView(view);
		}else if (_fieldType.equals("LOCATION")) {
			// The text cannot be typed into. Only the location icon forwards its clicks, passing
			// the icon view, which is tagged with the field id.
			View view = _inflater.inflate(R.layout.right_location_field_without_edit, null);
			_readOnlyField = (TextView) view.findViewById(R.id.textView1);
			_readOnlyField.setOnFocusChangeListener(_focusListener);
			_readOnlyField.setOnClickListener(_lookupListener);
			_readOnlyField.setTag(_fieldId);
			final ImageView ImageViewLo = (ImageView) view.findViewById(R.id.location1);
			ImageViewLo.setTag(_fieldId);
			ImageViewLo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (_lookupListener != null) {
						_lookupListener.onClick(ImageViewLo);
					}
				}
			});

			setCurrentView(view);
		} else if (_fieldType.equals("REMARK")) {

			// No focus listener is attached to this field, so typing here is not reported through
			// ValueChangeListener.
			View view = _inflater.inflate(R.layout.remark_field_edit, null);
			_textField = (EditText) view.findViewById(R.id.editview1);
			_textField.setTag(_fieldId);
			
			// keep the parent from stealing the scroll gesture until the finger is lifted
			_textField.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
	                if (event.getAction() == MotionEvent.ACTION_UP) {
	                    v.getParent().requestDisallowInterceptTouchEvent(false);
	                }
	                return false;
				}
				
			});
			setCurrentView(view);
		} else if (_fieldType.equals("ADDRESS")) {
			View view = _inflater.inflate(R.layout.right_location_field, null);
	
			// The address text is editable. The location icon forwards the EditText itself to the
			// lookup listener.
			_textField = (EditText) view.findViewById(R.id.textView1);
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setTag(_fieldId);
			final View imageViewLo = view.findViewById(R.id.location1);
			imageViewLo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (_lookupListener != null) {
						_lookupListener.onClick(_textField);
					}
				}
			});
			setCurrentView(view);
		} else if (_fieldType.equals("SCAN")) {
			// The text is editable, and the scan area forwards its own view, tagged with the field
			// id, to the lookup listener.
			View view = _inflater.inflate(R.layout.right_scan_field, null);

			_textField = (EditText) view.findViewById(R.id.textView1);
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setTag(_fieldId);

			final View onClickView = view.findViewById(R.id.layout_onclick);
			onClickView.setTag(_fieldId);
			onClickView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (_lookupListener != null) {
						_lookupListener.onClick(onClickView);
					}
				}
			});
			setCurrentView(view);
		} else {
			// Single-line EditText with the app's typeface and a text size taken from a dimension
			// resource.
			_textField = new EditText(_context);
			_textField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			_textField.setOnFocusChangeListener(_focusListener);
			_textField.setTag(_fieldId);
			_textField.setTypeface(ImanageConstants.robotoRegular);
			_textField.setSingleLine(true);
			_textField.setTextSize(TypedValue.COMPLEX_UNIT_PX, _context.getResources().getDimension(
					R.dimen.sp_14));
			setCurrentView(_textField);
		}

	}

	private String getStoredDateFormat(String date) {
		return date;
	}

	/**
	 * Always reports the field as changed with deleted set to false; the date argument is never
	 * compared. checkTimeModified below behaves the same way.
	 */
	private void checkDateModified(String date) {
		onValueChanged(_fieldId, false);
	}

	private void checkTimeModified(String time) {
		onValueChanged(_fieldId, false);
	}

	/**
	 * The only place that calls ValueChangeListener, and it does nothing when no listener was
	 * given. In the focus listener, deleted set to true means the field is back to its loaded
	 * value.
	 */
	private void onValueChanged(String fieldId, boolean deleted) {
		if (_valueChangeListener != null) {
			_valueChangeListener.onValueChanged(fieldId, deleted);
		}
	}

	/**
	 * Builds the TimeDialog once and then reuses it. The first build opens on the current time
	 * when 0:00 is stored, and every call afterwards moves the dialog to the stored _hours and
	 * _minutes.
	 */
	private Dialog createTimePickerDialog() {

		if (_timeDialog == null) {
			Calendar c = Calendar.getInstance();
			if (_hours == 0 && _minutes == 0) {
				_timeDialog = new TimeDialog(_context, R.style.MyDialogStyle, _timeSetListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true, true);
			} else {
				_timeDialog = new TimeDialog(_context, R.style.MyDialogStyle, _timeSetListener, _hours, _minutes, true, true);
			}
		} else {
			_timeDialog.updateTime(_hours, _minutes);
		}
		_iTime = _timeDialog;
		return _timeDialog;

	}

	/**
	 * Builds a year-month-day string from a zero-based month, padding month and day to two digits.
	 * For example, month 0 and day 5 become the parts 01 and 05.
	 */
	private String getUserDateFormat(int month, int dayOfMonth, int year) {
		String date = "";
		month += 1;
		date = year + "-" + ((month < 10) ? ("0" + month) : month) + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
		return date;
	}

	/**
	 * 设置Date的值
	 * 
	 * @param dayOfMonth
	 * @param monthOfYear
	 * @param year
	 */
	private void setDatePickerValue(int dayOfMonth, int monthOfYear, int year) {

		// Does nothing for fields that are not DATE. A year of -1 restores the grey placeholder
		// and reports nothing. Otherwise the button shows the date in the system format in the set
		// colour, and the field is reported as changed.
		if (_datePickerField != null) {
			_dayOfMonth = dayOfMonth;
			_monthOfYear = monthOfYear;
			_year = year;

			if (_year == -1) {
				_datePickerField.setTextColor(_context.getResources().getColor(R.color.cor9));
				_datePickerField.setText(_context.getString(R.string.common_label_pick_date));
			} else {
				String date = getUserDateFormat(_monthOfYear, _dayOfMonth, _year);
				_datePickerField.setTextColor(_context.getResources().getColor(R.color.cor11));
				_datePickerField.setText(DateUtil.getSystemFromatString(date, true, true));
				checkDateModified(getUserDateFormat(_monthOfYear, _dayOfMonth, _year));
			}

		}

	}

	private void setTimePickerValue(int hours, int minutes) {
		if (_timePickerField != null) {

			// A value of -1 is stored as 0, and both parts are padded to two digits; for example,
			// 9 and 5 become "09:05".
			_hours = hours == -1 ? 0 : hours;
			_minutes = minutes == -1 ? 0 : minutes;

			String sTime = ((_hours < 10) ? ("0" + _hours) : _hours) + ":" + ((_minutes < 10) ? ("0" + _minutes) : _minutes);
			_timePickerField.setTextColor(_context.getResources().getColor(R.color.cor11));
			_timePickerField.setText(sTime);
			checkTimeModified(sTime);
		}
	}

	/**
	 * Returns without showing anything until setDefaultValue has supplied labels. The tapped index
	 * chooses both the label shown and the value stored under TAG_VALUE_ID.
	 */
	private void showSelectDialogs() {

		Log.d(TAG, "showSelectDialogs");
		if (_displayText == null) {
			return;
		}

		CustomDialog.Builder builder = new CustomDialog.Builder(_context);
		builder.setTitle(_context.getString(R.string.selectValues));

		DialogInterface.OnClickListener radioListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int index) {
				Log.d(TAG, "#########List Value Selected:" + _defaultValues[index]);
				_pickListField.setText(_displayText[index]);
				_pickListField.setTag(TAG_VALUE_ID, _defaultValues[index]);
				_selectedPosition = index;
				Log.d(TAG, "_selectedPosition" + _selectedPosition);
				onValueChanged(_fieldId, false);

				dialog.dismiss();
			}
		};

		// _selectedPosition preselects the current choice, and -1 leaves every item unchecked.
		builder.setSingleChoiceItems(_displayText, _selectedPosition, radioListener);

		_radioSelectDialog = builder.create();
		_radioSelectDialog.setCanceledOnTouchOutside(true);
		_radioSelectDialog.show();
	}
	
	/**
	 * Same flow as showSelectDialogs, but it writes to the boolean label and to
	 * _specialSelectedPosition.
	 */
	private void showspecialSelectDialogs() {

		if (_displayText == null) {
			return;
		}

		CustomDialog.Builder builder = new CustomDialog.Builder(_context);
		builder.setTitle(_context.getString(R.string.selectValues));

		DialogInterface.OnClickListener radioListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int index) {
				Log.d(TAG, "#########List Value Selected:" + _defaultValues[index]);
				
				_booleanField.setText(_displayText[index]);
				_booleanField.setTag(TAG_VALUE_ID, _defaultValues[index]);
				_specialSelectedPosition = index;
				Log.d(TAG, "_selectedPosition" + _specialSelectedPosition);
				onValueChanged(_fieldId, false);
				dialog.dismiss();
			}
		};

		builder.setSingleChoiceItems(_displayText, _specialSelectedPosition, radioListener);

		_specialSelectDialog = builder.create();
		_specialSelectDialog.setCanceledOnTouchOutside(true);
		_specialSelectDialog.show();
	}


	/**
	 * Ticking an item changes the working array immediately. Confirm copies it into the confirmed
	 * array and writes the labels as text and the values as the tag. Cancel copies the confirmed
	 * array back. Both arrays are created only in refreshDisplayText, when a tag and options are
	 * present.
	 */
	private void showMultiSelectPick() {

		if (_displayText == null) {
			return;
		}
		final CustomDialog.Builder builder = new CustomDialog.Builder(_context);
		builder.setTitle(_context.getString(R.string.selectValues));

		DialogInterface.OnMultiChoiceClickListener multiListener = new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int index, boolean flag) {
				_multiSelectedPosition[index] = flag;
			}
		};
		builder.setMultiChoiceItems(_displayText, _multiSelectedPosition, multiListener);

		DialogInterface.OnClickListener multiOkListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {

				for (int i = 0; i < _multiSelectedPosition.length; i++) {
					_multiDefaultSelectedPosition[i] = _multiSelectedPosition[i];
				}

				StringBuffer sb = new StringBuffer();
				StringBuffer sbtag = new StringBuffer();

				// Labels and values are joined in option order. For example, labels A, B, C with
				// values 1, 2, 3 and A and C checked give the text "A,C" and the tag "1,3".
				for (int i = 0; i < _displayText.length; i++) {
					if (_multiSelectedPosition[i]) {
						if (sb.length() > 0) {
							sb.append(",");
							sbtag.append(",");
						}
						sb.append(_displayText[i]);
						sbtag.append(_defaultValues[i]);
					}
				}
				_multiSelectListField.setText(sb.toString());
				_multiSelectListField.setTag(TAG_VALUE_ID, sbtag.toString());
				onValueChanged(_fieldId, false);
				dialog.dismiss();
			}
		};
		builder.setPositiveButton(_context.getString(R.string.confirm), multiOkListener);
		builder.setNegativeButton(_context.getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				for (int i = 0; i < _multiDefaultSelectedPosition.length; i++) {
					_multiSelectedPosition[i] = _multiDefaultSelectedPosition[i];
				}
				dialog.dismiss();
			}
		});
		_multiSelectDialog = builder.create();
		_multiSelectDialog.show();
	}

	/**
	 * Stores the date parts so the next date dialog opens on this date and getValue stops treating
	 * the date as unset.
	 */
	private void storeDateValues(Date date) {
		_monthOfYear = DateUtil.getMonth(date);
		_dayOfMonth = DateUtil.getDate(date);
		_year = DateUtil.getYear(date);
	}

	private void storeTimeValue(Date date) {
		_hours = DateUtil.getHour(date);
		_minutes = DateUtil.getMinute(date);
	}

	/**
	 * Opens on today when all three parts are -1, otherwise on the stored parts. The dialog is not
	 * cached.
	 */
	protected Dialog createDatePickerDialog() {
		Calendar c = Calendar.getInstance();
		DateDialog datePickerDialog;
		if (_year == -1 && _monthOfYear == -1 && _dayOfMonth == -1) {
			datePickerDialog = new DateDialog(_context, R.style.MyDialogStyle, _dateSetListener, c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
		} else {
			datePickerDialog = new DateDialog(_context, R.style.MyDialogStyle, _dateSetListener, _year, _monthOfYear,
					_dayOfMonth, true);
		}
		return datePickerDialog;
	}

	public String getLookupId() {
		return _lookupfieldId;
	}

	public String getOldValue() {
		return _oldValue;
	}

	/**
	 * Checks every member in turn, and later members overwrite earlier ones, so the last existing
	 * member decides the result. Pick, boolean and multi-select fields return the stored tag
	 * value, not the visible label, and return an empty string when no tag is set.
	 */
	public String getValue() {
		String value = "";

		if (_readOnlyField != null) {
			value = _readOnlyField.getText().toString();
		}
		if (_textField != null) {
			value = _textField.getText().toString();
		}

		if (_pickListField != null) {
			if (_pickListField.getTag(TAG_VALUE_ID) == null) {
				value = "";
			} else {
				value = _pickListField.getTag(TAG_VALUE_ID).toString();
			}
		} else if (_lookupField != null && !_lookupField.getText().toString().trim().equals("")) {
			value = _lookupField.getText().toString();
		} else if (_booleanField != null) {
			if (_booleanField.getTag(TAG_VALUE_ID) == null) {
				value = "";
			} else {
				value = _booleanField.getTag(TAG_VALUE_ID).toString();
			}
		}
		
		if (_multiSelectListField != null && !_multiSelectListField.equals("")) {
			if (_multiSelectListField.getTag(TAG_VALUE_ID) == null) {
				value = "";
			} else {
				value = _multiSelectListField.getTag(TAG_VALUE_ID).toString();
			}
		}

		if (_dateTimeField != null) {
			value = _dateTimeField.getValue();
		}
		// Rebuilds the value from the button's system-format text through DateUtil, not from the
		// stored parts. An unset date keeps the empty result.
		if (_datePickerField != null) {
			if(_year != -1)
				value = DateUtil.getCommitDateFormatString(_datePickerField.getText().toString(), false, "");
		}
		if (_timePickerField != null) {
			value = _timePickerField.getText().toString();
		}
		if (_dateRangeFiled != null) {
			value = _dateRangeFiled.getValue();
		}
		if (_timeRangeField != null) {
			value = _timeRangeField.getValue();
		}

		if (_money != null) {
			value = _money.getValue();
		}
		if (_checkswitch != null) {
			value = _checkswitch.getValue();
		}
		// For FLOAT_PLUS fields, a trailing decimal point is removed from both the result and the
		// field itself; for example, "12." becomes "12".
		if (_fieldType.equals("FLOAT_PLUS") && _textField != null) {
			value = _textField.getText().toString();
			if (value.length() > 0 && (value.indexOf(".") == value.length() - 1)) {
				value = value.substring(0, value.length() - 1);
				_textField.setText(value);
			}

		}
		return value;
	}

	public boolean isValueModified() {
		if (!_oldValue.equals(getValue())) {

			return true;
		}
		return false;
	}

	/**
	 * Money fields keep their own options. For other fields, the new options replace the old ones,
	 * the pick selection is reset, and the labels are recomputed from the existing tags, also
	 * written to valView when it is given. A CHECKSWITCH field is reset to "false".
	 */
	public void setDefaultValue(String[] defaultValues, String[] defaultDisplayText, TextView valView) {

		if (_money != null) {
			_money.setDefaultValue(defaultValues, defaultDisplayText);
		} else {
			if(_checkswitch != null){
				_checkswitch.setValue("false");
			}
			_defaultValues = defaultValues;
			_displayText = defaultDisplayText;
			_selectedPosition = -1;
			refreshDisplayText(valView);
			refreshSpecialDisplayText(valView);
		}
	}

	/**
	 * Turns the stored tag values into labels after either the options or the value change. This
	 * lets setValue and setDefaultValue be called in either order.
	 */
	public void refreshDisplayText(TextView valView) {
		// multiselect control if value modified by interface
		if (_multiSelectListField != null) {
			if (_multiSelectListField.getTag(TAG_VALUE_ID) != null && _defaultValues != null) {
				// Rebuilds both selection arrays with the length of the labels, then checks every
				// option whose value appears in the comma-split tag. For example, the tag "2,3"
				// with values 1, 2, 3 checks positions 1 and 2.
				_multiSelectedPosition = new boolean[_displayText.length];
				_multiDefaultSelectedPosition = new boolean[_displayText.length];

				StringBuilder sb = new StringBuilder();
				String multiTags = _multiSelectListField.getTag(TAG_VALUE_ID).toString();
				List<String> tagList = new Vector<String>();
				if (!StringUtil.isEmpty1(multiTags)) {
					StringTokenizer token = new StringTokenizer(multiTags, ",");
					while (token.hasMoreTokens()) {
						tagList.add(token.nextToken());
					}
				}

				for (int i = 0; i < _defaultValues.length; i++) {
					if (tagList.contains(_defaultValues[i])) {
						_multiSelectedPosition[i] = true;
						_multiDefaultSelectedPosition[i] = true;

						if (sb.length() > 0) {
							sb.append(",");
						}
						sb.append(_displayText[i]);
					}
				}
				_multiSelectListField.setText(sb);
				if (valView != null) {
					valView.setText(sb);
				}
			}
		}
		// pick control if value modified by interface
		if (_pickListField != null && _pickListField.getTag(TAG_VALUE_ID) != null) {

			if (_defaultValues != null) {
				// Values are matched ignoring case. If nothing matches, the selection is cleared
				// and the label is emptied.
				String selectedTag = _pickListField.getTag(TAG_VALUE_ID).toString();
				_selectedPosition = -1;
				_pickListField.setText("");
				if (valView != null) {
					valView.setText("");
				}
				for (int i = 0; i < _defaultValues.length; i++) {
					if (selectedTag.equalsIgnoreCase(_defaultValues[i])) {
						_selectedPosition = i;
						break;
					}
				}

				if (_selectedPosition > -1) {
					_pickListField.setText(_displayText[_selectedPosition]);
					if (valView != null) {
						valView.setText(_displayText[_selectedPosition]);
					}
				}
			} else {
				_pickListField.setText("");
				if (valView != null) {
					valView.setText("");
				}
			}
		}
		// readonly control if value modified by interface
		if (_pickListField == null && _isReadOnly) {
			// A read-only field holds the raw value as its text. When options are known, the text
			// is replaced by the label of the matching value.
			if (_readOnlyField != null) {
				if (_defaultValues != null) {
					String selectedTag = _readOnlyField.getText().toString();
					for (int i = 0; i < _defaultValues.length; i++) {
						if (selectedTag.equalsIgnoreCase(_defaultValues[i])) {
							_selectedPosition = i;
							break;
						}
					}
					if (_selectedPosition > -1) {
						_readOnlyField.setText(_displayText[_selectedPosition]);
						if (valView != null) {
							valView.setText(_displayText[_selectedPosition]);
						}
					}
				} else {
					_readOnlyField.setText("");
					if (valView != null) {
						valView.setText("");
					}
				}

			}
		}

	}

	/**
	 * Unlike the pick list, this matches the shown text against the labels and values, then
	 * rewrites the text and stores the matching value in the tag. setValue writes the raw value as
	 * the text, so a match requires that value to equal a label or a value. Empty text clears the
	 * selection.
	 */
	public void refreshSpecialDisplayText(TextView valView) {
		// boolean control if value modified by interface
		if (_booleanField != null && _defaultValues != null && _defaultValues.length > 0 && _displayText != null && _displayText.length > 0) {
			
			if (_defaultValues != null && _defaultValues.length > 0) {
				String value = _booleanField.getText().toString().trim();
				if("".equals(value)){
					_specialSelectedPosition = -1;
				}
				// The loop has no break, so with duplicate labels the last match wins.
				for (int i = 0; i < _displayText.length; i++) {
					if (value.equals(_displayText[i]) || value.equals(_defaultValues[i])) {
						_specialSelectedPosition = i;
					}
				}
				if (_specialSelectedPosition > -1) {
					_booleanField.setText(_displayText[_specialSelectedPosition]);
					if (valView != null) {
						valView.setText(_displayText[_specialSelectedPosition]);
					}
					_booleanField.setTag(TAG_VALUE_ID, _defaultValues[_specialSelectedPosition]);
				}
			}
		}
	}

	public void setLookupEditable(boolean isEditable) {
		if (_lookupField != null) {
			_lookupField.setClickable(isEditable);
			_lookupField.setText(null);
		}
	}

	/**
	 * The change is reported before the id is stored, and deleted is passed through unchanged.
	 * setLookUpValues follows the same order.
	 */
	public void setLookupId(String fieldId, boolean deleted) {
		onValueChanged(_fieldId, deleted);
		this._lookupfieldId = fieldId;
	}

	public List<SelectObjItem> getLookUpValues() {
		return _lookUpValues;
	}

	public void setLookUpValues(List<SelectObjItem> lookUpValues, boolean deleted) {
		onValueChanged(_fieldId, deleted);
		this._lookUpValues = lookUpValues;
	}

	/**
	 * Null is treated as an empty string; any other value is cast to String. _oldValue is set
	 * first so that later getValue comparisons start out unchanged. The value is then pushed to
	 * every member that exists, and pick and multi-select fields store it as the tag and recompute
	 * their labels.
	 */
	public void setValue(Object valueObj) {
		String value = valueObj == null ? "" : (String) valueObj;
		_oldValue = value;
		if (_readOnlyField != null) {
			_readOnlyField.setText(_oldValue);
		}
		if (_textField != null) {
			_textField.setText(_oldValue);
		}
		if (_lookupField != null) {
			_lookupField.setText(_oldValue);
		}
		if (_pickListField != null) {
			_pickListField.setTag(TAG_VALUE_ID, _oldValue);
			refreshDisplayText(null);
		}

		if (_multiSelectListField != null) {
			_multiSelectListField.setTag(TAG_VALUE_ID, _oldValue);
			refreshDisplayText(null);
		}

		// The boolean label is updated only for non-null values, so null leaves its previous text.
		if (_booleanField != null && valueObj != null) {
			_booleanField.setText(_oldValue);
			refreshSpecialDisplayText(null);
		}
		if (_dateTimeField != null) {
			_dateTimeField.setValue(_oldValue);
		}

		if (_datePickerField != null) {
			boolean hasSetText = false;
			if (valueObj != null && valueObj instanceof String) {
				String valueStr = (String) valueObj;
				if (!valueStr.equals("")) {
					// For DATE fields, _oldValue becomes DateUtil's format of the parsed date so
					// it can be compared with getValue later. Empty or unparsable input falls back
					// to the placeholder and resets all date parts to -1.
					Date date = DateUtil.getDateFromString(valueStr);
					if (date != null) {
						Log.w(TAG, "--_datePickerField--   date != null");
						_oldValue = DateUtil.simpleFormat(date);
						storeDateValues(date);
						_datePickerField.setTextColor(_context.getResources().getColor(R.color.cor11));
						_datePickerField.setText(DateUtil.getSystemFromatString(valueStr, true, true));

						hasSetText = true;
					}
				}
			}

			if (!hasSetText) {
				Log.w(TAG, "--_datePickerField--   !hasSetText");

				_oldValue = "";
				_year = -1;
				_monthOfYear = -1;
				_dayOfMonth = -1;

				_datePickerField.setTextColor(_context.getResources().getColor(R.color.cor9));
				_datePickerField.setText(_context.getString(R.string.common_label_pick_date));
			}

		}
		if (_timePickerField != null) {

			boolean hasSetText = false;
			if (valueObj != null && valueObj instanceof String) {
				String valueStr = (String) valueObj;
				if (!valueStr.equals("")) {
					// Empty or unparsable times show "00:00" and clear _oldValue, but _hours and
					// _minutes keep their earlier values.
					Date date = DateUtil.getTimeFromString(valueStr);
					if (date != null) {
						Log.w(TAG, "--_timePickerField--   date != null");
						_oldValue = DateUtil.simpleFormat(date);
						storeTimeValue(date);
						_timePickerField.setText(DateUtil.getTimeInString(date));
						hasSetText = true;
					}
				}
			}

			if (!hasSetText) {
				Log.w(TAG, "--_timePickerField--   !hasSetText");
				_oldValue = "";
				_timePickerField.setText("00:00");
			}
		}

		if (_dateRangeFiled != null) {
			_dateRangeFiled.setValue(_oldValue);
		}
		if (_timeRangeField != null) {
			_timeRangeField.setValue(_oldValue);
		}
		if (_money != null) {
			_money.setValue(_oldValue);
		}
		if (_checkswitch != null) {
			_checkswitch.setValue(_oldValue);
		}
	}

	public View getCurrentView() {
		return _currentView;
	}

	public void setCurrentView(View currentView) {
		_currentView = currentView;
	}

	/**
	 * The single view built by addField; getCurrentView returns it so the caller can place it.
	 */
	private View _currentView;

	public EditText getTextField() {
		return _textField;
	}
	
	public DynamicFloatTextWatcher getDynamicFloatTextWatcher(){
		return _dynamicFloatTextWatcher;
	}

	public TimeDialog getTimeDialog() {
		return _timeDialog;
	}

	/**
	 * Only the read-only label or the text field is recoloured, the label taking priority; other
	 * kinds of field ignore the call.
	 */
	public void setValueTextColor(int color) {
		if (_readOnlyField != null) {
			_readOnlyField.setTextColor(color);
		} else if (_textField != null) {
			_textField.setTextColor(color);
		}

	}

	/**
	 * Attached to every basic member that exists; delegate widgets and the boolean and date fields
	 * do not receive it.
	 */
	public void setOnLongClickListener(View.OnLongClickListener l) {
		if (_readOnlyField != null) {
			_readOnlyField.setOnLongClickListener(l);
		}
		if (_textField != null) {
			_textField.setOnLongClickListener(l);
		}
		if (_lookupField != null) {
			_lookupField.setOnLongClickListener(l);
		}
		if (_pickListField != null) {
			_pickListField.setOnLongClickListener(l);
		}
		if (_multiSelectListField != null) {
			_multiSelectListField.setOnLongClickListener(l);
		}
	}

	/**
	 * If messageList already contains this field's missing-input message, the whole mandatory
	 * check is skipped, so the message is added at most once. The mandatory flag comes from the
	 * layout, not from the constructor. Only range fields decide the return value; all other
	 * fields return true and report only through the list.
	 */
	public boolean checkDate(List<String> messageList) {
		String fieldName = StringUtil.getCurrentLanguageFieldName(_layout);
		boolean isCheckOK = true;
		if (!messageList.contains(_context.getString(R.string.hints_input_error, fieldName))) {

			if (_readOnlyField != null) {
				if (_layout.isMandatory() && "".equals(this.getValue())) {
					messageList.add(_context.getString(R.string.hints_input_error, fieldName));
				}
			}
			if (_textField != null) {
				if (_layout.isMandatory() && "".equals(this.getValue())) {
					messageList.add(_context.getString(R.string.hints_input_error, fieldName));
				}
			}
			if (_lookupField != null) {
				if (_layout.isMandatory() && "".equals(this.getValue())) {
					messageList.add(_context.getString(R.string.hints_input_error, fieldName));
				}
			}
			if (_pickListField != null) {
				if (_layout.isMandatory() && "".equals(this.getValue())) {
					messageList.add(_context.getString(R.string.hints_input_error, fieldName));
				}
			}
			if (_multiSelectListField != null) {
				if (_layout.isMandatory() && "".equals(this.getValue())) {
					messageList.add(_context.getString(R.string.hints_input_error, fieldName));
				}
			}
		}

		if (_dateRangeFiled != null) {
			isCheckOK = _dateRangeFiled.checkDate(messageList);
		}
		if (_timeRangeField != null) {
			isCheckOK = _timeRangeField.checkDate(messageList);
		}
		return isCheckOK;
	}

	/**
	 * Does nothing until a time delegate exists. For DATETIME fields, the delegate is the dialog
	 * that addField builds.
	 */
	@Override
	public void setTimeInterval(int timeInterval) {
		if (_iTime != null) {
			_iTime.setTimeInterval(timeInterval);
		}
	}

	/**
	 * Returns an interval of 1 when no delegate has been set.
	 */
	@Override
	public int getTimeInterval() {
		if (_iTime != null) {
			return _iTime.getTimeInterval();
		}
		return 1;
	}
}
