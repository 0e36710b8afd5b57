/*
 * A SimpleAdapter-like adapter for slide-hidden row layouts. Each row is inflated from resId; the
 * value under from[i] in the row's map is shown in the TextView to[i]. Each view hiddenIds[i] (a
 * control inside the part revealed by sliding, such as delete) gets the click listener stored in
 * onClicks under hiddenKeys[i] and the row's root view as its tag. The root's own tag is the
 * row's map, so listeners can reach the row's data.
 */
package com.sollazo.imanage.common.slidehidden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class SimpleSlideHiddenAdapter extends BaseAdapter {
	private LayoutInflater _inflater;
	private List<Map<String, String>> _data;
	private int _resId;
	private String[] _from;
	private int[] _to;
	private Map<String, View.OnClickListener> _onClicks;
	private String[] _hiddenKeys;
	private int[] _hiddenIds;

	public SimpleSlideHiddenAdapter(Context context, List<Map<String, String>> data, int resId,
			String[] from, int[] to, Map<String, View.OnClickListener> onClicks,
			String[] hiddenKeys, int[] hiddenIds) {
		_inflater = LayoutInflater.from(context);
		_data = data;
		_resId = resId;
		_from = from;
		_to = to;
		_onClicks = onClicks;
		_hiddenKeys = hiddenKeys;
		_hiddenIds = hiddenIds;
	}

	@Override
	public int getCount() {
		return _data == null ? 0 : _data.size();
	}

	@Override
	public Object getItem(int position) {
		return _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : _inflater.inflate(_resId, parent, false);
		Map<String, String> map = _data.get(position);
		view.setTag(map);
		for (int i = 0; i < _from.length && i < _to.length; i++) {
			View field = view.findViewById(_to[i]);
			if (field instanceof TextView) {
				String value = map.get(_from[i]);
				((TextView) field).setText(value == null ? "" : value);
			}
		}
		for (int i = 0; _hiddenKeys != null && i < _hiddenKeys.length && i < _hiddenIds.length; i++) {
			View hidden = view.findViewById(_hiddenIds[i]);
			if (hidden != null) {
				hidden.setTag(view);
				hidden.setOnClickListener(_onClicks == null ? null : _onClicks.get(_hiddenKeys[i]));
			}
		}
		return view;
	}
}
