/*
 * Base splash activity that sequences SDK start-up, runtime permissions and the hand-off to the
 * app's target screen. onCreate starts ElviTroTool.init, whose callback either continues to the
 * permission step or forwards with a failure. On Android 6 and later, the phone-state, storage and
 * fine-location permissions are requested before fetchSplashAD runs, and a denial sends the user
 * to the app's settings page. Subclasses override fetchSplashAD and call goTargetActivity, which
 * always launches the target by action within this package and finishes this activity.
 */
package com.elvitro.adslib.Splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.elvitro.adslib.ElviTroListener;
import com.elvitro.adslib.ElviTroTool;
import com.elvitro.adslib.MosError;

import java.util.ArrayList;
import java.util.List;

public class MosSplashBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
    }

    /**
     * Init completes through the listener callback, so nothing after this method may assume the
     * SDK is ready.
     */
    private void initSDK() {
        new ElviTroTool();
        Log.d("AdsLog", "MosSplashActivity onCreate ElviTroTool init call");
        // start tool initialize
        ElviTroTool.init(this, new ElviTroListener() {
            @Override
            public void onFail(MosError error) {
                Log.d("AdsLog", "ElviTroTool init onFail code:" + error.getErrorCode() + ", errmsg:" + error.getErrorMsg());
                initSDKFail(error); //Notification user initialization failure
            }

            @Override
            public void onSuccess() {
                Log.d("AdsLog", "ElviTroTool onSuccess:");
                initSDKSuccess(); //Notification user initialization success
            }
        });
    }

    /**
     * Below API 23 permissions are granted at install time, so the ad is fetched directly.
     */
    protected void initSDKSuccess() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }
    }

    /**
     * SDK failure forwards with both flags false and the tool's error code; the message keeps the
     * prefix text followed by the error message.
     */
    protected void initSDKFail(MosError error) {
        String errMsg = "ElviTroTool init onFail code:" + error.getErrorMsg();
        goTargetActivity(false, false, error.getErrorCode(), errMsg);
    }

    /**
     * Targets whichever activity in this app handles the action "MosSplashActivityToTarget",
     * passing success flags and error details, then finishes so the splash leaves the back stack.
     */
    protected void goTargetActivity(boolean sdkInit, boolean splashLoad, int errCode, String errMsg) {

        Intent intent = new Intent();
        intent.setAction("MosSplashActivityToTarget");

        intent.putExtra("isSDKInitSuccess", sdkInit);
        intent.putExtra("isSplashSuccess", splashLoad);

        // The code is sent as a String extra, so 810 arrives as "810" and the receiver must read
        // it with getStringExtra; a null errMsg arrives as "null".
        intent.putExtra("errCode", "" + errCode);
        intent.putExtra("errMsg", "" + errMsg);

        intent.setPackage(getPackageName());
        startActivity(intent);

        finish();
    }

    /**
     * Empty hook reached after successful init and permissions; subclasses put the actual ad
     * loading here.
     */
    protected void fetchSplashAD() {

    }

    private void permissionSuccess() {
        fetchSplashAD();
    }

    /**
     * Shows a long toast, opens this app's settings details page and finishes, so the target
     * activity is not started on this path.
     */
    private void permissionFail() {
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                Toast.LENGTH_LONG).show();

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));

        startActivity(intent);
        finish();
    }

    /**
     * Collects only the permissions not yet granted; if none are missing the ad is fetched at once
     * without a system dialog.
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 如果需要的权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            permissionSuccess();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult, or the result
            // is treated as a failure.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true for an empty results array, since no entry equals PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denied permission, leads to permissionFail.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            permissionSuccess();
        } else {
            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            permissionFail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 禁用back（后退）和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
