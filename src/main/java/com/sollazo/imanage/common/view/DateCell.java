/*
 * A date field that shows a chosen calendar day as text, with a calendar icon on its right, and
 * opens a DateDialog when tapped in edit mode. The selection is held as three zero-based Calendar
 * fields, with -1 meaning "no date". The fields are filled either from a dialog pick (through
 * _dateSetListener into setDatePickValue) or from a formatted string passed to setText.
 * refreshStatus ties the clickable state, the icon visibility and the placeholder text to _isEdit,
 * and it runs whenever setEdit is called. Picks are also reported to an optional
 * DateSelectCallBackListener.
 */
package com.sollazo.imanage.common.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.DateDialog;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.listener.DateSelectCallBackListener;
import com.sollazo.imanage.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class DateCell extends RelativeLayout implements View.OnClickListener {
    // date and time
    public static final String SIMPLE_FORMAT_STR = "yyyy-MM-dd E";
    /**
     * The -1 sentinel in all three date fields is what getText, setHints and
     * createDatePickerDialog test to tell "no date" from a real one.
     */
    private int _year = -1; // SELECTED YEAR
    /**
     * Zero-based, as java.util.Calendar uses, so January is 0.
     */
    private int _monthOfYear = -1; // SELECTED MONTH OF YEAR
    private int _dayOfMonth = -1; // SELECTED DAY OF MONTH
    
    private Calendar _localCalendar;
    
    // UI
    public static final int BUTTON_ID = R.id.date_cell_button;
    public static final int IMG_ID = R.id.date_cell_image;
   
    private TextView  _dateButton; // DISPLAY DATE INFORMATION
    private ImageView _imageView;
    
    private boolean _isEdit; // EDITABLE OR NOT

    /**
     * Taken from the second space-separated token given to setText; used only to render the
     * weekday name.
     */
    private String _dateLanguage; // DATE LANGUAGE

    private Context _context;
    
    private DateSelectCallBackListener _selectCallBack;

    public DateCell(Context context) {
        super(context);
        _context = context;
        init();

    }

    public DateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        init();
    }

    public void init() {     
        // The text view is inflated without a parent and receives its layout parameters later,
        // from addView.
        _dateButton = (TextView) LayoutInflater.from(_context).inflate(
                R.layout.readonly_field, null);
        _dateButton.setId(BUTTON_ID);
        _imageView = new ImageView(_context);
        _imageView.setId(IMG_ID);
        _imageView.setBackgroundResource(R.drawable.calendar_choose);
        LayoutParams leftParam = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParam.addRule(ALIGN_PARENT_LEFT);
        // Keeps the text to the left of the icon so long text does not run under it; the icon's id
        // is assigned above so that this rule can refer to it.
        leftParam.addRule(LEFT_OF, IMG_ID);
        
        LayoutParams rightParam = new LayoutParams(
                getResources().getDimensionPixelOffset(
                        R.dimen.dp_15), getResources().getDimensionPixelOffset(
                        R.dimen.dp_15));
        rightParam.setMargins(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dp_11), 0);
        rightParam.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParam.addRule(ALIGN_PARENT_RIGHT);
        
        addView(_dateButton, leftParam);
       
        addView(_imageView, rightParam);
        
        // setOnClickListener makes the view clickable, so refreshStatus has to run after it to put
        // clickability back in line with _isEdit, which starts out false.
        setOnClickListener(this);

        refreshStatus();
    }

    /**
     * 设置日期显示控件的显示时间
     * 
     * @param dayOfMonth
     * @param monthOfYear
     * @param year
     */
    private void setDatePickValue(int dayOfMonth, int monthOfYear, int year) {
        this._dayOfMonth = dayOfMonth;
        this._monthOfYear = monthOfYear;
        this._year = year;
        // Only the day is tested, so a dialog pick always produces a formatted label here.
        if (dayOfMonth == -1) {
            _dateButton.setText(_context.getString(R.string.common_label_pick_date));
        } else {
            // Builds the "year-MM-dd weekday" string and then lets DateUtil convert it into the
            // system display format.
            String datetime = this.getUserDateFormat(_monthOfYear, _dayOfMonth,
                    _year);
            _dateButton.setText(DateUtil.getSystemFromatString(datetime, true, false));
        }
    }

    /**
     * Zero-pads the month and day and appends the weekday name in _dateLanguage. For example,
     * month 2 and day 5 give "-03-05" after the year, because the month is incremented before
     * padding.
     */
    private String getUserDateFormat(int month, int day, int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);

        StringBuilder str = new StringBuilder();
        str.append(year);
        str.append("-");
        month++;
        str.append(month < 10 ? "0" + month : month);
        str.append("-");
        str.append(day < 10 ? "0" + day : day);
        str.append(" ");
        str.append(DateUtil.getWeekDayStr(cal.get(Calendar.DAY_OF_WEEK),
                _dateLanguage));
        return str.toString();
    }

    /**
     * 创建日期显示控件
     */
    protected Dialog createDatePickerDialog() {
        
        // The calendar is refreshed on every open, so an empty field starts at today's date.
        // Otherwise the dialog is seeded with the stored selection.
        _localCalendar = Calendar.getInstance();
        
        return (_year == -1 && _monthOfYear == -1 && _dayOfMonth == -1) ? new DateDialog(
                _context, R.style.MyDialogStyle, _dateSetListener,
                _localCalendar.get(Calendar.YEAR),
                _localCalendar.get(Calendar.MONTH),
                _localCalendar.get(Calendar.DATE), true) : new DateDialog(
                _context, R.style.MyDialogStyle, _dateSetListener, _year,
                _monthOfYear, _dayOfMonth,true);
    }

    private DateDialog.OnDateSetListener _dateSetListener = new DateDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            // Stores and displays the value first, so a callback that reads getText or
            // getTimeInMillis already sees the new date; the callback gets the month zero-based.
            setDatePickValue(dayOfMonth, monthOfYear, year);
            if(_selectCallBack != null)
            {
                _selectCallBack.callBack(year, monthOfYear, dayOfMonth);
            }
        }
    };

    public boolean isEdit() {
        return _isEdit;
    }

    public void setEdit(boolean isEdit) {
        this._isEdit = isEdit;
        refreshStatus();
    }

    public void refreshStatus() {
        // A non-clickable view receives no tap, so in read-only mode no dialog can open.
        this.setClickable(_isEdit);
        setHints(_isEdit);
        _imageView.setVisibility(_isEdit ? View.VISIBLE : View.GONE);
    }

    private void setHints(boolean isEdit) {
        // Placeholders replace the label only when no date is set. A read-only cell shows "-" and
        // an editable one shows the pick-date prompt.
        if (_year == -1) {
            _dateButton.setText("-");
            if (isEdit) {
                _dateButton.setText(_context.getString(R.string.common_label_pick_date));
            }
        }
    }

    public void setText(String val) {
        if (val != null && !"".equals(val)) {
            // The first token is parsed as a date and an optional second token is kept as the
            // weekday language. A string made only of spaces splits into an empty array, which
            // returns early and leaves the state untouched.
            String[] vals = val.split(" ");
            if (vals.length <= 0) {
                return;
            } else if (vals.length > 1) {
                _dateLanguage = vals[1];
            }
            Date dt = DateUtil.parse(vals[0],
                    DateUtil.getSystemDateFormat(false));
            if (dt != null) {
                storeDateValues(dt);
                // On success, the label shows the whole input string as it was given, not a
                // reformatted one.
                _dateButton.setText(val);
            } else {

                // An unparseable date clears the selection back to the sentinels and shows the
                // placeholder.
                _year = -1;
                _monthOfYear = -1;
                _dayOfMonth = -1;
                setHints(_isEdit);
            }
        } else {

            _year = -1;
            _monthOfYear = -1;
            _dayOfMonth = -1;
            setHints(_isEdit);
        }
    }

    private void storeDateValues(Date date) {
        _year = DateUtil.getYear(date);
        _monthOfYear = DateUtil.getMonth(date);
        _dayOfMonth = DateUtil.getDate(date);
    }

    public String getText() {
        if (this._dayOfMonth == -1) {
            return "";
        }
        // Returns the displayed label, not a canonical date, so its format depends on whether the
        // value came from setText or from the dialog.
        return _dateButton.getText().toString();
    }

    
    @Override
    public void onClick(View v) {
        Dialog dialog = createDatePickerDialog();
        dialog.show();
    }

    public long getTimeInMillis() {
        Calendar cal = Calendar.getInstance();
        // Only the date fields are set, so the time of day is whatever the current moment holds.
        cal.set(_year, _monthOfYear, _dayOfMonth);
        return cal.getTimeInMillis();
    }

    public void setSelectCallBack(DateSelectCallBackListener selectCallBack) {
        this._selectCallBack = selectCallBack;
    }

}
