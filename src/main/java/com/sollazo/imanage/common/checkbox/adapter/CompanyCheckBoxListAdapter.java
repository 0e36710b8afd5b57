/*
 * Binds company rows: each row shows "CompanyName", a checkbox state looked up by "_id", and a
 * letter header from "NameIndex" when the row starts a new letter group. Header decisions are
 * cached per position, so a rebound row need not look at the row before it again.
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
 * ClassName: CompanyCheckBoxListAdapter <br/>
 * Description: The company checkbox list.<br/>
 */
public class CompanyCheckBoxListAdapter extends BasicCheckBoxListAdapter {

	public CompanyCheckBoxListAdapter(Context context, Cursor c) {
		super(context, c);
	}

	/**
	 * (non-Javadoc)<br/>
	 * 
	 * @see com.sollazo.imanage.common.checkbox.adapter.BasicCheckBoxListAdapter#chanageCursor(android.database.Cursor)
	 * @param c
	 */
	@Override
	public void chanageCursor(Cursor c) {
		// changeCursor swaps in the new cursor. A closed cursor returns early and keeps the column
		// indexes and header cache of the previous one.
		super.changeCursor(c);
		if (c != null && c.isClosed()) {
			return;
		}
		if (c != null) {
			_lastNameIndex = c.getColumnIndex("CompanyName");
			_nameIndex = c.getColumnIndex("NameIndex");
			// A fresh zero-filled array, sized to the row count, drops every cached header
			// decision because positions now refer to new rows.
			_titleAvailability = new int[c.getCount()];
			_mIndexerOutOfDate = true;
		}
	}

	/**
	 * create new view.<br/>
	 * 
	 * @param context
	 * @param cursor
	 * @param parent
	 * @return
	 * @see android.widget.CursorAdapter#newView(android.content.Context,
	 *      android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return _inflater.inflate(R.layout.item_common_checkbox_with_sider, null);
	}

	/**
	 * bind view.<br/>
	 * 
	 * @param view
	 * @param context
	 * @param cursor
	 * @see android.widget.CursorAdapter#bindView(android.view.View,
	 *      android.content.Context, android.database.Cursor)
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView accountName = (TextView) view.findViewById(R.id.accountNameEntry);
		_lastNameIndex = cursor.getColumnIndex("CompanyName");
		String name = cursor.getString(_lastNameIndex);

		/* set the checkbox check status */
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		String memberId = cursor.getString(cursor.getColumnIndex("_id"));
		checkBox.setChecked(_checkBoxStatus == null ? false : _checkBoxStatus.get(memberId));

		// Stores the row's id and name on the view so both can be read back from the view alone.
		view.setTag(new SelectObjItem(memberId, name));

		/* the alphabet section separator */
		LinearLayout listSeparator = (LinearLayout) view.findViewById(R.id.separator);
		TextView itemTitle = (TextView) view.findViewById(R.id.accountTitle);
		_nameIndex = cursor.getColumnIndex("NameIndex");
		// A null name returns before the header logic, so this row's cache entry stays 0.
		if (null != name) {
			accountName.setText(name);
		} else {
			accountName.setText("");
			listSeparator.setVisibility(View.GONE);
			return;
		}
		_index = cursor.getString(_nameIndex);
		int position = cursor.getPosition();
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
			// First binding of this position compares its NameIndex with the previous row's. Row 0
			// has no previous row, so preIndex stays null and the header shows. For rows "A", "A",
			// "B" the result is shown, hidden, shown, cached as 1, 2, 1.
			String preIndex = null;
			if (position != 0) {
				cursor.moveToPrevious();
				preIndex = cursor.getString(cursor.getColumnIndex("NameIndex"));
				// Moving back to the bound row keeps later reads and the adapter's own positioning
				// on the right row.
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

}
