/*
 * Shows a Baidu map and a pull-to-refresh list of nearby points of interest, centred either on a
 * location passed in by the caller or on the device's own fix, and returns the tapped entry to the
 * caller. onCreate reads the optional PoiInfo extra and sets one of two mode flags. onStart starts
 * the location client, and its listener acts on a fix according to those flags: it centres the
 * map, asks for a reverse geocode and starts a nearby search. The search listener rebuilds the
 * list with _currentPoiInfo as its first row, and the reverse-geocode listener later fills in that
 * row's name. The flags, the page counter index and searchStreet are shared by all these
 * callbacks.
 */
package com.sollazo.imanage.common.activity.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位选择列表。
 */
public class LocationSelectActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener {
	/**
	 * Extra key under which the latest device fix, as rebuilt by the location listener, is
	 * returned alongside the chosen item.
	 */
	public static final String TAG_RESULT_LOCATION_REFSH_POIINFO = "resultRefreshLocation";
	/**
	 * Extra key for the tapped list entry in the result Intent.
	 */
	public static final String TAG_RESULT_POIINFO = "result";
	/**
	 * Extra key the caller uses to pass an initial PoiInfo to centre on.
	 */
	public static final String TAG_POIINFO="PoiInfo";
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private UiSettings mUiSettings;
	public MyLocationListenner locationListenner;
	public MyOnGetPoiSearchResultListener onGetPoiSearchResultListener;
	public MyOnMapStatusChangeListener onMapStatusChangeListener;
	public MyOnGetGeoCoderResultListener onGetGeoCoderResultListener;
	private LocationClient mLocClient;
	private MyLocationData.Builder _builder;
	private PoiSearch poiSearch;
	private GeoCoder BDGeoCoderSearch;
	private XListView _xListView;
	private MyPoiInfoAdapter _listAdapter;
	/**
	 * Backing list for the adapter; on a page-0 result it is replaced by a new list rather than
	 * cleared, and the new list is handed over through refresh.
	 */
	private List<PoiInfo> _itemList = new ArrayList<PoiInfo>();	
	private PoiInfo _currentPoiInfo;//当前定位信息
	private View locationNowIV;
	private ImageView listLoadingIv;
	/**
	 * Zero-based page number of the nearby search. It is reset to 0 by onRefresh and by the
	 * location listener and advanced by onLoadMore; the result handler reads it to choose between
	 * replacing and appending.
	 */
	private int index = 0;
	private Double Longitude = 0.0;//经度
	private BDLocation BDLocationForMyself;
	private PoiInfo _outSidePoiInfo;//外部传入的默认值
	private boolean isOutSideHasPoiInfo = false;//点击定位，瞬间加载结果，判断是否有外部主动浏览的信息--是否在外部有定位信息
	private boolean isGoToLocationSelf = false;//定位
	private boolean isGoToLocationByOutSide = false;
	private boolean isLocationing  = false;// TRue，正在定位，定位完成置false
	/**
	 * Rebuilt from every fix the listener receives, whatever the mode flags say; it may still be
	 * null if no fix has arrived yet.
	 */
	private PoiInfo _refreshPoiInfo;//刷新的后的返回信息
	/**
	 * True while the first list entry is still waiting for a name from reverse geocoding; the
	 * geocoder listener uses it once and then clears it.
	 */
	private boolean isLocationFirstHasNoName=false;
	/**
	 * Keyword for every nearby search: either the joined address parts of the fix, or the caller's
	 * street or address.
	 */
	private String searchStreet = "";//搜索的城市名和街道；
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lacation_select_activity);
		initField();
		initMapView();
	   
		try {
			// A missing extra gives null, and a cast failure is caught and also leaves null; both
			// cases lead to self-location below.
			_outSidePoiInfo = (PoiInfo) getIntent().getSerializableExtra(TAG_POIINFO);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Caller data is used only if it has both coordinates and at least a street or an address.
		// For example, an entry with coordinates but empty street and address falls back to
		// self-location.
		if (_outSidePoiInfo != null && !StringUtil.isEmpty(_outSidePoiInfo.getLatitude())
				&& !StringUtil.isEmpty(_outSidePoiInfo.getLongitude())
				&& (!StringUtil.isEmpty(_outSidePoiInfo.getStreet()) || !StringUtil.isEmpty(_outSidePoiInfo.getAddress()))) {
			isOutSideHasPoiInfo = true;
			_currentPoiInfo= _outSidePoiInfo;
			// Marks the entry so the adapter draws it with the highlight colour and icon.
			_currentPoiInfo.setCurrentlocation(true);
			isGoToLocationByOutSide= true;
		}else{
			isOutSideHasPoiInfo = false;
			isGoToLocationSelf = true;
		}
	}	
	@Override
	protected void onStart() {
		super.onStart();
		mBaiduMap.setMyLocationEnabled(true);
		if (!mLocClient.isStarted())
			mLocClient.start();
		// Each fix goes to MyLocationListenner, which decides from the mode flags whether it
		// starts a search or only updates _refreshPoiInfo.
		mLocClient.requestLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the periodic fixes while the activity is hidden; onStart restarts them.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);

	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();

	}
	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		// Nulling the view makes any late location callback return at its first check.
		mMapView=null;		
		BDGeoCoderSearch.destroy();
		poiSearch.destroy();
		super.onDestroy();
	}
	/**
	 * 返回
	 * @param v
	 */
	public void onLeftButtonClick(View v) {
		finish();
		
	}
	
	/**
	 * Ignored while a self-location search is still running. Otherwise the next fix re-centres the
	 * map and reloads the list around the device.
	 */
	public void OnLocationNow(View v){
		if(!isLocationing){
			isGoToLocationSelf = true;
			mLocClient.requestLocation();
		}
	}
	
	private void initField(){
		locationNowIV = findViewById(R.id.address_location_now);
		listLoadingIv = (ImageView) findViewById(R.id.address_iv_listloading);
		listLoadingIv.setVisibility(View.GONE);
		// The list is built in code and put into the container, which is emptied first so it holds
		// only this list.
		_xListView = new XListView(this);
		RelativeLayout.LayoutParams params = 
		  new RelativeLayout.LayoutParams(
				  RelativeLayout.LayoutParams.FILL_PARENT,
				  RelativeLayout.LayoutParams.FILL_PARENT);
		ViewGroup vg = (ViewGroup) findViewById(R.id.address_recommended_list);
		vg.removeAllViews();
		vg.addView(_xListView,params);
		// The adapter starts out sharing _itemList; later results swap in new lists through
		// refresh.
		_listAdapter = new MyPoiInfoAdapter(LocationSelectActivity.this, _itemList);
		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);// 禁止上拉加载
		_xListView.setPullRefreshEnable(true);// 允许下拉刷新
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_listAdapter);
		_xListView.setDividerHeight(0);
		
	}
	
	private void initMapView() {
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mUiSettings = mBaiduMap.getUiSettings();
		// 不允许手势翻转
		mUiSettings.setOverlookingGesturesEnabled(false);
		// 允许手势旋转
		mUiSettings.setRotateGesturesEnabled(true);
		// 设置指南针是否显示图标
		mUiSettings.setCompassEnabled(false);
		// 设置缩放手势
		mUiSettings.setZoomGesturesEnabled(true);

		mMapView.showZoomControls(false);
		 
		// 隐藏地图自带的缩放控件或图标
		try {
			// Hides the map's built-in zoom widget, assumed to be child 1; the type check skips
			// any other view found there, and the try block covers any exception.
			View child = mMapView.getChildAt(1);
			if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
				child.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mMapView.showScaleControl(false);// 隐藏比例尺
		// Starts at zoom level 15 before any fix moves the centre.
		MapStatusUpdate mu = MapStatusUpdateFactory.zoomTo(15);
		mBaiduMap.setMapStatus(mu);
		MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false,
				BitmapDescriptorFactory.fromResource(R.drawable.activity_location_icon));
		mBaiduMap.setMyLocationConfigeration(config);
		onMapStatusChangeListener = new MyOnMapStatusChangeListener();
		mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);

		_builder = new MyLocationData.Builder();
		locationListenner = new MyLocationListenner();
		onGetPoiSearchResultListener = new MyOnGetPoiSearchResultListener();
		onGetGeoCoderResultListener = new MyOnGetGeoCoderResultListener();
		BDGeoCoderSearch = GeoCoder.newInstance();
		BDGeoCoderSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		// With a 1000 ms span the listener gets a fix about every second while the client runs, so
		// the mode flags are what stop each fix from starting a new search.
		option.setScanSpan(1000);// 设置定时定位的时间间隔。单位ms

		mLocClient = new LocationClient(this);
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(locationListenner);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the list view, because the position it passes counts the list's
		// own rows rather than indexing _itemList directly.
		PoiInfo info = (PoiInfo) ((ListView) parent).getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra(TAG_RESULT_POIINFO, info);
		intent.putExtra(TAG_RESULT_LOCATION_REFSH_POIINFO, _refreshPoiInfo);
		// The result code is 200, not RESULT_OK, so the caller has to test for 200.
		setResult(200, intent);
		finish();
	}


	@Override
	public void onRefresh() {
		// Page 0 makes the result handler replace the list. The search covers 500 m around the
		// current entry, nearest first, 20 per page.
		if (_currentPoiInfo == null) {
			_xListView.StopRefreshAndLoad();
			return;
		}
		index = 0;
		PoiNearbySearchOption option = new PoiNearbySearchOption().location(
				new LatLng(_currentPoiInfo.getLatitude(),_currentPoiInfo.getLongitude()))
				.keyword(searchStreet)
				.sortType(PoiSortType.distance_from_near_to_far).radius(500)
				.pageCapacity(20).pageNum(index);
		poiSearch.searchNearby(option);
	}
	
	@Override
	public void onLoadMore() {
		// The page is advanced before searching, so after page 0 the next request is page 1, and
		// the handler appends its rows.
		index++;
		PoiNearbySearchOption option = new PoiNearbySearchOption().location(
				new LatLng(_currentPoiInfo.getLatitude(),_currentPoiInfo.getLongitude()))
				.keyword(searchStreet)
				.sortType(PoiSortType.distance_from_near_to_far).radius(500)
				.pageCapacity(20).pageNum(index);
		poiSearch.searchNearby(option);
	}
	
    
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, and so is any fix that arrives after onDestroy has nulled the
			// map view.
			if(location==null||mMapView==null)return;
			if(BDLocationForMyself==null){
				BDLocationForMyself=new BDLocation();
			}
			BDLocationForMyself=location;

			
			if(_refreshPoiInfo == null){
				_refreshPoiInfo = new PoiInfo();
			 }
			String city = StringUtil.toString(BDLocationForMyself.getAddress().country);
			String province = StringUtil.toString(BDLocationForMyself.getAddress().province);
			String city1 = StringUtil.toString(BDLocationForMyself.getAddress().city);
			String city2 = StringUtil.toString(BDLocationForMyself.getAddress().district);
			String street = StringUtil.toString(BDLocationForMyself.getAddress().street);
			// The keyword joins the parts with no separators. For example, parts A, B, C, D and E
			// give "ABCDE".
			searchStreet = city+province+city1+city2+street;
			_refreshPoiInfo.setAddress(StringUtil.toString(BDLocationForMyself.getAddress().address));
			_refreshPoiInfo.setStreet(searchStreet);
			_refreshPoiInfo.setCity(city1);
			_refreshPoiInfo.setCurrentlocation(true);
			_refreshPoiInfo.setLatitude(BDLocationForMyself.getLatitude());
			_refreshPoiInfo
					.setLongitude(BDLocationForMyself.getLongitude());
			_refreshPoiInfo.setName("");
			
			// Caller mode runs once: its flag is cleared at once, so later fixes skip this branch.
			// It never runs once self-location has been requested.
			if (isGoToLocationByOutSide && !isGoToLocationSelf && isOutSideHasPoiInfo && _outSidePoiInfo != null) {
				isGoToLocationByOutSide = false;

				LatLng centerPoint = new LatLng(Double.valueOf(_outSidePoiInfo.getLatitude()),
						Double.valueOf(_outSidePoiInfo.getLongitude()));
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(centerPoint));
				// Uses the caller's street, or falls back to its address when the street is empty.
				searchStreet= StringUtil.toString(StringUtil.isEmpty(_outSidePoiInfo.getStreet())? _outSidePoiInfo.getAddress():_outSidePoiInfo.getStreet());
				LatLng ll = new LatLng(Double.valueOf(_outSidePoiInfo.getLatitude()), Double.valueOf(_outSidePoiInfo.getLongitude()));
				_builder.latitude(_outSidePoiInfo.getLatitude());
				_builder.longitude(_outSidePoiInfo.getLongitude());
				// The location marker is placed at the caller's point, not at the device's
				// position.
				mBaiduMap.setMyLocationData(_builder.build());
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
				BDGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
				// Lets the reverse-geocode result name the caller's entry, which is now
				// _currentPoiInfo.
				isLocationFirstHasNoName = true;
				index = 0;
					PoiNearbySearchOption option = new PoiNearbySearchOption().location(
							new LatLng(_outSidePoiInfo.getLatitude(),_outSidePoiInfo.getLongitude()))
							.keyword(searchStreet)
							.sortType(PoiSortType.distance_from_near_to_far).radius(500)
							.pageCapacity(20).pageNum(index);
					poiSearch.searchNearby(option);
				listLoadingIv.setVisibility(View.VISIBLE);
				listLoadingIv.startAnimation(UIComponentUtil.getRotateAnimation(LocationSelectActivity.this));
			} else if (isGoToLocationSelf && !isLocationing) {
				isLocationing = true;
					if(BDLocationForMyself.getAddress()!=null){
						String city11 = StringUtil.toString(BDLocationForMyself.getAddress().country);
						String province11 = StringUtil.toString(BDLocationForMyself.getAddress().province);
						String city12 = StringUtil.toString(BDLocationForMyself.getAddress().city);
						String city21 = StringUtil.toString(BDLocationForMyself.getAddress().district);
						String street1 = StringUtil.toString(BDLocationForMyself.getAddress().street);
						searchStreet = city11+province11+city12+city21+street1;
						// A fresh current entry with an empty name; reverse geocoding fills the
						// name in later.
						_currentPoiInfo = new PoiInfo();
						_currentPoiInfo.setAddress(StringUtil.toString(BDLocationForMyself.getAddress().address));
						_currentPoiInfo.setStreet(searchStreet);
						_currentPoiInfo.setCity(city12);
						_currentPoiInfo.setCurrentlocation(true);
						_currentPoiInfo.setLatitude(BDLocationForMyself.getLatitude());
						_currentPoiInfo.setLongitude(BDLocationForMyself.getLongitude());
						_currentPoiInfo.setName("");
						isLocationFirstHasNoName = true;
					}
				LatLng ll = new LatLng(Double.valueOf(BDLocationForMyself.getLatitude()), Double.valueOf(BDLocationForMyself.getLongitude()));
				_builder.latitude(BDLocationForMyself.getLatitude());
				_builder.longitude(BDLocationForMyself.getLongitude());
				mBaiduMap.setMyLocationData(_builder.build());
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
				BDGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
			
				// Page 0, so the result replaces the whole list with this location's
				// neighbourhood.
				index = 0;
					PoiNearbySearchOption option = new PoiNearbySearchOption()
							.location(new LatLng(BDLocationForMyself.getLatitude(),BDLocationForMyself.getLongitude()))
							
							.keyword(searchStreet).sortType(PoiSortType.distance_from_near_to_far).radius(500)
							.pageCapacity(20).pageNum(index);
					poiSearch.searchNearby(option);
				listLoadingIv.setVisibility(View.VISIBLE);
				listLoadingIv.startAnimation(UIComponentUtil.getRotateAnimation(LocationSelectActivity.this));
			}
		}
	}

	public class MyOnGetPoiSearchResultListener implements OnGetPoiSearchResultListener {

		@Override
		public void onGetPoiResult(PoiResult result) {
			
			// Runs for every outcome: hides the spinner, ends the pull gesture and clears both
			// self-location flags, so OnLocationNow works again.
			listLoadingIv.setVisibility(View.GONE);
			listLoadingIv.clearAnimation();
			_xListView.StopRefreshAndLoad();
			isLocationing = false;
			isGoToLocationSelf = false;
			// If nothing is found on page 0, the list is emptied; on a later page the rows already
			// shown are kept. In both cases loading more is turned off. Other error codes fall
			// through to the else branch.
			if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				if (index <= 0) {
					if (index == 0) {
						_itemList = new ArrayList<PoiInfo>();
						_listAdapter.refresh(_itemList);
					}
				}
				_xListView.setPullLoadEnable(false);
				return;
			}else{
				// Page numbers are zero-based. For example, on page 2 of 3 pages, 2 + 1 >= 3 turns
				// off further loading.
				if (result.getCurrentPageNum() + 1 >= result.getTotalPageNum()) {
					_xListView.setPullLoadEnable(false);// 已是最后一页，禁止上拉加载
				} else {
					_xListView.setPullLoadEnable(true);// 允许上拉加载
				}
				// A fresh list always starts with _currentPoiInfo, so the current location stays
				// the top row.
				if (index == 0) {
					_itemList = new ArrayList<PoiInfo>();
					_itemList.add(_currentPoiInfo);
				}
				if (result != null) {
					if (result.getAllPoi() != null) {
						for (com.baidu.mapapi.search.core.PoiInfo poiInfo : result.getAllPoi()) {
							// Only plain points are listed; results of other types are skipped.
							if (poiInfo.type == com.baidu.mapapi.search.core.PoiInfo.POITYPE.POINT) {
								PoiInfo poi = new PoiInfo();
								poi.setAddress(poiInfo.address);
								poi.setCity(poiInfo.city);
								poi.setLatitude(poiInfo.location.latitude);
								poi.setLongitude(poiInfo.location.longitude);
								poi.setName(poiInfo.name);
								// The POI's address also serves as its street.
								poi.setStreet(poiInfo.address);
								_itemList.add(poi);
							}
						}
						_listAdapter.refresh(_itemList);
						if (index == 0) {
							// Returns to the top after a fresh page-0 load.
							_xListView.setSelection(0);
						}
					}
				}
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
			
		}
		
	}

	/**
	 * Registered with the map in initMapView; apart from the log line on finish, its callbacks do
	 * nothing.
	 */
	public class MyOnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

		@Override
		public void onMapStatusChange(MapStatus arg0) {
			
			
		}
		
		@Override
		public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
		
		}
		
		@Override
		public void onMapStatusChangeStart(MapStatus arg0) {
		
			
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			Log.i(TAG, "onMapStatusChangeFinish");
			LatLng cenpt = mapStatus.target;
		}

		
	}
	public class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult r) {

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Ends any pull gesture, because a reverse geocode is issued on every searching fix.
			_xListView.StopRefreshAndLoad();
			Log.i(TAG, "根据坐标定位定位到地址");
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				// On failure the user sees the network error message and the first entry keeps its
				// empty name.
				displayMessage(R.string.error_network_msg);
			}else{
				if (_currentPoiInfo == null)
					return;
					// Applies only to the first geocode after a new current entry has been set,
					// because the flag is cleared right away.
					if(_currentPoiInfo!=null&&isLocationFirstHasNoName){
						isLocationFirstHasNoName = false;
						try {
							// If the POI list is empty or null this line throws first, so none of
							// the fields change.
							_currentPoiInfo.setName(result.getPoiList().get(0).name);
							_currentPoiInfo.setAddress(result.getAddress());
							_currentPoiInfo.setStreet(result.getAddressDetail().street);
							_currentPoiInfo.setLatitude(result.getLocation().latitude);
							_currentPoiInfo.setLongitude(result.getLocation().longitude);
							_currentPoiInfo.setCity(result.getAddressDetail().city);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// _currentPoiInfo is the same object held as the list's first row, so a
						// redraw shows the new name.
						_listAdapter.notifyDataSetChanged();
					}
				
			}
			
		}
		
	}
	

	/**
	 * PoiInfo列表适配器
	 * 
	 */
	class MyPoiInfoAdapter extends BaseAdapter {
		/**
		 * A reference to whichever list refresh last received; it is not a copy.
		 */
		private List<PoiInfo> _listItems;// 数据集合
		private LayoutInflater _listContainer;// 视图容器
		private Context _context;

		public MyPoiInfoAdapter(Context context, List<PoiInfo> list) {
			_listContainer = LayoutInflater.from(context);
			_listItems = list;
			_context = context;
		}

		public class ListItemView { // 自定义控件集合
			public ImageView imageview;
			public TextView textinfo0;
			public TextView textinfo1;
		}

		/**
		 * 条目数量
		 */
		public int getCount() {
			return _listItems.size();
		}

		public Object getItem(int position) {
			return _listItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * 数据复用
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ListItemView listItemView = null;

			if (convertView == null) {
				// Row views are inflated only when no recycled view is available; the holder is
				// stored as the tag so later calls skip the findViewById lookups.
				convertView = _listContainer.inflate(R.layout.address_listitem_view, null);
				listItemView = new ListItemView();
				listItemView.imageview = (ImageView) convertView.findViewById(R.id.address_itemview_iv_location);
				listItemView.textinfo0 = (TextView) convertView.findViewById(R.id.address_itemview_tv_name);
				listItemView.textinfo1 = (TextView) convertView.findViewById(R.id.address_itemview_tv_address);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			PoiInfo info = _listItems.get(position);

			listItemView.textinfo0.setText(StringUtil.toString(info.getName()));
			listItemView.textinfo1.setText(StringUtil.toString(info.getAddress()));
			// The current-location entry gets the highlight colour and the coloured icon; all
			// other rows use grey.
			if (info.isCurrentlocation()) {
				listItemView.textinfo0.setTextColor(_context.getResources().getColor(R.color.cor3));
				listItemView.textinfo1.setTextColor(_context.getResources().getColor(R.color.cor3));
				listItemView.imageview.setImageResource(R.drawable.activity_location_icon);
			} else {
				listItemView.textinfo0.setTextColor(_context.getResources().getColor(R.color.cor11));
				listItemView.textinfo1.setTextColor(_context.getResources().getColor(R.color.cor13));
				listItemView.imageview.setImageResource(R.drawable.activity_location_icon_gray);
			}
			return convertView;
		}
		
		 /**
		 * 更新数据
		 * @param sPoiInfos
		 */
		public void refresh(List<PoiInfo> sPoiInfos) {
			// Swaps the reference and redraws; any later change to the passed list shows up at the
			// next redraw.
			_listItems = sPoiInfos;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClearAdapterData() {
		// Empties the list by swapping in a new empty list, so the previous list object is left as
		// it was.
		_itemList = new ArrayList<PoiInfo>();
		_listAdapter.refresh(_itemList);
	}


	
}
