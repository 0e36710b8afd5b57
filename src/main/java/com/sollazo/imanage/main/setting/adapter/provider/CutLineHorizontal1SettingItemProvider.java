package com.sollazo.imanage.main.setting.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollazo.imanage.R;
import com.sollazo.imanage.main.setting.bean.SettingBeanCutLineHorizontal1;
import com.sollazo.imanage.main.setting.bean.SettingMenuType;

public class CutLineHorizontal1SettingItemProvider extends BaseItemProvider<SettingBeanCutLineHorizontal1, BaseViewHolder> {
    @Override
    public int viewType() {
        return SettingMenuType.CUT_LINE_HORIZONTAL_1.getType();
    }

    @Override
    public int layout() {
        return R.layout.item_main_setting_cut_line_horizontal_1;
    }

    @Override
    public void convert(BaseViewHolder helper, SettingBeanCutLineHorizontal1 data, int position) {

    }
}
