/*
 * Lets the user attach a photo, a remark and the current location to a job and upload them as one
 * punch-in. The photo path arrives in the intent extras or from the camera or album, and showPhoto
 * turns it into a small thumbnail for display and a larger bitmap for upload. A location client,
 * started in onStart and stopped in onStop, delivers a location fix every second to
 * MyLocationListener, which stores it and shows the address. The confirm button needs both a photo
 * and a fix; it compresses the upload bitmap into a cache file and runs syncDate in the background
 * to post a multipart form. When the reply reports success, the cache file is deleted and a new
 * list screen is opened for the same job.
 */
package com.sollazo.imanage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sollazo.framework.dialog.TakePhotoOrSelectInAlbumDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.PhotoUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class PunchInUploadPhotoActivity extends AbstractImanageActivity{
	/**
	 * Tag that both syncPageDate and syncDate use to pick the upload request.
	 */
	private static final int PUNCH_IN_UPLOAD = 1;
	public static final String IMAGE_PATH = "imagePath";

	private static final int SHOW_PHOTO_REQUEST_CODE = 1;
	/**
	 * Size bounds handed to PhotoUtil for the upload bitmap, kept apart from the small thumbnail
	 * bounds.
	 */
	private static final float PHOTO_HEIGTH = 800f;
	private static final float PHOTO_WIDTH = 480f;

	private ImageView _photoIV;
	/**
	 * _photo is the thumbnail shown on screen; _uploadPhoto is the larger bitmap that is
	 * compressed and sent.
	 */
	private Bitmap _photo;
	private Bitmap _uploadPhoto;
	
	private Button _confirmBT;
	
	private TextView _locationTV;
	private EditText _remarkET;
	/**
	 * Empty until the first location fix, then set to the fix's address and sent URL-encoded.
	 */
	private String _address = "";
	
	private String _imagePath;
	private String _activityId;
	private String _activityName;
	
	// dialog
	private TakePhotoOrSelectInAlbumDialog _dialog;
	
    private LocationClient _locationClient;
    private MyLocationListener _myLocationListener;
    /**
     * Latest fix from the listener; while it is null the upload is refused.
     */
    private BDLocation _bdLocation;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_punchin_upload_photo);
		TextView titleTV = (TextView) findViewById(R.id.title);
		titleTV.setText(R.string.punch_in_photo_title);

		Bundle bundle =  this.getIntent().getExtras();
		// The extras must be present; the same bundle is passed to showPhoto as the "data" bitmap
		// fallback.
		_imagePath = bundle.getString(IMAGE_PATH);
		_activityId = bundle.getString("recordId");
		_activityName = bundle.getString("titleName");
		_photoIV = (ImageView) findViewById(R.id.imageView2);
		// location
		_locationTV = (TextView) findViewById(R.id.location_textview);
		_locationTV.setOnLongClickListener(_showDetialLongClickListener);
		
		_locationTV.setText(getResources().getString(R.string.punch_in_positioning));
		_remarkET = (EditText) findViewById(R.id.textinfo1);
		_confirmBT = (Button) findViewById(R.id.save_button);
		_confirmBT.setOnClickListener(_uploadListener);
		_dialog = new TakePhotoOrSelectInAlbumDialog(this);
		showPhoto(bundle);
		
		// get location
		initLocationOption();
	}
	
	/**
	 * Read at upload time, so the remark is whatever the field holds when syncDate runs.
	 */
	private String getRemark(){
		return _remarkET.getText().toString();
	}

	/**
	 * A handler is built for each upload so it knows which cache file to delete when the upload
	 * succeeds.
	 */
	private Handler uploadHandler(final String fileName){
		return new Handler(){

			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				disposeSyncDataMsg(PUNCH_IN_UPLOAD, msg);
				// A positive what means success; on failure the cache file stays and the user
				// stays here to try again.
				if(msg.what > 0){
					// delete file cache
					FileUtil.deleteFile(new File(getCacheDir(), fileName));
					jumpToOtherPage();
				}
			}
		};
	}

	/**
	 * Opens a new list screen with the same job id and title, then finishes this one.
	 */
	private void jumpToOtherPage(){
		Intent intent = new Intent(this, PunchInListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("recordId", _activityId);
		bundle.putString("titleName", _activityName);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	public void reLocation(View v){
		startActivity(new Intent(this, ActivityLocationActivity.class));
		return;
	}
	
	/**
	 * Runs the upload with params[0] as the cache file name: the text fields are URL-encoded in
	 * UTF-8, the coordinates are plain decimal strings, and the file goes in as a file resource in
	 * the multipart form.
	 */
	@Override
	protected XmlResponse syncDate(final int handlerTag, Object[] params) throws Exception {
		switch(handlerTag){
		case PUNCH_IN_UPLOAD:
			String fileName = (String)params[0];
	        File file = new File(this.getCacheDir(), fileName);
	        FileSystemResource resource = new FileSystemResource(file);
	        MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
	        // parameters
	        map.add("jobId", _activityId);
	        map.add("regDescription", URLEncoder.encode(getRemark(), "utf-8"));
	        map.add("address", URLEncoder.encode(_address, "utf-8"));
	        map.add("imageName", URLEncoder.encode(fileName, "utf-8"));
	        map.add("registrationPic", resource);
	        map.add("longitude", String.valueOf(_bdLocation.getLongitude()));
	        map.add("latitude", String.valueOf(_bdLocation.getLatitude()));
			// The false argument leaves out the default converters, so only the XML and form
			// converters added next are used.
			final RestTemplate template = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
			template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
			template.getMessageConverters().add(new FormHttpMessageConverter());
	        String url = MainApplication.getInstance().getApiUrlBase() + "/projectManagement/registration.do?method=doAdd4App";
	        return template.postForObject(url, map, XmlResponse.class);
	    default:
	    	return null;
		}
	}
	
	/**
	 * The file path wins; if there is no path or it cannot be decoded, the camera's "data" bitmap
	 * in the bundle is used. With a photo, tapping it opens the viewer; without one, tapping it
	 * opens the photo dialog.
	 */
	private void showPhoto(Bundle bundle){
		_photo = null;
		if(_imagePath != null){
			// The thumbnail is bounded by the dp_60 and dp_68 dimensions, while the upload copy
			// uses the 800 by 480 bounds.
			_photo = PhotoUtil.getImageByMin(_imagePath, getResources().getDimensionPixelOffset(R.dimen.dp_60), 
					getResources().getDimensionPixelOffset(R.dimen.dp_68));
			_uploadPhoto = PhotoUtil.getimage(_imagePath, PHOTO_HEIGTH, PHOTO_WIDTH);
		}
		if(_photo == null && bundle != null){
			_photo = PhotoUtil.ScaleBitmap((Bitmap)bundle.get("data"), getResources().getDimensionPixelOffset(R.dimen.dp_60), 
					getResources().getDimensionPixelOffset(R.dimen.dp_68));
			_uploadPhoto = PhotoUtil.ScaleBitmap((Bitmap)bundle.get("data"), (int)PHOTO_HEIGTH, (int)PHOTO_WIDTH);
		}
		_photoIV.setImageBitmap(_photo);
		if(_photo != null){
			_photoIV.setOnClickListener(_showPhotoDetailListener);
			_photoIV.setBackgroundResource(R.drawable.lucency_bg);
		}else{
			_photoIV.setOnClickListener(_selectPhotoListener);
			_photoIV.setBackgroundResource(R.drawable.no_image);
		}
	}

	private View.OnClickListener _showPhotoDetailListener =  new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PunchInUploadPhotoActivity.this, 
					ShowPhotoListActivity.class);
			ArrayList<String> dataList = new ArrayList<String>();
			dataList.add(_imagePath);
			intent.putStringArrayListExtra("imagesPath", dataList);
			intent.putExtra("activityName", PunchInUploadPhotoActivity.this.getClass().getName());
			// The viewer returns its remaining paths, and onActivityResult treats an empty list as
			// the photo being removed.
			startActivityForResult(intent, SHOW_PHOTO_REQUEST_CODE);
		}
	};


	private View.OnClickListener _selectPhotoListener =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			_dialog.show();
		}
	};
	
	private View.OnClickListener _uploadListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A path and an upload bitmap are both needed, because the path is what showPhoto and
			// the viewer use.
			if(_imagePath == null || _uploadPhoto == null){
				displayMessageMiddle(R.string.hint_choose_photo);
				return;
			}
			if(_bdLocation == null){
				displayMessageMiddle(R.string.punch_in_positioning);
				return;
			}
			showProgressDialog();
			// A new cache file name is made for each attempt; if saving fails, the external cache
			// is cleaned and the save is tried once more with the same name; if that fails too, the
			// progress dialog is closed and the user is asked to clear the cache.
			String fileName = PhotoUtil.getPhotoFileName();
			boolean isSuccess = PhotoUtil.saveCompressionPhotoToCache(
                    PunchInUploadPhotoActivity.this, _uploadPhoto, fileName);
            if(isSuccess){
                syncPageDate(uploadHandler(fileName), PUNCH_IN_UPLOAD, new String[]{fileName});
            } else {
                FileUtil.cleanExternalCache(PunchInUploadPhotoActivity.this);
                // try again
                isSuccess = PhotoUtil.saveCompressionPhotoToCache(
                        PunchInUploadPhotoActivity.this, _uploadPhoto, fileName);
                if(isSuccess){
                    syncPageDate(uploadHandler(fileName), PUNCH_IN_UPLOAD, new String[]{fileName});
                } else {
                    dismissProgressDialog();
                    displayMessage(R.string.hint_clear_cache);
                }
            }
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == SHOW_PHOTO_REQUEST_CODE && resultCode == RESULT_OK){
			ArrayList<String> filePathList = data.getStringArrayListExtra("resultImagesPath");
			if(filePathList != null && filePathList.size() > 0) {
	        
		    } else {
		    	// An empty or missing list from the viewer clears the path and shows the empty
		    	// placeholder.
		    	_imagePath = null;
		    	showPhoto(null);
		    }
		}else if(requestCode == TakePhotoOrSelectInAlbumDialog.TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK){
			Uri imageUri = _dialog.getImageUri();
			if(imageUri != null) {
			    _imagePath = imageUri.getPath();
			} else {
				_imagePath = null;
			}
			// The result extras are passed on so that showPhoto can fall back to the "data"
			// bitmap.
			showPhoto(data == null ? null : data.getExtras());
		}else if(requestCode == TakePhotoOrSelectInAlbumDialog.SELECT_ALBUM_PHOTO_REQUEST_CODE && resultCode == 1){
			if(data == null){
				_imagePath = null;
			}else{
				@SuppressWarnings("unchecked")
				List<String> photoPathList = (List<String>)data.getExtras().getSerializable(SelectPhotoActivity.PHOTOIMAGELIST);
				if(photoPathList == null || photoPathList.size() < 1){
					_imagePath = null;
				}else{
					_imagePath = photoPathList.get(0);
				}
			}
			showPhoto(null);
		}
	}

	public void onLeftButtonClick(View v){
		finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Starting only when not already running avoids a second start; requestLocation asks for a
		// fix right away instead of waiting for the first periodic one.
		if(!_locationClient.isStarted()){
			_locationClient.start();
			_locationClient.requestLocation();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		_locationClient.stop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_locationClient.stop();
	}
	
	private void initLocationOption(){
		_locationClient = new LocationClient(this);
		_myLocationListener = new MyLocationListener();
		_locationClient.registerLocationListener(_myLocationListener);
		LocationClientOption option = new LocationClientOption();
		// Asks for bd09ll coordinates, a street address, GPS use, and a new fix every 1000 ms
		// while the client runs.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setScanSpan(1000);
		_locationClient.setLocOption(option);
	}
	
	private class MyLocationListener implements BDLocationListener{
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Every new fix replaces the stored location and address, so the upload sends the most
			// recent one.
			if(location != null){
				_bdLocation = location;
				_address = StringUtil.filterNULL(location.getAddrStr());
				_locationTV.setText(StringUtil.filterNULL(location.getAddrStr()));
				subStringAddress(location.getAddrStr(), location.getCity());
			}
		}
	}
	
	// shows the part of the address that follows the city name
	private void subStringAddress(String address,String cityname){
	  String[] addresses;
	  try{
	   // split treats the city as a regular expression; exactly two pieces means the city occurs
	   // once, and the text after it is shown. For example, "Springfield Main St 5" with city
	   // "Springfield" gives ["", " Main St 5"].
	   addresses=address.split(cityname);
	   if(addresses!=null&&2==addresses.length){
		   _locationTV.setText(StringUtil.filterNULL(addresses[1]));
	   }else{
		   _locationTV.setText(StringUtil.filterNULL(address));
	   }
	  }catch(Exception e){
	   e.printStackTrace();
	   _locationTV.setText(StringUtil.filterNULL(address));
	  }
	}
}
