/*
 * Extends the base splash-ad screen to attach an ad listener and to decide where to go afterwards.
 * fetchSplashAD runs the parent's fetch, reads the optional "advertisementPageId" extra, then
 * installs a listener that logs each ad event under the "AdsLog" tag and, on a click, reports that
 * click to the server with the id. goTargetActivity closes the splash instead of navigating when
 * the launching intent names a different "jumpToClass".
 */
package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.elvitro.adslib.Splash.MosSplashADListener;
import com.elvitro.adslib.Splash.MosSplashActivity;
import com.qq.e.comm.util.AdError;
import com.sylevo.cp365.caibodata.CountADPicData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MosSplashActivityNew extends MosSplashActivity {

    /**
     * Stays empty when the launching intent has no "advertisementPageId" extra; a click is then
     * still reported, carrying the empty id.
     */
    String advertisementPageId="";
    @Override
    protected void fetchSplashAD() {
        super.fetchSplashAD();
        if(getIntent().hasExtra("advertisementPageId")){
           advertisementPageId=  getIntent().getStringExtra("advertisementPageId");
        }

        setListener(new MosSplashADListener() {
            @Override
            public void onADDismissed() {
                Log.d("AdsLog", "SplashAD onADDismissed:");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d("AdsLog", "MosSplashActivity SplashAD onNoAD: " + "errcode:" + error.getErrorCode() + " errmsg:" + error.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                Log.d("AdsLog", "MosSplashActivity onADPresent:");

            }

            @Override
            public void onADClicked() {
                Log.d("AdsLog", "MosSplashActivity onADClicked:");
                // The report runs on a new thread and delivers on the main thread; the returned
                // data is ignored and any error goes to ErrorAction with this activity.
                AppClient.getInstance().countStartADPic(advertisementPageId, "0").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<CountADPicData>() {
                                    @Override
                                    public void call(CountADPicData baseData) {

                                    }
                                }, new ErrorAction(MosSplashActivityNew.this));
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.d("AdsLog", "MosSplashActivity SplashAD onADTick: " + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                Log.d("AdsLog", "MosSplashActivity SplashAD onADExposure:");
            }
        });
    }

    @Override
    protected void goTargetActivity(boolean isWebUrl, boolean newClaTask , int type  ,   String className) {
        // A non-empty "jumpToClass" that differs from this activity's local class name means
        // another screen was asked for, so the splash just finishes; an absent, empty or matching
        // value falls through to the parent's navigation.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("jumpToClass"))&& !getIntent().getStringExtra("jumpToClass").equals(getLocalClassName())){
            finish();
        }else {
            super.goTargetActivity(isWebUrl, newClaTask, type, className);
        }
    }
}
