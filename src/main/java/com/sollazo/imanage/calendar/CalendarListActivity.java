/*
 * Shows one person's calendar as a week strip plus a drop-down month grid, fetches that person's
 * calendar records for a date range, marks the days that have records and builds one tab and
 * fragment per record type. onCreate wires the views, selects today and sends the first request
 * for the current Sunday-to-Saturday week. Every response then rebuilds the tab lists, fragments,
 * pager adapter and radio-button tab bar in onHandlerMessage. The single shared request object is
 * changed in place by every path (week or month paging, the month popup, the today button, the
 * person picker) before requestByXML sends it. Page changes go through a one-second
 * CountDownTimer, so quick paging ends in a single request.
 */
package com.sollazo.imanage.calendar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.activity.ActivityListActivity;
import com.sollazo.imanage.attention.LazyViewPager;
import com.sollazo.imanage.calendar.model.CalendarUserInfo;
import com.sollazo.imanage.calendar.process.CalendarProcess;
import com.sollazo.imanage.calendar.view.CalendarDay;
import com.sollazo.imanage.calendar.view.MaterialCalendarView;
import com.sollazo.imanage.calendar.view.OnDateSelectedListener;
import com.sollazo.imanage.calendar.view.OnMonthChangedListener;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.DeliverablesListActivity;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.calendar.CalendarDetailRequest;
import com.sollazo.imanage.xml.response.calendar.CalendarDetailListResponse;
import com.sollazo.imanage.xml.response.calendar.CalendarDetailResponse;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Activity behind the calendar list screen; it implements View.OnClickListener only for the
 * settings icon, and the layout's buttons call the public onClick... methods.
 */
