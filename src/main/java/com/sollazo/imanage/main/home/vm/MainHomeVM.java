package com.sollazo.imanage.main.home.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.workbench.NewMessageCount;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainHomeVM extends AndroidViewModel{

    public static final String STYLE_GRID = "Grid";
    public static final String STYLE_LIST = "List";

    public MutableLiveData<IconBean> ldIconList = new MutableLiveData<>();
    public MutableLiveData<String> ldCurrentPageStyle = new MutableLiveData<>();

    private MainApplication mMainApplication;
    private Map<String, BaseIcon> mBaseIconMap;
    private IconBean mIconBean;


    public MainHomeVM(Application application) {
        super(application);
        mMainApplication = ((MainApplication)getApplication());
        updateBaseIconFromDb();
        String currentPageStyle = ModuleProcess.getInstance().getMainpageStyle(mMainApplication.getAccount().getUserName());
        if(StringUtil.isEmpty(currentPageStyle) || !StringUtil.isIn(currentPageStyle, new String[]{STYLE_GRID, STYLE_LIST})) {
            currentPageStyle = STYLE_GRID;
        }
        this.ldCurrentPageStyle.setValue(currentPageStyle);
    }

    public void updateBaseIconFromDb(){
        List<BaseIcon> newList = ModuleProcess.getInstance().getBaseIconsByDisplayModuleNOAttention(
                mMainApplication.getAccount().getUserName(), mMainApplication);
        if(newList != null && newList.size() > 0){
            mBaseIconMap = new HashMap<>();
            for(int i = 0; i < newList.size(); i++){
                BaseIcon baseIcon = newList.get(i);
                mBaseIconMap.put(baseIcon.getModuleName(), baseIcon);
            }
        }

        mIconBean = new IconBean(newList, true);
        this.ldIconList.setValue(mIconBean);

    }

    public void vChangeMainPageStyle(){
        String newStyle;
        if(STYLE_GRID.equalsIgnoreCase(ldCurrentPageStyle.getValue())){
            newStyle = STYLE_LIST;
        }else{
            newStyle = STYLE_GRID;
        }
        mMainApplication.getAccount().updateMainpageStyle(newStyle);

        this.ldCurrentPageStyle.setValue(newStyle);
    }


    public void vChangeModuleMsg(List<NewMessageCount> newMessageCountList){
        if(this.mBaseIconMap == null){
            return;
        }
        //先将所有的削除
        if(mBaseIconMap.size() > 0){
            Iterator<String> iterator = mBaseIconMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                BaseIcon baseIcon = mBaseIconMap.get(key);
                if(baseIcon != null){
                    baseIcon.setNewCount("0");
                }
            }
        }
        //更新符合条件的Icon
        if(newMessageCountList != null && mBaseIconMap.size() > 0){
            for(NewMessageCount newMessageCount : newMessageCountList){
                if(newMessageCount == null){
                    continue;
                }
                BaseIcon baseIcon = mBaseIconMap.get(newMessageCount.getModuleName());
                if(baseIcon != null){
                    baseIcon.setNewCount(newMessageCount.getNewMessage());
                }
            }
        }

        mIconBean.setNewData(false);
        this.ldIconList.setValue(mIconBean);
    }

    public static class IconBean{
        boolean isNewData;
        List<BaseIcon> list;

        public IconBean(List<BaseIcon> list, boolean isNewData){
            this.list = list;
            this.isNewData = isNewData;
        }

        public void setNewData(boolean newData) {
            isNewData = newData;
        }

        public boolean isNewData() {
            return isNewData;
        }

        public List<BaseIcon> getList() {
            return list;
        }
    }
}
