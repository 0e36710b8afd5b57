package com.sollazo.imanage.main.setting.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollazo.imanage.R;
import com.sollazo.imanage.main.setting.bean.SettingBeanCommonMsg;
import com.sollazo.imanage.main.setting.bean.SettingMenuType;
import com.sollazo.imanage.util.StringUtil;

public class MsgSettingItemProvider extends BaseItemProvider<SettingBeanCommonMsg, BaseViewHolder> {
    @Override
    public int viewType() {
        return SettingMenuType.MSG.getType();
    }

    @Override
    public int layout() {
        return R.layout.item_main_setting_msg;
    }

    @Override
    public void convert(BaseViewHolder helper, final SettingBeanCommonMsg data, int position) {
        helper.setBackgroundRes(R.id.iv, data.getmIconR())
                .setText(R.id.tv_title, StringUtil.toString(data.getmTitle()))
                .setText(R.id.tv_msg, StringUtil.toString(data.getmMsgCount()))
                .setVisible(R.id.tv_msg, data.getmMsgCount() > 0 ? true : false);
        helper.getView(R.id.lv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.OnItemChildClick(data.VIEW_TAG_CLICK_COMMON, data);
            }
        });
    }


}
