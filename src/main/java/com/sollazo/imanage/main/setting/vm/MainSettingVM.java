/*
 * Builds the fixed set of settings rows once, when the view model is created, and exposes them as
 * one flat list plus an event stream for the fragment. Rows fall into three groups. Each row's
 * visibility comes from the account or the enabled modules, and the two switches start from values
 * saved in shared preferences for the current user. Every row gets a click delegate that saves
 * state, posts an event code on ldViewEvent, or both. changeList then drops hidden rows and
 * inserts head and separator beans to give the list the adapter shows.
 */
package com.sollazo.imanage.main.setting.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.main.setting.adapter.interfaces.OnItemChildClickDelegate;
import com.sollazo.imanage.main.setting.bean.SettingBeanCommonMsg;
import com.sollazo.imanage.main.setting.bean.SettingBeanCutLineHorizontal1;
import com.sollazo.imanage.main.setting.bean.SettingBeanHead;
import com.sollazo.imanage.main.setting.bean.SettingBeanSwitch;
import com.sollazo.imanage.main.setting.bean.base.BaseSettingBean;
import com.sollazo.imanage.main.setting.bean.base.SettingBeanCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainSettingVM extends AndroidViewModel
{
	/**
	 * The row delegates post these codes on ldViewEvent. MainSettingFragment switches on them to
	 * open screens, toggle the location service or prompt for logout.
	 */
	public static final int EVENT_RECENT              = 1;
	public static final int EVENT_SYNCHROBOX          = 2;
	public static final int EVENT_AUTOLOCATION_OPEN   = 3;
	public static final int EVENT_AUTOLOCATION_CLOSE  = 4;
    public static final int EVENT_SALESSHIPMENT  	  = 5;
	public static final int EVENT_CUSTOMMENU          = 6;
	public static final int EVENT_UPDATE              = 7;
	public static final int EVENT_LOGOUT              = 8;


	/**
	 * Each row bean also has its own holder. The fragment goes through ldAutoLocation when the
	 * location service stops, so it must carry the same instance that sits in the list.
	 */
	public MutableLiveData<SettingBeanCommon>      ldRecent        = new MutableLiveData<>();
	public MutableLiveData<SettingBeanCommonMsg>   ldSynchroBox    = new MutableLiveData<>();
	public MutableLiveData<SettingBeanSwitch>      ldAutoLocation  = new MutableLiveData<>();
	public MutableLiveData<SettingBeanSwitch>      ldSalesShipment = new MutableLiveData<>();
	public MutableLiveData<SettingBeanCommon>      ldCustomMenu    = new MutableLiveData<>();
	public MutableLiveData<SettingBeanCommon>      ldUpdate        = new MutableLiveData<>();
	public MutableLiveData<SettingBeanCommon>      ldLogout        = new MutableLiveData<>();
	public MutableLiveData<Integer>                  ldViewEvent     = new MutableLiveData<>();

	/**
	 * The visible rows, flattened in display order, consumed by the fragment's adapter.
	 */
	public MutableLiveData<List<BaseSettingBean>> ldBaseSettingBeanList = new MutableLiveData<>();

	private MainApplication mMainApplication;

	/**
	 * initData runs from the constructor, so visibility and switch states are read once per view
	 * model instance. The application must be a MainApplication, or the cast fails.
	 */
	public MainSettingVM(Application app)
	{
		super(app);
		mMainApplication = (MainApplication) getApplication();
		initData();
	}

	public void initData() {
		final SettingBeanCommonMsg recent       = new SettingBeanCommonMsg(R.drawable.setting_recent,getApplication().getString(R.string.mainpage_setting_recent));
		final SettingBeanCommonMsg synchroBox   = new SettingBeanCommonMsg(R.drawable.setting_synchrobox,getApplication().getString(R.string.mainpage_setting_synchrobox));
		final SettingBeanSwitch    autoLocation = new SettingBeanSwitch(R.drawable.setting_locatin,getApplication().getString(R.string.location_function));
        final SettingBeanSwitch    salesShipment= new SettingBeanSwitch(R.drawable.setting_locatin_delivery_sound,getApplication().getString(R.string.sales_shipment_sound_setting));
        final SettingBeanCommonMsg customMenu   = new SettingBeanCommonMsg(R.drawable.setting_custom,getApplication().getString(R.string.mainpage_setting_custom));
		final SettingBeanCommonMsg update       = new SettingBeanCommonMsg(R.drawable.setting_update,getApplication().getString(R.string.mainpage_setting_update));
		final SettingBeanCommonMsg logout       = new SettingBeanCommonMsg(R.drawable.setting_logout,getApplication().getString(R.string.mainpage_setting_logout));

		// changeList turns these three groups into three sections. The third group holds the
		// location switch, the sales switch, custom menu, update and logout.
		List<List<BaseSettingBean>> newData = new ArrayList<>();
		newData.add(Arrays.<BaseSettingBean>asList(recent));
		newData.add(Arrays.<BaseSettingBean>asList(synchroBox));
        newData.add(Arrays.<BaseSettingBean>asList(autoLocation, salesShipment,customMenu, update, logout));

		// Recent visits are shown only for internal users.
		recent.setmShow(mMainApplication.getAccount().isInternalUser());
		recent.registerItemProvider(0, new OnItemChildClickDelegate<SettingBeanCommonMsg>()
		{
			@Override
			public void onItemViewClick(int viewId, SettingBeanCommonMsg data)
			{
				ldViewEvent.setValue(EVENT_RECENT);
			}
		});
        // The synchro box row needs both the Client module and the External module.
        synchroBox.setmShow(ModuleProcess.getInstance().checkModuleInclude("Client") && ModuleProcess.getInstance().checkModuleInclude("External"));
		synchroBox.registerItemProvider(0, new OnItemChildClickDelegate<SettingBeanCommonMsg>()
		{
			@Override
			public void onItemViewClick(int viewId, SettingBeanCommonMsg data)
			{
				ldViewEvent.setValue(EVENT_SYNCHROBOX);
			}
		});
        autoLocation.setmShow(ModuleProcess.getInstance().checkModuleInclude("AutoLocationPunchIn"));
        SharedPreferences locationSharePrefs = mMainApplication.getSharedPreferences("locationlog.xml", Context.MODE_PRIVATE);
        boolean openLocation = locationSharePrefs.getBoolean("isLocationOpen", false);
        String userKey = locationSharePrefs.getString("Locationopenuserkey", "null");
        // The switch starts open only when the saved flag is true and the saved user matches the
        // current user name, ignoring case. If another user turned it on, this user sees it
        // closed.
        autoLocation.setmOpen(openLocation&&mMainApplication.getAccount().getUserName().equalsIgnoreCase(userKey));
		// Switch rows use child id 1, and the other rows use id 0. The delegate saves the current
		// user together with whatever open state the bean holds at click time. commit writes
		// synchronously, so the preference is stored before the open or close code triggers the
		// service change.
		autoLocation.registerItemProvider(1, new OnItemChildClickDelegate<SettingBeanSwitch>()
		{
			@Override
			public void onItemViewClick(int viewId, SettingBeanSwitch data)
			{
                SharedPreferences locationSharePrefs = mMainApplication.getSharedPreferences("locationlog.xml", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = locationSharePrefs.edit();
                editor.putString("Locationopenuserkey", MainApplication.getInstance().getAccount().getUserName());
                editor.putBoolean("isLocationOpen", data.ismOpen());
                editor.commit();
				ldViewEvent.setValue(data.ismOpen()? EVENT_AUTOLOCATION_OPEN : EVENT_AUTOLOCATION_CLOSE);
			}
		});

        // Same scheme as auto location, with its own preference file, its own keys and its own
        // module check.
        salesShipment.setmShow(ModuleProcess.getInstance().checkModuleInclude("SalesShipmentModule"));
        SharedPreferences salesShipmentSharePrefs = mMainApplication.getSharedPreferences("SalesShipmentKey", Context.MODE_PRIVATE);
        boolean openSalesShipment = salesShipmentSharePrefs.getBoolean("OpenSalesShipment", false);
        String userKeySales = salesShipmentSharePrefs.getString("SalesShipmentUserKey", "null");
        salesShipment.setmOpen(openSalesShipment&&mMainApplication.getAccount().getUserName().equalsIgnoreCase(userKeySales));
        // This delegate only saves the state; it posts no view event.
        salesShipment.registerItemProvider(1, new OnItemChildClickDelegate<SettingBeanSwitch>()
        {
            @Override
            public void onItemViewClick(int viewId, SettingBeanSwitch data)
            {
                SharedPreferences salesShipmentSharePrefs = mMainApplication.getSharedPreferences("SalesShipmentKey",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = salesShipmentSharePrefs.edit();
                editor.putString("SalesShipmentUserKey", MainApplication.getInstance().getAccount().getUserName());
                editor.putBoolean("OpenSalesShipment", data.ismOpen());
                editor.commit();
            }
        });


		// customMenu, update and logout never call setmShow, so they keep the default true and
		// always appear.
		customMenu.registerItemProvider(0, new OnItemChildClickDelegate<SettingBeanCommonMsg>()
		{
			@Override
			public void onItemViewClick(int viewId, SettingBeanCommonMsg data)
			{
				ldViewEvent.setValue(EVENT_CUSTOMMENU);
			}
		});
		update.registerItemProvider(0, new OnItemChildClickDelegate<SettingBeanCommonMsg>()
		{
			@Override
			public void onItemViewClick(int viewId, SettingBeanCommonMsg data)
			{
				ldViewEvent.setValue(EVENT_UPDATE);
			}
		});
		logout.registerItemProvider(0, new OnItemChildClickDelegate<SettingBeanCommonMsg>()
		{
			@Override
			public void onItemViewClick(int viewId, SettingBeanCommonMsg data)
			{
				ldViewEvent.setValue(EVENT_LOGOUT);
			}
		});

		ldRecent.setValue(recent);
		ldSynchroBox.setValue(synchroBox);
		ldAutoLocation.setValue(autoLocation);
        ldSalesShipment.setValue(salesShipment);
		ldCustomMenu.setValue(customMenu);
		ldUpdate.setValue(update);
		ldLogout.setValue(logout);
		// The list is flattened only after all flags are set, because changeList reads ismShow at
		// this moment; hiding a row later does not remove it from this list.
		ldBaseSettingBeanList.setValue(changeList(newData));
	}
	/**
	 * Flattens the groups into display order. A null outer list gives an empty list, null groups
	 * and null or hidden beans are skipped, and a group with no visible beans adds nothing, not
	 * even a head.
	 */
	public List<BaseSettingBean> changeList(List<List<BaseSettingBean>> newData) {
		if (newData == null) return new ArrayList<>();
		List<BaseSettingBean> VisibleBeanList = new ArrayList<>();
		for (List<BaseSettingBean> datas : newData)
		{
			if (datas == null) continue;
			List<BaseSettingBean> newBeanList = new ArrayList<>();
			for (BaseSettingBean data : datas)
			{
				if (data == null) continue;
				if (data.ismShow())
					newBeanList.add(data);
			}
			// Each visible group is introduced by one SettingBeanHead, and a single row gets no
			// separator.
			if (newBeanList.size() == 1)
			{
				VisibleBeanList.add(new SettingBeanHead());
				VisibleBeanList.addAll(newBeanList);
			}
			else if (newBeanList.size() > 1)
			{
				VisibleBeanList.add(new SettingBeanHead());
				// Separators go between rows, never after the last. For example, with both
				// switches hidden the third group yields head, customMenu, cut line, update, cut
				// line, logout: six items.
				for (int i = 0; i < newBeanList.size(); i++)
				{
					VisibleBeanList.add(newBeanList.get(i));
					if (i != newBeanList.size() - 1)
						VisibleBeanList.add(new SettingBeanCutLineHorizontal1());
				}
			}
		}
		return VisibleBeanList;

	}
}
