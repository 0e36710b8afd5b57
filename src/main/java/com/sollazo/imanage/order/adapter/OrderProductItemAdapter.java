/*
 * Shows order products in rows inflated from a layout the caller supplies, and can let rows slide
 * to reveal a hidden field that acts as a delete button. When slide hiding is enabled before rows
 * are created, each SlideHiddenRelativeLayout row gets the parent ScrollView and one shared
 * listener. That listener's showView and hideView toggle the row's hidden_field and remember the
 * revealed one in _hasShowView, so at most one stays open. hadShowView lets the host close that
 * open field, and setItemDeleteListener supplies the click handler, which reaches the OrderProduct
 * through the button's tag.
 */
package com.sollazo.imanage.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.SlideHiddenRelativeLayout;
import com.sollazo.imanage.order.model.OrderProduct;

import java.util.List;

public class OrderProductItemAdapter extends BaseAdapter {
	private Context _context;

	private LayoutInflater _listContainer; // 视图容器
	/**
	 * Layout resource id for every row; it is set once in the constructor and used each time a row
	 * is inflated.
	 */
	private int _itemViewResource = 0;

	public class ListItemView { // 自定义控件集合
		public TextView _name;
		public TextView _id;
		public TextView _num;
		public TextView _unitprice;
		public TextView _totalprice;
		public View _sepretor;
		public View _deleteBtn;
	}

	/**
	 * Rows bind only elements that are OrderProduct; any other element leaves the row's views
	 * showing whatever they held before.
	 */
	private List<? extends Object> _data;
	private boolean _slideHiddenAble;
	private ScrollView _parentScrollView;

	public OrderProductItemAdapter(Context context, List<? extends Object> data,
			int itemViewResource) {
		this._context = context;
		this._listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this._data = data;
		this._itemViewResource = itemViewResource;

	}

	/**
	 * Returns true and hides the field only when a previously revealed field is still visible, so
	 * the caller can tell whether a row was actually closed.
	 */
	public boolean hadShowView() {
		if (_hasShowView != null && _hasShowView.getVisibility() == View.VISIBLE) {
			_hasShowView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	public void setParentScrollView(ScrollView parentScrollView) {
		this._parentScrollView = parentScrollView;
	}

	/**
	 * Read only when a row is first inflated, so the setters for slide hiding, the scroll view and
	 * the listener must be called before rows are created to take effect.
	 */
	public void setItemSlideHiddenAble(boolean flag) {
		this._slideHiddenAble = flag;
	}

	public void setSlideHiddenListener(
			SlideHiddenRelativeLayout.SlideHiddenListener slideHiddenListener) {
		this._SlideHiddenListener = slideHiddenListener;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;

		if (convertView == null) {
			convertView = _listContainer.inflate(_itemViewResource,
					null);
			// Slide settings are applied once per inflated row; recycled rows keep the listener
			// and scroll view they were built with.
			if (_slideHiddenAble && convertView instanceof SlideHiddenRelativeLayout) {
				SlideHiddenRelativeLayout slideHiddenRelativeLayout = (SlideHiddenRelativeLayout) convertView;
				slideHiddenRelativeLayout.setParentScrollView(_parentScrollView);
				slideHiddenRelativeLayout
						.setSlideHiddenListener(_SlideHiddenListener);
				slideHiddenRelativeLayout.setSlideHiddenAble(_slideHiddenAble);
			}

			listItemView = new ListItemView();
			listItemView._id = (TextView) convertView.findViewById(R.id.recordId);
			listItemView._name = (TextView) convertView
					.findViewById(R.id.list_item_name);
			listItemView._num = (TextView) convertView
					.findViewById(R.id.order_productnum);
			listItemView._unitprice = (TextView) convertView
					.findViewById(R.id.order_product_unitprice);
			listItemView._totalprice = (TextView) convertView
					.findViewById(R.id.order_product_totalprice);
			listItemView._sepretor = convertView.findViewById(R.id.separator);
			// The hidden field doubles as the delete button and may be absent from a given layout,
			// which is why binding checks it for null.
			listItemView._deleteBtn = convertView.findViewById(R.id.hidden_field);
			convertView.setTag(listItemView);// 设置控件集到convertView
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Object ob = (Object) _data.get(position);
		if (ob instanceof OrderProduct) {
			OrderProduct product = (OrderProduct) ob;

			listItemView._id.setText(product.getProductId());
			// The product is also stored on the id view's tag, so code holding that view can reach
			// the record it shows.
			listItemView._id.setTag(product);
			listItemView._name.setText(product.getProductName());
			listItemView._num.setText(product.getQuantity());
			listItemView._unitprice.setText(product.getUnitPrice());
			listItemView._totalprice.setText(product.getTotalPrice());

			if (listItemView._deleteBtn != null) {
				// The listener and tag are reset on every bind, so a recycled row's delete click
				// reports the product it now shows, not the earlier one.
				listItemView._deleteBtn
						.setOnClickListener(_onProductItemDeleteListener);
				listItemView._deleteBtn.setTag(product);
			}
			// 最后一项不显示分隔线，复用的视图需恢复分隔线
			if (position == (getCount() - 1)) {
				listItemView._sepretor.setVisibility(View.GONE);
			} else {
				listItemView._sepretor.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	private View.OnClickListener _onProductItemDeleteListener;
	/**
	 * Last field revealed by showView; hideView does not clear it, so hadShowView checks its
	 * visibility rather than only testing for null.
	 */
	private View _hasShowView;

	public void setItemDeleteListener(View.OnClickListener onProductItemDeleteListener) {
		_onProductItemDeleteListener = onProductItemDeleteListener;
	}

	/**
	 * RelativeLayout滑动监听实现
	 */

	private SlideHiddenRelativeLayout.SlideHiddenListener _SlideHiddenListener = new SlideHiddenRelativeLayout.SlideHiddenListener() {

		@Override
		public void showView(RelativeLayout relativeLayout) {
			final View hidden_field = relativeLayout
					.findViewById(R.id.hidden_field);
			// Hides the field opened in another row first, keeping at most one revealed at a time.
			if (_hasShowView != null && !_hasShowView.equals(hidden_field)) {
				_hasShowView.setVisibility(View.GONE);
			}
			if (hidden_field != null
					&& hidden_field.getVisibility() == View.GONE) {
				hidden_field.setVisibility(View.VISIBLE);
			}
			// Recorded even when the row has no hidden_field, in which case the remembered view
			// becomes null.
			_hasShowView = hidden_field;
		}

		@Override
		public void hideView(RelativeLayout relativeLayout) {
			final View hidden_field = relativeLayout
					.findViewById(R.id.hidden_field);
			if (hidden_field != null
					&& hidden_field.getVisibility() == View.VISIBLE) {
				hidden_field.setVisibility(View.GONE);
			}
		}
	};

}
