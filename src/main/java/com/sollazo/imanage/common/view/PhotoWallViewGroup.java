/*
 * Lays out a row or a column of equal square children, sizing each from the space left after
 * padding and the fixed childMargin gaps. The constructor reads the count, margin, orientation and
 * whiteSpace flag from XML attributes by index. onMeasure works out the cell size and measures the
 * children; onLayout then places them one after another, using the measured width for both sides.
 * Each setter stores its value, requests layout and invalidates, posting both to the UI thread when
 * it runs on another.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;

public class PhotoWallViewGroup extends ViewGroup {
	// 指定显示photowall的数量，
	private int customerchildCount = 0;
	/**
	 * Gap in pixels between neighbouring cells.
	 */
	private int childMargin = 10;

	Oritention oeitention = Oritention.HORIZONTAL;

	/**
	 * true : 显示的是全部childview false: 显示的是指定数量的view
	 */
	private boolean isWhiteSpace = false;

	public PhotoWallViewGroup(Context context) {
		this(context, null);
	}

	public PhotoWallViewGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoWallViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {

			// Attributes are read by their position in the styleable: 0 is the margin, 1 the
			// count, 2 the orientation and 3 the whiteSpace flag.
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.PhotoWallViewGroup);
			customerchildCount = ta.getInt(1, customerchildCount);
			childMargin = ta.getDimensionPixelOffset(0, childMargin);
			int oritention = ta.getInt(2, -1);
			// A value of 1 picks HORIZONTAL and 2 picks VERTICAL; any other value keeps the
			// HORIZONTAL default.
			if (oritention == 1) {
				this.oeitention = Oritention.HORIZONTAL;
			} else if (oritention == 2) {
				this.oeitention = Oritention.VERTICAL;
			}

			int whiteSpace = ta.getInt(3, -1);
			// A value of 3 sets the flag and 4 clears it; any other value leaves it false.
			if (whiteSpace == 3) {
				isWhiteSpace = true;
			} else if (whiteSpace == 4) {
				isWhiteSpace = false;
			}

			ta.recycle();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 获取最大的边框
		int parentMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentMaxHeight = MeasureSpec.getSize(heightMeasureSpec);

		// 获取父组件绘制的边框模式
		int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

		// 计算新的宽度
		int desireWidth = 0;
		// 计算新的高度
		int desireHeight = 0;

		switch (oeitention) {
		case HORIZONTAL:// 如果让这个布局显示指定的view个数
			if (parentWidthMode == MeasureSpec.EXACTLY
					|| parentWidthMode == MeasureSpec.AT_MOST) {
				// 获取子视图的数量
				int count = isWhiteSpace ? getChildCount() : Math.min(
						customerchildCount, getChildCount());

				// 子组件的尺寸
				int childWidth = 0;
				for (int i = 0; i < count; i++) {
					View child = getChildAt(i);
					if (child.getVisibility() == View.GONE) {
						continue;
					}
					// Example: width 1000 px, padding 20 on each side, margin 10 and count 4 give
					// (1000 - 30 - 40) / 4 = 232 px per cell, with the remainder dropped.
					childWidth = (parentMaxWidth - childMargin * (count - 1)
							- getPaddingLeft() - getPaddingRight())
							/ count;

					// 重新设定childview的宽度和高度
					int childMeasureSize = MeasureSpec.makeMeasureSpec(
							childWidth, MeasureSpec.EXACTLY);
					// The same exact spec is used for width and height, which keeps every cell
					// square.
					child.measure(childMeasureSize, childMeasureSize);
				}
				// 子组件是正方形，高度等于宽度
				desireHeight = childWidth;
			}
			if (parentHeightMode == MeasureSpec.AT_MOST
					&& Math.min(customerchildCount, getChildCount()) > 0) {
				getChildAt(0).getMeasuredHeight();
			}

			// 处理，设定宽度和高度
			setMeasuredDimension(
					resolveSize(parentMaxWidth, widthMeasureSpec),
					resolveSize(desireHeight + getPaddingBottom()
							+ getPaddingTop(), heightMeasureSpec));
			break;
		case VERTICAL:
			if (parentHeightMode == MeasureSpec.EXACTLY
					|| parentHeightMode == MeasureSpec.AT_MOST) {
				// 获取子视图的数量
				int count = isWhiteSpace ? getChildCount() : Math.min(
						customerchildCount, getChildCount());

				// 获取childheight，每个子组件的height相同
				int childHeight = 0;
				for (int i = 0; i < count; i++) {
					View child = getChildAt(i);
					if (child.getVisibility() == View.GONE) {
						continue;
					}
					// Same split as the horizontal case, but taken from the height and the
					// vertical padding.
					childHeight = (parentMaxHeight - childMargin * (count - 1)
							- getPaddingBottom() - getPaddingTop())
							/ count;

					// 重新设定childview的高度
					int childMeasureSize = MeasureSpec.makeMeasureSpec(
							childHeight, MeasureSpec.EXACTLY);
					child.measure(childMeasureSize, childMeasureSize);
				}
				
			}
			// An AT_MOST width wraps to the first child's measured width; otherwise the full
			// offered width is used.
			if (parentWidthMode == MeasureSpec.AT_MOST
					&& Math.min(customerchildCount, getChildCount()) > 0) {
				desireWidth = getChildAt(0).getMeasuredWidth();
			} else {
				desireWidth = parentMaxWidth;
			}

			// 处理，设定宽度和高度
			setMeasuredDimension(resolveSize(desireWidth, widthMeasureSpec),
					resolveSize(parentMaxHeight + getPaddingBottom()
							+ getPaddingTop(), heightMeasureSpec));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		if (getChildCount() <= 0)
			return;

		int count;
		// As in onMeasure: unless isWhiteSpace is set, only customerchildCount children are placed,
		// at most the child count; the field itself keeps its value. Otherwise every child is placed.
		if (!isWhiteSpace) {
			count = customerchildCount;
			if(count>getChildCount()){
				count=getChildCount();
			}
		} else {
			count = getChildCount();
		}

		switch (oeitention) {
		case HORIZONTAL:
			// 记录当前的子view 距离左边的坐标
			int left = 0;
			// Children are placed left to right from the left padding, and GONE children take no
			// space.
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child
						.getLayoutParams();
				int cwidth = child.getMeasuredWidth();
				int cheigt = child.getMeasuredWidth();

				// 给子view的左右上下设置坐标
				child.layout(left + lp.leftMargin + getPaddingLeft(),
						lp.topMargin + getPaddingTop(), left + cwidth
								+ lp.leftMargin + getPaddingLeft() ,
						cheigt + lp.topMargin + getPaddingTop() );

				// 重新更新left的数据
				left += cwidth + lp.leftMargin + lp.rightMargin + childMargin;
			}
			break;

		case VERTICAL:
			int ttop = 0;

			// Children are stacked top to bottom from the top padding, each step adding the
			// height, the vertical margins and childMargin.
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child
						.getLayoutParams();
				int cwidth = child.getMeasuredWidth();
				int cheigt = child.getMeasuredWidth();
				// 给子view的左右上下设置坐标
				child.layout(lp.leftMargin + getPaddingLeft(), ttop
						+ lp.topMargin + getPaddingTop(), cwidth
						+ getPaddingLeft(), cheigt + lp.topMargin
						+ getPaddingTop() + ttop);

				// 重新更新ttop的数据
				ttop += cheigt + lp.bottomMargin + lp.topMargin +childMargin;
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children without explicit params get MarginLayoutParams, so the MarginLayoutParams casts
		// in onLayout succeed.
		return new MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	/**
	 * Rejecting other params makes the framework convert them through generateLayoutParams, so
	 * every child ends up with MarginLayoutParams.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	public int getChildMargin() {
		return childMargin;
	}

	public void setChildMargin(int childMargin) {
		this.childMargin = childMargin;
		this.invalidateView();
	}

	public Oritention getOeitention() {
		return oeitention;
	}

	public int getCustomerchildCount() {
		return customerchildCount;
	}

	public void setCustomerchildCount(int customerchildCount) {
		this.customerchildCount = customerchildCount;
		this.invalidateView();
	}

	public boolean isWhiteSpace() {
		return isWhiteSpace;
	}

	public void setWhiteSpace(boolean isWhiteSpace) {
		this.isWhiteSpace = isWhiteSpace;
		this.invalidateView();

	}

	public void setOeitention(Oritention oeitention) {
		this.oeitention = oeitention;
		this.invalidateView();

	}

	/**
	 * requestLayout and invalidate may run only on the UI thread, so calls from other threads post
	 * the layout request and use postInvalidate.
	 */
	private void invalidateView() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			requestLayout();
			invalidate();
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
			postInvalidate();
		}
	}

	public enum Oritention {
		HORIZONTAL, VERTICAL

	}

}
