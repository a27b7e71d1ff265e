/*
 * Shows how to obtain coupons and offers a hotline row that opens the phone dialer with a fixed
 * number when tapped.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

/**
 * 优惠券怎么领
 */
public class HowGetCouponsActivity extends BaseActivity {
    protected Context mContext;

    @OnClick(R.id.service_phone_ll)
    void clickHotLine() {
        // ACTION_DIAL only fills in the dialer and waits for the user, so no call permission is
        // needed.
        Uri uri = Uri.parse("tel:4000000000");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // Starts the dialer in a new task instead of stacking it on this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howgetcoupons);
        // Binding must follow setContentView, because the hotline row has to exist when its click
        // listener is attached.
        ButterKnife.bind(this);

    }
}
