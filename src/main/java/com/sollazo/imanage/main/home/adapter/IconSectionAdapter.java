/*
 * Binds the rows of the sectioned home menu. Header rows get a title and margin spacers chosen by
 * the entity's style. Item rows get a label, a grid or list icon looked up by module name, and a
 * new-record badge. The same entity list can back two adapters that differ only in the type string
 * and layouts.
 */
package com.sollazo.imanage.main.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.main.home.bean.IconSectionEntity;

import java.util.List;

public class IconSectionAdapter extends BaseSectionQuickAdapter<IconSectionEntity, BaseViewHolder> {
    public static final String TYPE_LIST = "List";
    public static final String TYPE_GRID = "Grid";

    /**
     * Compared with equals against TYPE_GRID, so any other value, TYPE_LIST included, selects list
     * icons.
     */
    private String _type = TYPE_LIST;

    public IconSectionAdapter(String type, int layoutResId, int sectionHeadResId, List<IconSectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
        _type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, IconSectionEntity item) {
        helper.setText(R.id.title, item.header);
        // STYLE_PAD_TOP (the first header) hides the top spacer. STYLE_PAD_BOTTOM shows the bottom
        // spacer and hides the title, so that header acts only as trailing padding.
        helper.getView(R.id.top_margin).setVisibility(item.style == IconSectionEntity.STYLE_PAD_TOP ? View.GONE : View.VISIBLE);
        helper.getView(R.id.bottom_margin).setVisibility(item.style == IconSectionEntity.STYLE_PAD_BOTTOM ? View.VISIBLE : View.GONE);
        helper.getView(R.id.title).setVisibility(item.style == IconSectionEntity.STYLE_PAD_BOTTOM ? View.GONE : View.VISIBLE);

    }


    @Override
    protected void convert(BaseViewHolder helper, IconSectionEntity item) {

        helper.setText(R.id.imagetitle, item.t.getText());
        if (_type.equals(TYPE_GRID)) {
            helper.setBackgroundRes(R.id.imageview, IconHelper.getInstance(helper.getConvertView().getContext()).getGridIcon(item.t.getModuleName()));
        } else {
            helper.setBackgroundRes(R.id.imageview, IconHelper.getInstance(helper.getConvertView().getContext()).getListIcon(item.t.getModuleName()));
        }

        Integer newrecordcount = 0;
        try {
            // A null or non-numeric count is caught and stays 0. For example "abc" gives 0 and
            // hides the badge, while "3" shows "3".
            newrecordcount = Integer.parseInt(item.t.getNewCount());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        helper.setVisible(R.id.newRecordCount, newrecordcount > 0 ? true : false);
        helper.setText(R.id.newRecordCount, newrecordcount > 0 ? String.valueOf(newrecordcount) : "");

    }

}
