/*
 * Screen with a fixed title and one action: its view binder wires a button that finishes the
 * screen and then calls closeActivity on the CaiboApp instance.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;

public class OmrLoseCoActivity extends BaseActivity {

    void closeOmrLoseActivity() {
        finish();
        CaiboApp.getInstance().closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omrlose_layout);
        setTitle("欧姆龙HEM-9200T");
    }


}
