/*
 * Stand-in for the swipe-menu row library: a ViewGroup whose first child is the content and whose
 * other children are the menu, laid out to the right of the content. Dragging left (when swipe is
 * enabled) scrolls the menu into view; on release it opens if more than 30% of the menu shows,
 * else it closes. A tap on the content of an open row closes it, and touching another row closes
 * the open one. The open row is kept as the view cache.
 */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

	private static SwipeMenuLayout sViewCache;

	private final int touchSlop;
	private boolean swipeEnable = true;
	private int menuWidth;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;
	private ValueAnimator animator;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The row whose menu is open, or null. */
	public static SwipeMenuLayout getViewCache() {
		return sViewCache;
	}

	public void setSwipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
	}

	public void smoothExpand() {
		sViewCache = this;
		animateTo(menuWidth);
	}

	public void smoothClose() {
		if (sViewCache == this) {
			sViewCache = null;
		}
		animateTo(0);
	}

	public void quickClose() {
		if (sViewCache == this) {
			sViewCache = null;
		}
		cancelAnimation();
		scrollTo(0, 0);
	}

	private void animateTo(int x) {
		cancelAnimation();
		animator = ValueAnimator.ofInt(getScrollX(), x);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		animator.start();
	}

	private void cancelAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int contentWidth = 0;
		int height = 0;
		menuWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (i == 0) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				contentWidth = child.getMeasuredWidth();
			} else {
				measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
				menuWidth += child.getMeasuredWidth();
			}
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		// The menu items take the full height of the row.
		int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE && child.getMeasuredHeight() != innerHeight) {
				child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && sViewCache != null && sViewCache != this) {
			sViewCache.smoothClose();
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startsDrag(event)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap on the visible part of the content of an open row closes it.
			if (!dragging && getScrollX() > 0 && event.getX() < getWidth() - getScrollX()) {
				smoothClose();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	private boolean startsDrag(MotionEvent event) {
		float dx = event.getX() - downX;
		if (!dragging && swipeEnable && menuWidth > 0 && Math.abs(dx) > touchSlop
				&& Math.abs(dx) > Math.abs(event.getY() - downY)) {
			dragging = true;
			lastX = event.getX();
			cancelAnimation();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = event.getY();
			dragging = false;
			return swipeEnable && menuWidth > 0;
		case MotionEvent.ACTION_MOVE:
			if (startsDrag(event)) {
				int x = getScrollX() + (int) (lastX - event.getX());
				scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
				lastX = event.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (getScrollX() > menuWidth * 0.3f) {
					smoothExpand();
				} else {
					smoothClose();
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (sViewCache == this) {
			quickClose();
		}
		super.onDetachedFromWindow();
	}
}
