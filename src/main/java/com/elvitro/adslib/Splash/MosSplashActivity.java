/*
 * Picks, lays out and runs the splash ad once the base activity has initialised the SDK and
 * obtained permissions. fetchSplashAD reads the main app's splash position and chooses a layout
 * and implementation from the screen orientation and the configured type. It then installs a
 * listener that moves on to the target activity when the ad is dismissed or fails. Any config
 * problem forwards at once with error 810. The canJump flag, shared by next, onPause and onResume,
 * keeps a general splash from leaving while the activity is in the background.
 */
package com.elvitro.adslib.Splash;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.elvitro.adslib.MosError;
import com.elvitro.adslib.core.AdConfig;
import com.elvitro.adslib.core.AdConfigStore;
import com.elvitro.adslib.core.AdConstants;
import com.elvitro.adslib.core.AdPosInfo;
import com.elvitro.adslib.core.ResourceUtil;
import com.qq.e.comm.util.AdError;

public class MosSplashActivity extends MosSplashBaseActivity {

    /**
     * Null until fetchSplashAD creates an implementation; onPause, onResume, setListener and
     * onDestroy all check for null.
     */
    private MosSplashADBase mSplashAD = null;
    /**
     * Cleared on pause for general splashes; next only navigates while it is true, otherwise it
     * re-arms it so the following onResume performs the jump.
     */
    public boolean canJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called by the base activity after SDK init and any permission request; both the config and
     * the position entry must be valid before any layout is set.
     */
    @Override
    protected void fetchSplashAD() {


        AdConfig config = AdConfigStore.get(AdConstants.MAIN_APP);
        AdPosInfo posInfo = config.getPosConfig(AdConstants.SPLASH_POS).getDefault();

        if (config.isValid() && posInfo.isValid()) {
            int ot = getResources().getConfiguration().orientation;

            if (ot == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d("AdsLog", "MosSplashActivity onCreate ORIENTATION_LANDSCAPE");

                // Landscape has only native and template layouts, so a general-type entry is
                // swapped for its fallback before the type is examined.
                if (posInfo.type.equals(AdConstants.GENERAL_TYPE)) {
                    posInfo = config.getPosConfig(AdConstants.SPLASH_POS).getFallback(AdConstants.GENERAL_TYPE);
                }

                // The fallback is checked again, since it may be missing or invalid even when the
                // default entry was valid.
                if (posInfo.isValid()) {
                    if (posInfo.type.equals(AdConstants.NATIVE_TYPE)) {
                        setContentView(ResourceUtil.getLayoutId(this, "elvitro_nsplash_activity_landscape"));
                        mSplashAD = new MosNSplashAD(this, null, 0);
                    } else if (posInfo.type.equals(AdConstants.TEMPLATE_TYPE)) {
                        setContentView(ResourceUtil.getLayoutId(this, "elvitro_nsplash_activity_landscape"));
                        mSplashAD = new MosTSplashAD(this, null, 0);
                    } else {
                        Log.d("AdsLog", "MosSplashActivity fetchSplashAD 配置错误 没有id");
                        MosError mosError = new MosError(810, "开屏 横 广告类型 配置错误 ！！");
                        goTargetActivity(true, false, mosError.getErrorCode(), mosError.getErrorMsg());
                        return;
                    }
                } else {
                    MosError mosError = new MosError(810, "开屏 横 appid 或 广告位id 无效或为没有配置 ！！");
                    goTargetActivity(true, false, mosError.getErrorCode(), mosError.getErrorMsg());
                    return;
                }

            } else if (ot == Configuration.ORIENTATION_PORTRAIT) {
                Log.d("AdsLog", "MosSplashActivity onCreate ORIENTATION_PORTRAIT");
                // Portrait supports all three types; general uses its own layout while native and
                // template share the portrait native layout.
                if (posInfo.type.equals(AdConstants.GENERAL_TYPE)) {
                    setContentView(ResourceUtil.getLayoutId(this, "elvitro_activity_splash"));
                    mSplashAD = new MosSplashAD(this, null, 0);
                } else if (posInfo.type.equals(AdConstants.NATIVE_TYPE)) {
                    setContentView(ResourceUtil.getLayoutId(this, "elvitro_nsplash_activity_portrait"));
                    mSplashAD = new MosNSplashAD(this, null, 0);
                } else if (posInfo.type.equals(AdConstants.TEMPLATE_TYPE)) {
                    setContentView(ResourceUtil.getLayoutId(this, "elvitro_nsplash_activity_portrait"));
                    mSplashAD = new MosTSplashAD(this, null, 0);
                } else {
                    Log.d("AdsLog", "MosSplashActivity fetchSplashAD 配置错误 没有id");
                    MosError mosError = new MosError(810, "开屏 竖 广告类型 配置错误 ！！");
                    goTargetActivity(true, false, mosError.getErrorCode(), mosError.getErrorMsg());
                    return;
                }
            }

            // Passing null installs only the internal handling, with no outer listener to notify.
            // If the orientation was neither landscape nor portrait, mSplashAD is still null here
            // and this returns at once.
            setListener(null);
        } else {
            MosError mosError = new MosError(810, "开屏 appid 或 广告位id 无效或为没有配置 ！！");
            goTargetActivity(true, false, mosError.getErrorCode(), mosError.getErrorMsg());
        }
    }

