/*
 * Shows a single-choice list of SocialSharingMyRecord entries, each row with the record's name and
 * a radio icon. The owner calls setSelectId with a record id. Every row then redraws, and only the
 * row whose record id equals that id shows the selected icon.
 */
package com.sollazo.imanage.sharing.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.sharing.SocialSharingMyRecord;

import java.util.List;

public class SocialSharingGroupSelectListAdapter extends BaseQuickAdapter<SocialSharingGroupSelectListAdapter.ItemData, BaseViewHolder> {

    Context _context;
    /**
     * Id of the chosen record. While it is null or empty, no row shows as selected.
     */
    String selectId;

    public SocialSharingGroupSelectListAdapter(Context context, List<SocialSharingGroupSelectListAdapter.ItemData> list) {
        super(R.layout.social_sharing_group_select_list_item_layout, list);
        _context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialSharingGroupSelectListAdapter.ItemData data) {
        SocialSharingMyRecord record = data.getRecord();

        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);

        String name = StringUtil.filterNULL(record.getName());
        String recordId = StringUtil.filterNULL(record.getId());

        tvName.setText(name);

        // Both ids must be non-empty to match, so a record without an id never appears selected.
        // For example, selectId "12" marks only the row whose record id is "12".
        if (!StringUtil.isEmpty(selectId) && !StringUtil.isEmpty(recordId) && selectId.equals(recordId))
        {
            ivSelect.setBackgroundResource(R.drawable.icon_field_radio_select);
        }
        else
        {
            ivSelect.setBackgroundResource(R.drawable.icon_field_radio_unselect);
        }
    }

    public void setSelectId(String id)
    {
        selectId = id;
        // A full refresh is needed because the previously selected row must also switch back to
        // the unselected icon.
        this.notifyDataSetChanged();
    }

    /**
     * Row model that wraps one record.
     */
    public static final class ItemData {

        private SocialSharingMyRecord _record;

        public ItemData(SocialSharingMyRecord record) {

            this._record = record;
        }

        public SocialSharingMyRecord getRecord() {
            return _record;
        }

        public void setRecord(SocialSharingMyRecord record) {
            this._record = record;
        }
    }
}
