package com.sollazo.imanage.main.setting.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollazo.imanage.R;
import com.sollazo.imanage.main.setting.bean.SettingBeanHead;
import com.sollazo.imanage.main.setting.bean.SettingMenuType;

public class HeadSettingItemProvider extends BaseItemProvider<SettingBeanHead, BaseViewHolder> {
    @Override
    public int viewType() {
        return SettingMenuType.HEAD.getType();
    }

    @Override
    public int layout() {
        return R.layout.item_main_setting_head;
    }

    @Override
    public void convert(BaseViewHolder helper, SettingBeanHead data, int position) {

    }
}
