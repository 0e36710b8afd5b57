/*
 * Shows a paged, pull-to-refresh list of notes for the host activity's _receivedId and opens note
 * detail or add screens from it. onResume shows the host's progress dialog and calls onRefresh,
 * which resets paging and requests page 0; onLoadMore asks for the page after _currentPage. Each
 * request passes its type to NetWorkUtil, and the response comes back to onHandlerMessage with
 * that type as handlerType. That method replaces or appends rows, stores the server's paging
 * values, and shows or hides load-more and the host's add control. _totalPage and _currentPage are
 * shared by request building and response handling, so a load-more relies on the previous response
 * having set them.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.IncrementInfoActivity;
import com.sollazo.imanage.received.ReceivedNoteInfoActivity;
import com.sollazo.imanage.received.adapter.NoteListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.received.NoteListRequest;
import com.sollazo.imanage.xml.response.received.NoteListRecord;
import com.sollazo.imanage.xml.response.received.NoteListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 入库 入库单 列表页面
 */
public class IncrementNoteListFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener
{
    /**
     * Request-type codes sent with each request and returned as handlerType, where they decide
     * between replacing the list (REFLASH) and appending to it (LOADMORE).
     */
    private static final int REFLASH  = 1;
    private static final int LOADMORE = 2;
    /**
     * Set in onCreate by casting getActivity(), so attaching this fragment to any other activity
     * type throws ClassCastException.
     */
    private IncrementInfoActivity _context;
    private View           _rootView;
    private XListView      _xListView;

    /** 总页面数 */
    private Integer _totalPage               = 0;
    /** 当前页面数 */
    private Integer _currentPage             = -1;

