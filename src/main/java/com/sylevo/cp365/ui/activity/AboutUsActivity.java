package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * 关于我们: the about-us page that the settings screen opens in {@link AdWebViewActivity}.
 */
public class AboutUsActivity extends AdWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("h5_url", "http://h5.app.example" + "/page/appAboutPatient.jsp?" + "source=" + "android_health_102" + "&version=" + "2.180");
        getIntent().putExtra("title", "关于我们");
        super.onCreate(savedInstanceState);
    }
}
