/*
 * Shows a patient form filled from intent extras, lets the user pick a region on a second screen,
 * and sends the form through savePatientInfo. onCreate copies the extras into fields and views,
 * with district defaulting to "0", and onActivityResult replaces district when the picker returns.
 * savePatient checks the name, then sends function, id, the current account's userId, the trimmed
 * texts, the sex code, district and birthDate. A dialog covers the request and is closed on both a
 * reply and an error.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Adds ("add") or edits ("edit") a patient. Sex is "0" for male and "1" for female; district is
 * the region code PatientSelectDistrictActivity returns. RESULT_OK tells the caller to reload.
 */
public class PatientInformationSetActivity extends BaseActivity {
    private static final int REQUEST_CODE_DISTRICT = 1;
    /**
     * Indexed by the district code parsed as a number, so a code must be "0" to "3" to be shown.
     * For example, "2" shows the third entry; any other string throws when it is parsed or used as
     * an index.
     */
    private static final String[] DISTRICTS = {"中国大陆", "中国香港", "中国澳门", "中国台湾"};
    private EditText nameEt, idcardEt, ageEt, relationshipEt, mobileEt;
    private RadioGroup sexRg;
    private TextView districtTv;
    /**
     * district starts as "0", so a new patient shows the first entry. birthDate is only carried
     * from the extra to the save call and is never edited on this screen.
     */
    private String function, id, district = "0", birthDate;

    /**
     * Builds the intent onCreate reads. It puts no "patientMobile" extra, so the mobile field
     * starts empty unless the caller adds that extra itself.
     */
    public static Intent getPatientInfoIntent(Context context, String function, String id, String realName, String idcard, String sex, String age, String relationship, String district, String birthDate) {
        Intent intent = new Intent(context, PatientInformationSetActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("id", id);
        intent.putExtra("realName", realName);
        intent.putExtra("idcard", idcard);
        intent.putExtra("sex", sex);
        intent.putExtra("age", age);
        intent.putExtra("relationship", relationship);
        intent.putExtra("district", district);
        intent.putExtra("birthDate", birthDate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_information_set);
        Intent intent = getIntent();
        function = intent.getStringExtra("function");
        id = intent.getStringExtra("id");
        birthDate = intent.getStringExtra("birthDate");
        // An empty or missing district extra keeps the "0" default, so parseInt below never sees
        // null.
        if (!TextUtils.isEmpty(intent.getStringExtra("district"))) {
            district = intent.getStringExtra("district");
        }
        // Any function other than "edit", including null, gets the add title.
        getSupportActionBar().setTitle("edit".equals(function) ? "编辑患者信息" : "新增患者信息");
        nameEt = (EditText) findViewById(R.id.patient_set_name_et);
        idcardEt = (EditText) findViewById(R.id.patient_set_idcard_et);
        ageEt = (EditText) findViewById(R.id.patient_set_age_et);
        relationshipEt = (EditText) findViewById(R.id.patient_set_relationship_et);
        mobileEt = (EditText) findViewById(R.id.patient_set_mobile_et);
        sexRg = (RadioGroup) findViewById(R.id.patient_set_sex_rg);
        districtTv = (TextView) findViewById(R.id.patient_set_district_tv);
        nameEt.setText(intent.getStringExtra("realName"));
        idcardEt.setText(intent.getStringExtra("idcard"));
        ageEt.setText(intent.getStringExtra("age"));
        relationshipEt.setText(intent.getStringExtra("relationship"));
        mobileEt.setText(intent.getStringExtra("patientMobile"));
        // Only "1" checks female; null or any other value checks male. This matches the "1"/"0"
        // codes savePatient sends.
        sexRg.check("1".equals(intent.getStringExtra("sex")) ? R.id.patient_set_female_rb : R.id.patient_set_male_rb);
        districtTv.setText(DISTRICTS[Integer.parseInt(district)]);
        districtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's reply comes back through onActivityResult under
                // REQUEST_CODE_DISTRICT.
                startActivityForResult(new Intent(PatientInformationSetActivity.this, PatientSelectDistrictActivity.class), REQUEST_CODE_DISTRICT);
            }
        });
        findViewById(R.id.patient_set_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePatient();
            }
        });
    }

    private void savePatient() {
        // Only the name is required. It is checked after trimming, so a name of spaces alone is
        // rejected before any dialog or request.
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            showToast("请输入患者姓名");
            return;
        }
        showDialog("正在保存...");
        // Any checked id other than the female button, including none, is sent as "0".
        String sex = sexRg.getCheckedRadioButtonId() == R.id.patient_set_female_rb ? "1" : "0";
        // Arguments follow savePatientInfo's order: function, id, userId, name, idcard, sex, age,
        // relationship, district, birthDate, mobile. Every text read from the form is trimmed.
        bindObservable(mAppClient.savePatientInfo(function, id, CaiboApp.getInstance().getCurrentAccount().userId, nameEt.getText().toString().trim(), idcardEt.getText().toString().trim(), sex, ageEt.getText().toString().trim(), relationshipEt.getText().toString().trim(), district, birthDate, mobileEt.getText().toString().trim()),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        closeDialog();
                        // Any code other than "0000" toasts the reply's message and keeps the form
                        // open, so the user can correct it and save again.
                        if (baseData.getCode().equals("0000")) {
                            showToast("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(baseData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Keeps ErrorAction's own handling and adds closing the dialog, which
                        // otherwise would stay open after a failed request.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a reply without data leaves the previous district and label
        // unchanged.
        if (requestCode == REQUEST_CODE_DISTRICT && resultCode == RESULT_OK && data != null) {
            district = data.getStringExtra("district");
            // The returned district must also be "0" to "3" to index DISTRICTS.
            districtTv.setText(DISTRICTS[Integer.parseInt(district)]);
        }
    }
}
