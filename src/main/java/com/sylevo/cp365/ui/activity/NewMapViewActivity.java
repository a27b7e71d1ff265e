/*
 * Shows one location on a Baidu map and offers driving directions to it. onCreate inflates the
 * layout, has initBundle read coordinates and an address from the launching Intent, drops a marker
 * at that point and centres the map there. initBundle also starts a reverse geocode, and its
 * callback may replace address and set region. jumpToMap later uses both to build a route request
 * for the Baidu Map app, falling back to a web page when that launch throws. The map view follows
 * the activity's pause, resume and destroy calls, and the geocoder is released in onDestroy.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.CaiboSetting;

public class NewMapViewActivity extends BaseActivity implements OnGetGeoCoderResultListener {

	@Bind(R.id.address_tv)
	TextView addressTv;
	@Bind(R.id.bdmapView)
	MapView mapView;
	@Bind(R.id.bendimap_btn)
	Button bendiBtn;

	private BaiduMap mBaiduMap = null;
	private BMapManager mBMapManager = null;
	GeoCoder mSearch = null;

	/**
	 * The target point is parsed from the Intent. address starts as the Intent's text, and region
	 * stays null until a reverse geocode succeeds.
	 */
	double latitude;
	double longitude;
	String address;
	/**
	 * The raw "latitude_longitude" extra, kept as received.
	 */
	String latLng = "";
	String region;

	@OnClick(R.id.map_back_img)
	void back() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapview);
		mBaiduMap = mapView.getMap();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(30f));
		initBundle();
		//构建MarkerOption,用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions()
				                        .position(new LatLng(latitude, longitude))
				                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.position_icon_onmap))
				                        .flat(true)
				                        .title(address);
		mBaiduMap.addOverlay(option);
		// Centring comes after the marker is added, so the map opens on the marker.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
	}

	private void initBundle() {
		// The listener is registered before reverseGeoCode is called, so the result reaches
		// onGetReverseGeoCodeResult.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// The expected form is "latitude_longitude": "30.5_114.3" gives latitude 30.5 and
		// longitude 114.3. A missing extra, or a value without "_", throws here.
		latLng = getIntent().getStringExtra("p_latitude_longitude");
		latitude = Double.parseDouble(latLng.split("_")[0]);
		longitude = Double.parseDouble(latLng.split("_")[1]);
		address = getIntent().getStringExtra("address");
		// The label keeps the Intent's address even after a geocode replaces the field.
		addressTv.setText(getIntent().getStringExtra("address"));
		final ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(latitude, longitude));
		// The reverse geocode result comes back through the listener, not as a return value.
		mSearch.reverseGeoCode(reverseGeoCodeOption);
	}

	@OnClick(R.id.bendimap_btn)
	void jumpToMap() {
		// The origin comes from stored string settings, read under the keys exactly as spelled
		// here.
		String ourLatitude = CaiboSetting.getStringAttr(this, "LATITUDE");
		String ourLongitude = CaiboSetting.getStringAttr(this, "LONGTITUDE");
		try {
			// The app URI asks for a driving route from the stored origin to the trimmed,
			// URL-encoded address. Region is whatever the geocode left, which may still be null.
			Intent intent = Intent.getIntentOld
					                ("intent://map/direction?origin=latlng:" + ourLatitude + "," + ourLongitude +
							                 "|name:我的位置&destination=" + Uri.encode(address.trim()) + "&region=" + region + "&mode=driving&src=yourCompanyName|yourAppName#Intent;" +
							                 "scheme=bdapp;package=com.baidu.BaiduMap;end");
			startActivity(intent);
		} catch (Exception e) {
			Uri uri = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:" +
					                    ourLatitude + "," + ourLongitude + "|name:我的位置&destination=" + Uri.encode(address.trim()) +
					                    "&region=" + region + "&mode=driving&output=html&" +
					                    "src=yourCompanyName|yourAppName");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// Only an error-free result with a POI list updates address and region. Otherwise the
		// Intent's address and a null region remain.
		if (reverseGeoCodeResult != null && reverseGeoCodeResult.error ==
				                                    SearchResult.ERRORNO.NO_ERROR
				    && reverseGeoCodeResult.getPoiList() != null) {
			address = reverseGeoCodeResult.getAddress();
			region = reverseGeoCodeResult.getAddressDetail().district;
		}
	}

	@Override
	protected void onDestroy() {
		// Each field is nulled after release so a repeated check skips it. Both are released
		// before super.onDestroy.
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		if (mSearch != null) {
			mSearch.destroy();
			mSearch = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The map view is paused and resumed along with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
