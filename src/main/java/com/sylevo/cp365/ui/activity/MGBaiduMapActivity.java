/*
 * Lets the user choose a place on a Baidu map and hands it back to the calling screen through
 * setResult, then finishes. A one-shot location fix, the end of a map move, or a city picked in
 * ChangeCityActivity leads to a reverse geocode whose nearby POIs fill myData and the main list,
 * and tapping one of them returns it. Typing requests suggestions for the autocomplete dropdown,
 * and the search button runs a city POI search that fills myBtnData in a separate panel. Picking
 * from that panel starts another reverse geocode, and the shared isFromPoiSearch flag plus
 * selectedIndex tell the one reverse-geocode handler whether to refill the nearby list or return
 * the pick.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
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
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MapResultData;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

/**
 * Acts as its own click, suggestion, geocode and offline-map listener, so each SDK reply lands in
 * a method of this class and works on the fields below.
 */
public class MGBaiduMapActivity extends BaseActivity implements View.OnClickListener, OnGetSuggestionResultListener, OnGetGeoCoderResultListener, MKOfflineMapListener {
    /**
     * Handles the reply from ChangeCityActivity: the chosen "cityName" becomes the city label and
     * is geocoded with the same text as both city and address, so onGetGeoCodeResult can center
     * the map on that city and refresh the nearby list.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a cancelled pick, change nothing here.
        if (requestCode == CHANGE_CITY_CODE && resultCode == RESULT_OK) {
            cityEdit.setText(data.getStringExtra("cityName"));
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCodeOption.city(data.getStringExtra("cityName"));
            geoCodeOption.address(data.getStringExtra("cityName"));
            // Only the value returned by geocode is logged; the location itself arrives later in
            // onGetGeoCodeResult.
            Log.w("Baidu", mSearch.geocode(geoCodeOption) + "");
        }
    }
    /**
     * Request code that pairs the ChangeCityActivity launch with its result in onActivityResult.
     */
    static final int CHANGE_CITY_CODE =1000;
    TextView cityEdit;
    /**
     * One geocoder serves both directions: forward lookups for a chosen city and reverse lookups
     * for the map center, the device fix and a picked search result.
     */
    GeoCoder mSearch = null;
    private MapView mapView = null;
    LatLng latLng;
    LocationClient mLocClient = null;
    /**
     * Nearby POIs from the latest reverse geocode that is not answering a search pick; these
     * entries carry every field the result bundle needs.
     */
    ArrayList<MapResultData> myData = new ArrayList<>();
    /**
     * Keyword search results shown in the btnll panel; only name, address and location are filled,
     * and selectedIndex points into this list.
     */
    ArrayList<MapResultData> myBtnData = new ArrayList<>();
    ListView mListview;
    LinearLayout btnll;
    ListView BtnListView;
    BaseAdapter mAdapter;
    BaseAdapter mBtnAdapter;
    ImageView locationBtn;
    TextView searchBtn;
    /**
     * City name from the latest location fix, also copied into the city label.
     */
    String citys = "";
    PoiSearch mPoiSearch;
    private SuggestionSearch mSuggestionSearch = null;
    AutoCompleteTextView searchEdit;
    private ArrayAdapter<String> sugAdapter = null;
    private BaiduMap mBaiduMap = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgbaidu_maplayout);
        ButterKnife.bind(this);
        // The title is blanked so the custom layout's search bar and city label stand in its
        // place.
        getSupportActionBar().setTitle("");
        // 地图初始化
        mapView = (MapView) findViewById(R.id.bdmapView);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(30));
        locationBtn = (ImageView) findViewById(R.id.location_btn);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.search_edit);
        mListview = (ListView) findViewById(R.id.searchresult_listview);
        btnll = (LinearLayout) findViewById(R.id.btnll);
        searchBtn = (TextView) findViewById(R.id.search_btn);
        BtnListView = (ListView) findViewById(R.id.btnsearch_listview);
        cityEdit = (TextView) findViewById(R.id.city_edit);
        cityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MGBaiduMapActivity.this, ChangeCityActivity.class), CHANGE_CITY_CODE);
            }
        });
        // Prefills the city label from the app-wide city; when that is empty a "city not set" text
        // is shown instead.
        if (CaiboApp.getInstance().city.length() > 0) {
            cityEdit.setText(CaiboApp.getInstance().city);
        } else {
            cityEdit.setText("未设定城市");
        }
        searchBtn.setOnClickListener(this);
        locationBtn.setOnClickListener(this);
        //初始化建议搜索模块，注册建议搜索事件监听
        sugAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        searchEdit.setAdapter(sugAdapter);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Each text change drives the suggestion service; the reply fills sugAdapter in
        // onGetSuggestionResult.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the keyword turns the cancel label back into the search label, so the
                // next press runs a new search instead of closing the panel.
                if (searchBtn.getText().equals("取消")) {
                    searchBtn.setText("搜索");
                }
                // Clearing the field empties and hides the search-result panel and sends no
                // suggestion request.
                if (s.length() <= 0) {
                    if (btnll.getVisibility() == View.VISIBLE) {
                        myBtnData.clear();
                        mBtnAdapter.notifyDataSetChanged();
                        btnll.setVisibility(View.GONE);
                    }
                    return;
                }
                /**
                 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                 */
                mSuggestionSearch
                        .requestSuggestion((new SuggestionSearchOption())
                                .keyword(s.toString())
                                .city(StringUtil.checkNull(cityEdit.getText()) ? cityEdit.getHint().toString() : cityEdit.getText().toString()));
            }

            // Not needed here; all work happens in onTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // POI初始化搜索+检索
        mPoiSearch = PoiSearch.newInstance();
        // POI replies go to the listener object below rather than to this activity, which does not
        // implement that interface.
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
        try {
            mLocClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // myListener is a field set at construction, so it already exists here before onCreate
        // finishes.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors); // 设置定位模式

        option.setCoorType("bd09ll"); // 设置坐标类型，返回百度经纬度坐标系：bd09ll

        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms

        mLocClient.setLocOption(option);
        // Shows myData, the nearby-POI list, as name over address; the item id is simply the
        // position.
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return myData == null ? 0 : myData.size();
            }

            @Override
            public Object getItem(int position) {
                return myData.get(position);
            }

            @Override
            public long getItemId(int id) {
                return id;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Rows are reused; a new row is inflated only when the list has none to recycle.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.arrayadapter_item_one, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.poi_name)).setText(myData.get(position).name);
                ((TextView) convertView.findViewById(R.id.poi_address)).setText(myData.get(position).address);
                return convertView;
            }
        };
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // 单击传点数据给上个界面
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The bundle keys "Lan", "Lon", "Address", "province", "district", "city", "name"
                // and the optional "city_code" are the same ones the search-pick path fills, so
                // the caller reads one format.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("Lan", myData.get(position).lat);
                bundle.putDouble("Lon", myData.get(position).lon);
                bundle.putString("Address", myData.get(position).address);
                bundle.putString("province", myData.get(position).province);
                bundle.putString("district", myData.get(position).district);
                bundle.putString("city", myData.get(position).city);
                bundle.putString("name", myData.get(position).name);
                // The offline-map object is created per tap, initialized with this activity as
                // listener, and destroyed before finishing; it is used only to turn the city name
                // into a city ID.
                MKOfflineMap mOffline = new MKOfflineMap();
                mOffline.init(MGBaiduMapActivity.this);
                // city_code comes from the first offline-map city whose name matches. It is left
                // out when the lookup returns no entry.
                ArrayList<MKOLSearchRecord> records = mOffline.searchCity(myData.get(position).city);
                if (records != null && !records.isEmpty()) {
                    bundle.putString("city_code", records.get(0).cityID + "");
                }
                mOffline.destroy();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Same row layout as the nearby list, but backed by myBtnData from the keyword search.
        mBtnAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return myBtnData == null ? 0 : myBtnData.size();
            }

            @Override
            public Object getItem(int position) {
                return myBtnData.get(position);
            }

            @Override
            public long getItemId(int id) {
                return id;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.arrayadapter_item_one, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.poi_name)).setText(myBtnData.get(position).name);
                ((TextView) convertView.findViewById(R.id.poi_address)).setText(myBtnData.get(position).address);
                return convertView;
            }
        };
        BtnListView.setAdapter(mBtnAdapter);
        BtnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // 单击后反查所选地点的地址
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ReverseGeoCodeOption findLocation = new ReverseGeoCodeOption();
                // Keeps the tapped row in view while the reverse geocode runs.
                BtnListView.setSelection(position);
                // Must be stored before reverseGeoCode. The reply handler reads the chosen name
                // from myBtnData at this index. The flag marks the reply as answering this pick.
                selectedIndex = position;
                isFromPoiSearch = true;
                findLocation.location(
                        myBtnData.get(position).location
                );
                mSearch.reverseGeoCode(findLocation);
            }

        });
        // Touching the map hides the soft keyboard, using the decor view's window token.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
        // Moving the map hides the keyboard at the start of the move and reloads the nearby list
        // when the move ends.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the focused view's token with HIDE_NOT_ALWAYS, unlike the touch handler
                // above.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // Intermediate frames are ignored so only the final center is geocoded.
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // The new center is reverse geocoded with the flag cleared, so the reply refills
            // myData instead of returning a result.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                ReverseGeoCodeOption findLocation = new ReverseGeoCodeOption();
                findLocation.location(
                        mapStatus.target
                );
                isFromPoiSearch = false;
                mSearch.reverseGeoCode(findLocation);
            }

        });
        // Started only after the listener and options are set, so the first fix reaches
        // onReceiveLocation with address data turned on.
        mLocClient.start();


    }

    @Override
    public void onClick(View v) {
        // The search button has two roles chosen by its label: with the search label it runs a POI
        // search, and with the cancel label it closes the result panel.
        if (v.equals(searchBtn)) {
            if (searchBtn.getText().toString().equals("搜索")) {
                // An empty keyword sends nothing and leaves the panel as it is.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Asks for the first page of at most 20 POIs in the city from the label, or in
                    // its hint when StringUtil.checkNull accepts the label text; results arrive in
                    // onGetPoiResult.
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(StringUtil.checkNull(cityEdit.getText()) ? cityEdit.getHint().toString() : cityEdit.getText().toString())
                            .keyword(searchEdit.getText().toString())
                            .pageNum(0)
                            .pageCapacity(20));
                }
            } else {
                // Only hides the panel; myBtnData keeps its entries until the next search or until
                // the keyword field is cleared.
                btnll.setVisibility(View.GONE);
                searchBtn.setText("搜索");
            }
        } else if (v.equals(locationBtn)) {
            // The running client is stopped before being replaced by a new one with the same
            // settings as in onCreate, which gives a fresh one-shot fix.
            if (mLocClient != null && mLocClient.isStarted()) {
                mLocClient.stop();
            }
            try {
                mLocClient = new LocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setIsNeedAddress(true);// 显示地址
            option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors); // 设置定位模式
            option.setCoorType("bd09ll"); // 设置坐标类型，返回百度经纬度坐标系：bd09ll
            option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
            mLocClient.setLocOption(option);
            // The fix comes back through myListener, which stops the client again after one
            // reading.
            mLocClient.start();
        }
    }

    // 建议搜索
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A missing reply or list leaves the current dropdown entries untouched.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        sugAdapter.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Entries without a key are skipped, so the dropdown can hold fewer items than the
            // reply.
            if (info.key != null)
                sugAdapter.add(info.key);
        }
        // With no entries the adapter is marked invalid, which closes the dropdown rather than
        // showing an empty one.
        if (sugAdapter.getCount() == 0) {
            sugAdapter.notifyDataSetInvalidated();
        } else {
            sugAdapter.notifyDataSetChanged();
        }
    }
    /**
     * True while a reverse geocode is answering a pick from the search panel;
     * onGetReverseGeoCodeResult then returns that pick instead of refilling myData. Every other
     * reverse-geocode call clears it first.
     */
    boolean isFromPoiSearch = false;
    /**
     * Index into myBtnData of the last tapped search result; it stays -1 until a row is tapped.
     */
    int selectedIndex = -1;
    // 检索

    OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A missing reply or no match shows a toast; other error codes fall through both
            // checks and change nothing.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(MGBaiduMapActivity.this, "未找到结果", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // The list is rebuilt in reply order; each address is the POI's city joined
                // directly to its street address, with no separator.
                myBtnData.clear();
                for (int i = 0; i < result.getAllPoi().size(); i++) {
                    String mName = result.getAllPoi().get(i).name;
                    String mAddress = result.getAllPoi().get(i).city + result.getAllPoi().get(i).address;
                    LatLng mLocation = result.getAllPoi().get(i).location;
                    isFromPoiSearch = true;
                    MapResultData mapResultData = new MapResultData();
                    mapResultData.address = mAddress;
                    mapResultData.location = mLocation;
                    mapResultData.name = mName;
                    myBtnData.add(i, mapResultData);
                }
                // Showing the panel and switching to the cancel label lets the next button press
                // close it.
                btnll.setVisibility(View.VISIBLE);
                searchBtn.setText("取消");
                mBtnAdapter.notifyDataSetChanged();
            }

        }

        // Shows the first hit's name and address in a toast; nothing else in this class uses
        // detail results.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(MGBaiduMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(MGBaiduMapActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // Same toast for the newer detail reply, taken from the first entry of its info list.
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(MGBaiduMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(MGBaiduMapActivity.this, result.getPoiDetailInfoList().get(0).getName() + ": "
                        + result.getPoiDetailInfoList().get(0).getAddress(), Toast.LENGTH_SHORT).show();
            }
        }

        // Indoor results are not used.
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

    };

    /**
     * A failed geocode is ignored, so the map stays where it was.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Centers on the geocoded point at zoom 12, a city-wide view, then reverse geocodes
            // that same point to reload the nearby list.
            MapStatus mapstatus = new MapStatus.Builder().target(result.getLocation()).zoom(12).build();
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapstatus);
            mapView.getMap().setMapStatus(update);
            ReverseGeoCodeOption findLocation = new ReverseGeoCodeOption();
            findLocation.location(
                    mapstatus.target
            );
            isFromPoiSearch = false;
            mSearch.reverseGeoCode(findLocation);
        }
    }

    /**
     * Single handler for every reverse geocode; isFromPoiSearch decides whether the reply finishes
     * with the picked search result or reloads the nearby list.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // On failure the nearby list is emptied only for map, location or city lookups; a failed
        // search pick keeps the list and only shows the toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getPoiList() == null) {
            if (!isFromPoiSearch) {
                myData.clear();
                mAdapter.notifyDataSetChanged();
            }
            Toast.makeText(MGBaiduMapActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            String mAddress = "";
            String mDistrict = "";
            String mProvince = "";
            String mCity = "";
            double mLat = 0;
            double mLon = 0;
            LatLng mLocation = null;
            String mName = "";
            // A search pick takes its address, region, coordinates and city from this reply, but
            // its name from the tapped row in myBtnData.
            if (isFromPoiSearch) {
                mAddress = result.getAddress();
                mDistrict = result.getAddressDetail().district;
                mProvince = result.getAddressDetail().province;
                mCity = result.getAddressDetail().city;
                mLat = result.getLocation().latitude;
                mLon = result.getLocation().longitude;
                mLocation = result.getLocation();
                mName = myBtnData.get(selectedIndex).name;

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("Lan", mLat);
                bundle.putDouble("Lon", mLon);
                bundle.putString("Address", mAddress);
                bundle.putString("province", mProvince);
                bundle.putString("district", mDistrict);
                bundle.putString("city", mCity);
                bundle.putString("name", mName);
                MKOfflineMap mOffline = new MKOfflineMap();
                mOffline.init(MGBaiduMapActivity.this);
                // Same rule as the nearby-list path: the first matching offline city supplies
                // city_code, and it is left out when mCity matches no entry.
                ArrayList<MKOLSearchRecord> records = mOffline.searchCity(mCity);
                if (records != null && !records.isEmpty()) {
                    bundle.putString("city_code", records.get(0).cityID + "");
                }
                mOffline.destroy();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Province, district and city come from the reply's one address detail, so every
                // nearby entry shares them, while name, address and coordinates differ per POI.
                myData.clear();
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    mName = result.getPoiList().get(i).name;
                    mAddress = result.getPoiList().get(i).address;
                    mDistrict = result.getAddressDetail().district;
                    mProvince = result.getAddressDetail().province;
                    mCity = result.getAddressDetail().city;
                    mLat = result.getPoiList().get(i).location.latitude;
                    mLon = result.getPoiList().get(i).location.longitude;
                    mLocation = result.getPoiList().get(i).location;
                    MapResultData mapResultData = new MapResultData();
                    mapResultData.address = mAddress;
                    mapResultData.location = mLocation;
                    mapResultData.lat = mLat;
                    mapResultData.lon = mLon;
                    mapResultData.district = mDistrict;
                    mapResultData.province = mProvince;
                    mapResultData.city = mCity;
                    mapResultData.name = mName;
                    // Entries are inserted at index i after the clear, which keeps the reply
                    // order.
                    myData.add(i, mapResultData);
                }
                mAdapter.notifyDataSetChanged();
            }
            // Reset only after a successful reply; the failure branch leaves the flag as it was.
            isFromPoiSearch = false;
        }
    }

    /**
     * Releases the search services and the location client before the map view, then nulls mapView
     * so a location callback arriving later hits the guard in onReceiveLocation.
     */
    @Override
    protected void onDestroy() {
        mSuggestionSearch.destroy();
        mPoiSearch.destroy();
        mSearch.destroy();
        mLocClient.stop();
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        if (mLocClient.isStarted()) {
            mLocClient.stop();
        }
        // 销毁地图
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();

    }

    /**
     * Required by MKOfflineMapListener; the offline-map objects built during a pick are
     * initialized with this activity, but their state events are ignored.
     */
    @Override
    public void onGetOfflineMapState(int arg0, int arg1) {
    }

    /**
     * Forwards the pause to the MapView, which follows the activity's lifecycle.
     */
    @Override
    protected void onPause() {

        mapView.onPause();
        super.onPause();
    }

    /**
     * Forwards the resume to the MapView.
     */
    @Override
    protected void onResume() {

        mapView.onResume();
        super.onResume();
    }



    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner extends BDAbstractLocationListener {


        /**
         * Stops the client on the first reply, so the 1000 ms scan span yields a single fix per
         * start.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLocClient.stop();
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null
                    || location.getLatitude() == Double.MIN_VALUE
                    || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(MGBaiduMapActivity.this, "当前位置查询失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Earlier overlays are removed so only the newest position marker stays on the map.
            mBaiduMap.clear();
            citys = location.getCity();
            cityEdit.setText(citys);


            // A flat marker at the fix, titled with the fix's address text.
            OverlayOptions option = new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_center))
                    .flat(true)
                    .title(location.getAddrStr());
            mBaiduMap.addOverlay(option);
            // Moves the map center to the fix without changing the zoom level.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            mBaiduMap.setMapStatus(mapStatusUpdate);
            ReverseGeoCodeOption findLocation = new ReverseGeoCodeOption();
            findLocation.location(
                    new LatLng(location.getLatitude(), location.getLongitude())
            );
            // The reply refills the nearby list around the device position, not a search pick.
            isFromPoiSearch = false;
            mSearch.reverseGeoCode(findLocation);

        }

    }

    /**
     * Created when the activity is constructed and shared by the client built in onCreate and any
     * client rebuilt by the location button.
     */
    public MyLocationListenner myListener = new MyLocationListenner();


}
