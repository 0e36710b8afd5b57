/*
 * Shows a drop-down popup listing choices, one row per TitleSelectMenuItem, each with its display
 * text and a check image that starts unselected. The constructor loads the check drawables and a
 * spacing size, then builds the rows, giving every row the width of the widest one and putting
 * thin separators between rows. Tapping a row marks its image, dismisses the popup and passes the
 * tapped row, whose tag is its item, to the caller's listener. setSelectItem marks a row from
 * code; it finds the row through _viewMap, which is filled while the rows are built.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 使用PoPupWindow实现布局切换
 *
 */
public class TitleSelectMenu extends PopupWindow {
	/**
	 * Pairs the value handed back to the caller with the text shown in the row. It does not
	 * override equals or hashCode, so _viewMap lookups match only the same instance that was given
	 * to the constructor.
	 */
	public static class TitleSelectMenuItem {
		public TitleSelectMenuItem(String value, String displayValue) {
			this._displayValue = displayValue;
			this._value = value;
		}

		public String _value;
		public String _displayValue;
	}

	private ViewGroup _contentView;
	private LayoutInflater _inflater;
	private Context _context;
	private Resources _resources;
	private Drawable _selectImg;
	private Drawable _unSelectImg;
	private ImageView _selectImageView;
	private List<TitleSelectMenuItem> _items;

	private LinearLayout.LayoutParams _selectTabLayoutLp;
	private LinearLayout.LayoutParams _selectTabItemLp;
	private LinearLayout.LayoutParams _lineLp;

	private View.OnClickListener _customItemClickListener;

	private int _dp_11;
	/**
	 * Links each item to its inflated row so setSelectItem can reach that row's check image.
	 */
	private Map<TitleSelectMenuItem, View> _viewMap = new HashMap<TitleSelectMenuItem, View>();

	public TitleSelectMenu(Context context, List<TitleSelectMenuItem> items,
			View.OnClickListener listener) {
		super(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		_context = context;
		_resources = _context.getResources();
		_inflater = LayoutInflater.from(context);
		_items = items;
		_customItemClickListener = listener;

		_selectImg = _resources
				.getDrawable(R.drawable.icon_field_checkbox2_select);
		_unSelectImg = _resources
				.getDrawable(R.drawable.icon_field_checkbox2_unselect);
		_selectTabLayoutLp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		_dp_11 = _resources.getDimensionPixelOffset(R.dimen.dp_11);

		// The drawables and _dp_11 must be loaded before this call, because building the rows
		// reads them.
		initView();
	}

	private void initView() {
		_contentView = (ViewGroup) _inflater.inflate(
				R.layout.layout_sync_dialog, null, false);
		setContentView(_contentView);
		setFocusable(true);
		setOutsideTouchable(true);
		// An empty background drawable is set so that touches outside the popup can dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.anim_slide_down);
		addChildView(_contentView);
	}

	private void addChildView(ViewGroup parent) {
		// With a null list no rows or separators are added.
		if (_items == null) {
			return;
		}

		List<View> menuItems = new ArrayList<View>();
		int maxWidth = 0;
		for (int i = 0; i < _items.size(); i++) {
			TitleSelectMenuItem item = _items.get(i);
			View menuItem = _inflater.inflate(
					R.layout.item_common_radio_button_right, null);
			menuItem.setBackgroundResource(R.drawable.selector_item_click_cor1_cor4);
			menuItem.setOnClickListener(_itemClickListener);
			menuItem.setTag(item);
			_viewMap.put(item, menuItem);
			TextView textView = (TextView) menuItem
					.findViewById(R.id.textView1);
			textView.setText(item._displayValue);
			ImageView imageView = (ImageView) menuItem
					.findViewById(R.id.imageView1);
			imageView.setBackgroundDrawable(_unSelectImg);
			// Measuring with spec 0 (UNSPECIFIED) gives each view its natural size even though it
			// has no parent yet.
			textView.measure(0, 0);
			imageView.measure(0, 0);

			// Row width is the text plus the image plus three _dp_11 gaps. For example, with text
			// at 120 px, the image at 30 px and _dp_11 at 20 px, a row needs 120 + 30 + 60 = 210,
			// and the largest such value becomes every row's width.
			int width = textView.getMeasuredWidth()
					+ imageView.getMeasuredWidth() + _dp_11 * 3;
			if (width > maxWidth) {
				maxWidth = width;
			}
			menuItems.add(menuItem);
		}

		_selectTabItemLp = new LinearLayout.LayoutParams(maxWidth,
				_resources.getDimensionPixelOffset(R.dimen.H_common_line));
		// Separators are 1 pixel tall and as wide as the rows.
		_lineLp = new LinearLayout.LayoutParams(maxWidth, 1);

		for (int i = 0; i < menuItems.size(); i++) {
			parent.addView(menuItems.get(i), _selectTabItemLp);
			// A separator follows every row except the last, so n items give n - 1 lines.
			if (i < menuItems.size() - 1) {
				View line = new View(_context);
				line.setBackgroundColor(_resources.getColor(R.color.cor9));
				parent.addView(line, _lineLp);
			}
		}
	}
	
	/**
	 * Appends an extra view at the same size as the menu rows; those row params exist only after
	 * the constructor has built rows.
	 */
	public void addView(View view) {
		if (view == null) {
			return;
		}
		_contentView.addView(view, _selectTabItemLp);
	}

	/**
	 * Shared by every row: it updates the check marks, closes the popup, then forwards the click
	 * so the caller can read the item from the view's tag.
	 */
	private View.OnClickListener _itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ImageView imageView = (ImageView) v
					.findViewById(R.id.imageView1);
			setSelectImageView(imageView);
			dismiss();
			if (_customItemClickListener != null) {
				_customItemClickListener.onClick(v);
			}
		}
	};

	/**
	 * Changes the marked row without closing the popup or calling the caller's listener; a null
	 * item is ignored.
	 */
	public void setSelectItem(TitleSelectMenuItem item) {
		if (item == null) {
			return;
		}

		View menuItem = _viewMap.get(item);
		ImageView imageView = (ImageView) menuItem.findViewById(R.id.imageView1);
		setSelectImageView(imageView);
	}

	/**
	 * Marks the given image, switches the previously tracked image back to the unselected
	 * drawable, then tracks the given one, so only one image is tracked as selected at a time.
	 */
	private void setSelectImageView(ImageView imageView) {
		if (imageView == null) {
			return;
		}

		imageView.setBackgroundDrawable(_selectImg);
		if (_selectImageView != null && _selectImageView != imageView) {
			_selectImageView.setBackgroundDrawable(_unSelectImg);
		}

		_selectImageView = imageView;
	}
}
