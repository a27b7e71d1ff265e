/*
 * RxJava error handler that first closes any open dialog, then turns the throwable into user
 * feedback. Parse failures show a server message decoded from JSON, and security failures log the
 * user out. Network, server and conversion failures show fixed strings, and any other throwable
 * shows a decoded or raw message. The three constructors differ only in where the Context comes
 * from.
 */
package com.sylevo.cp365.network;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.exception.ConversionThrowable;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;
import com.sylevo.cp365.service.apn.LogUtil;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

public class ErrorAction implements Action1<Throwable> {
    public static final String TAG = LogUtil.makeLogTag(ErrorAction.class);

    Context context;

    /**
     * getActivity() returns null when the fragment is not attached; only closeDialog checks for
     * null, so call needs an attached fragment.
     */
    public ErrorAction(BaseFragment fragment) {
        context = fragment.getActivity();
    }

    public ErrorAction(BaseActivity context) {
        this.context = context;
    }

    public ErrorAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        // Runs before any branch, so a loading dialog is dismissed whatever the error.
        closeDialog();

        if (throwable instanceof ParseThrowable) {
            LogUtils.LOGD(TAG, context.getString(R.string.parseerror));
            try {
                Gson gson = new Gson();
                // The message is expected to hold a BaseData JSON body. A code of "0000" counts as
                // success and shows nothing, and a null code throws inside the try, where it is
                // only printed.
                BaseData baseData = gson.fromJson(throwable.getMessage(), BaseData.class);
                if (baseData != null && baseData.getMessage() != null && baseData.getMessage().length() > 0 && !baseData.getCode().equals("0000")) {
                    Toast.makeText(context, baseData.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else if (throwable instanceof SecurityThrowable) {
            CaiboApp.getInstance().doMGLogout();
            // After logout the current screen closes, unless it is MainActivity or the login
            // screen.
            if (context instanceof BaseActivity && !(context instanceof MainActivity) && !(context instanceof MGNewLoginActivity)) {
                ((BaseActivity) context).finish();
            }
            if (throwable.getMessage().length() > 0)
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
        }
        else if (throwable instanceof NetErrorThrowable) {
            Toast.makeText(context, context.getString(R.string.neterror), Toast.LENGTH_LONG).show();
        }
        else if (throwable instanceof ServerErrorThrowable) {
            Toast.makeText(context, R.string.servererror, Toast.LENGTH_LONG).show();
        }
        else if (throwable instanceof ConversionThrowable) {
            Toast.makeText(context, context.getString(R.string.conversionerror), Toast.LENGTH_LONG).show();
        }
        else  {
            // A null or empty message shows nothing. Otherwise, a message that parses as BaseData
            // with a non-empty message and a code other than "0000" shows that message, and
            // anything else is shown raw. For example, {"code":"1001","message":"Balance low"}
            // toasts Balance low, while timeout is not JSON and toasts timeout.
            if( throwable.getMessage() != null && throwable.getMessage().length() > 0 ) {
                Gson gson = new Gson();
                BaseData baseData = null;
                try {
                    baseData = gson.fromJson(throwable.getMessage(), BaseData.class);
                }catch (Exception ignored){}
                if (baseData != null && baseData.getMessage() != null && baseData.getMessage().length() > 0 && !"0000".equals(baseData.getCode())) {
                    Toast.makeText(context, baseData.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Only a BaseActivity has a dialog to close; a null or other Context is left alone.
     */
    private void closeDialog() {
        if (context == null)
            return;
            if (context instanceof BaseActivity)
                ((BaseActivity) context).closeDialog();
    }
}
