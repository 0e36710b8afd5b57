/*
 * Shows a notification list with two tabs, comments and likes ("stars"), loaded from the server as
 * XML into a RecyclerView. onCreate wires the views and the pull-to-refresh listener, then sends
 * the first list request. Every tab click or pull-down sends the same request again, for whichever
 * list `_type` currently selects. Replies come back through onHandlerMessage, keyed by the request
 * code: a list result replaces the adapter's items, and a successful posted reply starts a fresh
 * list load. The adapter is created on the first list result and reused afterwards, and it calls
 * back into this activity to open the reply dialog.
 */
package com.sollazo.imanage.sharing;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.refreshlayout.LoadModel;
import com.sollazo.imanage.common.view.refreshlayout.RefreshLoadMoreLayout;
import com.sollazo.imanage.sharing.adapter.SocialSharingInformListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.request.sharing.SocialSharingRequest;
import com.sollazo.imanage.xml.response.sharing.SocialSharingInfoResponse;
import com.sollazo.imanage.xml.response.sharing.SocialSharingInformListResponse;
import com.sollazo.imanage.xml.response.sharing.SocialSharingInformRecord;

import java.util.ArrayList;
import java.util.List;

public class SocialSharingInformListActivity extends AbstractImanageActivity implements View.OnClickListener {
    /**
     * Tab identifiers held in `_type`. They choose which server list is fetched and are also
     * passed into every adapter item.
     */
    public static final String TYPE_COMMENT_LIST = "CommentList";
    public static final String TYPE_STARS_LIST = "StarsList";

    private TextView _titleTV;
    private TextView _commentTabTV;
    private TextView _starsTabTV;
    private RefreshLoadMoreLayout _refreshLoadMoreLayout;
    private RecyclerView _recyclerView;
    private SocialSharingInformListAdapter _adapter;
    /**
     * One request object, left unchanged by this code, reused for every list fetch of either tab.
     */
    private XmlListRequest _request = new XmlListRequest();
    /**
     * Starts on the comment tab. onClick switches it, and the next list request and the item
     * mapping both read it.
     */
    private String _type = TYPE_COMMENT_LIST;

