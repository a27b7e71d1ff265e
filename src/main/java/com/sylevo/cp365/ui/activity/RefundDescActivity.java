package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.R;

/**
 * Refund and change rules of a nurse-help order, opened from the booking form's tips link.
 */
public class RefundDescActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, RefundDescActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_desc);
        getSupportActionBar().setTitle("退改说明");
    }
}
