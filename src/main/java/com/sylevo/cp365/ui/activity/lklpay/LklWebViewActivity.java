package com.sylevo.cp365.ui.activity.lklpay;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.YiWangTongPayActivity;

/**
 * The Lakala cashier page whose address the recharge request returned, shown like the bank's
 * payment page; the order's details ride along as extras.
 */
public class LklWebViewActivity extends YiWangTongPayActivity {

    public static void start(Context context, String url, String tipContent, String orderId, String nurseNewReward,
                             String roleType, String serviceCode, boolean isReward, String subServiceCode) {
        Intent intent = new Intent(context, LklWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("mtipcontent", tipContent);
        intent.putExtra("orderId", orderId);
        intent.putExtra("nurseNewReward", nurseNewReward);
        intent.putExtra("mroleType", roleType);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("isReward", isReward);
        intent.putExtra("sub_serviceCode", subServiceCode);
        context.startActivity(intent);
    }
}
