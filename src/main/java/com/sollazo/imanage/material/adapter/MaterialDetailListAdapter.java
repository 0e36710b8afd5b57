/*
 * Feeds the material rows of one tree level into a list and lets a row open its children. _list is
 * never null: both the constructor and refreshData turn null into an empty list. getView builds
 * one reused ViewHolder per row view, fills every label from the row's record, rebinds the
 * long-press and child-arrow listeners, then picks which fields to show. Parent rows show only the
 * price line, and leaf rows show the full detail. A long press on any field opens a single shared
 * dialog builder with that field's full text. Tapping the child arrow reports the row's material
 * id and name through INextChildOnclickListener.
 */
package com.sollazo.imanage.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.material.MaterialRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: MaterialDetailListAdapter
 * Description:物料列表adapter
 */
public class MaterialDetailListAdapter extends BaseAdapter {
    private LayoutInflater _inflater;
    /**
     * Callback fired when a row's child arrow is tapped; it may be null, and the click handler
     * then does nothing.
     */
    private INextChildOnclickListener _iNextChildOnclickListener;
    private Context _context;
    private List<MaterialRecord> _list;
    /**
     * One builder serves every row, so each long press overwrites its message before creating a
     * new dialog.
     */
    private CustomDialogNoTitle.Builder _builder;// 长按字段时显示其值的dialog

    public MaterialDetailListAdapter(Context context, List<MaterialRecord> list, INextChildOnclickListener iNextChildOnclickListener) {
        this._context = context;
        this._iNextChildOnclickListener = iNextChildOnclickListener;
        this._list = list == null ? new ArrayList<MaterialRecord>() : list;
        this._inflater = LayoutInflater.from(context);
        _builder = new CustomDialogNoTitle.Builder(context);
    }

    @Override
    public int getCount() {
        return this._list.size();
    }

    @Override
    public Object getItem(int position) {
        return this._list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are stable only while the list is unchanged.
        return position;
    }

