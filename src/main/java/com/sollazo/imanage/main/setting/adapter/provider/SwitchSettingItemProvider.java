package com.sollazo.imanage.main.setting.adapter.provider;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.CheckSwitchButton;
import com.sollazo.imanage.main.setting.bean.SettingBeanSwitch;
import com.sollazo.imanage.main.setting.bean.SettingMenuType;
import com.sollazo.imanage.util.StringUtil;

public class SwitchSettingItemProvider extends BaseItemProvider<SettingBeanSwitch, BaseViewHolder> {
    @Override
    public int viewType() {
        return SettingMenuType.SWITCH.getType();
    }

    @Override
    public int layout() {
        return R.layout.item_main_setting_switch;
    }

    @Override
    public void convert(BaseViewHolder helper, final SettingBeanSwitch data, int position) {
        helper.setBackgroundRes(R.id.iv, data.getmIconR())
                .setText(R.id.tv_title, StringUtil.toString(data.getmTitle()));

        CheckSwitchButton sw = helper.getView(R.id.sw);
        sw.setOnCheckedChangeListener(null);
        helper.setChecked(R.id.sw, data.ismOpen());
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setmOpen(isChecked);
                data.OnItemChildClick(data.VIEW_TAG_CLICK_SWITCH, data);
            }
        });
    }
}
