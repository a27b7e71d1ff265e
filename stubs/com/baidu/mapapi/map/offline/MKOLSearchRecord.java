// Part of the Baidu offline-map stand-in (see MKOfflineMap): one city record.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;

    MKOLSearchRecord(int cityID, String cityName) {
        this.cityID = cityID;
        this.cityName = cityName;
    }
}
