package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.DossierHeartRateHandFragment;
import com.sylevo.cp365.ui.fragment.DossierHeartRateSelectAutoTypeFragment;

/**
 * 心率: two tabs for the patient in the "healthInfoId" extra, a hand-written record
 * (DossierHeartRateHandFragment) and the device measuring types
 * (DossierHeartRateSelectAutoTypeFragment). After a hand record was saved, isRadioBtnReset brings
 * the screen back to the first tab.
 */
public class DossierHeartRateAutoActivity extends BaseActivity {

    public boolean isRadioBtnReset = false;
    /**
     * 采样率, handed on to the measuring screen.
     */
    public int ecgSample = 200;

    RadioGroup mRadioGroup;
    Fragment handFragment;
    Fragment autoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_heart_rate_auto);
        setTitle("心率");
        String userId = getIntent().getStringExtra("userId");
        String monitorId = getIntent().getStringExtra("monitorId");
        String healthInfoId = getIntent().getStringExtra("healthInfoId");
        handFragment = DossierHeartRateHandFragment.newInstance(userId, healthInfoId, monitorId);
        autoFragment = DossierHeartRateSelectAutoTypeFragment.newInstance(userId, healthInfoId, monitorId);
        mRadioGroup = (RadioGroup) findViewById(R.id.heart_rate_radiogroup);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.heart_rate_content, checkedId == R.id.heart_rate_auto_rb ? autoFragment : handFragment)
                .commitAllowingStateLoss());
        mRadioGroup.check(R.id.heart_rate_hand_rb);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRadioBtnReset) {
            isRadioBtnReset = false;
            mRadioGroup.check(R.id.heart_rate_hand_rb);
        }
    }
}
