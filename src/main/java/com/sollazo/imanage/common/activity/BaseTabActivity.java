/*
 * Tab-style base activity. onCreate inflates a layout holding a TabHost whose tab changes go to a
 * TabManager, which shows one Fragment per tab inside the tab content area. The layout also has a
 * title, a top-right menu button and a footer of four buttons that subclasses reach through
 * getters. Subclasses register tabs with _mTabManager.addTab and set a BaseTabListener, which
 * receives popup menu selections and decides first what the back button does. The
 * IApprovalActivity methods return null unless overridden.
 */
package com.sollazo.imanage.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.bean.AbstractInfo;
import com.sollazo.imanage.common.listener.IApprovalActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于Tab风格的base类
 * 
 * 
 * 
 */
public abstract class BaseTabActivity extends AbstractImanageActivity implements IApprovalActivity,
		PopupwindowMenu.MenuItemClickListener {
	// 编辑按钮
	public static final int KEY_EDIT = 1;
	// 删除按钮
	public static final int KEY_DELETE = 2;
	private static final String TAG = "BaseTabActivity";
	protected TextView _rightAddButn;
	protected PopupwindowMenu _popupwindowMenu;
	// 右上角的编辑删除按钮
	protected View _button3;
	public TabManager _mTabManager;
	public TabHost _tabHost;
	protected View _tabWidgetLayout;
	protected BaseTabListener _baseTabListener;
	protected TextView _titleTV;
	private ViewGroup footer1;
	private ViewGroup button1;
	private ViewGroup button2;
	private ViewGroup button3;
	private ViewGroup button4;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_basetab_layout);
		_tabWidgetLayout = findViewById(R.id.relativeLayout2);
		_rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
		_rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);
		_rightAddButn.setVisibility(View.VISIBLE);
		_button3 = findViewById(R.id.button3);
		_tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// TabHost.setup() must run before any tab is added; TabManager is then installed as the
		// single change listener.
		_mTabManager = new TabManager(this, _tabHost, android.R.id.tabcontent);
		_tabHost.setup();
		_tabHost.setOnTabChangedListener(_mTabManager);
		_titleTV = (TextView) findViewById(R.id.title);
		footer1 = (ViewGroup) findViewById(R.id.footer1);
		button1 = (ViewGroup) footer1.findViewById(R.id.button1);
		button2 = (ViewGroup) footer1.findViewById(R.id.button2);
		button3 = (ViewGroup) footer1.findViewById(R.id.button3);
		button4 = (ViewGroup) footer1.findViewById(R.id.button4);
	}

	public void onLeftButtonClick(View v) {
		// If the listener handles back by returning true, the screen stays open and the menu
		// button and footer are shown again, undoing what the edit menu hid. Otherwise the
		// activity finishes.
		if (null != _baseTabListener && _baseTabListener.onLeftButtonClick()) {
			_button3.setVisibility(View.VISIBLE); // 通知显示编辑按钮
			footer1.setVisibility(View.VISIBLE);
		} else {
			finish();
		}
	}

	/**
	 * 显示编辑删除按钮 参数: void
	 */
	public void showMenu(boolean show) {
		// INVISIBLE rather than GONE keeps the title bar's layout stable.
		if (show) {
			_button3.setVisibility(View.VISIBLE);
		} else {
			_button3.setVisibility(View.INVISIBLE);
		}
	}

	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> itemList = new ArrayList<TopMenuItem>();
		itemList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
				getString(R.string.common_menu_edit)));
		itemList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,
				getString(R.string.common_menu_delete)));
		return itemList;
	}

	public void onRightButtonClick(View v) {
		if (null == _popupwindowMenu) {
			// The popup is built on the first click and reused after that.
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,
					this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(v);
		}
	}

	public void setBaseTabListener(BaseTabListener listener) {
		this._baseTabListener = listener;
	}

	@Override
	public void onMenuItemClickListener(int key) {
		// Choosing edit switches to the first tab and hides the menu button before the listener is
		// told the key.
		if (key == KEY_EDIT) {
			_tabHost.setCurrentTab(0);
			_button3.setVisibility(View.INVISIBLE); // 通知隐藏编辑按钮
		}
		if (null != _baseTabListener) {
			_baseTabListener.onMenuSelected(key);
		}
	}

	/**
	 * TabHost 的管理
	 * 
	 * 
	 */
	public static class TabManager implements TabHost.OnTabChangeListener {
		/**
		 * Tab whose fragment is currently shown; it is null before the first switch.
		 */
		TabInfo mLastTab;
		private final TabHost mTabHost;
		private final int mContainerId;
		/**
		 * Keyed by the TabSpec tag, which is also the fragment's tag in the FragmentManager.
		 */
		private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
		private final FragmentActivity mActivity;

		private TabHost.OnTabChangeListener mOnTabChangeListener;

		static final class TabInfo {
			private final String tag;
			private final Class<?> clss;
			private final Bundle args;
			private Fragment fragment;

			TabInfo(String _tag, Class<?> _class, Bundle _args) {
				tag = _tag;
				clss = _class;
				args = _args;
			}
		}

		/**
		 * 为每个Tab提供一个空白的占位视图
		 */
		static class DummyTabFactory implements TabHost.TabContentFactory {
			private final Context mContext;

			public DummyTabFactory(Context context) {
				mContext = context;
			}

			@Override
			public View createTabContent(String tag) {
				View v = new View(mContext);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}
		}

		public TabManager(FragmentActivity activity, TabHost tabHost,
				int containerId) {
			mActivity = activity;
			mTabHost = tabHost;
			mContainerId = containerId;
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			// The TabHost gets only an empty placeholder view; the visible content is the fragment
			// placed in mContainerId.
			tabSpec.setContent(new DummyTabFactory(mActivity));
			String tag = tabSpec.getTag();

			TabInfo info = new TabInfo(tag, clss, args);
			// Check to see if we already have a fragment for this tab.
			// If so, detach it; it is remembered to let us hide or show it.
			info.fragment = mActivity.getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (info.fragment != null && !info.fragment.isDetached()) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager()
						.beginTransaction();
				ft.detach(info.fragment);
				ft.commit();
			}
			// mTabs is filled before TabHost.addTab, because adding the first tab makes TabHost
			// select it and call onTabChanged, which looks the tag up here.
			mTabs.put(tag, info);
			mTabHost.addTab(tabSpec);
		}

		@Override
		public void onTabChanged(String tabId) {
			TabInfo newTab = mTabs.get(tabId);
			// Switching hides the previous fragment instead of removing it, so every visited tab
			// keeps its fragment and view state. A tab's fragment is created from clss and args on
			// its first visit.
			if (mLastTab != newTab) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager()
						.beginTransaction();
				if (mLastTab != null && mLastTab.fragment != null) {
					ft.hide(mLastTab.fragment);
				}
				if (newTab != null) {
					if (newTab.fragment == null) {
						newTab.fragment = Fragment.instantiate(mActivity,
								newTab.clss.getName(), newTab.args);
						ft.add(mContainerId, newTab.fragment, newTab.tag);
					} else {
						ft.attach(newTab.fragment);
						ft.show(newTab.fragment);
					}
				}

				mLastTab = newTab;
				ft.commit();
				// Pending transactions run at once, so the new fragment is attached before the
				// extra listener and getCurrentFragment are used.
				mActivity.getSupportFragmentManager()
						.executePendingTransactions();
			}
			// The extra listener is called after every tab change, whether or not the fragment
			// swap ran.
			if (null != mOnTabChangeListener) {
				mOnTabChangeListener.onTabChanged(tabId);
			}
		}

		public Fragment getCurrentFragment() {
			return mLastTab == null ? null : mLastTab.fragment;
		}

		/**
		 * 获取当前的标签页信息
		 * @return
		 */
		public TabInfo getCurrentTabInfo() {
			return mLastTab;
		}

		/**
		 * 通过tag获取对应的fragment
		 * 
		 * @param tag
		 * @return
		 */
		public Fragment getFragmentbyTag(String tag) {
			// Returns null for an unknown tag and for a tab that has not been visited yet.
			return mTabs.get(tag) == null ? null : mTabs.get(tag).fragment;
		}

		/**
		 * 通过tag获取对应的标签页信息
		 * 
		 * @param tag
		 * @return
		 */
		public TabInfo getTabInfobyTag(String tag) {
			return mTabs.get(tag);
		}

		/**
		 * Tab切换的事件监听器
		 * 
		 * @param li
		 */
		public void setOnTabChangedListener(TabHost.OnTabChangeListener li) {
			mOnTabChangeListener = li;
		}
	}

	/**
	 * Activity切换的回调接口
	 * 
	 * 
	 * 
	 */
	public interface BaseTabListener {
		/**
		 * 菜单被单机时触发事件
		 * 
		 * @param key
		 */
		public void onMenuSelected(int key);

		/**
		 * 返回键被单击时候触发事件
		 * 
		 * @return
		 */
		public boolean onLeftButtonClick();

	}

	/**
	 * These accessors return null unless a subclass overrides them.
	 */
	public ArrayList<AbstractInfo> getAbstractList() {
		return null;
	}

	@Override
	public List<ApprovalPhase> getApprovalPhaseList() {
		return null;
	}

	/**
	 * 该方法不应该在业务界面使用
	 */
	@Deprecated
	public List<Approver> getApproverList() {
		return null;
	}

	public void reflashViewData() {}

	/**
	 * The footer and its four buttons are exposed so subclasses can fill in or hide the bottom
	 * actions.
	 */
	public ViewGroup getFooter1() {
		return footer1;
	}

	public ViewGroup getButton1() {
		return button1;
	}

	public ViewGroup getButton4() {
		return button4;
	}

	public ViewGroup getButton2() {
		return button2;
	}

	public ViewGroup getButton3() {
		return button3;
	}
}
