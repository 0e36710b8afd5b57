/*
 * A ListView whose rows can be reordered by dragging: pressing a row for the long-press time
 * lifts it (it turns translucent and follows the finger), and releasing it over another row calls
 * DropListener.drop(from, to) with the two adapter positions (header rows not counted). Moving
 * the data and refreshing the adapter is the listener's work.
 */
package com.sollazo.imanage.common.view.dragsortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener _dropListener;
	private int _touchSlop;
	private float _downX, _downY;
	/**
	 * The lifted row and its list position while a drag is going on; null otherwise.
	 */
	private View _dragView;
	private int _dragPosition;

	public DragSortListView(Context context) {
		super(context);
		_touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDropListener(DropListener dropListener) {
		_dropListener = dropListener;
	}

	private Runnable _startDrag = new Runnable() {
		@Override
		public void run() {
			int position = pointToPosition((int) _downX, (int) _downY);
			int itemIndex = position - getHeaderViewsCount();
			if (position == INVALID_POSITION || itemIndex < 0 || getAdapter() == null
					|| itemIndex >= getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
				return;
			}
			_dragPosition = position;
			_dragView = getChildAt(position - getFirstVisiblePosition());
			_dragView.setAlpha(0.6f);
			getParent().requestDisallowInterceptTouchEvent(true);
			cancelListTouch();
		}
	};

	/**
	 * Ends the list's own handling of the gesture (pressed row, scrolling) once a drag starts.
	 */
	private void cancelListTouch() {
		MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	/**
	 * Starts the long-press timer on a press, and stops it when the finger moves or lifts first.
	 */
	private void trackLongPress(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_downX = ev.getX();
			_downY = ev.getY();
			removeCallbacks(_startDrag);
			postDelayed(_startDrag, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.hypot(ev.getX() - _downX, ev.getY() - _downY) > _touchSlop) {
				removeCallbacks(_startDrag);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(_startDrag);
			break;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (_dragView == null) {
			trackLongPress(ev);
		}
		return _dragView != null || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (_dragView == null) {
			trackLongPress(ev);
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			_dragView.setTranslationY(ev.getY() - _downY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			_dragView.setTranslationY(0);
			_dragView.setAlpha(1f);
			_dragView = null;
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && _dropListener != null) {
				int first = getHeaderViewsCount();
				int last = getAdapter().getCount() - getFooterViewsCount() - 1;
				int to = pointToPosition((int) _downX, (int) ev.getY());
				if (to == INVALID_POSITION) {
					to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
				}
				to = Math.max(first, Math.min(last, to));
				_dropListener.drop(_dragPosition - first, to - first);
			}
			break;
		}
		return true;
	}
}