    /**
     * These flags decide whether a red dot is drawn on each tab. They are set once, from the first
     * successful list response.
     */
    private boolean _hasNewComment;
    private boolean _hasNewStars;
    /**
     * Guards the one-time capture of the unread flags, so later refreshes or tab switches cannot
     * change them.
     */
    private boolean _isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_sharing_inform_layout);
        initView();
        initData();
        _titleTV.setText(R.string.social_notice);
        // Loads the comment list first, because `_type` starts as TYPE_COMMENT_LIST. It must come
        // after initView and initData, since the response handler uses the refresh layout and the
        // recycler view.
        requestByXML(105, null);
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _commentTabTV = (TextView) findViewById(R.id.tv_tab_comment);
        _starsTabTV = (TextView) findViewById(R.id.tv_tab_stars);
        _refreshLoadMoreLayout = (RefreshLoadMoreLayout) findViewById(R.id.refresh_layout);
        _recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        _commentTabTV.setOnClickListener(this);
        _starsTabTV.setOnClickListener(this);
    }

    private void initData() {
        // Only pull-to-refresh is used and load-more is switched off. So onLoadMore stays empty,
        // and each fetch replaces the whole list.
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

        LinearLayoutManager layout = new LinearLayoutManager(this);
        _recyclerView.setLayoutManager(layout);

        // vertical list divider
        DividerItemDecoration divider=new DividerItemDecoration(this,1);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview));
        _recyclerView.addItemDecoration(divider);
    }

    /**
     * Sends a request tagged with `key`, and the same key comes back to onHandlerMessage to pick
     * how the response is handled. Key 105 fetches the current tab's list; key 109 posts the reply
     * carried in `_object`.
     */
    public void requestByXML(int key, Object _object) {
        showProgressDialog();
        switch (key) {
            case 105:
                // The endpoint is chosen from the tab at call time, so changing `_type` before
                // this call is what swaps the list.
                if (_type.equals(TYPE_COMMENT_LIST)) {
                    NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), key, "m/mSocialSharing.do?method=doShowCommentList", _request, SocialSharingInformListResponse.class);
                } else {
                    NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), key, "m/mSocialSharing.do?method=doShowLikeList", _request, SocialSharingInformListResponse.class);
                }
                break;
            case 109:
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), key, "m/mSocialSharing.do?method=doComment", _object, SocialSharingInfoResponse.class);
                break;
        }
    }

    @Override
    public void onHandlerMessage(int key, int code, Object _object) {
        super.onHandlerMessage(key, code, _object);
        // Runs for every response, success or failure, so the progress dialog and the pull
        // indicator are always ended.
        dismissProgressDialog();
        _refreshLoadMoreLayout.refreshComplete();
        // A positive code means success. Otherwise a failed list load empties the list, so items
        // from an earlier load are not left on screen.
        if (code > 0) {
            switch (key) {
                case 105:
                    SocialSharingInformListResponse response = (SocialSharingInformListResponse) _object;

                    // unread markers are taken only from the first response
                    if (!_isFirst) {
                        _isFirst = true;
                        _hasNewComment = StringUtil.toBoolean(response.getHanNewComment(), false);
                        _hasNewStars = StringUtil.toBoolean(response.getHasNewStars(), false);
                    }
                    // The red dot is only ever added in this code, never removed, so once shown it
                    // stays on the tab.
                    if (_hasNewComment) {
                        Drawable nav_up = getResources().getDrawable(R.drawable.icon_red_point);
                        // setCompoundDrawables needs explicit bounds, so the drawable is sized to
                        // its minimum size before it is placed to the right of the tab text.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        _commentTabTV.setCompoundDrawables(null, null, nav_up, null);
                    }
                    if (_hasNewStars) {
                        Drawable nav_up = getResources().getDrawable(R.drawable.icon_red_point);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        _starsTabTV.setCompoundDrawables(null, null, nav_up, null);
                    }


                    List<SocialSharingInformRecord> records = response.getRecords();
                    // The first success builds the adapter with its empty view and reply callback.
                    // Later responses only swap the data and keep the same adapter and listener.
                    if (_adapter == null) {
                        _adapter = new SocialSharingInformListAdapter(this, getBaseQuickAdapterItems(records), new SocialSharingInformListAdapter.ICommentListener() {
                            @Override
                            public void ShowCommentDialog(final String _commentId) {
                                CommentFun.showInputComment(SocialSharingInformListActivity.this, new CommentFun.CommentDialogListener() {
                                    @Override
                                    public void onClickPublish(Dialog _dialog, EditText commentET, TextView publishTV) {
                                        // A blank or whitespace-only reply is rejected with a
                                        // toast and nothing is sent. The trimmed text is what gets
                                        // posted.
                                        if (StringUtil.isEmpty(commentET.getText().toString().trim())) {
                                            Toast.makeText(SocialSharingInformListActivity.this, getString(R.string.social_comment_not_none), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        SocialSharingRequest request = new SocialSharingRequest();
                                        request.setCommentId(_commentId);
                                        request.setCommentContent(commentET.getText().toString().trim());
                                        // When this post succeeds, key 109 in onHandlerMessage
                                        // reloads the current list.
                                        requestByXML(109, request);
                                    }
                                });
                            }
                        });
                        _adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_view_norecord, null));
                        _recyclerView.setAdapter(_adapter);
                    } else {
                        _adapter.setNewData(getBaseQuickAdapterItems(records));
                    }
                    break;
                case 109:
                    requestByXML(105, null);
                    break;
            }
        } else {
            // The list is cleared only if the adapter exists. A failure before the first success
            // leaves the recycler view without an adapter.
            if (_adapter != null && key == 105) {
                _adapter.setNewData(new ArrayList<SocialSharingInformListAdapter.ItemData>());
            }
        }
    }

    /**
     * Turns server records into adapter items tagged with the current tab type. A null list gives
     * an empty list, and records with an empty comment id are dropped. For example, records with
     * ids "a", "" and "c" give two items.
     */
    private List<SocialSharingInformListAdapter.ItemData> getBaseQuickAdapterItems(List<SocialSharingInformRecord> temp_records) {
        List<SocialSharingInformListAdapter.ItemData> list = new ArrayList<>();
        if (temp_records != null) {
            for (SocialSharingInformRecord record : temp_records) {
                if (!StringUtil.isEmpty(record.getCommentId())) {
                    list.add(new SocialSharingInformListAdapter.ItemData(_type, record));
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        // Each tab click highlights the chosen tab and resets the other. It reloads the list even
        // if that tab was already active.
        switch (view.getId()) {
            case R.id.tv_tab_comment:
                _type = TYPE_COMMENT_LIST;
                _commentTabTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _commentTabTV.setTextColor(getResources().getColor(R.color
                        .cor11));
                _starsTabTV.setBackgroundDrawable(null);
                _starsTabTV.setTextColor(getResources().getColor(R.color
                        .cor2));
                requestByXML(105, null);
                break;
            case R.id.tv_tab_stars:
                _type = TYPE_STARS_LIST;
                _starsTabTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _starsTabTV.setTextColor(getResources().getColor(R.color
                        .cor11));
                _commentTabTV.setBackgroundDrawable(null);
                _commentTabTV.setTextColor(getResources().getColor(R.color
                        .cor2));
                requestByXML(105, null);
                break;
        }
    }

    public void onLeftButtonClick(View v) {
        finish();
    }

}
