/*
 * Lists SerialNoListRecord entries with serial number, other number and an optional checkbox, and
 * tracks a multi-selection by serial-number id. _showSelect decides whether the checkbox shows.
 * The constructor sets it, and refresh and addMoredate overwrite it with each new batch. While
 * rows are bound, getView records each serial id's cited id in _map so that getCitedId can look it
 * up later. setSelectItem toggles ids in _selectList and repaints the given view, and getView
 * reads the same list so the check state survives scrolling and row reuse.
 */
package com.sollazo.imanage.inventorytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.inventorytransfer.SerialNoListRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SerialNoListAdapter extends BaseAdapter {
    private LayoutInflater _inflater;
    private List<SerialNoListRecord> _list;

    private List<String> _selectList;

    /**
     * Only hides or shows the checkbox. Selection can still change through setSelectItem while it
     * is hidden.
     */
    private boolean _showSelect = false;

    // serial no id -> cited id, filled while rows are shown
    private HashMap<String, String> _map = new HashMap<>();

    public SerialNoListAdapter(Context context, List<SerialNoListRecord> list, boolean showSelect) {
        _showSelect = showSelect;
        if (list == null) {
            list = new ArrayList<>();
        }

        _list = list;
        _inflater = LayoutInflater.from(context);

        _selectList = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return _list.size();
    }

    @Override
    public Object getItem(int position) {
        return _list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.serial_no_list_item_layout, null);
            holder._serialTV = (TextView) convertView.findViewById(R.id.tv_serial);
            holder._otherTV = (TextView) convertView.findViewById(R.id.tv_other);
            holder._selectIV = (ImageView) convertView.findViewById(R.id.iv_select);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SerialNoListRecord sn = _list.get(position);
        // Only the first cited id seen for a serial id is kept, so a later record with the same id
        // but a different cited id does not replace it. Records whose rows were never bound are
        // not in the map at all.
        if (!_map.containsKey(sn.getSerialNoId())) {
            _map.put(sn.getSerialNoId(), StringUtil.filterNULL(sn.getCitedId()));
        }

        holder._serialTV.setText(StringUtil.filterNULL(sn.getSerialNo()));
        holder._otherTV.setText(StringUtil.transformNULLToLine(sn.getOtherNo()));
        // GONE rather than INVISIBLE, so the checkbox takes no space in the row when selection is
        // off.
        holder._selectIV.setVisibility(_showSelect ? View.VISIBLE : View.GONE);

        String snId = sn.getSerialNoId();
        // Empty ids always show unselected, which matches setSelectItem refusing to store them.
        if (StringUtil.isEmpty(snId) || !_selectList.contains(snId)) {
            holder._selectIV.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
        } else {
            holder._selectIV.setBackgroundResource(R.drawable.icon_field_checkbox_select);
        }

        return convertView;
    }

    public void refresh(List<SerialNoListRecord> list, boolean showSelect) {
        // The map of cited ids and the selection are kept across refresh, so entries for serial
        // ids from the old list stay.
        _list = list;
        _showSelect = showSelect;
        notifyDataSetChanged();
    }

    public void addMoredate(List<SerialNoListRecord> list, boolean showSelect) {
        _list.addAll(list);
        _showSelect = showSelect;
        notifyDataSetChanged();
    }

    public void clearSelect() {
        this._selectList = new ArrayList<>();
    }

    public List<String> getSelectList() {
        return _selectList;
    }

    /**
     * Returns "" both for ids never bound in getView and for ids stored from a null cited id
     * through filterNULL. Example: after row "A" with cited id "7" has been shown, getCitedId("A")
     * gives "7", and getCitedId("B") gives "" if row "B" has not been shown yet.
     */
    public String getCitedId(String id) {
        if (this._map.containsKey(id)) {
            return this._map.get(id);
        }

        return "";
    }

    /**
     * Returns the live backing list, so changes made by the caller show up on the next notify or
     * redraw.
     */
    public List<SerialNoListRecord> getRecordList() {
        return _list;
    }

    public void setSelectItem(String id, View view) {
        // An empty id is neither added nor removed, and its view is left as it is.
        if (StringUtil.isEmpty(id)) {
            return;
        }

        if (_selectList.contains(id)) {
            view.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
            _selectList.remove(id);
        } else {
            view.setBackgroundResource(R.drawable.icon_field_checkbox_select);
            _selectList.add(id);
        }
    }

    class ViewHolder {
        TextView _serialTV;
        TextView _otherTV;
        ImageView _selectIV;
    }
}
