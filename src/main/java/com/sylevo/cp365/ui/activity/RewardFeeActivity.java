/*
 * Shows the reward fee layout under a transparent theme.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sylevo.o2o.health_care.demander.R;

public class RewardFeeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses it.
        setTheme(R.style.Transparent);
        setContentView(R.layout.activity_reward_fee);
    }

}
