/*
 * Shows the home screen's module icons, grouped into menu sections and switchable between grid and
 * list. Icons arrive through MainHomeVM's LiveData. When they are flagged as new, resetModules
 * parses the account's menu JSON, maps each module name to its menu, and flattens the groups into
 * header and item entities shared by both adapters. The page-style LiveData picks which adapter
 * and layout manager the single RecyclerView uses. Activity-scoped new-message counts and an
 * "UpdateUI" bus event are passed to the ViewModel so it refreshes the icons. Tapping an icon
 * starts its activity with extras.
 */
package com.sollazo.imanage.main.home.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.model.ModuleMenu;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.library.lib8mframework.android.lifecycle.event.ImanageLiveDataBus;
import com.sollazo.imanage.main.home.adapter.IconSectionAdapter;
import com.sollazo.imanage.main.home.bean.IconSectionEntity;
import com.sollazo.imanage.main.home.vm.MainHomeVM;
import com.sollazo.imanage.mainpage.WebViewPageActivity;
import com.sollazo.imanage.main.vm.MainNavigationVM;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.workbench.NewMessageCount;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MainHomeFragment extends BaseFragment {
    /**
     * Map key for icons whose module belongs to no menu, or for all icons when no menus are
     * loaded; that section takes its title from a string resource instead of a menu.
     */
    private static final String NO_MATCH_MODULES = "no_match_modules";
    /**
     * 内部变量
     */
    private View mRootView;
    /**
     * Clickable view that toggles the page style; mStyleIV shows the list icon in grid mode and
     * the grid icon in list mode.
     */
    private View mStyleV;

    private LinearLayout mInfoView;
    private ImageView mStyleIV;
    private RecyclerView mRecycleView;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Parsed once from the account's menu JSON and then reused; it stays null if parsing fails, so
     * each later reset tries the parse again.
     */
    private ModuleMenu moduleMenus[];
    /**
     * Map format: Key(Section name) Value(Title List)
     */
    private Map<String, List<BaseIcon>> menuNameAndBaseIconListMap;

    /**
     * Map format: Key(module name) Value(menu name)
     */
    private Map<String, String> moduleAndMenuNameMap;

    /**
     * Map format: Key(menu name) Value(Menu entity)
     */
    private Map<String, ModuleMenu> menuNameAndMenuMap;

    /**
     * 数据源
     */
    private List<BaseIcon> mIconList;
    /**
     * Flat list of headers and items given to both adapters; resetModules replaces it with a new
     * list and hands that to setNewData.
     */
    private List<IconSectionEntity> mSectionList;

    private IconSectionAdapter mListSectionAdapter;
    private IconSectionAdapter mGridSectionAdapter;
    private MainHomeVM mVm;
    private MainNavigationVM mActivityVm;


    /**
     * A null bundle is replaced by an empty one, so getArguments never returns null.
     */
    public static MainHomeFragment newInstance(Bundle b) {
        Bundle nb = b == null ? new Bundle() : b;
        MainHomeFragment f = new MainHomeFragment();
        f.setArguments(nb);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // MainHomeVM is scoped to this fragment, while MainNavigationVM comes from the activity
        // and is shared with it. Both are fetched here, before onCreateView subscribes to them.
        mVm = ViewModelProviders.of(this).get(MainHomeVM.class);
        mActivityVm =ViewModelProviders.of(getActivity()).get(MainNavigationVM.class);// 通过 getActivity() 获取 Activity Scope 的 ViewModel.

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.main_page_gridlist, container, false);
            bindUIView(mRootView);
            // Runs once with the root view and builds the adapters over a new empty section list;
            // they are only filled when resetModules runs. The observers follow the fragment's
            // own lifecycle, so a recreated view keeps them and handles each event once.
            setupUIAndEvent();
            subscribe(mRootView);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        return mRootView;
    }

    private void subscribe(View mRootView) {

        // Observed with the fragment as owner, so callbacks stop once it is destroyed; LiveData
        // also delivers its current value as soon as the observer is added.
        mVm.ldIconList.observe(this, new Observer<MainHomeVM.IconBean>() {
            @Override
            public void onChanged(@Nullable MainHomeVM.IconBean data) {
                // isNewData chooses between a full regroup through resetModules and a plain redraw
                // of the current adapter, which suits changes to fields of icons already in the
                // list.
                mIconList = data.getList();
                if (data.isNewData()) {
                    resetModules();
                } else {
                    try {
                        // getAdapter returns null until changeAdapter has run; the catch absorbs
                        // the NullPointerException in that case.
                        mRecycleView.getAdapter().notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        mVm.ldCurrentPageStyle.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String data) {
                // changeAdapter ignores any value other than Grid or List (case-insensitive) and
                // leaves the current adapter in place.
                changeAdapter(data);
            }
        });
        mActivityVm.ldNewMessageModuleList.observe(this, new Observer<List<NewMessageCount>>() {
            @Override
            public void onChanged(@Nullable List<NewMessageCount> data) {
                mVm.vChangeModuleMsg(data);// 更新所有的 module 新消息
            }
        });
        ImanageLiveDataBus.get().with("UpdateUI", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isUpdate) {
                // Only an explicit true calls updateBaseIconFromDb; null and false are ignored.
                if(isUpdate!=null&&isUpdate){
                    mVm.updateBaseIconFromDb();
                }
            }
        });
    }

    private void bindUIView(View rootView) {
        mStyleV = rootView.findViewById(R.id.changeMainPageStyle);
        mStyleIV = (ImageView) rootView.findViewById(R.id.changeMainPageStyle_iv);
        mInfoView = (LinearLayout) rootView.findViewById(R.id.info_layout);
        // The RecyclerView is created in code and replaces everything inside info_layout, filling
        // it in both directions.
        mRecycleView = new RecyclerView(getActivity());
        mInfoView.removeAllViews();
        mInfoView.setBackgroundColor(getActivity().getResources().getColor(R.color.cor1));
        mInfoView.addView(mRecycleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    private void setupUIAndEvent() {
        // The column count is the window width divided by the dp_80 dimension, rounded down; for
        // example, a 1080px window and a 240px dimension give 4 columns.
        int columnWidth = getResources().getDimensionPixelOffset(R.dimen.dp_80);
        int columnCount = DisplayUtil.getWindowWidth(getActivity()) / columnWidth;
        mGridLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());

        // Shared by both adapters. Rows may be bare BaseIcons or IconSectionEntity rows; headers
        // and rows without an icon do nothing when tapped.
        mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) instanceof BaseIcon) {
                    BaseIcon ic = (BaseIcon) adapter.getItem(position);
                    if (ic != null) {
                        onMenuItemClick(ic);
                    }
                } else if (adapter.getItem(position) instanceof IconSectionEntity) {
                    IconSectionEntity ic = (IconSectionEntity) adapter.getItem(position);
                    if (ic != null && !ic.isHeader && ic.t != null) {
                        onMenuItemClick(ic.t);
                    }
                }
            }
        };

        // Both adapters start on the same list instance, and resetModules later gives each the
        // same new list, so grid and list always show identical rows.
        mSectionList = new ArrayList<>();
        mGridSectionAdapter = new IconSectionAdapter(IconSectionAdapter.TYPE_GRID, R.layout.view_mainpage_gridlist_section_view,
                R.layout.view_mainpage_gridlist_section_head, mSectionList);
        // Each adapter needs its own inflated empty view, since a view can have only one parent;
        // it shows while the section list is empty.
        mGridSectionAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_view_norecord, null));
        mGridSectionAdapter.setOnItemClickListener(mOnItemClickListener);

        mListSectionAdapter = new IconSectionAdapter(IconSectionAdapter.TYPE_LIST, R.layout.main_page_list_groupitem
                , R.layout.view_mainpage_gridlist_section_head, mSectionList);
        mListSectionAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.common_view_norecord, null));
        mListSectionAdapter.setOnItemClickListener(mOnItemClickListener);

        // The click only asks the ViewModel to flip the style; the actual switch happens when
        // ldCurrentPageStyle calls changeAdapter.
        mStyleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVm.vChangeMainPageStyle();
            }
        });
    }

    public void onMenuItemClick(BaseIcon ic) {
        // The modules named by module_name_notcomfirmpo and module_name_comfirmpo get a potype
        // extra of "0" and "1". They are matched by the icon's displayed text against these
        // localized strings, not by module name.
        if (getString(R.string.module_name_notcomfirmpo).equals(ic.getText())) {
            /** 未确认采购单*/
            Intent notConfirmPOintent = new Intent(getActivity(), ic.getActivity());
            notConfirmPOintent.putExtra("potype", "0");
            startActivity(notConfirmPOintent);
        } else if (getString(R.string.module_name_comfirmpo).equals(ic.getText())) {
            /** 确认采购单*/
            Intent confirmPOintent = new Intent(getActivity(), ic.getActivity());
            confirmPOintent.putExtra("potype", "1");
            startActivity(confirmPOintent);
        } else {
            Intent intent = new Intent(getActivity(), ic.getActivity());
            // Web module icons name their page by setUrl; WebViewPageActivity reads it as URL.
            intent.putExtra(WebViewPageActivity.URL, ic.getUrl());
            Map<String, Object> arguments = ic.getArgument();
            if (arguments != null) {
                for (Map.Entry<String, Object> argument : arguments.entrySet()) {
                    // Every other icon passes its argument map as extras. Because of the cast,
                    // each value must be a String or null, or a ClassCastException is thrown.
                    intent.putExtra(argument.getKey(), (String) argument.getValue());
                }
            }
            startActivity(intent);
        }
    }

    private void changeAdapter(String type) {
        // Layout manager and adapter are swapped together, so the grid manager never drives the
        // list layout or the other way round.
        if (IconSectionAdapter.TYPE_GRID.equalsIgnoreCase(type)) {
            mStyleIV.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.icon_titlebar_list));
            mRecycleView.setLayoutManager(mGridLayoutManager);
            mRecycleView.setAdapter(mGridSectionAdapter);
        } else if (IconSectionAdapter.TYPE_LIST.equalsIgnoreCase(type)) {
            mStyleIV.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.icon_titlebar_grid));
            mRecycleView.setLayoutManager(mLinearLayoutManager);
            mRecycleView.setAdapter(mListSectionAdapter);
        }
    }

    public void resetModules() {
        // Returns early when no view exists, because grouping ends by setting adapters on the
        // RecyclerView.
        if (mRootView == null) {
            return;
        }
        if (moduleMenus == null) {
            // The menu JSON is an array of ModuleMenu objects; a parse error leaves moduleMenus
            // null, which sends every icon to the "other" section.
            String moduleMenu_json = MainApplication.getInstance().getAccount().getModuleMenu();
            try {
                moduleMenus = new Gson().fromJson(moduleMenu_json, ModuleMenu[].class);
            } catch (Exception ex) {
                ex.printStackTrace();
                moduleMenus = null;
            }
        }


        List<BaseIcon> noMatchIconList = new ArrayList<BaseIcon>();

        if (mIconList != null) {

            // Grouping runs while holding the icon list's monitor; this only blocks other code
            // that synchronizes on the same list object.
            synchronized (mIconList) {
                menuNameAndMenuMap = new HashMap<String, ModuleMenu>();
                moduleAndMenuNameMap = new HashMap<String, String>();
                // LinkedHashMap keeps the sections in menu order from the JSON, with the unmatched
                // group added last.
                menuNameAndBaseIconListMap = new LinkedHashMap<String, List<BaseIcon>>();
                if (moduleMenus != null && moduleMenus.length > 0 && mIconList != null && mIconList.size() > 0) {
                    // First pass: register each menu with an empty icon list, then map every
                    // comma-separated module name in its value to the menu name. Names are not
                    // trimmed, so "A, B" maps " B". A module listed under two menus ends up under
                    // the later one.
                    for (int i = 0; i < moduleMenus.length; i++) {
                        menuNameAndMenuMap.put(moduleMenus[i].getMenuName(), moduleMenus[i]);
                        menuNameAndBaseIconListMap.put(moduleMenus[i].getMenuName(), new ArrayList<>());

                        String[] modules = null;
                        try {
                            // A null menu value throws here and is caught; that menu keeps its
                            // empty list and maps no modules.
                            modules = moduleMenus[i].getMenuValue().split(",");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (modules != null && modules.length > 0) {
                            for (int m = 0; m < modules.length; m++) {
                                moduleAndMenuNameMap.put(modules[m], moduleMenus[i].getMenuName());
                            }
                        }
                    }

                    // Second pass: each icon goes to its module's menu list, or to noMatchIconList
                    // if its module is in no menu. For example, menu M1 with value "A,B" and icons
                    // A, B, C gives M1 [A, B] and the other group [C].
                    for (BaseIcon baseIcon : mIconList) {
                        String menuName = moduleAndMenuNameMap.get(baseIcon.getModuleName());
                        if (!StringUtil.isEmpty(menuName)) {
                            List<BaseIcon> baseIconList = menuNameAndBaseIconListMap.get(menuName);
                            if (baseIconList != null) {
                                baseIconList.add(baseIcon);
                            } else {
                                noMatchIconList.add(baseIcon);// 此时相当于 Menu 中没有相关的value
                            }
                        } else {
                            noMatchIconList.add(baseIcon);
                        }
                    }

                    if (noMatchIconList != null && noMatchIconList.size() > 0) {
                        menuNameAndBaseIconListMap.put(NO_MATCH_MODULES, noMatchIconList);
                    }
                } else {
                    // Without menus, all icons land in one "other" section; this map holds the
                    // mIconList object itself.
                    menuNameAndBaseIconListMap = new LinkedHashMap<String, List<BaseIcon>>();
                    menuNameAndBaseIconListMap.put(NO_MATCH_MODULES, mIconList);
                }


                // Flattening step: one header per non-empty group, followed by its item rows;
                // menus with no icons produce no header.
                mSectionList = new ArrayList<>();
                for (Map.Entry<String, List<BaseIcon>> menuBaseIconList : menuNameAndBaseIconListMap.entrySet()) {
                    String menuName = menuBaseIconList.getKey();
                    List<BaseIcon> baseIconList = menuBaseIconList.getValue();
                    if (baseIconList != null && baseIconList.size() > 0) {
                        // Menu sections are titled in the current language; a group key with no
                        // matching menu gets an empty title.
                        String sectionTitle = NO_MATCH_MODULES.equalsIgnoreCase(menuName) ? getActivity().getString(R.string.mainpage_grid_list_section_other) : getSectionTitle(menuNameAndMenuMap.get(menuName));
                        // Only the first header gets STYLE_PAD_TOP, which the adapter draws
                        // without a top spacer.
                        if (mSectionList.size() == 0) {
                            mSectionList.add(new IconSectionEntity(true, sectionTitle, IconSectionEntity.STYLE_PAD_TOP));
                        } else {
                            mSectionList.add(new IconSectionEntity(true, sectionTitle));
                        }
                        for (BaseIcon baseIcon : baseIconList) {
                            mSectionList.add(new IconSectionEntity(baseIcon));
                        }
                    } else {
                        continue;
                    }
                }
                // A trailing STYLE_PAD_BOTTOM header with no title adds space after the last
                // section. It is left out when there are no sections, so the empty view can still
                // show.
                if (mSectionList.size() > 0) {
                    mSectionList.add(new IconSectionEntity(true, "", IconSectionEntity.STYLE_PAD_BOTTOM));
                }
                // Every regroup puts the adapter and layout of the current style on the
                // RecyclerView, and then gives both adapters the new list.
                changeAdapter(mVm.ldCurrentPageStyle.getValue());

                mGridSectionAdapter.setNewData(mSectionList);
                mListSectionAdapter.setNewData(mSectionList);
            }
        }
    }

    /**
     * Chooses the CN or TW display name when the current language matches those constants
     * (ignoring case), and the EN name for any other language; a null menu gives an empty title.
     */
    private String getSectionTitle(ModuleMenu menu) {
        if (menu == null) {
            return "";
        }
        final String sectionName;
        final String language = MainApplication.getInstance().getCurrentLanguage();
        if (ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(language)) {
            sectionName = StringUtil.toString(menu.getMenuDisplayCN());
        } else if (ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(language)) {
            sectionName = StringUtil.toString(menu.getMenuDisplayTW());
        } else {
            sectionName = StringUtil.toString(menu.getMenuDisplayEN());
        }
        return sectionName;
    }
}
