/*
 * Shows the social sharing home screen: a header with the user's name, avatar and follow, fan and
 * team counts, two tabs over one paged list of sharing records, and entries that open the posting,
 * search, notice and member-list screens. The view is inflated and wired once, then kept in
 * _rootView and reused. Each resume refreshes both the user info (what 101) and the list (what
 * 105), and scrolling to the end asks for the next page (what 106). All three go out through
 * requestByXML and come back in onHandlerMessage, which updates _totalPage, _currentPage and the
 * adapter. One shared _listRequest carries the tab choice, paging, permissions and search filters
 * into every list request.
 */
package com.sollazo.imanage.sharing.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.CommonCustomLoadMoreView;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.sharing.SocialSharingInfoActivity;
import com.sollazo.imanage.sharing.SocialSharingInformListActivity;
import com.sollazo.imanage.sharing.SocialSharingMyListActivity;
import com.sollazo.imanage.sharing.SocialSharingPostActivity;
import com.sollazo.imanage.sharing.adapter.SocialSharingListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.sharing.SocialSharingListRequest;
import com.sollazo.imanage.xml.response.sharing.SocialSharingListResponse;
import com.sollazo.imanage.xml.response.sharing.SocialSharingRecord;
import com.sollazo.imanage.xml.response.sharing.SocialSharingUserInfoRecord;
import com.sollazo.imanage.xml.response.sharing.SocialSharingUserInfoResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SocialSharingMainFragment extends BaseFragment {
    private RoundAngleImageView _userRIV;
    private TextView _userNameTV;
    private TextView _followNumTV;
    private TextView _fansNumTV;
    private TextView _teamNumTV;

    private LinearLayout _followNumLayout;
    private LinearLayout _fansNumLayout;
    private LinearLayout _teamNumLayout;

    private TextView _remindTV;

    private TextView _dynamicTabTV;
    private TextView _myTabTV;

    private SwipeRefreshLayout _swipeRefreshLayout;

    private AppBarLayout _appBarLayout;

    private RecyclerView _sharingRCV;
    private SocialSharingListAdapter _adapter;
    private RelativeLayout _searchLayout;
    private RelativeLayout _informLayout;

    /**
     * Paging state shared by requestByXML and onHandlerMessage: _currentPage is the zero-based
     * page last shown, with -1 meaning none yet, so the next request always asks for _currentPage
     * + 1.
     */
    private Integer _totalPage = 0;
    private Integer _currentPage = -1;

    /**
     * Number of list requests (what 105 or 106) sent and not yet answered.
     */
    private int _pendingListCount = 0;

    private Button _addBtn;

    private View _rootView;

    private AbstractImanageActivity _context;

    private DisplayImageOptions _options;
    private ImageLoader _imageLoader;

    private SocialSharingListRequest _listRequest;

    /**
     * Permission text taken from the user-info reply through filterNULL; it is copied into
     * _listRequest, decides whether search is shown, and is passed to the follow list and post
     * screens.
     */
    private String _linkTypePermissions;

    private String _userImageUrl;

    public static final int REQUEST_CODE_PICTURE = 10001;
    /**
     * Set when a REQUEST_CODE_PICTURE result arrives, it makes the next onResume skip its refresh;
     * onResume clears it again, so only one resume is skipped.
     */
    private boolean _pictureBack = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be an AbstractImanageActivity or this cast throws
        // ClassCastException; _context is used for intents, inflation and every network call.
        this._context = (AbstractImanageActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view outlives view recreation, so initView and initData run only once per
        // fragment instance and the adapter, list data and request are kept.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_social_sharing_main_layout, container, false);
            this.initView();
            this.initData();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container first; adding it again while still attached would throw
            // IllegalStateException.
            ViewGroup viewGroup = (ViewGroup) _rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(_rootView);
            }
        }

        return _rootView;
    }

    private void initView() {
        _remindTV = (TextView) _rootView.findViewById(R.id.tv_inform);

        _userRIV = (RoundAngleImageView) _rootView.findViewById(R.id.iv_user);

        _userNameTV = (TextView) _rootView.findViewById(R.id.tv_user_name);

        _followNumTV = (TextView) _rootView.findViewById(R.id.tv_follow_num);

        _fansNumTV = (TextView) _rootView.findViewById(R.id.tv_fans_num);

        _teamNumTV = (TextView) _rootView.findViewById(R.id.tv_team_num);

        _followNumLayout = (LinearLayout) _rootView.findViewById(R.id.ll_follow_layout);
        _fansNumLayout = (LinearLayout) _rootView.findViewById(R.id.ll_fans_layout);
        _teamNumLayout = (LinearLayout) _rootView.findViewById(R.id.ll_team_layout);

        _dynamicTabTV = (TextView) _rootView.findViewById(R.id.tv_tab_dynamic);
        _myTabTV = (TextView) _rootView.findViewById(R.id.tv_tab_my);

        _appBarLayout = (AppBarLayout) _rootView.findViewById(R.id.appbar_layout);

        _swipeRefreshLayout = (SwipeRefreshLayout) _rootView.findViewById(R.id.refresh_layout);
        _sharingRCV = (RecyclerView) _rootView.findViewById(R.id.rcv_sharing);

        _addBtn = (Button) _rootView.findViewById(R.id.btn_add);
        _searchLayout = (RelativeLayout) _rootView.findViewById(R.id.rl_search);
        _informLayout = (RelativeLayout) _rootView.findViewById(R.id.rl_inform);

        // The fragment itself listens to all these views, and onClick dispatches on the view id.
        _dynamicTabTV.setOnClickListener(this);
        _myTabTV.setOnClickListener(this);

        _followNumLayout.setOnClickListener(this);
        _fansNumLayout.setOnClickListener(this);
        _teamNumLayout.setOnClickListener(this);

        _addBtn.setOnClickListener(this);
        _searchLayout.setOnClickListener(this);
        _informLayout.setOnClickListener(this);
    }

    private void initData() {
        this._listRequest = new SocialSharingListRequest();
        // "false" is the dynamic tab's setting and "true" the my tab's; onClick reads this value
        // back to know which tab is selected.
        this._listRequest.setOnlyCurrentUser("false");
        NetWorkUtil.setCommonArgument4Request(this._listRequest);

        this._options = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
        this._imageLoader = ImageLoaderUtil.getInstance().getImageLoader();

        this._swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.cor3));
        this._swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }
        });

        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(this._context);
        this._sharingRCV.setLayoutManager(mRecyclerViewLayoutManager);
        // vertical divider between list items
        DividerItemDecoration divider = new DividerItemDecoration(this._context, 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_whit_13_dp));
        this._sharingRCV.addItemDecoration(divider);

        // The adapter starts with no data, so the empty view shows until a list reply supplies
        // records.
        this._adapter = new SocialSharingListAdapter(this, null);
        this._adapter.setEmptyView(LayoutInflater.from(_context).inflate(R.layout.common_view_norecord, null));

        //自定义loadmoreview
        this._adapter.setLoadMoreView(new CommonCustomLoadMoreView());
        this._sharingRCV.setAdapter(this._adapter);

        // Load-more stays off until a list reply shows that more pages remain; onHandlerMessage
        // switches it on or off after every list reply.
        this._adapter.setEnableLoadMore(false);
        this._adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page _currentPage + 1 and appends the result when it arrives.
                requestByXML(106);
            }
        }, this._sharingRCV);

        this._adapter.disableLoadMoreIfNotFullPage();

        this._adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record's share id goes to the detail screen under the key "recordId".
                SocialSharingRecord record = (SocialSharingRecord) adapter.getItem(position);
                Intent intent = new Intent(_context, SocialSharingInfoActivity.class);
                intent.putExtra("recordId", record.getShareId());
                _context.startActivity(intent);
            }
        });
    }

    /**
     * The two requests are sent one after the other, and their replies are handled separately in
     * onHandlerMessage.
     */
    private void onRefreshInfoAndList() {
        this.onRefreshInfo();
        this.onRefreshList();
    }

    private void onRefreshList() {
        this._sharingRCV.scrollToPosition(0);
        this._appBarLayout.setExpanded(true, true);
        // The spinner doubles as a busy flag: the tab handlers in onClick ignore taps while it
        // runs, and any reply turns it off.
        this._swipeRefreshLayout.setRefreshing(true);

        // Paging is reset before sending, so the request asks for page 0 with total 0, and its
        // what 105 reply replaces the adapter data instead of appending.
        this._totalPage = 0;
        this._currentPage = -1;

        this.requestByXML(105);
    }

    private void onRefreshInfo() {
        this.requestByXML(101);
    }

    /**
     * 101 loads the user info, 105 refreshes the list, 106 loads the next page.
     */
    public void requestByXML(int what) {
        // The user-info request is an empty XmlRequest; codes other than 101, 105 and 106 send
        // nothing.
        if (101 == what) {
            XmlRequest mRequest = new XmlRequest();

            NetWorkUtil.requestByXML(this._context, this._handler, what,
                    "m/mSocialSharing.do?method=userInfo", mRequest, SocialSharingUserInfoResponse.class);
        } else if (105 == what || 106 == what) {
            // Example: after page 1 of 3 has loaded, _totalPage is 3 and _currentPage 1, so this
            // sends total "3" and page "2".
            this._listRequest.setTotalPage(String.valueOf(this._totalPage));
            this._listRequest.setReqPageNo(String.valueOf(this._currentPage + 1));
            this._pendingListCount++;
            NetWorkUtil.requestByXML(this._context, this._handler, what,
                    "m/mSocialSharing.do?method=doShowList", this._listRequest, SocialSharingListResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int what, int ret, Object object) {
        super.onHandlerMessage(what, ret, object);

        if ((105 == what || 106 == what) && this._pendingListCount > 0) {
            this._pendingListCount--;
        }

        // The spinner is stopped for every reply, successful or not, including user-info replies.
        this._swipeRefreshLayout.setRefreshing(false);

        // A ret above zero counts as success; on failure only a load-more gets feedback, through
        // loadMoreFail, while a failed refresh or info request leaves the views as they were.
        if (ret > 0) {
            switch (what) {
                case 105:
                case 106:
                    SocialSharingListResponse listResponse = (SocialSharingListResponse) object;
                    // The reply's page numbers overwrite the local ones; if they can't be read,
                    // the fallbacks passed here are 0 and -1, and a total of 0 ends load-more at
                    // once.
                    this._totalPage = StringUtil.toInt(listResponse.getStatus().getTotalPage(), 0);
                    this._currentPage = StringUtil.toInt(listResponse.getStatus().getReqPageNo(), -1);

                    List<SocialSharingRecord> records = listResponse.getRecords();
                    // A refresh replaces the whole list; a load-more appends its records and tells
                    // the adapter the page has finished.
                    if (what == 105) {
                        this._adapter.setNewData(records);
                    } else {
                        this._adapter.addData(records);
                        this._adapter.loadMoreComplete();
                    }

                    // Pages are zero-based, so the last one is _totalPage - 1. Example: total 3
                    // and page 1 gives 2 <= 1, false, so load-more stays on; page 2 gives 2 <= 2,
                    // so the adapter shows its end state and stops asking.
                    if (this._totalPage - 1 <= this._currentPage) {
                        this._adapter.loadMoreEnd();
                        this._adapter.setEnableLoadMore(false);
                    } else {
                        this._adapter.setEnableLoadMore(true);
                    }

                    break;
                case 101:
                    SocialSharingUserInfoResponse infoResponse = (SocialSharingUserInfoResponse) object;
                    if (infoResponse != null) {
                        if (infoResponse.getRecord() != null) {
                            // The field is assigned before setUserInfoView runs, since that method
                            // reads it to show or hide search; copying it into _listRequest makes
                            // later list requests carry it.
                            this._linkTypePermissions = StringUtil.filterNULL(infoResponse.getRecord().getLinkTypePermissions());
                            this.setUserInfoView(infoResponse.getRecord());
                            this._listRequest.setLinkTypePermissions(this._linkTypePermissions);
                        }
                    }


                    break;
            }
        } else {
            if (what == 106) {
                this._adapter.loadMoreFail();
            }
        }
    }

    private void setUserInfoView(SocialSharingUserInfoRecord record) {
        this._userNameTV.setText(StringUtil.filterNULL(record.getUserName()));

        this._followNumTV.setText(StringUtil.filterNULL(record.getFollowNum()));
        this._fansNumTV.setText(StringUtil.filterNULL(record.getFansNum()));
        this._teamNumTV.setText(StringUtil.filterNULL(record.getTeamNum()));

        // The flag picks the new-notice icon or the plain notice icon for the title bar.
        boolean hasNewMsg = StringUtil.toBoolean(record.getHasNewMsg(), false);
        if (hasNewMsg) {
            this._remindTV.setBackgroundResource(R.drawable.icon_titlebar_new_inform);
        } else {
            this._remindTV.setBackgroundResource(R.drawable.icon_titlebar_inform);
        }

        // Search is offered only when the user has some link-type permissions.
        if (StringUtil.isEmpty(this._linkTypePermissions)) {
            this._searchLayout.setVisibility(View.GONE);
        } else {
            this._searchLayout.setVisibility(View.VISIBLE);
        }

        String userImageUrl = StringUtil.filterNULL(record.getUserImageUrl());
        // The avatar is reloaded unless the stored URL and the new one are both non-empty and
        // equal, so a refresh with an unchanged picture does not fetch it again.
        if (StringUtil.isEmpty(this._userImageUrl) || StringUtil.isEmpty(userImageUrl)
                || !this._userImageUrl.equals(userImageUrl)) {

            this._userImageUrl = userImageUrl;
            // The URL from the reply is appended to the application's base API address before
            // loading.
            this._imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp() + this._userImageUrl,
                    _userRIV, this._options);
        }
    }
    /**
     * 事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_dynamic:
                // A tab tap acts only when no refresh or list request is running and the other tab
                // is selected, so tapping the current tab does not reload it.
                if (!this._swipeRefreshLayout.isRefreshing() && this._pendingListCount == 0 &&
                        StringUtil.toBoolean(this._listRequest.getOnlyCurrentUser(), false)) {
                    this._dynamicTabTV.setBackgroundResource(R.drawable.layerlist_down_line);
                    this._dynamicTabTV.setTextColor(getResources().getColor(R.color.cor11));
                    this._myTabTV.setBackgroundDrawable(null);
                    this._myTabTV.setTextColor(getResources().getColor(R.color.cor2));

                    // The tab value is written into the shared request before refreshing, so the
                    // new list request carries it.
                    this._listRequest.setOnlyCurrentUser("false");
                    this.onRefreshList();
                }
                break;
            case R.id.tv_tab_my:
                if (!this._swipeRefreshLayout.isRefreshing() && this._pendingListCount == 0 &&
                        !StringUtil.toBoolean(this._listRequest.getOnlyCurrentUser(), false)) {
                    this._myTabTV.setBackgroundResource(R.drawable.layerlist_down_line);
                    this._myTabTV.setTextColor(getResources().getColor(R.color.cor11));
                    this._dynamicTabTV.setBackgroundDrawable(null);
                    this._dynamicTabTV.setTextColor(getResources().getColor(R.color.cor2));

                    this._listRequest.setOnlyCurrentUser("true");
                    this.onRefreshList();
                }
                break;

            case R.id.ll_follow_layout:
                Intent followIntent = new Intent(this._context, SocialSharingMyListActivity.class);
                // Only the follow list is given the permissions; the fans and team lists get just
                // their Type value.
                followIntent.putExtra("Type", "Follow");
                followIntent.putExtra("Permissions", this._linkTypePermissions);
                startActivity(followIntent);
                break;
            case R.id.ll_fans_layout:
                Intent fansIntent = new Intent(this._context, SocialSharingMyListActivity.class);
                fansIntent.putExtra("Type", "Fans");
                startActivity(fansIntent);
                break;
            case R.id.ll_team_layout:
                Intent teamIntent = new Intent(this._context, SocialSharingMyListActivity.class);
                teamIntent.putExtra("Type", "Group");
                startActivity(teamIntent);
                break;
            case R.id.btn_add:
                Intent intent = new Intent(this._context, SocialSharingPostActivity.class);
                intent.putExtra("Permissions", this._linkTypePermissions);
                startActivity(intent);
                break;
            case R.id.rl_search:
                Intent searchIntent = new Intent(this._context, BaseAdvanceSearchActivity.class);
                searchIntent.putExtra("fragmentCalss", SocialSharingListAdvanceFragment.class);
                // The current request, filters included, goes to the search screen, and request
                // code 1 brings its edited copy back in onActivityResult.
                searchIntent.putExtra("request", this._listRequest);
                startActivityForResult(searchIntent, 1);
                break;
            case R.id.rl_inform:
                Intent informIntent = new Intent(this._context, SocialSharingInformListActivity.class);
                startActivity(informIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK; only then is the request replaced with the one the search
            // screen returned, and the onResume that follows refreshes the list with it from page
            // 0.
            if (resultCode == (-1)) {
                this._listRequest = (SocialSharingListRequest) data.getSerializableExtra("request");
            }
        } else if (requestCode == REQUEST_CODE_PICTURE) {
            // A picture result only sets the flag, so the coming onResume keeps the current list
            // and header instead of refreshing them.
            this._pictureBack = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads both user info and the list, except the one right after a picture
        // result.
        if (!this._pictureBack) {
            this.onRefreshInfoAndList();
        }
        this._pictureBack = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible also refreshes, independently of onResume, so both may fire for the
        // same showing.
        if (isVisibleToUser && this._rootView != null) {
            this.onRefreshInfoAndList();
        }
    }
}
