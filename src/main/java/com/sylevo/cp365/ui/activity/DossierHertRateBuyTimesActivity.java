package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * 购买读图次数: the app offers no way to buy reading times, so the page only says so.
 */
public class DossierHertRateBuyTimesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_review);
        setTitle("购买读图次数");
        ((TextView) findViewById(R.id.ecg_review_tv)).setText("暂不支持在线购买读图次数");
    }
}
