package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.EcgRender;

import java.io.File;
import java.io.FileInputStream;

/**
 * 连续测量回看: draws the ECG record file given in the "ecgFile" extra, read and rendered as the
 * measuring screen renders its one-minute picture (200 samples a second).
 */
public class EcgDataSourceReviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_review);
        setTitle("心电数据");
        String ecgFile = getIntent().getStringExtra("ecgFile");
        TextView textView = (TextView) findViewById(R.id.ecg_review_tv);
        int[] ecg = null;
        try {
            ecg = DossierHeartRateAutoMeasureActivity.readEcg(new FileInputStream(ecgFile));
        } catch (Exception e) {
            // no file, or not an ECG record file
        }
        if (ecg == null) {
            textView.setText("暂无心电数据");
        } else {
            textView.setText(new File(ecgFile).getName() + "\n" + ecg.length / 200 + " 秒");
            ((ImageView) findViewById(R.id.ecg_review_img)).setImageBitmap(EcgRender.test(ecg, 200));
        }
    }
}
