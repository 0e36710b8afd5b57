/*
 * Shows the settings list held by MainSettingVM and turns that view model's event codes into
 * screens, a location service start or stop, and a logout prompt. onCreateView builds the root
 * view, its adapter and its subscriptions once, and reuses them when the view is recreated. It
 * subscribes to the view model's bean list and event stream, and to a bus message sent when the
 * location service stops. Click handling lives in the view model; this fragment only reacts to
 * the integer code it emits. Results from the custom-menu screen are forwarded onto the bus under
 * the UpdateUI key.
 */
package com.sollazo.imanage.main.setting.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.ModuleSettingActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.synchrobox.SynchroBoxActivity;
import com.sollazo.imanage.library.lib8mframework.android.lifecycle.event.ImanageLiveDataBus;
import com.sollazo.imanage.main.setting.adapter.SettingListAdapter;
import com.sollazo.imanage.main.setting.bean.SettingBeanSwitch;
import com.sollazo.imanage.main.setting.bean.base.BaseSettingBean;
import com.sollazo.imanage.main.setting.vm.MainSettingVM;
import com.sollazo.imanage.main.vm.MainNavigationVM;
import com.sollazo.imanage.mainpage.SettingActivity;
import com.sollazo.imanage.rencetvisit.RecentVisitListActivity;
import com.sollazo.imanage.service.LocationFunctionService;
import com.sollazo.imanage.util.ServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class MainSettingFragment extends BaseFragment
{

	private MainSettingVM mVm;

	private MainNavigationVM mVmActivity;

	private SettingListAdapter mSettingListAdapter;

	private List<BaseSettingBean> mSectionList;

	private LinearLayout mInfoView;

	private RecyclerView mRecycleView;

	private View mRootView;

	/**
	 * Always attaches a non-null arguments bundle, creating an empty one when none is given.
	 */
	public static MainSettingFragment newInstance(Bundle args)
	{
		if (args == null)
		{
			args = new Bundle();
		}
		MainSettingFragment fragment = new MainSettingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * mVm and mVmActivity are assigned here, before onCreateView. The subscribe step and the
	 * logout dialog rely on them.
	 */
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		mVm = ViewModelProviders.of(this).get(MainSettingVM.class);
		mVmActivity = ViewModelProviders.of(getActivity()).get(MainNavigationVM.class);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		// The root view is kept across view recreations. Only the first pass inflates and binds
		// it, so later passes reuse the same RecyclerView.
		if (mRootView == null)
		{
			mRootView = inflater.inflate(R.layout.main_page_setting, container, false);
			bindUIView(mRootView);
			// The adapter and the observers come with the root view, once: the observers follow
			// the fragment's own lifecycle, so a recreated view handles each event once.
			setupUIAndEvent();
			subscribe(mRootView);
		}
		else
		{
			// A reused view may still be attached to the old container, and Android refuses to add
			// a view that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null)
			{
				parent.removeView(mRootView);
			}
		}
		return mRootView;
	}

	private void bindUIView(@NonNull View root)
	{
		mInfoView = (LinearLayout) root.findViewById(R.id.lv_info);
		// The RecyclerView is created in code and replaces whatever children lv_info had.
		mRecycleView = new RecyclerView(getActivity());
		mInfoView.removeAllViews();
		mInfoView.addView(mRecycleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void setupUIAndEvent()
	{
		// The adapter starts on an empty list and shows the no-record view until the view model's
		// bean list arrives through setNewData.
		mSectionList = new ArrayList<>();
		mSettingListAdapter = new SettingListAdapter(mSectionList);
		mSettingListAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_view_norecord,
				null));
		mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecycleView.setAdapter(mSettingListAdapter);
	}

	private void subscribe(View rootView)
	{
		// Fired when the location service stops. The auto-location switch bean is marked closed
		// and the whole list redrawn, so the toggle matches the stopped service; the bean is the
		// same instance shown in the list.
		ImanageLiveDataBus.get().with("com.com.sollazo.imanage.service.stoplocaionservice").observe(this, new Observer<Object>()
		{
			@Override
			public void onChanged(@Nullable Object o)
			{
				SettingBeanSwitch autoLocation = mVm.ldAutoLocation.getValue();
				autoLocation.setmOpen(false);
				mVm.ldAutoLocation.setValue(autoLocation);
				mSettingListAdapter.notifyDataSetChanged();
			}
		});
		//change list
		mVm.ldBaseSettingBeanList.observe(this, new Observer<List<BaseSettingBean>>()
		{
			@Override
			public void onChanged(@Nullable List<BaseSettingBean> baseSettingBeanList)
			{
				// Replaces the adapter's rows with the flattened list from
				// MainSettingVM.changeList, head and separator beans included.
				mSettingListAdapter.setNewData(baseSettingBeanList);
			}
		});
		mVm.ldViewEvent.observe(this, new Observer<Integer>()
		{
			@Override
			public void onChanged(@Nullable Integer type)
			{
				// A null event is ignored, because switching on it would unbox null and throw
				// NullPointerException.
				if (type == null)
				{
					return;
				}
				switch (type)
				{
					case MainSettingVM.EVENT_RECENT:
						Intent IntentRecent = new Intent(getActivity(),
								RecentVisitListActivity.class);
						startActivity(IntentRecent);
						break;
					case MainSettingVM.EVENT_SYNCHROBOX:
						Intent intent = new Intent(getActivity(),
								SynchroBoxActivity.class);
						startActivityForResult(intent, 50);
						break;

					// Open and close codes come from the auto-location switch after its state has
					// been written to preferences.
					case MainSettingVM.EVENT_AUTOLOCATION_OPEN:
						startOrStopLocationService(true);
						break;
					case MainSettingVM.EVENT_AUTOLOCATION_CLOSE:
						startOrStopLocationService(false);
						break;
					case MainSettingVM.EVENT_CUSTOMMENU:
						Intent customIntent = new Intent(getActivity(),
								ModuleSettingActivity.class);
						// Request code 101 is the one onActivityResult checks before forwarding
						// the UpdateUI flag.
						startActivityForResult(customIntent, 101);
						break;

					case MainSettingVM.EVENT_UPDATE:
						Intent intentSetting = new Intent(getActivity(),
								SettingActivity.class);
						startActivity(intentSetting);
						break;

					case MainSettingVM.EVENT_LOGOUT:
						showMsgDialog();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Starts the location service if it isn't running, or stops it if it is.
	 *
	 * @param isStart true to start, false to stop
	 */
	private void startOrStopLocationService(boolean isStart)
	{
		if (isStart)
		{
			// Checking whether the service is running first keeps a start request from reaching a
			// running service, and a stop request from reaching one that isn't running.
			if (!ServiceUtil.isServiceWork(getActivity(), LocationFunctionService.class.getName()))
			{
				Intent serviceIntent = new Intent(getActivity(), LocationFunctionService.class);
				getActivity().startService(serviceIntent);
			}
		}
		else
		{
			if (ServiceUtil.isServiceWork(getActivity(), LocationFunctionService.class.getName()))
			{
				Intent serviceIntent = new Intent(getActivity(), LocationFunctionService.class);
				getActivity().stopService(serviceIntent);
			}
		}
	}

	public void showMsgDialog()
	{
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(getActivity());
		// The dialog body is the view from ErrorMsgBuilder, with the logout question set as the
		// message.
		ErrorMsgBuilder mErrMsgBuilder = new ErrorMsgBuilder(getActivity(), null);
		builder.setCustomView(mErrMsgBuilder.getView());
		builder.setIsRoundedCorners(true);
		builder.setMessage(getResources().getString(R.string.mainpage_setting_logout_msg));
		builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Confirm closes the dialog before asking the activity-level view model to sign
				// out; cancel only closes it.
				dialog.dismiss();
				mVmActivity.doSignOut();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		CustomDialogNoTitle dialog = builder.create();
		// Touches outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result from the custom-menu screen with result code 200 is handled. A missing
		// data intent ends here without posting anything.
		if ((requestCode == 101) && (resultCode == 200))
		{
			if (data == null)
			{
				return;
			}
			// A missing UpdateUI extra reads as false, and the value is posted on the bus under
			// the UpdateUI key either way.
			Boolean UpdateUI = data.getBooleanExtra("UpdateUI", false);
			ImanageLiveDataBus.get().with("UpdateUI", Boolean.class).postValue(UpdateUI);
		}
	}
}
