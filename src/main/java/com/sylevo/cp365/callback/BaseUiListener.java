/*
 * Handles the result of a QQ share through Tencent's IUiListener. A completed share shows a
 * success toast and sets the "iscreatesharedialog" flag in CaiboSetting. A cancel shows a toast,
 * and an error is only logged.
 */
package com.sylevo.cp365.callback;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.util.CaiboSetting;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {
    /**
     * Toasts and the setting use the context from CaiboApp.getContext(), read once when the
     * listener is built.
     */
    Context mContext = CaiboApp.getContext();

    @Override
    public void onComplete(Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException here.
        doComplete((JSONObject)response);
    }

    protected void doComplete(JSONObject values) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        CaiboSetting.setBooleanAttr(mContext,"iscreatesharedialog",true);
    }

    @Override
    public void onError(UiError e) {
        // A missing detail is logged as "unknown error".
        if (e.errorDetail == null) {
            Log.e("QQShareError", "unknown error");
        } else {
            Log.e("QQShareError", e.errorDetail);
        }
    }

    @Override
    public void onCancel() {
        Toast.makeText(mContext, "分享被取消", Toast.LENGTH_SHORT).show();
    }
}
