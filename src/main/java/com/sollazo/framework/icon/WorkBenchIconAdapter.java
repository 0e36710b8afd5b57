/*
 * Binds a list of string-keyed maps to grid cells: each map gives a title under "imagetitle", a
 * drawable resource id written as text under "imageview", and an optional "newcount" shown in a
 * badge only when it is a positive integer. Cells are inflated from the layout id given to the
 * constructor and reused when the grid passes back a convertView. A null list reports zero items,
 * so getView is never asked for a row then.
 */
package com.sollazo.framework.icon;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;

import java.util.List;
import java.util.Map;

public class WorkBenchIconAdapter extends BaseAdapter {
	private Context _context;
	private List<Map<String, Object>> _itemList;
	private LayoutInflater _inflater;
	private int _resourceId;

	protected static final String TAG = WorkBenchIconAdapter.class
			.getSimpleName();

	public WorkBenchIconAdapter(Context context,
			List<Map<String, Object>> true_list, int grid_item) {
		this._context = context;
		this._itemList = true_list;
		_inflater = (LayoutInflater) _context
				.getSystemService("layout_inflater");
		_resourceId = grid_item;
	}

	@Override
	public int getCount() {
		if (_itemList != null) {
			return _itemList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {

		if (_itemList != null) {
			return _itemList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> map = _itemList.get(position);
		if (convertView == null) {
			// A recycled view keeps its old contents, so every field below is set again for each
			// position.
			convertView = _inflater.inflate(_resourceId, null);
		}
		Log.d(TAG, "#######Set Icon Value, Position: " + position + ", Text: "
				+ map.get("imagetitle") + ", Count\uff1a" + map.get("newcount"));

		TextView viewText = (TextView) convertView.findViewById(R.id.imagetitle);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.imageview);
		RelativeLayout recordCountRelativeLayout = (RelativeLayout) convertView
				.findViewById(R.id.newRecordCountRelative2);
		TextView newRecordCountTextView = (TextView) convertView
				.findViewById(R.id.newRecordCount);

		viewText.setText(map.get("imagetitle").toString());
		// The value must parse as an int, or NumberFormatException leaves getView.
		imageView.setImageResource(Integer.parseInt(map.get("imageview")
				.toString()));

		// Hidden first so a reused cell does not keep the badge of an earlier item.
		recordCountRelativeLayout.setVisibility(View.INVISIBLE);
		if (map.get("newcount") != null && !"".equals(map.get("newcount"))) {
			try {
				// Only a String value is parsed; any other type, or text such as "abc", throws
				// into the empty catch and the badge stays hidden. "3" shows a badge reading 3,
				// while "0" or "-2" keep it hidden.
				Integer num = Integer.valueOf(Integer.parseInt((String) map
						.get("newcount")));
				if (num.intValue() > 0) {
					recordCountRelativeLayout.setVisibility(View.VISIBLE);
					newRecordCountTextView.setText(map.get("newcount")
							.toString());
				}
			} catch (Exception e) {
			}

		}

		return convertView;

	}

}
