/*
 * Shows the paged list of notes for one received record inside ReceivedInfoActivity, with
 * pull-to-refresh and load-more. Every onResume shows the progress dialog and refreshes from the
 * first page. requestByXML sends a page request through NetWorkUtil with this fragment's handler.
 * onHandlerMessage then updates the paging counters, replaces the rows (refresh) or appends them
 * (load more), and turns load-more on or off. Tapping a row, or the menu, opens
 * ReceivedNoteInfoActivity for the same received record.
 */
package com.sollazo.imanage.received.fragment;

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
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.received.ReceivedNoteInfoActivity;
import com.sollazo.imanage.received.adapter.NoteListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.received.NoteListRequest;
import com.sollazo.imanage.xml.response.received.NoteListRecord;
import com.sollazo.imanage.xml.response.received.NoteListResponse;

import java.util.ArrayList;
import java.util.List;

public class ReceivedNoteListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener{
	
	/**
	 * Request-type tags sent with each request and passed back to onHandlerMessage, which uses
	 * them to choose between replacing and appending rows.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	/**
	 * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
	 * throws ClassCastException.
	 */
	private ReceivedInfoActivity _context;
	private View _rootView;
	private XListView _xListView;
	private NoteListResponse _response; // 服务器返回的所有信息
	private NoteListAdapter _adapter;
	private LinearLayout _contentListLayout;
	private Integer _totalPage = 0; // 总页数，服务器返回
	/**
	 * -1 means no page is loaded yet, so the next request asks for page -1 + 1 = 0.
	 */
	private Integer _currentPage = -1; // 当前页数，服务器返回
	
	private String _receivedId;
	private List<NoteListRecord> _listItem = new ArrayList<NoteListRecord>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (ReceivedInfoActivity) getActivity();
		
		// The received id is read once from the host at creation and sent with every request and
		// detail intent.
		_receivedId = _context._receivedId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and builds the list; later calls reuse the same view, so
		// the list and adapter persist.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_padding_top,
					container, false);
			initView();
		} else {
			// 因为重复使用了rootView.但rootView的父view没有被释放.所以需要手动释放.
			// 否则在viewPager中,显示rootView时将会出现rootView已经有一个父亲的错误!!
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView() {
		_contentListLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
		_xListView = new XListView(_context);
		_xListView.setFooterDividersEnabled(false);
		// The list fills the container in both directions.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_contentListLayout.addView(_xListView, param);
		
		_adapter = new NoteListAdapter(_context, _listItem);
		_xListView.setOnItemClickListener(this);
		
		// Load-more stays off until a response shows there are pages after the current one.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this); 
		_xListView.setAdapter(_adapter);
	}

	private void onRefreshshowProgressDialog() {
		_context.showProgressDialog();
		onRefresh();
	}

	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Resetting the counters makes the next request ask for page 0 with a total of 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from a note screen shows the current list.
		onRefreshshowProgressDialog(); // 开始加载
	}
	
	private void requestByXML(int requestType) {
		NoteListRequest request = new NoteListRequest();
		request.setTotalPage(String.valueOf(_totalPage));	
		request.setReqPageNo(String.valueOf(_currentPage + 1)); 
		request.setReceivedId(_receivedId);
		NetWorkUtil.setCommonArgument4Request(request);
		NetWorkUtil.requestByXML(_context, _handler, requestType,
				"m/mProductReceived.do?method=doShowProductReceivedNoteList", request,
				NoteListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int requestType, int resultCode,
			Object response) {
		super.onHandlerMessage(requestType, resultCode, response);
		_context.dismissProgressDialog();
		// The result code reaches the list before the failure check, so a failed request also sets
		// it.
		_xListView.setOnHandlerTag(resultCode);
		stopLoad(); // 停止加载
		// 判断服务器是否正常返回数据
		if (resultCode <= 0) {
			// On failure the list clears and the paging counters and rows are left unchanged.
			_xListView.doFaileAndClearAdapter();
			return;
		}
		_response = (NoteListResponse) response;
		// 总页数，服务器返回
		_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
		// 当前页数，服务器返回
		_currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);

		// The add permission comes from the response and defaults to false when missing or
		// unparsable.
		_context.setMoreLayoutVisible(false, StringUtil.toBoolean(_response.getAddAllowed(), false));
		List<NoteListRecord> body = _response.getRecords(); // 获取集合对象
		if (REFLASH == requestType) {
			// A refresh replaces all rows; a null or empty body yields an empty list and turns
			// load-more off.
			if ((body != null) && (body.size() > 0)) {
				_listItem = body;
			} else {
				_listItem = new ArrayList<NoteListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			_adapter.refresh(_listItem);
		} else if (LOADMORE == requestType) {
			// Load-more appends rows; a null body adds nothing, but the paging counters above were
			// still updated.
			if (body != null) {
				_adapter.addMoredate(body);
			}
		}

		// For example, with 3 pages, current page 2 gives 2 <= 2 and turns load-more off, while
		// current page 1 turns it on; 0 pages with page -1 also turns it off.
		if ((_totalPage - 1) <= _currentPage) {
			if (_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(false);
			}
		} else {
			if (!_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(true);
			}
		}
		
	}

	@Override
	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<NoteListRecord>());
	}

	@Override
	public void onMenuSelected(int id) {
		super.onMenuSelected(id);
		// No NoteId is sent here, unlike a row click; listSize passes the number of rows currently
		// loaded.
		Intent intent = new Intent(_context, ReceivedNoteInfoActivity.class);
		intent.putExtra("ObjectType", "PurOrder");
		intent.putExtra("listSize",_listItem.size());
		intent.putExtra("ReceivedId", _receivedId);
		startActivity(intent);
	}
	
	@Override
	public boolean onLeftButtonClick() {
		// Finishes the host activity before the base handling runs.
		_context.finish();
		return super.onLeftButtonClick();
	}
	
	//点击ListView跳转到备注详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		NoteListRecord record = (NoteListRecord) ((ListView) parent).getItemAtPosition(position);
		Intent intent = new Intent(_context, ReceivedNoteInfoActivity.class);
		intent.putExtra("NoteId",record.getNoteId());
		intent.putExtra("ReceivedId",_receivedId);
		intent.putExtra("ObjectType","PurOrder");
		// The title is the note label with the row position appended, for example position 3 gives
		// the label followed by "3".
		intent.putExtra("titleValue", getString(R.string.received_note_name) + position);
		startActivity(intent);
	}

}
