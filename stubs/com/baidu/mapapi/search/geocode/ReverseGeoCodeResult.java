// Part of the Baidu geocoder stand-in (see GeoCoder): the address at a location.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;
    String address;
    final AddressComponent addressDetail = new AddressComponent();
    List<PoiInfo> poiList;

    /**
     * Only province, city and district here; Baidu's class also carries street and streetNumber.
     */
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    public LatLng getLocation() { return location; }
    public String getAddress() { return address; }
    public AddressComponent getAddressDetail() { return addressDetail; }
    public List<PoiInfo> getPoiList() { return poiList; }
}
