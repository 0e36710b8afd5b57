/*
 * The work calendar's day picker: an optional top bar (previous, month title, next), a row of
 * week-day names and the days of one page, either one week (one row) or one month (six rows
 * starting on the Sunday on or before the 1st). The layout attribute mcv_calendarMode picks
 * "week" or "month". A tap selects a day and tells the OnDateSelectedListener; paging (arrows, a
 * horizontal fling or setCurrentDate to a day on another page) tells the OnMonthChangedListener
 * the first day of the new page. Decorators put spans (e.g. DotSpan) on the days they accept.
 */
package com.sollazo.imanage.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.calendar.view.format.DateFormatTitleFormatter;
import com.sollazo.imanage.calendar.view.format.DayFormatter;
import com.sollazo.imanage.calendar.view.format.TitleFormatter;
import com.sollazo.imanage.calendar.view.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {

	public static final int MODE_MONTH = 0;
	public static final int MODE_WEEK = 1;
	private static final int DEFAULT_TILE_HEIGHT_DP = 44;
	private static final int OTHER_MONTH_COLOR = Color.LTGRAY;

	private final boolean weekMode;
	private final int tileHeight;
	private final View topbar;
	private final TextView title;
	private final TextView[] dayViews;
	private final TitleFormatter titleFormatter = new DateFormatTitleFormatter();
	private final GestureDetector gestureDetector;
	private final List<DayViewDecorator> decorators = new ArrayList<DayViewDecorator>();
	private final List<DayViewFacade> facades = new ArrayList<DayViewFacade>();
	/** First day of the page shown: the 1st of the month or the Sunday of the week. */
	private CalendarDay currentPage;
	private CalendarDay selectedDate;
	private int selectionColor = Color.GRAY;
	private OnDateSelectedListener dateSelectedListener;
	private OnMonthChangedListener monthChangedListener;

	public MaterialCalendarView(Context context) {
		this(context, null);
	}

	public MaterialCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialCalendarView);
		weekMode = a.getInt(R.styleable.MaterialCalendarView_mcv_calendarMode, MODE_MONTH) == MODE_WEEK;
		a.recycle();
		tileHeight = (int) (DEFAULT_TILE_HEIGHT_DP * getResources().getDisplayMetrics().density);

		LinearLayout bar = new LinearLayout(context);
		bar.addView(newArrow("\u2039", -1), new LayoutParams(tileHeight, tileHeight));
		title = newCell();
		bar.addView(title, new LayoutParams(0, tileHeight, 1));
		bar.addView(newArrow("\u203A", 1), new LayoutParams(tileHeight, tileHeight));
		topbar = bar;
		addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, tileHeight));

		LinearLayout weekDays = new LinearLayout(context);
		for (int i = 0; i < 7; i++) {
			TextView label = newCell();
			label.setText(WeekDayFormatter.DEFAULT.format(Calendar.SUNDAY + i));
			weekDays.addView(label, new LayoutParams(0, tileHeight, 1));
		}
		addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, tileHeight));

		dayViews = new TextView[(weekMode ? 1 : 6) * 7];
		OnClickListener dayClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				CalendarDay day = (CalendarDay) v.getTag();
				setSelectedDate(day);
				if (dateSelectedListener != null) {
					dateSelectedListener.onDateSelected(MaterialCalendarView.this, day, true);
				}
			}
		};
		LinearLayout row = null;
		for (int i = 0; i < dayViews.length; i++) {
			if (i % 7 == 0) {
				row = new LinearLayout(context);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, tileHeight));
			}
			dayViews[i] = newCell();
			dayViews[i].setOnClickListener(dayClick);
			row.addView(dayViews[i], new LayoutParams(0, tileHeight, 1));
		}

		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				goPage(velocityX < 0 ? 1 : -1);
				return true;
			}
		});
		currentPage = pageOf(CalendarDay.today());
		refresh();
	}

	private TextView newCell() {
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.BLACK);
		return cell;
	}

	private TextView newArrow(String text, final int step) {
		TextView arrow = newCell();
		arrow.setText(text);
		arrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goPage(step);
			}
		});
		return arrow;
	}

	/**
	 * A fling that pages cancels the touch for the day under it, so it is not also selected.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev) && ev.getActionMasked() == MotionEvent.ACTION_UP) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	private void goPage(int step) {
		Calendar calendar = currentPage.getCalendar();
		calendar.add(weekMode ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, step);
		setCurrentDate(CalendarDay.from(calendar));
	}

	private CalendarDay pageOf(CalendarDay day) {
		if (!weekMode) {
			return CalendarDay.from(day.getYear(), day.getMonth(), 1);
		}
		Calendar calendar = day.getCalendar();
		calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
		return CalendarDay.from(calendar);
	}

	/**
	 * Draws the title and every day of the current page with its selection and decorations.
	 */
	private void refresh() {
		title.setText(titleFormatter.format(currentPage));
		Calendar calendar = currentPage.getCalendar();
		calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
		for (TextView view : dayViews) {
			CalendarDay day = CalendarDay.from(calendar);
			SpannableString label = new SpannableString(DayFormatter.DEFAULT.format(day));
			for (int i = 0; i < decorators.size(); i++) {
				if (decorators.get(i).shouldDecorate(day)) {
					for (Object span : facades.get(i).getSpans()) {
						label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			boolean selected = day.equals(selectedDate);
			view.setTag(day);
			view.setText(label);
			view.setBackgroundDrawable(selected ? new CircleDrawable(selectionColor) : null);
			view.setTextColor(selected ? Color.WHITE
					: (!weekMode && day.getMonth() != currentPage.getMonth()) ? OTHER_MONTH_COLOR : Color.BLACK);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	public void setTopbarVisible(boolean visible) {
		topbar.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * @return the height of one row of days in pixels
	 */
	public int getItemHeight() {
		return tileHeight;
	}

	public void setOnDateChangedListener(OnDateSelectedListener listener) {
		this.dateSelectedListener = listener;
	}

	public void setOnMonthChangedListener(OnMonthChangedListener listener) {
		this.monthChangedListener = listener;
	}

	/**
	 * @return the selected day, or null when none is selected
	 */
	public CalendarDay getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(java.util.Date date) {
		setSelectedDate(CalendarDay.from(date));
	}

	/**
	 * Selects the day without moving the page and without telling the listener.
	 */
	public void setSelectedDate(CalendarDay date) {
		this.selectedDate = date;
		refresh();
	}

	public void setCurrentDate(Calendar calendar) {
		setCurrentDate(CalendarDay.from(calendar));
	}

	/**
	 * Shows the page holding the day; when that is another page the listener is told.
	 */
	public void setCurrentDate(CalendarDay day) {
		if (day == null) {
			return;
		}
		CalendarDay page = pageOf(day);
		if (page.equals(currentPage)) {
			return;
		}
		currentPage = page;
		refresh();
		if (monthChangedListener != null) {
			monthChangedListener.onMonthChanged(this, currentPage);
		}
	}

	public void setSelectionColor(int color) {
		this.selectionColor = color;
		refresh();
	}

	public void addDecorator(DayViewDecorator decorator) {
		DayViewFacade facade = new DayViewFacade();
		decorator.decorate(facade);
		decorators.add(decorator);
		facades.add(facade);
		refresh();
	}

	public void removeDecorators() {
		decorators.clear();
		facades.clear();
		refresh();
	}

	/**
	 * The selection mark: a filled circle centred in the day's cell.
	 */
	private static class CircleDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		CircleDrawable(int color) {
			paint.setColor(color);
		}

		@Override
		public void draw(Canvas canvas) {
			android.graphics.Rect r = getBounds();
			canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, paint);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
