/*
 * Shows a paged, pull-to-refresh list of activity records for the current user, with a quick name
 * search and an advanced search driven by the base search activity. onResume and onRefresh reset
 * paging and request the first page, and onLoadMore asks for the next one. onHandlerMessage stores
 * the page numbers the server returns and either replaces or appends records before refreshing the
 * adapter. When the account allows photos, a row's photo action remembers that record and opens a
 * take-or-pick dialog. onActivityResult then sends the chosen image path with the record's id and
 * name to PunchInUploadPhotoActivity. Tapping a row opens ActivityInfoActivity with the activity
 * id.
 */
package com.sollazo.imanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.framework.dialog.TakePhotoOrSelectInAlbumDialog;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.adapter.ActivityListAdapter;
import com.sollazo.imanage.activity.fragment.ActivityAdvanceSearchFragment;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.activity.ActivityListRequest;
import com.sollazo.imanage.xml.response.activity.ActivityListRecord;
import com.sollazo.imanage.xml.response.activity.ActivityListResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 活动列表
 * 
 */
public class ActivityListActivity extends BaseSimpleSearchActivity implements XListView.IXListViewListener {

	/**
	 * Action codes passed to NetWorkUtil and handed back in onHandlerMessage; they decide whether
	 * a response replaces the list or is appended to it.
	 */
	public static final int REFLASH = 1;
	private static final int LOADMORE = 2;

	private XListView _xListView;

	private ActivityListAdapter _adapter;
	private List<ActivityListRecord> _records;
	private ActivityListRequest _request;

	private ImageLoader _imageloader;
	private DisplayImageOptions _option;
	private boolean _isShowPhoto;

	/**
	 * Paging state shared by requestByXML and onHandlerMessage: -1 means nothing is loaded yet, so
	 * the next request asks for page 0 (currentPage + 1); after a response with reqPageNo "2", a
	 * load-more asks for "3".
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	/**
	 * Record whose photo action was tapped last; it is written in takePhotoBack and read in
	 * onActivityResult to fill recordId and titleName.
	 */
	private static ActivityListRecord _selectActivityRecord;

	// 拍照、从相册获取照片
	private TakePhotoOrSelectInAlbumDialog _dialog;

	/**
	 * The list and request exist before onCreate, so the adapter and getRequest never see null.
	 */
	public ActivityListActivity() {
		_records = new ArrayList<ActivityListRecord>();
		_request = new ActivityListRequest();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_titleTV.setText(R.string.activity_list);
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);

		// Missing or unparsable account values fall back to false, which hides photos and skips
		// creating the photo dialog.
		_isShowPhoto = StringUtil.toBoolean(MainApplication.getInstance().getAccount().getIsShowPhoto(), false);

		_imageloader = ImageLoaderUtil.getInstance().getImageLoader();
		_option = ImageLoaderUtil.getInstance().getOptioin(true, false, null, null, 0, 0);

		_xListView = new XListView(this);
		_xListView.setFooterDividersEnabled(false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, params);
		_xListView.setOnItemClickListener(_onItemClickListener);
		// Pull-up loading starts off; each successful response passes the page counts to
		// setJudgeLoadMore.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setScrollbarFadingEnabled(false);

		// The adapter gets the same list object as _records, and every refresh passes _records
		// again because a full refresh may replace that reference.
		_adapter = new ActivityListAdapter(this, _isShowPhoto, _records, _iTakePhotoBackListener, _imageloader, _option);
		_xListView.setAdapter(_adapter);

