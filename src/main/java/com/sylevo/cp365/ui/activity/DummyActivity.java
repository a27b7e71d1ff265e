package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The first run's stop between the start screen and the main screen: it goes straight on to
 * MainActivity and leaves the back stack.
 */
public class DummyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
