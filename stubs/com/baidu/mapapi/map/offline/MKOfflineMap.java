// Stand-in for the Baidu offline-map city list. It knows one city, the one the system property
// "baidu.location" names (see com.baidu.location.LocationClient): searchCity gives its record
// for that name (with or without "市") and an empty list for any other.
package com.baidu.mapapi.map.offline;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;

public class MKOfflineMap {
    public boolean init(MKOfflineMapListener listener) {
        return true;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String city) {
        ArrayList<MKOLSearchRecord> records = new ArrayList<MKOLSearchRecord>();
        BDLocation place = LocationClient.settingLocation();
        String known = place.getCity();
        if (city != null && known != null && place.getCityCode() != null
                && known.replace("市", "").equals(city.trim().replace("市", ""))) {
            records.add(new MKOLSearchRecord(Integer.parseInt(place.getCityCode())));
        }
        return records;
    }

    public void destroy() {
    }
}
