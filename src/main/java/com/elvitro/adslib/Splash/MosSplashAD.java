/*
 * Implements the general-type splash ad for an activity whose content view already holds the
 * expected splash views. The constructor finds the container, skip label, placeholder image and
 * app-logo image by resource name. It reads whether the logo should stay visible and creates the
 * underlying SplashAD with itself as the SDK listener. Each SDK callback is forwarded to
 * madListner, and some first update the views. The listener passed to the constructor may be null,
 * so setListener must supply one before any callback arrives.
 */
package com.elvitro.adslib.Splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.adslib.core.AdConfigStore;
import com.elvitro.adslib.core.AdConstants;
import com.elvitro.adslib.core.ResourceUtil;
import com.elvitro.adslib.core.SplashADFactory;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class MosSplashAD extends MosSplashADBase implements SplashADListener {

    /**
     * Holds the config value read at construction; only the exact string "1" keeps the app logo
     * visible once the ad appears.
     */
    private String strAppLogIsShow = "";
    private static final String SKIP_TEXT = "跳过 %d";
    private MosSplashADListener madListner;
    private SplashAD splashAD;
    private Activity mAct;
    private ImageView applog;
    private TextView skipView;
    private ImageView splashHolder;

    public MosSplashAD(final Activity activity, MosSplashADListener adListner, int fetchDelay) {
        super(activity, adListner, fetchDelay);

        Log.d("AdsLog", "MosSplashAD MosSplashAD new:");
        madListner = adListner;
        mAct = activity;

        // The ids are looked up by name at run time, so the activity must have called
        // setContentView with a layout that defines these names before this constructor runs.
        int containerId = ResourceUtil.getResId(mAct, "elvitro_splash_container");
        int skipViewId = ResourceUtil.getResId(mAct, "elvitro_splash_skip_view");
        int spHolderId = ResourceUtil.getResId(mAct, "elvitro_splash_holder");

        int mosSplashAppLogId = ResourceUtil.getResId(mAct, "elvitro_splash_app_logo");

        applog = (ImageView)mAct.findViewById(mosSplashAppLogId);
        strAppLogIsShow = AdConfigStore.getConfigValue(mAct, "elvitro_Splash_AppLog");
        Log.d("AdsLog", "strAppLogIsShow :" + strAppLogIsShow);
        ViewGroup container = (ViewGroup) mAct.findViewById(containerId);
        skipView = (TextView) mAct.findViewById(skipViewId);
        splashHolder = (ImageView) mAct.findViewById(spHolderId);
        // Passing this as the listener routes all SDK splash events through the overrides below.
        splashAD = SplashADFactory.create(activity, container, skipView, this, fetchDelay);
        // Marks this as the general type, which the hosting activity checks in onPause and
        // onResume to manage its jump flag.
        setSplashType(AdConstants.GENERAL_TYPE);
    }

    @Override
    public void setListener(MosSplashADListener adListner) {
        madListner =  adListner;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onADDismissed() {
        madListner.onADDismissed();
    }

    @Override
    public void onNoAD(AdError error) {
        madListner.onNoAD(error);
    }

    @Override
    public void onADPresent() {
        // hide the placeholder image once the ad is shown
        splashHolder.setVisibility(View.INVISIBLE);
        Log.d("AdsLog", "onADPresent strAppLogIsShow :" + strAppLogIsShow);

        // Any value other than "1", including an empty string, hides the logo with GONE so it no
        // longer takes layout space.
        if (!strAppLogIsShow.equals("1")) {
            applog.setVisibility(View.GONE);
        }

        madListner.onADPresent();
    }

    @Override
    public void onADClicked() {
        madListner.onADClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Converts milliseconds to whole seconds with rounding, so 4600 ms becomes 4.6 and shows
        // as 5, and 4400 ms shows as 4.
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        madListner.onADTick(millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        madListner.onADExposure();
    }

}
