/*
 * Hosts a month calendar, a one-row week calendar, a top header and a tab/list panel, and lets the
 * user collapse them between month, week and day layouts by dragging or flinging the panel
 * vertically. Touches pass through onInterceptTouchEvent, where a fast fling triggers a mode
 * switch directly and slower drags go to a ViewDragHelper whose callback moves the panel and
 * shifts the calendar and header in step. Mode changes combine a drag-helper settle of the panel,
 * driven frame by frame through computeScroll, with translationY property animations on the
 * calendar and header. Many public boolean flags and currentMode are read and written from both
 * paths, and animation end callbacks commit the final state. Heights used by every step are
 * captured once in the first pre-draw, so no drag or mode call should run before that.
 */
package com.sollazo.imanage.calendar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sollazo.imanage.R;
import com.sollazo.imanage.calendar.view.CalendarDay;
import com.sollazo.imanage.calendar.view.MaterialCalendarView;

import java.util.Calendar;

public class SlideRelativeLayout extends RelativeLayout {
    /**
     * Set true by every setTransYObjectAnimator call and never cleared; once set, onLayout places
     * the panel according to currentMode instead of under the month calendar.
     */
    private boolean firstTime;
    /**
     * True while the latest intercepted touch lies inside the tab panel; drag capture and both
     * fling paths require it.
     */
    public boolean isInRange = true;
    public boolean isInViewPagerRange = false;
    public boolean isOrigin = true;
    public boolean isTop = false;
    public boolean topCanDrag = true;
    /**
     * When true, onTouchEvent stops feeding events to the drag helper.
     */
    public boolean isEdgeDrag = false;
    private VelocityTracker mVTracker;
    private View tablayout, list_horizontalscrollview, weekViewTop, LazyViewPager;
    private MaterialCalendarView calendarView;
    private View calendarViewWeekMode;
    private Context mContext;
    public ViewDragHelper mDragHelper;
    private DragHelperCallback mCallBack;
    /**
     * Running sum of the panel's vertical drag deltas, compared in SlideHandler with how far the
     * calendar and header have already been shifted.
     */
    private float transY;


    public enum Mode {
        /*MONTH 月模式
        * WEEK 周模式
        * DAY 日模式*/
        MONTH, WEEK, DAY
    }

    /**
     * Set immediately by some transitions and only at animation end by others, so it can lag
     * behind what is on screen during a transition.
     */
    public Mode currentMode = Mode.MONTH;


    /**
     * Static, so the value captured by the most recent instance's first pre-draw is shared by all
     * instances.
     */
    private static int CONTENT_ORI_TOP_LOC;
    private int mTotalHeight;
    private int calendarHight;
    private int singleItemHight;
    private int calendarItemHight;
    /**
     * Pixel offset of the row holding the current date, i.e. row number times one row height; the
     * calendar is shifted up by this minus one row height to collapse into week mode.
     */
    private int currentCalendarItemHight;
    private ModeChangeListener modeChangelistener;
    /**
     * True from the start of the month-to-week calendar animation until its end; it blocks drag
     * capture, the downward-fling expansion and the calendar shifting in SlideHandler.
     */
    private boolean totopAnimatStart;
    private boolean toOriginTablayoutAnimatStart;
    private boolean toOriginCalendarlayoutAnimatStart;

