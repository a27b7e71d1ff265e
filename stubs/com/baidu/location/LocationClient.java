// Stand-in for the Baidu location SDK's client (native code, not served). It reports the place the
// system property "baidu.location" gives, "lat,lng,province,city,cityCode,district,address"
// (e.g. "39.915,116.404,北京市,北京市,131,东城区,北京市东城区"): start() delivers it once to each
// listener on the main thread. Without the property the report carries Double.MIN_VALUE
// coordinates and no city, as a failed fix does. The Baidu map stand-in's geocoder uses the same place.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<Object> listeners = new ArrayList<Object>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {}

    public static void setAgreePrivacy(boolean agree) {}

    public static BDLocation settingLocation() {
        String value = System.getProperty("baidu.location");
        if (value == null) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, new String[0]);
        }
        String[] parts = value.split(",", 7);
        String[] fields = new String[parts.length - 2];
        System.arraycopy(parts, 2, fields, 0, fields.length);
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), fields);
    }

    public void setLocOption(LocationClientOption option) {}

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = settingLocation();
                for (Object listener : new ArrayList<Object>(listeners)) {
                    if (!started) return;
                    if (listener instanceof BDAbstractLocationListener) {
                        ((BDAbstractLocationListener) listener).onReceiveLocation(location);
                    } else {
                        ((BDLocationListener) listener).onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
