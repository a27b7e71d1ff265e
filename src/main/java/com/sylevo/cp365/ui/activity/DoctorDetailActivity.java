/*
 * Shows one doctor's profile, fetched by id and type, and lets the user pick that doctor. The pick
 * returns the id and name to the caller as the activity result. onCreate reads the intent extras,
 * may hide the pick button, then starts the request in initData. The success callback fills the
 * views and records doctorName for selectDoctor. A pick made before a successful response arrives
 * returns an empty name.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorDetailData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class DoctorDetailActivity extends BaseActivity {

    /**
     * The activity keeps a reference to itself so the anonymous callbacks can pass it to Glide and
     * the error handler.
     */
    private Context mContext = this;
    ImageView mIvDoctorHead;
    TextView mTvDoctorName;
    TextView mTvDoctorHospital;
    TextView mTvDoctorDepartment;
    TextView mTvGoodat;
    TextView mTvIntro;
    View viewGoodat;
    View viewIntro;
    Button doctorBtn;

    private String doctorId = "";
    DoctorDetailData.DataEntity mdata;
    private String doctorName = "";
    private String doctorType = "";
    /**
     * Only the exact string "1" hides the button; any other value leaves it visible.
     */
    private String showOrGoneChooseBtnType = "0";//0:显示 ;1:隐藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        doctorId = getIntent().getStringExtra("doctorId");
        // The hasExtra checks keep the defaults when the caller omits an extra.
        if (getIntent().hasExtra("showOrGoneChooseBtnType")) {
            showOrGoneChooseBtnType = getIntent().getStringExtra("showOrGoneChooseBtnType");
        }
        if (getIntent().hasExtra("doctorType")) {
            doctorType = getIntent().getStringExtra("doctorType");
        }
        if (showOrGoneChooseBtnType.equals("1")) {//0:显示 ;1:隐藏
            doctorBtn.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * The bound button calls this. It hands doctorId and doctorName back under RESULT_OK and
     * closes the screen.
     */
    public void selectDoctor() {
        Intent intent = new Intent();
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {
        // The loading dialog stays up until the success callback closes it first thing.
        showDialog("加载中，请稍后。。。");
        bindObservable(mAppClient.getGhDoctorsDetailData(doctorId, doctorType), new Action1<DoctorDetailData>() {
            @Override
            public void call(DoctorDetailData baseData) {
                closeDialog();
                // Clearing mdata first means a non-success code leaves no earlier data behind.
                mdata = null;
                // Only code "0000" fills the screen; any other code leaves the views as inflated.
                if (baseData.getCode().equals("0000")) {
                    mdata = baseData.getData();
                    // The name is kept in a field so selectDoctor can return it later.
                    doctorName = TextUtils.isEmpty(mdata.getDoctor()) ? "" : mdata.getDoctor();
                    GlideUtil.setHeadImage(mContext, mdata.getHeadPic(), mIvDoctorHead, R.drawable.icon_intell_doctor_default, -1);
                    mTvDoctorName.setText(TextUtils.isEmpty(mdata.getDoctor()) ? "" : mdata.getDoctor());
                    mTvDoctorHospital.setText(TextUtils.isEmpty(mdata.getHospitalName()) ? "" : mdata.getHospitalName());
                    // The two spaces follow only a non-empty sub-department. For example,
                    // "Cardiology" and "Chief" give "Cardiology  Chief", and an empty
                    // sub-department gives just "Chief".
                    mTvDoctorDepartment.setText((TextUtils.isEmpty(mdata.getSubDepartName()) ? "" : mdata.getSubDepartName() + "  ") + (TextUtils.isEmpty(mdata.getTitle()) ? "" : mdata.getTitle()));
                    // The full text and its label prefix go to showDiffSizeString with a colour
                    // and a size. An empty specialty clears the text, and the next step hides its
                    // section.
                    mTvGoodat.setText(TextUtils.isEmpty(mdata.getSpecialty()) ? "" : StringUtil.showDiffSizeString("专业擅长：" + mdata.getSpecialty(), "专业擅长：", "#222222", 15));
                    viewGoodat.setVisibility(TextUtils.isEmpty(mdata.getSpecialty()) ? View.GONE : View.VISIBLE);
                    mTvIntro.setText(TextUtils.isEmpty(mdata.getIntro()) ? "" : StringUtil.showDiffSizeString("个人简介：" + mdata.getIntro(), "个人简介：", "#222222", 15));
                    viewIntro.setVisibility(TextUtils.isEmpty(mdata.getIntro()) ? View.GONE : View.VISIBLE);
                }
            }
        }, new ErrorAction(mContext) {
            // This only delegates to ErrorAction's own handling of the failure.
            @Override
            public void call(Throwable e) {
                super.call(e);
            }
        });
    }
}
