/*
 * Uses MGCommonOrderDetailActivity with certificate and insurance display off, a fixed
 * mQiangYueTip text and no reviewWorkflowUrl. The constructor sets these values before the base
 * onCreate and init run.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

public class OrderDetailActivity extends MGCommonOrderDetailActivity {
    public OrderDetailActivity() {
        isCertificateVisible = false;
        isShowInsurance = false;
        mQiangYueTip = "正在等待医护接单... ...";
        reviewWorkflowUrl = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
    }
}
