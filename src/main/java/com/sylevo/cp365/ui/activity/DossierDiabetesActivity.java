/*
 * Shows one Monday-based week of a patient's blood-sugar record at a time. weekStart is the only
 * state for the visible week. Each button shifts it by seven days and rebuilds the content
 * fragment with that week's first and last dates as yyyy-MM-dd strings. The fragment reports back
 * through the public setters, which fill the header texts, and through updateHealthData, which
 * saves one row and toasts the server's message.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.DossierDiabetesFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import rx.functions.Action1;

/**
 * 糖尿病: one week of blood-sugar values of the patient in "key_patientinfoid", shown by
 * DossierDiabetesFragment; the buttons move a week back or on. The fragment fills the texts
 * through the setters and saves an edited value through updateHealthData.
 */
public class DossierDiabetesActivity extends BaseActivity {

    String patientInfoId;
    String monitorId = "";
    /**
     * Changed in place by every showWeek call, so the week shown is the sum of all shifts since
     * creation.
     */
    Calendar weekStart = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    ArrayList<String> picUrlList = new ArrayList<>();

    TextView weekTv;
    TextView monitorTv;
    TextView medicineTv;
    TextView messageTv;
    TextView dateTv;
    TextView picTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_diabetes);
        setTitle("糖尿病");
        patientInfoId = getIntent().getStringExtra("key_patientinfoid");
        weekTv = (TextView) findViewById(R.id.diabetes_week_tv);
        monitorTv = (TextView) findViewById(R.id.diabetes_monitor_tv);
        medicineTv = (TextView) findViewById(R.id.diabetes_medicine_tv);
        messageTv = (TextView) findViewById(R.id.diabetes_message_tv);
        dateTv = (TextView) findViewById(R.id.diabetes_date_tv);
        picTv = (TextView) findViewById(R.id.diabetes_pic_tv);
        // Moves the date to the Monday of the current week; which week that is follows the default
        // locale's first day of week.
        weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        findViewById(R.id.diabetes_lastweek_tv).setOnClickListener(v -> showWeek(-7));
        findViewById(R.id.diabetes_nextweek_tv).setOnClickListener(v -> showWeek(7));
        showWeek(0);
    }

    /**
     * days is added to weekStart before the range is built. From a Monday, showWeek(-7) gives the
     * previous Monday through the Sunday six days after it, and showWeek(0) keeps the current
     * week.
     */
    void showWeek(int days) {
        weekStart.add(Calendar.DAY_OF_MONTH, days);
        Calendar weekEnd = (Calendar) weekStart.clone();
        weekEnd.add(Calendar.DAY_OF_MONTH, 6);
        // A new fragment replaces the old one on every shift, so each week is loaded afresh.
        // commitAllowingStateLoss lets the swap run even after the activity's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.diabetes_content_fr, DossierDiabetesFragment.newInstance(sdf.format(weekStart.getTime()), sdf.format(weekEnd.getTime()), monitorId, patientInfoId))
                .commitAllowingStateLoss();
    }

    public void setMonitorStr(String str) {
        monitorTv.setText("糖尿病类型: " + str);
    }

    public void setMedicineStr(String str) {
        medicineTv.setText("用药情况: " + str);
    }

    public void setMessageConut(String count) {
        messageTv.setText("医生留言: " + count);
    }

    public void setDateStr(String str) {
        dateTv.setText(str);
    }

    public void setWeekStr(String str) {
        weekTv.setText(str);
    }

    /**
     * Keeps the list object itself and counts its entries for the label.
     */
    public void setPicUrlList(ArrayList<String> list) {
        picUrlList = list;
        picTv.setText("检查图片: " + list.size() + " 张");
    }

    /**
     * Saves one week row through saveHealthData for this screen's patient.
     */
    public void updateHealthData(String healthDataId, String cureMedicine, String monitorId, String monitorDate, String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String pic1, String pic2, String pic3, String pic4, String pic5, String pic6, String remark) {
        bindObservable(mAppClient.saveHealthData(healthDataId + "", cureMedicine, monitorId, patientInfoId, monitorDate, data1, data2, data3, data4, data5, data6, data7, data8, pic1, pic2, pic3, pic4, pic5, pic6, remark), new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                showToast(data.getMessage());
            }
        }, new ErrorAction(this));
    }
}