    /**
     * Replaces the list reference without copying it and redraws; later changes made by the caller
     * to the passed list show up here.
     */
    public void refreshData(List<MaterialRecord> list) {
        _list = list == null ? new ArrayList<MaterialRecord>() : list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up once, then reused through the tag. Every field and
        // listener below is therefore set again on each call, so a recycled view never keeps
        // another row's data.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the item's root layout parameters come from the list's
            // defaults.
            convertView = _inflater.inflate(R.layout.material_detail_list_item_layout, null);
            viewHolder.hasChildIV = (ImageView) convertView
                    .findViewById(R.id.iv_haschild);
            viewHolder.nameTV = (TextView) convertView
                    .findViewById(R.id.tv_name);
            viewHolder.modelTV = (TextView) convertView
                    .findViewById(R.id.tv_model);
            viewHolder.supplierTV = (TextView) convertView.findViewById(R.id.tv_supplier); // 物料-供应商
            viewHolder.otherProductTV = (TextView) convertView.findViewById(R.id.tv_other_product); // 物料-其他产品
            viewHolder.neededQtyTV = (TextView) convertView.findViewById(R.id.tv_needed_qty); // 物料-需要数量
            viewHolder.unitTV = (TextView) convertView.findViewById(R.id.tv_unit); // 物料-单位
            viewHolder.costIncludeTaxTV = (TextView) convertView.findViewById(R.id.tv_cost_include_tax); // 物料-单价
            viewHolder.requiredDateTV = (TextView) convertView.findViewById(R.id.tv_required_date); // 物料-需求日期
            viewHolder.remarkTV = (TextView) convertView.findViewById(R.id.tv_remark); //物料-备注
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MaterialRecord record = _list.get(position);
        ViewUtil.setBackgroundColor4List(_context, position, convertView);

        // Each label is built as the resource text, then ":  ", then the value, with
        // StringUtil.transformNULLToLine standing in for missing values. The long-press dialogs
        // show these same combined strings.
        String nameStr = StringUtil.transformNULLToLine(record.getMaterialName()); //名称
        String modelStr = _context.getString(R.string.material_model) + ":  " + StringUtil.transformNULLToLine(record.getModel()); //型号
        String supplierStr = _context.getString(R.string.material_supplier) + ":  " + StringUtil.transformNULLToLine(record.getSupplier()); //供应商
        // The record's otherProduct value becomes yes or no through StringUtil.toBoolean, and
        // anything it cannot read counts as false.
        String otherProductStr = _context.getString(R.string.material_is_other_product) + ":  " +
                (StringUtil.toBoolean(record.getOtherProduct(), false) ?
                        _context.getString(R.string.de_milestone_yes) : _context.getString(R.string.de_milestone_no)); // 其他产品
        String neededQtyStr = _context.getString(R.string.material_needed_quantity) + ":  " + StringUtil.transformNULLToLine(record.getNeededQuantity()); // 需要数量
        String unitStr = _context.getString(R.string.material_unit) + ":  " + StringUtil.transformNULLToLine(record.getUnit()); // 单位
        // The currency goes through filterNULL rather than transformNULLToLine and is placed
        // before the price with two spaces between them. For example, currency "USD" and price
        // "12.5" give "label:  USD  12.5".
        String costIncludeTaxStr = _context.getString(R.string.material_cost_include_tax) + ":  "
                + StringUtil.filterNULL(record.getCurrency()) + "  " + StringUtil.transformNULLToLine(record.getMaterialCostIncludeTax()); // 单价
        String requiredDateStr = _context.getString(R.string.material_required_date)
                + ":  " +
                StringUtil.transformNULLToLine(DateUtil.getSystemFromatString(record.getRequiredDate(), true, true)); // 需求日期
        String remarkStr = _context.getString(R.string.material_remark) + ":  " + StringUtil.transformNULLToLine(record.getRemark()); // 备注

        // The arrow shows only when hasChild reads as true, and it is the only way to drill into a
        // row.
        viewHolder.hasChildIV.setVisibility(StringUtil.toBoolean(record.getHasChild(), false) ? View.VISIBLE : View.GONE); // 是否有子节点
        viewHolder.nameTV.setText(nameStr);
        viewHolder.modelTV.setText(modelStr);
        viewHolder.supplierTV.setText(supplierStr);
        viewHolder.otherProductTV.setText(otherProductStr);
        viewHolder.neededQtyTV.setText(neededQtyStr);
        viewHolder.unitTV.setText(unitStr);
        viewHolder.costIncludeTaxTV.setText(costIncludeTaxStr);
        viewHolder.requiredDateTV.setText(requiredDateStr);
        viewHolder.remarkTV.setText(remarkStr);

        viewHolder.nameTV.setOnLongClickListener(setValueOnLongClickListener(nameStr));
        viewHolder.modelTV.setOnLongClickListener(setValueOnLongClickListener(modelStr));
        viewHolder.supplierTV.setOnLongClickListener(setValueOnLongClickListener(supplierStr));
        viewHolder.otherProductTV.setOnLongClickListener(setValueOnLongClickListener(otherProductStr));
        viewHolder.neededQtyTV.setOnLongClickListener(setValueOnLongClickListener(neededQtyStr));
        viewHolder.unitTV.setOnLongClickListener(setValueOnLongClickListener(unitStr));
        viewHolder.costIncludeTaxTV.setOnLongClickListener(setValueOnLongClickListener(costIncludeTaxStr));
        viewHolder.requiredDateTV.setOnLongClickListener(setValueOnLongClickListener(requiredDateStr));
        viewHolder.remarkTV.setOnLongClickListener(setValueOnLongClickListener(remarkStr));

        // A new listener per bind captures this row's final record, so a tap reports the row now
        // shown in the reused view.
        viewHolder.hasChildIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_iNextChildOnclickListener != null) {
                    _iNextChildOnclickListener.nextChild(record.getMaterialId(), record.getMaterialName());
                }
            }
        });

        // Every optional field is hidden first, so a recycled view that last showed a leaf row
        // doesn't keep its fields when reused for a parent row.
        setGoneForAllField(viewHolder);// 全部隐藏
        // Parent rows show only the price line. Leaf rows show model, supplier, other-product,
        // quantity, unit, price and date. The name and the remark are not touched here, so they
        // keep whatever visibility the item layout gives them.
        if (StringUtil.toBoolean(record.getHasChild(), false)) {
            viewHolder.costIncludeTaxTV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.modelTV.setVisibility(View.VISIBLE);
            viewHolder.supplierTV.setVisibility(View.VISIBLE);
            viewHolder.otherProductTV.setVisibility(View.VISIBLE);
            viewHolder.neededQtyTV.setVisibility(View.VISIBLE);
            viewHolder.unitTV.setVisibility(View.VISIBLE);
            viewHolder.costIncludeTaxTV.setVisibility(View.VISIBLE);
            viewHolder.requiredDateTV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * @Title: setValueOnLongClickListener
     * @Description: 长按显示val值
     */
    private View.OnLongClickListener setValueOnLongClickListener(final String val) {
        // Returning false leaves the long press unconsumed, so the view's own long-click handling
        // can still run after the dialog opens.
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Each press creates and shows a new dialog from the shared builder, closable by
                // touching outside it.
                _builder.setMessage(StringUtil.filterNULL(val));
                CustomDialogNoTitle customDialogNoTitle = _builder.create();
                customDialogNoTitle.setCanceledOnTouchOutside(true);
                customDialogNoTitle.show();
                return false;
            }
        };

    }

    class ViewHolder {
        ImageView hasChildIV;// 是否有子节点的标识
        TextView nameTV;
        TextView modelTV; // 型号
        TextView supplierTV; // 供应商
        TextView otherProductTV; // 其他产品
        TextView neededQtyTV; // 需要数量
        TextView unitTV; // 单位
        TextView costIncludeTaxTV; // 单价
        TextView requiredDateTV; // 需要日期
        TextView remarkTV; // 备注
    }

    /**
     * @Title: setGoneForAllField
     * @Description: 全部隐藏
     */
    private void setGoneForAllField(ViewHolder viewHolder) {
        // The remark field is left out, so its visibility is never changed by this adapter.
        viewHolder.modelTV.setVisibility(View.GONE);
        viewHolder.supplierTV.setVisibility(View.GONE);
        viewHolder.otherProductTV.setVisibility(View.GONE);
        viewHolder.neededQtyTV.setVisibility(View.GONE);
        viewHolder.unitTV.setVisibility(View.GONE);
        viewHolder.costIncludeTaxTV.setVisibility(View.GONE);
        viewHolder.requiredDateTV.setVisibility(View.GONE);
    }

    /**
     * Implemented by the list activity to load the children of the given material id and use the
     * given name as the level title.
     */
    public interface INextChildOnclickListener {
        public void nextChild(String nextChildId, String nextChildName);
    }
}
