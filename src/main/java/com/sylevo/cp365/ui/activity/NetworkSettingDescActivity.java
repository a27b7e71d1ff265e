/*
 * Shows the static network-setting description layout and adds no behaviour of its own.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.R;

public class NetworkSettingDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting_desc);
    }
}
