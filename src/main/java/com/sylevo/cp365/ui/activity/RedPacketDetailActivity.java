/*
 * Shows a red packet's amount and validity on a pull-to-zoom screen and links on to the coupon
 * list. Callers build the launch intent with getRedPacketDetailActivity. initBundle reads its two
 * extras back into the text views, after loadViewForCode has attached the zoom header and content
 * views.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.sylevo.cp365.R;

public class RedPacketDetailActivity extends BaseActivity {
    TextView red_packet_money_tv;
    TextView validity_time_tv;
    TextView watch_bouns_tv;
    public static final String KEY_MONEY = "redpacket_money";
    public static final String KEY_TIME = "redpacket_time";
    public String money="";
    public String time ="";
    PullToZoomScrollViewEx scrollView;
    /**
     * Packs money and time under KEY_MONEY and KEY_TIME, the same keys that initBundle reads back.
     */
    public static Intent getRedPacketDetailActivity(Context context, String money, String time) {
        Intent mIntent = new Intent(context, RedPacketDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_MONEY, money);
        mBundle.putString(KEY_TIME, time);
        mIntent.putExtras(mBundle);
        return mIntent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_packet_pack_layout);
        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        // The text views below are looked up through the scroll view's pull root view, so the
        // header and content layouts are attached first.
        loadViewForCode();
        red_packet_money_tv = (TextView) scrollView.getPullRootView().findViewById(R.id.red_packet_money_tv);
        validity_time_tv = (TextView) scrollView.getPullRootView().findViewById(R.id.validity_time_tv);
        watch_bouns_tv = (TextView) scrollView.getPullRootView().findViewById(R.id.watch_bouns_tv);
        initBundle();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        int mScreenWidth = displayMetrics.widthPixels;
        // The header is the full screen width and 30 dp tall; e.g. at density 2.0 that is 60 px.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (30 * displayMetrics.density));
        scrollView.setHeaderLayoutParams(headerParams);
        watch_bouns_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon list with "0" as the first argument and empty strings for the
                // other seven.
                Intent toMyCoupons = MyCouponsActivity.getMyCouponsInfoIntent(RedPacketDetailActivity.this, "0","","","","","","","");
                RedPacketDetailActivity.this.startActivity(toMyCoupons);
            }
        });
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        money = bundle.getString(KEY_MONEY);
        time = bundle.getString(KEY_TIME);
        // A non-empty time that lacks the validity marker gets the prefix in front; e.g. time "T"
        // becomes the prefix followed by "T". A value that already contains the marker is shown
        // unchanged.
        if (!TextUtils.isEmpty(time)) {
            if (!time.contains("有效期")) {
                time = "有效期至"+ time;
            }
        }
        // Null or empty values are shown as empty text.
        red_packet_money_tv.setText(TextUtils.isEmpty(money)?"":money);
        validity_time_tv.setText(TextUtils.isEmpty(time)?"":time);
    }

    /**
     * Inflates the zoom header and content layouts and installs them on the scroll view with
     * parallax turned off; it looks the scroll view up again locally.
     */
    private void loadViewForCode() {
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        View headView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.profile_content_view, null, false);
        scrollView.setZoomView(headView);
        scrollView.setScrollContentView(contentView);
        scrollView.setParallax(false);
    }
}