    /**
     * Wraps adListener so every ad event is logged and forwarded when adListener is non-null,
     * while dismissal and failure also drive navigation here.
     */
    protected void setListener(final MosSplashADListener adListener) {

        if (mSplashAD == null) {
            return;
        }

        mSplashAD.setListener(new MosSplashADListener() {
            @Override
            public void onADDismissed() {
                Log.d("AdsLog", "SplashAD onADDismissed:");
                if (adListener != null) {
                    adListener.onADDismissed();
                }
                // Dismissal goes through next so the canJump state decides whether to leave now or
                // wait for onResume.
                next();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("AdsLog", "MosSplashActivity SplashAD onNoAD: errcode:" + adError.getErrorCode() + " errmsg:" + adError.getErrorMsg());

                if (adListener != null) {
                    adListener.onNoAD(adError);
                }

                // A failed load leaves at once with SDK init marked successful and splash marked
                // failed, carrying the SDK's error code and message.
                goTargetActivity(true, false, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                Log.d("AdsLog", "MosSplashActivity onADPresent:");
                if (adListener != null) {
                    adListener.onADPresent();
                }
            }

            @Override
            public void onADClicked() {
                Log.d("AdsLog", "MosSplashActivity onADClicked:");
                if (adListener != null) {
                    adListener.onADClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.d("AdsLog", "MosSplashActivity SplashAD onADTick: " + millisUntilFinished);
                if (adListener != null) {
                    adListener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onADExposure() {
                Log.d("AdsLog", "MosSplashActivity SplashAD onADExposure:");
                if (adListener != null) {
                    adListener.onADExposure();
                }
            }
        });
    }

    /**
     * Example: an ad click sends the user away, onPause clears canJump, and the dismissal arrives
     * while paused. next then only sets canJump back to true, and the later onResume calls next
     * again, which navigates.
     */
    protected void next() {

        if (canJump) {
            goTargetActivity(true, true, 0, "Success");
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the general splash uses the pause guard; native and template splashes leave canJump
        // untouched.
        if (mSplashAD != null && mSplashAD.getSplashType() == AdConstants.GENERAL_TYPE) {
            this.canJump = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If canJump is still true here, a dismissal arrived while paused and next has re-armed
        // it, so navigation happens now. If it is false, the flag is reset so that a later
        // dismissal can navigate.
        if (mSplashAD != null && mSplashAD.getSplashType() == AdConstants.GENERAL_TYPE) {
            if (this.canJump) {
                next();
            }
            this.canJump = true;
        }
    }

    @Override
    protected void onDestroy() {

        // The ad is released and the field cleared before the superclass teardown, so later null
        // checks skip it.
        if (mSplashAD != null) {
            mSplashAD.destroy();
            mSplashAD = null;
        }
        super.onDestroy();
    }
}