    public SlideRelativeLayout(Context context) {
        super(context);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mCallBack = new DragHelperCallback();
        mDragHelper = ViewDragHelper.create(this, mCallBack);
        // Measurements are read once, in the first pre-draw, when children are measured and
        // onFinishInflate has already located them; the listener then removes itself and returning
        // false skips that frame's draw. Example: row height 100 and today in row 3 give
        // currentCalendarItemHight 300.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                CONTENT_ORI_TOP_LOC = tablayout.getTop();//获取tablayout的top位置
                singleItemHight = calendarView.getItemHeight();
                calendarItemHight = singleItemHight;//获取单个CalendarItem高度
                //获取当前item位置，月份初始化时直接的高度
                currentCalendarItemHight = singleItemHight * getCurrentItemPosition(CalendarDay.today());
                Log.e("calendarItemHight", calendarItemHight + "");
                mTotalHeight = getMeasuredHeight();//获取控件高度
                calendarHight = calendarView.getMeasuredHeight();
                SlideRelativeLayout.this.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public void setModeChangeListener(ModeChangeListener modeChangelistener) {
        this.modeChangelistener = modeChangelistener;
    }

    /**
     * Stacks the header at the top, both calendars directly below it and the panel below the month
     * calendar; e.g. header 50 and calendar 600 tall put the panel's top at 650.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //设置每个view的位置
        calendarView.layout(0, weekViewTop.getMeasuredHeight(), calendarView.getMeasuredWidth(),
                weekViewTop.getMeasuredHeight() + calendarView.getMeasuredHeight());
        Log.e("执行了这句", "" + calendarView.getMeasuredWidth() + "宽高" + calendarView.getMeasuredHeight()
                + "tablayout高" + tablayout.getMeasuredHeight() + currentMode.toString() + firstTime + "动画是否开始" + toOriginTablayoutAnimatStart + "visibility" + calendarViewWeekMode.getVisibility());
        calendarViewWeekMode.layout(0, weekViewTop.getMeasuredHeight(), calendarViewWeekMode.getMeasuredWidth(),
                weekViewTop.getMeasuredHeight() + calendarViewWeekMode.getMeasuredHeight());
        tablayout.layout(0, weekViewTop.getMeasuredHeight() + calendarView.getMeasuredHeight(),
                this.getMeasuredWidth(), weekViewTop.getMeasuredHeight() + calendarView.getMeasuredHeight() + this.getMeasuredHeight());
        weekViewTop.layout(0, 0, weekViewTop.getMeasuredWidth(), weekViewTop.getMeasuredHeight());
        // Once an animation has run, a re-layout would otherwise snap the panel back under the
        // month calendar, so it is re-placed for the current mode: two row heights down in week
        // mode, at 0 in day mode, under the calendar in month mode.
        if (firstTime && calendarViewWeekMode.getVisibility() == View.VISIBLE && !toOriginTablayoutAnimatStart && currentMode.equals(Mode.WEEK)) {
            Log.e("执行了这句", "tablayout绘制在了周模式位置");
            tablayout.layout(0, calendarItemHight * 2, this.getMeasuredWidth(), this.getMeasuredHeight());
        }
        if (firstTime && !toOriginTablayoutAnimatStart && currentMode.equals(Mode.DAY)) {
            tablayout.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        }
        if (firstTime & calendarViewWeekMode.getVisibility() == View.INVISIBLE & !toOriginTablayoutAnimatStart && currentMode.equals(Mode.MONTH)) {
            tablayout.layout(0, weekViewTop.getMeasuredHeight() + calendarView.getMeasuredHeight(),
                    this.getMeasuredWidth(), this.getMeasuredHeight());
        }
    }


    /**
     * Converts a 1-based row number into the pixel offset used by the collapse; e.g. row 4 with
     * 100-pixel rows gives 400.
     */
    public void setCurrentCalendarItemHight(int row) {
        currentCalendarItemHight = row * singleItemHight;
    }

    /**
     * Runs the mode-switch logic on flings and otherwise lets the drag helper decide whether to
     * take the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //初始化滑动速度控制器
        if (mVTracker == null)
            mVTracker = VelocityTracker.obtain();
        mVTracker.addMovement(ev);
        VelocityTracker vt = mVTracker;
        if (isViewHit(tablayout, (int) ev.getX(), (int) ev.getY())) {
            isInRange = true;
        } else {
            isInRange = false;
        }
        if (isViewHit(LazyViewPager, (int) ev.getX(), (int) ev.getY())) {
            isInViewPagerRange = true;
        } else {
            isInViewPagerRange = false;
        }
        // Velocity is computed in pixels per second; flings are ignored while the drag helper is
        // still settling a previous slide.
        if (ev.getAction() == MotionEvent.ACTION_MOVE&&mDragHelper.getViewDragState() != ViewDragHelper.STATE_SETTLING) {
            //计算速度并设定速度最大单位
            vt.computeCurrentVelocity(1000);
            // A fast upward fling inside the panel collapses one step. Without a selected date a
            // toast is shown and the gesture is consumed. setMonth2WeekMode changes currentMode
            // only when its animation ends, so the week-to-day check below does not also fire for
            // the same fling.
            if (vt.getYVelocity() < -1000 && isInRange) {
                    if (calendarView.getSelectedDate() == null) {
                        Toast.makeText(mContext, "请先选择一个日期再拖动", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (currentMode.equals(Mode.MONTH)) {
                        setMonth2WeekMode();
                    }
                    if (currentMode.equals(Mode.WEEK)) {
                        setWeek2DayMode();
                    }
                    return false;
            } else if (vt.getYVelocity() > 800 && tablayout.getScrollY() == 0) {
                if (isInRange && !totopAnimatStart && !isInViewPagerRange) {
                    if (!currentMode.equals(Mode.MONTH)) toOriginTablayoutAnimatStart = true;
                    if (currentMode.equals(Mode.DAY)) {
                        setWeek2MonthMode();
                        Log.e("测试debug", "调用Week");
                        return true;
                    }
                    if (currentMode.equals(Mode.WEEK)) {
                        setWeek2MonthMode();
                        return true;
                    }
                }
            }else if (vt.getYVelocity() > 0 && !isSetting()) {
                return super.onInterceptTouchEvent(ev);
            }
        }
        // Ending or cancelled gestures reset the drag helper so the next gesture starts from a
        // clean state.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            mDragHelper.cancel();
            return false;
        }

        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        Log.e("测试drag", intercept + "测试drag");
        return intercept;
    }

    /**
     * Settles the panel back to its original top, resets the header, notifies MONTH and restores
     * the calendars; postInvalidate starts the computeScroll loop that moves the panel.
     */
    public void setWeek2MonthMode() {
        Log.e("测试1", "调用Week");
        mDragHelper.smoothSlideViewTo(tablayout, 0, CONTENT_ORI_TOP_LOC);
        setWeekViewTop2Original();
        if (modeChangelistener != null) {
            modeChangelistener.modeChange(Mode.MONTH);
        }
        setBackToOrigin();
        postInvalidate();
    }
    /**
     * Switches the calendars and sets currentMode at once, then settles the panel two row heights
     * below the top, which is where week mode keeps it.
     */
    public void setDay2WeekMode(){
        Log.e("测试1", "调用Day");
        currentMode=Mode.WEEK;
        calendarView.setVisibility(INVISIBLE);
        calendarViewWeekMode.setVisibility(VISIBLE);
        setWeekViewTop2Original();
        if (modeChangelistener != null) {
            modeChangelistener.modeChange(Mode.WEEK);
            modeChangelistener.toTopEnd();
        }
        mDragHelper.smoothSlideViewTo(tablayout, 0,calendarItemHight*2);
        postInvalidate();
    }
    /**
     * Hides the header by sliding it up one row height and settles the panel at the very top.
     */
    public void setWeek2DayMode() {
        currentMode = Mode.DAY;
        setweekView2Top();
        mDragHelper.smoothSlideViewTo(tablayout, 0, 0);
        postInvalidate();
    }

    /**
     * When isTop is already set the calendar is left as it is and only the panel moves to its week
     * position.
     */
    public void setMonth2WeekMode() {
        if (!isTop) {
            setCalendarView2WeekMode();
        }
        mDragHelper.smoothSlideViewTo(tablayout, 0, calendarItemHight * 2);
        postInvalidate();
    }

    /**
     * Slides the header away at once; the week-to-day step runs only while the calendar has not
     * yet reached its collapsed position.
     */
    public void setMonth2DayMode() {
        setweekView2Top();
        if (!isTop) {
            setWeek2DayMode();
        }
        mDragHelper.smoothSlideViewTo(tablayout, 0, 0);
        postInvalidate();
    }

    /**
     * Requests made while the drag helper is settling are ignored. Otherwise the requested mode
     * and currentMode select one of the transition methods.
     */
    public void setMode(Mode mode) {
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            return;
        }
        if (mode.equals(Mode.MONTH)) {
            if (currentMode.equals(Mode.MONTH)) {
                setWeek2MonthMode();
            }
            if (currentMode.equals(Mode.WEEK)) {
                setWeek2MonthMode();
            }
            if (currentMode.equals(Mode.DAY)) {
                setWeek2MonthMode();
            }
        }
        if (mode.equals(Mode.WEEK)) {
            if (currentMode.equals(Mode.DAY)) {
                setDay2WeekMode();
            } else if (currentMode.equals(Mode.MONTH)) {
                setMonth2WeekMode();
            } else if (currentMode.equals(Mode.WEEK)) {
                setDay2WeekMode();
            }
        }
        if (mode.equals(Mode.DAY)) {
            if (currentMode.equals(Mode.MONTH)) {
                setMonth2DayMode();
            } else if (currentMode.equals(Mode.WEEK)) {
                setWeek2DayMode();
            } else if (currentMode.equals(Mode.DAY)) {
                setWeek2DayMode();
            }
        }
    }

