package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.io.File;

/**
 * 连续测量回看: names the ECG record file given in the "ecgFile" extra and its size.
 */
public class EcgDataSourceReviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_review);
        setTitle("心电数据");
        String ecgFile = getIntent().getStringExtra("ecgFile");
        TextView textView = (TextView) findViewById(R.id.ecg_review_tv);
        if (ecgFile == null || !new File(ecgFile).exists()) {
            textView.setText("暂无心电数据");
        } else {
            textView.setText(new File(ecgFile).getName() + "\n" + new File(ecgFile).length() + " 字节");
        }
    }
}
