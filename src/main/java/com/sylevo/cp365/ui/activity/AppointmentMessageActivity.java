package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Booking form for a follow-up visit with the provider whose profile opened it (index code 003):
 * the booking form plus the doctor, patient name and ID card, and whether a check was done.
 */
public class AppointmentMessageActivity extends MGBaseSubscribeActivity {
    TextView appointmentOfDoctor;
    LinearLayout appointmentDoctorsLl;
    LinearLayout appointmentTimeLl;
    TextView myAddressHeadTv;
    TextView price_and_times_tv;
    TextView myAddressDetail;
    LinearLayout myAddressDetailLl;
    TextView patientTvWho;
    TextView patientTvGender;
    TextView patientTvAge;
    RelativeLayout patientInformationRl;
    TextView service_price_times;
    RadioButton checkYes;
    RadioButton checkNo;
    RadioGroup cheeckstatusRg;
    LinearLayout appointmentAllLl;
    EditText et_patient_name;
    EditText et_patient_idcard;

    public AppointmentMessageActivity() {
        contentViewResourceId = R.layout.activity_appointment_message;
    }

    void clickAddressLl() {
        jumpToAddress();
    }

    void clickPatientInfoRl() {
        jumpToPersonInfo();
    }

    void hideInputSoftWorld(View view) {
        hideKeyBoadr(view);
    }
}