		// 拍照、从相册获取照片
		if (_isShowPhoto) {
			_dialog = new TakePhotoOrSelectInAlbumDialog(this);
			// With these arguments the image loader pauses only while the list is flinging, not
			// during a normal touch scroll.
			_xListView.setOnScrollListener(new PauseOnScrollListener(_imageloader, false, true));
		}
	}

	/***
	 * 获取数据
	 */
	private void requestByXML(int action) {
		// Both values go as strings; the page asked for is always one past the last page the
		// server reported.
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), action, "/projectManagement/registration.do?method=doShowActivityList4App", _request, ActivityListResponse.class);
	}

	@Override
	public void onHandlerMessage(int action, int actionType, Object dataObj) {
		super.onHandlerMessage(action, actionType, dataObj);
		// The list view is told the outcome and stops its refresh/load indicators before the
		// result is checked; a non-positive actionType counts as failure and ends here.
		_xListView.setOnHandlerTag(actionType);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		if (actionType <= 0) {
			_xListView.doFaileAndClearAdapter();
			return;
		} else {
			ActivityListResponse activityListResponse = (ActivityListResponse) dataObj;
			// Unparsable page fields fall back to -1 and 0, the same values onRefresh resets to.
			_currentPage = StringUtil.toInt(activityListResponse.getStatus().getReqPageNo(), -1);
			_totalPage = StringUtil.toInt(activityListResponse.getStatus().getTotalPage(), 0);
			_xListView.setJudgeLoadMore(_totalPage, _currentPage);
			switch (action) {
			case REFLASH:
				// A refresh with records swaps in the response's list; a null or empty response
				// clears the current list, so stale rows never stay on screen.
				if (activityListResponse.getRecords() != null && activityListResponse.getRecords().size() > 0) {
					_records = activityListResponse.getRecords();
				} else {
					_records.clear();
				}
				_adapter.refresh(_records);
				break;
			case LOADMORE:
				// Load-more appends to the current list; a null record list leaves the list and
				// adapter untouched.
				if (activityListResponse.getRecords() != null) {
					_records.addAll(activityListResponse.getRecords());
					_adapter.refresh(_records);
				}
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = null;
		// Camera result: the image location comes from the dialog, and any extras the camera
		// returned are reused and forwarded along with the path and the remembered record.
		if (requestCode == TakePhotoOrSelectInAlbumDialog.TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
			final Uri uri = _dialog.getImageUri();
			if (uri != null) {
				Intent intent = new Intent(ActivityListActivity.this, PunchInUploadPhotoActivity.class);
				if (data == null) {
					bundle = new Bundle();
				} else {
					if (data.getExtras() == null)
						bundle = new Bundle();
					else
						bundle = data.getExtras();
				}
				bundle.putString("imagePath", uri.getPath());
				bundle.putString("recordId", _selectActivityRecord.getActivityId());
				bundle.putString("titleName", _selectActivityRecord.getActivityName());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else if (requestCode == TakePhotoOrSelectInAlbumDialog.SELECT_ALBUM_PHOTO_REQUEST_CODE && resultCode == 1) {
			// 从相册选择图片，跳到活动打卡中
			if (data == null) {
				return;
			}
			String imgPath = null;
			Bundle extras = data.getExtras();
			// The picker returns a serializable list of paths; only the first one is used, and an
			// empty list does nothing.
			List<String> list = (List<String>) extras.getSerializable(SelectPhotoActivity.PHOTOIMAGELIST);
			if (list == null || list.size() < 1) {
				return;
			}
			imgPath = list.get(0);
			// An empty first path shows a failure message instead of opening the upload screen.
			if (StringUtil.isEmpty1(imgPath)) {
				this.displayMessageStr("Pick Picture from library failed!");
			} else {
				Intent intent = new Intent(ActivityListActivity.this, PunchInUploadPhotoActivity.class);
				bundle = new Bundle();
				bundle.putString("imagePath", imgPath);
				bundle.putString("recordId", _selectActivityRecord.getActivityId());
				bundle.putString("titleName", _selectActivityRecord.getActivityName());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/***
	 * listview监听事件
	 */
	private AdapterView.OnItemClickListener _onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(ActivityListActivity.this, ActivityInfoActivity.class);
			// The record is read through the list view's own position lookup rather than by
			// indexing _records.
			ActivityListRecord record = (ActivityListRecord) ((ListView) parent).getItemAtPosition(position);
			intent.putExtra("ActivityId", record.getActivityId());
			ActivityListActivity.this.startActivity(intent);
		}
	};

	@Override
	public void onLeftButtonClick(View v) {
		this.finish();
	}

	protected Serializable getRequest() {
		return _request;
	}

	protected Class<? extends Fragment> getFragmentClass() {
		return ActivityAdvanceSearchFragment.class;
	}

	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// Advanced search replaces the whole request object, and its page fields are overwritten
		// by the next requestByXML.
		_request = (ActivityListRequest) data.getSerializableExtra("request");
	}

	/**
	 * Quick search writes the typed name into the current request and reloads from the first page
	 * with a progress dialog.
	 */
	protected void searchButtonClick(EditText et) {
		_request.setActivityName(et.getText().toString());
		onRefreshshowProgressDialog();
	}

	protected void setSearchInputWhenItShow(EditText et) {
		et.setText(_request.getActivityName());
	}

	/**
	 * Fills the shared request arguments and limits results to the logged-in user as responsible
	 * person and to a fixed set of display statuses.
	 */
	protected void initRequest(String action) {
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setResponsiblePerson(MainApplication.getInstance().getAccount().getUserName());
		_request.setDisplayStatus("NotStarted,InProgrees,Slipped");
	}
	
	/**
	 * Every resume reloads from the first page, so data is fresh after returning from the detail
	 * or upload screens.
	 */
	protected void onResume() {
		super.onResume();
		onRefreshshowProgressDialog();
	}

	private void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 and -1 makes requestByXML ask for page 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		_records.clear();
		_adapter.refresh(_records);
	}

	/**
	 * 通过拍照获取图片后监听
	 */
	private ActivityListAdapter.ITakePhotoBackListener _iTakePhotoBackListener = new ActivityListAdapter.ITakePhotoBackListener() {

		@Override
		public void takePhotoBack(ActivityListRecord selectPunchInRecord) {
			// The record is stored before the dialog opens because the image only arrives later,
			// in onActivityResult.
			_selectActivityRecord = selectPunchInRecord;
			_dialog.show();
		}
	};

	@Override
	protected void onDestroy() {
		// The image loader's memory cache is cleared only when this screen loaded photos.
		if (_isShowPhoto) {
			_imageloader.clearMemoryCache();
		}
		super.onDestroy();
	}

}
