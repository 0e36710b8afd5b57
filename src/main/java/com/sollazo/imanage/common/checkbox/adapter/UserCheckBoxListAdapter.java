/*
 * Binds user rows the same way as the company list, but the name comes from "UserName". Each row
 * gets its check state from the shared map keyed by "_id", and a letter header from "NameIndex"
 * when it differs from the row above. The result is cached per position in _titleAvailability.
 */
package com.sollazo.imanage.common.checkbox.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

/**
 * 
 * ClassName: UserCheckBoxListAdapter <br/>
 * Description: The user checkbox list.<br/>
 */
public class UserCheckBoxListAdapter extends BasicCheckBoxListAdapter {

	public UserCheckBoxListAdapter(Context context, Cursor c) {
		super(context, c);
	}

	/**
	 * (non-Javadoc)<br/>
	 *
	 * @param convertView
	 * @param context
	 * @param cursor
	 * @see com.sollazo.imanage.common.ImanageListAdapter#bindView(android.view.View, android.content.Context,
	 *      android.database.Cursor)
	 */
	@Override
	public void bindView(View convertView, Context context, Cursor cursor) {
		TextView accountName = (TextView) convertView.findViewById(R.id.accountNameEntry);
		_lastNameIndex = cursor.getColumnIndex("UserName");
		String name = cursor.getString(_lastNameIndex);

		/* set the checkbox check status */
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
		String memberId = cursor.getString(cursor.getColumnIndex("_id"));
		// A missing map leaves the box unchecked; otherwise the state is read from the map by this
		// row's "_id".
		checkBox.setChecked(_checkBoxStatus == null ? false : _checkBoxStatus.get(memberId));

		// Stores the row's id and name on the view so both can be read back from the view alone.
		convertView.setTag(new SelectObjItem(memberId, name));

		/* the alphabet section separator */
		LinearLayout listSeparator = (LinearLayout) convertView.findViewById(R.id.separator);
		TextView itemTitle = (TextView) convertView.findViewById(R.id.accountTitle);
		_nameIndex = cursor.getColumnIndex("NameIndex");
		// Rows without a name stop here, so their header cache entry stays 0 and is worked out
		// again on the next binding.
		if (null != name) {
			accountName.setText(name);
		} else {
			accountName.setText("");
			listSeparator.setVisibility(View.GONE);
			return;
		}
		_index = cursor.getString(_nameIndex);
		int position = cursor.getPosition();
		// Uses the cached decision when one exists: 1 shows the header with this row's letter, 2
		// hides it. Only 0 falls through to comparing with the previous row.
		switch (_titleAvailability[position]) {
		case 1:
			itemTitle.setText(_index);
			listSeparator.setVisibility(View.VISIBLE);
			_titleAvailability[position] = 1;
			break;
		case 2:
			listSeparator.setVisibility(View.GONE);
			_titleAvailability[position] = 2;
			break;
		default:
			// Position 0 never looks back, so preIndex stays null and the first row always gets a
			// header. For letters "B", "B", "C" the rows cache 1, 2, 1.
			String preIndex = null;
			if (position != 0) {
				cursor.moveToPrevious();
				preIndex = cursor.getString(cursor.getColumnIndex("NameIndex"));
				// Returns the cursor to the row being bound after reading the previous row's
				// letter.
				cursor.moveToPosition(position);
			}
			if (!_index.equals(preIndex)) {
				itemTitle.setText(_index);
				listSeparator.setVisibility(View.VISIBLE);
				_titleAvailability[position] = 1;
			} else {
				listSeparator.setVisibility(View.GONE);
				_titleAvailability[position] = 2;
			}
		}
	}

	/**
	 * (non-Javadoc)<br/>
	 * 
	 * @param context
	 * @param cursor
	 * @param parent
	 * @see com.sollazo.imanage.common.ImanageListAdapter#newView(android.content.Context, android.database.Cursor,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return _inflater.inflate(R.layout.item_common_checkbox_with_sider, null);
	}

	/**
	 * (non-Javadoc)<br/>
	 * 
	 * @param c
	 * @see com.sollazo.imanage.common.checkbox.adapter.BasicCheckBoxListAdapter#chanageCursor(android.database.Cursor)
	 */
	@Override
	public void chanageCursor(Cursor c) {
		// If the new cursor is closed, the method returns after the swap, leaving the column
		// indexes and cache unchanged.
		super.changeCursor(c);
		if (c != null && c.isClosed()) {
			return;
		}
		if (c != null) {
			_lastNameIndex = c.getColumnIndex("UserName");
			_nameIndex = c.getColumnIndex("NameIndex");
			// Resetting the cache to zeros makes every row work out its header again against the
			// new data.
			_titleAvailability = new int[c.getCount()];
			_mIndexerOutOfDate = true;

		}
	}

}