    /**
     * Rows the adapter is built with; a refresh points this field at the response list, and its
     * size is sent as "listSize" when the add screen opens.
     */
    private List<NoteListRecord> _listItem   = new ArrayList<NoteListRecord>();
    private NoteListAdapter      _adapter;
    private NoteListResponse _response;
    /**
     * Copied from the host in onCreate, then sent in every list request and passed to each detail
     * or add screen.
     */
    private String        _receivedId;
    private LinearLayout  _contentListLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _context = (IncrementInfoActivity) this.getActivity();
        _receivedId = _context._receivedId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated root is cached, so initView runs only once. On reuse it is detached from
        // its old parent first, because a View with a parent cannot be added to the new container
        // without an IllegalStateException.
        if (_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing_padding_top, container, false);
            initView();
        }
        else
        {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null)
            {
                parent.removeView(_rootView);
            }
        }

        return _rootView;
    }

    private void initView()
    {
        _contentListLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
        // The list view is created in code and added to the linearLayout1 container from the
        // shared layout, filling it in both directions.
        _xListView = new XListView(_context);
        _xListView.setFooterDividersEnabled(false);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        _contentListLayout.addView(_xListView, rlp);
        _adapter = new NoteListAdapter(_context, _listItem);
        _xListView.setOnItemClickListener(this);
        // Load-more starts off; onHandlerMessage turns it on only once a response reports pages
        // beyond the current one.
        _xListView.setPullLoadEnable(false);// 关闭加载更多
        _xListView.setPullRefreshEnable(true);// 允许下拉刷新
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
    }

    /**
     * The dialog shown here is dismissed at the top of onHandlerMessage, whether the request
     * succeeded or failed.
     */
    private void onRefreshshowProgressDialog()
    {
        _context.showProgressDialog();
        onRefresh();
    }

    /**
     * Called on every response so the pull header and footer stop animating, whichever request
     * type finished.
     */
    public void stopLoad()
    {
        _xListView.stopRefresh();
        _xListView.stopLoadMore();
    }

    @Override
    public void onRefresh()
    {
        // Resetting to 0 and -1 makes requestByXML send totalPage "0" and reqPageNo "0", the first
        // page.
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(IncrementNoteListFragment.REFLASH);
    }

    @Override
    public void onLoadMore()
    {
        // Sends _currentPage + 1, so it depends on the last response having stored the page it
        // returned.
        requestByXML(IncrementNoteListFragment.LOADMORE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads from page 0 on every resume, so the list reflects any changes made in the
        // screens this fragment opens.
        onRefreshshowProgressDialog();
    }

    /**
     * 请求网络数据
     * @param requestType 请求类型（下拉刷新还是加载更多）
     */
    private void requestByXML(int requestType)
    {

        NoteListRequest r = new NoteListRequest();
        r.setTotalPage(String.valueOf(_totalPage));
        // Pages are zero-based: after a refresh _currentPage is -1, so page 0 is asked for; once a
        // response sets it to 0, the next load-more asks for page 1.
        r.setReqPageNo(String.valueOf(_currentPage + 1));
        r.setReceivedId(_receivedId);
        // Common arguments are added after the page and received-id fields are set, just before
        // the request is sent.
        NetWorkUtil.setCommonArgument4Request(r);
        // requestType is passed as the message type so onHandlerMessage can tell a refresh from a
        // load-more; the reply is parsed as NoteListResponse.
        NetWorkUtil.requestByXML(_context, _handler, requestType, "m/mProductReceived.do?method=doShowProductReceivedNoteList", r,
                NoteListResponse.class);

    }

    @Override
    public void onHandlerMessage(int handlerType, int id, Object data)
    {
        super.onHandlerMessage(handlerType, id, data);
        // The dialog is dismissed and both animations stopped before the failure check, so the
        // screen is reset even when the request failed.
        _context.dismissProgressDialog();
        _xListView.setOnHandlerTag(id);
        stopLoad();

        // http请求失败
        if (id <= 0)
        {
            // On failure (id <= 0) the paging fields are left unchanged, so a later load-more asks
            // for the same page again.
            _xListView.doFaileAndClearAdapter();
            return;
        }

        _response = (NoteListResponse) data;
        // Unparsable values fall back to 0 and -1; then (0 - 1) <= -1 holds below, and load-more
        // is turned off.
        _totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
        _currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);

        // 判断是否有增加按钮 
        _context.setMoreLayoutVisible(false,StringUtil.toBoolean(_response.getAddAllowed(), false));
        List<NoteListRecord> records = _response.getRecords();
        // 刷新数据
        if (IncrementNoteListFragment.REFLASH == handlerType)
        {
            if (records != null && records.size() > 0)
            {
                // A non-empty response list replaces the rows. A null or empty one gives a new
                // empty list and turns load-more off before the adapter is refreshed.
                _listItem = records;
            }
            else
            {
                _listItem = new ArrayList<NoteListRecord>();
                if (_xListView.getPullLoadEnable())
                {
                    _xListView.setPullLoadEnable(false);
                }
            }
            _adapter.refresh(_listItem);
        }
        // 追加数据
        else if (IncrementNoteListFragment.LOADMORE == handlerType)
        {
            if (records != null)
            {
                // Load-more results are appended through the adapter; a null record list leaves
                // the rows as they are.
                _adapter.addMoredate(records);
            }
        }
        // Worked case: totalPage 3 and currentPage 1 give 2 <= 1, false, so load-more is enabled.
        // After page 2 arrives, 2 <= 2 and it is disabled. The getPullLoadEnable checks mean the
        // setter is called only when the state actually changes.
        if ((_totalPage - 1) <= _currentPage)
        {
            if (_xListView.getPullLoadEnable())
            {
                _xListView.setPullLoadEnable(false);
            }
        }
        else
        {
            if (!_xListView.getPullLoadEnable())
            {
                _xListView.setPullLoadEnable(true);
            }

        }

    }

    @Override
    public void onClearAdapterData()
    {
        // Empties only what the adapter shows; _listItem and the paging fields are left as they
        // are.
        _adapter.refresh(new ArrayList<NoteListRecord>());
    }

    /**
     * 加号的点击事件
     */
    @Override
    public void onMenuSelected(int item)
    {
        super.onMenuSelected(item);
        // The add screen gets no NoteId, only the row count as listSize and the received id.
        Intent intent = new Intent(_context, ReceivedNoteInfoActivity.class);
        intent.putExtra("ObjectType", "PurOrder");
        intent.putExtra("listSize", _listItem.size());
        intent.putExtra("ReceivedId", _receivedId);
        startActivity(intent);
    }

    @Override
    public boolean onLeftButtonClick()
    {
        // Finishes the host activity before the base class handles the click.
        _context.finish();
        return super.onLeftButtonClick();
    }
    /**
     * item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row is read through the ListView at the clicked position rather than from _listItem.
        // The same raw position is appended to the title string.
        NoteListRecord selectedItem = (NoteListRecord) ((ListView) parent).getItemAtPosition(position);
        Intent intent = new Intent(_context, ReceivedNoteInfoActivity.class);
        intent.putExtra("NoteId", selectedItem.getNoteId());
        intent.putExtra("ReceivedId", _receivedId);
        intent.putExtra("ObjectType", "ProductMove");
        intent.putExtra("titleValue", getString(R.string.received_note_name) + position);
        startActivity(intent);
    }
}
