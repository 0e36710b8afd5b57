/*
 * Presents a time picker in a custom dialog layout and reports the chosen hour and minute through
 * an OnTimeSetListener. The confirm button and the optional date link both run onClick with
 * BUTTON_POSITIVE, which pushes the picker's current time to the callback. The optional clear link
 * sends -1 for both values instead, and cancel only dismisses. While the user scrolls minutes,
 * onTimeChanged snaps them to the configured interval. An attached DateDialog can be shown right
 * after the time is confirmed, and the picker's state is kept across instance-state save and
 * restore.
 */
package com.sollazo.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.field.contract.ITime;

public class TimeDialog extends Dialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener, ITime{
	private final TimePicker _mTimePicker;
	private final OnTimeSetListener _mCallback;
    int _mInitialHourOfDay;
    int _mInitialMinute;
    boolean _mIs24HourView;

    private DateDialog _dateDialog;

    /**
     * This is the minute step used by onTimeChanged. The default of 1 allows every minute, while
     * 10 or 30 restrict minutes to multiples of that step.
     */
    private int _timeInterval = TIME_PICKER_INTERVAL_1;


    /**
     * Set while onTimeChanged writes the minute back itself, so that write does not run the
     * snapping a second time.
     */
    private boolean mIgnoreEvent = false;
    
    private static final String IS_24_HOUR = "is24hour";
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";

    public TimeDialog(Context context,OnTimeSetListener callBack,int hour,int minute,boolean is24HourView){
    	// Uses theme 0, and the constructor chain leaves both the clear link and the date link
    	// hidden.
    	this(context,0,callBack,hour,minute,is24HourView);
    }
    
    public TimeDialog(Context context,int theme,OnTimeSetListener callBack,int hourOfDay,int minute,boolean is24HourView){
    	this(context,theme,callBack,hourOfDay,minute,is24HourView,false);
    }
    
