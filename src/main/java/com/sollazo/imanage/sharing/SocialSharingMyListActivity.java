/*
 * Lists one kind of social link, chosen by the "Type" extra: followed users, clients, strategies,
 * projects, fans or groups. It also lets the user add or remove follows. The intent extras set the
 * starting type and decide which extra tabs are visible, and changeTab later switches `_type`,
 * which every request carries. The list reloads on every onResume and on pull-to-refresh. A follow
 * is added through a selection screen whose result posts a follow request, and an unfollow comes
 * from the adapter's callback; both reload the list when they succeed. The keys passed to
 * requestByXML come back to onHandlerMessage to choose the handling.
 */
package com.sollazo.imanage.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.refreshlayout.LoadModel;
import com.sollazo.imanage.common.view.refreshlayout.RefreshLoadMoreLayout;
import com.sollazo.imanage.sharing.adapter.SocialSharingMyListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.sharing.SocialSharingRequest;
import com.sollazo.imanage.xml.response.sharing.SocialSharingMyListResponse;
import com.sollazo.imanage.xml.response.sharing.SocialSharingMyRecord;

import java.util.HashMap;
import java.util.List;

public class SocialSharingMyListActivity extends AbstractImanageActivity {
    private TextView _titleTV;
    private RelativeLayout _addLayout;
    private RefreshLoadMoreLayout _refreshLoadMoreLayout;
    private RecyclerView _recyclerView;
    private HorizontalScrollView _tabScrollView;
    /**
     * `_currentTV` tracks the highlighted tab, so changeTab can reset it and ignore repeat clicks.
     * It starts as the follow tab, whatever the starting type is.
     */
    private TextView _tabFollowTV, _tabClientTV, _tabStrategyTV, _tabProjectTV, _currentTV;
    private View _line;
    private SocialSharingMyListAdapter _adapter;
    /**
     * `_type` selects the list and the title, and it is sent with every request.
     * `_linkTypePermissions` is text that is checked for substrings to turn on the extra tabs.
     */
    private String _type, _linkTypePermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_sharing_my_list_layout);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns,
        // for example after the group screen or the selection screen closes.
        requestByXML(105, null);
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _tabScrollView = (HorizontalScrollView) findViewById(R.id.sv_tab_title);
        _line = findViewById(R.id.v_tab_line);
        _addLayout = (RelativeLayout) findViewById(R.id.button3);
        _addLayout.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
        _tabFollowTV = (TextView) findViewById(R.id.tv_tab_follow);
        _tabClientTV = (TextView) findViewById(R.id.tv_tab_client);
        _tabStrategyTV = (TextView) findViewById(R.id.tv_tab_strategy);
        _tabProjectTV = (TextView) findViewById(R.id.tv_tab_project);
        _currentTV = _tabFollowTV;
        _refreshLoadMoreLayout = (RefreshLoadMoreLayout) findViewById(R.id.refresh_layout);
        _recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    private void initData() {
        // Both extras pass through StringUtil.filterNULL before use. `_type` is then compared with
        // equals throughout and sent with every request.
        _type = StringUtil.filterNULL(getIntent().getStringExtra("Type"));
        _linkTypePermissions = StringUtil.filterNULL(getIntent().getStringExtra("Permissions"));
        _titleTV.setText(setTitleVisibleValue(_type));
        // Fans and Group have no tab strip. For other types, the client, strategy and project tabs
        // appear only if their word occurs in the permissions text. Since contains is a substring
        // match, "Client,Project" shows those two tabs but not strategy.
        if (_type.equals("Fans") || _type.equals("Group")) {
            _tabScrollView.setVisibility(View.GONE);
            _line.setVisibility(View.GONE);
        } else {
            _tabScrollView.setVisibility(View.VISIBLE);
            _line.setVisibility(View.VISIBLE);
            if (_linkTypePermissions.contains("Client")) {
                _tabClientTV.setVisibility(View.VISIBLE);
            }
            if (_linkTypePermissions.contains("Strategy")) {
                _tabStrategyTV.setVisibility(View.VISIBLE);
            }
            if (_linkTypePermissions.contains("Project")) {
                _tabProjectTV.setVisibility(View.VISIBLE);
            }
        }
        // Every type except Fans gets the add button in the title bar.
        if (_type.equals("Fans")) {
            _addLayout.setVisibility(View.GONE);
        } else {
            _addLayout.setVisibility(View.VISIBLE);
        }
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview));
        _recyclerView.addItemDecoration(divider);

        // Only pull-to-refresh is used and load-more is off, so each fetch returns the whole list
        // and replaces it.
        _refreshLoadMoreLayout.setLoadMoreModel(LoadModel.NONE);
        _refreshLoadMoreLayout.addEasyEvent(new RefreshLoadMoreLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                requestByXML(105, null);
            }
        });
    }

    /**
     * The fresh request carrying `_type` is used only by key 105. Keys 108 (follow after a
     * selection) and 109 (unfollow from the adapter) instead send the caller's prepared request in
     * `_object`.
     */
    public void requestByXML(int key, Object _object) {
        showProgressDialog();
        SocialSharingRequest request = new SocialSharingRequest();
        request.setType(_type);
        if (key == 105) {
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), key, "m/mSocialSharing.do?method=doShowAllList", request, SocialSharingMyListResponse.class);
        }
        if (key == 108) {
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), key, "m/mSocialSharing.do?method=followOrUnFollow", _object, SocialSharingMyListResponse.class);
        }
        if (key == 109) {
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), key, "m/mSocialSharing.do?method=followOrUnFollow", _object, SocialSharingMyListResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int key, int code, Object _object) {
        super.onHandlerMessage(key, code, _object);
        dismissProgressDialog();
        _refreshLoadMoreLayout.refreshComplete();
        if (code > 0) {
            switch (key) {
                case 105:
                    SocialSharingMyListResponse response = (SocialSharingMyListResponse) _object;
                    // If the response or its records are null, the list currently shown is left
                    // unchanged.
                    if (response != null && response.getRecords() != null) {
                        List<SocialSharingMyRecord> records = response.getRecords();
                        // Each record is stamped with the type it was fetched for before the
                        // adapter receives it.
                        for (SocialSharingMyRecord record : records) {
                            record.setType(_type);
                        }
                        if (_adapter == null) {
                            // An unfollow sends the record id with isFollow "false" under key 109.
                            // The position argument is not used here.
                            _adapter = new SocialSharingMyListAdapter(this, records, new SocialSharingMyListAdapter.CancelFollowListener() {
                                @Override
                                public void onClickCancelFollow(String id, int position) {
                                    SocialSharingRequest request = new SocialSharingRequest();
                                    request.setIds(id);
                                    request.setType(_type);
                                    request.setIsFollow("false");
                                    requestByXML(109, request);
                                }
                            });
                            _adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_view_norecord, null));
                            _recyclerView.setAdapter(_adapter);
                        } else {
                            _adapter.setNewData(records);
                        }
                    }
                    break;
                case 108:
                case 109:
                    // Either follow change reloads the list of the current type, so the adapter
                    // shows the server's updated state.
                    requestByXML(105, null);
                    break;
            }
        } else {
            if (_adapter != null && key == 105) {
                // A failed list load clears the adapter's data; a failed follow or unfollow keeps
                // the list. If no list has loaded yet, nothing happens.
                _adapter.setNewData(null);
            }
        }
    }

    /**
     * If a swipe menu is open, the click only closes it. A click is also ignored when the type is
     * empty, the view is null, or the tab is already active. Otherwise the highlight moves, and
     * `_type` and the title change before the reload. For example, on Follow, tapping Client sets
     * "Client", shows the client title and fetches the client list.
     */
    private void changeTab(String type, View view) {
        // an open swipe menu is closed first instead of switching tabs
        if (_adapter != null && _adapter.smoothCloseExpand()) {
            return;
        }
        if (StringUtil.isEmpty(type) || view == null || view == _currentTV) {
            return;
        }
        view.setBackgroundResource(R.drawable.layerlist_down_line);
        TextView tv_view = (TextView) view;
        tv_view.setTextColor(getResources().getColor(R.color.cor11));
        _currentTV.setBackgroundDrawable(null);
        _currentTV.setTextColor(getResources().getColor(R.color.cor2));
        _currentTV = tv_view;
        _type = type;
        _titleTV.setText(setTitleVisibleValue(_type));
        requestByXML(105, null);
    }

    /**
     * The Group type opens the group screen directly. Other types open the selection screen with
     * request code 101, set up per type: Follow selects internal users, Client and Strategy allow
     * several choices, and Project allows one. Fans never reach this, because their add button is
     * hidden.
     */
    public void onRightButtonClick(View _view) {
        Intent intent = new Intent();
        if (_type.equals("Group")) {
            intent.setClass(this, SocialSharingGroupInfoActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(this, SelectObjectOnLineInfoActivity.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("fieldId", "");
            intent.putExtra("selectName", "");
            if (_type.equals("Follow")) {
                intent.putExtra("objectType", "InternalUser");
                intent.putExtra("menuType", "User");
                intent.putExtra("singleSelection", false);
            }
            if (_type.equals("Client")) {
                intent.putExtra("objectType", "Client");
                intent.putExtra("singleSelection", false);
            }
            if (_type.equals("Strategy")) {
                intent.putExtra("objectType", "SellingStrategy");
                intent.putExtra("menuType", "MenuStrategy");
                intent.putExtra("singleSelection", false);
            }
            if (_type.equals("Project")) {
                intent.putExtra("objectType", "Project");
                intent.putExtra("singleSelection", true);
            }
            intent.putExtra("requestTag", map);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 101 is handled. The selected ids go as a single string
        // to setIds, with isFollow "true", under key 108.
        if (requestCode == 101 && resultCode == 200) {
            String selectNameId = StringUtil.filterNULL(data.getStringExtra("selectNameId"));
            SocialSharingRequest request = new SocialSharingRequest();
            request.setType(_type);
            request.setIsFollow("true");
            request.setIds(selectNameId);
            requestByXML(108, request);
        }
    }

    /**
     * Each tab handler passes its fixed type to changeTab, which does all the work.
     */
    public void onTabFollowOnClickListener(View _view) {
        changeTab("Follow", _view);
    }

    public void onTabClientOnClickListener(View _view) {
        changeTab("Client", _view);
    }

    public void onTabStrategyOnClickListener(View _view) {
        changeTab("Strategy", _view);
    }

    public void onTabProjectOnClickListener(View _view) {
        changeTab("Project", _view);
    }

    public void onLeftButtonClick(View v) {
        finish();
    }

    /**
     * Each line overwrites `str` only on a match, so exactly one known type sets the title, and
     * any other type leaves it blank.
     */
    private String setTitleVisibleValue(String type) {
        String str = "";
        str = type.equals("Follow") ? getString(R.string.social_follow) : str;
        str = type.equals("Client") ? getString(R.string.social_client) : str;
        str = type.equals("Strategy") ? getString(R.string.social_strategy) : str;
        str = type.equals("Project") ? getString(R.string.social_project) : str;
        str = type.equals("Fans") ? getString(R.string.social_fans) : str;
        str = type.equals("Group") ? getString(R.string.social_group) : str;
        return str;
    }
}