    /**
     * Shows the month calendar again, animates any panel translation back to 0 over 150 ms, then
     * restores the calendar's position and month-mode state.
     */
    public void setBackToOrigin() {
        Log.e("测试1", "调用了恢复状态方法" + tablayout.getTranslationY());
        calendarView.setVisibility(VISIBLE);
        calendarViewWeekMode.setVisibility(INVISIBLE);
        setTransYObjectAnimator(tablayout, tablayout.getTranslationY(), 0, 150,
                new SlideAnimatorlistener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
        setCalendarOriginal();
    }


    /**
     * Animates the month calendar upward so the current date's row moves to the first row's
     * position: with 100-pixel rows and row 3, the target translation is 100 - 300 = -200. When it
     * ends, the week calendar replaces it and the flags record the collapsed state, which stops
     * further panel capture.
     */
    public void setCalendarView2WeekMode() {
        totopAnimatStart = true;
        //初始化属性动画，视图向上滑动，变成周模式
        ObjectAnimator calendarViewToWeekOA = ObjectAnimator.ofFloat(calendarView, "translationY",
                calendarView.getTranslationY(), calendarItemHight - currentCalendarItemHight);
        calendarViewToWeekOA.setInterpolator(new AccelerateDecelerateInterpolator());
        calendarViewToWeekOA.setDuration(250);
        calendarViewToWeekOA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        calendarViewToWeekOA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                calendarView.setVisibility(GONE);
                calendarViewWeekMode.setVisibility(VISIBLE);
                calendarView.clearAnimation();
                currentMode = Mode.WEEK;
                topCanDrag = false;
                isInRange = false;
                isOrigin = false;
                isTop = true;
                totopAnimatStart = false;
                if (modeChangelistener != null) {
                    modeChangelistener.modeChange(currentMode);
                    modeChangelistener.toTopEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        calendarViewToWeekOA.start();
    }

    /**
     * Moves the header up by one row height over 150 ms and reports DAY when the move finishes.
     */
    public void setweekView2Top() {
        setTransYObjectAnimator(weekViewTop, weekViewTop.getTranslationY(), -calendarItemHight, 150, new SlideAnimatorlistener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (modeChangelistener != null) {
                    modeChangelistener.modeChange(Mode.DAY);
                }
            }
        });

    }

