/*
 * Shows the user's expense reports as a paged list that is loaded from the server as XML. One
 * ExpenseListRequest holds the search filters and page numbers. initRequest builds it, the search
 * callbacks edit it, and requestByXML sends it. Replies come back through onHandlerMessage, which
 * replaces the list on a refresh or appends to it on a load more, then hands the list to
 * ExpenseListAdapt. onResume refreshes whenever the screen returns, so every visit reloads from
 * the first page, and tapping a row or the right title button opens ExpenseFragActivity.
 */
package com.sollazo.imanage.expense;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.expense.adapt.ExpenseListAdapt;
import com.sollazo.imanage.expense.fragment.ExpenseAdvanceSearchFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.expense.ExpenseListRequest;
import com.sollazo.imanage.xml.response.expense.ExpenseItem;
import com.sollazo.imanage.xml.response.expense.ExpenseListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpenseListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    /** 查看选定报销单 */
    public static final String EXPENSE_ENTERITEM_FLAG = "open_item";
    /** 新建报销单 */
    public static final String EXPENSE_ADD_FLAG = "add_item";
    /** 列表所有数据list */
    private List<ExpenseItem> _itemList = new ArrayList<ExpenseItem>();
    private XListView _xListView;
    /** 列表结合adapt */
    private ExpenseListAdapt _listAdapter;
    /** 网络请求url */
    public static final String _URL = "m/mExpense.do?method=getExpenseListXML&ObjType=Report";
    /**
     * REFLASH and LOADMORE are passed to the network call as the request type. They come back as
     * the flag in onHandlerMessage, where they choose between replacing and appending.
     */
    private static final int REFLASH = 1;
    private static final int LOADMORE = 2;
    /** 总页码 */
    private Integer _totalPage = 0;
    /** 当前页码 */
    private Integer _currentPage = -1;
    /** 记录默认搜索条件，便于重新搜索 */
    private ExpenseListRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _titleTV.setText(R.string.expense_list);
        
        setTitleSearchVisibleState(View.VISIBLE);
        
        // The list view is built in code and added to the layout the base class supplies, filling
        // it in both directions.
        _xListView = new XListView(this);
        RelativeLayout.LayoutParams layout4List = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                                                                                  RelativeLayout.LayoutParams.FILL_PARENT);
        _addViewLayout.addView(_xListView, layout4List);
        
        _listAdapter = new ExpenseListAdapt(this, _itemList);
        _xListView.setOnItemClickListener(this);
        // Load more starts off; after each reply, setJudgeLoadMore is given the new page counts.
        _xListView.setPullLoadEnable(false); // 上拉加载
        _xListView.setPullRefreshEnable(true); // 下拉刷新
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_listAdapter);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
    
    @Override
    public void onHandlerMessage(int flag, int rspCode, Object obj) {
        super.onHandlerMessage(flag, rspCode, obj);
        // xlistview 回调通知 pull refresh ／load more
        _xListView.setOnHandlerTag(rspCode);
        // 隐藏页脚或者页眉
        _xListView.StopRefreshAndLoad();
        // 关闭对话框
        dismissProgressDialog();
        // A reply code of zero or less counts as failure. A failed refresh empties the list, and a
        // failed load more keeps the rows already shown.
        if (rspCode <= 0) {
            if (flag != LOADMORE) {
                _itemList.clear();
                _listAdapter.refresh(_itemList);
            }
            return;
        }
        ExpenseListResponse response = (ExpenseListResponse) obj;
        // The page counts come from the reply, with -1 and 0 passed as fallbacks, the same values
        // onRefresh resets to. The next requestByXML asks for _currentPage + 1.
        this._currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
        this._totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
        _xListView.setJudgeLoadMore(_totalPage, _currentPage);
        
        // Storing the owner named in the reply keeps the same user filter for the next page or
        // refresh. A missing owner becomes an empty string.
        request.setUserName(StringUtil.toString(response.getRecordsBelongTo(), ""));
        setEditable(response.getEditAllowed());
        switch (flag) {
            case REFLASH:
                if (null != response.getRecords() && response.getRecords().size() > 0) {
                    // A refresh adopts the reply's own list, so later load-more pages are appended
                    // to that list. An empty or absent result gives a fresh empty list.
                    this._itemList = response.getRecords();
                } else {
                    this._itemList = new ArrayList<ExpenseItem>();
                }
                _listAdapter.refresh(_itemList);
                break;
            case LOADMORE:
                // An empty load-more page leaves the shown list unchanged.
                if (null != response.getRecords() && response.getRecords().size() > 0) {
                    this._itemList.addAll(response.getRecords());
                    _listAdapter.refresh(_itemList);
                }
                
                break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back through the list view's adapter, not from _itemList by index.
        ExpenseItem expenseItem = (ExpenseItem) ((ListView) parent).getItemAtPosition(position);
        Intent intent = new Intent(this, ExpenseFragActivity.class);
        // These extras ask ExpenseFragActivity to open an existing report by its id and purpose.
        intent.putExtra("new_item", false);
        intent.putExtra("intent_flag", EXPENSE_ENTERITEM_FLAG);
        intent.putExtra("expenseId", expenseItem.getExpenseId());
        intent.putExtra("purpose", expenseItem.getPurpose());
        this.startActivity(intent);
    }
    
    @Override
    public void onRightButtonClick(View v) {
        Intent intent = new Intent(this, ExpenseFragActivity.class);
        // Only new_item is set here, with no intent_flag or expenseId.
        intent.putExtra("new_item", true);
        startActivity(intent);
    }
    
    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }
    
    @Override
    public void onRefresh() {
        // Resetting to page -1 makes requestByXML ask for page "0" with a total of "0". After a
        // reply with page 0 and total 3, a load more asks for page "1".
        this._totalPage = 0;
        this._currentPage = -1;
        requestByXML(REFLASH);
    }
    
    @Override
    public void onClearAdapterData() {
        _itemList.clear();
        _listAdapter.refresh(_itemList);
    }
    
    /**
     * Every call reuses the one request object, so filters set by the search methods are kept and
     * only the page fields are rewritten here. It relies on initRequest having already created
     * request.
     */
    private void requestByXML(int REQUEST_TYPE) {
        showProgressDialog();
        request.setTotalPage(String.valueOf(_totalPage));
        request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(request);
        NetWorkUtil.requestByXML(this,
                                 getNetWorkRequestHandler(),
                                 REQUEST_TYPE,
                                 ExpenseListActivity._URL,
                                 request,
                                 ExpenseListResponse.class);
    }
    
    @Override
    protected Serializable getRequest() {
        return request;
    }
    
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return ExpenseAdvanceSearchFragment.class;
    }
    
    @Deprecated
    @Override
    protected void doSomethingAfterSelectCondition(int SEARCH_TYPE) {
        // Case 1 limits the search to the signed-in account's user, and case 2 clears the user.
        // Both wipe the date, type, purpose and number filters and restore the full status list
        // before reloading.
        switch (SEARCH_TYPE) {
            case 1:
                selectSearchConditionPopupWindow(MainApplication.getInstance().getAccount().getUserName());
                request.setUserName(MainApplication.getInstance().getAccount().getUserName());
                request.setIsFirst("false");
                request.setFromDate("");
                request.setToDate("");
                request.setRequestTypeId("");
                request.setPurpose("");
                request.setExpenseNo("");
                request.setSearchStatus("Pending,Withdrawn,Adjusted,Submitted,Approved,Delivered,ReqReSub,PaidBack,Received,Rejected,"
                                        + "Cancel");
                break;
            case 2:
                selectSearchConditionPopupWindow(null);
                request.setUserName("");
                request.setIsFirst("false");
                request.setFromDate("");
                request.setToDate("");
                request.setRequestTypeId("");
                request.setPurpose("");
                request.setExpenseNo("");
                request.setSearchStatus("Pending,Withdrawn,Adjusted,Submitted,Approved,Delivered,ReqReSub,PaidBack,Received,Rejected,"
                                        + "Cancel");
                break;
            default:
                break;
        }
        onRefresh();
    }
    
    @Override
    protected void onActivityResultFromAdvanceSearch(Intent data) {
        // Replaces the whole request with the one the advanced search returns. Nothing reloads
        // here, so the new filters take effect on the next onRefresh, such as the one onResume
        // makes.
        request = (ExpenseListRequest) data.getSerializableExtra("request");
    }
    
    @Override
    protected void searchButtonClick(EditText _quickSearchTV) {
        // The quick search text becomes the expense number filter, and the other filters stay as
        // they were.
        request.setExpenseNo(_quickSearchTV.getText().toString());
        showProgressDialog();
        onRefresh();
    }
    
    @Override
    protected void setSearchInputWhenItShow(EditText editText) {
        editText.setHint(getString(R.string.put_into_num));
        // Shows the current number filter, so reopening the search bar keeps the last search.
        editText.setText(StringUtil.isEmpty(request.getExpenseNo()) ? "" : request.getExpenseNo());
    }
    
    @Override
    protected void initRequest(String userName) {
        // Builds the request that the rest of the class edits in place. It must run before any
        // search or load, because those methods use request without a null check. A missing user
        // name becomes an empty string, and every status in the list is searched at first.
        request = new ExpenseListRequest();
        NetWorkUtil.setCommonArgument4Request(request);
        request.setUserName(StringUtil.isEmpty(userName) ? "" : userName);
        request.setSearchStatus("Pending,Withdrawn,Adjusted,Submitted,Approved,Delivered,ReqReSub,PaidBack,Received,Rejected,"
                                + "Cancel");
    }
}
