// Stand-in for the Baidu geocoder (a Baidu web service, not reachable here). It knows one place,
// the one the system property "baidu.location" gives (see com.baidu.location.LocationClient):
// geocode answers that place's coordinates for any address, reverseGeoCode answers that place's
// address (one point of interest at the asked location) for any location. Without the property
// both answer RESULT_NOT_FOUND. Answers come on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        BDLocation place = LocationClient.settingLocation();
        if (place.getCity() != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = new LatLng(place.getLatitude(), place.getLongitude());
            result.address = option.address;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        BDLocation place = LocationClient.settingLocation();
        if (place.getCity() != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = option.location;
            result.address = place.getAddrStr();
            result.addressDetail.province = place.getProvince();
            result.addressDetail.city = place.getCity();
            result.addressDetail.district = place.getDistrict();
            PoiInfo poi = new PoiInfo();
            poi.name = place.getAddrStr();
            poi.address = place.getAddrStr();
            poi.city = place.getCity();
            poi.location = option.location;
            result.poiList = new ArrayList<PoiInfo>();
            result.poiList.add(poi);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
