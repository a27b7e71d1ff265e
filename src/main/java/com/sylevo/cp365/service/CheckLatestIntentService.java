/*
 * An IntentService whose constructor injects AppClient through Dagger and then sets up a Baidu
 * location client on the main thread; each handled intent sets it up again. On the first fix with
 * valid coordinates, the listener stops location and saves longitude, latitude, city and city code
 * in CaiboSetting. If the current account has userStatus "2" and a non-empty userId, it then
 * reports the position through keepOnline. getSyncStep fetches step data, and on code "0000" it
 * updates StepDetector's static counters, posts a StepChangeEvent and updates today's Step row in
 * PedometerDB.
 */
package com.sylevo.cp365.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.KeepOnlineData;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.caibodata.SyncStepInfoData;
import com.sylevo.cp365.di.component.CheckLatestIntentServiceComponent;
import com.sylevo.cp365.di.component.DaggerCheckLatestIntentServiceComponent;
import com.sylevo.cp365.di.module.CheckNewIntentServiceModule;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CheckLatestIntentService extends IntentService {

    CheckLatestIntentServiceComponent component;
    /**
     * Set by component.inject in the constructor, so it is ready before initMap or getSyncStep use
     * it.
     */
    @Inject
    AppClient mAppClient;
    /**
     * Replaced each time initMap runs; the previous client is stopped and its listener
     * unregistered first.
     */
    LocationClient mLocClient = null;
    MyLocationListenner myListener = null;
    /**
     * Set from the latest valid fix and passed to keepOnline along with city and city code.
     */
    String province = "";
    public static final String TAG = LogUtils.makeLogTag(CheckLatestIntentService.class);

    public static final int NOTIFYID_ORDER = 1;
    public static final int NOTIFYID_MSG = 0;
    public static final String KEY_NOTIFY_PRIVATEMSG = "sx";
    public static final String KEY_NOTIFY_ORDER = "order";
    /**
     * Gives today's date as the yyyyMMdd key used by PedometerDB.loadSteps.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    public CheckLatestIntentService() {
        super(TAG);
        // Built in the constructor, so CaiboApp.getInstance() must already exist when the system
        // creates this service.
        component = DaggerCheckLatestIntentServiceComponent.builder()
                .appComponent(CaiboApp.getInstance().getComponent())
                .checkNewIntentServiceModule(new CheckNewIntentServiceModule(this))
                .build();
        component.inject(this);
        LogUtils.LOGD(TAG, "start");
        // initMap also runs in onHandleIntent, so the first intent sets up a second client, and
        // that second run stops the first one.
        initMap();

    }

    private void initMap() {
        // Observing Observable.just(1) on the main thread moves this body onto the main looper,
        // whether it is called from the constructor or from onHandleIntent's worker thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {

                LogUtils.LOGD(TAG, "initMap");

                if (mLocClient != null) {
                    mLocClient.unRegisterLocationListener(myListener);//注销观察者
                    mLocClient.stop();//停止定位
                }
                myListener = new MyLocationListenner();
                try {
                    // If the constructor throws, mLocClient keeps its earlier stopped value, which
                    // is then re-registered and restarted, or stays null on the first run, which
                    // skips the setup below.
                    LocationClient.setAgreePrivacy(true);
                    mLocClient = new LocationClient(CaiboApp.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mLocClient != null) {
                    mLocClient.registerLocationListener(myListener);//注册观察者
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);
                    option.setIsNeedAddress(true);//true设置定位结果包含地址信息
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                    option.setCoorType("bd09ll");// 返回的定位结果坐标系
                    // Fixes keep arriving every 1000 ms until the listener stops the client.
                    option.setScanSpan(1000);//设置扫描的间隔，单位毫秒
                    mLocClient.setLocOption(option);
                    mLocClient.start();//开始定位
                }

            }
        });

    }

    public void getSyncStep(String AccountId, String deviceId, String stepNum, String time, String isOnline) {
        // Both the request and the callback run on new threads, so StepChangeEvent is posted off
        // the main thread.
        mAppClient.getSyncStepInfo(AccountId, deviceId, stepNum, time, isOnline).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Action1<SyncStepInfoData>() {
            @Override
            public void call(SyncStepInfoData data) {
                // Only code "0000" has any effect; other codes change nothing.
                if (data.getCode().equals("0000")) {
                    Account mAccount = CaiboApp.getInstance().getCurrentAccount();
                    // CURRENT_SETP and temtStep both take the server's step count, and AMOUNT
                    // takes its amount.
                    StepDetector.CURRENT_SETP = data.getData().getStepNum();
                    StepDetector.AMOUNT = data.getData().getAmount();
                    StepDetector.temtStep = data.getData().getStepNum();
                    EventBus.getDefault().post(new StepChangeEvent(data.getData().getStepNum(), data.getData().getAmount()));
                    if (mAccount != null) {
                        // Looks up today's row by userId and date. A missing row is not created,
                        // so only an existing row gets the server count.
                        Step oldt = PedometerDB.getInstance(CaiboApp.getInstance()).loadSteps(mAccount.userId, sdf.format(new Date()));
                        if (oldt != null) {
                            oldt.setNumber(data.getData().getStepNum());
                            PedometerDB.getInstance(CaiboApp.getInstance()).updateStep(oldt);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        initMap();
    }


    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        /**
         * Counts invalid fixes since the last valid one.
         */
        private int count = 0;

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix counts as valid only when it is non-null and neither coordinate equals
            // Double.MIN_VALUE.
            if (location != null && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                count = 0;
                // Stopping on the first valid fix ends the one-second scan, so each setup handles
                // at most one valid fix.
                mLocClient.stop();//停止定位
                StringBuffer sb = new StringBuffer(256);
                sb.append(String.format("纬度：%f 经度：%f", location.getLatitude(), location.getLongitude()));//获得经纬度
                // String.valueOf of a double is never empty, so both coordinates are stored on
                // every valid fix.
                if (!TextUtils.isEmpty(String.valueOf(location.getLongitude()))) {
                    CaiboSetting.setStringAttr(CaiboApp.getInstance(), "LONGTITUDE", String.valueOf(location.getLongitude()));
                }
                if (!TextUtils.isEmpty(String.valueOf(location.getLatitude()))) {
                    CaiboSetting.setStringAttr(CaiboApp.getInstance(), "LATITUDE", String.valueOf(location.getLatitude()));
                }
                LogUtils.LOGD(TAG, sb.toString());
                String city = location.getCity();
                String city_code = location.getCityCode();
                // City and city code are written only when non-empty, so earlier saved values
                // survive a fix that lacks them.
                if (!TextUtils.isEmpty(city)) {
                    CaiboSetting.setStringAttr(CaiboApp.getInstance(), "CITY", city);
                }
                if (!TextUtils.isEmpty(city_code)) {
                    CaiboSetting.setStringAttr(CaiboApp.getInstance(), "CITYCODE", city_code);
                }
                LogUtils.LOGD(TAG, "-----city_code-------" + city_code);
                province = location.getProvince();
                final Account mAccount = CaiboApp.getInstance().getCurrentAccount();
                // Without a signed-in account, nothing is reported, but the location has already
                // been saved.
                if (mAccount == null) {
                    return;
                }
                final String longtitude = CaiboSetting.getStringAttr(CaiboApp.getInstance(), "LONGTITUDE");
                final String latitude = CaiboSetting.getStringAttr(CaiboApp.getInstance(), "LATITUDE");
                // Reporting needs stored coordinates, a city and city code from this fix,
                // userStatus "2" and a non-empty userId.
                if (!TextUtils.isEmpty(longtitude) && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(city_code)
                        && !TextUtils.isEmpty(mAccount.userStatus) && mAccount.userStatus.equals("2") && mAccount != null && mAccount.userId.length() > 0) {
                    // The four empty strings are sent as they are; city code, city and province
                    // come from this fix.
                    mAppClient.keepOnline(mAccount.userId, longtitude, latitude, "", "", "", "", city_code, city, province).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Action1<KeepOnlineData>() {
                        @Override
                        public void call(KeepOnlineData keepOnlineData) {
                            LogUtils.LOGD(TAG, "KeepOnlineData");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
                }
            } else {
                // Stops after two invalid fixes in a row; for example, invalid then invalid stops
                // the client, while invalid then valid resets count to 0.
                if (++count >= 2) {
                    mLocClient.stop();//停止定位
                }
            }
        }

    }

}
