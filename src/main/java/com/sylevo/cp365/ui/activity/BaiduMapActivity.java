/*
 * Lets the user pick a place on a map and hands it back to the calling activity through
 * setResult(RESULT_OK) with the extras Lan, Lon, Address, province, district, city, name and
 * city_code. There are two ways in. A location fix or a pan of the map reverse-geocodes the map
 * centre and fills mListview with nearby places; tapping one of them returns it at once. Typing
 * requests keyword suggestions, the search button runs a city keyword search that fills the list
 * inside btnll, and tapping a row there reverse-geocodes that row's location. The single reply
 * handler, onGetReverseGeoCodeResult, picks its action from isFromPoiSearch and selectedIndex, so
 * both must be set before each request is sent.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MapResultData;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

public class BaiduMapActivity extends Activity implements View.OnClickListener,OnGetSuggestionResultListener,
        OnGetGeoCoderResultListener,MKOfflineMapListener {

	/**
	 * One geocoder serves every reverse-geocode request in the activity. All of its replies arrive
	 * at onGetReverseGeoCodeResult, which has no way to tell the callers apart except through
	 * isFromPoiSearch.
	 */
	GeoCoder mSearch = null;

	// 定位相关
	private MapView mapView = null;
	LocationClient mLocClient = null;

	LatLng latLng;

	BaseAdapter mAdapter; // 搜索结果列表
	BaseAdapter mBtnAdapter; //地址列表
	PoiSearch mPoiSearch;

	Button searchBtn;
	ImageView locationBtn;
	AutoCompleteTextView searchEdit;
	ListView mListview; //搜索结果listview
	LinearLayout btnll; //地址列表布局
	ListView BtnListView; // 地址列表
	EditText cityEdit;

	/**
	 * myData backs mListview and is rebuilt from reverse-geocode replies for the map centre.
	 * myBtnData backs BtnListView and is rebuilt from keyword search results; its entries carry
	 * only name, address and location.
	 */
	ArrayList<MapResultData> myData = new ArrayList<MapResultData>();
	ArrayList<MapResultData> myBtnData = new ArrayList<MapResultData>();

	/**
	 * Holds the city name from the last location fix, which is also copied into cityEdit.
	 */
	String citys = "";
	private SuggestionSearch mSuggestionSearch = null;
	private ArrayAdapter<String> sugAdapter = null;
	private BaiduMap mBaiduMap = null;


	/**
	 * Set to true by a non-empty keyword search result and by a tap on a search row. While true, the next successful
	 * reverse-geocode reply returns that place and finishes the activity instead of refilling
	 * mListview.
	 */
	boolean isFromPoiSearch = false; //判断mSearch是由经纬度转换成地址还是poi搜索后转换为地址搜索

	/**
	 * Stays -1 until a search row is tapped and then keeps the last tapped position; the search
	 * reply path uses it to index myBtnData.
	 */
	int selectedIndex = -1; // 记录用户选择的地址在listview中的位置

	/**
	 * Registered with mLocClient in onCreate and unregistered in onDestroy.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidu_maplayout);

		// 地图初始化
		mapView = (MapView) findViewById(R.id.bdmapView);
		mBaiduMap = mapView.getMap();
		
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(30f));

		locationBtn = (ImageView) findViewById(R.id.location_btn);
		searchEdit = (AutoCompleteTextView) findViewById(R.id.search_edit);
		cityEdit = (EditText) findViewById(R.id.city_edit);
		mListview = (ListView) findViewById(R.id.searchresult_listview);
		btnll = (LinearLayout) findViewById(R.id.btnll);
		searchBtn = (Button) findViewById(R.id.search_btn);
		BtnListView = (ListView) findViewById(R.id.btnsearch_listview);

		searchBtn.setOnClickListener(this);
		locationBtn.setOnClickListener(this);

		// Drop-down list for searchEdit; onGetSuggestionResult replaces its contents.
		sugAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
		searchEdit.setAdapter(sugAdapter);
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		// Each edit sets the button label back to 搜索. Empty text empties and hides the address
		// list. Any other text requests suggestions.
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// For example, after a search the label reads 取消; typing again turns it back, so
				// the next tap runs a new search instead of closing the list.
				if(searchBtn.getText().equals("取消")){
					searchBtn.setText("搜索");
				}
				// When the text is cleared, the return skips the suggestion request, so an empty
				// keyword is never sent.
				if(s.length() <= 0){
					if (btnll.getVisibility() == View.VISIBLE) {
						myBtnData.clear();
						mBtnAdapter.notifyDataSetChanged();
						btnll.setVisibility(View.GONE);
					}

					return;
				}else{
					// The city scope is cityEdit's hint when StringUtil.checkNull returns true for
					// its text, otherwise the text. The search button uses the same rule.
					mSuggestionSearch
							.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).city((StringUtil
									.checkNull(cityEdit.getText()) ? cityEdit.getHint() : cityEdit.getText())
									.toString()));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);


		// 定位初始化
		try {
			mLocClient = new LocationClient(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mLocClient.registerLocationListener(myListener);

		// The options ask for GPS, an address, device-sensor mode, bd09ll coordinates and a 1000
		// ms scan span. The listener stops the client on its first callback, so in practice each
		// start yields one fix.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setIsNeedAddress(true); // 需要地址信息
		option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors); // 设置定位模式
		option.setCoorType("bd09ll"); // 设置坐标类型 默认为百度经纬度
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);

		// 地点搜索适配器
		mAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.arrayadapter_item_one, parent, false);
				}

				TextView tv = (TextView) convertView.findViewById(R.id.poi_name);
				tv.setText(myData.get(position).name);
				tv = (TextView) convertView.findViewById(R.id.poi_address);
				tv.setText(myData.get(position).address);

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return myData.get(position);
			}

			@Override
			public int getCount() {

				if (myData == null) {
					return 0;
				} else {
					return myData.size();
				}
			}
		};
		mListview.setAdapter(mAdapter);
		// 地点搜索列表点击事件
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extras keys match those built in onGetReverseGeoCodeResult, so the caller
				// reads both paths the same way. Rows here already hold province, district and
				// city, so no further request is needed.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putDouble("Lan", myData.get(position).lat);
				bundle.putDouble("Lon", myData.get(position).lon);
				bundle.putString("Address", myData.get(position).address);
				bundle.putString("province", myData.get(position).province);
				bundle.putString("district", myData.get(position).district);
				bundle.putString("city", myData.get(position).city);
				bundle.putString("name", myData.get(position).name);
				// city_code is the cityID of the first offline-map record found for the row's
				// city. A fresh offline map is created, initialised with this activity as its
				// listener, and destroyed for each tap.
				MKOfflineMap mkOfflineMap = new MKOfflineMap();
				mkOfflineMap.init(BaiduMapActivity.this);
				ArrayList<MKOLSearchRecord> records = mkOfflineMap.searchCity(myData.get(position).city);
				mkOfflineMap.destroy();
				bundle.putString("city_code", records.get(0).cityID+"");
				intent.putExtras(bundle);
				BaiduMapActivity.this.setResult(RESULT_OK, intent);
				BaiduMapActivity.this.finish();

			}
		});

		// 地址列表adapter
		mBtnAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.arrayadapter_item_one, parent, false);
				}
				TextView tv = (TextView) convertView.findViewById(R.id.poi_name);
				tv.setText(myBtnData.get(position).name);
				tv = (TextView) convertView.findViewById(R.id.poi_address);
				tv.setText(myBtnData.get(position).address);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return myBtnData.get(position);
			}

			@Override
			public int getCount() {
				if (myBtnData == null) {
					return 0;
				} else {
					return myBtnData.size();
				}
			}
		};

		// 底部地址列表
		BtnListView.setAdapter(mBtnAdapter);
		// 地址列表点击事件，通过逆地理编码获取详细地址
		BtnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ReverseGeoCodeOption option = new ReverseGeoCodeOption();
				// selectedIndex is set before the request because the reply reads it.
				// isFromPoiSearch is set here as well, so the reply finishes the
				// activity.
				BtnListView.setSelection(position);
				selectedIndex = position;
				isFromPoiSearch = true;
				option.location(myBtnData.get(position).location);
				mSearch.reverseGeoCode(option);
			}
		});


		// Hides the keyboard on any touch on the map. The decor view's token is used, so no view
		// needs to have focus.
		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(BaiduMapActivity.this.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘 
			}
			
		});
		// Both start overloads hide the keyboard. Only the finish callback does real work.
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			
			@Override
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// After a pan or zoom ends, the new centre is reverse-geocoded with the flag
				// cleared, so the reply refills mListview with places near the centre instead of
				// finishing.
				ReverseGeoCodeOption option =new ReverseGeoCodeOption();
				option.location(arg0.target);
				isFromPoiSearch = false;
				mSearch.reverseGeoCode(option);
			}
		});
		// 开启定位
		mLocClient.start();
	}


	/**
	 * The search button's label works as its mode: 搜索 runs a keyword search, and any other label
	 * closes the address list.
	 */
	@Override
	public void onClick(View v) {

		if (v.equals(searchBtn)) {

			if(searchBtn.getText().toString().equals("搜索")){
				if (TextUtils.isEmpty(searchEdit.getText().toString())) {

					return;
				}

				//隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				// Asks for the first page of at most 20 results in the chosen city; the reply
				// arrives at onGetPoiResult.
				mPoiSearch.searchInCity((new PoiCitySearchOption()).city((StringUtil.checkNull(cityEdit
						.getText()) ? cityEdit.getHint() : cityEdit.getText()).toString()).keyword(
								searchEdit.getText().toString()).pageNum(0).pageCapacity(20));
			}else{
				// Cancel only hides the list. myBtnData keeps its rows until the next search or
				// until the text is cleared.
				btnll.setVisibility(View.GONE);
				searchBtn.setText("搜索");
			}
		} else if (v.equals(locationBtn)) {
			// 定位
			if (mLocClient != null)
				mLocClient.start();
		}
	}



	/**
	 * Stops the client on every callback, whether or not the fix is usable, which keeps location
	 * one-shot per start.
	 */
	public class MyLocationListenner extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			mLocClient.stop();
			// Coordinates equal to Double.MIN_VALUE are treated as no fix.
			if (location != null && mapView != null && location.getLatitude() != Double.MIN_VALUE
					&& location.getLongitude() != Double.MIN_VALUE) {
				// Clearing the map first keeps only one marker. The fix's city goes into cityEdit
				// so later searches are scoped to it. The map is centred on the fix and the point
				// is reverse-geocoded with the flag cleared.
				mBaiduMap.clear();
				citys = location.getCity();
				cityEdit.setText(citys);
				mBaiduMap.addOverlay(new MarkerOptions()
						.position(new LatLng(location.getLatitude(), location.getLongitude()))
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_center))
						.flat(true).title(location.getAddrStr()));
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
						location.getLongitude())));

				ReverseGeoCodeOption option = new ReverseGeoCodeOption();
				option.location(new LatLng(location.getLatitude(), location.getLongitude()));
				isFromPoiSearch = false;
				mSearch.reverseGeoCode(option);
			} else {
				Toast.makeText(BaiduMapActivity.this, "当前位置查询失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}

	/**
	 * The search objects and the location client are released before mapView. Setting mapView to
	 * null makes the location listener ignore any fix that arrives late.
	 */
	@Override
	protected void onDestroy() {
		
		mSuggestionSearch.destroy();
		mPoiSearch.destroy();
		mSearch.destroy();

		// 退出时销毁定位
		mLocClient.stop();
		mLocClient.unRegisterLocationListener(myListener);
		if (mLocClient.isStarted())
			mLocClient.stop();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		
		// The MapView must receive the activity's pause and resume calls.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	/**
	 * The isFromPoiSearch flag picks the branch. If it is set, the reply describes a tapped search
	 * row and the activity finishes. If it is clear, the reply describes the map centre and
	 * mListview is rebuilt.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// On failure only the map-centre mode empties mListview. The flag is not reset here, so
		// after a failed search-row lookup the next successful reply still takes the finishing
		// branch.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getPoiList() == null) {

			if(!isFromPoiSearch){
				myData.clear();
				mAdapter.notifyDataSetChanged();
			}
			Toast.makeText(BaiduMapActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		} else {
			// Search rows hold no province, district or city, so those values come from the
			// geocode reply. The name comes from the tapped row at selectedIndex.
			if(isFromPoiSearch){
				String add = result.getAddress();
				String district = result.getAddressDetail().district;
				String province = result.getAddressDetail().province;
				String city = result.getAddressDetail().city;
				double lon = result.getLocation().latitude;
				double lat = result.getLocation().longitude;
				LatLng location = result.getLocation();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putDouble("Lan", lon);
				bundle.putDouble("Lon", lat);
				bundle.putString("Address", add);
				bundle.putString("province", province);
				bundle.putString("district", district);
				bundle.putString("city", city);
				bundle.putString("name", myBtnData.get(selectedIndex).name);
				// Uses the same city_code lookup as mListview's click handler, but on the city
				// from the geocode reply.
				MKOfflineMap mkOfflineMap = new MKOfflineMap();
				mkOfflineMap.init(this);
				ArrayList<MKOLSearchRecord>records1=mkOfflineMap.searchCity(city);
				mkOfflineMap.destroy();
				bundle.putString("city_code", records1.get(0).cityID+"");
				intent.putExtras(bundle);
				BaiduMapActivity.this.setResult(RESULT_OK, intent);
				BaiduMapActivity.this.finish();

			}else{
				// Each place keeps its own name, address and coordinates, while province, district
				// and city are copied from the reply's single address detail into every row.
				myData.clear();
				for (int i = 0; i < result.getPoiList().size(); i++) {
					String name = result.getPoiList().get(i).name;
					String addr = result.getPoiList().get(i).address;
					String district = result.getAddressDetail().district;
					String province = result.getAddressDetail().province;
					String city = result.getAddressDetail().city;
					double lat = result.getPoiList().get(i).location.latitude;
					double lon = result.getPoiList().get(i).location.longitude;
					LatLng location = result.getPoiList().get(i).location;
					MapResultData data = new MapResultData();
					data.address = addr;
					data.location = location;
					data.lat = lat;
					data.lon = lon;
					data.district = district;
					data.province = province;
					data.city = city;
					data.name = name;

					myData.add(i, data);
				}
				mAdapter.notifyDataSetChanged();
			}
			// Clearing the flag here means later replies from map moves refill the list. Only the
			// success branch reaches this line.
			isFromPoiSearch = false;
		}
	}

	/**
	 * A null result leaves the previous suggestions shown. Otherwise the list is replaced with
	 * every non-null key, and an empty list is reported as invalidated rather than changed.
	 */
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {

		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		sugAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key == null) {
				continue;
			}
			sugAdapter.add(info.key);
		}
		if (sugAdapter.getCount() == 0) {
			sugAdapter.notifyDataSetInvalidated();
		}else{
			sugAdapter.notifyDataSetChanged();
		}

	}
	/**
	 * Receives replies to the keyword search. Only onGetPoiResult changes state; the detail
	 * callbacks just show a toast.
	 */
	OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
			//获取Place详情页检索结果
			if (result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(BaiduMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
				.show();
			} else {
				Toast.makeText(BaiduMapActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
				.show();

			}

		}

		@Override
		public void onGetPoiDetailResult(PoiDetailSearchResult result) {
			if (result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(BaiduMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
				.show();
			} else {
				Toast.makeText(BaiduMapActivity.this, result.getPoiDetailInfoList().get(0).getName() + ": " + result.getPoiDetailInfoList().get(0).getAddress(), Toast.LENGTH_SHORT)
				.show();
			}

		}

		@Override
		public void onGetPoiResult(PoiResult result) {

			// A null result or RESULT_NOT_FOUND shows a toast. Any other error other than NO_ERROR
			// falls through and changes nothing.
			if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				Toast.makeText(BaiduMapActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
				return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Rebuilds myBtnData, storing each address as city and address joined together,
				// then shows btnll and sets the button to 取消 so the next tap closes the list.
				myBtnData.clear();
				for (int i = 0; i < result.getAllPoi().size(); i++) {
					String name = result.getAllPoi().get(i).name;
					String address = result.getAllPoi().get(i).city + result.getAllPoi().get(i).address;
					LatLng loc = result.getAllPoi().get(i).location;
					isFromPoiSearch = true;

					MapResultData data = new MapResultData();
					data.address = address;
					data.location = loc;
					data.name = name;
					myBtnData.add(i, data);
				}
				btnll.setVisibility(View.VISIBLE);
				searchBtn.setText("取消");
				mBtnAdapter.notifyDataSetChanged();
				return;
			}

		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

		}

	};
	/**
	 * The activity implements the offline-map listener so it can be passed to MKOfflineMap.init;
	 * state reports are ignored.
	 */
	@Override
	public void onGetOfflineMapState(int i, int i1) {

	}
}
