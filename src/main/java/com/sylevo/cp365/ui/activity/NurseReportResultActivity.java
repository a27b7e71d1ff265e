/*
 * Shows one nurse report, fetched by an id taken from the intent extras. onCreate sets the layout
 * and calls init, which requests the report through mAppClient. When the response code is "0000",
 * init fills the text and image views that the view binder assigned, and a request failure goes to
 * ErrorAction. The diagnosis text is kept in a field so that showHideTv can redisplay it when the
 * user toggles between a five-line view and an unlimited one.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ReportResultData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

/**
 * The view fields are package-visible and unannotated because the matching ViewBinder assigns
 * them. They are null until bind runs and again after unbind.
 */
public class NurseReportResultActivity extends BaseActivity {
    TextView resultNameTv;
    TextView resultSexTv;
    TextView resultAgeTv;
    TextView resultTimeTv;
    TextView resultShouhideTv;
    TextView resultDiagnoseTv;
    TextView resultCurrentSymptomTv;
    TextView resultAllergyHistoryTv;
    TextView resultBeforeSymptomTv;
    TextView resultOperationHistoryTv;
    TextView resultTemperatureTv;
    TextView resultPulseTv;
    TextView resultBreatheTv;
    TextView resultBloodtensionTv;
    TextView resultConsciousnessTv;
    TextView resultSpiritTv;
    TextView resultSelfCareTv;
    TextView resultSkinTv;
    TextView resultSkinOtherTv;
    LinearLayout skinOtherLl;
    TextView resultServiceRecordTv;
    TextView resultTransferTitleTv;
    TextView resultTransferContentTv;
    ImageView resultNurseSignatureImg;
    ImageView resultUserSignatureImg;
    TextView resultMedicationTv;

    /**
     * These default to empty strings. init overwrites reportId, possibly with null, and the server
     * response replaces diagnose.
     */
    String reportId="";
    String name="";
    String age="";
    String sex="";
    String diagnose="";

    // Toggles the diagnosis text between expanded and collapsed (5 lines)
    void showHideTv(){
        // The toggle label itself holds the state. The expand label switches the text to unlimited
        // lines and relabels it to collapse; any other text restores five lines and the expand
        // label.
        if (resultShouhideTv.getText().equals("展开")){
            resultDiagnoseTv.setMaxLines(Integer.MAX_VALUE);
            resultDiagnoseTv.setText(diagnose);

            resultShouhideTv.setText("收起");
            // setCompoundDrawables does not size the drawable, so its bounds are first set to its
            // minimum size. Without this step the arrow would not show.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_common_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            resultShouhideTv.setCompoundDrawables(null,null,drawable,null);
        }else {
            resultDiagnoseTv.setMaxLines(5);
            resultDiagnoseTv.setText(diagnose);

            resultShouhideTv.setText("展开");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arraw_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            resultShouhideTv.setCompoundDrawables(null,null,drawable,null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after setContentView, so the result callback writes into views inflated from
        // this layout.
        setContentView(R.layout.activity_report_result);
        init();
    }

    private void init(){
        // getStringExtra returns null when the extra is missing, and the ternary below then sends
        // "" instead.
        reportId=getIntent().getStringExtra("reportId");
        // bindObservable and mAppClient are inherited. The action below receives the parsed
        // ReportResultData, and errors go to an ErrorAction built with this activity.
        bindObservable(mAppClient.getPatientNurseReportNew(reportId==null?"":reportId), new Action1<ReportResultData>() {
            @Override
            public void call(ReportResultData reportResultData) {
                // Only the code "0000" fills the screen. With any other code the views keep their
                // layout text.
                if (reportResultData.getCode().equals("0000")) {
                    ReportResultData.DataBean dataBean=reportResultData.getData();
                    resultTimeTv.setText(dataBean.getCreate_date());
                    resultNameTv.setText(dataBean.getPatient_real_name());
                    if (!TextUtils.isEmpty(dataBean.getPatient_sex())){
                        // "0" shows the male label and any other non-empty value shows the female
                        // label. An empty or null sex leaves the view unchanged.
                        resultSexTv.setText(dataBean.getPatient_sex().equals("0")?"男":"女");
                    }
                    if (!TextUtils.isEmpty(dataBean.getPatient_age())){
                        // The age suffix is appended directly, so "45" becomes "45岁".
                        resultAgeTv.setText(dataBean.getPatient_age()+"岁");
                    }
                    // diagnose is kept in a field so that showHideTv can reapply the same text
                    // when toggling.
                    diagnose= dataBean.getDiagnose();
                    resultDiagnoseTv.setText(diagnose);
                    resultCurrentSymptomTv.setText(dataBean.getCurrent_symptom());
                    resultMedicationTv.setText(dataBean.getMedication());
                    resultAllergyHistoryTv.setText(dataBean.getAllergy_history());
                    resultBeforeSymptomTv.setText(dataBean.getBefore_symptom());
                    resultOperationHistoryTv.setText(dataBean.getOperation_history());
                    // An empty or null vital sign shows "未填写"; otherwise a unit is appended. For
                    // example, a temperature of "36.5" becomes "36.5℃" and a pulse of "72" becomes
                    // "72次/分".
                    resultTemperatureTv.setText(TextUtils.isEmpty(dataBean.getTemperature())?"未填写":dataBean.getTemperature()+"℃");
                    resultPulseTv.setText(TextUtils.isEmpty(dataBean.getPulse())?"未填写":dataBean.getPulse()+"次/分");
                    resultBreatheTv.setText(TextUtils.isEmpty(dataBean.getBreathe())?"未填写":dataBean.getBreathe()+"次/分");
                    // If either pressure is present, both are joined, so high "120" and low "80"
                    // become "120/80mmHg". The placeholder appears only when both are empty.
                    resultBloodtensionTv.setText(!TextUtils.isEmpty(dataBean.getHigh_tension())||!TextUtils.isEmpty(dataBean.getLow_tension())?
                            dataBean.getHigh_tension()+"/"+ dataBean.getLow_tension() +"mmHg":"未填写");
                    resultConsciousnessTv.setText(dataBean.getConsciousness());
                    resultSpiritTv.setText(dataBean.getSpirit());
                    resultSelfCareTv.setText(dataBean.getSelf_care());
                    // A skin value containing "其他" puts that label in resultSkinTv and the
                    // remaining text in the extra row. Any other value, including null, is shown
                    // directly, and the extra row is cleared and hidden.
                    if (dataBean.getSkin()!=null&&dataBean.getSkin().contains("其他")){
                        resultSkinTv.setText("其他");
                        // This drops up to the first three characters, and Math.min keeps
                        // substring in range. A value of exactly "其他" (length 2) yields "" instead
                        // of throwing.
                        resultSkinOtherTv.setText(dataBean.getSkin().substring(Math.min(3,dataBean.getSkin().length())));
                        skinOtherLl.setVisibility(View.VISIBLE);
                    }else {
                        resultSkinTv.setText(dataBean.getSkin());
                        resultSkinOtherTv.setText("");
                        skinOtherLl.setVisibility(View.GONE);
                    }
                    resultServiceRecordTv.setText(dataBean.getService_record());
                    // Both signatures load the same way through GlideUtil, each into its own
                    // ImageView, from the values the report carries.
                    GlideUtil.setNormalImage(NurseReportResultActivity.this,dataBean.getNurse_signature(),resultNurseSignatureImg,-1,-1);
                    GlideUtil.setNormalImage(NurseReportResultActivity.this,dataBean.getUser_signature(),resultUserSignatureImg,-1,-1);
                }
            }
        },new ErrorAction(this));

    }
}
