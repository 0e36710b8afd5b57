/*
 * Binds note records to list rows, one inflated item layout per row. Rows are recycled through a
 * ViewHolder stored as the view's tag, and each bind rewrites all four text views, so a reused row
 * never keeps the previous note's text. The backing list can be swapped whole with refresh or
 * extended with addMoredate, and both notify the list view to redraw.
 */
package com.sollazo.imanage.received.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.received.NoteListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注信息列表适配器
 */
public class NoteListAdapter extends BaseAdapter {
	private Context _context;
	private LayoutInflater _inflater;

	/**
	 * Never null after construction, because a null argument is replaced by an empty list, so
	 * getCount starts at 0.
	 */
	private List<NoteListRecord> _list;

	public NoteListAdapter(Context context, List<NoteListRecord> list) {
		this._context = context;

		if (list == null) {
			this._list = new ArrayList<NoteListRecord>();
		} else {
			this._list = list;
		}
		this._inflater = LayoutInflater.from(context);

	}

	public int getCount() {
		return _list.size();
	}

	public Object getItem(int position) {
		return _list.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so they do not stay with a record across refresh or appends.
		return position;
	}

	public void refresh(List<NoteListRecord> list) {
		this._list = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends into the list object the adapter already holds, which is the caller's own list when
	 * one was passed in, so the caller sees the added records too.
	 */
	public void addMoredate(List<NoteListRecord> list) {
		_list.addAll(list);
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = _inflater.inflate(
					R.layout.received_note_list_item_layout, null);
			holder._noteTitleTV = (TextView) view
					.findViewById(R.id.tv_note_title);
			holder._messageTV = (TextView) view
					.findViewById(R.id.tv_note_message);

			holder._noteRespTV = (TextView) view.findViewById(R.id.tv_note_resp);
			holder._noteTimeTV = (TextView) view.findViewById(R.id.tv_note_time);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		NoteListRecord item = _list.get(position);
		// The title is the label resource plus a one-based index, e.g. the row at position 2 shows
		// the label followed by 3.
		holder._noteTitleTV.setText(_context.getString(R.string.received_note_name)
				+ (position+1));
		holder._messageTV.setText(StringUtil.filterNULL(item.getNoteValue()));
		holder._noteRespTV.setText(_context.getString(R.string.received_note_resp)+": "+
				StringUtil.filterNULL(item.getNoteResp()));
		holder._noteTimeTV.setText(_context.getString(R.string.received_note_time)+": "+
				DateUtil.getSystemFromatString(item.getNoteTime(), true, false, true));
		return view;
	}

	class ViewHolder {
		TextView _noteTitleTV;
		TextView _messageTV;
		TextView _noteRespTV;
		TextView _noteTimeTV;
	}

}
