/*
 * Shows one scrollable row of radio-button tabs above a LazyViewPager, with one
 * AttentionCommonFragment page per category. When the fragment becomes visible and has no
 * categories yet, requestDate sends an XML request, and the parsed CategoryListResponse arrives in
 * onHandlerMessage. That method fills index-aligned category, title and index-map collections,
 * sets a new pager adapter and calls initTopTabGroup. initTopTabGroup gives each RadioButton its
 * page position as its view id, which links tabs to pages in both directions. Tab checks move the
 * pager and animate the underline cursor, and page selections recolour and click the matching tab.
 * Dash user options in the response feed a drop-down menu whose choice fetches the categories
 * again for that user.
 */
package com.sollazo.imanage.main.attention.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.attention.LazyViewPager;
import com.sollazo.imanage.attention.ProcessedListActivity;
import com.sollazo.imanage.attention.fragment.AttentionCommonFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.TitleSelectListMenu;
import com.sollazo.imanage.main.attention.vm.MainAttentionVM;
import com.sollazo.imanage.main.vm.MainNavigationVM;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.response.attention.CategoryListItem;
import com.sollazo.imanage.xml.response.attention.CategoryListResponse;
import com.sollazo.imanage.xml.response.attention.DashUserListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAttentionFragment extends BaseFragment {

    protected Drawable _upArrowDrawable;
    protected Drawable _downArrowDrawable;
    /**
     * Relative request path; requestDate(DashUserListItem) appends the chosen user's parameters to
     * it.
     */
    private static final String _URL = "m/home/mDash.do?method=doSyncCategoryList";
    /**
     * Both requestDate overloads pass this id, so onHandlerMessage handles their responses the
     * same way.
     */
    private static final int METHOD_REFSH = 1; // 刷新
    /**
     * Host activity, cast in onAttach; used for network requests, the progress dialog and building
     * tab views.
     */
    private AbstractImanageActivity _context;

    private HorizontalScrollView mHorizontalScrollView;
    private ImageView shadowIv;
    private LinearLayout topTabContentLay;
    private RadioGroup myRadioGroup;
    private View mRootView;
    private MyOnPageChangeListener myOnPageChangeListener;

    private LazyViewPager _viewPager = null;

    private ImageView _cursorImageView = null;
    /**
     * Position of the highlighted tab, which is also that tab's view id because initTopTabGroup
     * sets ids to positions.
     */
    private int _current_index = 0;
    /**
     * Looked up in topTabCategoryMapForIndex to pick the starting tab; with no entry, tab 0 is
     * used.
     */
    private String _current_category = "";
    /**
     * Lets the global-layout listener in initTopTabGroup do its first selection only once per
     * loaded tab set; choosing a dash user sets it back to true.
     */
    private boolean isViewNewTime = true;
    /**
     * Start x of the next cursor animation, in pixels; reset to 0 when a dash user is picked.
     */
    private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离
    private MainAttentionVM mVm;
    private MainNavigationVM mActivityVm;
    /**
     * No Record Info
     */
    private View _noRecordView;
    /**
     * Tab Content Layout
     */
    private View _tabLayout;
    protected LinearLayout titleLayout;
    protected TextView title;
    protected TextView recordCount;
    protected List<DashUserListItem> dashUserOptions;
    protected TitleSelectListMenu _selectTabPP;
    private MyFragmentPagerAdapter _myFragmentPagerAdapter = null;

    /**
     * Index-aligned with topTabCategoryTitleList; topTabCategoryMapForIndex maps each category
     * back to its index here.
     */
    public List<String> topTabCategoryList = new ArrayList<String>();
    public Map<String, Integer> topTabCategoryMapForIndex = new HashMap<String, Integer>();
    public List<String> topTabCategoryTitleList = new ArrayList<String>();
    public List<CategoryListItem> categoryListItemList = new ArrayList<CategoryListItem>();
    public DashUserListItem dashItem;

    /**
     * A null argument becomes an empty Bundle, so getArguments() is never null for fragments made
     * here.
     */
    public static MainAttentionFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        MainAttentionFragment fragment = new MainAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // mVm is scoped to this fragment, while mActivityVm is scoped to the activity and so is
        // shared with other fragments of the same activity.
        super.onAttach(context);
        /* vm start */
        mVm = ViewModelProviders.of(this).get(MainAttentionVM.class);
        mActivityVm = ViewModelProviders.of(getActivity()).get(MainNavigationVM.class);
        /* vm end */
        _context = (AbstractImanageActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, and bindUIView runs only on first
        // inflation so listeners are not attached twice. A reused root is detached from its old
        // parent first, because a View may have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.main_page_attention, container, false);
            bindUIView(mRootView);
            subscribe(mRootView);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        setupUIAndEvent();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Categories load lazily: only when the page becomes visible, the network is connected and
        // nothing has loaded yet. After a load, later visibility changes do not fetch again.
        if (NetWorkUtil.isNetWorkConnected(getActivity())) {
            if (isVisibleToUser) {
                if (topTabCategoryList == null || topTabCategoryList.size() == 0) {
                    requestDate();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void bindUIView(View view) {
        myOnPageChangeListener = new MyOnPageChangeListener();
        mHorizontalScrollView = (HorizontalScrollView) view
                .findViewById(R.id.activity_attention_list_horizontalscrollview);

        topTabContentLay = (LinearLayout) view.findViewById(R.id.activity_attention_list_lay);
        _cursorImageView = (ImageView) view.findViewById(R.id.activity_attention_list_cursor);
        _viewPager = (LazyViewPager) view.findViewById(R.id.activity_attention_list_viewpage);
        _noRecordView = view.findViewById(R.id.noRecordInfo);
        _tabLayout = view.findViewById(R.id.tablayout);
        shadowIv = (ImageView) view.findViewById(R.id.activity_attention_list_toptab_right_shadow);
        View button4 = view.findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(_context, ProcessedListActivity.class);
                startActivity(intent);
            }
        });

        // On move, hides the right-edge shadow once the content is within 2px of being fully
        // scrolled. Example: content 800px wide, scrollX 318, view 480 gives 798 + 2 = 800, so the
        // shadow is hidden. Returning false lets the scroll view still handle the touch.
        mHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        HorizontalScrollView obj = (HorizontalScrollView) v;
                        if (obj.getChildAt(0).getMeasuredWidth() <= (v.getScrollX() + v.getWidth())
                                + 2) {
                            shadowIv.setVisibility(View.INVISIBLE);
                        } else {
                            shadowIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return false;
            }
        });

        // Init LazyViewPager
        _viewPager.setOffscreenPageLimit(0);
        _viewPager.setOnPageChangeListener(myOnPageChangeListener);

        title = (TextView) view.findViewById(R.id.title);
        recordCount = (TextView) view.findViewById(R.id.recordCount);
        // The header shows the logged-in user's name in parentheses until a dash user is chosen
        // from the menu.
        recordCount.setText("("+MainApplication.getInstance().getAccount().getUserName()+")");
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);


        // Bounds are set explicitly because setCompoundDrawables draws with the drawable's own
        // bounds, not its intrinsic size.
        _downArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_down);
        _downArrowDrawable
                .setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_11),
                        getResources().getDimensionPixelOffset(R.dimen.dp_6));
        _upArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_up);
        _upArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_11),
                getResources().getDimensionPixelOffset(R.dimen.dp_6));
    }

    /** Forwards attention-message changes to the activity's view model. */
    private void subscribe(View view) {
        mVm.ldhasAttentionMessage.observe(MainAttentionFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mActivityVm.ldAttentionMsg.setValue(aBoolean);
            }
        });

    }

    private void setupUIAndEvent() {
    }

    /**
     * The result comes back through _handler into onHandlerMessage with METHOD_REFSH.
     */
    public void requestDate() {
        NetWorkUtil.requestByXML(_context, _handler, METHOD_REFSH, _URL, null,
                CategoryListResponse.class);
    }

    public void requestDate(DashUserListItem dashItem) {
        // Appends the chosen item's id and type as query parameters, so the server returns
        // categories for that user.
        NetWorkUtil.requestByXML(_context, _handler, METHOD_REFSH, _URL
                + "&&selectedUserId=" + dashItem.getId()+"&&selectedDashUserType="+dashItem.getType(), null,
                CategoryListResponse.class);
    }

    @Override
    public void onHandlerMessage(int method, int returnFlag, Object msg) {
        super.onHandlerMessage(method, returnFlag, msg);
        // The progress dialog is dismissed on every response, success or failure.
        _context.dismissProgressDialog();
        // A negative flag hides the tabs and pager and shows the no-record view, leaving the
        // previous lists untouched.
        if (returnFlag < 0) {
            // no category info
            _tabLayout.setVisibility(View.GONE);
            _noRecordView.setVisibility(View.VISIBLE);
            _viewPager.setVisibility(View.GONE);

        } else {

            // Lists are cleared before refilling. If the response or its records are null, they
            // stay empty and the views keep their current visibility.
            topTabCategoryList.clear();
            topTabCategoryTitleList.clear();
            topTabCategoryMapForIndex.clear();
            CategoryListResponse _response = (CategoryListResponse) msg;
            if (_response != null && _response.getRecords() != null) {
                categoryListItemList = _response.getRecords();
                dashUserOptions = _response.getDashUserOptions();
                initSelectTabPopupWindow(dashUserOptions);
                CategoryListItem _item;
                // Example: records A "Tasks" and B "Mail" give categories [A, B], titles [Tasks,
                // Mail] and the map {A=0, B=1}. A repeated category keeps the last index in the
                // map.
                for (int i = 0; i < categoryListItemList.size(); i++) {
                    _item = categoryListItemList.get(i);
                    topTabCategoryList.add(_item.getCategory());
                    topTabCategoryMapForIndex.put(_item.getCategory(), i);
                    topTabCategoryTitleList.add(_item.getCategoryTitle());
                }

                _tabLayout.setVisibility(View.VISIBLE);
                _noRecordView.setVisibility(View.GONE);
                _viewPager.setVisibility(View.VISIBLE);

                // Skipped when the fragment is detached, since getChildFragmentManager and
                // getResources need an attached fragment.
                if (isAdded()) {
                    // Init LazyViewPager Adapter
                    _myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
                    _viewPager.setAdapter(_myFragmentPagerAdapter);
                    initTopTabGroup();
                }
            }
        }
    }

    /**
     * Page count tracks topTabCategoryList, and each page is built from the category string at its
     * position.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            return topTabCategoryList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return AttentionCommonFragment.newInstance(topTabCategoryList.get(position));
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

        }

    }

    /***
     * Init top tab group.
     */
    private void initTopTabGroup() {
        // Picks the starting tab from _current_category, falling back to 0 when it has no entry.
        _current_index = topTabCategoryMapForIndex.get(_current_category) == null ? 0
                : topTabCategoryMapForIndex.get(_current_category);
        // Removes the previous RadioGroup so a reload does not stack a second row of tabs.
        topTabContentLay.removeAllViews();
        myRadioGroup = new RadioGroup(_context);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        topTabContentLay.addView(myRadioGroup);

        myRadioGroup.removeAllViews();
        for (int i = 0; i < topTabCategoryList.size(); i++) {
            String category = topTabCategoryList.get(i);
            RadioButton rb = new RadioButton(_context);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 17));
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_16), 0,
                    getResources().getDimensionPixelOffset(R.dimen.dp_16), 0);
            // The id equals the page position, so findViewById(index) finds a tab and
            // setCurrentItem(checkedId) opens the matching page.
            rb.setId(i);
            rb.setText(topTabCategoryTitleList.get(i));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.sp_14));
            rb.setTextColor(getResources().getColor(R.color.cor2));
            // The tag carries the category string, which onCheckedChanged reads back.
            rb.setTag(category);
            myRadioGroup.addView(rb);
        }

        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The cursor slides from the last tab's left edge to the new one's over 300ms, and
                // fill-after keeps it there. The pager then moves, the new left edge is saved, and
                // the row scrolls so the tab sits 100px from the left: a tab at 420 scrolls to
                // 320. The cursor width is set to the tab's width.
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                RadioButton _radioButton = (RadioButton) mRootView
                        .findViewById(checkedRadioButtonId);
                String category = (String) _radioButton.getTag();

                TranslateAnimation mTranslateAnimation = null;
                AnimationSet mAnimationSet = new AnimationSet(true);
                mTranslateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,
                        _radioButton.getLeft(), 0f, 0f);
                mAnimationSet.addAnimation(mTranslateAnimation);
                mAnimationSet.setFillBefore(true);
                mAnimationSet.setFillAfter(true);
                mAnimationSet.setDuration(300);
                _cursorImageView.startAnimation(mAnimationSet);

                _viewPager.setCurrentItem(checkedRadioButtonId);
                mCurrentCheckedRadioLeft = _radioButton.getLeft();
                mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - 100, 0);
                _cursorImageView.setLayoutParams(new LinearLayout.LayoutParams(_radioButton
                        .getRight() - _radioButton.getLeft(),
                        getResources().getDimensionPixelOffset(R.dimen.dp_2)));
            }
        });

        // 切换底部横线的初始长度
        myRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (isViewNewTime) {
                    myOnPageChangeListener.onPageSelected(0);
                    RadioButton  initRb = (RadioButton) mRootView.findViewById(_current_index);
                    if (initRb != null) {
                        initRb.performClick();
                    }
                    isViewNewTime = false;
                }
            }
        });


        // Tells the pager that its page count may have changed after the tabs were rebuilt.
        if (_myFragmentPagerAdapter != null) {
            _myFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The type My on page change listener.
     */
    private class MyOnPageChangeListener implements LazyViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Restores the old tab's colour, highlights the new one and clicks it so the radio
            // check and cursor follow the page. It does nothing if either tab is missing, for
            // example before the tabs are built. _current_index is updated last, so the old tab is
            // found by the previous index.
            if (mRootView != null) {
                RadioButton oldsele = ((RadioButton) mRootView.findViewById(_current_index));
                RadioButton newsele = ((RadioButton) mRootView.findViewById(pos));
                if (oldsele == null || newsele == null) {
                    return;
                }
                oldsele.setTextColor(getResources().getColor(R.color.cor2));
                newsele.setTextColor(getResources().getColor(R.color.cor3));
                newsele.performClick();

                _current_index = pos;
            }
        }
    }

    protected void initSelectTabPopupWindow(List<DashUserListItem> dashUserOptions) {
        // Runs only when the response has options; otherwise the title's click listener and any
        // earlier menu stay as they were. Each qualifying response builds a new menu.
        if (dashUserOptions!=null&&dashUserOptions.size()>0) {
            title.setCompoundDrawables(null, null, _downArrowDrawable, null);
            recordCount.setVisibility(View.VISIBLE);
            // Tapping the title toggles the menu and swaps the arrow between up and down.
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_selectTabPP != null) {
                        if (!_selectTabPP.isShowing()) {
                            _selectTabPP.showAsDropDown(titleLayout);
                            title.setCompoundDrawables(null, null, _upArrowDrawable, null);
                        } else {
                            _selectTabPP.dismiss();
                            title.setCompoundDrawables(null, null, _downArrowDrawable, null);
                        }
                    }
                }
            });
            LinearLayout selectTabContainer = (LinearLayout) LayoutInflater.from(_context)
                    .inflate(R.layout.common_layout_listview, null);
            ListView listView = (ListView) selectTabContainer.findViewById(R.id.listView);
            
            ViewGroup.LayoutParams para;  
            para = listView.getLayoutParams();  
            //设置ListView高度为屏幕高度的一半
            para.height = DisplayUtil.getWindowHeight(_context)/2;    
            listView.setLayoutParams(para);
            
            _selectTabPP = new TitleSelectListMenu(
                    selectTabContainer, dashUserOptions,
                    _context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            title.setCompoundDrawables(null, null,
                                    _downArrowDrawable, null);
                            isViewNewTime = true;
                            mCurrentCheckedRadioLeft = 0;
                            dashItem = (DashUserListItem) v.getTag();
                            mVm.ldDashUserListItem.setValue(dashItem);
                            recordCount.setText("("+dashItem.getName()+")");
                            requestDate(dashItem);
                        }
                    });
            // The optional R.id.layout area dismisses the menu when tapped.
            View layout = selectTabContainer.findViewById(R.id.layout);
            if (layout != null && _selectTabPP != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _selectTabPP.dismiss();
                    }
                });
            }
        }

    }

}
