// Part of the Baidu offline-map stand-in: download state reports (none happen here).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
