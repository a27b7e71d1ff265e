/*
 * Reads the saved record's data from the starting intent, shows the measuring time and, when a
 * picture URL is given, the ECG image, and offers two buttons. The history button opens
 * DossierHertRateHistoryActivity with the userId, monitorId and healthInfoId extras copied
 * unchanged, then closes this screen. The other button only closes it.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.GlideUtil;

/**
 * 记录成功: shown after a heart-rate record was saved; shows its time and ECG picture and leads to
 * the heart-rate history of the same patient.
 */
public class TzDossierRecordSuccActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_record_succ);
        setTitle("记录成功");
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.record_succ_time_tv)).setText("测量时间: " + intent.getStringExtra("measureTime"));
        String heartPicUrl = intent.getStringExtra("heartPicUrl");
        // A null or empty URL skips the load and leaves the image view as laid out.
        if (!TextUtils.isEmpty(heartPicUrl)) {
            GlideUtil.setNormalImage(this, heartPicUrl, (ImageView) findViewById(R.id.record_succ_img), -1, -1);
        }
        // Inside the lambda, this is the activity, so it serves directly as the Intent's context.
        findViewById(R.id.record_succ_history_btn).setOnClickListener(v -> {
            Intent history = new Intent(this, DossierHertRateHistoryActivity.class);
            history.putExtra("userId", intent.getStringExtra("userId"));
            history.putExtra("monitorId", intent.getStringExtra("monitorId"));
            history.putExtra("healthInfoId", intent.getStringExtra("healthInfoId"));
            startActivity(history);
            finish();
        });
        findViewById(R.id.record_succ_finish_btn).setOnClickListener(v -> finish());
    }
}
