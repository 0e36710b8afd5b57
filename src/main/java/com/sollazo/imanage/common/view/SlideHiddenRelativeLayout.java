/*
 * Turns horizontal swipes on this layout into show and hide calls on a SlideHiddenListener, while
 * letting vertical drags reach the scrolling parent. Nothing happens until
 * setSlideHiddenAble(true) is called. The parent must be passed through setParentScrollView so the
 * layout can stop it from intercepting during a sideways drag and release it afterwards. DOWN
 * records the start point that MOVE and UP compare against.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class SlideHiddenRelativeLayout extends RelativeLayout {
	private static final String TAG = SlideHiddenRelativeLayout.class
			.getSimpleName();
	// -------------------------------------
	// 滑动隐藏接口
	// -------------------------------------
	public interface SlideHiddenListener {
		/**
		 * 显示滑动隐藏View
		 */
		public void showView(RelativeLayout rl);

		/**
		 * 隐藏滑动隐藏View
		 */
		public void hideView(RelativeLayout rl);
	}

	private ViewGroup _ParentScrollView;
	private SlideHiddenListener _SlideHiddenListener;
	private float _mFirstX;
	private float _mFirstY;
	private boolean _slideHiddenAble;

	public SlideHiddenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideHiddenRelativeLayout(Context context) {
		super(context);
	}

	public void setSlideHiddenListener(
			SlideHiddenListener mSlideHiddenListener) {
		this._SlideHiddenListener = mSlideHiddenListener;
	}

	public void setSlideHiddenAble(boolean slideHiddenAble) {
		_slideHiddenAble = slideHiddenAble;
	}

	public void setParentScrollView(ViewGroup parentScrollView) {
		this._ParentScrollView = parentScrollView;
	}

	/**
	 * 横向滑动时通知监听器显示或隐藏View
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!_slideHiddenAble) {
			return super.onTouchEvent(event);
		}
		float mLastX = event.getX(); // 在当前的View上x坐标
		float mLastY = event.getY(); // 在当前的View上y坐标
		// Deltas are measured from the last DOWN; on the DOWN itself they are computed but not
		// used.
		float mDeltaX = mLastX - _mFirstX;
		float mDeltaY = mLastY - _mFirstY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			_mFirstX = mLastX;
			_mFirstY = mLastY;
			Log.i(TAG, "---->ACTION_DOWN(X =  " + _mFirstX + "  _  Y =  "
					+ _mFirstY + ")");
			// 父容器是ListView时，由本View消费DOWN事件
			if (this._ParentScrollView instanceof ListView) {
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (this._ParentScrollView != null) {
				this._ParentScrollView.requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			// 左移动显示
			if (Math.abs(mDeltaX) > Math.abs(mDeltaY)
					&& Math.abs(mDeltaX) > 50 && mDeltaX < 0) {
				if (_SlideHiddenListener != null) {
					_SlideHiddenListener.showView((RelativeLayout) this);
				}
				Log.i(TAG, "---->ACTION_UP  showView");
				return true;
			}
			// 右移动隐藏
			else if (Math.abs(mDeltaX) > Math.abs(mDeltaY)
					&& Math.abs(mDeltaX) > 50 && mDeltaX > 0) {
				if (_SlideHiddenListener != null) {
					_SlideHiddenListener.hideView((RelativeLayout) this);
				}
				Log.i(TAG, "---->ACTION_UP  hideView");
				return true;
			}
			Log.i(TAG, "---->ACTION_UP");
			// Releases the parent so it can intercept touches again.
			if (this._ParentScrollView != null) {
				this._ParentScrollView.requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "---->ACTION_MOVE");
			Log.i(TAG, "---->ACTION_MOVE(XX =  " + mLastX + "  _  YY =  "
					+ mLastY + ")");
			Log.i(TAG, "---->ACTION_MOVE(DX =  " + mDeltaX + "  _  DY =  "
					+ mDeltaY + ")");
			// 当横向移动大于纵向移动的时候拦截
			if (Math.abs(mDeltaX) > Math.abs(mDeltaY)) {
				if (this._ParentScrollView != null) {
					this._ParentScrollView
							.requestDisallowInterceptTouchEvent(true);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
