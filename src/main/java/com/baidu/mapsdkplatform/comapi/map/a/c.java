/*
 * Connects trace overlays to a map view. A constructor attaches a new overlay object to either a
 * MapSurfaceView or a MapTextureView and records which kind in c_3. a(TraceOptions) hands the
 * overlay to an e task on the i.b() executor, and c(TraceOverlay) pushes animation settings and a
 * converted point trail into the attached overlay. a() should run before a(TraceOptions): it
 * creates the listener f that each overlay receives, and it registers the inner handler for codes
 * 65302 and 65303. c() undoes that registration, detaches the overlay from the recorded view and
 * sets the flag that d() reports.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class c {
    private MapSurfaceView g;
    private MapTextureView h;
    com.baidu.mapsdkplatform.comapi.map.a.a a;
    com.baidu.mapsdkplatform.comapi.map.d b;
    private TraceAnimationListener d;
    private b f;
    // 1: MapSurfaceView, 2: MapTextureView
    private int c_3 = 1;
    private a e = new a();
    /**
     * Written only by c() and read by d(); volatile so that a thread other than the one calling
     * c() sees the update.
     */
    private volatile boolean i_2 = false;

    /**
     * With a null view nothing is attached and this.a stays null, so b(), b(TraceOverlay) and
     * c(TraceOverlay) then do nothing.
     */
    public c(MapSurfaceView surfaceView) {
        if(surfaceView != null) {
            this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
            this.g = surfaceView;
            this.b = surfaceView.getBaseMap();
            surfaceView.addOverlay(this.a);
            this.a.SetOverlayShow(true);
            this.c_3 = 1;
        }
    }

    public c(MapTextureView textureView) {
        if(textureView != null) {
            this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
            this.h = textureView;
            this.b = textureView.getBaseMap();
            textureView.addOverlay(this.a);
            this.a.SetOverlayShow(true);
            this.c_3 = 2;
        }
    }

    /**
     * Calls c(), which tears down the whole controller rather than just this overlay, and returns
     * false whether or not that happened.
     */
    private boolean a(TraceOverlay traceOverlay) {
        if(traceOverlay != null && this.a != null) {
            this.c();
        }

        return false;
    }

    static boolean access$14500(c controller, TraceOverlay traceOverlay) {
        return controller.a(traceOverlay);
    }

    /**
     * Clears the attached overlay before an f task for this trace is queued on the i.b() executor,
     * so the old content is gone before the queued work runs.
     */
    final void b(final TraceOverlay traceOverlay) {
        if(traceOverlay != null && this.a != null) {
            this.a.clear();
            i.b().execute(new f(this, traceOverlay));
        }
    }

    final void c(final TraceOverlay traceOverlay) {
        if(this.a != null && traceOverlay != null) {
            boolean animate = traceOverlay.isAnimate();
            this.a.a(animate, traceOverlay.getAnimationTime(), traceOverlay.getAnimationDuration(), traceOverlay.getAnimationType());
            af trail = new af(new ao().a(-15794282).b(14));
            // d() returns null when the overlay has no point list, and that null is passed on
            // unchanged.
            trail.a(this.d(traceOverlay));
            // The fixed style comes from ao, while the colour and width come from this trace
            // through aq.
            trail.a(new aq().d(1032).a(traceOverlay.getColor()).b(traceOverlay.getWidth()));
            trail.c = traceOverlay.isTrackMove();
            this.a.a(trail);
        }
    }

    /**
     * Converts each LatLng with CoordUtil.ll2mc and keeps input order and count: three points in
     * give three GeoPoints out, in the same order.
     */
    private List<GeoPoint> d(TraceOverlay traceOverlay) {
        if(traceOverlay != null && traceOverlay.getPoints() != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            ArrayList<GeoPoint> arrayList = new ArrayList<>();
            Iterator<LatLng> iterator = traceOverlay.getPoints().iterator();

            while(iterator.hasNext()) {
                LatLng latLng = iterator.next();
                arrayList.add(CoordUtil.ll2mc(latLng));
                builder.include(latLng);
            }

            return arrayList;
        } else {
            return null;
        }
    }

    /**
     * Returns the overlay at once while the e task runs on the executor. mListener receives
     * whatever f a() last created, which is null if a() was never called. Null options return
     * null.
     */
    public TraceOverlay a(TraceOptions traceOptions) {
        if(traceOptions == null) {
            return null;
        } else {
            TraceOverlay traceOverlay = traceOptions.getOverlay();
            traceOverlay.mListener = this.f;
            i.b().execute(new e(this, traceOverlay));
            return traceOverlay;
        }
    }

    public void a() {
        this.f = new d(this);
        // 65302: 动画进度与结束, 65303: 轨迹位置更新
        MessageProxy.registerMessageHandler(65302, this.e);
        MessageProxy.registerMessageHandler(65303, this.e);
    }

    public void a(TraceAnimationListener listener) {
        this.d = listener;
    }

    public void b() {
        if(this.a != null) {
            this.a.clear();
            this.a.a();
        }
    }

    /**
     * Setting d to null turns any message still queued on the main looper into a no-op, because
     * the handler checks d before each callback.
     */
    public void c() {
        MessageProxy.unRegisterMessageHandler(65302, this.e);
        MessageProxy.unRegisterMessageHandler(65303, this.e);
        if(this.c_3 == 1 && this.g != null) {
            this.g.removeOverlay(this.a);
        } else if(this.c_3 == 2 && this.h != null) {
            this.h.removeOverlay(this.a);
        }

        if(this.d != null) {
            this.d = null;
        }

        this.i_2 = true;
    }

    public boolean d() {
        return this.i_2;
    }

    /**
     * Bound to the main looper, so every listener callback runs on the main thread.
     */
    private class a extends h {
        a() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message msg) {
            if(msg.what == 65302) {
                // Only values from 1 to 1000 are reported, scaled down by 10 with integer
                // division: 555 gives 55, 1000 gives 100 and 9 gives 0.
                if(msg.arg1 > 0 && msg.arg1 <= 1000 && c.this.d != null) {
                    c.this.d.onTraceAnimationUpdate(msg.arg1 / 10);
                }

                // The finish flag travels in arg2, so a single message can report both the last
                // progress value and the finish.
                if(msg.arg2 == 1 && c.this.d != null) {
                    c.this.d.onTraceAnimationFinish();
                }
            } else if(msg.what == 65303 && c.this.d != null) {
                // Both coordinates arrive scaled by 100, with arg2 passed first: an arg1 of
                // 1234567 becomes 12345.67 before CoordUtil.mc2ll converts the point to LatLng.
                LatLng latLng = CoordUtil.mc2ll(new GeoPoint(msg.arg2 / 100.0F, msg.arg1 / 100.0F));
                c.this.d.onTraceUpdatePosition(latLng);
            }

        }
    }
}
