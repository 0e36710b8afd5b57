/*
 * Shows a themed date picker with a confirm button, a cancel button and an optional underlined
 * clear link, and reports the result through OnDateSetListener. Confirming reads the picker and
 * calls the listener, then shows a linked TimeDialog if one was set, then closes the dialog.
 * Clearing reports -1 for year, month and day. Cancelling closes the dialog without any callback.
 * The picker's year, month and day are saved to and restored from the dialog's instance state.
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;

import java.util.Calendar;

public class DateDialog extends Dialog implements DialogInterface.OnClickListener,
		DatePicker.OnDateChangedListener {
	private static final String YEAR = "year";
	private static final String MONTH = "month";
	private static final String DAY = "day";

	private final DatePicker _mDatePicker;
	private OnDateSetListener _mCallBack;
	private TimeDialog _timeDialog;

	/**
	 * The factories start at today's date or at the given Calendar and pass no callback, so
	 * setCallBack must be called before the user confirms, or nothing is reported.
	 */
	public static DateDialog getInstance(Context context,
			boolean isShowClearBtn) {
		Calendar calendar = Calendar.getInstance();
		return getInstance(context, calendar, isShowClearBtn);
	}

	public static DateDialog getInstance(Context context, Calendar calendar,
			boolean isShowClearBtn) {
		// Calendar.MONTH is zero-based, as DatePicker expects, and Calendar.DATE is the day of the
		// month.
		DateDialog dd = new DateDialog(context, R.style.MyDialogStyle, null,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE), isShowClearBtn);
		return dd;
	}

	/**
	 * @param context
	 * @param callBack
	 *            How do you want to be notified when the date is set?
	 * @param year
	 *            The initial year of the dialog.
	 * @param monthOfYear
	 *            The initial month of the dialog.
	 * @param dayOfMonth
	 *            The initial day of the dialog.
	 */
	public DateDialog(Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth) {
		// A theme of 0 lets Dialog use the context's default dialog theme.
		this(context, 0, callBack, year, monthOfYear, dayOfMonth);
	}

	/**
	 * @param context
	 * @param theme
	 *            the theme to apply to this dialog
	 * @param callBack
	 *            How do you want to be notified when the date is set?
	 * @param year
	 *            The initial year of the dialog.
	 * @param monthOfYear
	 *            The initial month of the dialog.
	 * @param dayOfMonth
	 *            The initial day of the dialog.
	 */
	public DateDialog(Context context, int theme, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth) {
		this(context, theme, callBack, year, monthOfYear, dayOfMonth, false,
				false);
	}

	/**
	 * @param context
	 * @param theme
	 *            the theme to apply to this dialog
	 * @param callBack
	 *            How do you want to be notified when the date is set?
	 * @param year
	 *            The initial year of the dialog.
	 * @param monthOfYear
	 *            The initial month of the dialog.
	 * @param dayOfMonth
	 *            The initial day of the dialog.
	 * @param isShowClearBtn
	 *            is show clear button.
	 */
	public DateDialog(Context context, int theme, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth, boolean isShowClearBtn) {
		this(context, theme, callBack, year, monthOfYear, dayOfMonth,
				isShowClearBtn, false);
	}

	/**
	 * @param context
	 * @param theme
	 *            the theme to apply to this dialog
	 * @param callBack
	 *            How do you want to be notified when the date is set?
	 * @param year
	 *            The initial year of the dialog.
	 * @param monthOfYear
	 *            The initial month of the dialog.
	 * @param dayOfMonth
	 *            The initial day of the dialog.
	 * @param isShowClearBtn
	 *            is show clear button.
	 * @param isNext
	 *            whether the positive button leads on to the time selection.
	 */
	public DateDialog(Context context, int theme, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth, boolean isShowClearBtn,
			boolean isNext) {
		// All constructors end here. This one inflates date_dialog, places a picker from
		// date_dialog_item into linearLayout1, and wires the buttons before setting the content
		// view.
		super(context, theme);
		_mCallBack = callBack;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View layout = inflater.inflate(R.layout.date_dialog, null);

		TextView tvTitle = (TextView) layout
				.findViewById(android.support.v4.R.id.title);
		tvTitle.setText(context.getString(R.string.set_date_hint));

		LinearLayout ll = (LinearLayout) layout
				.findViewById(R.id.linearLayout1);
		final View datePickerlayout = inflater.inflate(
				R.layout.date_dialog_item, null);

		_mDatePicker = (DatePicker) datePickerlayout
				.findViewById(R.id.datepickerbutton);

		// Registering this dialog as the change listener sends picker changes through
		// onDateChanged.
		_mDatePicker.init(year, monthOfYear, dayOfMonth, this);
		ll.addView(datePickerlayout);

		Button ok = (Button) layout.findViewById(R.id.positiveButton);
		// isNext only changes the confirm label; whether confirming opens a time dialog depends
		// only on setTimeDialog.
		if (!isNext) {
			ok.setText(context.getResources().getString(R.string.server_info));
		} else {
			ok.setText(context.getResources().getString(
					R.string.next_select_time));
		}
		ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// The order matters: the callback reads the picker first, then the linked time
				// dialog opens, and only then is this dialog dismissed.
				DateDialog.this.onClick(DateDialog.this,
						DialogInterface.BUTTON_POSITIVE);
				showTimeDialog();
				dismiss();
			}
		});
		Button cancelButton = (Button) layout
				.findViewById(R.id.negativeButton);
		cancelButton.setText(context.getResources().getString(R.string.cancel));
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				dismiss();
			}
		});

		if (isShowClearBtn) {
			TextView linktext = (TextView) layout.findViewById(R.id.textView1);
			linktext.setVisibility(View.VISIBLE);
			// The clear string is wrapped in <u> tags and rendered through Html.fromHtml so the
			// link shows underlined.
			String link = "<u>"
					+ context.getResources().getString(R.string.clear)
					+ "</u>";
			linktext.setText(Html.fromHtml(link));
			linktext.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View paramView) {
					// Clearing reports -1 for all three values, so the listener can tell a cleared
					// date from a chosen one.
					clearTime();
					dismiss();
				}
			});
		}
		setContentView(layout);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (_mCallBack != null) {
			// clearFocus commits any value still being typed into a picker field before the
			// getters read it.
			_mDatePicker.clearFocus();
			_mCallBack.onDateSet(_mDatePicker, _mDatePicker.getYear(),
					_mDatePicker.getMonth(), _mDatePicker.getDayOfMonth());
		}
	}

	/**
	 * clear time
	 */
	private void clearTime() {
		if (_mCallBack != null) {
			_mCallBack.onDateSet(_mDatePicker, -1, -1, -1);
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		// Re-initialises the picker with the changed date and no change listener.
		_mDatePicker.init(year, month, day, null);
	}

	public DatePicker getDatePicker() {
		return _mDatePicker;
	}

	/**
	 * @param year
	 *            The year.
	 * @param monthOfYear
	 *            The month of the year.
	 * @param dayOfMonth
	 *            The day of the month.
	 */
	public void updateDate(int year, int monthOfYear, int dayOfMonth) {
		// Moves the picker without calling _mCallBack; only confirming or clearing reports a date.
		_mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
	}

	/**
	 * update date by the calendar
	 * 
	 * @param calendar
	 */
	public void updateDate(Calendar calendar) {
		updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		// Under the YEAR, MONTH and DAY keys the picker's current values are stored, with the
		// month still zero-based.
		state.putInt(YEAR, _mDatePicker.getYear());
		state.putInt(MONTH, _mDatePicker.getMonth());
		state.putInt(DAY, _mDatePicker.getDayOfMonth());
		return state;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int year = savedInstanceState.getInt(YEAR);
		int month = savedInstanceState.getInt(MONTH);
		int day = savedInstanceState.getInt(DAY);
		// Restoring registers this dialog again as the picker's change listener.
		_mDatePicker.init(year, month, day, this);
	}

	/**
	 * The callback used to indicate the user is done filling in the date.
	 */
	public interface OnDateSetListener {

		/**
		 * @param view
		 *            The view associated with this listener.
		 * @param year
		 *            The year that was set.
		 * @param monthOfYear
		 *            The month that was set (0-11) for compatibility with
		 *            {@link java.util.Calendar}.
		 * @param dayOfMonth
		 *            The day of the month that was set.
		 */
		void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	public void setCallBack(DateDialog.OnDateSetListener _mCallBack) {
		this._mCallBack = _mCallBack;
	}

	public TimeDialog getTimeDialog() {
		return _timeDialog;
	}

	public void setTimeDialog(TimeDialog timeDialog) {
		this._timeDialog = timeDialog;
	}

	/**
	 * show time dialog
	 */
	public void showTimeDialog() {
		// Does nothing when no time dialog is linked, which leaves a date-only flow.
		if (this._timeDialog != null) {
			this._timeDialog.show();
		}
	}

}
