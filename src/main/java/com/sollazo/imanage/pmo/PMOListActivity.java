/*
 * Shows a paged, pull-to-refresh list of PMO records from the server and opens the detail screen
 * for a tapped record or a blank one. A single PMOListRequest carries filters and paging between
 * calls: initRequest creates it, the advanced search fragment replaces it, and the keyword box
 * edits its name. Every trigger (resume, pull, search, return from detail) goes through onRefresh,
 * which resets paging and calls requestByXML. The reply arrives in onHandlerMessage tagged REFLASH
 * or LOADMORE, updates the page counters, then replaces or extends _itemList before the adapter
 * redraws. request must exist before onResume runs, because requestByXML dereferences it.
 */
package com.sollazo.imanage.pmo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.pmo.fragment.PMOAdvanceSearchFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.pmo.PMOListRequest;
import com.sollazo.imanage.xml.response.pmo.PMOItem;
import com.sollazo.imanage.xml.response.pmo.PMOListRecord;
import com.sollazo.imanage.xml.response.pmo.PMOListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PMOListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    
    /**
     * Request codes passed to the network call and returned to onHandlerMessage, where they decide
     * whether the reply replaces the rows or is appended to them.
     */
    private static final int  REFLASH                  = 1;
    private static final int  LOADMORE                 = 2;
    /**
     * onActivityResult refreshes the list whenever this code comes back, whatever result the
     * detail screen set.
     */
    public static final int   REQUEST_CODE_ITEM_INOF   = 1000;
    
    private PMOListRequest request;
    
    private XListView         _xListView;
    private MyAdapter         _listAdapter;
    /**
     * Shared with the adapter. A refresh replaces this reference with the reply's list, while
     * load-more appends to whichever list it currently holds.
     */
    private List<PMOItem>     _itemList                = new ArrayList<PMOItem>();
    private Integer           _totalPage               = 0;
    /**
     * -1 means no page loaded yet; requestByXML asks for _currentPage + 1, so a reset asks for
     * page 0, and after the server reports page 2 the next load-more asks for page 3.
     */
    private Integer           _currentPage             = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitleSearchVisibleState(View.VISIBLE);
        _titleTV.setText(R.string.pmo_list);
        
        // The list view is built in code and stretched over the container supplied by the base
        // class.
        _xListView = new XListView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        _addViewLayout.addView(_xListView, params);
        
        _listAdapter = new MyAdapter(this, _itemList);
        _xListView.setOnItemClickListener(this);
        // Load-more starts disabled; later the page counters are handed to setJudgeLoadMore on
        // each reply.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_listAdapter);
    }
    
    @Override
    protected void onResume() {
        onRefresh();
        super.onResume();
    }
    
    @Override
    public void onHandlerMessage(int requestCode, int resultCode, Object result) {
        super.onHandlerMessage(requestCode, resultCode, result);
        
        // The list view is told the result and stopped before branching, so the pull header is
        // reset on failures as well as successes.
        _xListView.setOnHandlerTag(resultCode);
        _xListView.StopRefreshAndLoad();
        dismissProgressDialog();
        if (resultCode > 0) {
            PMOListResponse _response = (PMOListResponse) result;
            // Unparsable page fields fall back to -1 and 0, the same values onRefresh sets.
            _currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(),
                    -1);
            _totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(),
                    0);
            _xListView.setJudgeLoadMore(_totalPage, _currentPage);

            // The owner list from the reply is written back into the request, so later pages and
            // refreshes keep the same manager filter; isFirst turns false after the first
            // successful reply.
            request.setManagers(StringUtil.toString(_response.getRecord()
                    .getRecordsBelongTo(), ""));
            request.setIsFirst("false");
            setEditable(_response.getRecord().getEditable());
            
            PMOListRecord _records = _response.getRecord();
            switch (requestCode) {
            case REFLASH:
                // A refresh with a null or empty item list still replaces the rows, leaving an
                // empty list rather than stale records.
                if ((_records.getItems() != null) && (_records.getItems().size() > 0)) {
                    _itemList = _records.getItems();
                } else {
                    _itemList = new ArrayList<PMOItem>();
                }
                _listAdapter.refresh(_itemList);
                break;
            case LOADMORE:
                if ((_records.getItems() != null)
                        && (_records.getItems().size() > 0)) {
                    _itemList.addAll(_records.getItems());
                    _listAdapter.refresh(_itemList);
                }
                break;
            }
        } else {
            // A non-positive result code empties the list after a refresh; a failed load-more
            // keeps the rows already shown.
            if (requestCode == REFLASH) {
                _itemList.clear();
                _listAdapter.refresh(_itemList);
            }
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Reading through the ListView rather than the adapter lets getItemAtPosition account for
        // any header rows.
        ListView lv = (ListView) parent;
        PMOItem pmoItem = (PMOItem) lv.getItemAtPosition(position);
        Intent intent = new Intent(PMOListActivity.this, PMOInfoActivity.class);
        intent.putExtra("recordId", pmoItem.getRecordId());
        intent.putExtra("title", pmoItem.getName());
        intent.putExtra("pmoType", "PMO");
        // The detail screen receives the record id, its name and a fixed type; its return triggers
        // a refresh.
        PMOListActivity.this.startActivityForResult(intent, REQUEST_CODE_ITEM_INOF);
    }
    
    @Override
    public void onRightButtonClick(View v) {
        // No recordId is passed here, so the detail screen opens without an existing record.
        Intent intent = new Intent(this, PMOInfoActivity.class);
        intent.putExtra("pmoType", "PMO");
        PMOListActivity.this.startActivityForResult(intent, REQUEST_CODE_ITEM_INOF);
    }
    
    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }
    
    @Override
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }
    
    @Override
    public void onClearAdapterData() {
        _itemList.clear();
        _listAdapter.refresh(_itemList);
    }
    
    private void requestByXML(int requestCode) {
        showProgressDialog();

        // Paging values are written into the shared request on every call, so it always holds the
        // page last asked for.
        request.setTotalPage(String.valueOf(_totalPage));
        request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(request);
        NetWorkUtil.requestByXML(PMOListActivity.this,
                getNetWorkRequestHandler(), requestCode,
                "m/mPmo.do?method=searchPMOs", request,
                PMOListResponse.class);
    }
    
    @Override
    protected Serializable getRequest() {
        return request;
    }
    
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return PMOAdvanceSearchFragment.class;
    }
    
    @Override
    @Deprecated
    protected void doSomethingAfterSelectCondition(int conditionType) {
        // Case 1 filters by the logged-in user's name, case 2 clears the manager filter; any other
        // value leaves the filter as it was but still refreshes.
        switch (conditionType) {
            case 1:
                request.setManagers(MainApplication.getInstance().getAccount()
                    .getUserName());
                break;
            case 2:
                request.setManagers("");
                break;
        }
        
        onRefresh();
    }
    
    @Override
    protected void onActivityResultFromAdvanceSearch(Intent data) {
        // The whole request is replaced by the one edited in the advanced search fragment,
        // including its name and manager filter.
        request = (PMOListRequest) data.getSerializableExtra("request");
        onRefresh();
    }
    
    @Override
    protected void searchButtonClick(EditText advanceInput) {
        // The keyword is kept in the request's name, which setSearchInputWhenItShow reads back
        // when the box is shown again.
        request.setName(advanceInput.getText().toString());
        onRefresh();
    }
    
    @Override
    protected void setSearchInputWhenItShow(EditText editText) {
        editText.setText(request.getName());
    }
    
    @Override
    protected void initRequest(String managers) {
        request = new PMOListRequest();
        NetWorkUtil.setCommonArgument4Request(request);
        request.setManagers(managers);
        // The default status filter is a comma-separated list of four statuses.
        request.setStatus("Pending,Submit,Approve,Reject");
        request.setIsFirst("true");
    }
    
    /**
     * View holder.
     */
    public static class ListItemView {
        public ImageView  leftImageview;
        public TextView   name;
        public TextView   manager;
        public TextView   status;
    }
    
    /**
     * List Adapter.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater _listContainer; /*Item container.*/
        private List<PMOItem>  _listItems;
        private Context        _context;
        private IconHelper     iconHelper;
        
        public MyAdapter(Context context, List<PMOItem> items) {
            _context = context;
            _listContainer = LayoutInflater.from(context);
            _listItems = items;
            iconHelper = IconHelper.getInstance(context);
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
        
        /**
         * Rows are inflated once and their child views cached in the tag, so recycled rows skip
         * the findViewById lookups.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemView listItemView = null;
            if (convertView == null) {
                convertView = _listContainer.inflate(
                        R.layout.pmo_listitem_view, null);
                listItemView = new ListItemView();
                listItemView.name = (TextView) convertView
                        .findViewById(R.id.textinfo1);
                listItemView.manager = (TextView) convertView
                        .findViewById(R.id.textinfo3);
                listItemView.status = (TextView) convertView
                        .findViewById(R.id.textinfo2);
                listItemView.leftImageview = (ImageView) convertView
                        .findViewById(R.id.leftimageview);
                convertView.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }
            
            // Background colour is chosen by ViewUtil from the row position; every row gets the
            // same PMO icon.
            ViewUtil.setBackgroundColor4List(_context, position, convertView);
            listItemView.leftImageview.setBackgroundResource(iconHelper
                    .getListItemIcon("PMO"));
            PMOItem curPmoItem = _listItems.get(position);
            listItemView.name.setText(curPmoItem.getName());
            listItemView.manager.setText(curPmoItem.getManagers());
            listItemView.status.setText(curPmoItem.getStatus());
            
            return convertView;
        }
        
        /**
         * The adapter adopts the given list instead of copying it, so after this call it and the
         * activity share one list object.
         */
        public void refresh(List<PMOItem> itemsList) {
            _listItems = itemsList;
            notifyDataSetChanged();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail-screen code is checked; the result code is ignored.
        if (requestCode == REQUEST_CODE_ITEM_INOF) {
            onRefresh();
        }
    }
}
