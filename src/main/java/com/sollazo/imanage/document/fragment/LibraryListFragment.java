/*
 * Shows a paged list of library records (folders and files) fetched as XML from the server, and
 * lets the user open them. One LibraryBaseRequest carries the filters and paging state. onRefresh
 * and onLoadMore both send it through requestByXML, and onHandlerMessage takes the parsed reply,
 * updates the page counters, and either replaces or extends the shared record list that the inner
 * adapter renders. Tapping a folder hands it to the hosting activity; tapping a file opens a
 * detail activity whose result can trigger a reload.
 */
package com.sollazo.imanage.document.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.document.IDocumentActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.request.document.LibraryBaseRequest;
import com.sollazo.imanage.xml.response.document.LibraryBaseRecord;
import com.sollazo.imanage.xml.response.document.LibraryBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LibraryListFragment extends DocumentBaseFragment implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Relative endpoint used for both a fresh load and each further page.
	 */
	public static final String URL_LOAD_DATA = "m/mLibrary.do?method=doShowDocList";
	/**
	 * Request codes go through the network call and come back to onHandlerMessage, which uses them
	 * to choose between replacing and appending.
	 */
	private static final int REFLASH = 0x01;
	private static final int LOADMORE = 0x02;
	private LibraryBaseRequest _request;
	private boolean _includeDeleted;
	private List<LibraryBaseRecord> _records;
	private XListView _xListView;
	private LibraryBaseItemAdapter _adapter;
	private View _includeDeletedLayout;
	private View _includeDeletedImg;
	/**
	 * Index of the last page received; -1 means nothing is loaded yet, so the next request asks
	 * for page 0.
	 */
	private int _currentPage = -1;
	private int _totalPage = 0;
	private View _rootView;
	private boolean _isLastData;
	/**
	 * onActivityResult only looks at results for this request code, which come from the detail
	 * activity.
	 */
	private static final int REQUEST_CODE_NEW_ACTIVITY = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request must exist before onCreateView, which clears it and fills it.
		_request = new LibraryBaseRequest();
		NetWorkUtil.setCommonArgument4Request(_request);
		_records = new ArrayList<LibraryBaseRecord>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Blanks the name, classification and keyword filters on the current request before the
		// bundle settings are applied.
		clearRequest();
		// The fragment must be created with arguments: either a complete serialized request under
		// "request", or a library id and include-deleted flag to build one.
		Bundle bundle = getArguments();
		boolean isArgument = bundle.getBoolean("argumentsInRequest", false);
		if (isArgument) {
			this._request = (LibraryBaseRequest) bundle.getSerializable("request");
		} else {
			this._request.setLibraryId(bundle.getString("libraryId"));
			this._includeDeleted = bundle.getBoolean("includeDeleted", false);
			this._request.setIncludeDeleted(_includeDeleted);
			// "-1" is the record id sent when listing from the library itself rather than a chosen
			// record.
			this._request.setRecordId("-1");
		}
		String viewType = bundle.getString("viewType");
		_request.setViewType(viewType);
		_rootView = inflater.inflate(R.layout.fragment_document_list_root,
				null);
		_includeDeletedLayout = _rootView.findViewById(R.id.relativeLayout1);
		_includeDeletedLayout.setOnClickListener(this);
		_includeDeletedImg = _includeDeletedLayout
				.findViewById(R.id.imageView1);
		_includeDeletedImg
				.setBackgroundResource(_includeDeleted ? R.drawable.icon_field_checkbox2_select
						: R.drawable.icon_field_checkbox2_unselect);
		_xListView = (XListView) _rootView.findViewById(R.id.recordlistviewdisplay);
		_xListView.setOnItemClickListener(this);
		// Pull-to-load-more starts off; after each reply the page counts are passed to the list
		// through setJudgeLoadMore.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		// The adapter gets the same list object as _records, so items appended to _records appear
		// after a refresh.
		_adapter = new LibraryBaseItemAdapter(_parentActivity, _records);
		_xListView.setAdapter(_adapter);
		return _rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the first load from page 0 with the spinner shown; onHandlerMessage dismisses the
		// spinner.
		UIComponentManager.getProgressDialogComponent().showLoading();
		onRefresh();
	}

	private void requestByXML(int requestCode) {
		UIComponentManager.getProgressDialogComponent().showLoading();
		// Example: after a reply reporting page 1 of 4, the next request sends total "4" and asks
		// for page "2"; right after onRefresh it sends "0" and asks for page "0".
		this._request.setTotalPage("" + _totalPage);
		_request.setReqPageNo("" + (_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(_parentActivity, _handler, requestCode,
				URL_LOAD_DATA, _request, LibraryBaseResponse.class);
	}

	@Override
	public void onHandlerMessage(int requestCode, int operatresult, Object obj) {
		// Whatever the outcome, the pull indicators stop and the spinner is dismissed before the
		// result is checked.
		_xListView.setOnHandlerTag(operatresult);
		_xListView.StopRefreshAndLoad();
		UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
		// A zero or negative result is a failure; it empties the list rather than leaving stale
		// rows.
		if (operatresult <= 0) {
			_records.clear();
			_adapter.refresh(_records);
			return;
		}
		LibraryBaseResponse resp = (LibraryBaseResponse) obj;
		// Unparsable values fall back to -1 and 0, the same values onRefresh resets to, so the
		// next request asks for page 0 again.
		int reqPageNo = StringUtil.toInt(resp.getStatus().getReqPageNo(), -1);
		_currentPage = reqPageNo;
		_totalPage = StringUtil.toInt(resp.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		((IDocumentActivity) _parentActivity).setIsEdit(resp.isEdit());
		List<LibraryBaseRecord> records = resp.getRecords();
		switch (requestCode) {
		case REFLASH:
			if (records != null && records.size() > 0) {
				// On refresh, the reply's list object itself becomes _records; a missing or empty
				// list becomes a new empty list so later appends have a target.
				_records = records;
			} else {
				_records = new ArrayList<LibraryBaseRecord>();
			}
			_adapter.refresh(_records);
			break;
		case LOADMORE:
			if (records != null && records.size() > 0) {
				// An append keeps the existing list object, which the adapter already holds; an
				// empty page changes nothing.
				_records.addAll(resp.getRecords());
				_adapter.refresh(_records);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_NEW_ACTIVITY) {
			// Only result code 200 from the detail activity reloads the list from the first page.
			if (resultCode == 200) {
				onRefresh();
			}
		}
	}

	/**
	 * Keeps a row's icon and name views in the row's tag, so recycled rows skip findViewById.
	 */
	private static class LibraryBaseItemHolder {
		ImageView _imgView;
		TextView _name;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		LibraryBaseRecord record = (LibraryBaseRecord) parent
				.getItemAtPosition(position);
		// Records of type "Dir" (in any case) are folders; the activity switches to them instead
		// of opening a new screen.
		if ("Dir".equalsIgnoreCase(record.getType())) {
			IDocumentActivity activity = (IDocumentActivity) _parentActivity;
			activity.setCurrentDocumentRecord(record);
			activity.changeType();
		} else {
			Intent intent = new Intent(_parentActivity,
					DocumentBaseActivity.class);
			intent.putExtra("recordId", record.getRecordId());
			intent.putExtra("title", record.getName());
			// Started for a result so that a 200 result in onActivityResult can reload this list.
			this.startActivityForResult(intent, REQUEST_CODE_NEW_ACTIVITY);
		}
	}

	/**
	 * Renders records as icon-and-name rows; deleted records get a deleted icon and a
	 * struck-through name in the deleted colour.
	 */
	private class LibraryBaseItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<LibraryBaseRecord> records;
		private Context _context;
		private Resources resources;
		private int normalColor;
		private int deletedColor;

		public LibraryBaseItemAdapter(Context context,
				List<LibraryBaseRecord> list) {
			this._context = context;
			this.records = list;
			inflater = LayoutInflater.from(context);
			resources = context.getResources();
			this.normalColor = resources.getColor(R.color.cor43);
			this.deletedColor = resources.getColor(R.color.cor13);
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LibraryBaseItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_library_base,
						parent, false);
				holder = new LibraryBaseItemHolder();
				holder._imgView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder._name = (TextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(holder);
			} else {
				holder = (LibraryBaseItemHolder) convertView.getTag();
			}
			LibraryBaseRecord record = records.get(position);
			holder._name.setText(record.getName());
			// A recycled row may still carry a deleted row's strike-through and colour, so every
			// row first clears the strike-through flag and resets to the normal colour.
			holder._name.getPaint().setFlags(holder._name.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			holder._name.setTextColor(normalColor);
			// Example: a deleted "dir" record gets document_type_deleted with strike-through,
			// while a file that is not deleted gets file_type_exist.
			if ("Dir".equalsIgnoreCase(record.getType())) {
				if (record.isDeleted()) {
					holder._imgView
							.setBackgroundResource(R.drawable.document_type_deleted);
					holder._name.getPaint().setFlags(holder._name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					holder._name.setTextColor(deletedColor);
				} else {
					holder._imgView
							.setBackgroundResource(R.drawable.document_type_exist);
				}
			} else {
				if (record.isDeleted()) {
					holder._imgView
							.setBackgroundResource(R.drawable.file_type_deleted);
					holder._name.getPaint().setFlags(holder._name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					holder._name.setTextColor(deletedColor);
				} else {
					holder._imgView
							.setBackgroundResource(R.drawable.file_type_exist);
				}
			}
			return convertView;
		}

		public void refresh(List<LibraryBaseRecord> records) {
			// Replaces the list reference rather than its contents, so callers must keep passing
			// _records for the two to stay in sync.
			this.records = records;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		// Resetting the counters makes the request ask for page 0 and makes the reply replace the
		// list.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after _currentPage; the reply is appended.
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		// Clears the shared list in place; the adapter holds the same list.
		_records.clear();
		_adapter.refresh(_records);
	}

	@Override
	public void load(Map<String, Object> map) {
		UIComponentManager.getProgressDialogComponent().showLoading();
		onRefresh();
	}

	@Override
	public Serializable getRequest() {
		return _request;
	}

	@Override
	public void setReqeust(Serializable request) {
		// The value passed must be a LibraryBaseRequest, or the cast throws ClassCastException.
		_request = (LibraryBaseRequest) request;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Tapping the include-deleted row flips the flag, updates the checkbox image, stores the
		// flag on the request and in the activity, then reloads from page 0.
		if (v.getId() == R.id.relativeLayout1) {
			_includeDeleted = !_includeDeleted;
			_includeDeletedImg
					.setBackgroundResource(_includeDeleted ? R.drawable.icon_field_checkbox2_select
							: R.drawable.icon_field_checkbox2_unselect);
			_request.setIncludeDeleted(_includeDeleted);
			((IDocumentActivity) _parentActivity)
					.setIncludeDeleted(_includeDeleted);
			UIComponentManager.getProgressDialogComponent().showLoading();
			onRefresh();
		}
	}

	@Override
	public void clearRequest() {
		_request.setDocumentName("");
		_request.setKnowledgeClassificationId("");
		_request.setKeyWord("");
	}

}
