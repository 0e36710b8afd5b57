/*
 * A drop-down popup whose content is a caller-inflated container holding a ListView
 * (R.id.listView). Each DashUserListItem becomes one row with its name and a check image; rows
 * whose isSpliter is "true" are drawn as plain separators and cannot be tapped. The row marked
 * selected "true" starts checked. Tapping a row checks it, dismisses the popup and passes the
 * row, whose tag is its item, to the caller's listener.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.attention.DashUserListItem;

import java.util.List;

public class TitleSelectListMenu extends PopupWindow {

	private List<DashUserListItem> _items;
	private LayoutInflater _inflater;
	private View.OnClickListener _customItemClickListener;
	private int _selectedPosition = -1;

	public TitleSelectListMenu(LinearLayout contentView, List<DashUserListItem> items,
			Context context, View.OnClickListener listener) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		_items = items;
		_inflater = LayoutInflater.from(context);
		_customItemClickListener = listener;
		for (int i = 0; i < items.size(); i++) {
			if ("true".equals(items.get(i).getSelected())) {
				_selectedPosition = i;
			}
		}
		setFocusable(true);
		setOutsideTouchable(true);
		// An empty background drawable lets touches outside the popup dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.anim_slide_down);

		ListView listView = (ListView) contentView.findViewById(R.id.listView);
		listView.setAdapter(_adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				_selectedPosition = position;
				_adapter.notifyDataSetChanged();
				dismiss();
				if (_customItemClickListener != null) {
					_customItemClickListener.onClick(view);
				}
			}
		});
	}

	private boolean isSpliter(int position) {
		return "true".equals(_items.get(position).getIsSpliter());
	}

	private BaseAdapter _adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return _items.size();
		}

		@Override
		public Object getItem(int position) {
			return _items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			return !isSpliter(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = _inflater.inflate(R.layout.item_common_radio_button_right, parent, false);
			}
			DashUserListItem item = _items.get(position);
			convertView.setTag(item);
			((TextView) convertView.findViewById(R.id.textView1)).setText(item.getName());
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			imageView.setVisibility(isSpliter(position) ? View.INVISIBLE : View.VISIBLE);
			imageView.setBackgroundResource(position == _selectedPosition
					? R.drawable.icon_field_checkbox2_select : R.drawable.icon_field_checkbox2_unselect);
			return convertView;
		}
	};
}
