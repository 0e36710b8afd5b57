/*
 * Lists requestor or supplier comments for one tender item, page by page, in a pull-to-refresh
 * list. onCreate reads the "from", "itemId" and "tenderId" extras, picks the endpoint and title,
 * and fills the shared request. onResume and every refresh path reset the page cursor and call
 * requestByXML. onHandlerMessage then replaces the rows or appends the next page, depending on the
 * request code that comes back. The right-hand button opens NewCommentActivity, and a successful
 * return reloads the list.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.meeting.fragment.AdvanceSearchFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.supplier.tender.CommentListRequest;
import com.sollazo.imanage.xml.response.supplier.tender.CommentItem;
import com.sollazo.imanage.xml.response.supplier.tender.CommentListData;
import com.sollazo.imanage.xml.response.supplier.tender.CommentListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseSimpleSearchActivity implements XListView.IXListViewListener{

    /**
     * The two list URLs differ only in listType; onCreate picks one from the "from" extra, and
     * every page request after that goes to it.
     */
    private static final String _URL_REQUESTOR_COMMENT = "m/mRfiAction.do?method=searchSupplierTender&listType=reqComment";
    private static final String _URL_SUPPIER_COMMENT = "m/mRfiAction.do?method=searchSupplierTender&listType=supplierComment";
    private static final int FROM_REQUESTOR_COMMENT = 0;
    private static final int FROM_SUPPIER_COMMENT = 1;
    private CommentListRequest request;
    private String _currentURL;
    private String _itemId,_tenderId;
    /** 0 REQUESTOR COMMENT 1 SUPPIER COMMENT */
    private int _from ;

    // page
    private Integer _totalPage = 0;
    /**
     * Paging cursor: -1 means no page is loaded yet, so the first request asks for page 0. Each
     * response then overwrites it with the page number the server echoes back.
     */
    private Integer _currentPage = -1;
    /**
     * REFLASH and LOADMORE are sent as the network request code and come back as requestCode in
     * onHandlerMessage, which uses them to choose between replacing the rows and appending to
     * them.
     */
    private static final int REFLASH = 1;
    private static final int LOADMORE = 2;
    private List<CommentItem> _itemList = new ArrayList<CommentItem>();
    private MyAdapter _listAdapter;
    private XListView _xListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no "from" extra this shows requestor comments; a value other than 0 or 1 leaves
        // _currentURL null and the title unchanged.
        _from = getIntent().getIntExtra("from", FROM_REQUESTOR_COMMENT);
        _itemId = getIntent().getStringExtra("itemId");
        _tenderId = getIntent().getStringExtra("tenderId");
        switch (_from) {
            case FROM_REQUESTOR_COMMENT:
                _titleTV.setText(R.string.requestor_comment);
                _currentURL = _URL_REQUESTOR_COMMENT;
                break;
            case FROM_SUPPIER_COMMENT:
                _currentURL = _URL_SUPPIER_COMMENT;
                _titleTV.setText(R.string.supplier_comment);
                break;
            default:
                break;
        }
        // Every page request reuses this same request object; requestByXML only rewrites its
        // paging fields.
        request.setTenderId(_tenderId);
        request.setItemId(_itemId);

        // 获取ListView
        _xListView = new XListView(this);
        _xListView.setFooterDividersEnabled(false);
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        _addViewLayout.addView(_xListView,para);

        // setListeners
        _listAdapter = new MyAdapter(CommentListActivity.this, _itemList);
        // Pull-to-load-more starts switched off; after each response, onHandlerMessage hands the
        // page counts to setJudgeLoadMore.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_listAdapter);
        _xListView.setDividerHeight(0);
        _xListView.setFooterDividersEnabled(false);
        _bottomBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Every resume, including the first one after onCreate, reloads from page 0, so the list
        // is fetched again whenever the screen comes back into view.
        onRefresh();
        super.onResume();
    }

    @Override
    public void onHandlerMessage(int requestCode, int status, Object handlerObject) {
        super.onHandlerMessage(requestCode, status, handlerObject);
        // 设置listView的操作标志
        _xListView.setOnHandlerTag(status);
        // 停止刷新和加载
        _xListView.StopRefreshAndLoad();
        dismissProgressDialog();
        // A status value of zero or less counts as a failed request: the rows are cleared, and
        // the paging fields keep their previous values.
        if (status <= 0) {
            _itemList = new ArrayList<CommentItem>();
            _listAdapter.refresh(_itemList);
        } else {
            CommentListResponse listResponse = (CommentListResponse) handlerObject;
            // The page numbers come from the response status, with -1 and 0 as the defaults; these
            // are the same values onRefresh resets to.
            _currentPage = StringUtil.toInt(listResponse.getStatus().getReqPageNo(), -1);
            _totalPage = StringUtil.toInt(listResponse.getStatus().getTotalPage(), 0);
            _xListView.setJudgeLoadMore(_totalPage, _currentPage);
            CommentListData datas = listResponse.getDatas();
            // button3 is shown only for supplier comments, and only when the response has data
            // whose isEdit is not exactly the string "false"; a null isEdit therefore also shows
            // it.
            if(FROM_REQUESTOR_COMMENT != _from && null!= datas && !"false".equals(datas.getIsEdit())){
                findViewById(R.id.button3).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.button3).setVisibility(View.GONE);
            }

            switch (requestCode) {
                case REFLASH:
                    if (datas != null && datas.getRecords() != null && datas.getRecords().size() > 0) {
                        // The adapter is given the response's own list, so later load-more pages
                        // are appended into this same list object.
                        _itemList = datas.getRecords();// 获得列表数据
                    } else {
                        _itemList = new ArrayList<CommentItem>();
                    }
                    _listAdapter.refresh(_itemList);
                    break;
                case LOADMORE:
                    // An empty or missing load-more page leaves the current rows untouched.
                    if (datas != null && datas.getRecords() != null && datas.getRecords().size() > 0) {
                        _listAdapter.addMoredate(datas.getRecords());// 添加元素
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRightButtonClick(View v) {
        Intent i = new Intent(this, NewCommentActivity.class);
        i.putExtra("itemId", _itemId);
        i.putExtra("tenderId", _tenderId);
        i.putExtra("from", _from);
        // onActivityResult matches request code 201; if the new-comment screen returns result code
        // 200, the list reloads.
        startActivityForResult(i, 201);
    }
    /*
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    /**
     * 刷新最新
     */
    @Override
    public void onRefresh() {
        // Worked example: after this reset, requestByXML sends reqPageNo "0" and totalPage "0".
        // When the response reports reqPageNo "0", the next onLoadMore sends "1".
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    /**
     * 刷新后清除adapter的数据
     */
    @Override
    public void onClearAdapterData() {
        _itemList = new ArrayList<CommentItem>();
        _listAdapter.refresh(_itemList);
    }

    private void requestByXML(int merchod) {
        showProgressDialog();
        // Both paging values are written as strings onto the shared request just before sending,
        // and the common arguments are applied again on each call.
        request.setTotalPage(String.valueOf(_totalPage));
        request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(request);
        // merchod becomes the request code that is passed back to onHandlerMessage.
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), merchod, _currentURL, request,
                CommentListResponse.class);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return AdvanceSearchFragment.class;
    }

    @Override
    @Deprecated
    protected void doSomethingAfterSelectCondition(int conditionId) {
        onRefresh();
    }

    @Override
    protected void setSearchInputWhenItShow(EditText searchInput) {
    }

    @Override
    protected void onActivityResultFromAdvanceSearch(Intent data) {
        // The advanced-search screen returns a whole request object, which replaces the current
        // one; the list then reloads from page 0 using it.
        request = (CommentListRequest) data.getSerializableExtra("request");
        onRefresh();
    }

    @Override
    protected Serializable getRequest() {
        return request;
    }

    @Override
    protected void searchButtonClick(EditText searchInput) {
        showProgressDialog();
        onRefresh();
    }

    /**
     * 初始化有关请求
     */
    @Override
    protected void initRequest(String condition) {
        // Each call creates a fresh request; the condition argument is not used here.
        request = new CommentListRequest();
        NetWorkUtil.setCommonArgument4Request(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(201 == requestCode &&  200 == resultCode){
            onRefresh();
        }
    }

    /**
     * The adapter holds a list reference: refresh swaps it out and addMoredate appends to it,
     * while getCount and getView always read whichever list is current.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater _listContainer; // 视图容器
        private List<CommentItem> _listItems; // 数据集合

        public MyAdapter(Context context, List<CommentItem> data) {
            this._listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
            this._listItems = data;
        }

        @Override
        public int getCount() {
            return _listItems.size();
        }

        @Override
        public Object getItem(int position) {
            return _listItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 自定义视图
            ListItemView listItemView = null;
            // Rows are recycled. A new row is inflated, and its three TextViews are cached in a
            // ListItemView tag, only when convertView is null; a reused row gets its holder back
            // from the tag.
            if (convertView == null) {
                // 获取list_item布局文件的视图
                convertView = _listContainer.inflate(R.layout.item_comment_list, null);
                listItemView = new ListItemView();
                // 获取控件对象
                listItemView._textview1 = (TextView)convertView.findViewById(R.id.textinfo1);
                listItemView._textview2 = (TextView)convertView.findViewById(R.id.textinfo2);
                listItemView._textview3 = (TextView)convertView.findViewById(R.id.textinfo3);
                // 设置控件集到convertView
                convertView.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }
            CommentItem item = _listItems.get(position);
            // The comment text passes through StringUtil.transformNULLToLine. The other two lines
            // show the comment type and the creator, each after a label from string resources and
            // a full-width colon.
            listItemView._textview1.setText(StringUtil.transformNULLToLine(item.getComment()));
            listItemView._textview2.setText(getResources().getString(R.string.meeting_approval_no)+ "："+ item.getCommentType());
            listItemView._textview3.setText(getResources().getString(R.string.meeting_approval_creater)+ "："+ item.getCreateBy());
            return convertView;
        }

        public void refresh(List<CommentItem> items) {
            // The list is replaced, not copied, so the adapter and the caller share the same
            // object afterwards.
            _listItems = items;
            this.notifyDataSetChanged();
        }

        public void addMoredate(List<CommentItem> items) {
            // addAll changes the list currently held, which after a refresh is the same object as
            // the activity's _itemList.
            _listItems.addAll(items);
            this.notifyDataSetChanged();
        }

        /**
         * listBox项的View类
         */
        public class ListItemView { // 自定义控件集合
            public TextView _textview1;
            public TextView _textview2;
            public TextView _textview3;
        }
    }
}
