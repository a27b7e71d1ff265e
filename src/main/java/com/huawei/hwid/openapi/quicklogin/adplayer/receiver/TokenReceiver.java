/*
 * Listens for the broadcasts that end an SMS-authorised login step and forwards each one to a
 * BaseLoginAction bound to an activity. registerTokenReceiver first unregisters every receiver
 * held in a static list, so only the newest receiver stays registered through it. onReceive
 * dispatches on the action and then unregisters itself whatever the outcome.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huawei.hwid.openapi.quicklogin.adplayer.BaseLoginAction;
import com.huawei.hwid.openapi.quicklogin.result.ResultNotifier;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TokenReceiver extends BroadcastReceiver {

    /**
     * Shared by all instances; it tracks the receivers registered through registerTokenReceiver so
     * that unregisterAll can drop them.
     */
    private static List receivers = new ArrayList();

    private Activity activity;

    private BaseLoginAction loginHelper;

    public TokenReceiver(Activity activity, BaseLoginAction helper) {
        loginHelper = helper;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        try {
            HwIdLogger.info("JSInterface", "receiver brodcast ");
            String action = intent.getAction();
            HwIdLogger.info("JSInterface", "broadcast ation =" + action);
            Bundle bundle = intent.getExtras();
            // An action with no match, such as the registered smsauth.fail action, lands in the
            // final branch and reports result code 1009. A null action, or a missing bundle in the
            // after.smsauth case, throws here and is handled by the catch block.
            if (action.equals("com.huawei.hwid.opensdk.smsauth.success")) {
                loginHelper.startLogin(activity, bundle);
            } else if (action.equals("com.huawei.hwid.opensdk.switch.other")) {
                loginHelper.switchToOtherLogin(activity);
            } else if (action.equals("com.huawei.hwid.opensdk.after.smsauth")) {
                String userAccount = bundle.getString("userAccount");
                loginHelper.afterSmsAuth(activity, userAccount);
            } else {
                HwIdLogger.info("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "user cancel quick login");
                ResultNotifier.notifyResult(context, 1009, null);
            }
            // Unregistering after every handled broadcast makes each receiver single-use.
            unregisterTokenReceiver(activity.getApplicationContext(), this);
        } catch (Exception e) {
            HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", e.toString(), e);
            unregisterTokenReceiver(activity.getApplicationContext(), this);
        }
    }

    public static void registerTokenReceiver(Context ctx, TokenReceiver receiver) {
        unregisterAll(ctx);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.hwid.opensdk.smsauth.success");
        filter.addAction("com.huawei.hwid.opensdk.smsauth.fail");
        filter.addAction("com.huawei.hwid.opensdk.switch.other");
        filter.addAction("com.huawei.hwid.opensdk.after.smsauth");
        // From Android 13 the not-exported flag stops other apps from sending these actions. Older
        // versions instead require senders to hold a permission whose name is built from the app's
        // package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(receiver, filter, ctx.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        receivers.add(receiver);
    }

    public static void unregisterTokenReceiver(Context ctx, TokenReceiver receiver) {
        try {
            if (receiver != null) {
                receivers.remove(receiver);
            }
            // Errors from unregistering, such as a receiver that is not currently registered, are
            // logged and not thrown.
            ctx.unregisterReceiver(receiver);
        } catch (Exception e) {
            HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", e.toString(), e);
        }
    }

    private static void unregisterAll(Context ctx) {
        final Iterator it = receivers.iterator();
        // Each unregister is tried on its own, so one failure does not stop the rest; the list is
        // then emptied regardless.
        while (it.hasNext()) {
            try {
                final BroadcastReceiver receiver = (BroadcastReceiver) it.next();
                ctx.unregisterReceiver(receiver);
            } catch (Exception e) {
                HwIdLogger.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", e.toString(), e);
            }
        }
        receivers.clear();
    }

}
