/*
 * Shows a district chooser and returns the pick to the caller as a "district" string extra with
 * RESULT_OK. clickMainland returns "0", clickHongkong "1", clickMacao "2" and clickTaiwan "3". The
 * view binder calls these methods when the matching rows are tapped.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PatientSelectDistrictActivity extends Activity {
    public void clickMainland() {
        Intent intent = new Intent();
        intent.putExtra("district", "0");
        setResult(RESULT_OK, intent);
        finish();
        // Called right after finish, so the closing screen leaves with trans_uptodown and the
        // screen beneath has no enter animation.
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    public void clickHongkong() {
        Intent intent = new Intent();
        intent.putExtra("district", "1");
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    public void clickMacao() {
        Intent intent = new Intent();
        intent.putExtra("district", "2");
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    public void clickTaiwan() {
        Intent intent = new Intent();
        intent.putExtra("district", "3");
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_select_district);
        ButterKnife.bind(this);
    }
}
