/*
 * Shows ObjectRecord names as rows with a checkbox, and tracks a multi-selection as a list of
 * record ids. getView draws each checkbox from _selectList, and setSelectItem toggles an id and
 * repaints only the view it is given. getSelectList hands out the live list, and clearSelect
 * replaces it without notifying, so the checkboxes on screen change only after the next redraw.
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
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private LayoutInflater _inflater;
    private List<ObjectRecord> _list;

    /**
     * Holds selected record ids, with no duplicates as long as changes go only through
     * setSelectItem's toggle.
     */
    private List<String> _selectList = new ArrayList<>();

    public ProductListAdapter(Context context, List<ObjectRecord> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        _list = list;
        _inflater = LayoutInflater.from(context);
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
            convertView = _inflater.inflate(R.layout.it_product_list_item_layout, null);
            holder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder._selectIV = (ImageView) convertView.findViewById(R.id.iv_select);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ObjectRecord or = _list.get(position);
        holder._nameTV.setText(StringUtil.filterNULL(or.getName()));

        String orId = or.getId();
        // An empty id always shows unselected here, even if it is in _selectList. Other ids are
        // checked only if they are in the list, so the check state survives scrolling and row
        // reuse.
        if (StringUtil.isEmpty(orId) || !_selectList.contains(orId)) {
            holder._selectIV.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
        } else {
            holder._selectIV.setBackgroundResource(R.drawable.icon_field_checkbox_select);
        }

        return convertView;
    }

    public void refresh(List<ObjectRecord> list) {
        // The given list becomes the backing list without a copy. The selection is kept, so ids
        // selected earlier stay checked if the same ids appear again.
        _list = list;
        notifyDataSetChanged();
    }

    public void addMoredate(List<ObjectRecord> list) {
        _list.addAll(list);
        notifyDataSetChanged();
    }

    public void clearSelect() {
        // A new list is made instead of clearing the old one, so a list returned earlier by
        // getSelectList keeps its old ids.
        this._selectList = new ArrayList<>();
    }

    public List<String> getSelectList() {
        return _selectList;
    }

    /**
     * Toggles orId: an id already selected is removed and drawn unchecked, otherwise it is added
     * and drawn checked. The last setBackgroundResource call decides the image.
     */
    public void setSelectItem(View view, String orId) {
        view.setBackgroundResource(R.drawable.icon_field_checkbox_select);

        if (_selectList.contains(orId)) {
            view.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
            _selectList.remove(orId);
        } else {
            view.setBackgroundResource(R.drawable.icon_field_checkbox_select);
            _selectList.add(orId);
        }
    }

    class ViewHolder {
        TextView _nameTV;
        ImageView _selectIV;
    }
}
