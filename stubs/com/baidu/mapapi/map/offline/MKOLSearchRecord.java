// Part of the Baidu offline-map stand-in (see MKOfflineMap): one city record.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;

    MKOLSearchRecord(int cityID) {
        this.cityID = cityID;
    }
}
