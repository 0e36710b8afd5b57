/*
 * Lets the user pick an address on a Baidu map and returns it to the calling screen. There are
 * three inputs: the device location fix, a typed address that is forward-geocoded, and the map
 * center after a drag, which is reverse-geocoded. Each geocoder result starts a nearby POI search,
 * and its results fill the pull-to-refresh list. Tapping a list item, or pressing confirm, fixes
 * the selection, which goes back through setResult. All callbacks share the map-center
 * coordinates, the latest device fix, the current selection, the page index and several flags.
 * initField must run before initLocationOption, because it creates the location client and the
 * listeners.
 */
package com.sollazo.imanage.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.location.module.PoiInfo;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers may pass an initial address, a title and a Serializable request tag as extras. On
 * confirm the screen finishes with RESULT_OK, the chosen PoiInfo under TAG_ADDRESS_POI_INFO, and
 * the same request tag put back under REQUEST_TAG.
 */
public class AddressLocationActivity extends AbstractImanageActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	
	
	protected static final String TAG = AddressLocationActivity.class
			.getSimpleName();
	
	/**
	 * Intent extra key for the PoiInfo returned by onRightButtonClick.
	 */
	public static final String TAG_ADDRESS_POI_INFO = "PoiInfo";
	
	/**
	 * Intent extra key for the caller's Serializable tag; it is read in initField and returned
	 * unchanged with the result.
	 */
	public static final String REQUEST_TAG = "requestTag";
	
	public static final String TAG_TITLE = "title";
	
	/**
	 * Intent extra key for the initial address; when present, onCreate geocodes it and the screen
	 * starts in address mode.
	 */
	public static final String TAG_ADDRESS = "address";
	
	
	/**
	 * 控制地图的属性，如鹰眼、指南针等
	 */
	private UiSettings mUiSettings;
	
	private EditText addressClearEditext;
	
	//定位use这个
	private LocationClient mLocClient;
	
	private View locationNowIV;
	
	private ImageView centerLocationIv;
	
	private ImageView listLoadingIv;
	
	private MyLocationData.Builder _builder;
	
	private MapView mMapView;
	
	private BaiduMap mBaiduMap;
	
	/**
	 * Message code posted from onMapStatusChangeFinish and handled in onHandlerMessage, which
	 * reverse-geocodes the new map center.
	 */
	private final int MAPSTATUS_CHANGE_FINISH = 1;
	
	/**
	 * Coordinates of the point the screen is centred on. Instances built here carry only latitude
	 * and longitude. Nearby searches in onRefresh and in the geocoder callbacks use it as their
	 * center, and confirm copies it when nothing was picked from the list.
	 */
	private BDLocation BDLocationForCenter;
	
	/**
	 * Latest fix delivered by the location client; it stays null until the first callback.
	 * OnLocationNow reads it without a null check.
	 */
	private BDLocation BDLocationForMyself;
	
	/**
	 * Set just before a map move started from code. The next onMapStatusChangeFinish then only
	 * resets the pin and clears this flag, so the map does not reverse-geocode its own
	 * programmatic moves.
	 */
	private boolean isGoToLocation = false;
	
	/**
	 * While false, every location fix recenters the map and reverse-geocodes it. It becomes true
	 * when an initial address is given or when a reverse geocode succeeds after a coordinate-based
	 * request; later fixes then only update BDLocationForMyself.
	 */
	private boolean ishasAddressAlready = false;
	
	/**
	 * While true, the first point of a POI result is selected automatically and the map moves to
	 * it. The TextWatcher clears it for good once the text stops matching the initial address.
	 */
	private boolean isAutoLocationByAddress = true;
	
	/**
	 * Marks that the geocode in flight was started from coordinates. It makes a reverse result
	 * overwrite searchAddress, and it blocks automatic selection of the first POI.
	 */
	private boolean isByZuoBiao = false;
	
	/**
	 * Set by OnLocationNow so that the next reverse result prefers the service's formatted
	 * address; that callback clears it again.
	 */
	private boolean isLocationNow = false;
	
	private XListView _xListView;
	
	
	private MyAdapter _listAdapter;
	
	/**
	 * Rows shown in the list. Resets assign a new ArrayList instead of clearing this one, so every
	 * reset must also call _listAdapter.refresh, or the adapter keeps drawing the old list.
	 */
	private List<PoiInfo> _itemList = new ArrayList<PoiInfo>();
	
	private Serializable _tag;
	
	
	/**
	 * Current selection, returned by confirm. It is nulled whenever a new geocode or search
	 * starts, so a stale row is never returned; with no selection, confirm builds a PoiInfo from
	 * the text and the center.
	 */
	private PoiInfo lastPoiInfo = null;
	
	
	/**
	 * 地址搜索的关键字
	 */
	private String searchAddress = "";
	
	
	/**
	 * Text seen at the previous afterTextChanged. The comparison ignores case, so rewriting the
	 * same text does not geocode again.
	 */
	private String lastSearch = "";
	
	/**
	 * Page number of the nearby search. Page 0 replaces the list, and higher pages from onLoadMore
	 * append to it.
	 */
	private int index = 0;
	
	/**
	 * Center used by the latest page-0 nearby search; onLoadMore requests further pages around it.
	 */
	private LatLng searchCenter;
	
	
	public MyLocationListenner locationListenner;
	
	public MyOnMapStatusChangeListener onMapStatusChangeListener;
	
	public MyOnGetGeoCoderResultListener onGetGeoCoderResultListener;
	
	public MyOnGetPoiSearchResultListener onGetPoiSearchResultListener;
	
	private GeoCoder BDGeoCoderSearch;
	
	private PoiSearch PoiSearch_2;
	
	/**
	 * Zoom limits passed to setMaxAndMinZoomLevel. The status listener also uses them to ignore
	 * pinches that stop at a limit.
	 */
	private int MaxZoom = 20;
	
	private int MinZoom = 5;
	
	
	

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_address_location);
		
		// initField creates mLocClient and the listener objects that initLocationOption registers,
		// so this order must not change.
		initField();
		
		initLocationOption();
		
		initMapView();
		
		// With an initial address, the map is forward-geocoded to it and the pin bounces. The
		// TextWatcher only geocodes for a focused field, so the setText below should not start a
		// second request.
		if(!StringUtil.isEmpty(getIntent().getStringExtra(TAG_ADDRESS))){
			
			ishasAddressAlready = true;
			
			searchAddress = getIntent().getStringExtra(TAG_ADDRESS);
			
			BDGeoCoderSearch.geocode(new GeoCodeOption().city("").address(searchAddress));
			addressClearEditext.setText(searchAddress);
			locationAnimator(centerLocationIv);
			
		}
		else
		{
			ishasAddressAlready = false;
		}
		
	}

	
	/**
	 * Shows the spinning list loader and bounces the center pin. The pin moves up 50 px in 300 ms,
	 * and one REVERSE repeat brings it back, so the bounce takes 600 ms in total.
	 */
	private void locationAnimator(View view) {
		listLoadingIv.setVisibility(View.VISIBLE);
		listLoadingIv.startAnimation(UIComponentUtil.getRotateAnimation(this));
		//定位中动画
		ObjectAnimator anim = ObjectAnimator.ofFloat(view,"translationY", -50);
		anim.setDuration(300);
		anim.setRepeatCount(1);
		anim.setRepeatMode(ValueAnimator.REVERSE);
		anim.start();
	}
	
	
	/**
	 * Turns on the location layer and starts the client if it is stopped. With the 1000 ms scan
	 * span set in initLocationOption, fixes then keep arriving through MyLocationListenner about
	 * once a second until onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mBaiduMap.setMyLocationEnabled(true);
		//开启定位
		if(!mLocClient.isStarted())
			mLocClient.start();
		mLocClient.requestLocation();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onStop() {
		// 退出时销毁定位
		super.onStop();
		// Stopping the client here ends the periodic fixes while the screen is not visible;
		// onStart restarts it.
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// mMapView is set to null after destroy, and MyLocationListenner checks for that null, so
		// fixes arriving late are dropped.
		mMapView.onDestroy();
		mMapView = null;
		BDGeoCoderSearch.destroy();
		PoiSearch_2.destroy();
		super.onDestroy();
	}
	
	
	
	public void onLeftButtonClick(View v) {
		
		finish();
	}
	

	private void initField() {
		_tag = getIntent().getSerializableExtra(REQUEST_TAG);
		
		// Uses the title extra when it is non-empty, otherwise the default location title.
		if (!StringUtil.isEmpty(getIntent().getStringExtra(TAG_TITLE))) {
			
			((TextView) findViewById(R.id.title))
					.setText(getIntent().getStringExtra(TAG_TITLE));
			
		} else {
			((TextView) findViewById(R.id.title)).setText(R.string.location);
		}
		
		locationNowIV = findViewById(R.id.address_location_now);
		
		addressClearEditext = (EditText) findViewById(R.id.address_cleareditext);
		
		centerLocationIv = (ImageView) findViewById(R.id.location_img);

		listLoadingIv = (ImageView) findViewById(R.id.address_iv_listloading);
		listLoadingIv.setVisibility(View.GONE);
		
		// Turns the header's right button into a text "confirm" button, which onRightButtonClick
		// handles.
		findViewById(R.id.button3).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.rightButtonImage)).setBackgroundDrawable(null);
		((TextView) findViewById(R.id.rightButtonImage)).setText(getResources().getString(R.string.confirm));
		
		addressClearEditext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Geocodes only edits made by the user: the text must differ from lastSearch,
				// ignoring case, and the field must be focused. Code that sets the text while the
				// field is unfocused only updates lastSearch.
				if(addressClearEditext != null && !lastSearch.equalsIgnoreCase(addressClearEditext.getText().toString())){
					if(addressClearEditext.isFocused()){
						if(BDGeoCoderSearch != null){
							searchAddress = addressClearEditext.getText().toString();
							// Clears the selection so that confirm does not return a row from the
							// previous search.
							lastPoiInfo = null;
							BDGeoCoderSearch.geocode(new GeoCodeOption().city("").address(searchAddress));
							if(listLoadingIv != null && listLoadingIv.getVisibility() != View.VISIBLE){
								listLoadingIv.setVisibility(View.VISIBLE);
								listLoadingIv.startAnimation(UIComponentUtil.getRotateAnimation(AddressLocationActivity.this));
							}
						}
					}
				}
				// Once the edited text no longer equals the initial address, automatic selection
				// of the first POI stays off for the rest of the screen's life.
				if(ishasAddressAlready && isAutoLocationByAddress){
					if(!(addressClearEditext.getText().toString().equalsIgnoreCase(getIntent().getStringExtra(TAG_ADDRESS)))){
						isAutoLocationByAddress = false;
					}
				}
				
				lastSearch = addressClearEditext.getText().toString();
				
				// An empty field disables pull-to-load-more, because paging would search with an
				// empty keyword.
				if (addressClearEditext.getText().toString().length()==0&&_xListView != null) {
					_xListView.setPullLoadEnable(false);
				}
			}
		});
		
		addressClearEditext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		addressClearEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key always geocodes the current text, even when it has not changed.
				// Returning false lets the default editor handling run as well.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if(BDGeoCoderSearch != null){
						searchAddress = addressClearEditext.getText().toString();
						lastPoiInfo = null;
						BDGeoCoderSearch.geocode(new GeoCodeOption().city("").address(searchAddress));
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						if(listLoadingIv != null && listLoadingIv.getVisibility() != View.VISIBLE){
							listLoadingIv.setVisibility(View.VISIBLE);
							listLoadingIv.startAnimation(UIComponentUtil.getRotateAnimation(AddressLocationActivity.this));
						}
					}
				}
				return false;
			}
		});
		
		addressClearEditext.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On a drag gesture over the field the soft keyboard is forced up. Returning false
				// leaves normal touch handling to the EditText.
				if(event.getAction() == MotionEvent.ACTION_MOVE){
					InputMethodManager inputMethodManager = (InputMethodManager) AddressLocationActivity.this.getSystemService(INPUT_METHOD_SERVICE);
					if( imm.isActive() ) {
						imm.showSoftInput(v, InputMethodManager.SHOW_FORCED); 
			        }
				}
				return false;
			}
		});
		
		// The list is built in code and placed in the container, replacing whatever the layout
		// held. Refresh is on; load-more stays off until a POI result reports another page.
		_xListView = new XListView(this);
		RelativeLayout.LayoutParams pars = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		ViewGroup tabContentViewGroup = (ViewGroup) findViewById(R.id.address_recommended_list);
		tabContentViewGroup.removeAllViews();
		tabContentViewGroup.addView(_xListView, pars);
		_listAdapter = new MyAdapter(AddressLocationActivity.this, _itemList);
		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_listAdapter);
		_xListView.setDividerHeight(0);
		
		// The listeners must exist before the clients below register them. mLocClient is created
		// here, which is why initLocationOption runs after this method.
		locationListenner = new MyLocationListenner();
		onMapStatusChangeListener = new MyOnMapStatusChangeListener();
		onGetGeoCoderResultListener = new MyOnGetGeoCoderResultListener();
		onGetPoiSearchResultListener = new MyOnGetPoiSearchResultListener();
		
		mLocClient = new LocationClient(this);
		PoiSearch_2 = PoiSearch.newInstance();
		PoiSearch_2.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
		
		BDGeoCoderSearch = GeoCoder.newInstance();
		BDGeoCoderSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
		
		
	}

	
	private void initLocationOption() {
		LocationClientOption option = new LocationClientOption();
		// Uses the bd09ll coordinate type, the same coordinates the map and the geocoder use. The
		// 1000 ms scan span makes the client deliver fixes repeatedly rather than once.
		option.setOpenGps(true);//设置是否使用gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		option.setIsNeedAddress(true);// 设置是否需要地址信息
		option.setScanSpan(1000);//设置发起定位请求的间隔
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(locationListenner);
	}
	
	private void initMapView() {
		//获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		
		mBaiduMap = mMapView.getMap();
		// Replaces the listener created in initField. The instance registered here is the one
		// whose lastMapStatus takes part in filtering.
		onMapStatusChangeListener = new MyOnMapStatusChangeListener();
		mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
		//获取地图中UI控制器
		mUiSettings = mBaiduMap.getUiSettings();
		mUiSettings.setOverlookingGesturesEnabled(false);//设置俯视手势禁用
		mUiSettings.setRotateGesturesEnabled(false);//旋转手势禁用
		mUiSettings.setCompassEnabled(false);//指南针禁用
		mUiSettings.setZoomGesturesEnabled(true);//双指缩放手势启动
		
		//隐藏缩放控件
		mMapView.showZoomControls(false);
		
		// Hides the map view's child at index 1 if it is an ImageView or a ZoomControls; any
		// failure is only logged.
		try {
			View zoomControl = mMapView.getChildAt(1); 
			if (zoomControl != null && (zoomControl instanceof ImageView || zoomControl instanceof ZoomControls)) { 
				zoomControl.setVisibility(View.INVISIBLE); 
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		mMapView.showScaleControl(false);
		
		// Sets zoom limits of 5 to 20 and a starting zoom of 15.
		mBaiduMap.setMaxAndMinZoomLevel(MaxZoom, MinZoom);
		MapStatusUpdate u = null;
		u = MapStatusUpdateFactory.zoomTo(15);
		mBaiduMap.setMapStatus(u);
		
		// Location layer in NORMAL mode with no direction arrow. Its data is later set to the
		// selected point through _builder, not to the device fix.
		MyLocationConfiguration configeration = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, false, BitmapDescriptorFactory.fromResource(R.drawable.common_empty_point));
		mBaiduMap.setMyLocationConfigeration(configeration);
		
		_builder = new MyLocationData.Builder();
		
		
		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent event) {
				// Shows the "locate me" button as soon as the center differs from the device fix.
				if(BDLocationForCenter != null && BDLocationForMyself != null){
					if(BDLocationForCenter.getLatitude() != BDLocationForMyself.getLatitude()
								|| BDLocationForCenter.getLongitude() != BDLocationForMyself.getLongitude()){
						locationNowIV.setVisibility(View.VISIBLE);
					}
				}
				// Clears focus so that later programmatic setText calls skip the TextWatcher's
				// geocode.
				if(addressClearEditext.isFocused())
					addressClearEditext.clearFocus();
			}
		});
		
	}

	
	
	@Override
	public void onHandlerMessage(int requestTag,int status,Object obj) {
		
		dismissProgressDialog();
		if(requestTag == MAPSTATUS_CHANGE_FINISH){
			if(requestTag <= 0){
				return ;
			}
			// Reverse-geocodes the center that onMapStatusChangeFinish stored. isByZuoBiao makes
			// the result rewrite the search text from the returned address.
			if(BDLocationForCenter != null){
				isByZuoBiao = true;
				LatLng point = new LatLng(Double.valueOf(BDLocationForCenter.getLatitude()), Double.valueOf(BDLocationForCenter.getLongitude()));
				lastPoiInfo = null;
				BDGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
				locationAnimator(centerLocationIv);
			}
		}
	}
	
	
	
	/**
	 * Recenters on the last device fix and uses its address as the keyword until the reverse
	 * geocode replaces it. The move is marked programmatic, so it does not trigger a second
	 * geocode, and the button is hidden because the map is back on the fix.
	 */
	public void OnLocationNow(View view){
		isLocationNow = true;
		isByZuoBiao = true;
		LatLng point = new LatLng(Double.valueOf(BDLocationForMyself.getLatitude()), Double.valueOf(BDLocationForMyself.getLongitude()));
		BDLocationForCenter = BDLocationForMyself;
		searchAddress = BDLocationForMyself.getAddress().address;
		lastPoiInfo = null;
		BDGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		locationAnimator(centerLocationIv);
		
		isGoToLocation = true;
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
		
		locationNowIV.setVisibility(View.INVISIBLE);
	}
	
	public void onRightButtonClick(View view) {
		
		Intent i = new Intent();
		
		// An explicitly chosen or auto-selected row is returned as it is.
		if(lastPoiInfo != null){
			i.putExtra(TAG_ADDRESS_POI_INFO, lastPoiInfo);
			i.putExtra(REQUEST_TAG, _tag);
			setResult(RESULT_OK, i);
			finish();
		}
		else{

			// Without a selection, a PoiInfo is built from the typed text and the center. The
			// coordinate copy is wrapped, so a null center still returns the address text.
			lastPoiInfo = new PoiInfo();
			
			lastPoiInfo.setAddress(StringUtil.toString(addressClearEditext.getText()));
			try {
				lastPoiInfo.setLatitude(BDLocationForCenter.getLatitude());
				lastPoiInfo.setLongitude(BDLocationForCenter.getLongitude());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			i.putExtra(TAG_ADDRESS_POI_INFO, lastPoiInfo);
			i.putExtra(REQUEST_TAG, _tag);
			setResult(RESULT_OK, i);
			finish();
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
		
		PoiInfo tmp =(PoiInfo) ((ListView)adapterView).getItemAtPosition(position);
		
		// Keeps at most one row marked as current: the old one is unmarked before the new one is
		// marked, and refresh redraws both colours.
		if(lastPoiInfo != null){
			lastPoiInfo.setCurrentlocation(false);
		}
		
		tmp.setCurrentlocation(true);
		lastPoiInfo = tmp;
		// Focus is cleared before the setText at the end of this method, so the TextWatcher does
		// not geocode the combined address and name.
		addressClearEditext.clearFocus();
		
		BDLocationForCenter = new BDLocation();
		BDLocationForCenter.setLatitude(tmp.getLatitude());
		BDLocationForCenter.setLongitude(tmp.getLongitude());
		
		_builder.latitude(tmp.getLatitude());
		_builder.longitude(tmp.getLongitude());
		mBaiduMap.setMyLocationData(_builder.build());
		
		_listAdapter.refresh(_itemList);
		
		// The move to the tapped row is programmatic, so the status listener does not
		// reverse-geocode it and replace the list.
		isGoToLocation = true;
		
		LatLng point = new LatLng(tmp.getLatitude(), tmp.getLongitude());
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
		
		if(BDLocationForCenter != null && BDLocationForMyself != null){
			if(BDLocationForCenter.getLatitude() != BDLocationForMyself.getLatitude()
						|| BDLocationForCenter.getLongitude() != BDLocationForMyself.getLongitude()){
				locationNowIV.setVisibility(View.VISIBLE);
			}
		}
		
		addressClearEditext.setText(tmp.getAddress()+tmp.getName());
		
	}


	@Override
	public void onRefresh() {
		
		// With an empty field the pull is ended at once: a hint is shown, the loaders stop and the
		// list and selection are cleared.
		if (addressClearEditext!=null&&addressClearEditext.getText().toString().length()==0) {
			
			displayMessage(R.string.hint_address_location_input);
			_xListView.StopRefreshAndLoad();
			listLoadingIv.clearAnimation();
			listLoadingIv.setVisibility(View.GONE);
			_itemList = new ArrayList<PoiInfo>();
			_listAdapter.refresh(_itemList);
			lastPoiInfo = null;
			return;
		}
		
		lastPoiInfo = null;
		
		index = 0;
		
		// First page of a nearby search around the center, with the keyword, within 2000 m, at 20
		// results per page, nearest first. When the center is null no request is sent.
		if(BDGeoCoderSearch != null && BDLocationForCenter != null){
			
			PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption()
			.location(new LatLng(BDLocationForCenter.getLatitude(),
					BDLocationForCenter.getLongitude()))
			.keyword(searchAddress).sortType(PoiSortType.distance_from_near_to_far)
			.radius(2000).pageCapacity(20).pageNum(index);
			
			_xListView.setTag(index);
			searchCenter = new LatLng(BDLocationForCenter.getLatitude(), BDLocationForCenter.getLongitude());
			PoiSearch_2.searchNearby(nearbyOption);
			
		}
		
	}

	/**
	 * Requests the next page around the center of the first page. After the first page (index 0),
	 * the first pull asks for page 1, which is results 21 to 40.
	 */
	@Override
	public void onLoadMore() {
		
		if (searchCenter == null) {
			_xListView.StopRefreshAndLoad();
			return;
		}
		index++;
		PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption()
				.location(searchCenter)
				.keyword(searchAddress).sortType(PoiSortType.distance_from_near_to_far)
				.radius(2000).pageCapacity(20).pageNum(index);
		PoiSearch_2.searchNearby(nearbyOption);
		
	}


	@Override
	public void onClearAdapterData() {
		
		// Gives the adapter a new empty list and drops the selection.
		_itemList = new ArrayList<PoiInfo>();
		_listAdapter.refresh(_itemList);
		lastPoiInfo = null;
		
	}
	
	
	
	
	/**
	 * Draws PoiInfo rows. It keeps the list reference it was given, and refresh swaps that
	 * reference and redraws.
	 */
	class MyAdapter extends BaseAdapter {

		private LayoutInflater _listContainer;

		private List<PoiInfo> _listItems;

		private Context _context;
		
		public MyAdapter(Context context, List<PoiInfo> afArrayList) {
			
			_listContainer = LayoutInflater.from(context);
			_listItems = afArrayList;
			_context = context;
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
		public View getView(int position, View convertView, ViewGroup arg2) {

			ListItemView listItemView = null;
			
			// Row views are reused: the holder with the three child views is stored in the view's
			// tag the first time it is inflated.
			if (convertView == null) {
				
				convertView = _listContainer.inflate(R.layout.address_listitem_view, null);
				listItemView = new ListItemView();
				
				listItemView.imageview = (ImageView) convertView.findViewById(R.id.address_itemview_iv_location);
				listItemView.textinfo0 = (TextView) convertView.findViewById(R.id.address_itemview_tv_name);
				listItemView.textinfo1 = (TextView) convertView.findViewById(R.id.address_itemview_tv_address);
				
				
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			
			PoiInfo item = _listItems.get(position);
			
			listItemView.textinfo0.setText(StringUtil.toString(item.getName()));
			
			listItemView.textinfo1.setText(StringUtil.toString(item.getAddress()));
			
			// Both branches set the colours and the icon, because a reused row keeps the look of
			// whatever it last showed.
			if(item.isCurrentlocation()){
				listItemView.textinfo0.setTextColor(_context.getResources().getColor(R.color.cor3));
				listItemView.textinfo1.setTextColor(_context.getResources().getColor(R.color.cor3));
				listItemView.imageview.setImageResource(R.drawable.activity_location_icon);
			}else{
				listItemView.textinfo0.setTextColor(_context.getResources().getColor(R.color.cor11));
				listItemView.textinfo1.setTextColor(_context.getResources().getColor(R.color.cor13));
				listItemView.imageview.setImageResource(R.drawable.activity_location_icon_gray);
			}
			
			return convertView;
		}

		
		public void refresh(List<PoiInfo> data) {
			_listItems = data;
			notifyDataSetChanged();
		}

		public class ListItemView {
			public ImageView imageview;
			public TextView textinfo0;
			public TextView textinfo1;
		}
		
	}
	
	
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Ignores empty fixes and fixes that arrive after onDestroy has nulled the map view.
			if (location == null || mMapView == null){
				return;
			}
			
			if(BDLocationForMyself == null) {
				BDLocationForMyself = new BDLocation();
			}
			
			BDLocationForMyself = location;
			
			// Until an address is known, each fix clears the selection, reverse-geocodes the fix
			// and moves the map there as a programmatic move.
			if(!ishasAddressAlready){
				isByZuoBiao = true;
				LatLng point = new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
				lastPoiInfo = null;
				BDGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
				isGoToLocation = true;
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
				locationAnimator(centerLocationIv);
				locationNowIV.setVisibility(View.INVISIBLE);
			}
			
		}
	}
	
	/**
	 * Decides whether a finished map movement should start a reverse geocode of the new center.
	 */
	public class MyOnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener{

		private MapStatus lastMapStatus = null;

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
			// Records the state at the start of a gesture, so the finish handler can tell a pan
			// from a pure zoom.
			lastMapStatus = mapStatus;
		}

		@Override
		public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
		}

		@Override
		public void onMapStatusChange(MapStatus arg0) {
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			
			Log.i(TAG, "onMapStatusChangeFinish");
			
			LatLng curPoint = mapStatus.target;
			
			// Pure zooms are ignored: the target is unchanged and the zoom differs. For example, a
			// pinch from 15 to 16 with no pan returns here without a search. A gesture that ends
			// where it started at zoom 5 or 20 is ignored as well.
			if(lastMapStatus != null){
				try {
					if(lastMapStatus.target.latitude == mapStatus.target.latitude
									&& lastMapStatus.target.longitude == mapStatus.target.longitude){
						if(lastMapStatus.zoom != mapStatus.zoom){
							return;
						}else if(lastMapStatus.zoom == mapStatus.zoom
								&& (mapStatus.zoom == MaxZoom || mapStatus.zoom == MinZoom)){
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// A move made by the user stores the new center and posts MAPSTATUS_CHANGE_FINISH, but
			// only if the center actually changed. A programmatic move only restores the pin and
			// clears the flag.
			if(!isGoToLocation){
				if(BDLocationForCenter != null){
					if((BDLocationForCenter.getLatitude() != curPoint.latitude)
							|| (BDLocationForCenter.getLongitude() != curPoint.longitude)){
						BDLocationForCenter = new BDLocation();
						BDLocationForCenter.setLatitude(curPoint.latitude);
						BDLocationForCenter.setLongitude(curPoint.longitude);
						
						Message message = new Message();
						message.arg1 = 1;
						message.what = MAPSTATUS_CHANGE_FINISH;
						getNetWorkRequestHandler().sendMessage(message);
					}
				}else{
					BDLocationForCenter = new BDLocation();
					BDLocationForCenter.setLatitude(curPoint.latitude);
					BDLocationForCenter.setLongitude(curPoint.longitude);
					
					Message message = new Message();
					message.arg1 = 1;
					message.what = MAPSTATUS_CHANGE_FINISH;
					getNetWorkRequestHandler().sendMessage(message);
				}
			}else{
				centerLocationIv.setBackgroundResource(R.drawable.activity_location_icon);
				centerLocationIv.clearAnimation();
				isGoToLocation = false;
			}
			
			
		}
		
	}
	
	
	/**
	 * Handles geocoder results and passes successful ones on to a nearby POI search.
	 */
	public class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener{
		
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

			_xListView.StopRefreshAndLoad();
			
			Log.i(TAG, "根据地址定位");
			
			// On failure with a network connection, the hint is shown and the loaders stop. If no
			// center exists yet but a device fix does, the list is cleared and reloaded with a
			// keyword search around the fix. Without a network, only the network error is shown.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				if(NetWorkUtil.isNetWorkConnected(AddressLocationActivity.this)){
					displayMessage(R.string.hint_address_location_input);
					centerLocationIv.setBackgroundResource(R.drawable.activity_location_icon);
					centerLocationIv.clearAnimation();
					listLoadingIv.clearAnimation();
					listLoadingIv.setVisibility(View.GONE);
					if(BDLocationForCenter == null && BDLocationForMyself != null){
						index = 0;
						PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption()
						.location(new LatLng(BDLocationForMyself.getLatitude(), BDLocationForMyself.getLongitude()))
						.keyword(searchAddress).sortType(PoiSortType.distance_from_near_to_far)
						.radius(2000).pageCapacity(20).pageNum(index);
						searchCenter = new LatLng(BDLocationForMyself.getLatitude(), BDLocationForMyself.getLongitude());
						PoiSearch_2.searchNearby(nearbyOption);
						_itemList = new ArrayList<PoiInfo>();
						_listAdapter.refresh(_itemList);
						lastPoiInfo = null;
					}
					
				}else{
					displayMessage(R.string.error_network_msg);
				}
			}else{
				
				// Copies the result into both the center and the location-layer builder. A missing
				// location is caught and logged.
				BDLocationForCenter = new BDLocation();
				
				try {
					BDLocationForCenter.setLatitude(result.getLocation().latitude);
					BDLocationForCenter.setLongitude(result.getLocation().longitude);
					
					_builder.latitude(result.getLocation().latitude);
					_builder.longitude(result.getLocation().longitude);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// In address mode the map moves as a programmatic move and a page-0 search is sent
				// at once. Otherwise the move is not marked, so the status listener compares it
				// with the stored center as usual.
				if(ishasAddressAlready && BDLocationForCenter != null){
					isGoToLocation = true;
					mBaiduMap.setMyLocationData(_builder.build());
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
					
					index = 0;
					PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption()
					.location(new LatLng(BDLocationForCenter.getLatitude(),
							BDLocationForCenter.getLongitude()))
					.keyword(searchAddress).sortType(PoiSortType.distance_from_near_to_far)
					.radius(2000).pageCapacity(20).pageNum(index);
					searchCenter = new LatLng(BDLocationForCenter.getLatitude(), BDLocationForCenter.getLongitude());
					PoiSearch_2.searchNearby(nearbyOption);
					
				}else{
					isGoToLocation = false;
					mBaiduMap.setMyLocationData(_builder.build());
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
				}
			}
			
		}
		
		
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			
			_xListView.StopRefreshAndLoad();
			
			Log.i(TAG, "根据坐标定位定位到地址");
			
			// The pin stops bouncing whatever the outcome, since the request it signalled has
			// ended.
			centerLocationIv.setBackgroundResource(R.drawable.activity_location_icon);
			centerLocationIv.clearAnimation();
			
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				// Failures are reported only while the field has text; the list and the selection
				// are cleared in that case.
				if(addressClearEditext != null && addressClearEditext.getText().toString().trim().length() > 0){
					if(NetWorkUtil.isNetWorkConnected(AddressLocationActivity.this)){
						displayMessage(R.string.hint_address_location_input);
						centerLocationIv.setBackgroundResource(R.drawable.activity_location_icon);
						centerLocationIv.clearAnimation();
						listLoadingIv.clearAnimation();
						listLoadingIv.setVisibility(View.GONE);
						_itemList = new ArrayList<PoiInfo>();
						_listAdapter.refresh(_itemList);
						lastPoiInfo = null;
					}else{
						displayMessage(R.string.error_network_msg);
					}
				}
			}else{
				
				BDLocationForCenter = new BDLocation();
				
				try {
					BDLocationForCenter.setLatitude(result.getLocation().latitude);
					BDLocationForCenter.setLongitude(result.getLocation().longitude);
					
					_builder.latitude(result.getLocation().latitude);
					_builder.longitude(result.getLocation().longitude);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// For coordinate-based requests the keyword comes from the reverse result. In the
				// first-fix or "locate me" case, the formatted address is passed to
				// StringUtil.toString with the joined province, city, district and street as its
				// second argument. Otherwise only those joined parts are used. Missing parts are
				// caught and logged.
				if(isByZuoBiao){
					
					try {
						if(!ishasAddressAlready || isLocationNow){
							isLocationNow = false;
							searchAddress = StringUtil.toString(result.getAddress(), result.getAddressDetail().province
									+result.getAddressDetail().city
									+result.getAddressDetail().district
									+result.getAddressDetail().street);
						}else{
							searchAddress = result.getAddressDetail().province
									+result.getAddressDetail().city
									+result.getAddressDetail().district
									+result.getAddressDetail().street;
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
						e.printStackTrace();
					}
					
					ishasAddressAlready = true;
					
				}
				
				
				// Every successful reverse geocode starts page 0 of a nearby search and puts the
				// keyword into the field.
				index = 0;
				
				PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption()
				.location(new LatLng(BDLocationForCenter.getLatitude(),
						BDLocationForCenter.getLongitude()))
				.keyword(searchAddress).sortType(PoiSortType.distance_from_near_to_far)
				.radius(2000).pageCapacity(20).pageNum(index);
				searchCenter = new LatLng(BDLocationForCenter.getLatitude(), BDLocationForCenter.getLongitude());
				PoiSearch_2.searchNearby(nearbyOption);
				addressClearEditext.setText(searchAddress);
			}
		}
		
	}
	
	public class MyOnGetPoiSearchResultListener implements OnGetPoiSearchResultListener {
		@Override
		public void onGetPoiResult(PoiResult result) {
			
			listLoadingIv.clearAnimation();
			listLoadingIv.setVisibility(View.GONE);
			
			_xListView.StopRefreshAndLoad();
			
			// "Not found" on page 0 shows a message and empties the list and the selection;
			// load-more is always switched off.
			if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				if(index <= 0){
					if(index == 0){
						displayMessage(R.string.address_location_no_record_found);
						_itemList = new ArrayList<PoiInfo>();
						_listAdapter.refresh(_itemList);
						lastPoiInfo = null;
					}else{
						displayMessage(R.string.address_location_no_record_found);
					}
				}
				_xListView.setPullLoadEnable(false);
				return;
			}
			// Load-more stays on only while pages remain. For example, with 3 pages in total, page
			// 2 gives 2 + 1 >= 3, so paging stops there.
			if (result.getCurrentPageNum()+1 >= result.getTotalPageNum()) {
				_xListView.setPullLoadEnable(false);
			} else {
				_xListView.setPullLoadEnable(true);
			}
			
			// Page 0 starts a new list, and later pages append to the existing one.
			if(index == 0){
				_itemList = new ArrayList<PoiInfo>();
			}
			
			if (result != null && result.getAllPoi() != null) {
				
				
				for (com.baidu.mapapi.search.core.PoiInfo item : result.getAllPoi()) {
					
					// Only single-point POIs are shown; other POI types are skipped.
					if (item.type != com.baidu.mapapi.search.core.PoiInfo.POITYPE.POINT) {
						continue;
					}
					
					PoiInfo temp = new PoiInfo();
					temp.setAddress(item.address);
					temp.setCity(item.city);
					temp.setLatitude(item.location.latitude);
					temp.setLongitude(item.location.longitude);
					temp.setName(item.name);
					
					_itemList.add(temp);
				}

				_listAdapter.refresh(_itemList);
				
				// A fresh first page scrolls back to the top of the list.
				if(index == 0)
					_xListView.setSelectionAfterHeaderView();
				
				if(_itemList != null && _itemList.size() >= 1){
					PoiInfo item = _itemList.get(0);
					// After a typed-address search, the first row becomes the selection, as long
					// as automatic location is still on and a center exists. The map moves there
					// as a programmatic move, so no reverse geocode follows.
					if(item != null && !isByZuoBiao && isAutoLocationByAddress && BDLocationForCenter != null){
						isByZuoBiao = false;
						isGoToLocation = true;
						
						BDLocationForCenter.setLatitude(item.getLatitude());
						BDLocationForCenter.setLongitude(item.getLongitude());
						
						_builder.latitude(item.getLatitude());
						_builder.longitude(item.getLongitude());
						mBaiduMap.setMyLocationData(_builder.build());
						
						isGoToLocation = true;
						
						if(lastPoiInfo != null){
							lastPoiInfo.setCurrentlocation(false);
						}
						
						item.setCurrentlocation(true);
						lastPoiInfo = item;
						_listAdapter.refresh(_itemList);
						
						LatLng point = new LatLng(item.getLatitude(), item.getLongitude());
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
					}
				}
				
			}
			
		}
		@Override
		public void onGetPoiDetailResult(PoiDetailResult arg0) {
		}
		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
		}
	}
	
}
