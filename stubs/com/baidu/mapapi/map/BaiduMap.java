// Part of the Baidu map stand-in (see MapView): keeps the camera state and the markers. Each
// setMapStatus moves the camera and then tells the status listener start, change and finish on
// the main thread, as a finished camera move does.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    // A map always has a centre: it opens on Beijing until the camera is moved.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private OnMapStatusChangeListener statusListener;
    OnMapTouchListener touchListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
        final MapStatus moved = status;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(moved);
                    statusListener.onMapStatusChange(moved);
                    statusListener.onMapStatusChangeFinish(moved);
                }
            }
        });
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }
}
