/*
 * Sends fire-and-forget statistics requests through the hosting BaseActivity's client. Each method
 * returns without sending anything when the activity is missing, is not a BaseActivity, or has a
 * null mAppClient. Otherwise it passes the client's observable to bindObservable with an empty
 * success handler and an ErrorAction whose call is overridden with an empty body, so both replies
 * and failures are ignored. No method returns a result or reports back to its caller.
 */
package com.sylevo.cp365.util;

import android.app.Activity;

import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;

import rx.functions.Action1;

public class StatisticsUtils {

    //护士服务界面停留 匹配客户结果
    public static void nurseRemain(Activity activity, String code, String closePage){
        if(activity == null || !(activity instanceof BaseActivity))return;
            BaseActivity baseActivity = (BaseActivity) activity;
        if(baseActivity.mAppClient == null)return;
            // Overriding call with an empty body drops ErrorAction's own handling, so a failed
            // report gives the user no feedback.
            baseActivity.bindObservable(baseActivity.mAppClient.nurseRemain(code, closePage), new Action1<BaseData>() {
                @Override
                public void call(BaseData baseData) {
                }
            }   , new ErrorAction(baseActivity) {
                @Override
                public void call(Throwable throwable) {}
            });
    }

    // 护士选择界面 带回匹配方案
    public static void nurseReturn(Activity activity, String code){
        if(activity == null || !(activity instanceof BaseActivity))return;
            BaseActivity baseActivity = (BaseActivity) activity;
        if(baseActivity.mAppClient == null)return;
        // Same pattern as nurseRemain: only the request differs, and its outcome is discarded.
        baseActivity.bindObservable(baseActivity.mAppClient.nurseReturn(code), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                    }
                }, new ErrorAction(baseActivity) {
                    @Override
                    public void call(Throwable throwable) {}
                });
    }

    // Reports a tracking point; skipped when either argument is missing
    public static void buriedPointForNurseServices(Activity activity, String code, String content){
        if(code == null || content == null || activity == null || !(activity instanceof BaseActivity))return;
        BaseActivity baseActivity = (BaseActivity) activity;
        if(baseActivity.mAppClient == null)return;
        // The reply body is never read; only sending the request matters.
        baseActivity.bindObservable(baseActivity.mAppClient.buriedPointForNurseServices(code, content), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                    }
                }, new ErrorAction(baseActivity) {
                    @Override
                    public void call(Throwable throwable) {}
                });
    }
}
