package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Details of a consumables package ("pkgId", "pkgName") chosen on a nurse booking form.
 */
public class HaoCaiDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haocai_details);
        getSupportActionBar().setTitle("耗材包详情");
        ((TextView) findViewById(R.id.haocai_details_name_tv)).setText(getIntent().getStringExtra("pkgName"));
    }
}
