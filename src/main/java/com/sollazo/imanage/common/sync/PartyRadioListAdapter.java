/*
 * Feeds a list view with PartyRecord rows, one lookuplistview row per record, showing the party
 * name in bold and the party id in the regular typeface. The adapter reads the caller's list
 * directly, so changes to that list appear only when the rows are drawn again.
 */
package com.sollazo.imanage.common.sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.xml.response.company.PartyRecord;

import java.util.List;

/**
 * Search for a list view appear
 * 
 */
public class PartyRadioListAdapter extends BaseAdapter {

	private Context _context = null;

	private LayoutInflater _inflater = null;

	private List<PartyRecord> _listItem;

	public PartyRadioListAdapter(Context context, List<PartyRecord> listItem) {
		_context = context;
		_listItem = listItem;
		_inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return _listItem.size();
	}

	public Object getItem(int pos) {
		return _listItem.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Rows are recycled: v is inflated only when the list view offers none to reuse, and then both
	 * text fields are rewritten for the record at this position.
	 */
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = _inflater.inflate(R.layout.lookuplistview, null);
		}
		PartyRecord rec = _listItem.get(position);
		if (rec != null) {
			TextView txtView = (TextView) v.findViewById(R.id.firstName);
			txtView.setText(rec.getPartyName());
			txtView.setTypeface(ImanageConstants.robotoBold);
			txtView = (TextView) v.findViewById(R.id.recordId);
			txtView.setText(rec.getPartyId());
			txtView.setTypeface(ImanageConstants.robotoRegular);
		}
		return v;
	}

}
