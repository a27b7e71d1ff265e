/*
 * Displays the activity_mgcommon_make_appoiment layout as a plain AppCompatActivity, with no bound
 * views, state or handlers.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevo.cp365.R;

public class MGCommonMakeAppoimentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgcommon_make_appoiment);
    }
}
