/*
 * Shows a paged, pull-to-refresh list of portfolio items fetched from the server, with a name
 * search box. Every refresh resets the page counters and asks for the first page; each reply
 * updates the counters from its status, and load-more asks for the page after the last one
 * received. A single request object is built by initRequest and then reused and changed by
 * searches and paging, or replaced whole by an advanced search result. Tapping a row opens
 * PMOInfoActivity for that item, and the right title button opens it without a record id.
 */
package com.sollazo.imanage.portfolio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.pmo.fragment.PMOAdvanceSearchFragment;
import com.sollazo.imanage.portfolio.adapter.PortfolioListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.pmo.PMOListRequest;
import com.sollazo.imanage.xml.response.pmo.PMOItem;
import com.sollazo.imanage.xml.response.pmo.PMOListRecord;
import com.sollazo.imanage.xml.response.pmo.PMOListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortfolioListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,
    XListView.IXListViewListener
{
    private XListView _listView;
    
    /**
     * Method flags sent with the network call and handed back to onHandlerMessage, where they
     * decide whether a reply replaces the list or is appended to it.
     */
    private static final int REFLASH = 1;
    
    private static final int LOADMORE = 2;
    
    /**
     * 列表数据
     */
    private List<PMOItem> _itemList = new ArrayList<PMOItem>();
    
    private PortfolioListAdapter _listAdapter;
    
    private PMOListRequest request;
    
    /**
     * Paging state taken from the last reply; _currentPage starts at -1 so that the first
     * requested page, _currentPage + 1, is 0.
     */
    private Integer _totalPage = 0;
    
    private Integer _currentPage = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        _titleTV.setText(R.string.portfolio_list_title);
        setTitleSearchVisibleState(View.VISIBLE);
        setAdvanceSearchEnable(false);
        
        _listView = new XListView(this);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        _listView.setBackgroundColor(getResources().getColor(R.color.cor1));
        _addViewLayout.addView(_listView, params);
        
        _listAdapter = new PortfolioListAdapter(this, _itemList);
        
        _listView.setOnItemClickListener(this);
        // Load-more starts disabled; after each reply setJudgeLoadMore is given the total and
        // current page so the list view can decide whether more pages remain.
        _listView.setPullLoadEnable(false);
        _listView.setPullRefreshEnable(true);
        _listView.setXListViewListener(this);
        
        _listView.setAdapter(_listAdapter);
    }
    
    @Override
    protected void onResume()
    {
        // Reloads from the first page every time the screen returns to the front. request must
        // already have been built by initRequest at this point, because requestByXML writes into
        // it.
        onRefresh();
        
        super.onResume();
    }
    
    @Override
    public void onHandlerMessage(int methodFlag, int responseFlag, Object object)
    {
        super.onHandlerMessage(methodFlag, responseFlag, object);
        
        // The list view gets the response flag and has its pull animations stopped on every reply,
        // success or failure, so neither the header nor the footer keeps spinning.
        _listView.setOnHandlerTag(responseFlag);
        _listView.StopRefreshAndLoad();
        
        dismissProgressDialog();
        // A failed reply to a refresh empties the list; one to a load-more request keeps it.
        if (responseFlag <= 0)
        {
            if (methodFlag == REFLASH)
            {
                _itemList.clear();
                _listAdapter.refresh(_itemList);
            }
            return;
        }
        PMOListResponse basemodel = (PMOListResponse)object;
        
        // Example: a reply with reqPageNo "0" and totalPage "3" sets _currentPage to 0 and
        // _totalPage to 3, so the next load-more asks for page 1; values that do not parse fall
        // back to -1 and 0, the same state a refresh starts from.
        _currentPage = StringUtil.toInt(basemodel.getStatus().getReqPageNo(), -1);
        
        _totalPage = StringUtil.toInt(basemodel.getStatus().getTotalPage(), 0);
        _listView.setJudgeLoadMore(_totalPage, _currentPage);
        
        // From the first successful reply on, the shared request is marked as not first, and it
        // stays that way for later refreshes and searches until initRequest builds a new one.
        request.setIsFirst("false");
        
        setEditable(basemodel.getRecord().getEditable());
        
        PMOListRecord record = basemodel.getRecord();
        
        switch (methodFlag)
        {
            case REFLASH:
                // A refresh replaces the list object with the reply's own list, or a new empty
                // list, so later load-more pages are appended to that object.
                if (record.getItems() != null && record.getItems().size() > 0)
                {
                    _itemList = record.getItems();
                }
                else
                {
                    _itemList = new ArrayList<PMOItem>();
                }
                _listAdapter.refresh(_itemList);
                break;
            
            case LOADMORE:
                // Load-more appends in place, and an empty page leaves the list unchanged.
                if ((record.getItems() != null) && (record.getItems().size() > 0))
                {
                    _itemList.addAll(record.getItems());
                    _listAdapter.refresh(_itemList);
                }
                break;
            
            default:
                break;
        }
        
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3)
    {
        // getItemAtPosition asks the list view itself, which accounts for any header views before
        // it reaches the adapter.
        PMOItem item = (PMOItem)((ListView)parent).getItemAtPosition(position);
        
        Intent intent = new Intent(this, PMOInfoActivity.class);
        intent.putExtra("recordId", item.getRecordId());
        intent.putExtra("title", item.getName());
        intent.putExtra("pmoType", "PORTFOLIO");
        startActivity(intent);
    }
    
    @Override
    public void onRightButtonClick(View view)
    {
        Intent intent = new Intent(this, PMOInfoActivity.class);
        intent.putExtra("pmoType", "PORTFOLIO");
        startActivity(intent);
    }
    
    @Override
    public void onLoadMore()
    {
        requestByXML(LOADMORE);
        
    }
    
    @Override
    public void onRefresh()
    {
        // Resetting the counters makes requestByXML ask for page 0 and send a total page count of
        // 0.
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }
    

    @Override
    public void onClearAdapterData()
    {
        _itemList.clear();
        _listAdapter.refresh(_itemList);
    }

    private void requestByXML(int flag)
    {
        showProgressDialog();
        
        // Both values are sent as strings; with _currentPage at 2 the request asks for page "3".
        request.setTotalPage(String.valueOf(_totalPage));
        request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(request);
        NetWorkUtil.requestByXML(this,
            getNetWorkRequestHandler(),
            flag,
            "m/mPortfolio.do?method=searchPMOs",
            request,
            PMOListResponse.class);
    }
    
    @Override
    protected Serializable getRequest()
    {
        return request;
    }
    
    @Override
    protected Class<? extends Fragment> getFragmentClass()
    {
        return PMOAdvanceSearchFragment.class;
    }
    
    @Override
    protected void onActivityResultFromAdvanceSearch(Intent data)
    {
        // The advanced search screen returns a whole new request object, which replaces the
        // current one together with its name filter and isFirst value before the list reloads.
        request = (PMOListRequest)data.getSerializableExtra("request");
        onRefresh();
    }
    
    @Override
    protected void searchButtonClick(EditText edtext)
    {
        // The typed text becomes the name filter on the existing request, and the list reloads
        // from page 0.
        request.setName(edtext.getText().toString());
        onRefresh();
        
    }
    
    @Override
    protected void setSearchInputWhenItShow(EditText edtext)
    {
        edtext.setText(request.getName());
    }
    
    @Override
    protected void initRequest(String pmoType)
    {
        // Creates the request that all later search and page calls reuse; the type is set to
        // PORTFOLIO here, and isFirst stays "true" until the first successful reply.
        request = new PMOListRequest();
        NetWorkUtil.setCommonArgument4Request(request);
        request.setPmoType("PORTFOLIO");
        request.setIsFirst("true");
    }
}
