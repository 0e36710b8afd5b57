/*
 * Draws an index strip of '#' and A–Z down the view and scrolls a ListView to the touched letter.
 * Slot height and text size are computed once, on the first global layout with a non-zero height.
 * A touch maps its Y position to a slot, shows that letter in the dialog TextView and asks the
 * list adapter's getPositionForSection for the row to select; any other action hides the letter.
 * setListView and setTextView must be called before the strip is touched.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageListAdapter;

/**
 * ListView 右侧的 查找字母导航栏 控件
 * 
 */
public class SideBar extends View {

	/**
	 * Holds 27 entries; the index into this array is the section index passed to the adapter.
	 */
	private char[] _l;
	private ListView _list;
	private ImanageListAdapter _listAdapter = null;
	private TextView _mDialogText;
	private int _m_nItemHeight = 0;
	private int _textSize;

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		_l = new char[] { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
				'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
				'V', 'W', 'X', 'Y', 'Z' };
		// ViewTreeObserver：当布局或状态发生改变的时候 获取通知
		// OnGlobalLayoutListener：当控件显示或组件属性发生改变的时候 ，收到通知
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// 高度为0时布局尚未完成，等待下次通知
						int height = getHeight();
						if (height == 0) {
							return;
						}

						// Removing the listener makes the computation run once, so later size
						// changes keep the first slot height.
						getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						// Integer division: a 540-pixel view gives 540 / 27 = 20 pixels per slot
						// and a text size of 20 * 4 / 5 = 16.
						_m_nItemHeight = getHeight() / _l.length;
						_textSize = _m_nItemHeight * 4 / 5;

						Log.d("SideBar", " : " + _textSize);

					}
				});
	}

	public void setListView(ListView _list) {
		this._list = _list;
		_listAdapter = (ImanageListAdapter) _list.getAdapter();
	}

	public void setListView(ListView _list, ImanageListAdapter listAdapter) {
		this._list = _list;
		this._listAdapter = listAdapter;
	}

	public void setTextView(TextView mDialogText) {
		this._mDialogText = mDialogText;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int i = (int) event.getY();
		// With 20-pixel slots, a touch at y = 105 gives slot 5, which is 'E'. Touches above or
		// below the strip clamp to '#' or 'Z'.
		int idx = i / _m_nItemHeight;
		if (idx >= _l.length) {
			idx = _l.length - 1;
		} else if (idx < 0) {
			idx = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {

			_mDialogText.setVisibility(View.VISIBLE);
			_mDialogText.setText("" + _l[idx]); // 当落在某个字母区域 显示对应区域的字母
			// The adapter is looked up again here in case the one-argument setListView ran before
			// the list had one.
			if (_listAdapter == null) {
				_listAdapter = (ImanageListAdapter) _list.getAdapter();
			}
			int position = _listAdapter.getPositionForSection(idx);
			Log.d("SideBar", "##############GetPositionForSection: "
					+ position);
			// -1 means the adapter has no row for this section, so the letter is shown but the
			// list stays where it is.
			if (position == -1) {
				return true;
			}
			_list.setSelection(position);
		} else {
			_mDialogText.setVisibility(View.INVISIBLE);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF595C61);
		int maxTextSize = (int) getResources().getDimension(R.dimen.sp_16);
		// The text size is the computed size, capped at the sp_16 dimension.
		paint.setTextSize(_textSize <= maxTextSize ? _textSize : maxTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);

		float yPos;
		float xPos = getMeasuredWidth() / 2;

		for (int i = 0; i < _l.length; i++) {
			// Each letter's baseline sits at the bottom of its slot: with 20-pixel slots, '#' is
			// drawn at y = 20 and 'A' at y = 40.
			yPos = _m_nItemHeight + (_m_nItemHeight * i);
			canvas.drawText(String.valueOf(_l[i]), xPos, yPos, paint);
		}
		super.onDraw(canvas);
	}
}