    public void setWeekViewTop2Original() {
        setTransYObjectAnimator(weekViewTop, weekViewTop.getTranslationY(), 0, 150, new SlideAnimatorlistener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    /**
     * toBottomEnd is reported before the calendar's 150 ms return animation starts, while the
     * month-mode flags and transY are reset only when it ends.
     */
    public void setCalendarOriginal() {
        Log.e("调用了这句", "setCalendarOrigina2"+calendarView.getTranslationY());
        if (modeChangelistener != null) {
            modeChangelistener.toBottomEnd();
        }
        setTransYObjectAnimator(calendarView, calendarView.getTranslationY(), 0, 150, new
                SlideAnimatorlistener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        toOriginTablayoutAnimatStart = true;
                        toOriginCalendarlayoutAnimatStart = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        currentMode = Mode.MONTH;
                        transY = 0;
                        isInRange = true;
                        isOrigin = true;
                        isTop = false;
                        topCanDrag = true;
                        toOriginCalendarlayoutAnimatStart = false;
                        toOriginTablayoutAnimatStart = false;

                    }
                });
    }

    /**
     * Makes the panel visible 500 pixels below its place and slides it up into position over 500
     * ms.
     */
    public void setTabAnimation() {
        tablayout.setVisibility(VISIBLE);
        tablayout.setTranslationY(500);
        setTransYObjectAnimator(tablayout, tablayout.getTranslationY(), 0, 500, new SlideAnimatorlistener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    /**
     * Shared 150-500 ms translationY animation used by every header, panel and calendar move.
     * Setting firstTime here is what makes later layouts respect the current mode, and the start
     * and end callbacks are passed on to the given listener.
     */
    public void setTransYObjectAnimator(View targetView, float start, float end, long duration,
                                        final SlideAnimatorlistener listener) {
        firstTime = true;
        //初始化属性动画,视图在Y方向上从start移动到end
        ObjectAnimator transYOA = ObjectAnimator.ofFloat(targetView, "translationY",
                start, end);
        transYOA.setInterpolator(new AccelerateDecelerateInterpolator());
        transYOA.setDuration(duration);
        transYOA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        transYOA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                toOriginCalendarlayoutAnimatStart = true;
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        transYOA.start();
    }

    /**
     * Feeds events to the drag helper, which moves the captured panel and calls back into
     * DragHelperCallback.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEdgeDrag) {
            mDragHelper.processTouchEvent(ev);
        }
        return false;
    }

    /**
     * Touch coordinates are relative to this layout, so this layout's screen origin is added
     * before testing against the view's screen rectangle, right and bottom edges excluded.
     * Example: layout at screen y 100, touch y 50 gives 150, a hit for a view at screen y 120 that
     * is 400 tall.
     */
    private boolean isViewHit(View view, int x, int y) {
        int[] tablayoutLocation = new int[2];
        view.getLocationOnScreen(tablayoutLocation);
        int[] viewLocation = new int[2];
        this.getLocationOnScreen(viewLocation);
        int newX = x + viewLocation[0];
        int newY = y + viewLocation[1];
        return newX >= tablayoutLocation[0] && newX < tablayoutLocation[0] + view.getWidth()
                && newY >= tablayoutLocation[1] && newY < tablayoutLocation[1] + view.getHeight();
    }

    /**
     * Child lookups by id; every view other than the horizontal scroll view is used unchecked in
     * layout and touch handling.
     */
    @Override
    protected void onFinishInflate() {
        //获取控件在xml文件的id
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        calendarViewWeekMode = findViewById(R.id.calendarView_week_mode);
        tablayout = findViewById(R.id.tablayout);
        list_horizontalscrollview = findViewById(R.id.list_horizontalscrollview);
        weekViewTop = findViewById(R.id.weekview_top);
        LazyViewPager = findViewById(R.id.activity_calendarlist_viewpage);
    }

    /**
     * Advances a slide started by smoothSlideViewTo by one frame and schedules the next frame
     * until it has settled.
     */
    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * True while the drag helper is animating a slide, which makes setMode return early and
     * changes how downward moves are intercepted.
     */
    public boolean isSetting() {
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            return true;
        }
        return false;
    }

    public boolean isMonthMode() {
        if (currentMode == Mode.MONTH) {
            return true;
        }
        return false;
    }

    /**
     * 当前日期在当前月份是第几行
     *
     * @param calendarDay
     * @return
     */
    public int getCurrentItemPosition(CalendarDay calendarDay) {
        // Returns the 1-based row of the given day: with the first of the month on weekday week
        // (Sunday is 1), the day sits at slot week + date - 1, and dividing that by 7 and rounding
        // up gives the row. Example: first on Wednesday (4), day 15: 18 / 7 rounded up is 3.
        Calendar calendar = calendarDay.getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        int week = (calendar.get(Calendar.DAY_OF_WEEK));
        int date = calendarDay.getDay();
        int row = (week + date - 1) % 7 == 0 ? (week + date - 1) / 7 : ((week + date - 1) % 7 != 0 ?
                ((week + date - 1) / 7) + 1 : 0);
        return row;
    }

    /**
     * drog回调类
     */
    class DragHelperCallback extends ViewDragHelper.Callback {
        /**
         * Only the panel can be grabbed, and only when the touch is inside it, the calendar has
         * not yet collapsed to week mode and the collapse animation is not running.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            //如果正在设置View位置，则无法捕获，防止下次移动和设置的View不同，引发重影
            if (mDragHelper.continueSettling(true)) {
                return false;
            }

            boolean returnValue = child == tablayout && isInRange && topCanDrag && !totopAnimatStart;
            Log.e("测试", "捕获结果" + (child == tablayout));
            return returnValue;
        }

        /**
         * Keeps the panel's top between 0 and the month calendar's bottom; with a bottom of 650, a
         * requested 700 becomes 650 and -20 becomes 0.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = 0;
            final int bottomBound = calendarView.getBottom();

            final int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }

        /**
         * A zero horizontal range leaves the drag helper to handle only vertical drags.
         */
        @Override
        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        /**
         * A non-zero vertical range lets the drag helper treat the panel as vertically draggable.
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            return mTotalHeight - currentCalendarItemHight;
        }


        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            SlideHandler(changedView, left, top, dx, dy);
        }


        /**
         * Moves the calendar and header together with the panel during a drag. Example with a
         * 600-pixel calendar, 100-pixel rows and row 3: while the drag beyond the calendar's shift
         * is in [300, 500), each upward delta also shifts the calendar, clamped at -200, where
         * week mode is recorded and further capture stops.
         */
        public void SlideHandler(View changedView, int left, int top, int dx, int dy) {
            transY += dy;
            float distance = Math.abs(transY) - Math.abs(calendarView.getTranslationY());
            float distance2 = Math.abs(transY) - Math.abs(weekViewTop.getTranslationY());
            Log.e("测试2", "istop" + isTop + transY + "测试2" + distance + mDragHelper.getViewDragState());
            if (dy < 0) {
                if (distance >= calendarHight - currentCalendarItemHight &&
                        distance < calendarHight - calendarItemHight && !isTop && !totopAnimatStart) {
                    if ((calendarView.getTranslationY() + dy) <= calendarItemHight - currentCalendarItemHight) {
                        currentMode = Mode.WEEK;
                        isOrigin = false;
                        topCanDrag = false;
                        calendarView.setTranslationY(calendarItemHight - currentCalendarItemHight);
                    } else {
                        calendarView.setTranslationY(calendarView.getTranslationY() + dy);
                    }
                    Log.e("调用了这句", "设置TranslationY" + calendarView.getTranslationY());
                }

                // Past the full calendar height and within one more row, upward deltas also move
                // the header, entering day mode.
                if (!totopAnimatStart && calendarView.getVisibility() == VISIBLE) {
                    if (distance2 > calendarHight && distance2 < calendarHight + calendarItemHight) {
                        currentMode = Mode.DAY;
                        weekViewTop.setTranslationY(weekViewTop.getTranslationY() + dy);
                        Log.e("调用了这句", "设置calendarView3" + calendarView.getTranslationY());
                    }
                }

            }
            // A downward delta reported while the panel is settling comes from the return slide,
            // so the accumulated drag is cleared.
            if (dy > 0 && mDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
                transY = 0;
            }
        }

        /**
         * Picks the target mode from how far the panel was lifted from its original top. With a
         * 600-pixel calendar and today's row at 300: lifted 350 settles at week, 620 goes to day,
         * and 100 returns to month, restoring any calendar or header translation.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int moveTop = CONTENT_ORI_TOP_LOC - tablayout.getTop();
            int weekMoveTop = calendarHight - currentCalendarItemHight;
            int dayMoveTop = calendarHight;
            if (moveTop >= weekMoveTop && moveTop < dayMoveTop) {
                if (!isTop) {
                    setCalendarView2WeekMode();
                }
                Log.e("调用了这句", "setCalendarTop");
                setWeekViewTop2Original();
                mDragHelper.smoothSlideViewTo(tablayout, 0, calendarItemHight * 2);
                postInvalidate();

            } else if (moveTop >= dayMoveTop) {
                setWeek2DayMode();

            } else if (moveTop < weekMoveTop) {
                if (calendarView.getTranslationY() != 0) {
                    Log.e("调用了这句", "setCalendarOriginal1");
                    setCalendarOriginal();
                }
                if (weekViewTop.getTranslationY() != 0) {
                    setTransYObjectAnimator(weekViewTop, weekViewTop.getTranslationY(), 0, 150, new
                            SlideAnimatorlistener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                }
                            });
                }
                if (modeChangelistener != null) {
                    modeChangelistener.modeChange(Mode.MONTH);
                }
                mDragHelper.smoothSlideViewTo(tablayout, 0, CONTENT_ORI_TOP_LOC);
                currentMode = Mode.MONTH;
                postInvalidate();
            }
        }
    }


    /**
     * 滑动状态改变回调
     */
    public interface ModeChangeListener {
        /**
         * Receives the mode being entered, at the moment the triggering transition reports it.
         */
        public void modeChange(Mode mode);

        /**
         * Called when the view reaches week mode.
         */
        public void toTopEnd();

        /**
         * Called when the return to month mode starts, before its animation runs.
         */
        public void toBottomEnd();
    }

    /**
     * 自定义属性动画实现类
     */
    public interface SlideAnimatorlistener {
        /**
         * Start hook for the shared translation animation.
         */
        public void onAnimationStart(Animator animation);

        /**
         * Called from setTransYObjectAnimator when the translation animation finishes.
         */
        public void onAnimationEnd(Animator animation);
    }
}
