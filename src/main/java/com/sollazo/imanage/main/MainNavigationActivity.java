/*
 * Hosts the main screen, a bottom tab bar bound to a pager whose pages are Attention, Social, Home
 * and Setting fragments, with the first two depending on the view model. onCreate binds views,
 * builds tabs and pages through reSetTab, wires observers, and then, if the account lists layout
 * page ids, shows a blocking progress dialog. While that dialog is up, one background service
 * request per id runs and reports back through didReceiveResult. Unread counts arrive from a bound
 * message service through onNewMessage and become tab badges by way of view-model live data. Two
 * maps rebuilt by reSetTab translate between tab items and pager positions, so every badge and
 * selection goes through them.
 */
package com.sollazo.imanage.main;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.sollazo.framework.common.CrashUpload;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.attention.AttentionHelper;
import com.sollazo.imanage.calls.DataInitRemoteCalls;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.library.lib8mframework.android.lifecycle.event.ImanageLiveDataBus;
import com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.NavigationController;
import com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.PageNavigationView;
import com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.item.BaseTabItem;
import com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.item.NormalItemView;
import com.sollazo.imanage.library.lib8mui.android.weight.viewpage.NoTouchViewPager;
import com.sollazo.imanage.main.attention.fragment.MainAttentionFragment;
import com.sollazo.imanage.main.home.fragment.MainHomeFragment;
import com.sollazo.imanage.main.setting.fragment.MainSettingFragment;
import com.sollazo.imanage.main.social.fragment.MainSocialSharingFragment;
import com.sollazo.imanage.main.vm.MainNavigationVM;
import com.sollazo.imanage.service.INewMsgBinder;
import com.sollazo.imanage.service.INewMsgHandlerCallBack;
import com.sollazo.imanage.service.LocationFunctionService;
import com.sollazo.imanage.service.NewMessageService;
import com.sollazo.imanage.service.PushNotificationService;
import com.sollazo.imanage.service.SyncOffLineModuleService;
import com.sollazo.imanage.util.ServiceUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.workbench.NewMessageCount;
import com.sollazo.imanage.xml.response.workbench.NewMessageCountResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainNavigationActivity extends AbstractImanageActivity implements ImanageResultReceiver.ImanageResultReceiverDelegate, INewMsgHandlerCallBack {
    private NoTouchViewPager mViewPager;
    private PageNavigationView mTabView;
    private NavigationController mNavigationController;
    private PageNavigationView.CustomBuilder mBuild;
    private BaseTabItem mAttentionTab;
    private BaseTabItem mSocialTab;
    private BaseTabItem mHomeTab;
    private BaseTabItem mSettingTab;
    private View mTabCutView;

    private BaseFragment mAttentionFragment;
    private BaseFragment mSocialFragment;
    private BaseFragment mHomeFragment;
    private BaseFragment mSettingFragment;

    private FragmentPagerAdapter mPageAdapter;
    private MainNavigationVM mViewModel;

    /**
     * Tab order: the position of an entry in this list becomes its pager and tab-bar index.
     */
    private List<TabBean> mTabBeanList = new ArrayList<>();
    /**
     * Maps a pager position to its tab entry; reSetTab fills it and the adapter's getItem reads
     * it.
     */
    private Map<Integer,TabBean> mTabBeanMap = new HashMap<>();
    /**
     * Maps a tab item to its position, so badges and selections find a tab whatever optional tabs
     * come before it; a tab that was not added has no entry.
     */
    private Map<BaseTabItem,Integer> mTabBeanIndexMap = new HashMap<>();

    private NewMsgConnection mNewMsgConnection;
    private Observer<Boolean> mLogOutObserver;

    private Dialog mDownloadDialog;
    private ProgressBar _progressBar;
    /**
     * These count the layout downloads started and the results received; the dialog closes when
     * the second count reaches the first.
     */
    private int needUpdateLayoutSize = 0;
    private int finishUpdateLayoutSize = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);

        CrashUpload.getInstance().checkHandleCrash(this,true);

        // Order matters here: setupUIAndEvent needs mTabView from bindUIView and the view model
        // for the optional tabs, and subscribe comes last because its observers use
        // mNavigationController, which reSetTab creates.
        bindUIView();
        mViewModel = ViewModelProviders.of(this).get(MainNavigationVM.class);
        setupUIAndEvent();
        subscribe();

        String layOutId = MainApplication.getInstance().getAccount().getLayoutPageIds();
        if (!StringUtil.isEmpty(layOutId)) {
            // Ids are comma-separated; split drops trailing empty strings, so input such as ",,"
            // yields a zero-length array and the size check below skips the dialog.
            String[] ids = layOutId.split(",");
            needUpdateLayoutSize = ids.length;
            if (needUpdateLayoutSize > 0) {
                CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update_data_layout, null);
                _progressBar = (ProgressBar) contentView.findViewById(R.id.pb_initial);
                _progressBar.setMax(100);
                builder.setCustomView(contentView);
                builder.setIsRoundedCorners(true);

                mDownloadDialog = builder.create();
                // Outside touches, cancelling and a first back press are all blocked, so the
                // dialog stays until every download has reported.
                mDownloadDialog.setCanceledOnTouchOutside(false);
                mDownloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                            // 屏蔽返回键
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                mDownloadDialog.setCancelable(false);//设置进度条不能被取消
                mDownloadDialog.show();

                // didReceiveResult uses _progressBar and mDownloadDialog, which exist only when
                // this branch ran, so downloads are started only here.
                downLoadLayoutData(ids);
            }
        }
    }

    /**
     * Sends one request per id to the intent service, naming the remote-call class and method as
     * strings. Each request carries its own result receiver posting to a Handler created on this
     * thread, so didReceiveResult runs here once per id.
     */
    private void downLoadLayoutData(String[] ids){
        for (String layId : ids) {
            Intent intent = new Intent(MainNavigationActivity.this, ImanageIntentService.class);
            ImanageResultReceiver mStatusReceiver = new ImanageResultReceiver(new Handler());
            mStatusReceiver.setDelegate(this);
            intent.putExtra("com.imanage.extra.STATUS_RECEIVER", mStatusReceiver);
            intent.putExtra("ClassName", DataInitRemoteCalls.class.getName());
            intent.putExtra("MethodName", "downLoadLayOut");
            // Spaces are stripped before parsing, so " 12" becomes 12; any other non-digit text
            // makes parseInt throw NumberFormatException out of onCreate, after the earlier
            // requests have already started.
            intent.putExtra("reqId", Integer.parseInt(layId.replace(" ","")));
            intent.putExtra("ModuleName", getString(R.string.system_initial_layout));
            startService(intent);
        }
    }

    /**
     * Every result counts toward progress, whatever its resultCode. Multiplying before dividing
     * keeps the percentage from truncating: with 3 ids, the second result gives 2*100/3 = 66
     * rather than 0. needUpdateLayoutSize is at least 1 here, because receivers exist only after
     * the size check.
     */
    @Override
    public void didReceiveResult(int resultCode, Bundle data) {
        finishUpdateLayoutSize++;
        _progressBar.setProgress(finishUpdateLayoutSize * 100 / needUpdateLayoutSize);
        if (finishUpdateLayoutSize >= needUpdateLayoutSize) {
            mDownloadDialog.dismiss();
        }
    }

    /**
     * When a new intent reaches this running activity and names one of the four attention
     * categories, the bar switches to the Attention tab; an intent without extras or with any
     * other category changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null)
            return;
        if (intent.getExtras() == null)
            return;
        String moduleName = intent.getStringExtra(AttentionHelper.CONSTANTS.TO_CATEGORY);

        if (!StringUtil.isEmpty(moduleName) && StringUtil.isIn(moduleName,new String[]{"action", "DueNext"
                    , "Overdue", "PendingRequest"})) {

            // This is null when the Attention tab was not added, and then nothing is selected; a
            // tab that is already selected is left alone.
            Integer indexObj = mTabBeanIndexMap.get(mAttentionTab);

            if (indexObj != null && indexObj!=mNavigationController.getSelected()){
                mNavigationController.setSelect(indexObj);
            }
        }
    }

    /**
     * Builds one tab view from a normal icon, a checked icon and a label, with one text color for
     * the unselected state and another for the selected one.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.cor13));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.cor3));

        return normalItemView;
    }
    /**
     * Before API 21 views have no elevation, so a separate line view serves as the divider; from
     * 21 on the line is hidden and the bar gets an elevation shadow instead.
     */
    private void bindUIView() {
        mTabCutView = findViewById(R.id.view_line);
        mTabView = (PageNavigationView) findViewById(R.id.view_tab);
        mViewPager = (NoTouchViewPager) findViewById(R.id.view_vp);

        if (Build.VERSION.SDK_INT < 21) {
            mTabCutView.setVisibility(View.VISIBLE);
        }else {
            mTabCutView.setVisibility(View.GONE);
            mTabView.setElevation(getResources().getDimensionPixelSize(R.dimen.dp_8));
        }
    }

    /**
     * Creates all four tab views even when a tab is left out, then lists them in a fixed order:
     * Attention and Social depending on the view model's hasAttention and hasSocial, and Home and
     * Setting always.
     */
    private void setupUIAndEvent() {

        mAttentionTab = newItem(R.drawable.icon_svg_mainpage_tab_attention_normal
                , R.drawable.icon_svg_mainpage_tab_attention_selected,
                getString(R.string.mainpage_tab_title_attention));
        mSocialTab = newItem(R.drawable.icon_svg_mainpage_tab_social_normal
                , R.drawable.icon_svg_mainpage_tab_social_selected, getString(R.string.mainpage_tab_title_social));
        mHomeTab = newItem(R.drawable.icon_svg_mainpage_tab_home_normal
                , R.drawable.icon_svg_mainpage_tab_home_selected, getString(R.string.mainpage_tab_title_homepage));
        mSettingTab = newItem(R.drawable.icon_svg_mainpage_tab_setting_normal
                , R.drawable.icon_svg_mainpage_tab_setting_selected, getString(R.string.mainpage_tab_title_setting));

        if (mViewModel.hasAttention.getValue())
            mTabBeanList.add(new TabBean(mAttentionTab));
        if (mViewModel.hasSocial.getValue())
            mTabBeanList.add(new TabBean(mSocialTab));

        mTabBeanList.add(new TabBean(mHomeTab));
        mTabBeanList.add(new TabBean(mSettingTab));

        // The adapter is built before reSetTab creates mNavigationController, but it is attached
        // to the pager only inside reSetTab after that assignment, so getCount never runs against
        // a null controller.
        mPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mNavigationController.getItemCount();
            }

            @Override
            public Fragment getItem(int position) {
                // A position with no tab entry gets a fresh empty BaseFragment.
                if (mTabBeanMap.get(position) != null)
                    return getPageAdapterItemFragment(mTabBeanMap.get(position).baseTabItem);
                else return new BaseFragment();
            }
        };
        reSetTab();
    }

    /**
     * The badge observers look up the tab index on every change, so they follow whatever order
     * reSetTab last built.
     */
    private void subscribe() {
        mViewModel.ldAttentionMsg.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean toBoolean) {
                Integer attentionIndex = mTabBeanIndexMap.get(mAttentionTab);
                if (attentionIndex == null) return;
                mNavigationController.setHasMessage(attentionIndex, toBoolean);
            }
        });
        mViewModel.ldHomeMsg.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean toBoolean) {
                mNavigationController.setHasMessage(mTabBeanIndexMap.get(mHomeTab), toBoolean);
            }
        });

        // View event EVENT_SIGNOUT signs out; other values are ignored.
        mViewModel.ldViewEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null)return;
                switch (integer){
                    case MainNavigationVM.EVENT_SIGNOUT:
                        signOut();
                        break;
                }
            }
        });

        // This subscription is observed forever rather than with this activity as owner, so it
        // still fires while the activity is stopped. A true value finishes the activity; null or
        // false is ignored.
        mLogOutObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLogOut) {
                if (isLogOut == null || !isLogOut) return;
                finish();
            }
        };
        ImanageLiveDataBus.get().with("LOGOUTACCOUNT", Boolean.class).observeForever(mLogOutObserver);
    }

    /**
     * Each tab's fragment is created on first request and then cached in its field, so repeated
     * getItem calls for a tab return the same instance; a null or unrecognised tab gets a new
     * empty BaseFragment every time.
     */
    private BaseFragment getPageAdapterItemFragment(BaseTabItem tab){
        if (tab==null)return new BaseFragment();
        if (tab.equals(mAttentionTab)){
            if (mAttentionFragment == null)
                mAttentionFragment = MainAttentionFragment.newInstance(null);
            return mAttentionFragment;
        }
        else if (tab.equals(mSocialTab)){
            if (mSocialFragment == null)
                mSocialFragment = MainSocialSharingFragment.newInstance(null);
            return mSocialFragment;
        }
        else if (tab.equals(mHomeTab)){
            if (mHomeFragment == null)
                mHomeFragment = MainHomeFragment.newInstance(null);
            return mHomeFragment;
        }
        else if (tab.equals(mSettingTab)){
            if (mSettingFragment == null)
                mSettingFragment = MainSettingFragment.newInstance(null);
            return mSettingFragment;
        }
        return new BaseFragment();
    }

    /**
     * Rebuilds the tab bar from mTabBeanList. Both maps are cleared and refilled so that position
     * i maps to the i-th entry and back, each tab view is added to a new builder, and the pager is
     * reattached. Holding the list's lock keeps the list and the maps consistent during a rebuild.
     */
    private void reSetTab(){
        if (mTabBeanList==null)return;
        synchronized (mTabBeanList) {
            if (mTabBeanMap == null)
                mTabBeanMap = new HashMap<>();

            mTabBeanMap.clear();
            mTabBeanIndexMap.clear();
            mBuild = mTabView.custom().enableAnimateLayoutChanges();

            for (int i = 0; i < mTabBeanList.size(); i++) {
                BaseTabItem tab = mTabBeanList.get(i).getBaseTabItem();
                mTabBeanMap.put(i,mTabBeanList.get(i));
                mTabBeanIndexMap.put(tab,i);
                // A view may have only one parent, so any earlier container is removed first; on
                // the first build the parent is null, so removeView throws NullPointerException
                // and the catch just logs it.
                try {
                    ((ViewGroup)tab.getParent()).removeView(tab);
                }catch (Exception e){
                    e.printStackTrace();
                }
                mBuild.addItem(i,tab);
            }

            // Home is selected by default: with both optional tabs present it is index 2, and with
            // neither it is 0.
            int selectIndex = 0;
            if (mTabBeanIndexMap!=null && mTabBeanIndexMap.containsKey(mHomeTab))
                selectIndex = mTabBeanIndexMap.get(mHomeTab);

            mNavigationController = mBuild.build();

            if (mPageAdapter!=null) {
                // Keeps every other page alive, so 4 tabs give a limit of 3 and switching tabs
                // does not rebuild fragments.
                mViewPager.setOffscreenPageLimit(mNavigationController.getItemCount()-1);
                mViewPager.setAdapter(mPageAdapter);
                mNavigationController.setupWithViewPager(mViewPager);
                mPageAdapter.notifyDataSetChanged();
            }

            mNavigationController.setSelect(selectIndex>=0?selectIndex:0);
        }
    }

    /**
     * Each start makes sure the push and message services run and binds to the message service;
     * onStop undoes the binding. The offline sync service starts only when the Client or External
     * module is present together with ClnClaimAllocModule and the account allows the public
     * company pool. Location punch-in starts only if its module is present, the saved switch is
     * on, the service is not running, and the saved user key equals the current user name.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!ServiceUtil.isServiceWork(getApplicationContext(), PushNotificationService.class.getName())) {
            startService(new Intent(this, PushNotificationService.class));
        }

        if (!ServiceUtil.isServiceWork(getApplicationContext(), NewMessageService.class.getName())) {
            startService(new Intent(this, NewMessageService.class));
        }

        // One connection object is reused across start and stop cycles, so onStop unbinds the same
        // instance that was bound.
        if (mNewMsgConnection == null)
            mNewMsgConnection = new NewMsgConnection((INewMsgHandlerCallBack) this);

        bindService(new Intent(this, NewMessageService.class), mNewMsgConnection, BIND_AUTO_CREATE);

        boolean dbNeedInitClient = ModuleProcess.getInstance().checkModuleInclude("Client");
        boolean dbNeedInitExternal = ModuleProcess.getInstance().checkModuleInclude("External");
        boolean dbNeedCollaborate = ModuleProcess.getInstance().checkModuleInclude("ClnClaimAllocModule");

        if ((dbNeedInitClient || dbNeedInitExternal) && dbNeedCollaborate && MainApplication.getInstance().getAccount().isAllowPublicCompanyPool()) {
            if (!ServiceUtil.isServiceWork(getApplicationContext(), SyncOffLineModuleService.class.getName())) {
                startService(new Intent(this, SyncOffLineModuleService.class));
            }
        }

        if (ModuleProcess.getInstance().checkModuleInclude("AutoLocationPunchIn")){
            if (getSharedPreferences("locationlog.xml",MODE_PRIVATE).getBoolean("isLocationOpen",false)&&
                    !ServiceUtil.isServiceWork(MainNavigationActivity.this, LocationFunctionService.class.getName())&&
                    getSharedPreferences("locationlog.xml",MODE_PRIVATE).getString("Locationopenuserkey","null").equals(MainApplication.getInstance().getAccount().getUserName())){
                startService(new Intent(this, LocationFunctionService.class));
            }
        }

    }

    /**
     * Runs when the message service reports counts; a non-positive err means no update. An empty
     * or null record list is still passed on as the module list, but it leaves both badges
     * unchanged.
     */
    @Override
    public void onNewMessage(int code, int err, NewMessageCountResponse newMessageCountResponse) {
        if (err <= 0)
            return;

        if (newMessageCountResponse == null)
            return;

        List<NewMessageCount> list = newMessageCountResponse.getRecords();
        if (list == null || list.size() <= 0) {
            mViewModel.ldNewMessageModuleList.setValue(list);
            return;
        }

        // 非关注模块的消息数累加到首页
        int count = 0;
        int size = list.size();
        // For example, Attention "3", Task "2" and Mail "x" give an Attention badge and a count of
        // 2, since Mail parses as 0, so Home is badged too. Negative counts also count as 0.
        for (int i = 0; i < size; i++) {
            NewMessageCount newMessageCount = list.get(i);
            String itemModuleName = newMessageCount.getModuleName();
            int itemCount;
            try {
                itemCount = Integer.parseInt(newMessageCount.getNewMessage());
                if(itemCount<0){
                    itemCount=0;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                itemCount = 0;
            }
            // If several Attention records arrive, the last one decides the badge.
            if ("Attention".equals(itemModuleName)) {
                mViewModel.ldAttentionMsg.setValue(itemCount > 0);
            } else {
                count += itemCount;
            }
        }

        mViewModel.ldHomeMsg.setValue(count > 0);
        mViewModel.ldNewMessageModuleList.setValue(list);
    }

    /**
     * Unbinds only while the service is still running; the same connection is bound again in the
     * next onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (ServiceUtil.isServiceWork(getApplicationContext(), NewMessageService.class.getName())) {
            if (mNewMsgConnection != null) {
                unbindService(mNewMsgConnection);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mLogOutObserver != null)
            ImanageLiveDataBus.get().with("LOGOUTACCOUNT", Boolean.class).removeObserver(mLogOutObserver);
        super.onDestroy();
    }

    /**
     * Back sends the whole task to the background instead of finishing, so the main screen and its
     * tabs survive and come back unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Once bound, hands the activity's callback to the message service when the binder is an
     * INewMsgBinder; any other binder is ignored. A disconnect does nothing, so updates simply
     * stop arriving.
     */
    private static class NewMsgConnection implements ServiceConnection {
        private INewMsgHandlerCallBack callBack;

        public NewMsgConnection(INewMsgHandlerCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!(service instanceof INewMsgBinder))
                return;
            ((INewMsgBinder) service).Connect(callBack);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Wraps one tab item for the list and the position map; equality is delegated to the wrapped
     * tab item's equals, applied to the other object as given.
     */
    private static class TabBean{
        private BaseTabItem baseTabItem;
        private int index;

        public TabBean(BaseTabItem item){
            this.baseTabItem = item;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public BaseTabItem getBaseTabItem() {
            return baseTabItem;
        }

        @Override
        public boolean equals(Object obj) {
            return baseTabItem.equals(obj);
        }
    }

}
