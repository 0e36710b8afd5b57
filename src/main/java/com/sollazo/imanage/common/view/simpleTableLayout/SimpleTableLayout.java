/*
 * A RelativeLayout that hosts a table built by a BaseSimpleTableAdapter and decides, during
 * vertical drags, whether an outer scrolling parent may take over the gesture. setAdapter keeps
 * the adapter's content list when it is a SimpleTableListView. On each move, onInterceptTouchEvent
 * reads that list's scroll extent, offset and range to see whether it sits at an edge. The outer
 * parent comes from the two-argument constructor or from setInterceptTouchView; without it, every
 * touch goes straight to the default RelativeLayout handling.
 */
package com.sollazo.imanage.common.view.simpleTableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class SimpleTableLayout extends RelativeLayout {

    /**
     * Last touch coordinates and the total absolute travel since ACTION_DOWN; all four are reset
     * on each down and updated on each move.
     */
    private float xDistance, yDistance, xLast, yLast;
    private boolean Intercept = true;
    /**
     * Outer container whose interception is switched on and off; while null, the table never
     * changes its parent's interception state.
     */
    private ViewParent _InterceptTouchView;
    /**
     * Source of the content list's scroll measurements, assigned only in setAdapter.
     */
    private SimpleTableListViewScrollListenter _simpleTableListViewScrollListenter;
    private BaseSimpleTableAdapter adapter;

    public SimpleTableLayout(Context context) {
        super(context);
    }

    public SimpleTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimpleTableLayout(Context context, ViewParent interceptTouchView) {
        super(context);
        _InterceptTouchView = interceptTouchView;
    }

    public BaseSimpleTableAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置表格内容Adapter
     *
     * @param adapter 表格适配器
     */
    public void setAdapter(BaseSimpleTableAdapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null. Only a SimpleTableListView can report its scroll
        // measurements, so only such a list is stored for the edge checks.
        if (adapter.getContentListView() != null && adapter.getContentListView() instanceof SimpleTableListView) {
            this._simpleTableListViewScrollListenter = (SimpleTableListView)adapter.getContentListView();
        } else {
            this._simpleTableListViewScrollListenter = null;
        }
        adapter.initAdapter();
    }

    /**
     * 事件拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When Intercept is false, coordination with the parent is skipped and the default
        // handling decides.
        if (!Intercept) {
            return super.onInterceptTouchEvent(ev);
        }

        if (_InterceptTouchView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Block the parent at the start of a gesture so it cannot take the drag before
                    // the first move is judged.
                    this.setParentScrollAble(false);
                    yDistance = xDistance = 0f;
                    xLast = ev.getX();
                    yLast = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float curX = ev.getX();
                    final float curY = ev.getY();

                    xDistance += Math.abs(curX - xLast);
                    yDistance += Math.abs(curY - yLast);

                    // A finger moving up scrolls the list toward its end. The list counts as at
                    // the bottom once extent plus offset reaches 98% of range. With extent 400,
                    // offset 590 and range 1000, 990 >= 980, so the parent may scroll. With offset
                    // 500, 900 < 980, so the drag stays in the list.
                    if (curY < yLast) {
                        if (_simpleTableListViewScrollListenter != null) {
                            if (_simpleTableListViewScrollListenter.computeVerticalScrollExtentPublic() + _simpleTableListViewScrollListenter.computeVerticalScrollOffsetPublic() >= _simpleTableListViewScrollListenter.computeVerticalScrollRangePublic() * 0.98) {
                                this.setParentScrollAble(true);
                            } else {
                                this.setParentScrollAble(false);
                            }
                        }
                    } else if (curY > yLast) {
                        if (_simpleTableListViewScrollListenter != null) {
                            if (_simpleTableListViewScrollListenter.computeVerticalScrollOffsetPublic() == 0) {
                                this.setParentScrollAble(true);
                            } else {
                                this.setParentScrollAble(false);
                            }
                        }
                    } else {
                        // A move with no vertical change keeps the parent blocked.
                        if (_simpleTableListViewScrollListenter != null) {
                            this.setParentScrollAble(false);
                        }
                    }

                    // Each move is compared with the previous move, not with the down point.
                    xLast = curX;
                    yLast = curY;
                    break;
                case MotionEvent.ACTION_UP:
                    // Unblock the parent when the gesture ends, so the next gesture starts with
                    // normal interception.
                    this.setParentScrollAble(true);
                    return super.onInterceptTouchEvent(ev);
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture unblocks the parent the same way as a release.
                    this.setParentScrollAble(true);
                    return super.onInterceptTouchEvent(ev);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * true lets the parent intercept (disallow is false); false blocks it.
     */
    private void setParentScrollAble(boolean flag) {
        if (_InterceptTouchView != null) {
            _InterceptTouchView.requestDisallowInterceptTouchEvent(!flag);
        }
    }

    public ViewParent getInterceptTouchView() {
        return _InterceptTouchView;
    }

    public void setInterceptTouchView(ViewParent interceptTouchView) {
        // Takes effect from the next touch event; passing null turns off coordination with the
        // parent.
        this._InterceptTouchView = interceptTouchView;
    }

    /**
     * 重新设置高度
     *
     * @param _newHeight 新高度
     */
    public void resetHeight(int _newHeight) {
        // Layout params must already exist, so call this only after the view has been added to a
        // parent; invalidate then redraws it at the new height.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = _newHeight;
        this.setLayoutParams(layoutParams);
        this.invalidate();
    }
}
