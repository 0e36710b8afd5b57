/*
 * Shows the punch-in records of one job as a paged list and hands a newly chosen photo to the
 * upload screen. onRefresh and onLoadMore both go through requestObject, which asks the server for
 * the page after _currentPage and tags the request REFLASH or LOADMORE. The reply comes back in
 * onHandlerMessage, which saves the returned page numbers and either replaces or extends _records
 * before refreshing the adapter. The camera button opens the photo dialog, and onActivityResult
 * forwards the chosen image path with the job id and title to PunchInUploadPhotoActivity, then
 * finishes this screen.
 */
package com.sollazo.imanage.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.framework.dialog.TakePhotoOrSelectInAlbumDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.common.view.PreviewPictureActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.activity.PunchInListRequest;
import com.sollazo.imanage.xml.response.punchin.PunchInListResponse;
import com.sollazo.imanage.xml.response.punchin.PunchInRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class PunchInListActivity extends AbstractImanageActivity implements XListView.IXListViewListener {
	/**
	 * Passed to requestObject as the result tag and returned as handlerTag in onHandlerMessage,
	 * where REFLASH replaces the list and LOADMORE appends to it.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	
	private XListView _xListView;
	private PunchInListAdapter _adapter;
	private DisplayImageOptions option;
	private String _activityId;
	private String _activityName;
	private TakePhotoOrSelectInAlbumDialog _dialog;
	/**
	 * Page state shared by requestObject and onHandlerMessage; -1 means no page is loaded yet, so
	 * the next request asks for page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	/**
	 * The adapter reads whatever list it was last given by refresh, so every change here is
	 * followed by _adapter.refresh.
	 */
	private List<PunchInRecord> _records = new ArrayList<PunchInRecord>();
	private PunchInListRequest _request = new PunchInListRequest();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_punchin_list);
		// The "recordId" extra is the job id sent with every list request.
		_activityId = getIntent().getStringExtra("recordId");
		_activityName = getIntent().getStringExtra("titleName");
		option = ImageLoaderUtil.getInstance().getOptioin(false, true, null, null, 0, 0);
		findViewById(R.id.button3).setVisibility(View.VISIBLE);
		findViewById(R.id.rightButtonImage).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_titlebar_camera));
		TextView titleTV = (TextView) findViewById(R.id.title);
		titleTV.setText(StringUtil.filterNULL(_activityName));
		_xListView = (XListView) findViewById(R.id.listview1);
		_xListView.setOnItemClickListener(_onItemClickListener);
		// Pull-to-load-more starts off; only pull-to-refresh works until setJudgeLoadMore gets
		// page numbers from a reply.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_adapter = new PunchInListAdapter(this, _records);
		_xListView.setAdapter(_adapter);
		_dialog = new TakePhotoOrSelectInAlbumDialog(this);
		// The job id is set once here; requestObject fills in the page fields and common arguments
		// on each request.
		_request.setJobId(_activityId);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing in onResume reloads from page 0 every time the screen comes back to the
		// front, for example after the detail view.
		onRefresh();
	}
	
	@Override
	public void onHandlerMessage(int handlerTag, int arg1, Object msg) {
		super.onHandlerMessage(handlerTag, arg1, msg);
		// The list's loading state is stopped before the result is checked, so a failed request
		// also ends the pull animation.
		_xListView.setOnHandlerTag(arg1);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A non-positive arg1 is handled as a failed or empty reply: a refresh empties the list, a
		// load more keeps the shown rows, and the page counters keep their values.
		if(arg1 <= 0){
			if(handlerTag == REFLASH){
				_records.clear();
				_adapter.refresh(_records);
			}
			return;
		}
		PunchInListResponse response = (PunchInListResponse) msg;
		// If reqPageNo cannot be parsed it becomes -1, so the next load-more asks for page 0
		// again.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		switch(handlerTag){
		case REFLASH:
			if(response.getRecords() != null && response.getRecords().size() > 0){
				// The reference is replaced with the reply's list, and refresh hands it to the
				// adapter; later LOADMORE replies append to this list.
				_records = response.getRecords();
			} else {
				_records.clear();
			}
			_adapter.refresh(_records);
			break;
		case LOADMORE:
			// An empty or null load-more page leaves the list and the adapter unchanged.
			if(response.getRecords() != null && response.getRecords().size() > 0){
				_records.addAll(response.getRecords());
				_adapter.refresh(_records);
			}
			break;
		}
	}
	
	/**
	 * Sends the list request for page _currentPage + 1; for example, after page 0 of 3 is loaded,
	 * the next load-more asks for page 1 with totalPage "3".
	 */
	private void requestObject(int resultTag){
		showProgressDialog();
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.requestByXML(
				this, 
				getNetWorkRequestHandler(), 
				resultTag, 
				"/projectManagement/registration.do?method=doShowList4App", 
				_request, 
				PunchInListResponse.class);
	}
	
	public void onLeftButtonClick(View v) {
		finish();
	}
	
	@Override
	public void onRefresh() {
		// Resetting both counters first makes requestObject ask for page 0.
		_totalPage = 0;
		_currentPage = -1;
		requestObject(REFLASH);
	}
	
	@Override
	public void onLoadMore() {
		requestObject(LOADMORE);
	}
	
	@Override
	public void onClearAdapterData() {
		_records.clear();
		_adapter.refresh(_records);
	}
	
	public void onRightButtonClick(View v){
		_dialog.show();
		return;
	}
	
	private AdapterView.OnItemClickListener _onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Intent i = new Intent(PunchInListActivity.this, PunchInDetailActivity.class);
			// The tapped record goes to the detail screen as an extra.
			i.putExtra("PunchInRecord", (PunchInRecord)parent.getAdapter().getItem(position));
			startActivity(i);
		}
	};
	
	private static class PunchInViewHolder{
		public ImageView _punchInPictureIV;
		public TextView _punchInPersonTV;
		public TextView _remarkTV;
		public TextView _punchInDateTV;
		public TextView _pubchInLocation;
		public LinearLayout _punchInMap;
	}
	
	/**
	 * Keeps its own reference to the list; refresh swaps that reference and redraws, so it must be
	 * called after the activity replaces or changes _records.
	 */
	private class PunchInListAdapter extends BaseAdapter{
		private List<PunchInRecord> _records;
		private LayoutInflater _inflater;
		
		public PunchInListAdapter(Context context, List<PunchInRecord> records) {
			_records = records;
			_inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return _records.size();
		}

		@Override
		public Object getItem(int position) {
			return _records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled rows: a new row is inflated and its views are looked up once, then kept
		 * in the tag for later binds.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PunchInViewHolder holder;
			if(convertView == null){
				convertView = _inflater.inflate(R.layout.item_punchin_list, null);
				holder = new PunchInViewHolder();
				holder._punchInPictureIV = (ImageView) convertView.findViewById(R.id.imageView1);
				holder._punchInPersonTV = (TextView) convertView.findViewById(R.id.textView1);
				holder._remarkTV = (TextView) convertView.findViewById(R.id.textView2);
				holder._punchInDateTV = (TextView) convertView.findViewById(R.id.textView3);
				holder._pubchInLocation = (TextView) convertView.findViewById(R.id.textView4);
				holder._punchInMap = (LinearLayout) convertView.findViewById(R.id.linearlayout1);
				convertView.setTag(holder);
			} else{
				holder = (PunchInViewHolder) convertView.getTag();
			}
			// The record is final so the click listeners below can hold it; they are set again on
			// every bind so a recycled row never opens the previous row's record.
			final PunchInRecord record = (PunchInRecord) getItem(position);
			holder._punchInPersonTV.setText(StringUtil.toString(record.getRespPerson(), "-"));
			holder._remarkTV.setText(StringUtil.transformNULLToLine(record.getPunchInComment()));
			holder._punchInDateTV.setText(DateUtil.getSystemFromatString(record.getPunchInTime(), true, false, true));
			holder._pubchInLocation.setText(StringUtil.transformNULLToLine(record.getAddress()));
			
			// The full image URL is the server base IP plus the record's picLink, while the
			// preview screen is handed only the picLink.
			ImageLoaderUtil.getInstance().getImageLoader().displayImage(MainApplication.getInstance().getApiUrlBaseIp() + record.getPicLink(), 
					holder._punchInPictureIV, option);
			holder._punchInPictureIV.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent i = new Intent(PunchInListActivity.this, PreviewPictureActivity.class);
					i.putExtra("urlPath", record.getPicLink());
					startActivity(i);
				}
			});
			holder._punchInMap.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(PunchInListActivity.this, ActivityLocationActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putSerializable("PunchInRecord", record);
					i.putExtras(bundle);
					startActivity(i);
				}
			});
			return convertView;
		}
		
		/**
		 * Replaces the backing list and tells the ListView to redraw.
		 */
		public void refresh(List<PunchInRecord> records){
			this._records = records;
			notifyDataSetChanged();
		}
	};
	
	@Override
    protected void onDestroy() {
		// The image loader's memory cache is emptied when the screen is destroyed, freeing the
		// thumbnails loaded for the list.
		ImageLoaderUtil.getInstance().getImageLoader().clearMemoryCache();
        super.onDestroy();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == TakePhotoOrSelectInAlbumDialog.TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
		    // The camera writes its photo to the URI the dialog prepared, so the path comes from
		    // the dialog and not from the result intent.
		    Uri imageUri = _dialog.getImageUri();
		    if(imageUri != null) {
		        Log.d(TAG, "imageUri.getPath() : " + imageUri.getPath());
				Intent intent = new Intent(this, PunchInUploadPhotoActivity.class);
				// Any extras from the camera result are carried over; otherwise a new bundle is
				// used.
				Bundle bundle = null;
				if(data == null){
					bundle = new Bundle();
				} else if(data.getExtras() == null){
					bundle = new Bundle();
				}else{
					bundle = data.getExtras();
				}
				bundle.putString(PunchInUploadPhotoActivity.IMAGE_PATH, imageUri.getPath());
				bundle.putString("recordId", _activityId);
				bundle.putString("titleName", _activityName);
				intent.putExtras(bundle);
				startActivity(intent);
				// This screen finishes; after a successful upload the upload screen starts a fresh
				// list.
				finish();
		    }
		}else if(requestCode == TakePhotoOrSelectInAlbumDialog.SELECT_ALBUM_PHOTO_REQUEST_CODE && resultCode == 1){
			if(data == null){
				return;
			}
			List<String> photoPathList = (List<String>)data.getExtras().getSerializable(SelectPhotoActivity.PHOTOIMAGELIST);
			if(photoPathList == null || photoPathList.size() < 1){
				return;
			}
			// Only the first picked path is used, even if several were returned.
			String imagePath = photoPathList.get(0);
			Log.d(TAG, "############File From Library:" + imagePath);
			if(StringUtil.isEmpty1(imagePath)){
				displayMessageStr("Pick Picture from library failed!");
			}else{
				Intent intent = new Intent(this, PunchInUploadPhotoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString(PunchInUploadPhotoActivity.IMAGE_PATH, imagePath);
				bundle.putString("recordId", _activityId);
				bundle.putString("titleName", _activityName);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		}
	}
}