    public TimeDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay, int minute,
                      boolean is24HourView, boolean isShowClearText) {
    	this(context,theme,callBack,hourOfDay,minute,is24HourView,isShowClearText,false);
    }
    
    public TimeDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay, int minute,
                      boolean is24HourView, boolean isShowClearText, boolean needDDCalendar) {
        super(context, theme);
        this._mCallback = callBack;
        this._mInitialHourOfDay = hourOfDay;
        this._mInitialMinute = minute;
        this._mIs24HourView = is24HourView;
        this.setCanceledOnTouchOutside(false);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.date_dialog, null);
        
        TextView titleTextView = (TextView)view.findViewById(android.support.v4.R.id.title);
        titleTextView.setText(context.getString(R.string.set_time_hint));

        LinearLayout itemLayout = (LinearLayout)view.findViewById(R.id.linearLayout1);
       
        View item = inflater.inflate(R.layout.time_dialog_item,null);
        _mTimePicker = (TimePicker)item.findViewById(R.id.timePickerButton);

        _mTimePicker.setIs24HourView(_mIs24HourView);
        _mTimePicker.setCurrentHour(_mInitialHourOfDay);
        _mTimePicker.setCurrentMinute(_mInitialMinute);
        // The listener is attached after the initial hour and minute are filled in, so setting
        // them does not reach onTimeChanged.
        _mTimePicker.setOnTimeChangedListener(this);
        
        itemLayout.addView(item);
        if(needDDCalendar){
        	LinearLayout dateItemLayout = (LinearLayout)view.findViewById(R.id.linearLayout2);
        	dateItemLayout.setVisibility(View.VISIBLE);
        	final TextView tv = (TextView)view.findViewById(R.id.textView2);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The time is sent to the callback first. Then the date dialog, if one was
                    // set, opens before this one closes.
                    TimeDialog.this.onClick(TimeDialog.this, DialogInterface.BUTTON_POSITIVE);
                    TimeDialog.this.showDateDialog();
                    TimeDialog.this.dismiss();
                }
            });
        }
        
        Button sureButton = (Button)view.findViewById(R.id.positiveButton);
        String okText = context.getResources().getString(R.string.server_info);
        sureButton.setText(okText);
        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TimeDialog.this.onClick(TimeDialog.this, DialogInterface.BUTTON_POSITIVE);
                TimeDialog.this.dismiss();
            }
        });
        Button cancelButton = (Button)view.findViewById(R.id.negativeButton);
        String cancelText = context.getResources().getString(R.string.cancel);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TimeDialog.this.dismiss();
            }
        });

        if (isShowClearText) {
            final TextView tv = (TextView)view.findViewById(R.id.textView1);
            tv.setVisibility(View.VISIBLE);
            String clearText = context.getResources().getString(R.string.clear);
            tv.setText(Html.fromHtml("<u>" + clearText + "</u>"));
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports -1 for both values so the caller can tell a cleared time from a
                    // picked one.
                    TimeDialog.this.clearTime();
                    TimeDialog.this.dismiss();
                }
            });
        }

        setContentView(view);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (_mCallback != null) {
            // Clearing focus makes the picker commit a value still being typed, so the hour and
            // minute read next match what is shown.
            _mTimePicker.clearFocus();
            _mCallback.onTimeSet(_mTimePicker, _mTimePicker.getCurrentHour(), _mTimePicker.getCurrentMinute());
        }
    }

    private void clearTime(){
        if (_mCallback != null) {
            _mCallback.onTimeSet(_mTimePicker, -1, -1);
        }
    }

    public void updateTime(int hourOfDay, int minuteOfHour) {
        _mTimePicker.setCurrentHour(hourOfDay);
        _mTimePicker.setCurrentMinute(minuteOfHour);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (mIgnoreEvent) return;

        //check time interval
        if (minute % _timeInterval != 0) {
            // Rounds to the step in the direction the user moved: a minute one above a multiple
            // counts as a step up, and anything else counts as a step down. With interval 10,
            // moving from 20 to 21 gives floor 20 and jumps to 30. Moving from 30 to 29 also gives
            // floor 20, but 29 is not 21, so it drops to 20. Moving from 50 to 51 gives 60, which
            // wraps to 0. With interval 1 the remainder is always 0, so nothing changes.
            int minuteFloor = minute - (minute % _timeInterval);
            minute = minuteFloor + (minute == minuteFloor + 1 ? _timeInterval : 0);
            if (minute == 60) minute = 0;
            mIgnoreEvent = true;
            view.setCurrentMinute(minute);
            mIgnoreEvent = false;
        }
    }

    /**
     * The callback interface used to report the time chosen in the dialog.
     */
    public interface OnTimeSetListener {

        /**
         * @param view The view associated with this listener.
         * @param hourOfDay The hour that was set, or -1 when cleared.
         * @param minute The minute that was set, or -1 when cleared.
         */
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    @Override
    public Bundle onSaveInstanceState() {
        // Adds the picker's hour, minute and 12/24-hour mode to the dialog's own saved state.
        Bundle state = super.onSaveInstanceState();
        state.putInt(HOUR, _mTimePicker.getCurrentHour());
        state.putInt(MINUTE, _mTimePicker.getCurrentMinute());
        state.putBoolean(IS_24_HOUR, _mTimePicker.is24HourView());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the values written by onSaveInstanceState. A missing key yields 0 from
        // getInt.
        final int hour = savedInstanceState.getInt(HOUR);
        final int minute = savedInstanceState.getInt(MINUTE);

        _mTimePicker.setIs24HourView(savedInstanceState.getBoolean(IS_24_HOUR));
        _mTimePicker.setCurrentHour(hour);
        _mTimePicker.setCurrentMinute(minute);
    }

    public DateDialog getDateDialog() {
        return _dateDialog;
    }

    public void setDateDialog(DateDialog dateDialog) {
        this._dateDialog = dateDialog;
    }

    /**
     * Does nothing when no DateDialog was set, so the date link then only confirms the time and
     * closes.
     */
    public void showDateDialog(){
        if (_dateDialog != null)
            _dateDialog.show();
    }

    @Override
    public int getTimeInterval() {
        return _timeInterval;
    }

    @Override
    public void setTimeInterval(int timeInterval) {
        // The new step applies only to later minute changes, so the minute already shown is not
        // snapped.
        this._timeInterval = timeInterval;
    }

    public static final int TIME_PICKER_INTERVAL_1 = 1;
    public static final int TIME_PICKER_INTERVAL_10 = 10;
    public static final int TIME_PICKER_INTERVAL_30 = 30;
}
