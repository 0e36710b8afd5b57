package com.sollazo.imanage.main.setting.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.sollazo.imanage.main.setting.adapter.provider.CutLineHorizontal1SettingItemProvider;
import com.sollazo.imanage.main.setting.adapter.provider.HeadSettingItemProvider;
import com.sollazo.imanage.main.setting.adapter.provider.MsgSettingItemProvider;
import com.sollazo.imanage.main.setting.adapter.provider.SwitchSettingItemProvider;
import com.sollazo.imanage.main.setting.bean.SettingBeanCommonMsg;
import com.sollazo.imanage.main.setting.bean.SettingBeanCutLineHorizontal1;
import com.sollazo.imanage.main.setting.bean.SettingBeanHead;
import com.sollazo.imanage.main.setting.bean.SettingBeanSwitch;
import com.sollazo.imanage.main.setting.bean.SettingMenuType;
import com.sollazo.imanage.main.setting.bean.base.BaseSettingBean;

import java.util.List;

public class SettingListAdapter extends MultipleItemRvAdapter<BaseSettingBean, BaseViewHolder> {
    public SettingListAdapter(List<BaseSettingBean> mData) {
        super(mData);
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseSettingBean item) {
        int type = SettingMenuType.EMPTY.getType();
        if(item instanceof SettingBeanHead){
            type = SettingMenuType.HEAD.getType();
        }else if(item instanceof SettingBeanCommonMsg){
            type = SettingMenuType.MSG.getType();
        }else if(item instanceof SettingBeanSwitch){
            type = SettingMenuType.SWITCH.getType();
        }else if(item instanceof SettingBeanCutLineHorizontal1){
            type = SettingMenuType.CUT_LINE_HORIZONTAL_1.getType();
        }else{
            type = SettingMenuType.COMMON.getType();
        }
        return type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HeadSettingItemProvider());
        mProviderDelegate.registerProvider(new MsgSettingItemProvider());
        mProviderDelegate.registerProvider(new SwitchSettingItemProvider());
        mProviderDelegate.registerProvider(new CutLineHorizontal1SettingItemProvider());
    }
}
