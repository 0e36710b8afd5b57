/*
 * Adapter for a radio-style pick dialog over any list of Record items, showing each record's name
 * and id and marking which rows are chosen. A row counts as chosen when its name appears in the
 * comma-separated selectName given at construction, or when its position equals the selected
 * position that callers read and change through the getter and setter. The RadioHolder of each
 * newly inflated row is kept in a list. Its HolderParams is refilled with the id, the name and,
 * for RecordWithParent items, the parent details of whatever record the row shows now.
 */
package com.sollazo.imanage.common.sync;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.Record;
import com.sollazo.imanage.xml.RecordWithParent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search for a list view appear
 * 
 */
public class RadioListAdapter extends BaseAdapter {

	private static final String TAG = RadioListAdapter.class.getSimpleName();

	private Context _context = null;

	private LayoutInflater _inflater = null;

	private List<? extends Record> _listItem;

	/**
	 * Grows by one holder per inflated row view, not per record, because recycled views keep their
	 * existing holder.
	 */
	private List<RadioHolder> _holderList = new ArrayList<RadioHolder>();

	/**
	 * Position of the chosen row, where -1 means none and so matches no position in getView.
	 */
	private int _selectedPositionRadio;

	private boolean _isSingleSelection = true;

	private String _selectName = "";

	private Map<String, String> _selectNameMap = new HashMap<String, String>();

	public RadioListAdapter(Context context, List<? extends Record> listItem) {
		_context = context;
		_listItem = listItem;
		_selectedPositionRadio = -1;// mark as none position be selected.
		_inflater = LayoutInflater.from(context);
	}

	public RadioListAdapter(Context context, List<? extends Record> listItem, int selectedPositionRadio) {
		_context = context;
		_listItem = listItem;
		_selectedPositionRadio = selectedPositionRadio;
		_inflater = LayoutInflater.from(context);
	}

	public RadioListAdapter(Context context, List<? extends Record> listItem, String selectName, boolean isSingleSelection) {
		_context = context;
		_listItem = listItem;
		_selectedPositionRadio = -1;// mark as none position be selected.
		_inflater = LayoutInflater.from(context);
		_isSingleSelection = isSingleSelection;
		_selectName = selectName;
		_selectNameMap = new HashMap<String, String>();
		// A selectName of "North, South" splits and trims to the keys North and South. An empty
		// selectName leaves the map empty, so no row is preselected by name.
		if (!StringUtil.isEmpty1(_selectName)) {
			String[] names = _selectName.split(",");
			for (int i = 0; i < names.length; i++) {
				String name = names[i].trim();
				_selectNameMap.put(name, name);
			}
		}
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
	 * A new row is inflated and tagged only when no view is offered for reuse. Otherwise the
	 * holder stored in the tag is reused, so every field below must be rewritten for the current
	 * position.
	 */
	public View getView(int position, View v, ViewGroup parent) {
		RadioHolder holder;
		if (v == null) {
			v = _inflater.inflate(R.layout.radio_dialog_item, null);
			holder = new RadioHolder();
			holder._params = new HolderParams();
			holder._text = ((TextView) v.findViewById(R.id.textView1));
			holder._recordId = ((TextView) v.findViewById(R.id.recordId));
			holder._radioButton = ((RadioButton) v.findViewById(R.id.list_select));
			_holderList.add(holder);
			v.setTag(holder);
		} else {
			holder = (RadioHolder) v.getTag();
		}

		Record rec = (Record) getItem(position);
		holder._text.setText(rec.getName());
		holder._recordId.setText(rec.getId());
		holder._radioButton.setSelected(false);

		if (_selectNameMap != null && _selectNameMap.get(rec.getName()) != null) {
			holder._radioButton.setSelected(true);
		} else {
			holder._radioButton.setSelected(false);
		}
		/* update ListView */
		if (_selectedPositionRadio == position) {
			Log.d(TAG, "--_selectedPositionRadio--" + _selectedPositionRadio);
			holder._radioButton.setSelected(true);
		}

		// The holder's params now describe this position's record, so a caller reading a holder
		// from the list sees the record most recently drawn into that row.
		holder._params._id = rec.getId();
		holder._params._name = rec.getName();
		if (rec instanceof RecordWithParent) {
			RecordWithParent subrec = (RecordWithParent) rec;
			holder._params._parentId = subrec.getParentId();
			holder._params._parentName = subrec.getParentName();
		}
		return v;
	}

	public int getSelectedPositionRadio() {
		return _selectedPositionRadio;
	}

	public void setSelectedPositionRadio(int selectedPositionRadio) {
		this._selectedPositionRadio = selectedPositionRadio;
	}

	public List<RadioHolder> getHolderList() {
		return _holderList;
	}

	public void setHolderList(List<RadioHolder> holderList) {
		this._holderList = holderList;
	}

	public static class RadioHolder {
		public RadioButton _radioButton;
		public TextView _text;
		public TextView _recordId;
		public HolderParams _params;
	}

	public static class HolderParams implements Serializable {
		public String _id;
		public String _name;
		public String _parentId;
		public String _parentName;
	}
}