public class CalendarListActivity extends AbstractImanageActivity implements
		View.OnClickListener
{
	private LazyViewPager _viewPager = null;
	private TextView _title;
	private ImageView _cursorImageView = null;
	private MyFragmentPagerAdapter _myFragmentPagerAdapter = null;
	private ImageView _img_setting;
	private View _tabLayout;

	/**
	 * The three tab collections are filled together in onHandlerMessage, so position i in this
	 * list matches position i in the title list, the fragment list and the RadioButton id.
	 */
	public List<String> topTabCategoryList = new ArrayList<>();
	/**
	 * Maps a record type to the loop index it had when added; initTopTabGroup reads it to choose
	 * the starting tab.
	 */
	public Map<String, Integer> topTabCategoryMapForIndex = new HashMap<>();
	public List<String> topTabCategoryTitleList = new ArrayList<>();
	/**
	 * Left x of the last checked tab, used as the start point of the next cursor slide animation.
	 */
	private float mCurrentCheckedRadioLeft;
	/**
	 * Index of the selected tab and page; it doubles as the RadioButton id, because each tab's id
	 * is set to its index.
	 */
	private int _current_index = 0;
	private MyOnPageChangeListener myOnPageChangeListener;
	/**
	 * Limits the first-layout handling in initTopTabGroup to a single run for the activity's
	 * lifetime.
	 */
	private boolean isfirstTime = true;
	private static final int REQUEST_SETTING = 10;
	private RadioGroup myRadioGroup;
	/**
	 * Looked up in topTabCategoryMapForIndex to restore a tab; when there is no entry the first
	 * tab is used.
	 */
	private String _currentcategory = "";
	private HashMap<String, Integer> modulenamemap = new HashMap<String, Integer>();
	/**
	 * Days that have at least one record, rebuilt from the cached response by setCalendarData.
	 */
	ArrayList<CalendarDay> dates = new ArrayList<CalendarDay>();
	private static final int METHOD_INFO = 1;
	/**
	 * Last successful server response, cached so selecting another day can redraw markers without
	 * a new request.
	 */
	private CalendarDetailListResponse calendarResponse;
	private BaseCalendarListFragment currentFragment;
	private MaterialCalendarView calendarViewMonthMode;
	private MaterialCalendarView calendarViewWeekMode;
	private String respon;
	private Context _context;
	private CalendarDetailRequest request;
	private View relativeLayout;
	private TextView date_title;
	/**
	 * Sunday of the week last computed by getFirstDataOfWeek or changeTitle; getLastDataOfWeek and
	 * the previous and next buttons count from it.
	 */
	private CalendarDay firstDate;
	public String getResponId() {
		return responId;
	}

	private String responId;
	private CalendarDay selectedDate;
	private PopupWindow popwindow;
	/**
	 * Sunday on or before the 1st of the month, written by getFirstDataOfMonth and read by
	 * getLastDataOfMonth.
	 */
	private CalendarDay calendarfirst;
	
	
	/**
	 * Set when a locally saved module type is missing from the server's type list, which sends
	 * onHandlerMessage to the branch that rebuilds the modules from the server.
	 */
	private boolean isliscenceChange;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_calendarlist);
		
		// The order matters: initview sets _context and finds date_title, initCalendarView
		// inflates the popup with _context and calls selectToDay, and only then does initData
		// build and send the request.
		initview();
		initCalendarView();
		initData();

	}

	private void initData() {
		// Builds the first request for the logged-in account. Example: if today is Wednesday
		// (DAY_OF_WEEK 4), the range runs from Wednesday minus 3 days (Sunday) to that Sunday plus
		// 6 days (Saturday).
		showProgressDialog();
		request = new CalendarDetailRequest();
		responId = MainApplication.getInstance().getAccount().getUserId();
		respon = MainApplication.getInstance().getAccount().getUserName();
		String fromDate = getFirstDataOfWeek(Calendar.getInstance());
		request.setUserId(responId);
		request.setUserFirstWord(StringUtil.getFirstLetter(respon));
		request.setMobileId(MainApplication.getInstance().getImanageCert()
				.getMacAddress());
		request.setFromDate(fromDate);
		request.setToDate(getLastDataOfWeek());
		
		// Must run before requestByXML so the request carries the comma list of the types the user
		// shows.
		getDisplayModules();
		requestByXML();
	}

	private void requestByXML() {
		// Sends the request's current state; the reply comes back through onHandlerMessage with
		// METHOD_INFO.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
				METHOD_INFO, "m/maintain/resources/mCalendarView.do?"
						+ "method=doShowAppCalendarDataList", request,
				CalendarDetailListResponse.class);
	}

	/**
	 * Moves back to the Sunday of cal's week (Calendar numbers Sunday as 1, so the offset is 1 -
	 * DAY_OF_WEEK) and stores it in firstDate. getLastDataOfWeek reads that field, so it must be
	 * called after this method.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getFirstDataOfWeek(Calendar cal) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int week = cal.get(Calendar.DAY_OF_WEEK);
		Calendar prevDay = getPreviouDay(CalendarDay.from(cal), 1 - week);
		firstDate = CalendarDay.from(prevDay);
		return DateUtil
				.getSystemFromatString(format.format(prevDay.getTime()), false,
						false, true);
	}

	/**
	 * Returns firstDate plus 6 days, the Saturday closing the week.
	 */
	private String getLastDataOfWeek() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int week = 6;
		Calendar nextDay = getPreviouDay(firstDate, week);
		return DateUtil.getSystemFromatString(
				format.format(nextDay.getTime()), false, false, true);
	}

	/**
	 * Sets the passed Calendar's day to 1, so the caller's Calendar is changed, then steps back to
	 * that week's Sunday. Example: if the 1st is a Tuesday (DAY_OF_WEEK 3), the offset is -2 and
	 * calendarfirst falls two days earlier, possibly in the previous month.
	 */
	private String getFirstDataOfMonth(Calendar cal) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		cal.add(Calendar.MONTH, 0);
		cal.set(Calendar.DAY_OF_MONTH, 1);

		int week = cal.get(Calendar.DAY_OF_WEEK);
		Calendar prevDay = getPreviouDay(CalendarDay.from(cal), 1 - week);
		calendarfirst = CalendarDay.from(prevDay);
		return DateUtil
				.getSystemFromatString(format.format(prevDay.getTime()), false,
						false, true);
	}

	/**
	 * Adding 41 days to calendarfirst gives a 42-day span, six full weeks, which covers any month
	 * laid out in a Sunday-first grid.
	 */
	private String getLastDataOfMonth() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int week = 41;
		Calendar nextDay = getPreviouDay(calendarfirst, week);
		return DateUtil.getSystemFromatString(
				format.format(nextDay.getTime()), false, false, true);
	}

	/**
	 * Formats only the year, month and day before passing the text to DateUtil.
	 */
	public String Date2String(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
		String dateString = format.format(date);
		return DateUtil.getSystemFromatString(dateString, false, false, true);
	};

	/**
	 * Any exception while reading the week view's selection is printed and makes this return null
	 * instead of a date string, so callers must handle null.
	 */
	public String getSelectDateString() {
		String date = "";
		try {
			date = Date2String(calendarViewWeekMode.getSelectedDate().getDate());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return date;
	}

	private HorizontalScrollView mHorizontalScrollView;
	private LinearLayout tabContentLayout;
	private void initview() {
		this._context= this;
		relativeLayout = findViewById(R.id.relativeLayout);
		_title = (TextView) findViewById(R.id.title);
		_title.setText(MainApplication.getInstance().getAccount().getUserName());
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		// 日历搜索按钮 按语言匹配图标
		if(ImanageConstants.SERVER_LANGUAGE_EN.equalsIgnoreCase(MainApplication.getInstance()
                .getCurrentLanguage())){
			findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_calendartoday_en);
		}else{
			findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_calendartoday);
		}
		_img_setting = (ImageView) findViewById(R.id.img_setting);
		_img_setting.setOnClickListener(this);
		_tabLayout = findViewById(R.id.tablayout);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.list_horizontalscrollview);
		tabContentLayout = (LinearLayout) findViewById(R.id.activity_attention_list_lay);

		_cursorImageView = (ImageView) findViewById(R.id.activity_attention_list_cursor);

		_viewPager = (LazyViewPager) findViewById(R.id.activity_calendarlist_viewpage);

		date_title = (TextView) findViewById(R.id.tv_date_title);
		
		// 滑动监听
		myOnPageChangeListener = new MyOnPageChangeListener();
	
		_viewPager.setOffscreenPageLimit(0);
		_viewPager.setOnPageChangeListener(myOnPageChangeListener);

	}

	private void initCalendarView() {
		

		calendarViewWeekMode = (MaterialCalendarView) findViewById(R.id.calendarView_week_mode);
		calendarViewWeekMode.setTopbarVisible(false);

		// Picking a day in the week strip only redraws the markers from the cached response,
		// updates the title and refreshes the visible fragment; no request is sent.
		calendarViewWeekMode.setOnDateChangedListener(new OnDateSelectedListener() {
			
			@Override
			public void onDateSelected(MaterialCalendarView widget,
					CalendarDay date, boolean selected) {
				selectedDate = date;
				setCalendarData(calendarResponse);
				changeTitle(selectedDate);
				if (_myFragmentPagerAdapter != null) {
					 _myFragmentPagerAdapter.notifyDataSetChanged();
				}
				}

		});
		// When the strip pages to another week, the range is recomputed from the shown date.
		// Cancelling and restarting the timer means a request goes out only one second after the
		// last page change.
		calendarViewWeekMode.setOnMonthChangedListener(new OnMonthChangedListener() {
			 
			@Override
			public void onMonthChanged(MaterialCalendarView widget,
					CalendarDay date) {
				Calendar calendar = date.getCalendar();
				String first = getFirstDataOfWeek(calendar);
				String last = getLastDataOfWeek();
				request.setFromDate(first);
				request.setToDate(last);
				timer.cancel();
				timer.start();
			}
		});
		// The strip starts on today's date; selectToDay at the end of this method sets the same
		// day again after both calendars exist.
		Calendar c = Calendar.getInstance();

		calendarViewWeekMode.setSelectedDate(c.getTime());
		calendarViewWeekMode.setSelectionColor(getResources().getColor(R.color.cor3));
		
		
		//选择月份
		
		View piceMonthView = LayoutInflater.from(_context).inflate(R.layout.layout_calendar_monthview, null);
		popwindow = new PopupWindow(piceMonthView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popwindow.setOutsideTouchable(false);
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setAnimationStyle(R.style.anim_slide_down);
		
		// Taps on the shaded area below the month grid close the popup.
		piceMonthView.findViewById(R.id.fake_shade).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					popwindow.dismiss();				
			}
		});
		calendarViewMonthMode = (MaterialCalendarView) piceMonthView.findViewById(R.id.calendarView_month_mode);
		calendarViewMonthMode.setSelectionColor(getResources().getColor(R.color.cor3));

		// Picking a day in the month grid closes the popup and moves the week strip to that day,
		// so both views show the same selection.
		calendarViewMonthMode.setOnDateChangedListener(new OnDateSelectedListener() {
			
			@Override
			public void onDateSelected(MaterialCalendarView widget, CalendarDay date,
					boolean selected) {
				popwindow.dismiss();
				selectedDate = date;
				setCalendarData(calendarResponse);
				changeTitle(date);
				calendarViewWeekMode.setCurrentDate(date);
				calendarViewWeekMode.setSelectedDate(date);
				if (_myFragmentPagerAdapter != null) {
					_myFragmentPagerAdapter.notifyDataSetChanged();
				}				
			}
		});
		// Paging the month grid asks, after the same one-second delay, for the six-week span
		// returned by getFirstDataOfMonth and getLastDataOfMonth.
		calendarViewMonthMode.setOnMonthChangedListener(new OnMonthChangedListener() {
			
			@Override
			public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
				Calendar calendar = date.getCalendar();
				String first = getFirstDataOfMonth(calendar);
				String last = getLastDataOfMonth();
				request.setFromDate(first);
				request.setToDate(last);
				timer.cancel();
				timer.start();
			}
		});

		// Called last because it draws on both calendar views through setCalendarData, and the
		// month view is only created just above.
		selectToDay();
	}

	public void onClickPreviou(View v) {
		// changeTitle runs before the strip moves and resets firstDate to the Sunday of the new
		// week, so each tap steps one more week. Example: a firstDate of day 10 becomes day 3.
		Calendar previouDay = getPreviouDay(firstDate, -7);
		changeTitle(CalendarDay.from(previouDay));
		calendarViewWeekMode.setCurrentDate(previouDay);
	}

	public void onClickNext(View v) {
		Calendar nextDay = getPreviouDay(firstDate, 7);
		changeTitle(CalendarDay.from(nextDay));
		calendarViewWeekMode.setCurrentDate(nextDay);
	}

	/**
	 * Requests the whole six-week span around the selected date at once, with a progress dialog,
	 * then opens the month popup under the top bar with that date selected.
	 */
	public void onClickShowMonth(View v) {
		String fromDate = getFirstDataOfMonth(selectedDate.getCalendar());
		request.setFromDate(fromDate);
		request.setToDate(getLastDataOfMonth());
		showProgressDialog();
		requestByXML();
		//调用选择日历获取的日期加载月
		calendarViewMonthMode.setCurrentDate(selectedDate);
		calendarViewMonthMode.setSelectedDate(selectedDate);
		popwindow.showAsDropDown(relativeLayout);
	}
	public void onLeftButtonClick(View v) {
		finish();
	}

	public void onShowSearchBarClick(View v) {
		// The today button closes the month popup, selects today and requests the current week
		// again.
		popwindow.dismiss();
		selectToDay();
		request.setFromDate(getFirstDataOfWeek(Calendar.getInstance()));
		request.setToDate(getLastDataOfWeek());
		requestByXML();
		if (_myFragmentPagerAdapter != null) {
			_myFragmentPagerAdapter.notifyDataSetChanged();
		}
	}

	private void selectToDay() {
		selectedDate = CalendarDay.today();
		// With a cached response the markers are redrawn for the new selection; before the first
		// response this only clears them.
		setCalendarData(calendarResponse);
		calendarViewWeekMode.setCurrentDate(selectedDate);
		calendarViewWeekMode.setSelectedDate(selectedDate);
		changeTitle(selectedDate);
	}

	@SuppressLint("SimpleDateFormat")
	private void changeTitle(CalendarDay day) {
		int week = day.getCalendar().get(Calendar.DAY_OF_WEEK);
		Calendar prevDay = getPreviouDay(day, 1 - week);
		firstDate = CalendarDay.from(prevDay);
		Calendar nextDay = getPreviouDay(day, 7 - week);
		String dateformart;
		if (CalendarDay.from(nextDay).getYear()==CalendarDay.from(prevDay).getYear()) {
			 dateformart = new SimpleDateFormat("yyyy年MM月dd日").format(CalendarDay.from(prevDay).getDate())+"~"+new SimpleDateFormat("MM月dd日").format(CalendarDay.from(nextDay).getDate());
		}else{
			 dateformart = new SimpleDateFormat("yyyy年MM月dd日").format(CalendarDay.from(prevDay).getDate())+"~"+new SimpleDateFormat("yyyy年MM月dd日").format(CalendarDay.from(nextDay).getDate());
		}
		date_title.setText(dateformart);
	}

	/**
	 * Despite the name, it adds i days, so a positive i moves forward. It works on a fresh
	 * Calendar, leaving day untouched, and adding to DAY_OF_MONTH rolls over month and year
	 * boundaries.
	 */
	public Calendar getPreviouDay(CalendarDay day, int i) {
		Date date = day.getDate();
		Calendar instance = Calendar.getInstance();
		instance.setTime(date);
		instance.add(Calendar.DAY_OF_MONTH, i);
		return instance;
	}

	@Override
	public void onHandlerMessage(int method, int statusCode, Object obj) {
		super.onHandlerMessage(method, statusCode, obj);
		// The progress dialog is dismissed before the finishing check so it never outlives the
		// screen.
		dismissProgressDialog();
		if (isFinishing())
			return;
		 
		// Only a positive status counts as success; any other status leaves the current tabs and
		// data as they are.
		if(statusCode > 0){
			// The tab lists are appended to below, so they must be emptied first or every response
			// would add duplicate tabs.
			clearTabList();
			// Reloads the saved modules so judgeLicence compares the latest local rows with this
			// response's type list.
			getLocalModules();
			calendarResponse = (CalendarDetailListResponse) obj;
			setCalendarData(calendarResponse);
			judgeLicence();
				// When every saved type still comes back from the server, tabs follow the saved
				// order and show only types the user chose to display. Otherwise the saved rows
				// are replaced from the server list. Example: "Proj,Act" stores two rows with
				// positions 0 and 1, both shown, and makes two tabs.
				if (moduleList!=null&&moduleList.size()>0&&!isliscenceChange) {
					for(int i= 0;i<moduleList.size();i++){
						if (moduleList.get(i).isUserDisplay()) {
							topTabCategoryList.add(moduleList.get(i).getObjType());
							topTabCategoryMapForIndex.put(moduleList.get(i).getObjType(),i);
							topTabCategoryTitleList.add(getDisplayName(moduleList.get(i).getObjType()));
						}
					}
				}else{
					//每次请求服务器数据的时候更新服务器的模块
					CalendarProcess.getInstance().deletAllModules();
					String objTypes = calendarResponse.getObjTypes();
					if (!TextUtils.isEmpty(objTypes)) {
						String[] split = objTypes.split(",");
						for(int i= 0;i<split.length;i++){
							CalendarUserInfo calendarModel = new CalendarUserInfo();
							calendarModel.setUserId(MainApplication.getInstance().getAccount().getUserId());
							calendarModel.setObjType(split[i]);
							calendarModel.setPosition(i);
							calendarModel.setUserDisplay(true);
							calendarModel.setSystemDisplay(true);
							CalendarProcess.getInstance().insertModule(calendarModel);
							topTabCategoryList.add(split[i]);
							topTabCategoryMapForIndex.put(split[i],i);
							topTabCategoryTitleList.add(getDisplayName(split[i]));
						}
					}
				}
                // One new fragment per tab, created with its tab index so the fragment list lines
                // up with the tab and RadioButton ids.
                listFragments.clear();
                for (int i = 0; i < topTabCategoryList.size(); i++) {
                    CalendarListFragment currentFragment = CalendarListFragment.newInstance(topTabCategoryList.get(i),i);
                    listFragments.add(currentFragment);
                }
            _tabLayout.setVisibility(View.VISIBLE);
            _viewPager.setVisibility(View.VISIBLE);
            // 加载所有的fragment
            _myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                    getSupportFragmentManager());
            _viewPager.setAdapter(_myFragmentPagerAdapter);
			// Runs after the adapter is set, because it selects a page through the pager.
			initTopTabGroup();
			if (_myFragmentPagerAdapter != null) {
				_myFragmentPagerAdapter.notifyDataSetChanged();
			}

		}

		

	}

	/**
	 * Stops at the first saved type missing from the server's comma list, sets isliscenceChange
	 * and clears moduleList. A null or empty moduleList leaves everything as it is.
	 */
	private void judgeLicence() {
		if (moduleList!=null&&moduleList.size()>0) {
			for(int i= 0;i<moduleList.size();i++){
  				String[] split = calendarResponse.getObjTypes().split(",");
  				List<String> asList = Arrays.asList(split);
  				if (!asList.contains(moduleList.get(i).getObjType())) {
  					isliscenceChange = true;
  					moduleList.clear();
					break;
				}
			}
		}else{
			return;
		}
		
	}

	private void clearTabList() {
		topTabCategoryList.clear();
		topTabCategoryTitleList.clear();
		topTabCategoryMapForIndex.clear();
	}

	/**
	 * Serves the prebuilt fragments in listFragments and refreshes the visible one each time the
	 * data changes.
	 */
	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return topTabCategoryList.size();
		}
		
		@Override
		public int getItemPosition(Object object) {
			//  重写这个方法，将设置每个Item的位置为POSITION_NONE，
			// 保证notifyDataSetChanged()后会调用getItem（）方法
			return POSITION_NONE;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();

			if (listFragments.size() > 0) {
				currentFragment = listFragments.get(_current_index);
				if (currentFragment != null) {
					currentFragment.onRefresh();
				}
			}
		}

		@Override
		public Fragment getItem(final int i) {
			return listFragments.get(i);
		}
	}


	/**
	 * Because each tab's id equals its page index, findViewById(i) returns that page's tab button.
	 */
	private class MyOnPageChangeListener implements LazyViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int i) {
			((RadioButton) findViewById(_current_index))
					.setTextColor(getResources().getColor(R.color.cor2));

			RadioButton rb = (RadioButton) findViewById(i);
			rb.setTextColor(getResources().getColor(R.color.cor3));
			// performClick checks the tab, which runs the group's onCheckedChanged, which moves
			// the cursor and sets the pager to the same page.
			rb.performClick();
			_current_index = i;
			// _current_index is updated first so the refresh reloads the newly selected fragment.
			_myFragmentPagerAdapter.notifyDataSetChanged();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * 初始化顶部按钮组
	 */
	private void initTopTabGroup() {
		// Chooses the starting tab from _currentcategory, falling back to the first tab when the
		// category has no entry.
		if (topTabCategoryMapForIndex.get(_currentcategory) == null) {
			_current_index = 0;
		} else {
			_current_index = topTabCategoryMapForIndex.get(_currentcategory);

		}
		// The old RadioGroup is removed so each response builds a fresh tab bar.
		tabContentLayout.removeAllViews();
		myRadioGroup = new RadioGroup(this);
		myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
		tabContentLayout.addView(myRadioGroup);
		myRadioGroup.removeAllViews();
		
		String category;
		for (int i = 0; i < topTabCategoryList.size(); i++) {
			category = topTabCategoryList.get(i);
			RadioButton rb = new RadioButton(this);
			rb.setButtonDrawable(android.R.color.transparent);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.weight = 17.0f;
			rb.setLayoutParams(lp);
			rb.setGravity(Gravity.CENTER);
			rb.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_16), 0, getResources().getDimensionPixelOffset(R.dimen.dp_16), 0);
			// The id equals the tab index; the page listener and setCurrentItem both depend on
			// this.
			rb.setId(i);
			rb.setText(topTabCategoryTitleList.get(i));
			rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
			rb.setTextColor(getResources().getColor(R.color.cor2));
			// The tag holds the record type for this tab.
			rb.setTag(category);

			myRadioGroup.addView(rb);
		}
		//_radioby按钮监听
		myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Slides the cursor from the previous tab's left edge to the new one over 300 ms,
				// switches the pager and scrolls the strip so the tab sits 100 px from its left
				// edge.
				int radioButtonId = group.getCheckedRadioButtonId();
				// 根据RadioButton的ID获取RadioButton对象
				RadioButton rb = (RadioButton) findViewById(radioButtonId);

				String tag = (String) rb.getTag();

				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation;

				translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);

				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(300);

				_cursorImageView.startAnimation(animationSet);
				_viewPager.setCurrentItem(radioButtonId);
				mCurrentCheckedRadioLeft = rb.getLeft();

				mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - 100, 0);
				
				// 设置线框的大小
				if(rb.getRight()-rb.getLeft() == 0){
					_cursorImageView.setLayoutParams(new LinearLayout.LayoutParams((int)(DisplayUtil.measureTextLength(rb.getTextSize(), rb.getText().toString())+rb.getPaddingLeft()+rb.getPaddingRight()), getResources().getDimensionPixelOffset(R.dimen.dp_2)));
				}else{
					_cursorImageView.setLayoutParams(new LinearLayout.LayoutParams(
							rb.getRight() - rb.getLeft(), getResources().getDimensionPixelOffset(R.dimen.dp_2)));
				}
			}
		});
		// After the first layout, when tab positions are real, this selects the first page, clicks
		// the current tab so the cursor gets its true size and slides the tab bar in. The listener
		// stays registered; isfirstTime keeps later layouts from repeating it.
		myRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// 判断是否为第一次加载完成
				if (isfirstTime) {
					if (topTabCategoryList.size() > 0) {
						myOnPageChangeListener.onPageSelected(0);// 滑到第一个
						RadioButton rb = (RadioButton) findViewById(_current_index);
						rb.performClick();
					}
					isfirstTime = false;
					setTabAnimation();
				}
			}
		});

		// Selects the starting tab straight away; this runs before layout, so the cursor may take
		// its width from the text estimate.
		if (topTabCategoryList.size() > 0) {
			myRadioGroup.check(_current_index);
			myOnPageChangeListener.onPageSelected(_current_index);
		}


		// With no tabs the cursor is given zero width so no stale underline remains.
		if (topTabCategoryList.size() == 0) {
			_cursorImageView.setLayoutParams(new LinearLayout.LayoutParams(0,
					getResources().getDimensionPixelOffset(R.dimen.dp_4)));
		}
	}

    /**
     * Turns each record's date into a CalendarDay and marks those days on both calendars; a null
     * response clears all marks. A second pass then adds a white marker for the selected day.
     */
    public void setCalendarData(CalendarDetailListResponse response) {
		dates.clear();
		if (response != null) {
			List<CalendarDetailResponse> records = response.getRecords();
			for (int i = 0; i < records.size(); i++) {
				Date date = StringToDate(records.get(i).getCalendarDate());
				CalendarDay from = CalendarDay.from(date.getYear(),
						date.getMonth(), date.getDay());
				dates.add(CalendarDay.from(date));
			}
		}

		// Old decorators are removed first, or the marks from each earlier range would build up.
		calendarViewWeekMode.removeDecorators();
		calendarViewMonthMode.removeDecorators();
		calendarViewWeekMode.addDecorator(new EventDecorator(getResources().getColor(R.color.cor45),
				dates));
		calendarViewMonthMode.addDecorator(new EventDecorator(getResources().getColor(R.color.cor45),
				dates));

		setSelectDayColor(selectedDate);

	}

	/**
	 * Collects every marked entry equal to the selected day (one per record, so duplicates are
	 * possible) and adds a white decorator for them after the general one on both views.
	 */
	private void setSelectDayColor(CalendarDay selectedDate) {
		ArrayList<CalendarDay> datearray = new ArrayList<>();
		Iterator<CalendarDay> iterator = dates.iterator();
		while (iterator.hasNext()) {
			CalendarDay next = iterator.next();
			if (next.equals(selectedDate)) {
				datearray.add(next);
			}
		}
		calendarViewWeekMode.addDecorator(new EventDecorator(Color.WHITE, datearray));
		calendarViewMonthMode.addDecorator(new EventDecorator(Color.WHITE, datearray));

	}

	/**
	 * Returns null when DateUtil cannot parse the text, after printing the error.
	 */
	private Date StringToDate(String calendarDate) {
		Date parseDate = null;
		try {
			parseDate = DateUtil.getDateFromString(calendarDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parseDate;
	}

	public void setTabAnimation() {
		_tabLayout.setVisibility(View.VISIBLE);
		// Starts the tab bar 500 px below its place and slides it to 0 over 500 ms.
		_tabLayout.setTranslationY(500);
		setTransYObjectAnimator(_tabLayout, _tabLayout.getTranslationY(), 0f, 500, new SlideRelativeLayout.SlideAnimatorlistener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}
		});
	}

	/**
	 * Generic translationY animation with ease-in-out timing. Only the end callback is passed on
	 * to listener, which therefore must not be null.
	 */
	public void setTransYObjectAnimator(final View view, float startY, float endY, final long time, final SlideRelativeLayout.SlideAnimatorlistener listener) {

		final ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
		transYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		transYAnimator.setDuration(time);
		transYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

			}
		});

		transYAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {

				listener.onAnimationEnd(animator);

			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}

		});

		transYAnimator.start();

	}
	
	/**
	 * Gives the record type for a tab index; an index outside the tab list throws
	 * IndexOutOfBoundsException.
	 */
	public String getCurrentType(int i){
		return  topTabCategoryList.get(i);	
	}
	
	
	
	/**
	 * Builds the request's type filter from the saved modules the user chose to show; with one or
	 * no saved modules the filter is empty. Example: A shown, B hidden, C shown gives "A," then
	 * nothing for B, then "C", so "A,C".
	 */
	private void getDisplayModules() {
		StringBuilder objTypes = new StringBuilder();
		getLocalModules();
		if (moduleList != null && moduleList.size() > 1) {
			for (int i = 0; i < moduleList.size(); i++) {
				if (moduleList.get(i).isUserDisplay()) {
					objTypes.append(moduleList.get(i).getObjType());
					if (i != moduleList.size() - 1) {
						objTypes.append(",");
					}
				}
			}
			request.setObjTypes(objTypes.toString());
		} else {
			request.setObjTypes("");
		}
	}
	
	/**
	 * Null until getLocalModules runs; it stays null if the first database read fails.
	 */
	List<CalendarUserInfo> moduleList = null;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_setting :
			Intent intent = new Intent(this, CalendarSettingActivity.class);
			intent.putExtra("respon", respon);
			intent.putExtra("responId", responId);
			// Sends the current person so the settings screen can start from them; the result
			// comes back in onActivityResult under REQUEST_SETTING.
			startActivityForResult(intent, REQUEST_SETTING);
			break;
		}		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK && null != data) {
			 //显示选择的人
			respon = data.getStringExtra("respon");
			String newResponId = data.getStringExtra("responId");
			
			if(respon != null){
				_title.setText(respon);
			}
			if (newResponId.equals(responId)) {
				getDisplayModules();
			}else{
				request.setObjTypes("");
			}

			// Assigned only after the comparison above, which needs the old id.
			responId = newResponId;
			request.setUserId(responId);
			request.setUserFirstWord(StringUtil.getFirstLetter(respon));

			showProgressDialog();
			
			requestByXML();
		}
        
	}
	
	
	public void getLocalModules() {
		
		try {
			// Always reads the logged-in account's modules, even after another person has been
			// picked in settings.
			moduleList = CalendarProcess.getInstance().getModulesByUser(MainApplication.getInstance().getAccount().getUserId());
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
	}
	
	public String getDisplayName(String str){
        // The name map is filled on first use. Unknown types return null, and that null becomes
        // the tab title.
        if (modulenamemap.size()==0) {
        	modulenamemap.put("All", R.string.all);
        	modulenamemap.put("Deliverable", R.string.deliverable);
        	modulenamemap.put("Proj", R.string.calendar_project);
        	modulenamemap.put("Act", R.string.calendar_activity);
        	modulenamemap.put("Assignment", R.string.calendar_assignment);
        	modulenamemap.put("Action", R.string.calendar_action);
		}
        
        Set<String> keySet = modulenamemap.keySet();
        for (String key : keySet) {
			if (key.equals(str)) {
				 return getResources().getString(modulenamemap.get(str));
			}
		}
       
       
       return null;
	      
	}
	
	/**
	 * Only "DeliverableModule" and "PunchIn" choose a target screen.
	 */
	public void startModuleActivity(String moduleName){
		 Intent intent = null;
		 if(moduleName.equals(("DeliverableModule"))){
			 intent = new Intent(this, DeliverablesListActivity.class);
		 }
		 if(moduleName.equals(("PunchIn"))){
			 intent = new Intent(this, ActivityListActivity.class);
		 }
		 startActivity(intent);
	 }
	
	/**
	 * Each detail screen gets the id under its own extra key; jobRespon is passed on only for
	 * "Proj".
	 */
	public void startModuleDetailActivity(String moduleType, String id, String jobRespon){
		
		 Intent intent = null;
		 if(moduleType.equals("Deliverable")){
			 intent = new Intent(this, DeliverableInfoActivity.class);
			 intent.putExtra("DeliverableId", id);
		 }
		 if(moduleType.equals("Act")){
			 intent = new Intent(this, ActivityInfoActivity.class);
			 intent.putExtra("ActivityId", id);
			 intent.putExtra("ProjectId", "");
		 }
		 if(moduleType.equals("Proj")){
			 intent = new Intent(this, NewProjectProInfoActivity.class);
			 intent.putExtra("JobId", id);
			 intent.putExtra("JobRespon", jobRespon);
		 }
		 startActivity(intent);
	}
	
	/**
	 * One-shot one-second timer used as a debounce: each page change cancels and restarts it, and
	 * only its finish sends the request.
	 */
	private CountDownTimer timer = new CountDownTimer(1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			requestByXML();
		}
	};


	/**
	 * Fragments in tab order, rebuilt on every successful response; MyFragmentPagerAdapter.getItem
	 * reads from this list.
	 */
	private List<BaseCalendarListFragment> listFragments = new ArrayList<BaseCalendarListFragment>();

}
